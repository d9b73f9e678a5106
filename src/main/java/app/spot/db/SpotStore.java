package app.spot.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete subclass of SpotStoreBase built from a RoomDatabase.
 */
public final class SpotStore extends SpotStoreBase {

    public SpotStore(RoomDatabase db) {
        // Lock flags that are created but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

}
