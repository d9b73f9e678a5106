/*
 * Second step of the collect-money chain: when the submission LiveData emits, it requests the
 * active trip and hands the result to CollectMoneyTripObserver. The loading dialog stays open
 * until that trip arrives.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;

public final class CollectMoneySuccessObserver implements Observer {
    public final CollectMoneyActivity activity;

    public CollectMoneySuccessObserver(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // reload the active trip once the collection was submitted
        activity.viewModel.getTripData().observe(activity, new CollectMoneyTripObserver(activity));
    }
}
