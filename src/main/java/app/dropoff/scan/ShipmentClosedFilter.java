package app.dropoff.scan;

import e.b.b.a.h_2;

import net.galtaro.runnerapp.model.ShipmentModel;

public class ShipmentClosedFilter implements h_2 {
    public final boolean closed;

    public ShipmentClosedFilter(DropOffScanActivity screen, boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean d(Object o) {
        ShipmentModel shipment = (ShipmentModel) o;
        return shipment != null && shipment.isClosed() == this.closed;
    }
}
