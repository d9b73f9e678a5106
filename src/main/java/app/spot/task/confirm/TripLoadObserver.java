/*
 * Runs after the spot-completion result arrives. It reads the last active trip id from the view
 * model's storage, loads that trip, and lets DashboardNavigationObserver open the dashboard once
 * the trip is loaded.
 */
package app.spot.task.confirm;

import androidx.lifecycle.Observer;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public final class TripLoadObserver implements Observer {
    public final ConfirmSpotScanActivity activity;

    public TripLoadObserver(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object each) {

        int tripId = activity.viewModel.repository.getUserInfo().getLastActiveTripId();
        TripRepository.getInstance().loadTrip(tripId).observe(activity, new DashboardNavigationObserver(activity));
    }
}
