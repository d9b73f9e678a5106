package app.veldafen.handlers;

import d.p.q;

import app.core.util.ErrorDialogs;

import common.trip.navigation.TripNavigator;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnTripObserver implements q<TripModel> {
  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnTripObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(TripModel tripModel) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.n());

    TripNavigator.continueTrip(scanningActivity, scanningActivity.spot, tripModel);
  }
}
