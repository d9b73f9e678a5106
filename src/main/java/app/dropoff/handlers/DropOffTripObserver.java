package app.dropoff.handlers;

import d.p.q;

import app.core.util.ErrorDialogs;

import common.trip.navigation.TripNavigator;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffTripObserver implements q<TripModel> {
  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffTripObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(TripModel tripModel) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.n());

    TripNavigator.continueTrip(scanningActivity, scanningActivity.spot, tripModel);
  }
}
