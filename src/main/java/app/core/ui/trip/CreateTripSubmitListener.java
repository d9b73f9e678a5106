/*
 * Validates the create-trip form and then submits it. A branch and a route must both be chosen.
 * Both are checked, so each missing one gets its error marker at the same time. On success the
 * choices are saved to preferences, the Next button shows loading, and a create-trip request is
 * enqueued through the API client. A TripCreatedObserver is then attached to the repository's new
 * createdTrip LiveData to carry on when the response arrives.
 */
package app.core.ui.trip;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.TripCallback;
import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.CreateTripRequestModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;

public final class CreateTripSubmitListener implements View.OnClickListener {

    public final CreateTripActivity activity;

    public CreateTripSubmitListener(CreateTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;

        if (activity.selectedBranch == null) {
            activity.tvBranch.setError("");
            isValid = false;
        }

        if (activity.selectedRoute == null) {
            activity.tvRoute.setError("");
            isValid = false;
        }

        if (isValid) {
            String branchJson = new Gson().toJson(activity.selectedBranch);
            // Each choice is stored as Gson JSON under its own key in the activity's preference
            // store.
            activity.preferenceStore.prefs.edit().putString("pre_selected_branch", branchJson).apply();
            String routeJson = new Gson().toJson(activity.selectedRoute);
            activity.preferenceStore.prefs.edit().putString("pre_selected_route", routeJson).apply();

            activity.fbNext.loadingButton.showLoading();

            // The request carries the branch id, the route code and a third value fixed at 0.
            CreateTripRequestModel dto = new CreateTripRequestModel(activity.selectedBranch.getId(), activity.selectedRoute.getCode(), 0);
            TripRepository repo = TripRepository.getInstance();
            // A new, empty LiveData replaces the old one before the call. This way the observer
            // added below sees only this submission's result.
            repo.createdTrip = new MutableLiveData<>();
            ApiClient client = ApiClient.getInstance();
            TripCallback callback = new TripCallback(repo);
            (client.call = TripService.api.createTrip(dto)).enqueue(callback);

            // The activity is the lifecycle owner of this observer. The clicked view is passed on
            // so that its context can start the next screen.
            repo.createdTrip.observe(activity, new TripCreatedObserver(activity, view));
        }
    }

}
