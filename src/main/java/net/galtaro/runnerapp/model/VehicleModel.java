/*
 * A vehicle that holds only a name and can be written to a Parcel, so it can be passed between
 * Android components.
 */
package net.galtaro.runnerapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleModel implements Parcelable {

    private String name;

    public VehicleModel(String name) {
        this.name = name;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; a field added to one method
     * must be added to the other at the same place.
     */
    protected VehicleModel(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel in) {
            return new VehicleModel(in);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };
}
