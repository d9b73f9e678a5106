package app.shipment.filter;

import e.b.b.a.h_2;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentType;

public final class DropOffShipmentFilter implements h_2 {
  public static final DropOffShipmentFilter INSTANCE = new DropOffShipmentFilter();

  @Override
  public final boolean d(Object it) {
    ShipmentModel shipment = (ShipmentModel) it;
    return shipment != null && shipment.getTypeId() == ShipmentType.DROP_OFF.getTypeId();
  }
}
