package app.core.ui.trip;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * This class holds trip activity infos
 */
public class CreateTripViewModel extends AndroidViewModel {

    /**
     * Holds no state of its own; only the application is passed to the base class.
     */
    public CreateTripViewModel(Application application) {
        super(application);
    }

}
