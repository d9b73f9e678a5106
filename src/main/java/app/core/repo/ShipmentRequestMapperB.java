package app.core.repo;

import e.b.b.a.c_2;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentRequestModel;

public class ShipmentRequestMapperB implements c_2 {
    @Override
    public Object d(Object o) {
        ShipmentModel shipmentModel = (ShipmentModel) o;
        return new ShipmentRequestModel(shipmentModel.getId(), shipmentModel.isClosed());
    }

    public ShipmentRequestMapperB(ShipmentRepository shipmentRepository) {
    }
}
