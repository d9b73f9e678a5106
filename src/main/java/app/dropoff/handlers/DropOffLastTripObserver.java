/*
 * On each emission of a valueless signal, reads the last active trip id from the scanning
 * activity's view model storage. It loads that trip through TripRepository and hands the result to
 * DropOffTripObserver, tied to the same activity's lifecycle.
 */
package app.dropoff.handlers;

import androidx.lifecycle.Observer;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffLastTripObserver implements Observer<Void> {

  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffLastTripObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(Void sth) {
    // The Void argument is ignored; only the emission itself matters.
    DropOffViewModel viewModel = scanningActivity.viewModel;
    // reload the user's last active trip
    TripRepository.getInstance()
        .loadTrip(viewModel.repository.getUserInfo().getLastActiveTripId())
        .observe(scanningActivity, new DropOffTripObserver(scanningActivity));
  }
}
