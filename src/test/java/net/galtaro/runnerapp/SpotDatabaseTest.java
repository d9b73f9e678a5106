/*
 * Tests how a trip's spots are written to and read from the Room database. SpotListWriter first
 * stores a sorted list, TripSpotWriter then applies a loaded trip, and stored reads the spots back
 * as the dashboard does. Writes and reads all run on the same single-thread executor and are
 * awaited with get, so each finishes before the next begins. The test expects spots matched by
 * location id to keep their UUID, sort flag and order, while taking the trip's status and
 * shipments. A location that is new to the database is appended unsorted.
 */
package net.galtaro.runnerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomSQLiteQuery;

import app.core.repo.SpotListWriter;
import app.core.repo.TripRepository;
import app.core.repo.TripSpotWriter;
import app.spot.db.SpotDaoImpl;
import app.spot.db.SpotLiveDataLoader;
import app.spot.db.SpotsWithShipmentsCallable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;

import org.junit.Test;

public class SpotDatabaseTest extends AppTestCase {

    /** A spot at the location with one shipment, closed once the spot is past new. */
    static SpotModel spot(int locationId, int statusId) {
        // For example spot(311, 2) gets shipment "SH-311" with id 3110, closed because its status
        // is past 1, while spot(312, 1) gets id 3120, left open.
        ShipmentModel shipment = new ShipmentModel("SH-" + locationId, "parcel");
        shipment.setId(locationId * 10);
        shipment.setClosed(statusId > 1);
        SpotModel spot = new SpotModel("Spot " + locationId, "Street " + locationId);
        spot.setLocationId(locationId);
        spot.setStatusId(statusId);
        spot.setShipments(new ArrayList<>(Arrays.asList(shipment)));
        return spot;
    }

    /** The spots as the dashboard reads them: the query on the database's thread, then each spot given its shipments. */
    static List<SpotModel> stored(SpotDaoImpl dao, ExecutorService database) throws Exception {
        // The query runs on the database thread and is awaited. The loader is then applied on the
        // calling thread, and its value is read directly.
        return new SpotLiveDataLoader(dao).apply(database.submit(
                new SpotsWithShipmentsCallable(dao, RoomSQLiteQuery.acquire("Select * from SpotModel", 0))).get()).getValue();
    }

    @Test
    public void tripLoadUpdatesSpotsByLocationKeepingUuidAndSortAndJoinsTheirShipments() throws Exception {
        TripRepository repository = TripRepository.getInstance();
        SpotDaoImpl dao = (SpotDaoImpl) repository.spotDao;
        ExecutorService database = Executors.newSingleThreadExecutor();
        // Stored in the order 312 then 311, so the loads that follow read location 312 at index 0
        // and 311 at index 1.
        List<SpotModel> sorted = Arrays.asList(spot(312, 1), spot(311, 1));
        sorted.forEach(spot -> spot.setSorted(true));
        database.submit(new SpotListWriter(repository, sorted)).get();
        List<SpotModel> before = stored(dao, database);

        TripModel trip = new TripModel();
        // The trip lists 311 first and adds 313. The stored order must still win, so 311 stays at
        // index 1 and 313 comes last.
        trip.setSpots(Arrays.asList(spot(311, 2), spot(312, 1), spot(313, 1)));
        database.submit(new TripSpotWriter(repository, trip)).get();
        List<SpotModel> after = stored(dao, database);

        assertEquals(3, after.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(before.get(i).getLocationId(), after.get(i).getLocationId());
            assertEquals(before.get(i).getSpotUUID(), after.get(i).getSpotUUID());
            assertTrue(after.get(i).isSorted());
        }
        // Location 311 takes status 2 from the trip, along with its closed shipment 3110.
        assertEquals(2, after.get(1).getStatusId());
        assertEquals(3110, after.get(1).getShipments().get(0).getId());
        assertTrue(after.get(1).getShipments().get(0).isClosed());
        // Location 312 is written twice and must still hold one shipment, 3120, not a duplicate.
        assertEquals(1, after.get(0).getShipments().size());
        assertEquals(3120, after.get(0).getShipments().get(0).getId());
        assertEquals(313, after.get(2).getLocationId());
        assertFalse(after.get(2).isSorted());
    }
}
