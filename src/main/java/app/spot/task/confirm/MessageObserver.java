/*
 * Receives text from the hardware scanner's message stream and passes each message as a code to
 * ConfirmSpotScanActivity.checkDeliveryCode. Values that are not Strings fail the cast.
 */
package app.spot.task.confirm;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.dashboard.spots.spots.confirm.ConfirmSpotScanActivity;

public class MessageObserver implements Observer {
    public final ConfirmSpotScanActivity activity;

    public MessageObserver(ConfirmSpotScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String msg = (String) o;
        ConfirmSpotScanActivity.checkDeliveryCode(this.activity, msg);
    }
}
