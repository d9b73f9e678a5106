package app.minoza;

import android.view.View;

import java.util.ArrayList;

import app.core.widget.DialogActionListener;

import common.utils.trip.TripNavigator;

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
        boolean canClose = TripNavigator.canCloseTrip((ArrayList) fragment.adapter.items) ||
                TripNavigator.canCloseTrip(new ArrayList(fragment.adapter.items));

        if (canClose) {
            MinoZaFragment.loadMinoZa(fragment);
        } else {
            TripNavigator.getUnfinishedSpots(new ArrayList(fragment.adapter.items));
            TripNavigator.showConfirmDialog(fragment.h0(), "There is an unfinished spot Are you sure you want to close this trip", fragment.y(R.string.general_alert), fragment.y(R.string.done), fragment.y(R.string.cancel), null,
                    new DialogActionListener() {
                        @Override
                        public void onPositive() {
                            MinoZaFragment.loadMinoZa(fragment);
                        }

                        @Override
                        public void onNegative() {

                        }
                    }, true);
        }
    }

}
