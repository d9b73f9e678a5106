package app.core.widget.list;

import e.b.b.a.h_2;

import net.galtaro.runnerapp.model.ShipmentModel;

public class ShipmentNumberFilter implements h_2 {
    
    public final String number;
    
    public ShipmentNumberFilter(ShipmentScanAdapter adapter, String number) {
        this.number = number;
    }
    
    @Override
    public boolean d(Object item) {
        ShipmentModel shipment = (ShipmentModel) item;
        if(shipment == null) return false;
        return shipment.getNumber().equals(number);
    }
}
