/*
 * Stores spots and their shipments through Room and reads shipments back grouped by location id.
 * The constructor prepares the insert, replace, update and delete statements that the static
 * upsertSpots and insertSpots methods and deleteAll reach through one instance's public fields.
 * Both write paths save the spots first, then stamp each shipment's locationSpotId with its spot's
 * locationId and bulk-insert the shipments with insertShipments, so shipments are linked by
 * location id rather than by spotUUID. loadShipmentsForSpots reads shipments back by that same key
 * into lists the caller supplies. Every write method asserts it is off the main thread and works
 * inside a Room transaction.
 */
package app.spot.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpotDaoImpl extends SpotDao {
  // Database that every statement below is built against and whose transactions the write methods
  // open; SpotsWithShipmentsCallable and NullableIntegerQuery also query through it.
  public final RoomDatabase database;

  // Insert that aborts on a constraint conflict; upsertSpots uses it for spots with no stored row
  // at their location id.
  public final EntityInsertionAdapter<SpotModel> spotInsertAdapter;

  // Insert that replaces any conflicting row; insertSpots uses it for the whole list at once.
  public final EntityInsertionAdapter<SpotModel> spotReplaceAdapter;

  // Insert-or-replace for shipments, used only by insertShipments.
  public final EntityInsertionAdapter<net.galtaro.runnerapp.model.ShipmentModel> shipmentInsertAdapter;

  // Updates a stored spot matched by spotUUID; upsertSpots uses it after copying the stored UUID
  // onto the incoming spot.
  public final EntityDeletionOrUpdateAdapter<net.galtaro.runnerapp.model.SpotModel> spotUpdateAdapter;

  // Shared, reusable DELETE statement; deleteAll acquires it and releases it around each use.
  public final SharedSQLiteStatement deleteAllStatement;

  // Only builds the adapters; their statements run when the methods below use them.
  public SpotDaoImpl(final RoomDatabase database) {
    this.database = database;

    //SpotModel

    this.spotInsertAdapter = new EntityInsertionAdapter<SpotModel>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a spotUUID of 0 as NULL instead of 0, so a model whose UUID was
        // never set does not claim key 0; OR ABORT makes a conflict on a unique or key column
        // throw and undo this statement.
        return "INSERT OR ABORT INTO `SpotModel` (`spotUUID`,`id`,`locationId`,`name`,`address`,`collectAmount`,`currencyCode`,`isSorted`,`isShipmentsClosed`,`deliveryCode`,`statusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                       final SpotModel value) {
        // Parameters are bound by position, so this order must match the column list in
        // createQuery: 1 is spotUUID and 11 is statusId.
        final int _tmp = (int) (value.getSpotUUID());
        stmt.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.bindLong(3, _tmp_2);
        // Null strings are bound as SQL NULL through bindNull rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.bindLong(11, _tmp_5);
      }
    };

    this.spotReplaceAdapter = new EntityInsertionAdapter<SpotModel>(database) {
      @Override
      public String createQuery() {
        // Same columns and binding as the insert above, but OR REPLACE removes any row that
        // conflicts on a unique or key column before inserting, so a spot sent again with a stored
        // key overwrites that row.
        return "INSERT OR REPLACE INTO `SpotModel` (`spotUUID`,`id`,`locationId`,`name`,`address`,`collectAmount`,`currencyCode`,`isSorted`,`isShipmentsClosed`,`deliveryCode`,`statusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                       final SpotModel value) {
        // This binding must stay identical to spotInsertAdapter's, because both statements share
        // one column list.
        final int _tmp = (int) (value.getSpotUUID());
        stmt.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.bindLong(3, _tmp_2);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.bindLong(11, _tmp_5);
      }
    };

    //ShipmentModel

    this.shipmentInsertAdapter = new EntityInsertionAdapter<ShipmentModel>(database) {
      @Override
      public String createQuery() {
        // No nullif here: locationSpotId and id are bound as given, and OR REPLACE overwrites any
        // shipment row that conflicts on a key.
        return "INSERT OR REPLACE INTO `ShipmentModel` (`locationSpotId`,`id`,`typeId`,`number`,`description`,`pieces`,`consigneeName`,`consigneeMobile`,`isClosed`,`isSuccessful`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                       final ShipmentModel value) {
        // Parameter 1 carries the spot's locationId, which upsertSpots and insertSpots write onto
        // each shipment before this runs.
        final int _tmp = (int) (value.getLocationSpotId());
        stmt.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getTypeId());
        stmt.bindLong(3, _tmp_2);
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumber());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final int _tmp_3 = (int) (value.getPieces());
        stmt.bindLong(6, _tmp_3);
        if (value.getConsigneeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConsigneeName());
        }
        if (value.getConsigneeMobile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConsigneeMobile());
        }
        final int _tmp_4;
        _tmp_4 = value.isClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSuccessful() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
      }
    };

    new AtomicBoolean(false);

    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every SpotModel row; ShipmentModel is not named in this statement.
        final String query = "DELETE FROM SpotModel";
        return query;
      }
    };

    this.spotUpdateAdapter = new EntityDeletionOrUpdateAdapter<net.galtaro.runnerapp.model.SpotModel>(database) {
      @Override
      public String createQuery() {
        // Twelve parameters: eleven SET values plus the spotUUID in the WHERE clause, so a spot
        // whose UUID matches no stored row updates nothing.
        return "UPDATE OR ABORT `SpotModel` SET `spotUUID` = ?,`id` = ?,`locationId` = ?,`name` = ?,`address` = ?,`collectAmount` = ?,`currencyCode` = ?,`isSorted` = ?,`isShipmentsClosed` = ?,`deliveryCode` = ?,`statusId` = ? WHERE `spotUUID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                       final SpotModel value) {
        final int _tmp = (int) (value.getSpotUUID());
        stmt.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.bindLong(3, _tmp_2);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.bindLong(11, _tmp_5);
        // Parameter 12 repeats the spotUUID for the WHERE clause, so the row is found by its own
        // UUID and setting spotUUID to the same value leaves the key unchanged.
        final int _tmp_6 = (int) (value.getSpotUUID());
        stmt.bindLong(12, _tmp_6);
      }
    };

  }

    /*
    Updates spots that already exist for their location id and inserts the others, then stores their shipments.
     */
    public static void upsertSpots(SpotDaoImpl dao, final List<SpotModel> spotModels) {
        // Each spot is handled on its own, with one lookup and one write transaction, so a failure
        // midway leaves earlier spots saved. Example: the stored row for locationId 7 has spotUUID
        // 42 and isSorted true; an incoming spot for location 7 with spotUUID 0 is given 42 and
        // true, and the update rewrites row 42 with the other incoming fields.
        for(SpotModel newSpot: spotModels) {
            int locationId = newSpot.getLocationId();
            // LIMIT 1 keeps only the first stored spot at this location id, so when several rows
            // share it only one is updated; the query comes from Room's pool and is released in
            // the finally below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpotModel WHERE locationId = ? LIMIT 1", 1);
            query.bindLong(1, locationId);
            // Room throws here when called on the main thread, unless the database was built to
            // allow main-thread queries.
            dao.database.assertNotMainThread();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            SpotModel existingSpot;
            try {
                // getColumnIndexOrThrow throws when a column is absent, so a changed table layout
                // fails here instead of reading the wrong column.
                final int spotUUIDIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spotUUID");
                final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                final int collectAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectAmount");
                final int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
                final int isSortedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSorted");
                final int isShipmentsClosedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShipmentsClosed");
                final int deliveryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryCode");
                final int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusId");
                // An empty result means no spot is stored for this location yet, and existingSpot
                // stays null so the spot is inserted.
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(nameIndex);
                    String address = cursor.getString(addressIndex);
                    existingSpot = new SpotModel(name, address);
                    existingSpot.setSpotUUID(cursor.getInt(spotUUIDIndex));
                    existingSpot.setId(cursor.getInt(idIndex));
                    existingSpot.setLocationId(cursor.getInt(locationIdIndex));
                    existingSpot.setCollectAmount(cursor.getDouble(collectAmountIndex));
                    existingSpot.setCurrencyCode(cursor.getString(currencyCodeIndex));
                    // Stored 1/0 flags become booleans, and any non-zero value reads as true.
                    existingSpot.setSorted(cursor.getInt(isSortedIndex) != 0);
                    existingSpot.setShipmentsClosed(cursor.getInt(isShipmentsClosedIndex) != 0);
                    existingSpot.setDeliveryCode(cursor.getString(deliveryCodeIndex));
                    existingSpot.setStatusId(cursor.getInt(statusIdIndex));
                } else {
                    existingSpot = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            // Only spotUUID and isSorted are carried over from the stored row; every other field
            // comes from the incoming spot, so the stored sorted flag survives a refresh.
            if(existingSpot != null)  {
                newSpot.setSpotUUID(existingSpot.getSpotUUID());
                newSpot.setSorted(existingSpot.isSorted());
                dao.database.assertNotMainThread();
                dao.database.beginTransaction();

                try {
                    // Matches the row by the spotUUID copied just above.
                    dao.spotUpdateAdapter.handle(newSpot);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
            } else {
                dao.database.assertNotMainThread();
                dao.database.beginTransaction();

                try {
                    // OR ABORT insert: a key conflict throws, the transaction ends without
                    // success, and the exception leaves the loop, skipping this spot's shipments
                    // and every later spot.
                    dao.spotInsertAdapter.insert(newSpot);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
            }
            // Shipments are keyed by the spot's locationId, the same key loadShipmentsForSpots
            // reads them back by.
            if (newSpot.getShipments() != null) {
                for (ShipmentModel shipment : newSpot.getShipments()) {
                    shipment.setLocationSpotId(newSpot.getLocationId());
                }
            }
            // A null or empty list skips insertShipments and its transaction.
            if (newSpot.getShipments() != null && !newSpot.getShipments().isEmpty()) {
                dao.insertShipments(newSpot.getShipments());
            }
        }
    }

    /*
    Inserts or replaces all spots, then stores their shipments.
     */
    public static void insertSpots(SpotDaoImpl dao, final List<SpotModel> spotModels) {

        // All spots are written in one transaction, so on an exception none of them is stored; the
        // shipments below follow in separate transactions, one for each spot that has shipments.
        dao.database.assertNotMainThread();
        dao.database.beginTransaction();
        try{
            // Replace semantics: a spot that conflicts on a key column overwrites the stored row,
            // including its isSorted flag, whereas upsertSpots keeps the stored flag.
            dao.spotReplaceAdapter.insertAndReturnIdsArray(spotModels);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();

        }

        for (SpotModel spot : spotModels) {

            // Link each shipment to the location of its spot
            if (spot.getShipments() != null) {
                for (net.galtaro.runnerapp.model.ShipmentModel shipment : spot.getShipments()) {
                    shipment.setLocationSpotId(spot.getLocationId());
                }
            }

            if (spot.getShipments() != null && !spot.getShipments().isEmpty()) {
                dao.insertShipments(spot.getShipments());
            }
        }
    }

    @Override
    public void deleteAll() {

        database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released in the finally
        // after it ends, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();

        database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }

    }

      /*
      bulk insert
       */
  public void insertShipments(final List<ShipmentModel> shipments) {
    // Inserts the whole list in one transaction, so an exception on any shipment rolls back the
    // whole list; OR REPLACE lets a shipment that is already stored be overwritten instead of
    // failing.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      this.shipmentInsertAdapter.insert(shipments);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Fills each list in the map with the shipments of its spot, querying at most 999 keys at a time
  public final void loadShipmentsForSpots(final LongSparseArray<ArrayList<ShipmentModel>> _map) {
    // Keys are location ids and values are the caller's lists, which this method fills in place;
    // an empty map does nothing.
    if (_map.size() == 0) {
      return;
    }
    // More than 999 keys are split into batches of at most 999, because each key becomes one bound
    // parameter and SQLite caps host parameters per statement (999 by default in older builds).
    // Example: 2500 keys run as 999, 999 and 502.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ShipmentModel>> _tmpInnerMap = new LongSparseArray<ArrayList<ShipmentModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so filling a batch fills the caller's
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // A full batch has exactly 999 keys, so the recursive call takes the query path below
          // instead of splitting again.
          loadShipmentsForSpots(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<ShipmentModel>>(999);
        }
      }
      // Flushes the last partial batch, for example the final 502 of 2500 keys.
      if (_tmpIndex > 0) {
        loadShipmentsForSpots(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // One placeholder per key is added, so three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `locationSpotId`,`id`,`typeId`,`number`,`description`,`pieces`,`consigneeName`,`consigneeMobile`,`isClosed`,`isSuccessful` FROM `ShipmentModel` WHERE `locationSpotId` IN (");
    final int _inputSize = _map.size();
    for (int i = 0; i < _inputSize; i++) {
      _stringBuilder.append("?");
      if (i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are 1-based, so the key at map index i is bound to parameter i + 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "locationSpotId");
      // Without a locationSpotId column no row can be matched to a list, so the lists are left as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocationSpotId = CursorUtil.getColumnIndex(_cursor, "locationSpotId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "typeId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPieces = CursorUtil.getColumnIndex(_cursor, "pieces");
      final int _cursorIndexOfConsigneeName = CursorUtil.getColumnIndex(_cursor, "consigneeName");
      final int _cursorIndexOfConsigneeMobile = CursorUtil.getColumnIndex(_cursor, "consigneeMobile");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndex(_cursor, "isClosed");
      final int _cursorIndexOfIsSuccessful = CursorUtil.getColumnIndex(_cursor, "isSuccessful");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key, or with a key not in the map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ShipmentModel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final net.galtaro.runnerapp.model.ShipmentModel _item_1;
            final String _tmpNumber;
            // A column missing from the result leaves its field at whatever the ShipmentModel
            // constructor sets, and number and description go to the constructor as null.
            if (_cursorIndexOfNumber == -1) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new net.galtaro.runnerapp.model.ShipmentModel(_tmpNumber, _tmpDescription);
            if (_cursorIndexOfLocationSpotId != -1) {
              final int _tmpLocationId;
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationSpotId);
              _item_1.setLocationSpotId(_tmpLocationId);
            }
            if (_cursorIndexOfId != -1) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfTypeId != -1) {
              final int _tmpTypeId;
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
              _item_1.setTypeId(_tmpTypeId);
            }
            if (_cursorIndexOfPieces != -1) {
              final int _tmpPieces;
              _tmpPieces = _cursor.getInt(_cursorIndexOfPieces);
              _item_1.setPieces(_tmpPieces);
            }
            if (_cursorIndexOfConsigneeName != -1) {
              final String _tmpConsigneeName;
              _tmpConsigneeName = _cursor.getString(_cursorIndexOfConsigneeName);
              _item_1.setConsigneeName(_tmpConsigneeName);
            }
            if (_cursorIndexOfConsigneeMobile != -1) {
              final String _tmpConsigneeMobile;
              _tmpConsigneeMobile = _cursor.getString(_cursorIndexOfConsigneeMobile);
              _item_1.setConsigneeMobile(_tmpConsigneeMobile);
            }
            if (_cursorIndexOfIsClosed != -1) {
              final boolean _tmpIsClosed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
              _tmpIsClosed = _tmp != 0;
              _item_1.setClosed(_tmpIsClosed);
            }
            if (_cursorIndexOfIsSuccessful != -1) {
              final boolean _tmpIsSuccessful;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuccessful);
              _tmpIsSuccessful = _tmp_1 != 0;
              _item_1.setSuccessful(_tmpIsSuccessful);
            }
            // Appends to the list, so calling this twice with the same lists adds each shipment
            // twice.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
