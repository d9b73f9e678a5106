/*
 * Receives camera scan results on the confirm scan screen and passes each decoded text to
 * ConfirmSpotScanActivity.checkDeliveryCode, the same check that MessageObserver uses for hardware
 * scans.
 */
package app.spot.task.confirm;

import androidx.lifecycle.Observer;

import com.journeyapps.barcodescanner.BarcodeResult;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public class ScanResultObserver implements Observer {
    public final ConfirmSpotScanActivity activity;

    public ScanResultObserver(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        BarcodeResult result = (BarcodeResult) o;
        ConfirmSpotScanActivity.checkDeliveryCode(this.activity, result.getText());
    }
}
