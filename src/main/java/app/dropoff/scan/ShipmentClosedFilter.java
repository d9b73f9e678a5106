/*
 * Guava predicate that keeps shipments whose closed flag equals the given value. With false it
 * selects shipments still to scan, and with true the scanned ones. A null item never matches.
 */
package app.dropoff.scan;

import com.google.common.base.Predicate;

import net.galtaro.runnerapp.model.ShipmentModel;

public class ShipmentClosedFilter implements Predicate {
    public final boolean closed;

    public ShipmentClosedFilter(DropOffScanActivity screen, boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean apply(Object o) {
        ShipmentModel shipment = (ShipmentModel) o;
        return shipment != null && shipment.isClosed() == this.closed;
    }
}
