/*
 * Tests the courier's dashboard for trip 5001 after its spots are sorted: the spot list, a spot's
 * tasks, closing the trip and signing out. dashboard logs courier 1002 in, confirms the sort
 * screen and passes the started Intent to open, which waits until the list holds the four sorted
 * spots. closeShipments and direct TripService calls change the trip on the server the way another
 * device would, and refresh then reloads the list and waits for the change, so each check reads
 * state the server returned. row and dialog look up a row's view holder and the message dialog on
 * screen.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.api.service.TripService;
import app.core.widget.MessageDialogFragment;
import app.core.widget.list.ActiveSpotAdapter;
import app.core.widget.list.SpotSortAdapter;
import app.minoza.SpotTaskFragment;
import app.minoza.SwipeRefreshListener;
import app.runner.core.widget.touch.ItemTouchCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.galtaro.runnerapp.model.CollectMoneyRequestModel;
import net.galtaro.runnerapp.model.ScanRequestModel;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentRequestModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffConfirmationActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnConfirmationActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends AppTestCase {

    /** Opens the dashboard the sort screen started; returns its spot list once it shows the sorted spots. */
    static MinoZaFragment open(Intent intent) {
        // The dashboard is built from the Intent the sort screen started, so it receives that
        // screen's extras.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // The spot list is the primary navigation fragment inside R.id.nav_host_fragment, which is
        // the destination the host currently shows.
        MinoZaFragment spots = (MinoZaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The list loads asynchronously, so the test waits until there are four spots and the
        // first one is sorted, and never sees an earlier unsorted list. The count of four holds
        // only for this trip.
        await(() -> spots.adapter.items.size() == 4 && spots.adapter.items.get(0).isSorted());
        return spots;
    }

    /** Courier 1002 logs in and confirms trip 5001's spots as they come. */
    static MinoZaFragment dashboard() {
        LoginTest.login("1002", "sara1002");
        // Courier 1002's login leads to the sort screen, and pressing next there confirms the
        // order and starts the dashboard.
        Robolectric.buildActivity(TorviRelActivity.class, awaitStarted()).setup().get().nextButton.loadingButton.performClick();
        return open(awaitStarted());
    }

    /** Another device closes every shipment of the spot on the server. */
    static void closeShipments(SpotModel spot) throws IOException {
        // Every shipment of the spot is marked with true once.
        ArrayList<ShipmentRequestModel> scans = new ArrayList<>();
        for (ShipmentModel shipment : spot.getShipments()) {
            scans.add(new ShipmentRequestModel(shipment.getId(), true));
        }
        // The same list is sent as drop-off, return and collect-money scans, so each shipment is
        // closed whichever task it belongs to. execute runs each call on the test thread, so the
        // server holds the change before any refresh.
        TripService.api.scanDropOff(5001, spot.getId(), new ScanRequestModel(scans)).execute();
        TripService.api.scanReturn(5001, spot.getId(), new ScanRequestModel(scans)).execute();
        TripService.api.collectMoney(5001, spot.getId(), new CollectMoneyRequestModel(null, null, scans)).execute();
    }

    /** Pulls the list down, then waits until it shows the condition. */
    static void refresh(MinoZaFragment spots, BooleanSupplier shown) {
        // The spinner is set on as the pull gesture would set it, then onRefresh is called
        // directly because no gesture is simulated.
        spots.swipeRefresh.setRefreshing(true);
        new SwipeRefreshListener(spots).onRefresh();
        await(shown);
    }

    static ActiveSpotAdapter.SpotHolder row(MinoZaFragment spots, int position) {
        return (ActiveSpotAdapter.SpotHolder) spots.spotList.findViewHolderForAdapterPosition(position);
    }

    static MessageDialogFragment dialog(DashboardActivity activity) {
        // The lookup returns null when no dialog is shown under "message_dialog".
        return (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog");
    }

    @Test
    public void draggedSpotIsStoredInItsNewPlaceAndSorted() {
        LoginTest.login("1002", "sara1002");
        // The sort screen is built from the Intent the login started.
        TorviRelActivity sorting = Robolectric.buildActivity(TorviRelActivity.class, awaitStarted()).setup().get();
        RecyclerView list = sorting.recyclerView;
        SpotSortAdapter.SpotSortHolder first = (SpotSortAdapter.SpotSortHolder) list.findViewHolderForAdapterPosition(0);
        // The sort number is the row's position counted from 1.
        assertEquals("1", first.sortNumber.getText().toString());
        assertEquals("Jumeirah Villa 22", first.spotName.getText().toString());
        assertEquals("Street 15, Jumeirah 1, Dubai", first.address.getText().toString());

        // the first row dragged by its handle onto the second, as ItemTouchHelper calls the callback, then dropped
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // The callback works on the sort adapter. The three calls come in the order
        // ItemTouchHelper makes them for a drag of row 0 onto row 1: onMove, then onMoved with
        // both positions and the drop point, then clearView when the row is dropped.
        ItemTouchCallback drag = new ItemTouchCallback(sorting.spotAdapter);
        drag.onMove(list, first, second);
        drag.onMoved(list, first, 0, second, 1, 0, second.itemView.getTop());
        drag.clearView(list, first);
        String[] rows = new String[2];
        // Rows rebind after the move, so the test polls until row 0 reads "1 Satwa Pharmacy". The
        // two spots swap and are renumbered, so "1 Jumeirah Villa 22" becomes "2 Jumeirah Villa
        // 22".
        await(() -> {
            for (int i = 0; i < 2; i++) {
                SpotSortAdapter.SpotSortHolder row = (SpotSortAdapter.SpotSortHolder) list.findViewHolderForAdapterPosition(i);
                rows[i] = row == null ? null : row.sortNumber.getText() + " " + row.spotName.getText();
            }
            return "1 Satwa Pharmacy".equals(rows[0]);
        });
        assertEquals("2 Jumeirah Villa 22", rows[1]);

        // Next stores the order, and the dashboard reads it back with the two spots swapped, the
        // fourth spot unchanged and every spot sorted.
        sorting.nextButton.loadingButton.performClick();
        List<SpotModel> stored = open(awaitStarted()).adapter.items;
        assertEquals("Satwa Pharmacy", stored.get(0).getName());
        assertEquals("Jumeirah Villa 22", stored.get(1).getName());
        assertEquals("Safa Park Gate 2", stored.get(3).getName());
        assertTrue(stored.stream().allMatch(SpotModel::isSorted));
    }

    @Test
    public void dashboardShowsTheCourierAndEachSpotsStateAndCounts() throws IOException {
        MinoZaFragment spots = dashboard();
        // The drawer header shows the courier's name and branch.
        View header = ((DashboardActivity) spots.requireActivity()).navigationView.getHeaderView(0);
        assertEquals("Sara Nasser", ((TextView) header.findViewById(R.id.tvCourierName)).getText().toString());
        assertEquals("Dubai Al Quoz", ((TextView) header.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Jumeirah Villa 22", row(spots, 0).spotName.getText().toString());
        assertEquals("2", row(spots, 1).sortNumber.getText().toString());
        // At the start all four spots remain, none are visited and the close-trip button is
        // enabled.
        assertEquals("4", spots.remainVisitedView.remainNumberView.getText().toString());
        assertEquals("0", spots.remainVisitedView.visitedNumberView.getText().toString());
        assertTrue(spots.footerButton.loadingButton.isEnabled());

        // the first spot is done, the second has all its shipments closed and is in progress
        closeShipments(spots.adapter.items.get(0));
        // Spot 0 is completed, while spot 1 only has its shipments closed.
        TripService.api.completeSpot(5001, spots.adapter.items.get(0).getId()).execute();
        closeShipments(spots.adapter.items.get(1));
        // The test waits for spot 1 to reach status 2 and for the counts to read 3 remaining and 1
        // visited. Of the four spots, only the completed one counts as visited, and the spot with
        // closed shipments still counts as remaining.
        refresh(spots, () -> spots.adapter.items.get(1).getStatusId() == 2
                && spots.remainVisitedView.remainNumberView.getText().toString().equals("3")
                && spots.remainVisitedView.visitedNumberView.getText().toString().equals("1"));
        // Each row's icon follows its state: done for spot 0, warning for the spot in progress and
        // red for a spot not started.
        assertEquals(R.drawable.ic_done_spot, shadowOf(row(spots, 0).icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_warning_spot, shadowOf(row(spots, 1).icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_red_spot, shadowOf(row(spots, 2).icon.getDrawable()).getCreatedFromResId());
        // Only the spot not yet started keeps its number, 3, and the done and in-progress rows
        // show an empty number.
        assertEquals("3", row(spots, 2).sortNumber.getText().toString());
        assertEquals("", row(spots, 0).sortNumber.getText().toString());
        assertEquals("", row(spots, 1).sortNumber.getText().toString());
        // With a spot in progress the close-trip button is disabled, although it was enabled at
        // the start.
        assertFalse(spots.footerButton.loadingButton.isEnabled());
    }

    @Test
    public void refreshUpdatesStatusesInPlaceKeepingOrderAndSort() throws IOException {
        MinoZaFragment spots = dashboard();
        // The old list is kept so the refreshed spots can be compared with it by UUID.
        List<SpotModel> before = spots.adapter.items;
        closeShipments(before.get(2));
        refresh(spots, () -> spots.adapter.items.get(2).getStatusId() == 2);
        List<SpotModel> after = spots.adapter.items;
        assertEquals(4, after.size());
        // After the refresh the list has the same size and the same UUIDs in the same places, and
        // every spot is still sorted, so the statuses were updated in place.
        for (int i = 0; i < 4; i++) {
            assertEquals(before.get(i).getSpotUUID(), after.get(i).getSpotUUID());
            assertTrue(after.get(i).isSorted());
        }
        assertTrue(after.get(2).isShipmentsClosed());

        // the list shown again keeps one count query each, and two loads at once each get their own reply
        int observers = ((LifecycleRegistry) spots.getViewLifecycleOwner().getLifecycle()).getObserverCount();
        closeShipments(after.get(3));
        // Two loads are started back to back, as a refresh and a tap at once would start them, and
        // each LiveData has to receive its own value.
        LiveData<TripModel> refreshed = spots.viewModel.getActiveTrip();
        LiveData<TripModel> tapped = spots.viewModel.getActiveTrip();
        await(() -> refreshed.getValue() != null && tapped.getValue() != null && spots.adapter.items.get(3).isShipmentsClosed());
        assertEquals(observers, ((LifecycleRegistry) spots.getViewLifecycleOwner().getLifecycle()).getObserverCount());
    }

    @Test
    public void tappedSpotOpensItsTasksOrTheSpotToFinishFirst() throws IOException {
        MinoZaFragment spots = dashboard();
        DashboardActivity activity = (DashboardActivity) spots.requireActivity();
        // Tapping the first spot, which has not been started, opens its task fragment. Its
        // spotModel is set only once the spot has loaded, so the test waits for both the fragment
        // and the model.
        row(spots, 0).itemView.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(SpotTaskFragment.class.getName()) != null
                && ((SpotTaskFragment) activity.getSupportFragmentManager().findFragmentByTag(SpotTaskFragment.class.getName())).spotModel != null);
        SpotTaskFragment tasks = (SpotTaskFragment) activity.getSupportFragmentManager().findFragmentByTag(SpotTaskFragment.class.getName());
        // The spot has one drop-off and one return. The collect value shows two decimals with the
        // currency on its own line, and the card is red while the money is pending.
        assertEquals("1", tasks.dropOffCountText.getText().toString());
        assertEquals("1", tasks.returnCountText.getText().toString());
        assertEquals("99.00\nAED", tasks.collectValueText.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red_pending), tasks.collectCard.getCardBackgroundColor().getDefaultColor());
        // Each task row starts its own screen: drop-off with a "shipment_list" of one, return with
        // the return shipment and collect with the spot.
        tasks.dropOffLayout.performClick();
        Intent dropOff = awaitStarted();
        assertEquals(DropOffConfirmationActivity.class.getName(), dropOff.getComponent().getClassName());
        assertEquals(1, ((List<?>) dropOff.getSerializableExtra("shipment_list")).size());
        tasks.returnLayout.performClick();
        Intent returns = awaitStarted();
        assertEquals(ReturnConfirmationActivity.class.getName(), returns.getComponent().getClassName());
        assertEquals("SH-110102", ((List<ShipmentModel>) returns.getSerializableExtra("shipment_list")).get(0).getNumber());
        tasks.collectLayout.performClick();
        Intent collect = awaitStarted();
        assertEquals(CollectMoneyActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("Jumeirah Villa 22", ((SpotModel) collect.getSerializableExtra("spot_model")).getName());

        // the second spot's shipments are all closed while it is in progress: it goes to the confirm scan
        closeShipments(spots.adapter.items.get(1));
        refresh(spots, () -> spots.adapter.items.get(1).isShipmentsClosed());
        // A spot in progress whose shipments are all closed opens the confirm scan instead of its
        // tasks.
        row(spots, 1).itemView.performClick();
        Intent confirm = awaitStarted();
        assertEquals(ConfirmSpotScanActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Satwa Pharmacy", ((SpotModel) confirm.getSerializableExtra("spot_model")).getName());

        // another spot: the alert names the spot in progress; cancel stays, its spot button takes the courier there
        row(spots, 0).itemView.performClick();
        // Tapping another spot while one is in progress shows an alert that names the spot in
        // progress.
        assertEquals("The spot Satwa Pharmacy is still in progress. Please finish it first.", awaitDialogMessage(activity));
        dialog(activity).negativeButton.performClick();
        // The main looper runs the pending dismissal, so the check below sees that no loading
        // dialog is left.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(spots.getParentFragmentManager().findFragmentByTag("loading_dialog"));
        row(spots, 0).itemView.performClick();
        awaitDialogMessage(activity);
        // The positive button starts a screen for the spot in progress.
        dialog(activity).positiveButton.performClick();
        assertEquals("Satwa Pharmacy", ((SpotModel) awaitStarted().getSerializableExtra("spot_model")).getName());
    }

    @Test
    public void closeTripAsksWhileASpotIsUnfinishedAndClosesItOnceAllAreDone() throws IOException {
        MinoZaFragment spots = dashboard();
        DashboardActivity activity = (DashboardActivity) spots.requireActivity();
        spots.footerButton.loadingButton.performClick();
        // Because spots are still unfinished, closing the trip asks first.
        assertEquals("There is an unfinished spot Are you sure you want to close this trip", awaitDialogMessage(activity));
        dialog(activity).negativeButton.performClick();
        // Cancel keeps the trip open, and the server still reports 5001 as the last active trip.
        assertEquals(5001, TripService.api.getUserInfo().execute().body().getLastActiveTripId());

        // Every spot is completed on the server, and the refresh waits until all show status 3.
        for (SpotModel spot : spots.adapter.items) {
            TripService.api.completeSpot(5001, spot.getId()).execute();
        }
        refresh(spots, () -> spots.adapter.items.stream().allMatch(spot -> spot.getStatusId() == 3));
        // With every spot done no question is asked: the trip is closed, the create screen starts
        // and the last active trip becomes 0.
        spots.footerButton.loadingButton.performClick();
        assertEquals(CreateTripActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(0, TripService.api.getUserInfo().execute().body().getLastActiveTripId());
    }

    @Test
    public void signOutAsksThenClosesTheTripAndForgetsTheLogin() {
        MinoZaFragment spots = dashboard();
        DashboardActivity activity = (DashboardActivity) spots.requireActivity();
        // the drawer's spots item shows the spots anew
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(activity.navigationView, false);
        // The spots item navigates again, and after the looper runs the host shows a new fragment
        // instance.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_spots, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(spots, activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment());

        // Sign out warns first, and the positive button starts the login screen and removes
        // "access_token" from the preferences.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        assertEquals("Please note That the current trip well be closed", awaitDialogMessage(activity));
        dialog(activity).positiveButton.performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(MainApplication.instance.getAppPreferences().contains("access_token"));

        // the trip was closed on the server: logging in again leads to creating a trip
        LoginTest.login("1002", "sara1002");
        assertEquals(CreateTripActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
