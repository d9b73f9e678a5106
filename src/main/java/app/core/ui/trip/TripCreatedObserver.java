/*
 * Runs when a trip has been created. It stops the Next button's loading and records the new trip's
 * id as the last active trip in the stored user profile. It then opens the trip screen for that
 * trip.
 */
package app.core.ui.trip;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.model.UserInfoModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class TripCreatedObserver implements Observer {

    public final CreateTripActivity activity;
    public final View view;

    public TripCreatedObserver(CreateTripActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object response) {
        activity.fbNext.loadingButton.hideLoading();

        final TripModel trip = (TripModel) response;

        SharedPreferences prefs = MainApplication.instance.getAppPreferences();
        UserInfoStorage prefStore = new UserInfoStorage(prefs);
        // The profile is read, changed and written back whole under "user_info". This is the key
        // UserInfoStorage reads, so later reads of the last active trip return this id.
        UserInfoModel userInfo = prefStore.getUserInfo();
        userInfo.setLastActiveTripId(trip.getId());
        String userInfoJson = new Gson().toJson(userInfo);
        prefs.edit().putString("user_info", userInfoJson).apply();

        // The intent is built from the clicked view's context and carries the created trip.
        activity.startActivity(TorviRelActivity.createIntent(view.getContext(), trip));
    }

}
