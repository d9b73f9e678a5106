/*
 * Handles the tap on the return confirmation screen. It takes the activity's spot and shipment
 * list and passes them as "shipment_list" and "spot_model" extras. It then opens the return
 * shipment scanning screen and closes the confirmation screen.
 */
package app.veldafen.handlers;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnConfirmationActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnConfirmClickListener implements View.OnClickListener {

  private final ReturnConfirmationActivity confirmationActivity;

  public ReturnConfirmClickListener(ReturnConfirmationActivity activity) {
    this.confirmationActivity = activity;
  }

  @Override
  public final void onClick(View v) {
    SpotModel spotModel = confirmationActivity.spot;

    ArrayList<ShipmentModel> shipmentList = confirmationActivity.shipments;

    Intent intent = new Intent(confirmationActivity, ReturnShipmentsScanningActivity.class);
    intent.putExtra("shipment_list", shipmentList);
    intent.putExtra("spot_model", spotModel);

    confirmationActivity.startActivity(intent);

    // Finishing after the start call removes the confirmation screen from the back stack, so back
    // from scanning does not land here again.
    confirmationActivity.finish();
  }
}
