/*
 * Ends the drop-off reload chain: once the trip arrives, it hides the loading dialog and lets
 * TripNavigator pick the next step from the activity's current spot and the freshly loaded trip.
 */
package app.dropoff.handlers;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import feature.common.navigation.TripNavigator;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffTripObserver implements Observer<TripModel> {
  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffTripObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(TripModel tripModel) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.getSupportFragmentManager());

    TripNavigator.continueTrip(scanningActivity, scanningActivity.spot, tripModel);
  }
}
