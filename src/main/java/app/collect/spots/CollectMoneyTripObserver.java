/*
 * Final step of the collect-money chain. Once the reloaded trip arrives, it closes the loading
 * dialog opened by the click listener and lets TripNavigator continue from the activity's current
 * spot using the fresh trip.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import feature.common.navigation.TripNavigator;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;

public final class CollectMoneyTripObserver implements Observer {
    public final CollectMoneyActivity activity;

    public CollectMoneyTripObserver(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TripModel model = (TripModel) obj;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());
        TripNavigator.continueTrip(activity, activity.spotModel, model);
    }
}
