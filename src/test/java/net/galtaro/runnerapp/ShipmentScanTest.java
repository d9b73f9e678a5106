/*
 * Tests the drop-off and return scanning screens for courier 1002's trip. loginSpot logs in and
 * picks one spot of the loaded trip. scanning opens the task's confirmation screen with that
 * spot's shipments and follows its button to the matching scanning screen. scan feeds a decoded
 * barcode through ScanCallback as the camera would, and answer clicks a button of the open message
 * dialog. The tests check the remaining and visited counts, the dialogs for unknown numbers and
 * unscanned shipments, and where the footer button leads. Some then read the reloaded trip from
 * TripRepository.
 */
package net.galtaro.runnerapp;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.repo.TripRepository;
import app.core.widget.MessageDialogFragment;
import app.core.widget.list.ShipmentScanAdapter;
import app.dropoff.scan.DropOffScanActivity;
import app.scan.ScanCallback;
import app.scan.ScanController;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.time.Duration;
import java.util.ArrayList;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffConfirmationActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffShipmentScanningActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnConfirmationActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnShipmentsScanningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** On a phone's screen: Robolectric's default (470dp high) leaves the shipment list no room under the camera. */
@Config(qualifiers = "h640dp")
public class ShipmentScanTest extends AppTestCase {

    /** Logs in as courier 1002 and returns the spot of trip 5001 at the index, as the app loaded it. */
    static SpotModel loginSpot(int index) {
        // login does not wait, so awaitStarted supplies the intent of the next screen, and its
        // "trip_model" extra holds the trip with its spots. The tests here use the indexes 0, 1
        // and 2.
        LoginTest.login("1002", "sara1002");
        return ((TripModel) awaitStarted().getSerializableExtra("trip_model")).getSpots().get(index);
    }

    /** The camera's decoder read the text: it hands the result to the screen's callback, as its thread does. */
    static void scan(ScanController camera, String text) {
        // The provider gives every data source an empty MediaInfo, so any sound the screen loads
        // is accepted by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the beep plays
        // Only the text and the CODE_128 format are filled in: raw bytes, result points and the
        // source image are all null.
        new ScanCallback(camera).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null));
        // Anything the callback posted to the main looper, including delays up to two seconds, has
        // run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void answer(FragmentActivity activity, boolean yes) {
        // A missing dialog gives null here, and the click then throws, so the caller must be sure
        // a dialog is showing.
        MessageDialogFragment dialog = (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog");
        (yes ? dialog.positiveButton : dialog.negativeButton).performClick();
        // Runs whatever the click posted, so the dialog's result is applied before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the task's confirmation screen as the spot's task sheet does, checks its count, and goes on to scanning. */
    static DropOffScanActivity scanning(Class<? extends Activity> confirmation, SpotModel spot, ArrayList<ShipmentModel> shipments) {
        // The camera permission is granted before any screen is built, so the scanning screen
        // finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), confirmation)
                .putExtra("shipment_list", shipments).putExtra("spot_model", spot);
        Activity screen = Robolectric.buildActivity(confirmation, intent).setup().get();
        // The confirmation screen must show the size of the list it was given, for example "1" for
        // a spot with one drop-off shipment.
        assertEquals(String.valueOf(shipments.size()), ((TextView) screen.findViewById(R.id.tvShipmentNumber)).getText().toString());
        screen.findViewById(R.id.btnLoading).performClick();
        Intent next = awaitStarted();
        // DropOffConfirmationActivity leads to DropOffShipmentScanningActivity, and any other
        // confirmation, here ReturnConfirmationActivity, leads to ReturnShipmentsScanningActivity.
        // Both are DropOffScanActivity, so the tests can treat them alike.
        Class<? extends DropOffScanActivity> scanning = confirmation == DropOffConfirmationActivity.class
                ? DropOffShipmentScanningActivity.class : ReturnShipmentsScanningActivity.class;
        // Built from the intent the confirmation started, so the scanning screen gets the extras
        // that the confirmation passed on.
        return Robolectric.buildActivity(scanning, next).setup().get();
    }

    static String counts(DropOffScanActivity screen) {
        // Remaining, then visited: a list of one shipment reads "1 0" before it is scanned and "0
        // 1" after.
        return screen.remainVisitedView.remainNumberView.getText() + " " + screen.remainVisitedView.visitedNumberView.getText();
    }

    @Test
    public void droppedOffShipmentsLeadToConfirmingTheSpot() {
        SpotModel spot = loginSpot(1);
        DropOffScanActivity screen = scanning(DropOffConfirmationActivity.class, spot, spot.getDropOffShipments());
        assertEquals("Deliver", screen.toolbar.toolbar.getTitle().toString());
        assertEquals(screen.getString(R.string.scan_the_shipments), screen.instructionTitleView.getText().toString());
        assertEquals("1 0", counts(screen));

        // the camera stops with the screen and scans again when it comes back
        getInstrumentation().callActivityOnPause(screen);
        // While the screen is paused a scan must change nothing, so the counts stay "1 0". After
        // resume the same number moves the shipment to visited.
        scan(screen.scanner, "SH-110201");
        assertEquals("1 0", counts(screen));
        getInstrumentation().callActivityOnResume(screen);
        scan(screen.scanner, "SH-110201");
        assertEquals("0 1", counts(screen));
        // The first row of the list must show the scanned number with its tick visible.
        ShipmentScanAdapter.ShipmentHolder row = (ShipmentScanAdapter.ShipmentHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("SH-110201", row.number.getText().toString());
        assertEquals(View.VISIBLE, row.tickIcon.getVisibility());

        // The confirm screen must receive the same spot, 7002, the one at index 1 of the loaded
        // trip.
        screen.footerButton.loadingButton.performClick();
        Intent next = awaitStarted();
        assertEquals(ConfirmSpotScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7002, ((SpotModel) next.getSerializableExtra("spot_model")).getId());
    }

    @Test
    public void returnedShipmentsLeadBackToTheDashboard() {
        SpotModel spot = loginSpot(2);
        DropOffScanActivity screen = scanning(ReturnConfirmationActivity.class, spot, spot.getReturnShipments());
        assertEquals("Return", screen.toolbar.toolbar.getTitle().toString());
        assertEquals(screen.getString(R.string.return_instruction_title), screen.instructionTitleView.getText().toString());

        scan(screen.scanner, "SH-110302");
        assertEquals("0 1", counts(screen));
        screen.footerButton.loadingButton.performClick();
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // After the return, the repository's trip must be reloaded: the spot is pending, its
        // return shipment is successful, and its shipments are not all closed.
        SpotModel reloaded = TripRepository.getInstance().trips.getValue().getSpots().get(2);
        assertEquals(SpotModel.PENDING_STATUS, reloaded.getStatusId());
        assertTrue(reloaded.getReturnShipments().get(0).isSuccessful());
        assertFalse(reloaded.isShipmentsClosed());
    }

    @Test
    public void unknownNumberIsAlertedAndUnscannedShipmentsAreAskedAbout() {
        SpotModel spot = loginSpot(0);
        DropOffScanActivity dropOff = scanning(DropOffConfirmationActivity.class, spot, spot.getDropOffShipments());
        // An unknown number opens the shipment_not_found dialog. While that dialog is open, a
        // known number does not count ("1 0"), and only after the dialog is answered does the same
        // scan move it to visited.
        scan(dropOff.scanner, "SH-999999");
        assertEquals(dropOff.getString(R.string.shipment_not_found), awaitDialogMessage(dropOff));
        scan(dropOff.scanner, "SH-110101");
        assertEquals("1 0", counts(dropOff));
        answer(dropOff, true);
        scan(dropOff.scanner, "SH-110101");
        assertEquals("0 1", counts(dropOff));

        // The return list of the same spot is left unscanned, so pressing the footer asks about
        // missing shipments.
        DropOffScanActivity returns = scanning(ReturnConfirmationActivity.class, spot, spot.getReturnShipments());
        returns.footerButton.loadingButton.performClick();
        assertEquals(returns.getString(R.string.missing_shipments_alert_dialog), awaitDialogMessage(returns));
        // Answering no keeps the courier on the screen with no activity started, and pressing the
        // footer again opens the dialog anew.
        answer(returns, false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        returns.footerButton.loadingButton.performClick();
        awaitDialogMessage(returns);
        answer(returns, true);
        assertFalse(returns.scanner.resumed); // "yes" is not also taken as "no"
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Answering yes to unscanned returns closes the shipment as unsuccessful.
        ShipmentModel returned = TripRepository.getInstance().trips.getValue().getSpots().get(0).getReturnShipments().get(0);
        assertTrue(returned.isClosed());
        assertFalse(returned.isSuccessful());
    }
}
