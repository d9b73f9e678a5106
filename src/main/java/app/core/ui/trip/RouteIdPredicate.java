package app.core.ui.trip;

import net.galtaro.runnerapp.model.RouteModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;

public class RouteIdPredicate implements e.b.b.a.h_2 {

    public final RouteModel route;

    public RouteIdPredicate(CreateTripActivity activity, RouteModel route) {
        this.route = route;
    }

    @Override
    public boolean d(Object item) {
        RouteModel spot = (RouteModel) item;
        return (spot != null && spot.getId() == route.getId());
    }

}
