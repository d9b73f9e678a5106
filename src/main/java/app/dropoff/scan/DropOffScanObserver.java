package app.dropoff.scan;

import androidx.lifecycle.Observer;

public class DropOffScanObserver implements Observer {
    public final DropOffScanActivity screen;

    public DropOffScanObserver(DropOffScanActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Object o) {
        e.d.a.b result = (e.d.a.b) o;
        DropOffScanActivity.markShipmentScanned(this.screen, result.a.a);
    }
}
