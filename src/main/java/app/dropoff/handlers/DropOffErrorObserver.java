package app.dropoff.handlers;

import d.p.q;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffErrorObserver implements q<ErrorData> {

  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffErrorObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(ErrorData errorData) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.n());

    ErrorDialogs.showError(scanningActivity, errorData);
  }
}
