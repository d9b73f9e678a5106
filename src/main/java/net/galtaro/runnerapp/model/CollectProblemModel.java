/*
 * A collection problem read by Gson from the API's JSON: its code and its description.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectProblemModel implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
