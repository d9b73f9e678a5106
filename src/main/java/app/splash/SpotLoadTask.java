/*
 * Runs on a background thread once a trip has been found, reads every stored spot and chooses the
 * next screen. If any spot is already marked sorted it opens the dashboard; otherwise it opens
 * TorviRelActivity for the given trip. The query is built by hand against the Room DAO's database,
 * and each cursor row is mapped into a SpotModel column by column. The cursor and query are
 * released in the finally block even if mapping throws, and the splash activity is finished after
 * either branch.
 */
package app.splash;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
        // Room query objects are pooled, so this acquire must be paired with the release in the
        // finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from SpotModel", 0);
        // Fails on the main thread unless the database allows main-thread queries; TripObserver
        // runs this task on a background executor.
        spotDao.database.assertNotMainThread();
        // The cursor is not copied, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(spotDao.database, query, false, null);
        ArrayList<SpotModel> spots;
        try {
            // Each lookup throws if its column is missing from the table, and this happens before
            // any row is read.
            int spotUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spotUUID");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int collectAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectAmount");
            int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
            int isSortedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSorted");
            int isShipmentsClosedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShipmentsClosed");
            int deliveryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryCode");
            int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusId");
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
                // Booleans are stored as integers, and any non-zero value counts as true.
                spot.setSorted(cursor.getInt(isSortedIndex) != 0);
                spot.setShipmentsClosed(cursor.getInt(isShipmentsClosedIndex) != 0);
                spot.setDeliveryCode(cursor.getString(deliveryCodeIndex));
                spot.setStatusId(cursor.getInt(statusIdIndex));
                spots.add(spot);
            }
        } finally {
            cursor.close();
            query.release();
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
