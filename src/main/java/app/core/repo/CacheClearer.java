/*
 * Background task that deletes every stored spot through the trip repository's DAO;
 * TripRepository.clearCache runs it off the calling thread.
 */
package app.core.repo;

public final class CacheClearer implements Runnable {
    public final TripRepository repository;

    public CacheClearer(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    @Override
    public final void run() {
        this.repository.spotDao.deleteAll();
    }
}
