package app.veldafen.handlers;

import d.p.q;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnErrorObserver implements q<ErrorData> {
  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnErrorObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void a(ErrorData errorData) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.n());

    ErrorDialogs.showError(scanningActivity, errorData);
  }
}
