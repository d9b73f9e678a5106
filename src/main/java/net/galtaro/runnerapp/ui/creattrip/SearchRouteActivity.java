/*
 * Lists the routes passed in by the caller, narrows them by name as the user types, and returns
 * the tapped route. BaseSearchActivity provides the screen and adapter; the overridden methods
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
import net.galtaro.runnerapp.model.RouteModel;

public class SearchRouteActivity extends BaseSearchActivity {

    @Override
    public void filterItems(ArrayList items, String query) {
        ArrayList filteredItems = new ArrayList<>(Collections2.filter(items, new Predicate() {
            @Override
            public boolean apply(Object o) {
                RouteModel routeModel = (RouteModel) o;
                return routeModel != null && !TextUtils.isEmpty(query)
                        ? routeModel.getName().toLowerCase().contains(query.toLowerCase())
                        : false;
            }
        }));
        // The filtered items are copied out of the Collections2 view into a new list that replaces
        // the adapter's items, so the input list stays as it was.
        adapter.items = filteredItems;
        // notify the adapter's observers of the new list
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, Object itemData, int position) {
        selectRoute((RouteModel) itemData);
    }

    /**
     * Returns the route under "selected_route" with RESULT_OK and closes; CreateTripActivity reads
     * that same key.
     */
    public void selectRoute(RouteModel routeModel) {
        Intent intent = new Intent();
        intent.putExtra("selected_route", routeModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public ArrayList<RouteModel> getItems() {
        // Expects a serializable list under "route_list"; without it an empty list is shown.
        if (getIntent() != null && getIntent().hasExtra("route_list")) {
            return (ArrayList) getIntent().getSerializableExtra("route_list");
        }
        return new ArrayList<>();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.select_route);
    }
}
