package app.shipment.filter;

import e.b.b.a.h_2;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentType;

public final class VeldaFenFilter implements h_2 {
  public static final VeldaFenFilter INSTANCE = new VeldaFenFilter();

  @Override
  public final boolean d(Object it) {
    ShipmentModel shipment = (ShipmentModel) it;
    return shipment != null && shipment.getTypeId() == ShipmentType.RETURN.getTypeId();
  }
}
