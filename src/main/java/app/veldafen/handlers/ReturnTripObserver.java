/*
 * Ends the return reload chain: once the trip loads, it hides the loading dialog and lets
 * TripNavigator choose the next step from the activity's current spot and the new trip.
 */
package app.veldafen.handlers;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import feature.common.navigation.TripNavigator;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnTripObserver implements Observer<TripModel> {
  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnTripObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(TripModel tripModel) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.getSupportFragmentManager());

    TripNavigator.continueTrip(scanningActivity, scanningActivity.spot, tripModel);
  }
}
