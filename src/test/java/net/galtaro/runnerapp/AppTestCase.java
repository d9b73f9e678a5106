package net.galtaro.runnerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.core.api.ApiClient;
import app.core.repo.BranchRepository;
import app.core.repo.ShipmentRepository;
import app.core.repo.TripRepository;
import app.core.widget.MessageDialogFragment;

import java.util.function.BooleanSupplier;

import net.galtaro.runnerapp.database.GaltaroRoomDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.courier.CourierApiServer;

/** Runs the app against the stand-in courier API server, started once on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so the server outlives a single test and is started only once.
     */
    static CourierApiServer server;

    @Before
    public void startFresh() {
        if (server == null) {
            // Port 0 lets the system choose a free port, which port() reports.
            server = CourierApiServer.start(0, "stubs/stub/courier/courier-data.json");
        }
        // each Robolectric sandbox (graphics mode, qualifiers) has its own server; the property is the JVM's
        System.setProperty("runner.base_url", "http://127.0.0.1:" + server.port() + "/");
        // Clears the server's state, tokens included, so tests don't share it.
        server.reset();
        // a device has an id; the login sends it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // not closed: a trip load of the last test may still be writing to it; each test has its own files
        GaltaroRoomDatabase.INSTANCE = null;
        // Singletons are dropped so each test creates them afresh against its new base URL.
        TripRepository.instance = null;
        BranchRepository.instance = null;
        ShipmentRepository.instance = null;
        ApiClient.instance = null;
    }

    /** Lets the main looper run until the condition holds: replies arrive on OkHttp's and Room's threads. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the work posted to the main thread before each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short pause lets the background threads progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts. */
    public static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array for the
        // return below.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the app's message dialog and returns its message. */
    public static String awaitDialogMessage(FragmentActivity activity) {
        // Also waits for the message view, so reading its text below can't fail.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && ((MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog")).messageView != null);
        MessageDialogFragment dialog = (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_dialog");
        return dialog.messageView.getText().toString();
    }
}
