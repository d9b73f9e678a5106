/*
 * A Guava predicate that matches a RouteModel whose id equals the id of the route given at
 * construction. A null item never matches.
 */
package app.core.ui.trip;

import net.galtaro.runnerapp.model.RouteModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;

public class RouteIdPredicate implements com.google.common.base.Predicate {

    public final RouteModel route;

    public RouteIdPredicate(CreateTripActivity activity, RouteModel route) {
        this.route = route;
    }

    @Override
    public boolean apply(Object item) {
        RouteModel routeModel = (RouteModel) item;
        return (routeModel != null && routeModel.getId() == route.getId());
    }

}
