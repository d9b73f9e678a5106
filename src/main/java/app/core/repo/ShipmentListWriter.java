package app.core.repo;

import java.util.List;

import app.spot.db.SpotDaoImpl;

public final class ShipmentListWriter implements Runnable {
    public final TripRepository repository;
    public final List list;

    public ShipmentListWriter(TripRepository tripRepository, List list) {
        this.repository = tripRepository;
        this.list = list;
    }

    @Override
    public final void run() {
        this.repository.dao.deleteAll();
        SpotDaoImpl spotDao = (SpotDaoImpl) this.repository.dao;
        // the list is written inside a database transaction
        spotDao.db.c();
        try {
            SpotDaoImpl.insertAll(spotDao, this.list);
            spotDao.db.j();
        } finally {
            spotDao.db.f();
        }
    }
}
