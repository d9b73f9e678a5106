/*
 * Tests scanning on a Honeywell hand-held, where barcodes come from the device's data collection
 * service instead of the on-screen barcode view. The rule marks the build as Honeywell and
 * registers the DataCollectionService object for the service's component before the app is
 * created. scan then presses the trigger, reads and releases on that object. The tests check that
 * reads reach the drop-off and confirm-spot screens, and how resumed screens claim the scanner and
 * switch who controls the trigger.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.dropoff.scan.DropOffScanActivity;
import app.scan.HoneywellScanner;

import java.util.List;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff.DropOffConfirmationActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import stub.scanner.DataCollectionService;

/**
 * On a Honeywell hand-held. The app binds the device's service when it starts, so the device is made ready before
 * Robolectric creates the app: the app is created lazily (on the first call of RuntimeEnvironment.getApplication()),
 * and this rule runs before AppTestCase's setup makes that call.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HoneywellScannerTest extends AppTestCase {

    /**
     * A new service object is made for each test and shared by the rule and the tests, and its
     * fields record what the app asked of it.
     */
    final DataCollectionService service = new DataCollectionService();

    @Rule
    public final ExternalResource device = new ExternalResource() {
        @Override
        protected void before() {
            // The Honeywell brand makes the app use the device scanner, so the barcode view stays
            // hidden in the tests below.
            ShadowBuild.setBrand("Honeywell");
            // the service is the device's, not the app's: this setting is kept by the instrumentation, made already
            new ShadowApplication().setComponentNameAndServiceForBindService(new ComponentName(
                    "com.intermec.datacollectionservice", "com.intermec.datacollectionservice.DataCollectionService"), service);
            // The static scanner instance and device are cleared so that each test's app binds
            // afresh instead of reusing the ones from the last test.
            HoneywellScanner.instance = null;
            HoneywellScanner.device = null;
        }
    };

    /** The courier presses the trigger with the barcode in front of the scan engine, then lets go. */
    void scan(String text) {
        service.trigger(true);
        service.read(text);
        service.trigger(false);
        // Idling the main looper handles the read before the asserts look at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<Boolean> engine() {
        // The three engine flags are compared as one list in the order aim, light, decode.
        return List.of(service.aim, service.light, service.decode);
    }

    @Test
    public void readMarksTheDropOffShipmentScanned() {
        SpotModel spot = ShipmentScanTest.loginSpot(1);
        DropOffScanActivity screen = ShipmentScanTest.scanning(DropOffConfirmationActivity.class, spot, spot.getDropOffShipments());
        // With the device scanner the barcode view is hidden. Reading the shipment's number moves
        // the counts from "1 0" to "0 1".
        assertEquals(View.GONE, screen.barcodeContainer.getVisibility());
        assertEquals("1 0", ShipmentScanTest.counts(screen));

        scan("SH-110201");
        assertEquals("0 1", ShipmentScanTest.counts(screen));
    }

    @Test
    public void readDeliveryCodeConfirmsTheSpot() {
        ConfirmSpotScanActivity screen = ConfirmSpotTest.open(ShipmentScanTest.loginSpot(1));
        assertEquals(View.GONE, screen.barcodeContainer.getVisibility());

        // Reading the delivery code checks the spot card and enables the done button.
        scan("DC-1012");
        assertEquals(View.VISIBLE, screen.spotCard.checkedIcon.getVisibility());
        assertTrue(screen.doneButton.loadingButton.isEnabled());
    }

    @Test
    public void resumedScreensClaimTheScannerAndScanningScreensLetTheTriggerDriveIt() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> service.claimed); // bound: the app follows the trigger and claims
        // After login only one listener is registered.
        assertEquals(1, service.listeners.size());
        // Pausing the screen releases the scanner and resuming claims it again.
        login.pause();
        assertFalse(service.claimed);
        login.resume();
        assertTrue(service.claimed);
        service.trigger(true); // no screen listens for reads
        // In autoControl, with no reading screen, the trigger leaves aim, light and decode all
        // off.
        assertEquals(List.of(false, false, false), engine());
        assertEquals("autoControl", service.properties.get("TRIG_CONTROL_MODE"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmSpotScanActivity.class)
                .putExtra("spot_model", ShipmentScanTest.loginSpot(1));
        ActivityController<ConfirmSpotScanActivity> confirm = Robolectric.buildActivity(ConfirmSpotScanActivity.class, intent).setup();
        // A scanning screen switches the trigger to clientControl and adds its own listener, so
        // the trigger turns the engine on when pressed and off when released.
        assertEquals("clientControl", service.properties.get("TRIG_CONTROL_MODE"));
        assertEquals(2, service.listeners.size());
        service.trigger(true);
        assertEquals(List.of(true, true, true), engine());
        service.trigger(false);
        assertEquals(List.of(false, false, false), engine());

        confirm.pause();
        // Pausing the scanning screen releases the claim and drops its listener, and resuming
        // restores both, so the trigger drives the engine again.
        assertFalse(service.claimed);
        assertEquals(1, service.listeners.size());
        confirm.resume();
        assertTrue(service.claimed);
        assertEquals(2, service.listeners.size());
        service.trigger(true);
        assertEquals(List.of(true, true, true), engine());
    }
}
