/*
 * Handles errors from the trip repository on the confirm scan screen. It hides the loading dialog
 * shown by ConfirmClickListener, then shows the error. The value must be an ErrorData, or the cast
 * throws.
 */
package app.spot.task.confirm;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public final class ErrorObserver implements Observer {
    public final ConfirmSpotScanActivity activity;

    public ErrorObserver(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object errorData) {
        ErrorData error = (ErrorData)errorData;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());

        ErrorDialogs.showError(activity, error);
    }
}
