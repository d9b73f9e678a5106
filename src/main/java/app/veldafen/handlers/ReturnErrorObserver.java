/*
 * Reacts to an error from the return scanning screen. It dismisses the loading dialog through the
 * activity's fragment manager before showing the error data in a dialog.
 */
package app.veldafen.handlers;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

public final class ReturnErrorObserver implements Observer<ErrorData> {
  private final ReturnShipmentsScanningActivity scanningActivity;

  public ReturnErrorObserver(ReturnShipmentsScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(ErrorData errorData) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.getSupportFragmentManager());

    ErrorDialogs.showError(scanningActivity, errorData);
  }
}
