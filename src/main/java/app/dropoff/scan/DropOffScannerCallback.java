/*
 * Dialog callback for the shipment-not-found alert. Either button resumes whichever scanner the
 * screen created, since markShipmentScanned paused them before showing the alert.
 */
package app.dropoff.scan;

import app.core.widget.DialogActionListener;

public class DropOffScannerCallback implements DialogActionListener {
    public final DropOffScanActivity screen;

    public DropOffScannerCallback(DropOffScanActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onPositive() {
        this.screen.resumeScanners();
    }

    @Override
    public void onNegative() {
        this.screen.resumeScanners();
    }
}
