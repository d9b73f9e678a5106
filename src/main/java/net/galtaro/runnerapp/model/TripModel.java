/*
 * Serializable trip read from JSON through Gson names: branch, route code, vehicle, id and its
 * list of spots.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripModel  implements Serializable {

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("routeCode")
    private String routeCode;

    @SerializedName("vehicleId")
    private int vehicleId;

    @SerializedName("id")
    private int id;

    /**
     * Starts as an empty list, so a trip without spots iterates as empty. setSpots replaces the
     * list without copying it.
     */
    @SerializedName("spots")
    private List<SpotModel> spots = new ArrayList<>();

    public int getBranchId() {
        return branchId;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast before using String
     * methods.
     */
    public Object getRouteCode() {
        return routeCode;
    }

    public List<SpotModel> getSpots() {
        return spots;
    }

    public int getVehicleId() {
        return vehicleId;
    }
   public void setSpots(List<SpotModel> spots) {
        this.spots = spots;
    }

     /**
      * True if at least one spot is flagged as sorted, and false for an empty list. For example,
      * flags false, true, false give true. The loop checks every spot even after it finds a match.
      */
     public boolean isSorted() {
       boolean hasSorted = false;
       for (SpotModel spot : getSpots()) {
          if (spot.isSorted())
             hasSorted = true;
       }
       return hasSorted;
     }
}
