/*
 * The last step after a trip closes, run once the branches have been reloaded. It hides the
 * loading dialog and clears the trip repository's cache. It then restarts the app on the
 * create-trip screen in a new task and finishes the current activity.
 */
package app.minoza;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.repo.TripRepository;
import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class CreateTripRedirectObserver implements Observer {

    public final MinoZaFragment fragment;

    public CreateTripRedirectObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        ErrorDialogs.hideLoadingDialog(fragment.getParentFragmentManager());

        TripRepository.getInstance().clearCache();
        Context context = fragment.requireContext();

        Intent intent = CreateTripActivity.createIntent(context);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so pressing
        // back cannot return to the closed trip.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        fragment.startActivity(intent);

        fragment.requireActivity().finish();
    }

}
