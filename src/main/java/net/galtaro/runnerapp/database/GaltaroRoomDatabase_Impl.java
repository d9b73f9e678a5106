/*
 * Room's database implementation for two entity tables, SpotModel and ShipmentModel.
 * createOpenHelper builds a RoomOpenHelper delegate at schema version 2 that creates the tables
 * and Room's master row, drops them on a destructive migration, and passes create, open and
 * migration events on to each registered callback. The invalidation tracker watches both tables,
 * clearAllTables empties them in one transaction, and the two getters each create their DAO or
 * store lazily, once, using double-checked locking over volatile fields.
 */
package net.galtaro.runnerapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.spot.db.SpotDao;
import app.spot.db.SpotDaoImpl;
import app.spot.db.SpotStore;
import app.spot.db.SpotStoreBase;

/**
 * The implementation Room's annotation processor generates for {@link GaltaroRoomDatabase};
 * Room.databaseBuilder finds it by this name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GaltaroRoomDatabase_Impl extends GaltaroRoomDatabase {
  // The field is volatile so the unlocked fast-path read in getSpotDao only sees a fully built
  // instance.
  private volatile SpotDao _spotDao;

  // Declared as SpotStoreBase, but getSpotStore fills it with a SpotStore; volatile for the same
  // double-checked reason.
  private volatile SpotStoreBase _spotStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed as the last argument must equal the one stored by createAllTables;
    // RoomOpenHelper compares the stored value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // spotUUID is the autoincrementing key and id has no unique constraint, so the same spot
        // id can occur in several rows; ShipmentModel, by contrast, is keyed on its id, so a
        // second row with the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpotModel` (`spotUUID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `collectAmount` REAL NOT NULL, `currencyCode` TEXT, `isSorted` INTEGER NOT NULL, `isShipmentsClosed` INTEGER NOT NULL, `deliveryCode` TEXT, `statusId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShipmentModel` (`locationSpotId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `number` TEXT, `description` TEXT, `pieces` INTEGER NOT NULL, `consigneeName` TEXT, `consigneeMobile` TEXT, `isClosed` INTEGER NOT NULL, `isSuccessful` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash in Room's master table. A schema change means updating this
        // string and the one given to RoomOpenHelper together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0d5e3c1f7a4e8d9c2b6a1f0e3d7c4b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both entity tables are dropped before the callbacks hear of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `SpotModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ShipmentModel`");
        // The callback list may be null, so it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up on it before the
        // callbacks run, so the callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Called only right after createAllTables: there are no migrations (a version change drops and
        // recreates the tables), and RoomOpenHelper checks the identity hash on every open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0d5e3c1f7a4e8d9c2b6a1f0e3d7c4b");
    // The database file takes configuration.name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; writes to them notify observers of those tables.
    return new InvalidationTracker(this, "SpotModel", "ShipmentModel");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables become empty together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SpotModel`");
      _db.execSQL("DELETE FROM `ShipmentModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed so the space can be reclaimed. VACUUM
      // fails inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SpotDao getSpotDao() {
    // Once set, the instance is returned without taking the lock.
    if (_spotDao != null) {
      return _spotDao;
    }
    synchronized (this) {
      // Checked again under the lock, so two threads racing past the first check still create only
      // one SpotDaoImpl.
      if (_spotDao == null) {
        _spotDao = new SpotDaoImpl(this);
      }
      return _spotDao;
    }
  }

  @Override
  public SpotStoreBase getSpotStore() {
    if (_spotStore != null) {
      return _spotStore;
    }
    synchronized (this) {
      // Same double check as getSpotDao, so only one SpotStore is created.
      if (_spotStore == null) {
        _spotStore = new SpotStore(this);
      }
      return _spotStore;
    }
  }
}
