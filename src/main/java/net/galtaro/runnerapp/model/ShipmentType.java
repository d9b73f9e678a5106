/*
 * Shipment categories, each tied to a fixed numeric type id from 0 to 3.
 */
package net.galtaro.runnerapp.model;

public enum ShipmentType
{
    NONE(0),
    DROP_OFF(1),
    RETURN(2),
    COLLECTION(3);

    public int typeId;
    ShipmentType(int typeId)
    {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
