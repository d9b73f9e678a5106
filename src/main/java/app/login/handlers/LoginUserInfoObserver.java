package app.login.handlers;

import androidx.lifecycle.LiveData;

import d.p.q;

import app.core.repo.BranchRepository;
import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.UserInfoModel;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginUserInfoObserver implements q<UserInfoModel> {
  private final LoginActivity loginActivity;

  public LoginUserInfoObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void a(UserInfoModel userInfoModel) {
    LiveData data;
    q observer;

    if (userInfoModel.getLastActiveTripId() == 0) {
      data = BranchRepository.getInstance().getBranches(true);
      observer = new LoginNoTripsObserver(loginActivity);
    } else {
      data = TripRepository.getInstance().getTrip(userInfoModel.getLastActiveTripId());
      observer = new LoginTripObserver(loginActivity);
    }

    data.f(loginActivity, observer);
  }
}
