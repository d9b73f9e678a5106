/*
 * Tests the login flow under Robolectric, as the app sees it after the courier presses next. login
 * builds LoginActivity, fills the courier id and password fields and clicks the loading button,
 * and each test then reads the activity that was started next and the state the login left behind.
 * Courier 1001 has no trip and is sent to CreateTripActivity. Courier 1002 has an active trip and
 * is sent to TorviRelActivity, with the trip in the "trip_model" extra. reopen replays the splash
 * screen to see which screen that state leads to.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import app.core.repo.BranchRepository;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * Returns as soon as the click is made and does not wait for the answer, so callers wait for
     * the outcome themselves through awaitStarted or awaitDialogMessage.
     */
    static LoginActivity login(String courierId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.courierIdInput.setText(courierId);
        activity.passwordInput.setText(password);
        activity.nextButton.loadingButton.performClick();
        return activity;
    }

    /**
     * A fresh SplashScreenActivity is built on each call, so the class name it returns depends
     * only on what the earlier logins and screens stored, not on any activity still open.
     */
    static String reopen() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return awaitStarted().getComponent().getClassName();
    }

    @Test
    public void courierWithoutTripLogsInAndCreatesATrip() {
        login("1001", "omar1001");
        assertEquals(CreateTripActivity.class.getName(), awaitStarted().getComponent().getClassName());
        SharedPreferences prefs = MainApplication.instance.getAppPreferences();
        // The token is only checked to be non-empty, and the saved user info only to hold the
        // courier's name.
        assertFalse(prefs.getString("access_token", "").isEmpty());
        assertTrue(prefs.getString("user_info", "").contains("Omar"));
        // Logging in also fills the branch list, so it must already hold exactly two branches by
        // the time the next screen has started.
        assertEquals(2, BranchRepository.getInstance().branches.getValue().size());
    }

    @Test
    public void courierWithActiveTripGoesToSortingItsSpots() {
        login("1002", "sara1002");
        Intent intent = awaitStarted();
        assertEquals(TorviRelActivity.class.getName(), intent.getComponent().getClassName());
        TripModel trip = (TripModel) intent.getSerializableExtra("trip_model");
        assertEquals(5001, trip.getId());
        assertEquals(4, trip.getSpots().size());
    }

    @Test
    public void wrongPasswordStopsProgressAndShowsInvalidLogin() {
        LoginActivity activity = login("1001", "wrong");
        assertEquals(activity.getString(R.string.invalid_phone_number), awaitDialogMessage(activity));
        // The button's loading flag must be cleared after the failure, and the null from
        // getNextStartedActivity shows that no screen was opened.
        assertFalse(activity.nextButton.loadingButton.loading);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reopenedAppFollowsTheSavedLogin() {
        // Each login replaces the previous one's saved state, so the second reopen reflects
        // courier 1002 and not courier 1001.
        login("1001", "omar1001");
        awaitStarted();
        assertEquals(CreateTripActivity.class.getName(), reopen());

        login("1002", "sara1002");
        // Built from the intent that login started, so the sorting screen receives courier 1002's
        // trip in its extras.
        TorviRelActivity sorting = Robolectric.buildActivity(TorviRelActivity.class, awaitStarted()).setup().get();
        assertEquals(TorviRelActivity.class.getName(), reopen());

        // Once next is clicked on the sorting screen, the dashboard starts, and from then on a
        // reopened app also goes to the dashboard rather than back to sorting.
        sorting.nextButton.loadingButton.performClick();
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(DashboardActivity.class.getName(), reopen());
    }
}
