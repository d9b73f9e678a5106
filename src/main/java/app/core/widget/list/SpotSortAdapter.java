/*
 * Lists spots for reordering, each row showing its one-based position, name and address plus a
 * drag handle. A touch on the handle goes through SpotDragTouchListener, which uses the activity
 * stored in clickListener to start the drag.
 */
package app.core.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.widget.base.BaseAdapter;
import app.core.widget.base.BaseViewHolder;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.SpotModel;

public class SpotSortAdapter extends BaseAdapter<SpotModel> {
    /**
     * Must hold the TorviRelActivity that owns the item touch helper, because
     * SpotDragTouchListener casts it to that class. It must be set before any handle is touched.
     */
    public BaseAdapter.OnStartDragListener clickListener;

    public class SpotSortHolder extends BaseViewHolder<SpotModel> {
        public AppCompatImageView dragHandle= findView(R.id.ivDrage);
        public TextView spotName = findView(R.id.ivSpotName);
        public TextView address = findView(R.id.tvSpotAddress);
        public TextView sortNumber = findView(R.id.tvSortNumber);


        public SpotSortHolder(View view) {
            super(view);
        }

        SpotSortAdapter getOuterAdapter() {
            return SpotSortAdapter.this;
        }

        @Override
        public void bind(SpotModel model) {
            // The number is taken from the holder position at bind time. After rows are moved, it
            // changes only when they are bound again.
            sortNumber.setText(String.valueOf(getPosition() + 1));

            address.setText(model.getAddress());
            spotName.setText(model.getName());
            dragHandle.setOnTouchListener(new SpotDragTouchListener(this));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spot_sort, parent, false);
        return new SpotSortHolder(view);
    }


}
