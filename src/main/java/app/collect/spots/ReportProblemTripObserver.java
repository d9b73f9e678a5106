/*
 * Final step of the direct problem-report chain. When the reloaded trip arrives, it closes the
 * loading dialog and hands the activity's spot and the fresh trip to TripNavigator, which decides
 * what comes next.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import feature.common.navigation.TripNavigator;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;

public final class ReportProblemTripObserver implements Observer {
    public final ReportCollectProblemActivity activity;

    public ReportProblemTripObserver(ReportCollectProblemActivity reportCollectProblemActivity) {
        this.activity = reportCollectProblemActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TripModel model = (TripModel) obj;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());
        TripNavigator.continueTrip(activity, activity.spotModel, model);
    }
}
