/*
 * Serializable trip stop filled from JSON through Gson names, with a local address, a sort flag
 * and a spotUUID. It owns the stop's shipment list and splits it into collection, drop-off and
 * return subsets using Guava's filtered view and shared filter instances. It is also registered as
 * a Room entity.
 */
package net.galtaro.runnerapp.model;

import com.google.common.collect.Collections2;
import com.google.gson.annotations.SerializedName;

import app.shipment.filter.CollectionShipmentFilter;
import app.shipment.filter.DropOffShipmentFilter;
import app.shipment.filter.ReturnShipmentFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpotModel  implements Serializable {
    /**
     * Values meant for statusId; the class itself never checks statusId against them.
     */
    public static final int NEW_STATUS = 1;
    public static final int PENDING_STATUS = 2;
    public static final int CLOSED_STATUS = 3;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("locationId")
    private int locationId;


    @SerializedName("statusId")
    private int statusId;

    @SerializedName("isShipmentsClosed")
    private boolean isShipmentsClosed;

    /**
     * Amount to collect, stored as a double together with a separate currency code; it is 0 when
     * the JSON leaves it out.
     */
    @SerializedName("collectAmount")
    private double collectAmount;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("deliveryCode")
    private String deliveryCode;

    /**
     * Null unless the JSON or setShipments supplies it. The three filter methods below pass it
     * directly to Collections2.filter, which throws NullPointerException on a null collection.
     */
    @SerializedName("shipments")
    private List<ShipmentModel> shipments ;

    /**
     * address, isSorted and spotUUID have no SerializedName and are set locally through their
     * setters.
     */
    private String address;
    private boolean isSorted;

    /**
     * Sets only name and address; shipments stays null until it is set.
     */
    public SpotModel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    private int spotUUID;

    public boolean isShipmentsClosed() {
        return isShipmentsClosed;
    }

    public int getId() {
        return id;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<ShipmentModel> getShipments() {
        return shipments;
    }

    public int getSpotUUID() {
        return spotUUID;
    }

    public double getCollectAmount() {
        return collectAmount;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setShipmentsClosed(boolean shipmentsClosed) {
        isShipmentsClosed = shipmentsClosed;
    }

    public void setSorted(boolean sorted) {
        isSorted = sorted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setCollectAmount(double collectAmount) {
        this.collectAmount = collectAmount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public void setShipments(List<ShipmentModel> shipments) {
        this.shipments = shipments;
    }

    public void setSpotUUID(int spotUUID) {
        this.spotUUID = spotUUID;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public boolean isSorted() {
        return isSorted;
    }

    /**
     * Collections2.filter returns a live view. Copying it into a new ArrayList takes a snapshot,
     * so later changes to shipments do not alter the result and adding or removing in the result
     * does not affect shipments. The elements are the same ShipmentModel objects, so edits to them
     * show in both lists.
     */
    public  ArrayList<ShipmentModel> getCollectMoneyShipment() {
       return new ArrayList<>(Collections2.filter(this.shipments, CollectionShipmentFilter.INSTANCE));
    }

    /**
     * Same snapshot pattern, using the drop-off filter; the order follows the shipments list.
     */
    public  ArrayList<ShipmentModel> getDropOffShipments() {
        return new ArrayList<>(Collections2.filter(this.shipments, DropOffShipmentFilter.INSTANCE));
    }

    /**
     * Same snapshot pattern, using the return filter.
     */
    public  ArrayList<ShipmentModel> getReturnShipments() {
        return new ArrayList<>(Collections2.filter(this.shipments, ReturnShipmentFilter.INSTANCE));
    }

}
