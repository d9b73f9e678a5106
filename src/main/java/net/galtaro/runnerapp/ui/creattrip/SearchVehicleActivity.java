/*
 * Lists the vehicles passed in by the caller, narrows them by name as the user types, and returns
 * the tapped vehicle. BaseSearchActivity provides the screen and adapter; the overridden methods
 * supply the items, filtering, title and result.
 */
package net.galtaro.runnerapp.ui.creattrip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import app.core.ui.trip.BaseSearchActivity;

import java.util.ArrayList;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.VehicleModel;

public class SearchVehicleActivity extends BaseSearchActivity {

    @Override
    public void filterItems(ArrayList items, String query) {
        ArrayList filteredItems = new ArrayList<>(Collections2.filter(items, new Predicate() {
            @Override
            public boolean apply(Object o) {
                VehicleModel vehicleModel = (VehicleModel) o;
                return vehicleModel != null && !TextUtils.isEmpty(query)
                        ? vehicleModel.getName().toLowerCase().contains(query.toLowerCase())
                        : false;
            }
        }));
        // The copied, filtered list replaces the adapter's items, and the list passed in stays as
        // it was.
        adapter.items = filteredItems;
        // notify the adapter's observers of the new list
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, Object itemData, int position) {
        selectVehicle((VehicleModel) itemData);
    }

    /**
     * Returns the vehicle under "selected_vehicle" with RESULT_OK, then finishes the screen.
     */
    public void selectVehicle(VehicleModel vehicleModel) {
        Intent intent = new Intent();
        intent.putExtra("selected_vehicle", vehicleModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public ArrayList<VehicleModel> getItems() {
        // Unlike the branch and route screens, this one reads a Parcelable list, and the key is
        // matched exactly as "VEHICLE_list", so callers must use that casing and a Parcelable
        // list.
        if (getIntent() != null && getIntent().hasExtra("VEHICLE_list")) {
            return getIntent().getParcelableArrayListExtra("VEHICLE_list");
        }
        return new ArrayList<>();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.select_vehicle);
    }
}
