package app.spot.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import d.u.b;
import d.u.c_2;
import d.u.i_2;
import d.u.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpotDaoImpl extends SpotDao {
  public final RoomDatabase database;

  public final c_2<SpotModel> spotInsertAdapter;

  public final c_2<SpotModel> spotReplaceAdapter;

  public final c_2<net.galtaro.runnerapp.model.ShipmentModel> shipmentInsertAdapter;

  public final b<net.galtaro.runnerapp.model.SpotModel> spotUpdateAdapter;

  public final l deleteAllStatement;

  public SpotDaoImpl(final RoomDatabase database) {
    this.database = database;

    //SpotModel

    this.spotInsertAdapter = new c_2<SpotModel>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `SpotModel` (`spotUUID`,`id`,`locationId`,`name`,`address`,`collectAmount`,`currencyCode`,`isSorted`,`isShipmentsClosed`,`deliveryCode`,`statusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final d.w.a.f.f_2 stmt,
                       final SpotModel value) {
        final int _tmp = (int) (value.getSpotUUID());
        stmt.b.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.b.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.b.bindLong(3, _tmp_2);
        if (value.getName() == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getAddress());
        }
        stmt.b.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.b.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.b.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.b.bindNull(10);
        } else {
          stmt.b.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.b.bindLong(11, _tmp_5);
      }
    };

    this.spotReplaceAdapter = new c_2<SpotModel>(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `SpotModel` (`spotUUID`,`id`,`locationId`,`name`,`address`,`collectAmount`,`currencyCode`,`isSorted`,`isShipmentsClosed`,`deliveryCode`,`statusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final d.w.a.f.f_2 stmt,
                       final SpotModel value) {
        final int _tmp = (int) (value.getSpotUUID());
        stmt.b.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.b.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.b.bindLong(3, _tmp_2);
        if (value.getName() == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getAddress());
        }
        stmt.b.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.b.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.b.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.b.bindNull(10);
        } else {
          stmt.b.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.b.bindLong(11, _tmp_5);
      }
    };

    //ShipmentModel

    this.shipmentInsertAdapter = new c_2<ShipmentModel>(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `ShipmentModel` (`locationSpotId`,`id`,`typeId`,`number`,`description`,`pieces`,`consigneeName`,`consigneeMobile`,`isClosed`,`isSuccessful`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final d.w.a.f.f_2 stmt,
                       final ShipmentModel value) {
        final int _tmp = (int) (value.getLocationSpotId());
        stmt.b.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.b.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getTypeId());
        stmt.b.bindLong(3, _tmp_2);
        if (value.getNumber() == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.getNumber());
        }
        if (value.getDescription() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getDescription());
        }
        final int _tmp_3 = (int) (value.getPieces());
        stmt.b.bindLong(6, _tmp_3);
        if (value.getConsigneeName() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getConsigneeName());
        }
        if (value.getConsigneeMobile() == null) {
          stmt.b.bindNull(8);
        } else {
          stmt.b.bindString(8, value.getConsigneeMobile());
        }
        final int _tmp_4;
        _tmp_4 = value.isClosed() ? 1 : 0;
        stmt.b.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSuccessful() ? 1 : 0;
        stmt.b.bindLong(10, _tmp_5);
      }
    };

    new AtomicBoolean(false);

    this.deleteAllStatement = new l(database) {
      @Override
      public String c() {
        final String query = "DELETE FROM SpotModel";
        return query;
      }
    };

    this.spotUpdateAdapter = new b<net.galtaro.runnerapp.model.SpotModel>(database) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `SpotModel` SET `spotUUID` = ?,`id` = ?,`locationId` = ?,`name` = ?,`address` = ?,`collectAmount` = ?,`currencyCode` = ?,`isSorted` = ?,`isShipmentsClosed` = ?,`deliveryCode` = ?,`statusId` = ? WHERE `spotUUID` = ?";
      }

      @Override
      public void e(final d.w.a.f.f_2 stmt,
                       final SpotModel value) {
        final int _tmp = (int) (value.getSpotUUID());
        stmt.b.bindLong(1, _tmp);
        final int _tmp_1 = (int) (value.getId());
        stmt.b.bindLong(2, _tmp_1);
        final int _tmp_2 = (int) (value.getLocationId());
        stmt.b.bindLong(3, _tmp_2);
        if (value.getName() == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getAddress());
        }
        stmt.b.bindDouble(6, value.getCollectAmount());
        if (value.getCurrencyCode() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getCurrencyCode());
        }
        final int _tmp_3;
        _tmp_3 = value.isSorted() ? 1 : 0;
        stmt.b.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShipmentsClosed() ? 1 : 0;
        stmt.b.bindLong(9, _tmp_4);
        if (value.getDeliveryCode() == null) {
          stmt.b.bindNull(10);
        } else {
          stmt.b.bindString(10, value.getDeliveryCode());
        }
        final int _tmp_5 = value.getStatusId();
        stmt.b.bindLong(11, _tmp_5);
        final int _tmp_6 = (int) (value.getSpotUUID());
        stmt.b.bindLong(12, _tmp_6);
      }
    };

  }

    /*
    Updates spots that already exist for their location id and inserts the others, then stores their shipments.
     */
    public static void upsertSpots(SpotDaoImpl dao, final List<SpotModel> spotModels) {
        for(SpotModel newSpot: spotModels) {
            int locationId = newSpot.getLocationId();
            i_2 query = i_2.D("SELECT * FROM SpotModel WHERE locationId = ? LIMIT 1", 1);
            query.H(1, locationId);
            dao.database.b();
            Cursor cursor = d.u.o.b.a(dao.database, query, false, null);
            SpotModel existingSpot;
            try {
                final int spotUUIDIndex = d.s.v.f_2.z(cursor, "spotUUID");
                final int idIndex = d.s.v.f_2.z(cursor, "id");
                final int locationIdIndex = d.s.v.f_2.z(cursor, "locationId");
                final int nameIndex = d.s.v.f_2.z(cursor, "name");
                final int addressIndex = d.s.v.f_2.z(cursor, "address");
                final int collectAmountIndex = d.s.v.f_2.z(cursor, "collectAmount");
                final int currencyCodeIndex = d.s.v.f_2.z(cursor, "currencyCode");
                final int isSortedIndex = d.s.v.f_2.z(cursor, "isSorted");
                final int isShipmentsClosedIndex = d.s.v.f_2.z(cursor, "isShipmentsClosed");
                final int deliveryCodeIndex = d.s.v.f_2.z(cursor, "deliveryCode");
                final int statusIdIndex = d.s.v.f_2.z(cursor, "statusId");
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(nameIndex);
                    String address = cursor.getString(addressIndex);
                    existingSpot = new SpotModel(name, address);
                    existingSpot.setSpotUUID(cursor.getInt(spotUUIDIndex));
                    existingSpot.setId(cursor.getInt(idIndex));
                    existingSpot.setLocationId(cursor.getInt(locationIdIndex));
                    existingSpot.setCollectAmount(cursor.getDouble(collectAmountIndex));
                    existingSpot.setCurrencyCode(cursor.getString(currencyCodeIndex));
                    existingSpot.setSorted(cursor.getInt(isSortedIndex) != 0);
                    existingSpot.setShipmentsClosed(cursor.getInt(isShipmentsClosedIndex) != 0);
                    existingSpot.setDeliveryCode(cursor.getString(deliveryCodeIndex));
                    existingSpot.setStatusId(cursor.getInt(statusIdIndex));
                } else {
                    existingSpot = null;
                }
            } finally {
                cursor.close();
                query.V();
            }
            if(existingSpot != null)  {
                newSpot.setSpotUUID(existingSpot.getSpotUUID());
                newSpot.setSorted(existingSpot.isSorted());
                dao.database.b();
                dao.database.c();

                try {
                    b<SpotModel> adapter = dao.spotUpdateAdapter;
                    d.w.a.f.f_2 stmt = adapter.a();
                    try {
                        adapter.e(stmt, newSpot);
                        stmt.d();
                    } catch (Throwable t) {
                        adapter.d(stmt);
                        throw t;
                    }
                    if (stmt == adapter.c) {
                        adapter.a.set(false);
                    }
                    dao.database.j();
                } finally {
                    dao.database.f();
                }
            } else {
                dao.database.b();
                dao.database.c();

                try {
                    c_2<SpotModel> adapter = dao.spotInsertAdapter;
                    d.w.a.f.f_2 stmt = adapter.a();
                    try {
                        adapter.e(stmt, newSpot);
                        stmt.c();
                    } catch (Throwable t) {
                        adapter.d(stmt);
                        throw t;
                    }
                    if (stmt == adapter.c) {
                        adapter.a.set(false);
                    }
                    dao.database.j();
                } finally {
                    dao.database.f();
                }
            }
            if (newSpot.getShipments() != null) {
                for (ShipmentModel shipment : newSpot.getShipments()) {
                    shipment.setLocationSpotId(newSpot.getLocationId());
                }
            }
            if (newSpot.getShipments() != null && !newSpot.getShipments().isEmpty()) {
                dao.insertShipments(newSpot.getShipments());
            }
        }
    }

    /*
    Inserts or replaces all spots, then stores their shipments.
     */
    public static void insertSpots(SpotDaoImpl dao, final List<SpotModel> spotModels) {

        dao.database.b();
        dao.database.c();
        try{
            c_2<SpotModel> adapter = dao.spotReplaceAdapter;
            d.w.a.f.f_2 stmt = adapter.a();
            try {
                long[] ids = new long[spotModels.size()];
                int index = 0;
                for (SpotModel spot : spotModels) {
                    adapter.e(stmt, spot);
                    ids[index] = stmt.c();
                    index++;
                }
            } finally {
                adapter.d(stmt);
            }
            dao.database.j();
        } finally {
            dao.database.f();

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

        database.b();
        final d.w.a.f.f_2 stmt = deleteAllStatement.a();

        database.c();

        try {
            stmt.d();
            database.j();
        } finally {
            database.f();
            deleteAllStatement.d(stmt);
        }

    }

      /*
      bulk insert
       */
  public void insertShipments(final List<ShipmentModel> shipments) {
    database.b();
    database.c();
    try {
      c_2<ShipmentModel> adapter = this.shipmentInsertAdapter;
      d.w.a.f.f_2 stmt = adapter.a();
      try {
        for (ShipmentModel shipment : shipments) {
          adapter.e(stmt, shipment);
          stmt.c();
        }
      } finally {
        adapter.d(stmt);
      }
      database.j();
    } finally {
      database.f();
    }
  }

  // Fills each list in the map with the shipments of its spot, querying at most 999 keys at a time
  public final void loadShipmentsForSpots(final d.e.e_2<ArrayList<ShipmentModel>> _map) {
    if (_map.i() == 0) {
      return;
    }
    if (_map.i() > 999) {
      d.e.e_2<ArrayList<ShipmentModel>> _tmpInnerMap = new d.e.e_2<ArrayList<ShipmentModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i();
      while (_mapIndex < _limit) {
        _tmpInnerMap.h(_map.g(_mapIndex), _map.j(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadShipmentsForSpots(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new d.e.e_2<ArrayList<ShipmentModel>>(999);
        }
      }
      if (_tmpIndex > 0) {
        loadShipmentsForSpots(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `locationSpotId`,`id`,`typeId`,`number`,`description`,`pieces`,`consigneeName`,`consigneeMobile`,`isClosed`,`isSuccessful` FROM `ShipmentModel` WHERE `locationSpotId` IN (");
    final int _inputSize = _map.i();
    for (int i = 0; i < _inputSize; i++) {
      _stringBuilder.append("?");
      if (i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final i_2 _stmt = i_2.D(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.i(); i++) {
      final long _item = _map.g(i);
      _stmt.H(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = d.u.o.b.a(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = d.s.v.f_2.y(_cursor, "locationSpotId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocationSpotId = d.s.v.f_2.y(_cursor, "locationSpotId");
      final int _cursorIndexOfId = d.s.v.f_2.y(_cursor, "id");
      final int _cursorIndexOfTypeId = d.s.v.f_2.y(_cursor, "typeId");
      final int _cursorIndexOfNumber = d.s.v.f_2.y(_cursor, "number");
      final int _cursorIndexOfDescription = d.s.v.f_2.y(_cursor, "description");
      final int _cursorIndexOfPieces = d.s.v.f_2.y(_cursor, "pieces");
      final int _cursorIndexOfConsigneeName = d.s.v.f_2.y(_cursor, "consigneeName");
      final int _cursorIndexOfConsigneeMobile = d.s.v.f_2.y(_cursor, "consigneeMobile");
      final int _cursorIndexOfIsClosed = d.s.v.f_2.y(_cursor, "isClosed");
      final int _cursorIndexOfIsSuccessful = d.s.v.f_2.y(_cursor, "isSuccessful");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ShipmentModel> _tmpRelation = _map.e(_tmpKey);
          if (_tmpRelation != null) {
            final net.galtaro.runnerapp.model.ShipmentModel _item_1;
            final String _tmpNumber;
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
