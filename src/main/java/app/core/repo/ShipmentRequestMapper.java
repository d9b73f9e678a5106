/*
 * Guava Function that turns a ShipmentModel into a ShipmentRequestModel carrying only its id and
 * closed flag.
 */
package app.core.repo;

import com.google.common.base.Function;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentRequestModel;

public class ShipmentRequestMapper implements Function {
    @Override
    public Object apply(Object o) {
        // Any input that is not a ShipmentModel throws ClassCastException here.
        ShipmentModel shipmentModel = (ShipmentModel) o;
        return new ShipmentRequestModel(shipmentModel.getId(), shipmentModel.isClosed());
    }

    public ShipmentRequestMapper(ShipmentRepository shipmentRepository) {
    }
}
