/*
 * Request data that pairs a problem code and comments with per-shipment scan statuses. It has only
 * a constructor and setters, with no getters.
 */
package net.galtaro.runnerapp.model;

import java.util.ArrayList;

public class CollectMoneyRequestModel{
    private String Comments;
    private String problemCode;
    private ArrayList<ShipmentRequestModel> shipmentsScanStatuses;

    /**
     * Parameters come in the order problem code, then comments. The list is stored as given, not
     * copied.
     */
    public CollectMoneyRequestModel(String problemCode,String comments,ArrayList<ShipmentRequestModel> shipmentsScanStatuses) {
        this.problemCode = problemCode;
        Comments = comments;
        this.shipmentsScanStatuses = shipmentsScanStatuses;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public void setShipmentsScanStatuses(ArrayList<ShipmentRequestModel> shipmentsScanStatuses) {
        this.shipmentsScanStatuses = shipmentsScanStatuses;
    }
}
