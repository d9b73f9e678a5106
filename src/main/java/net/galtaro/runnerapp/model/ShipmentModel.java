/*
 * Serializable shipment record read from JSON through Gson names, plus a locationSpotId that has
 * no JSON name and is set locally. It is listed as a Room entity in the database class. SpotModel
 * holds lists of it and splits them by type with its filters.
 */
package net.galtaro.runnerapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShipmentModel implements Serializable
{
    @SerializedName("isSuccessful")
    private boolean isSuccessful;

    @SerializedName("isClosed")
    private boolean isClosed;

    @SerializedName("consigneeMobile")
    private String consigneeMobile;

    @SerializedName("consigneeName")
    private String consigneeName;

    @SerializedName("description")
    private String description;

    /**
     * Numeric fields are 0 and the two flags are false whenever the JSON leaves them out.
     */
    @SerializedName("pieces")
    private int pieces;

    @SerializedName("id")
    private int id;

    @SerializedName("number")
    private String number;

    @SerializedName("typeId")
    private int typeId;

    /**
     * Has no SerializedName; it is set through setLocationSpotId to link the shipment to a spot.
     */
    private int locationSpotId;

    /**
     * Sets only number and description; id, typeId, pieces and locationSpotId stay 0, and both
     * flags stay false until they are set.
     */
    public ShipmentModel(String number, String description) {
        this.number = number;
        this.description = description;
    }

    public void setLocationSpotId(int locationSpotId) {
        this.locationSpotId = locationSpotId;
    }

    public int getLocationSpotId() {
        return locationSpotId;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getPieces() {
        return pieces;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPieces(int pieces) {
        this.pieces = pieces;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
