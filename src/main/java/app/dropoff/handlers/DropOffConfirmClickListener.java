/*
 * Handles the tap on the drop-off confirmation screen. It reads the spot and shipment list that
 * the confirmation activity holds and packs them as Intent extras under "shipment_list" and
 * "spot_model". It then opens the shipment scanning screen and closes the confirmation screen.
 */
package app.dropoff.handlers;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffConfirmationActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffConfirmClickListener implements View.OnClickListener {
  private final DropOffConfirmationActivity confirmationActivity;

  public DropOffConfirmClickListener(DropOffConfirmationActivity activity) {
    this.confirmationActivity = activity;
  }

  @Override
  public final void onClick(View v) {
    SpotModel spotModel = confirmationActivity.spot;

    ArrayList<ShipmentModel> shipmentList = confirmationActivity.shipments;

    Intent intent = new Intent(confirmationActivity, DropOffShipmentScanningActivity.class);
    intent.putExtra("shipment_list", shipmentList);
    intent.putExtra("spot_model", spotModel);

    confirmationActivity.startActivity(intent);

    // Finishing after the start call takes the confirmation screen off the back stack, so pressing
    // back from scanning does not return here.
    confirmationActivity.finish();
  }
}
