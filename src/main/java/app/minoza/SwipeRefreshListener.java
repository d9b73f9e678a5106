/*
 * On pull-to-refresh, it reloads the active trip through the view model. A TripRefreshObserver
 * stops the spinner when the trip arrives.
 */
package app.minoza;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MinoZaFragment fragment;

    public SwipeRefreshListener(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The observer is tied to the view lifecycle, so it ends with the fragment's view.
        fragment.viewModel.getActiveTrip().observe(fragment.getViewLifecycleOwner(), new TripRefreshObserver(fragment));
    }

}
