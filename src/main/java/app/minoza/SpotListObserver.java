/*
 * Updates the spot list screen whenever a new spot list arrives. It puts the list into the adapter
 * and replaces the live counts of visited and not-visited spots with new Room queries on the
 * SpotModel table. It enables the footer only when no spot has the pending status. The two count
 * fields hold the current queries, so the next list can detach their observers first.
 */
package app.minoza;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.spot.db.NullableIntegerQuery;
import app.spot.db.SpotDaoImpl;
import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;

public final class SpotListObserver implements Observer {

    public final MinoZaFragment fragment;
    /**
     * Both fields are always set together, so a null check on one covers the pair.
     */
    public LiveData<Integer> notVisitedSpotCount, visitedSpotCount;

    public SpotListObserver(MinoZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        fragment.swipeRefresh.setRefreshing(false);

        List spots = (List) response;

        // The adapter takes the list itself and is told that its whole data set changed.
        fragment.adapter.items = spots;
        fragment.adapter.notifyDataSetChanged();

        // Only the counts of the list shown last are observed
        if (notVisitedSpotCount != null) {
            notVisitedSpotCount.removeObservers(fragment.getViewLifecycleOwner());
            visitedSpotCount.removeObservers(fragment.getViewLifecycleOwner());
        }

        // Spots whose status is not 3
        SpotDaoImpl spotDao = (SpotDaoImpl) TripRepository.getInstance().spotDao;
        RoomSQLiteQuery notVisitedQuery = RoomSQLiteQuery.acquire("select count(*) from SpotModel where statusId <> 3", 0);
        // The invalidation tracker reruns the query whenever the SpotModel table changes, so the
        // count updates without a new list. The false argument means the query does not run inside
        // a transaction.
        notVisitedSpotCount = spotDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"SpotModel"}, false, new NullableIntegerQuery(spotDao, notVisitedQuery));
        // The observers are bound to the view lifecycle, so they stop when the fragment's view is
        // destroyed.
        notVisitedSpotCount.observe(fragment.getViewLifecycleOwner(), new RemainCountObserver(fragment));

        // Spots whose status is 3
        RoomSQLiteQuery visitedQuery = RoomSQLiteQuery.acquire("select count(*) from SpotModel where statusId = 3", 0);
        visitedSpotCount = spotDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"SpotModel"}, false, new NullableIntegerQuery(spotDao, visitedQuery));
        visitedSpotCount.observe(fragment.getViewLifecycleOwner(), new VisitedCountObserver(fragment));

        // The footer stays disabled while any spot has status 2
        ArrayList<SpotModel> spotList = new ArrayList<>(spots);
        boolean hasInWorkStatus = false;
        // The loop stops at the first pending spot. An empty list finds none, so the footer is
        // enabled.
        for (SpotModel spot : spotList) {
            if (spot.getStatusId() == SpotModel.PENDING_STATUS) {
                hasInWorkStatus = true;
                break;
            }
        }
        if(hasInWorkStatus){
            fragment.footerButton.setEnabledFooter(false);
        }else {
            fragment.footerButton.setEnabledFooter(true);
        }
    }

}
