package app.dropoff.handlers;

import d.p.q;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffLastTripObserver implements q<Void> {

  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffLastTripObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(Void sth) {
    DropOffViewModel viewModel = scanningActivity.viewModel;
    // reload the user's last active trip
    TripRepository.getInstance()
        .getTrip(viewModel.repository.getUserInfo().getLastActiveTripId())
        .f(scanningActivity, new DropOffTripObserver(scanningActivity));
  }
}
