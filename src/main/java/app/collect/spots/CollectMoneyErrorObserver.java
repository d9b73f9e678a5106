/*
 * Reacts to an error for the collect-money screen by dismissing the loading dialog and then
 * showing the error to the user.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;

public final class CollectMoneyErrorObserver implements Observer {
    public final CollectMoneyActivity activity;

    public CollectMoneyErrorObserver(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData emits ErrorData; any other value type would throw
        // ClassCastException here.
        ErrorData data = (ErrorData) obj;
        ErrorDialogs.hideLoadingDialog(activity.getSupportFragmentManager());
        ErrorDialogs.showError(activity, data);
    }
}
