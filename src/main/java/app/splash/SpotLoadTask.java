package app.splash;

import android.database.Cursor;

import d.u.i_2;

import app.spot.db.SpotDaoImpl;
import app.core.repo.TripRepository;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class SpotLoadTask implements Runnable {

    public final TripModel trip;
    public final SplashScreenActivity activity;

    public SpotLoadTask(SplashScreenActivity activity, TripModel trip) {
        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public void run() {
        // Loads all stored spots straight from the database
        SpotDaoImpl spotDao = (SpotDaoImpl) TripRepository.getInstance().spotDao;
        i_2 query = i_2.D("Select * from SpotModel", 0);
        spotDao.database.b();
        Cursor cursor = d.u.o.b.a(spotDao.database, query, false, null);
        ArrayList<SpotModel> spots;
        try {
            int spotUuidIndex = d.s.v.f_2.z(cursor, "spotUUID");
            int idIndex = d.s.v.f_2.z(cursor, "id");
            int locationIdIndex = d.s.v.f_2.z(cursor, "locationId");
            int nameIndex = d.s.v.f_2.z(cursor, "name");
            int addressIndex = d.s.v.f_2.z(cursor, "address");
            int collectAmountIndex = d.s.v.f_2.z(cursor, "collectAmount");
            int currencyCodeIndex = d.s.v.f_2.z(cursor, "currencyCode");
            int isSortedIndex = d.s.v.f_2.z(cursor, "isSorted");
            int isShipmentsClosedIndex = d.s.v.f_2.z(cursor, "isShipmentsClosed");
            int deliveryCodeIndex = d.s.v.f_2.z(cursor, "deliveryCode");
            int statusIdIndex = d.s.v.f_2.z(cursor, "statusId");
            spots = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String address = cursor.getString(addressIndex);
                SpotModel spot = new SpotModel(name, address);
                spot.setSpotUUID(cursor.getInt(spotUuidIndex));
                spot.setId(cursor.getInt(idIndex));
                spot.setLocationId(cursor.getInt(locationIdIndex));
                spot.setCollectAmount(cursor.getDouble(collectAmountIndex));
                spot.setCurrencyCode(cursor.getString(currencyCodeIndex));
                spot.setSorted(cursor.getInt(isSortedIndex) != 0);
                spot.setShipmentsClosed(cursor.getInt(isShipmentsClosedIndex) != 0);
                spot.setDeliveryCode(cursor.getString(deliveryCodeIndex));
                spot.setStatusId(cursor.getInt(statusIdIndex));
                spots.add(spot);
            }
        } finally {
            cursor.close();
            query.V();
        }
        // Any sorted spot means sorting is done, so go straight to the dashboard
        boolean isSorted = false;
        for (SpotModel spot : spots) {
            if (spot.isSorted()) {
                isSorted = true;
            }
        }
        if (isSorted) {
            activity.startActivity(DashboardActivity.createIntent(activity));
        } else {
            activity.startActivity(TorviRelActivity.createIntent(activity, trip));
        }
        activity.finish();
    }
}
