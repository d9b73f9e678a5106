/*
 * Replaces the whole stored spot list with the given list in one database transaction.
 */
package app.core.repo;

import java.util.List;

import app.spot.db.SpotDaoImpl;

public final class SpotListWriter implements Runnable {
    public final TripRepository repository;
    public final List list;

    public SpotListWriter(TripRepository tripRepository, List list) {
        this.repository = tripRepository;
        this.list = list;
    }

    @Override
    public final void run() {
        SpotDaoImpl spotDao = (SpotDaoImpl) this.repository.spotDao;
        // the list is written inside a database transaction
        spotDao.database.beginTransaction();
        try {
            // Deleting and inserting in one transaction means an exception during insert rolls
            // back the delete too, leaving the old spots in place.
            this.repository.spotDao.deleteAll();
            SpotDaoImpl.insertSpots(spotDao, this.list);
            // Skipped if an exception is thrown, so endTransaction rolls back instead of
            // committing.
            spotDao.database.setTransactionSuccessful();
        } finally {
            spotDao.database.endTransaction();
        }
    }
}
