/*
 * Click handler for confirming a spot. It shows a loading dialog, then asks the trip service to
 * complete the spot for the user's last active trip. The request's callback gets a new LiveData,
 * which TripLoadObserver watches in order to reload the trip. The repository's error stream is
 * observed through ErrorObserver, so an error hides the loading dialog and is shown to the user.
 */
package app.spot.task.confirm;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.core.util.ErrorDialogs;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.SpotUpdateCallback;
import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmSpotScanActivity activity;

    public ConfirmClickListener(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ErrorDialogs.showLoadingDialog(activity.getSupportFragmentManager());

        int spotId = activity.spot.getId();

        // Complete the spot for the last active trip, then reload the trip
        TripRepository repository = TripRepository.getInstance();
        MutableLiveData<Void> spotLiveData = new MutableLiveData<>();
        ApiClient apiClient = ApiClient.getInstance();
        int lastActiveTripId = repository.store.getUserInfo().getLastActiveTripId();
        SpotUpdateCallback callback = new SpotUpdateCallback(repository, spotLiveData);
        (apiClient.call = TripService.api.completeSpot(lastActiveTripId, spotId)).enqueue(callback);
        spotLiveData.observe(activity, new TripLoadObserver(activity));

        // ErrorObserver hides the loading dialog before it shows any error from this stream.
        TripRepository.getInstance().resetErrors().observe(activity, new ErrorObserver(activity));
    }
}
