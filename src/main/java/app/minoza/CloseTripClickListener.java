/*
 * Runs TripNavigator's close check on the spot items in the fragment's adapter. If the check
 * passes, the fragment's closeTrip runs at once. Otherwise a dialog is shown, and closeTrip runs
 * only from its positive action.
 */
package app.minoza;

import android.view.View;

import java.util.ArrayList;

import app.core.widget.DialogActionListener;

import feature.common.navigation.TripNavigator;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

/**
 * Closes the trip, asking for confirmation first while a spot is unfinished
 */
public class CloseTripClickListener implements View.OnClickListener {

    public final MinoZaFragment fragment;

    public CloseTripClickListener(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The check runs on the items as they are and on an ArrayList copy of them. If either
        // check passes, the trip may close.
        boolean canClose = TripNavigator.canCloseTrip(fragment.adapter.items) ||
                TripNavigator.canCloseTrip(new ArrayList(fragment.adapter.items));

        if (canClose) {
            MinoZaFragment.closeTrip(fragment);
        } else {
            TripNavigator.getUnfinishedSpots(new ArrayList(fragment.adapter.items));
            TripNavigator.showConfirmDialog(fragment.requireContext(), "There is an unfinished spot Are you sure you want to close this trip", fragment.getString(R.string.general_alert), fragment.getString(R.string.done), fragment.getString(R.string.cancel), null,
                    new DialogActionListener() {
                        @Override
                        public void onPositive() {
                            // Confirming goes through the same closeTrip path as the direct close.
                            MinoZaFragment.closeTrip(fragment);
                        }

                        // Cancel only dismisses the dialog, and the trip stays open.
                        @Override
                        public void onNegative() {

                        }
                    }, true);
        }
    }

}
