/*
 * Room database with spot and shipment tables. It is built lazily, once per process, as a
 * singleton and exposes two spot data accessors.
 */
package net.galtaro.runnerapp.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.spot.db.SpotDao;
import app.spot.db.SpotStoreBase;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

/**
 * Schema version 2 with schema export turned off; together with fallbackToDestructiveMigration
 * below, a version change drops and recreates the tables instead of migrating their data.
 */
@Database(entities = {SpotModel.class, ShipmentModel.class}, version = 2,exportSchema = false)
public abstract class GaltaroRoomDatabase extends RoomDatabase {

    // volatile, so any thread that sees it as non-null also sees the fully built database.
    public static volatile GaltaroRoomDatabase INSTANCE;


    public abstract SpotDao getSpotDao();



    public static GaltaroRoomDatabase getInstance(final Context context) {



        // Double-checked locking: the outer check skips the lock once the database exists, and the
        // inner check stops two threads from each building one.
        if (INSTANCE == null) {
            synchronized (GaltaroRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the database never holds on to the caller's
                    // activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            GaltaroRoomDatabase.class, "galtaro_database").fallbackToDestructiveMigration()
                            .build();
                }
            }
        }

        return INSTANCE;
    }


    public abstract SpotStoreBase getSpotStore();

}
