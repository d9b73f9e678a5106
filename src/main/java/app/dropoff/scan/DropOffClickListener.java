/*
 * Handles the finish button on the drop-off scan screen. It first counts the shipments that are
 * not yet closed. If any remain, it pauses both scanners and asks for confirmation before handing
 * the full shipment list to the screen's onConfirmShipments. If none remain, it hands the list
 * over at once. Declining the dialog restarts scanning through resumeScanners.
 */
package app.dropoff.scan;

import android.view.View;

import app.core.widget.DialogActionListener;

import com.google.common.collect.Collections2;

import feature.common.navigation.TripNavigator;

import java.util.ArrayList;
import java.util.Collection;

import net.galtaro.runnerapp.R;

public class DropOffClickListener implements View.OnClickListener {
    public final DropOffScanActivity screen;

    public DropOffClickListener(DropOffScanActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View view) {

        // Guava's filter gives a view over the adapter items, and only its size is read here. For
        // example, 5 items with 3 closed give a size of 2, so the dialog is shown.
        Collection missingShipments = Collections2.filter(screen.shipmentAdapter.items, new ShipmentClosedFilter(screen, false));
        // Ask for confirmation while some shipments are still not scanned
        if(missingShipments.size()>0) {
            // Only one of the two scanners is created by the screen, so each is checked for null.
            // Pausing them stops new scans from arriving while the dialog is open.
            if (screen.confirmScanner != null) {
                screen.confirmScanner.pause();
            }
            if (screen.scanner != null) {
                screen.scanner.pause();
            }
            String message = screen.getString(R.string.missing_shipments_alert_dialog);
            String title = screen.getString(R.string.confirm);
            String positiveTitle = screen.getString(R.string.yes);
            String negativeTitle = screen.getString(R.string.no);

            DialogActionListener callback = new DialogActionListener() {
                @Override
                public void onPositive() {
                    // Passes a copy of every item, closed or not, so later reordering in the
                    // adapter does not change the list the screen receives.
                    DropOffClickListener.this.screen.onConfirmShipments(view, new ArrayList<>(DropOffClickListener.this.screen.shipmentAdapter.items));
                }
                @Override
                public void onNegative() {
                    DropOffClickListener.this.screen.resumeScanners();
                }
            };
            TripNavigator.showConfirmDialog(screen, message, title, positiveTitle, negativeTitle,  R.drawable.ic_wanring_dialog, callback, true);
        } else {
            this.screen.onConfirmShipments(view, new ArrayList<>(this.screen.shipmentAdapter.items));
        }

    }
}
