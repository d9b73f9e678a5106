package app.veldafen.handlers;

import android.app.Application;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;

public class ReturnViewModel extends d.p.a {
  public UserInfoStorage repository;

  public ReturnViewModel(Application application) {
    super(application);

    repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());
  }
}
