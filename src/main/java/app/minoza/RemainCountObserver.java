/*
 * Shows each count it receives as the remaining figure in the fragment's counter view. When wired
 * by SpotListObserver, this is the number of spots whose status is not 3.
 */
package app.minoza;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class RemainCountObserver implements Observer {

    public final MinoZaFragment fragment;

    public RemainCountObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object number) {
        fragment.remainVisitedView.setRemainNumber((Integer) number);
    }

}
