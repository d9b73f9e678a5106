/*
 * Robolectric tests of the collect-money task, run against the courier API server that AppTestCase
 * resets before each test. openCollect logs in, takes the trip from the intent of the first
 * started screen, and opens CollectMoneyActivity on one of its spots. reportProblem answers "No"
 * and picks a row from the problem list. serverCollection asks the server directly for the spot's
 * collection shipment, so each test checks what the app actually sent rather than what it shows.
 * The tests cover paying, a reported problem, and the "other" problem whose details are checked
 * first locally and then by the server.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.core.api.ApiClient;
import app.core.api.service.TripService;

import java.io.IOException;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CollectMoneyTest extends AppTestCase {

    /** Courier 1002 logs in; the collect screen opens on the spot as the trip from the server has it. */
    static CollectMoneyActivity openCollect(int spotId) {
        // Logging in starts the next screen with the trip under "trip_model"; awaitStarted takes
        // that intent, so it is not seen by later waits.
        LoginTest.login("1002", "sara1002");
        TripModel trip = (TripModel) awaitStarted().getSerializableExtra("trip_model");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectMoneyActivity.class);
        // spot returns null for an id that is not in the trip, and null is then put as the extra.
        intent.putExtra("spot_model", spot(trip, spotId));
        return Robolectric.buildActivity(CollectMoneyActivity.class, intent).setup().get();
    }

    /** "No": the problem list, loaded from the server (its progress shown until then), and the problem picked. */
    static Intent reportProblem(CollectMoneyActivity collect, int row) {
        collect.noButton.performClick();
        ReportCollectProblemActivity report;
        // Without holding the server's monitor, the list could arrive before the progress bar is
        // checked, and that assertion would race the reply.
        synchronized (server) { // the server answers only after this
            report = Robolectric.buildActivity(ReportCollectProblemActivity.class, awaitStarted()).setup().get();
            assertTrue(report.progressBar.isShown());
        }
        // Three rows come from the server's data; the progress bar must be gone once they are
        // shown.
        await(() -> report.problemList.getChildCount() == 3);
        assertEquals(View.GONE, report.progressBar.getVisibility());
        report.problemList.getChildAt(row).performClick();
        // Returns the intent of the screen the chosen row starts: in these tests, the dashboard
        // for row 0 and the details screen for row 2.
        return awaitStarted();
    }

    /**
     * Linear search by spot id; returns null when no spot matches.
     */
    static SpotModel spot(TripModel trip, int spotId) {
        for (SpotModel spot : trip.getSpots()) {
            if (spot.getId() == spotId) {
                return spot;
            }
        }
        return null;
    }

    /** The spot's collection shipment as the server has it. */
    static ShipmentModel serverCollection(int spotId) throws IOException {
        // Calls the server synchronously with execute for trip 5001, bypassing the app's
        // repositories; get(0) requires the spot to have at least one collection shipment.
        return spot(TripService.api.getTrip(5001).execute().body(), spotId).getCollectMoneyShipment().get(0);
    }

    @Test
    public void collectingClosesTheCollectionAndGoesOn() throws IOException {
        CollectMoneyActivity activity = openCollect(7001);
        // The amount is shown with two decimals followed by the currency code from the server's
        // data.
        assertEquals("99.00 AED", activity.amountView.getText().toString());
        activity.yesButton.performClick();
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The loading dialog must be dismissed once the request has finished and the dashboard has
        // started.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        assertTrue(serverCollection(7001).isClosed());
        assertTrue(serverCollection(7001).isSuccessful());
    }

    @Test
    public void reportedProblemClosesTheCollectionUnsuccessfully() throws IOException {
        // Row 0 closes the collection directly, with no details screen in between.
        assertEquals(DashboardActivity.class.getName(), reportProblem(openCollect(7004), 0).getComponent().getClassName());
        assertTrue(serverCollection(7004).isClosed());
        assertFalse(serverCollection(7004).isSuccessful());
    }

    @Test
    public void otherProblemNeedsDetailsWhichTheServerChecksToo() throws IOException {
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class,
                reportProblem(openCollect(7001), 2)).setup().get();
        // Keeping the last call object lets the next assertion prove that an empty input sends no
        // request at all.
        Object sent = ApiClient.instance.call;
        details.submitButton.loadingButton.performClick();
        assertEquals(details.getString(R.string.please_enter_details), details.detailsInput.getError().toString());
        assertSame(sent, ApiClient.instance.call);

        // Blank text passes the local check, but the server rejects it: its message appears in the
        // dialog, the loading dialog goes away, and the collection stays open.
        details.detailsInput.setText("  ");
        details.submitButton.loadingButton.performClick();
        assertEquals("Please enter details", awaitDialogMessage(details));
        assertNull(details.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        assertFalse(serverCollection(7001).isClosed());

        // Real details close the collection, but as unsuccessful.
        details.detailsInput.setText("Paid by bank transfer");
        details.submitButton.loadingButton.performClick();
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(serverCollection(7001).isClosed());
        assertFalse(serverCollection(7001).isSuccessful());
    }
}
