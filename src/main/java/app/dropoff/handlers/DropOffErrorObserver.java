/*
 * Reacts to an error from the drop-off scanning screen. It first dismisses the loading dialog
 * through the activity's fragment manager, then shows the error data in a dialog.
 */
package app.dropoff.handlers;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;

public final class DropOffErrorObserver implements Observer<ErrorData> {

  private final DropOffShipmentScanningActivity scanningActivity;

  public DropOffErrorObserver(DropOffShipmentScanningActivity activity) {
    this.scanningActivity = activity;
  }

  @Override
  public final void onChanged(ErrorData errorData) {
    ErrorDialogs.hideLoadingDialog(scanningActivity.getSupportFragmentManager());

    ErrorDialogs.showError(scanningActivity, errorData);
  }
}
