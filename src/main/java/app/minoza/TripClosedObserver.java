/*
 * After a trip has closed, it reloads branches with loadBranches(true). It hands the result to
 * CreateTripRedirectObserver, which moves on to creating a new trip.
 */
package app.minoza;

import androidx.lifecycle.Observer;

import app.core.repo.BranchRepository;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class TripClosedObserver implements Observer {

    public final MinoZaFragment fragment;

    public TripClosedObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        BranchRepository branchRepo = BranchRepository.getInstance();
        branchRepo.loadBranches(true).observe(fragment.getViewLifecycleOwner(), new CreateTripRedirectObserver(fragment));
    }

}
