/*
 * Shows the confirmation screen for a drop-off. It reads the shipment list and the spot from the
 * launching intent and displays how many shipments there are. Taps on the footer button go to
 * DropOffConfirmClickListener, which is given this activity and so can reach its public fields.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.runner.core.BaseActivity;
import app.dropoff.handlers.DropOffConfirmClickListener;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.view.FooterButton;

public class DropOffConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<ShipmentModel> shipments = new ArrayList<>();
    public FooterButton scanButton;
    public TextView shipmentNumberView;
    public SpotModel spot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_off_confirmation);
        scanButton = findViewById(R.id.btnScan);
        shipmentNumberView = findViewById(R.id.tvShipmentNumber);
        if (getIntent() != null) {
            if (getIntent().hasExtra("shipment_list")) {
                shipments = (ArrayList<ShipmentModel>)
                        getIntent().getSerializableExtra("shipment_list");
                // The count is set only when the extra is present. Otherwise the view keeps its
                // layout text and shipments stays an empty list.
                shipmentNumberView.setText(String.valueOf(shipments.size()));
            }
            if (getIntent().hasExtra("spot_model")) {
                spot = (SpotModel) getIntent().getSerializableExtra("spot_model");
            }
        }
        // The listener gets the activity itself, so it reads shipments and spot as they stand at
        // click time, after onCreate has filled them.
        scanButton.setOnTextClickListener(new DropOffConfirmClickListener(this));
    }

}
