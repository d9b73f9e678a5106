/*
 * Serializable profile of the signed-in user read through Gson names: codes, names, branch, ids
 * and the last active trip id. Only lastActiveTripId has a setter, so it is the one value code can
 * change after parsing.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoModel implements Serializable
{
    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("branchName")
    private String branchName;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("arName")
    private String arName;

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("id")
    private int id;

    /**
     * 0 when the JSON leaves it out, so this field alone cannot tell a missing trip apart from a
     * trip whose id is 0.
     */
    @SerializedName("lastActiveTripId")
    private int lastActiveTripId;

    public int getLastActiveTripId() {
        return lastActiveTripId;
    }

    public void setLastActiveTripId(int lastActiveTripId) {
        this.lastActiveTripId = lastActiveTripId;
    }

    public String getArName() {
        return arName;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }
}
