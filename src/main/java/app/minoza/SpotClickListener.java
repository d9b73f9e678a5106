/*
 * Handles a tap on a spot in the list. It shows the loading dialog and loads the active trip
 * through the view model. When the trip arrives, it asks the fragment to open that spot within it.
 */
package app.minoza;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.core.util.ErrorDialogs;
import app.core.widget.base.BaseAdapter.OnItemClickListener;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class SpotClickListener implements OnItemClickListener {

    public final MinoZaFragment fragment;

    public SpotClickListener(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, Object selection, int position) {
        final SpotModel spot = (SpotModel) selection;

        ErrorDialogs.showLoadingDialog(fragment.getParentFragmentManager());

        LiveData<TripModel> data = fragment.viewModel.getActiveTrip();
        // Each tap adds a new observer with the fragment as owner. openSpot runs for every value
        // that LiveData emits while the fragment is active.
        data.observe(fragment, trip -> {
            fragment.openSpot(spot, trip);
        });
    }

}
