/*
 * On each emission of a valueless signal, reads the last active trip id from the return scanning
 * activity's view model storage. It loads that trip through TripRepository and passes the result
 * to ReturnTripObserver, bound to the activity's lifecycle.
 */
package app.veldafen.handlers;

import androidx.lifecycle.Observer;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnLastTripObserver implements Observer<Void> {

  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnLastTripObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(Void sth) {
    // The Void argument is unused; only the emission triggers the reload.
    ReturnViewModel viewModel = scanningActivity.viewModel;
    // reload the user's last active trip
    TripRepository.getInstance()
        .loadTrip(viewModel.repository.getUserInfo().getLastActiveTripId())
        .observe(scanningActivity, new ReturnTripObserver(scanningActivity));
  }
}
