/*
 * Ends the pull-to-refresh spinner once the active trip has loaded. The trip value itself is
 * ignored.
 */
package app.minoza;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class TripRefreshObserver implements Observer {

    public final MinoZaFragment fragment;

    public TripRefreshObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        fragment.swipeRefresh.setRefreshing(false);
    }

}
