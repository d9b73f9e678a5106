/*
 * Tests trip creation against the test server: a courier logs in, picks a branch and then a route
 * in search screens, and the next button creates the trip and starts the sort screen with it.
 * choose clicks a card, drives the search screen that the click started through pick, and hands
 * the chosen row back as an activity result, so each choice reaches the create screen as it would
 * on a device. Other tests cover the remembered last choice, checks made before any request is
 * sent, a refused request and the vehicle search screen.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.api.ApiClient;
import app.core.storage.UserInfoStorage;
import app.core.ui.trip.BaseSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.model.VehicleModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.creattrip.SearchBranchActivity;
import net.galtaro.runnerapp.ui.creattrip.SearchRouteActivity;
import net.galtaro.runnerapp.ui.creattrip.SearchVehicleActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CreateTripTest extends AppTestCase {

    /**
     * Courier 1001's login leads to the create screen, so it is built from the Intent that
     * awaitStarted returns, as the app would start it.
     */
    static CreateTripActivity open() {
        LoginTest.login("1001", "omar1001");
        return Robolectric.buildActivity(CreateTripActivity.class, awaitStarted()).setup().get();
    }

    /** Types the query in the search screen, picks the one row it leaves and returns the screen's result. */
    static Intent pick(BaseSearchActivity search, String query) {
        // setQuery with submit false only changes the text, so the list must narrow as the text
        // changes, with no submit.
        search.searchView.setQuery(query, false);
        // The list is measured and laid out at 800 by 800 pixels by hand so that row 0 has a bound
        // view holder when it is looked up below.
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        search.recyclerView.measure(size, size);
        search.recyclerView.layout(0, 0, 800, 800);
        // The query must leave exactly one row: for example, "QUOZ" against the list of two
        // branches leaves only "Dubai Al Quoz", which also shows that the filter ignores case.
        assertEquals(1, search.adapter.getItemCount());
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row click sets the result and finishes the screen, and no caller receives it, so the
        // result Intent is read from the shadow.
        assertTrue(search.isFinishing());
        return shadowOf(search).getResultIntent();
    }

    /** Clicks the card, picks in the search screen it starts and hands the pick back; returns the starting Intent. */
    static Intent choose(CreateTripActivity activity, View card, Class<? extends BaseSearchActivity> screen, String query) {
        card.performClick();
        Intent started = awaitStarted();
        // The search screen is built from the Intent the card started, so it gets the same list
        // extras that the create screen put in.
        Intent result = pick(Robolectric.buildActivity(screen, started).setup().get(), query);
        // receiveResult delivers the pick to the create screen's result handling under the request
        // code of the started Intent, as if the search screen had returned RESULT_OK.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        // The started Intent is returned so that callers can check the extras the create screen
        // sent.
        return started;
    }

    @Test
    public void chosenBranchAndRouteCreateTheTripAndOpenItsSorting() {
        CreateTripActivity activity = open();
        Intent search = choose(activity, activity.cvBranch, SearchBranchActivity.class, "QUOZ");
        // The create screen passes the whole branch list, two entries here, and filtering happens
        // only inside the search screen.
        assertEquals(2, ((ArrayList<?>) search.getSerializableExtra("branch_list")).size());
        assertEquals("Dubai Al Quoz", activity.tvBranch.getText().toString());
        search = choose(activity, activity.cvRoute, SearchRouteActivity.class, "satwa");
        assertEquals(2, ((ArrayList<?>) search.getSerializableExtra("route_list")).size());
        assertEquals("Jumeirah - Satwa", activity.tvRoute.getText().toString());

        // The click sends the create request, and the button is already loading before the reply
        // arrives.
        activity.fbNext.loadingButton.performClick();
        assertTrue(activity.fbNext.loadingButton.loading);
        // On success the sort screen starts, carrying the created trip under "trip_model".
        Intent sorting = awaitStarted();
        assertEquals(TorviRelActivity.class.getName(), sorting.getComponent().getClassName());
        TripModel trip = (TripModel) sorting.getSerializableExtra("trip_model");
        ArrayList<Integer> locations = new ArrayList<>();
        for (SpotModel spot : trip.getSpots()) {
            locations.add(spot.getLocationId());
        }
        // The trip's four spots arrive in location order 311 to 314, and each spot carries its
        // shipments.
        assertEquals(Arrays.asList(311, 312, 313, 314), locations);
        assertEquals("Perfume", trip.getSpots().get(0).getShipments().get(0).getDescription());
        // The new trip's id is stored in the app preferences as the user's last active trip.
        assertEquals(trip.getId(), new UserInfoStorage(MainApplication.instance.getAppPreferences()).getUserInfo().getLastActiveTripId());
    }

    @Test
    public void reopenedScreenPreselectsTheLastChoiceAndANewBranchClearsTheRoute() {
        CreateTripActivity activity = open();
        choose(activity, activity.cvBranch, SearchBranchActivity.class, "abu");
        choose(activity, activity.cvRoute, SearchRouteActivity.class, "corniche");
        activity.fbNext.loadingButton.performClick();
        awaitStarted();

        // A second create screen, built without an Intent, shows the saved branch and route
        // already selected.
        activity = Robolectric.buildActivity(CreateTripActivity.class).setup().get();
        assertEquals("Abu Dhabi Mussafah", activity.tvBranch.getText().toString());
        assertEquals("Corniche - Al Khalidiyah", activity.tvRoute.getText().toString());
        // Picking a different branch empties both the route text and selectedRoute.
        choose(activity, activity.cvBranch, SearchBranchActivity.class, "dubai");
        assertEquals("Dubai Al Quoz", activity.tvBranch.getText().toString());
        assertEquals("", activity.tvRoute.getText().toString());
        assertNull(activity.selectedRoute);
    }

    @Test
    public void missingBranchOrRouteMarksTheFieldAndSendsNothing() {
        CreateTripActivity activity = open();
        // The client's current call is kept so the test can later prove that no new request
        // replaced it.
        Object call = ApiClient.getInstance().call;
        // With nothing chosen, next marks the branch field with an error and does not send
        // anything.
        activity.fbNext.loadingButton.performClick();
        assertNotNull(activity.tvBranch.getError());

        activity = Robolectric.buildActivity(CreateTripActivity.class).setup().get();
        // Opening the routes before any branch is chosen also marks the branch field.
        activity.cvRoute.performClick();
        assertNotNull(activity.tvBranch.getError());
        choose(activity, activity.cvBranch, SearchBranchActivity.class, "quoz");
        // A branch pick clears the branch error, and the route error stays unset until next is
        // pressed.
        assertNull(activity.tvBranch.getError());
        assertNull(activity.tvRoute.getError());
        activity.fbNext.loadingButton.performClick();
        assertNotNull(activity.tvRoute.getError());
        // The button is not loading, the call is the same object and no screen was started, so
        // nothing was sent or opened.
        assertFalse(activity.fbNext.loadingButton.loading);
        assertSame(call, ApiClient.getInstance().call);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedRequestStopsProgressAndShowsTheServersMessage() {
        CreateTripActivity activity = open();
        choose(activity, activity.cvBranch, SearchBranchActivity.class, "quoz");
        choose(activity, activity.cvRoute, SearchRouteActivity.class, "business");
        server.reset(); // the server forgets the token it gave
        // The request is refused because the server no longer knows the token, and the server's
        // message "Unauthorized" is shown in a dialog while the button stops loading.
        activity.fbNext.loadingButton.performClick();
        assertEquals("Unauthorized", awaitDialogMessage(activity));
        assertFalse(activity.fbNext.loadingButton.loading);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registeredVehicleSearchFiltersItsListAndReturnsThePick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVehicleActivity.class);
        // resolveActivity returns null for a screen the manifest does not declare, so this proves
        // the vehicle search is registered.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // Vehicles go in as a Parcelable list under "VEHICLE_list", while branches and routes
        // arrive as Serializable extras.
        intent.putParcelableArrayListExtra("VEHICLE_list", new ArrayList<>(Arrays.asList(new VehicleModel("Van 12"), new VehicleModel("Truck 7"))));
        // "tRUCK" in mixed case leaves only "Truck 7", and the pick comes back under
        // "selected_vehicle".
        Intent result = pick(Robolectric.buildActivity(SearchVehicleActivity.class, intent).setup().get(), "tRUCK");
        assertEquals("Truck 7", ((VehicleModel) result.getParcelableExtra("selected_vehicle")).getName());
    }
}
