package app.torvirel;

import android.app.Application;

public class TorviRelViewModel extends d.p.a {

    public TorviRelViewModel(Application app) {
        super(app);
    }
}
