/*
 * Covers a first start with no saved login: the splash must open LoginActivity after about two
 * seconds, and the login form must refuse an empty courier id.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.textfield.TextInputEditText;

import app.core.api.ApiClient;

import java.time.Duration;

import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class StartTest extends AppTestCase {

    @Test
    public void withoutTokenSplashLeadsToLoginAfterTwoSeconds() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waiting 1900 ms and then 200 ms more brackets the delay: nothing has started at 1.9 s,
        // and login has started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextWithEmptyCourierIdMarksTheFieldAndSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextInputEditText courierId = activity.findViewById(R.id.etCourierId);
        activity.findViewById(R.id.btnLoading).performClick();
        assertEquals(activity.getString(R.string.please_enter_id), courierId.getError().toString());
        // The static ApiClient.instance is expected to stay null, which the test takes as proof
        // that no request was sent.
        assertNull(ApiClient.instance);
    }
}
