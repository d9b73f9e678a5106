/*
 * Handles an error on the spot list screen. It hides the loading dialog, shows the ErrorData in an
 * error dialog and stops the pull-to-refresh spinner.
 */
package app.minoza;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class ErrorObserver implements Observer {

    public final MinoZaFragment fragment;

    public ErrorObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object error) {
        ErrorDialogs.hideLoadingDialog(fragment.getParentFragmentManager());

        ErrorDialogs.showError(fragment.requireContext(), (ErrorData) error);
        // Stopping the refresh here keeps the spinner from running on after a failed reload.
        fragment.swipeRefresh.setRefreshing(false);
    }

}
