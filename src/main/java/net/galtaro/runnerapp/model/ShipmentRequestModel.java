/*
 * One shipment's id and scanned flag, in the shape the block comment shows. Both values are fixed
 * at construction.
 */
package net.galtaro.runnerapp.model;

public class ShipmentRequestModel {
    /*
      {
            "shipmentId": 0,
            "isScanned": true
            }
    */


    private int shipmentId;
    private boolean isScanned;

    public ShipmentRequestModel(int shipmentId, boolean isScanned) {
        this.shipmentId = shipmentId;
        this.isScanned = isScanned;
    }

    public int getShipmentId() {
        return shipmentId;
    }

    public boolean isScanned() {
        return isScanned;
    }
}
