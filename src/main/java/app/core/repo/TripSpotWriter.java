/*
 * Background task that upserts a trip's spots into the local database in one transaction.
 * TripRepository.loadTrip runs it only for trips with a non-empty spot list.
 */
package app.core.repo;

import java.util.List;

import app.spot.db.SpotDaoImpl;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.model.TripModel;

public final class TripSpotWriter implements Runnable {
    public final TripRepository repository;
    public final TripModel tripModel;

    public TripSpotWriter(TripRepository tripRepository, TripModel tripModel) {
        this.repository = tripRepository;
        this.tripModel = tripModel;
    }

    @Override
    public final void run() {
        List<SpotModel> spots = this.tripModel.getSpots();
        // Needs the concrete SpotDaoImpl to reach its database for transaction control; any other
        // DAO type throws ClassCastException.
        SpotDaoImpl spotDao = (SpotDaoImpl) this.repository.spotDao;
        // the spots are written inside a database transaction
        spotDao.database.beginTransaction();
        try {
            SpotDaoImpl.upsertSpots(spotDao, spots);
            // Only reached if upsertSpots returns normally; if it throws, endTransaction rolls
            // back every spot written in this run.
            spotDao.database.setTransactionSuccessful();
        } finally {
            spotDao.database.endTransaction();
        }
    }
}
