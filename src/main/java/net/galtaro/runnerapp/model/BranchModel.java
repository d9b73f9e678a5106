/*
 * A branch and its routes, read by Gson from the API's JSON; routes starts as an empty list, so a
 * reply without that field still gives a non-null list.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BranchModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("routes")
    private ArrayList<RouteModel> routes = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<RouteModel> getRoutes() {
        return routes;
    }
}
