/*
 * Immutable request data for creating a trip: a branch, a route code and a vehicle. Each Gson name
 * is the same as its field name.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

public class CreateTripRequestModel {

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("routeCode")
    private String routeCode;

    @SerializedName("vehicleId")
    private int vehicleId;

    /**
     * Stores the values as given; nothing checks routeCode for null.
     */
    public CreateTripRequestModel(int branchId, String routeCode, int vehicleId) {
        this.branchId = branchId;
        this.routeCode = routeCode;
        this.vehicleId = vehicleId;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public int getVehicleId() {
        return vehicleId;
    }
}
