/*
 * Receives camera scan results and passes the decoded text of each one to markShipmentScanned.
 * Values that are not BarcodeResult instances fail the cast.
 */
package app.dropoff.scan;

import androidx.lifecycle.Observer;

import com.journeyapps.barcodescanner.BarcodeResult;

public class DropOffScanObserver implements Observer {
    public final DropOffScanActivity screen;

    public DropOffScanObserver(DropOffScanActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Object o) {
        BarcodeResult result = (BarcodeResult) o;
        DropOffScanActivity.markShipmentScanned(this.screen, result.getText());
    }
}
