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

import d.m.b.r;
import d.p.n;
import d.p.p;
import d.p.x;
import d.p.z;

import common.util.navigation.TripNavigator;

import app.spot.db.SpotDao;
import app.spot.db.SpotDaoImpl;
import app.spot.db.SpotLiveDataLoader;
import app.spot.db.SpotsWithShipmentsCallable;
import app.core.util.ErrorDialogs;
import runner.app.core.network.ApiClient;
import runner.app.core.network.api.TripService;
import runner.app.core.repository.ActiveTripCallback;
import runner.app.core.repository.SpotRepository;
import app.core.repo.TripRepository;
import app.minoza.MinoZaLoadObserver;
import app.minoza.ActiveTripViewModel;
import app.minoza.CloseTripClickListener;
import app.minoza.ErrorObserver;
import app.minoza.SpotClickListener;
import app.minoza.SpotIdPredicate;
import app.minoza.SpotListObserver;
import app.minoza.SpotTaskFragment;
import app.minoza.SwipeRefreshListener;
import app.core.widget.DialogActionListener;
import app.core.widget.list.ListState;

import j$.util.Collection$_EL;
import j$.util.Optional;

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

    public RemainVisitedView remainVisitedView;
    public FooterButton footerButton;
    public RecyclerView spotList;
    public ListState adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ActiveTripViewModel viewModel;

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        // Set list item click listener
        adapter.clickListener = new SpotClickListener(this);

        TripRepository.getInstance().getErrors().f(z(), new ErrorObserver(this));
        SpotRepository.getInstance().getErrors().f(z(), new ErrorObserver(this));
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new z(g0()).a(ActiveTripViewModel.class);

        return inflater.inflate(R.layout.fragment_active_spots, container, false);
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        remainVisitedView = view.findViewById(R.id.remainVisitedView);
        footerButton = view.findViewById(R.id.fbNext);
        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        footerButton.setOnTextClickListener(new CloseTripClickListener(this));

        spotList = view.findViewById(R.id.rvSpot);
        // throws if the fragment is not attached
        h0();
        spotList.setLayoutManager(new LinearLayoutManager(LinearLayout.VERTICAL, false));

        adapter = new ListState();
        spotList.setAdapter(adapter);

        // spots from the local database, emitted again when spots or shipments change
        SpotDao spotDao = TripRepository.getInstance().spotDao;
        SpotDaoImpl spotDaoImpl = (SpotDaoImpl) spotDao;
        d.u.i_2 query = d.u.i_2.D("Select * from SpotModel", 0);
        LiveData spotsData = spotDaoImpl.database.e_3.b(new String[]{"ShipmentModel", "SpotModel"}, true,
                new SpotsWithShipmentsCallable(spotDaoImpl, query));
        SpotLiveDataLoader mapper = new SpotLiveDataLoader(spotDao);
        n spotListData = new n<>();
        spotListData.l(spotsData, new x(mapper, spotListData));
        spotListData.f(z(), new SpotListObserver(this));
    }

    public static void loadMinoZa(MinoZaFragment that) {
        ErrorDialogs.showLoadingDialog(that.i());

        TripRepository tripRepository = TripRepository.getInstance();
        p activeTrip = new p<>();
        ApiClient apiClient = ApiClient.getInstance();
        int lastActiveTripId = tripRepository.preferences.getUser().getLastActiveTripId();
        ActiveTripCallback callback = new ActiveTripCallback(tripRepository, activeTrip);
        (apiClient.currentCall = TripService.getTrip(lastActiveTripId)).enqueue(callback);
        activeTrip.f(that.z(), new MinoZaLoadObserver(that));
    }

    private void selectSpot(SpotModel spot, TripModel trip) {
        // A closed spot in progress goes to the confirm scan. Otherwise the spot task opens,
        // unless another spot is still in progress: then an alert offers the next spot instead.

        ErrorDialogs.hideLoadingDialog(i());

        final int IN_PROGRESS_STATUS = 2;
        // get all spots for active trip
        List<SpotModel> spots = trip.getSpots();

        Optional<SpotModel> spotMatch = Collection$_EL.stream(spots)
                .filter(new SpotIdPredicate(spot))
                .findFirst();

        if (spotMatch.isPresent()) {
            boolean isCompleted = true;
            final SpotModel selectedSpot = spotMatch.get();
            if (selectedSpot.isShipmentsClosed() && selectedSpot.getStatusId() == IN_PROGRESS_STATUS) {
                Context context = h0();
                Intent intent = new Intent(context, ConfirmSpotScanActivity.class);
                intent.putExtra("spot_model", selectedSpot);
                q0(intent);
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
                    final SpotModel nextSpot = TripNavigator.getNextSpot(new ArrayList<>(spots));
                    String message = String.format(y(R.string.inprogress_spot_pop_up_message),
                            nextSpot != null ? nextSpot.getName() : "");

                    TripNavigator.showConfirmDialog(h0(), message,
                            y(R.string.general_alert),
                            y(R.string.spot),
                            y(R.string.cancel),
                            null,
                            new DialogActionListener() {
                                @Override
                                public void onNegative() {
                                    if (nextSpot != null) {
                                        ErrorDialogs.showLoadingDialog(i());
                                        viewModel.getActiveTrip().f(MinoZaFragment.this, tripModel ->
                                                selectSpot(nextSpot, tripModel) );
                                    }
                                }

                                @Override
                                public void onPositive() {

                                }
                            }, true);
                    return;
                }

                // navigate to spot details
                Bundle args = new Bundle();
                args.putSerializable("spot_model", selectedSpot);

                SpotTaskFragment fragment = new SpotTaskFragment();
                fragment.l0(args);

                r fragmentManager = g0().n();
                String tag = SpotTaskFragment.class.getName();

                // show the dialog fragment
                fragment.h0 = false;
                fragment.i0 = true;
                d.m.b.a transaction = new d.m.b.a(fragmentManager);
                transaction.f(0, fragment, tag, 1);
                transaction.c();
            }
        }
    }

    public void openSpot(SpotModel spot, TripModel trip) {
        selectSpot(spot, trip);
    }

}
