package net.galtaro.runnerapp.ui.creattrip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import e.b.b.a.h_2;

import app.core.ui.trip.BaseSearchActivity;

import java.util.ArrayList;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.RouteModel;

public class SearchRouteActivity extends BaseSearchActivity {

    @Override
    public void filterItems(ArrayList items, String query) {
        ArrayList filteredItems = new ArrayList<>(e.b.a.c.a.y(items, new h_2() {
            @Override
            public boolean d(Object o) {
                RouteModel routeModel = (RouteModel) o;
                return routeModel != null && !TextUtils.isEmpty(query)
                        ? routeModel.getName().toLowerCase().contains(query.toLowerCase())
                        : false;
            }
        }));
        adapter.items = filteredItems;
        // notify the adapter's observers of the new list
        adapter.a_4.b();
        adapter.a_4.b();
    }

    @Override
    public void onItemClick(View v, Object itemData, int position) {
        selectRoute((RouteModel) itemData);
    }

    public void selectRoute(RouteModel routeModel) {
        Intent intent = new Intent();
        intent.putExtra("selected_route", routeModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public ArrayList<RouteModel> getItems() {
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
