/*
 * Reacts to an error on the problem-details screen by dismissing the loading dialog and then
 * showing the error to the user.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ReportDetailsErrorObserver implements Observer {
    public final ReportDetailsActivity activity;

    public ReportDetailsErrorObserver(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData emits ErrorData; any other value type would throw
        // ClassCastException.
        ErrorData data = (ErrorData) obj;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());
        ErrorDialogs.showError(activity, data);
    }
}
