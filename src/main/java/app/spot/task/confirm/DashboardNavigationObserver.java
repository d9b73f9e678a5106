/*
 * Runs when the reloaded trip arrives. It hides the loading dialog and opens the dashboard with
 * the clear-task and clear-top flags added to the intent.
 */
package app.spot.task.confirm;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public final class DashboardNavigationObserver implements Observer {
    public final ConfirmSpotScanActivity activity;

    public DashboardNavigationObserver(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object trip) {
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());

        // Clear the task stack and go back to the dashboard
        Intent intent = DashboardActivity.createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
