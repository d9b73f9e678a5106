package app.spot.db;

/**
 * Abstract data access object for SpotModel entries.
 */
public abstract class SpotDao {

    /**
     * Delete all SpotModels.
     */
    public abstract void deleteAll();

}
