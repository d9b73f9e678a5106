/*
 * Shows active spots as rows whose icon depends on shipment and status state, and sends each row
 * tap through SpotClickListener to the adapter's item click listener. Every view type inflates
 * row_active_spot.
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

public class ActiveSpotAdapter extends BaseAdapter<SpotModel> {

    public class SpotHolder extends BaseViewHolder<SpotModel> {
        public AppCompatImageView icon = findView(R.id.ivIndicator);
        public TextView spotName = findView(R.id.ivSpotName);
        public TextView address = findView(R.id.tvSpotAddress);
        public TextView sortNumber = findView(R.id.tvSortNumber);

        public SpotHolder(View view) {
            super(view);
        }

        ActiveSpotAdapter getOuterAdapter() {
            return ActiveSpotAdapter.this;
        }

        @Override
        public void bind(SpotModel model) {
            address.setText(model.getAddress());
            spotName.setText(model.getName());
            sortNumber.setText("");
            // Three cases pick the icon. Closed shipments with CLOSED_STATUS get the done icon.
            // Closed shipments with PENDING_STATUS or NEW_STATUS get the warning icon. Anything
            // else gets the red icon and a number, and that includes open shipments with any
            // status. The number is cleared first so that a recycled row does not keep an older
            // number.
            if (model.isShipmentsClosed() && model.getStatusId() == SpotModel.CLOSED_STATUS) {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_done_spot));
            } else if (model.isShipmentsClosed() && (model.getStatusId() == SpotModel.PENDING_STATUS || model.getStatusId() == SpotModel.NEW_STATUS)) {
                icon.setImageDrawable(context.getDrawable(R.drawable.ic_warning_spot));
            } else {
                // The number is one-based, so the holder at position 0 shows 1.
                sortNumber.setText(String.valueOf(getPosition() + 1));
                icon.setImageDrawable(context.getDrawable(R.drawable.bg_red_spot));
            }
            // A new listener is made on each bind, so a tap reports the model this holder shows
            // now.
            itemView.setOnClickListener(new SpotClickListener(this, model));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_active_spot, parent, false);
        return new SpotHolder(view);
    }

}
