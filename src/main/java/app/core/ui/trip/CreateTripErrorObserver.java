/*
 * Handles a failed trip creation on the create-trip screen. It stops the Next button's loading
 * spinner and then shows the error dialog for the received ErrorData.
 */
package app.core.ui.trip;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;

public final class CreateTripErrorObserver implements Observer {

    public final CreateTripActivity activity;

    public CreateTripErrorObserver(CreateTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object error) {
        activity.fbNext.loadingButton.hideLoading();
        // The cast assumes that the observed LiveData emits only ErrorData values.
        ErrorDialogs.showError(activity, (ErrorData) error);
    }

}
