/*
 * A Guava predicate that matches a shipment only when its number equals the stored number exactly.
 * A null item never matches.
 */
package app.core.widget.list;

import com.google.common.base.Predicate;

import net.galtaro.runnerapp.model.ShipmentModel;

public class ShipmentNumberFilter implements Predicate {
    
    public final String number;
    
    public ShipmentNumberFilter(ShipmentScanAdapter adapter, String number) {
        this.number = number;
    }
    
    @Override
    public boolean apply(Object item) {
        // A non-null item that is not a ShipmentModel throws ClassCastException here.
        ShipmentModel shipment = (ShipmentModel) item;
        if(shipment == null) return false;
        return shipment.getNumber().equals(number);
    }
}
