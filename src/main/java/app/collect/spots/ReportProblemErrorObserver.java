/*
 * Reacts to an error on the problem-list screen by dismissing the loading dialog and then showing
 * the error to the user.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;

public final class ReportProblemErrorObserver implements Observer {
    public final ReportCollectProblemActivity activity;

    public ReportProblemErrorObserver(ReportCollectProblemActivity reportCollectProblemActivity) {
        this.activity = reportCollectProblemActivity;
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
