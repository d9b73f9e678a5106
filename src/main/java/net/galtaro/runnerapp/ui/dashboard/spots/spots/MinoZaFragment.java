/*
 * Shows the active trip's spots as a vertical list and routes a chosen spot to its next screen.
 * onViewCreated binds the views and builds a LiveData that re-reads the spots from the local
 * database. The spot list and the two repositories' errors are then observed through helper
 * observers that receive this fragment. closeTrip sends the close request and observes its result.
 * selectSpot opens one of three things: the confirm scan activity, a warning dialog about another
 * spot in progress, or a SpotTaskFragment dialog.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.spots;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import feature.common.navigation.TripNavigator;

import app.spot.db.SpotDao;
import app.spot.db.SpotDaoImpl;
import app.spot.db.SpotLiveDataLoader;
import app.spot.db.SpotsWithShipmentsCallable;
import app.core.util.ErrorDialogs;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.TripCloseCallback;
import app.core.repo.ShipmentRepository;
import app.core.repo.TripRepository;
import app.minoza.TripClosedObserver;
import app.minoza.ActiveTripViewModel;
import app.minoza.CloseTripClickListener;
import app.minoza.ErrorObserver;
import app.minoza.SpotClickListener;
import app.minoza.SpotIdPredicate;
import app.minoza.SpotListObserver;
import app.minoza.SpotTaskFragment;
import app.minoza.SwipeRefreshListener;
import app.core.widget.DialogActionListener;
import app.core.widget.list.ActiveSpotAdapter;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;
import net.galtaro.runnerapp.view.FooterButton;
import net.galtaro.runnerapp.view.RemainVisitedView;

public class MinoZaFragment extends Fragment {

    public static final int REQUEST_CODE = 0;

    /**
     * These views are bound in onViewCreated, so they are null before it runs; after onDestroyView
     * they still point at the old view.
     */
    public RemainVisitedView remainVisitedView;
    public FooterButton footerButton;
    public RecyclerView spotList;
    public ActiveSpotAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Scoped to the host activity, so any fragment of the same activity that asks
     * requireActivity() for ActiveTripViewModel gets this same instance.
     */
    public ActiveTripViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment lifecycle calls onActivityCreated after onViewCreated, so adapter already
        // exists when the click listener is set on it.
        super.onActivityCreated(savedInstanceState);
        // Set list item click listener
        adapter.itemClickListener = new SpotClickListener(this);

        // Observed with the view lifecycle owner, so the observers are removed when the view is
        // destroyed and added again with the next view.
        TripRepository.getInstance().resetErrors().observe(getViewLifecycleOwner(), new ErrorObserver(this));
        ShipmentRepository.getInstance().resetErrors().observe(getViewLifecycleOwner(), new ErrorObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fetched before inflation, so the listeners and observers wired up in onViewCreated can
        // already reach it.
        viewModel = new ViewModelProvider(requireActivity()).get(ActiveTripViewModel.class);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_active_spots, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        remainVisitedView = view.findViewById(R.id.remainVisitedView);
        footerButton = view.findViewById(R.id.fbNext);
        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        footerButton.setOnTextClickListener(new CloseTripClickListener(this));

        spotList = view.findViewById(R.id.rvSpot);
        // throws if the fragment is not attached
        requireContext();
        // Vertical and not reversed, so items run top to bottom in adapter order.
        spotList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false));

        adapter = new ActiveSpotAdapter();
        spotList.setAdapter(adapter);

        // spots from the local database, emitted again when spots or shipments change
        SpotDao spotDao = TripRepository.getInstance().spotDao;
        // This cast requires the repository's spotDao to be a SpotDaoImpl; any other
        // implementation throws ClassCastException here.
        SpotDaoImpl spotDaoImpl = (SpotDaoImpl) spotDao;
        // Zero bind arguments, since the query has no parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from SpotModel", 0);
        // The invalidation tracker re-runs the callable, inside a transaction because of the true
        // flag, whenever the ShipmentModel or SpotModel table changes, and emits each new result.
        LiveData spotsData = spotDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"ShipmentModel", "SpotModel"}, true,
                new SpotsWithShipmentsCallable(spotDaoImpl, query));
        SpotLiveDataLoader mapper = new SpotLiveDataLoader(spotDao);
        // Each emission of spotsData is passed to mapper, and spotListData then follows the
        // LiveData it returns, dropping the previous one.
        LiveData spotListData = Transformations.switchMap(spotsData, mapper);
        spotListData.observe(getViewLifecycleOwner(), new SpotListObserver(this));
    }

    /**
     * Static and takes the fragment explicitly. It must be called while the fragment has a view,
     * because getViewLifecycleOwner() throws otherwise.
     */
    public static void closeTrip(MinoZaFragment that) {
        ErrorDialogs.showLoadingDialog(that.getParentFragmentManager());

        TripRepository tripRepository = TripRepository.getInstance();
        // A new LiveData is made on every call, so each call also adds a new TripClosedObserver,
        // and that observer sees only this request's result.
        MutableLiveData activeTrip = new MutableLiveData<>();
        ApiClient apiClient = ApiClient.getInstance();
        // The trip to close is taken from the stored user info, not from viewModel.
        int lastActiveTripId = tripRepository.store.getUserInfo().getLastActiveTripId();
        TripCloseCallback callback = new TripCloseCallback(tripRepository, activeTrip);
        (apiClient.call = TripService.api.closeTrip(lastActiveTripId)).enqueue(callback);
        activeTrip.observe(that.getViewLifecycleOwner(), new TripClosedObserver(that));
    }

    /**
     * The loading dialog is hidden on entry because onPositive below shows one before it calls
     * back into this method.
     */
    private void selectSpot(SpotModel spot, TripModel trip) {
        // A closed spot in progress goes to the confirm scan. Otherwise the spot task opens,
        // unless another spot is still in progress: then an alert offers the next spot instead.

        ErrorDialogs.hideLoadingDialog(getParentFragmentManager());

        // A status id of 2 counts as in progress for both the confirm-scan check and the search
        // for another spot.
        final int IN_PROGRESS_STATUS = 2;
        // get all spots for active trip
        List<SpotModel> spots = trip.getSpots();

        // Takes the first spot of the trip that matches by the predicate. If none matches, the
        // method ends having only hidden the dialog.
        Optional<SpotModel> spotMatch = spots.stream()
                .filter(new SpotIdPredicate(spot))
                .findFirst();

        if (spotMatch.isPresent()) {
            // Stays true only when no other spot of the trip is in progress.
            boolean isCompleted = true;
            final SpotModel selectedSpot = spotMatch.get();
            // Example: a spot with status 2 and closed shipments goes to the scan. With status 2
            // but open shipments it falls to the else branch.
            if (selectedSpot.isShipmentsClosed() && selectedSpot.getStatusId() == IN_PROGRESS_STATUS) {
                Context context = requireContext();
                Intent intent = new Intent(context, ConfirmSpotScanActivity.class);
                // The key "spot_model" is the one ConfirmSpotScanActivity reads back with
                // getSerializableExtra.
                intent.putExtra("spot_model", selectedSpot);
                startActivity(intent);
            }
            else {
                // search for another spot in progress
                for (SpotModel item : new ArrayList<>(spots)) {
                    // if one is found, break the loop
                    if (item.getId() != selectedSpot.getId() && item.getStatusId() == IN_PROGRESS_STATUS) {
                        isCompleted = false;
                        break;
                    }
                }

                // another spot is still in progress.
                if (!isCompleted) {
                    // May return null. The message then gets an empty name, and the positive
                    // button does nothing.
                    final SpotModel nextSpot = TripNavigator.getNextSpot(new ArrayList<>(spots));
                    String message = String.format(getString(R.string.inprogress_spot_pop_up_message),
                            nextSpot != null ? nextSpot.getName() : "");

                    TripNavigator.showConfirmDialog(requireContext(), message,
                            getString(R.string.general_alert),
                            getString(R.string.spot),
                            getString(R.string.cancel),
                            null,
                            new DialogActionListener() {
                                @Override
                                public void onPositive() {
                                    if (nextSpot != null) {
                                        ErrorDialogs.showLoadingDialog(getParentFragmentManager());
                                        // Observed with the fragment itself as owner, and every
                                        // emission of the active trip calls selectSpot again for
                                        // nextSpot with that trip.
                                        viewModel.getActiveTrip().observe(MinoZaFragment.this, tripModel ->
                                                selectSpot(nextSpot, tripModel) );
                                    }
                                }

                                @Override
                                public void onNegative() {

                                }
                            }, true);
                    // Returning here keeps the task dialog from opening while another spot is in
                    // progress.
                    return;
                }

                // navigate to spot details
                Bundle args = new Bundle();
                args.putSerializable("spot_model", selectedSpot);

                SpotTaskFragment fragment = new SpotTaskFragment();
                fragment.setArguments(args);

                // The dialog is shown through the activity's fragment manager, not through this
                // fragment's parent manager.
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                String tag = SpotTaskFragment.class.getName();

                // show the dialog fragment
                fragment.show(fragmentManager, tag);
            }
        }
    }

    /**
     * Public entry point to the private selectSpot, with no checks of its own.
     */
    public void openSpot(SpotModel spot, TripModel trip) {
        selectSpot(spot, trip);
    }

}
