/*
 * Receives text from the hardware scanner's message stream and passes each message as a barcode to
 * markShipmentScanned. Any value that is not a String fails the cast.
 */
package app.dropoff.scan;

import androidx.lifecycle.Observer;

public class DropOffMessageObserver implements Observer {
    public final DropOffScanActivity screen;

    public DropOffMessageObserver(DropOffScanActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(Object o) {
        String msg = (String) o;
        DropOffScanActivity.markShipmentScanned(this.screen, msg);
    }
}
