/*
 * View model for the splash screen that holds nothing but the application reference.
 */
package app.splash;

import android.app.Application;

public class SplashViewModel extends androidx.lifecycle.AndroidViewModel {

    public SplashViewModel(Application app) {
        super(app);
    }
}
