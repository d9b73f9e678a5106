/*
 * Robolectric tests of the spot confirmation screen, which takes a spot under "spot_model" and
 * completes it once its delivery code is scanned. open builds the screen for a spot obtained
 * through ShipmentScanTest.loginSpot, and the tests feed codes to its camera scanner with
 * ShipmentScanTest.scan. They check when the done button becomes enabled, the navigation and
 * repository state after completing, the camera permission request, the alert for another spot's
 * code, how a server error is shown, and, by drawing pixels, that the confirmed card shows its
 * tick.
 */
package net.galtaro.runnerapp;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class ConfirmSpotTest extends AppTestCase {

    static ConfirmSpotScanActivity open(SpotModel spot) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmSpotScanActivity.class).putExtra("spot_model", spot);
        return Robolectric.buildActivity(ConfirmSpotScanActivity.class, intent).setup().get();
    }

    @Test
    public void scannedDeliveryCodeCompletesTheSpot() {
        // The camera is granted before the screen opens, so no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConfirmSpotScanActivity screen = open(ShipmentScanTest.loginSpot(1));
        assertEquals("Satwa Pharmacy", screen.spotCard.valueView.getText().toString());
        assertEquals("Al Satwa Road, Dubai", screen.spotCard.descriptionView.getText().toString());
        // The done button stays disabled until the spot's own delivery code has been scanned.
        assertFalse(screen.doneButton.loadingButton.isEnabled());

        // A scan while the screen is paused is ignored; only the scan after resuming enables the
        // button.
        getInstrumentation().callActivityOnPause(screen);
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1012");
        assertFalse(screen.doneButton.loadingButton.isEnabled());
        getInstrumentation().callActivityOnResume(screen);
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1012");
        assertEquals(View.VISIBLE, screen.spotCard.checkedIcon.getVisibility());
        assertTrue(screen.doneButton.loadingButton.isEnabled());
        screen.doneButton.loadingButton.performClick();
        Intent next = awaitStarted();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Completing a spot starts the dashboard in a cleared task, unlike the CLEAR_TOP path in
        // TripNavigator.continueTrip.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The closed status is checked in the repository's trip, not in the copy the screen was
        // given.
        assertEquals(SpotModel.CLOSED_STATUS, TripRepository.getInstance().trips.getValue().getSpots().get(1).getStatusId());
    }

    @Test
    public void cameraIsAskedForThenOtherCodeIsAlertedAndServerErrorShown() {
        // No camera permission is granted here, so the screen asks for it as soon as it opens.
        ConfirmSpotScanActivity screen = open(ShipmentScanTest.loginSpot(1));
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The request's screen must be taken off the started list here; otherwise the final check
        // that nothing was started would see it.
        awaitStarted(); // the system's permission screen, where the courier allows the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand after granting, so the screen sees the camera allowed.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});

        // Another spot's code raises the mismatch alert. While the alert is up, even the right
        // code does not enable the button; only after the alert is answered does a scan count.
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1011");
        assertEquals(screen.getString(R.string.spot_does_not_match), awaitDialogMessage(screen));
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1012");
        assertFalse(screen.doneButton.loadingButton.isEnabled());
        ShipmentScanTest.answer(screen, true);
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1012");
        assertTrue(screen.doneButton.loadingButton.isEnabled());

        // An access token the server does not know makes it answer "Unauthorized". The screen
        // shows this in its dialog, drops the loading dialog, and starts no screen.
        MainApplication.instance.getAppPreferences().edit().putString("access_token", "unknown").apply();
        screen.doneButton.loadingButton.performClick();
        assertEquals("Unauthorized", awaitDialogMessage(screen));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The confirmed spot's card turns green: its tick shows on it; the back button has a word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tickShowsOnTheConfirmedCard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConfirmSpotScanActivity screen = open(ShipmentScanTest.loginSpot(1));
        ShipmentScanTest.scan(screen.cameraScanner, "DC-1012");
        View card = screen.spotCard.cardView;
        // Native graphics mode makes this drawing real, so the bitmap holds the card's actual
        // pixels.
        Bitmap drawn = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(drawn));
        View tick = screen.spotCard.checkedIcon;
        int green = ContextCompat.getColor(screen, R.color.green_done);
        int shown = 0;
        // Counts pixels inside the tick's bounds whose summed RGB distance from the green exceeds
        // 60. For example, a pixel off by 30 in red and 40 in blue sums to 70 and counts, while
        // one off by 20 in each channel sums to 60 and does not.
        for (int x = tick.getLeft(); x < tick.getRight(); x++) {
            for (int y = tick.getTop(); y < tick.getBottom(); y++) {
                int pixel = drawn.getPixel(x, y); // off the green by more than its edges' smoothing
                shown += Math.abs(Color.red(pixel) - Color.red(green)) + Math.abs(Color.green(pixel) - Color.green(green))
                        + Math.abs(Color.blue(pixel) - Color.blue(green)) > 60 ? 1 : 0;
            }
        }
        // At least one such pixel means something other than the green, the tick, was drawn there.
        assertTrue(shown > 0);
        // The toolbar's navigation button must carry the word "Back" as its content description.
        assertEquals("Back", ((Toolbar) screen.findViewById(R.id.toolbar)).getNavigationContentDescription().toString());
    }
}
