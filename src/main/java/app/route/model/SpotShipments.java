/*
 * Holds one spot together with the list of shipments grouped under it.
 */
package app.route.model;

import java.util.List;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

public class SpotShipments {
  public SpotModel spot;
  public List<ShipmentModel> shipments;
}
