/*
 * Shows each count it receives as the visited figure in the fragment's counter view. When wired by
 * SpotListObserver, this is the number of spots with status 3.
 */
package app.minoza;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class VisitedCountObserver implements Observer {

    public final MinoZaFragment fragment;

    public VisitedCountObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object number) {
        fragment.remainVisitedView.setVisitedNumber((Integer) number);
    }

}
