/*
 * Guava predicate singleton accepting only non-null shipments whose type id equals the return
 * type's id.
 */
package app.shipment.filter;

import com.google.common.base.Predicate;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.ShipmentType;

public final class ReturnShipmentFilter implements Predicate {
  public static final ReturnShipmentFilter INSTANCE = new ReturnShipmentFilter();

  @Override
  public final boolean apply(Object it) {
    // A non-ShipmentModel argument throws ClassCastException here.
    ShipmentModel shipment = (ShipmentModel) it;
    return shipment != null && shipment.getTypeId() == ShipmentType.RETURN.getTypeId();
  }
}
