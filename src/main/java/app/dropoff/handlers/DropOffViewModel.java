package app.dropoff.handlers;

import android.app.Application;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;

public class DropOffViewModel extends d.p.a {
  public UserInfoStorage repository;

  public DropOffViewModel(Application application) {
    super(application);

    repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());
  }
}
