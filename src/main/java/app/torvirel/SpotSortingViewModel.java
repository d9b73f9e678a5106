/*
 * View model that holds nothing beyond the application reference it is constructed with.
 */
package app.torvirel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SpotSortingViewModel extends AndroidViewModel {

    public SpotSortingViewModel(Application app) {
        super(app);
    }
}
