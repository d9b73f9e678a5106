/*
 * Final step of the details-report chain. Once the reloaded trip arrives, it closes the loading
 * dialog and lets TripNavigator continue the trip from the activity's spot field using the fresh
 * trip.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import feature.common.navigation.TripNavigator;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ReportDetailsTripObserver implements Observer {
    public final ReportDetailsActivity activity;

    public ReportDetailsTripObserver(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TripModel model = (TripModel) obj;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());
        TripNavigator.continueTrip(activity, activity.spot, model);
    }
}
