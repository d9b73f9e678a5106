/*
 * Shows scanned shipments as cards with number and description, inflating row_shipment_scan_check
 * for every view type. Closed shipments are drawn green with white text and a visible tick. Open
 * ones are white with black text and the tick hidden. These rows get no click listener.
 */
package app.core.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import app.core.widget.base.BaseAdapter;
import app.core.widget.base.BaseViewHolder;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ShipmentModel;

public class ShipmentScanAdapter extends BaseAdapter<ShipmentModel> {

    public class ShipmentHolder extends BaseViewHolder<ShipmentModel> {
        public MaterialCardView card = findView(R.id.cvShipment);
        public TextView number = findView(R.id.tvShipmentNumber);
        public TextView description = findView(R.id.tvShipmentDescription);
        public AppCompatImageView tickIcon = findView(R.id.ivTick);

        public ShipmentHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ShipmentModel model) {
            number.setText(model.getNumber());
            description.setText(model.getDescription());
            // Both branches set the background, both text colours and the tick visibility. Holders
            // are recycled, so a reused card would otherwise keep the styling of the shipment it
            // showed before.
            if(model.isClosed()){
                card.setBackgroundColor(ContextCompat.getColor(context, R.color.green_done));
                number.setTextColor(ContextCompat.getColor(context, R.color.white));
                description.setTextColor(ContextCompat.getColor(context, R.color.white));
                tickIcon.setVisibility(View.VISIBLE);
            } else {
                card.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                number.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                description.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                // INVISIBLE rather than GONE keeps the tick's space, so open and closed rows have
                // the same layout.
                tickIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shipment_scan_check, parent, false);
        return new ShipmentHolder(view);
    }

}
