/*
 * Second step of the direct problem-report chain: when the submission LiveData emits, it reloads
 * the active trip and passes it to ReportProblemTripObserver.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;

public final class ReportProblemSuccessObserver implements Observer {
    public final ReportCollectProblemActivity activity;

    public ReportProblemSuccessObserver(ReportCollectProblemActivity reportCollectProblemActivity) {
        this.activity = reportCollectProblemActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The loading dialog opened by ProblemItemClickListener stays visible until
        // ReportProblemTripObserver receives the trip.
        activity.viewModel.getTripData().observe(activity, new ReportProblemTripObserver(activity));
    }
}
