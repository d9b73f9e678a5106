/*
 * Picks the next login step from the user info. A last active trip id of 0 loads branches, with
 * the flag true, for LoginNoTripsObserver. Any other id loads that trip for LoginTripObserver.
 */
package app.login.handlers;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import app.core.repo.BranchRepository;
import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.UserInfoModel;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginUserInfoObserver implements Observer<UserInfoModel> {
  private final LoginActivity loginActivity;

  public LoginUserInfoObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void onChanged(UserInfoModel userInfoModel) {
    // Raw types let one observe call serve both branches, whose data and observer element types
    // differ; the pairing below keeps each source with its matching observer.
    LiveData data;
    Observer observer;

    if (userInfoModel.getLastActiveTripId() == 0) {
      data = BranchRepository.getInstance().loadBranches(true);
      observer = new LoginNoTripsObserver(loginActivity);
    } else {
      data = TripRepository.getInstance().loadTrip(userInfoModel.getLastActiveTripId());
      observer = new LoginTripObserver(loginActivity);
    }

    data.observe(loginActivity, observer);
  }
}
