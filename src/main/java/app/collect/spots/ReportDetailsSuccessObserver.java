/*
 * Second step of the details-report chain: when the submission LiveData emits, it reloads the
 * active trip and passes it to ReportDetailsTripObserver.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ReportDetailsSuccessObserver implements Observer {
    public final ReportDetailsActivity activity;

    public ReportDetailsSuccessObserver(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The loading dialog shown on submit is still open here; ReportDetailsTripObserver closes
        // it.
        activity.viewModel.getTripData().observe(activity, new ReportDetailsTripObserver(activity));
    }
}
