/*
 * Dialog callback for the confirm scan screen. It resumes both the hardware scanner binder and the
 * camera scanner, skipping whichever one is null. Both buttons do the same thing, so closing the
 * dialog either way restarts scanning.
 */
package app.spot.task.confirm;

import app.scan.BarcodeScannerBinder;
import app.scan.ScanController;
import app.core.widget.DialogActionListener;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public class ConfirmScannerCallback implements DialogActionListener {
    public final ConfirmSpotScanActivity activity;

    public ConfirmScannerCallback(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // Each field is read into a local once, so the null check and the resume act on the same
        // object.
        BarcodeScannerBinder scannerBinder = activity.scanner;
        if (scannerBinder != null) {
            scannerBinder.resume();
        }
        ScanController scanner = activity.cameraScanner;
        if (scanner != null) {
            scanner.resume();
        }
    }

    @Override
    public void onNegative() {
        BarcodeScannerBinder scannerBinder = activity.scanner;
        if (scannerBinder != null) {
            scannerBinder.resume();
        }
        ScanController scanner = activity.cameraScanner;
        if (scanner != null) {
            scanner.resume();
        }
    }
}
