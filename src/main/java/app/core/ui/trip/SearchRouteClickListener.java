/*
 * Opens the route search screen with the selected branch's routes as the "route_list" extra. It
 * uses request code 1013, the same code as the branch search.
 */
package app.core.ui.trip;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.RouteModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.creattrip.SearchRouteActivity;

public final class SearchRouteClickListener implements View.OnClickListener {

    public final CreateTripActivity activity;

    public SearchRouteClickListener(CreateTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Routes come from the chosen branch. Without a branch, the branch field is flagged with
        // an error and no search opens.
        if (activity.selectedBranch != null) {
            ArrayList<RouteModel> routeList = activity.selectedBranch.getRoutes();
            Intent intent = new Intent(activity, SearchRouteActivity.class);
            intent.putExtra("route_list", routeList);
            activity.startActivityForResult(intent, 1013);
        } else {
            activity.tvBranch.setError("");
        }
    }

}
