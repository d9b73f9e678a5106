/*
 * Reads the user profile, which is kept as a Gson JSON string under the "user_info" key of the
 * given SharedPreferences.
 */
package app.core.storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.galtaro.runnerapp.model.UserInfoModel;

public class UserInfoStorage {

    public final SharedPreferences prefs;

    public UserInfoStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public UserInfoModel getUserInfo() {
        if (prefs.contains("user_info")) {
            return new Gson().fromJson(prefs.getString("user_info", ""), UserInfoModel.class);
        }

        // Null means no profile has been saved yet, so callers must check for it before use.
        return null;
    }

}
