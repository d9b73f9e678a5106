package app.veldafen.handlers;

import d.p.q;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnLastTripObserver implements q<Void> {

  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnLastTripObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(Void sth) {
    ReturnViewModel viewModel = scanningActivity.viewModel;
    // reload the user's last active trip
    TripRepository.getInstance()
        .getTrip(viewModel.repository.getUserInfo().getLastActiveTripId())
        .f(scanningActivity, new ReturnTripObserver(scanningActivity));
  }
}
