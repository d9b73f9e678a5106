package app.torvirel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class TorviRelViewModel extends AndroidViewModel {

    public TorviRelViewModel(Application app) {
        super(app);
    }
}
