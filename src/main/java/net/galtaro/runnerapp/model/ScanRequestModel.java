/*
 * Wraps a list of per-shipment scan statuses as one request. The list is kept as passed, so later
 * changes to it are visible here.
 */
package net.galtaro.runnerapp.model;

import java.util.ArrayList;

public class ScanRequestModel  {
    private ArrayList<ShipmentRequestModel> shipmentsScanStatuses;

    public ScanRequestModel(ArrayList<ShipmentRequestModel> shipmentsScanStatuses) {
        this.shipmentsScanStatuses = shipmentsScanStatuses;
    }

    public ArrayList<ShipmentRequestModel> getShipmentsScanStatuses() {
        return shipmentsScanStatuses;
    }
}
