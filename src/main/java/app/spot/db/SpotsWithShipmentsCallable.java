/*
 * Reads spots from a Room query and pairs each one with the shipments stored under its locationId.
 * call walks the cursor twice inside one transaction. The first pass collects distinct location
 * ids as keys of empty lists, loadShipmentsForSpots on the dao fills those lists, and the second
 * pass builds one SpotShipments per row. The transaction keeps both reads on the same database
 * state. call does not release the query; only finalize does, so the same query stays usable
 * across calls.
 */
package app.spot.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import app.route.model.SpotShipments;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

public class SpotsWithShipmentsCallable implements Callable<List<SpotShipments>> {

  public final SpotDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public SpotsWithShipmentsCallable(SpotDaoImpl dao,RoomSQLiteQuery query) {
    this.dao = dao;
    this.statement = query;
  }

  @Override
  public List<SpotShipments> call() {
    dao.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.database, statement, true, null);
      try {
        final int spotUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "spotUUID");
        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int locId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int collectAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectAmount");
        final int currencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
        final int isSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSorted");
        final int isShipmentsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShipmentsClosed");
        final int deliveryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCode");
        final int statusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
        // Keyed by locationId rather than spotUUID, matching how shipments are stored; the
        // capacity of 10 grows as needed.
        final LongSparseArray<ArrayList<ShipmentModel>> shipmentsById = new LongSparseArray<>(10);

        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(locId)) {
            final long key = _cursor.getLong(locId);
            // A repeated location id gets only one list, so spots that share a locationId later
            // share the same list object.
            if (shipmentsById.get(key) == null) {
              shipmentsById.put(key, new ArrayList<>());
            }
          }
        }
        // Rewinds to before the first row so that the second pass sees every row again.
        _cursor.moveToPosition(-1);
        // Fills the empty lists in place; location ids with no shipments keep an empty list.
        dao.loadShipmentsForSpots(shipmentsById);
        final List<SpotShipments> _result = new ArrayList(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SpotModel _item_1;
          // A row with every column NULL yields a SpotShipments whose spot is null; any non-NULL
          // column leads to a full SpotModel being built.
          if (!(_cursor.isNull(spotUUID) && _cursor.isNull(_id) && _cursor.isNull(locId) && _cursor.isNull(name) && _cursor.isNull(address) && _cursor.isNull(collectAmount) && _cursor.isNull(currencyCode) && _cursor.isNull(isSorted) && _cursor.isNull(isShipmentsClosed) && _cursor.isNull(deliveryCode) && _cursor.isNull(statusId))) {
            final String _tmpName = _cursor.getString(name);
            final String _tmpAddress = _cursor.getString(address);
            _item_1 = new SpotModel(_tmpName, _tmpAddress);
            final int _tmpspotUUID = _cursor.getInt(spotUUID);
            _item_1.setSpotUUID(_tmpspotUUID);
            final int _tmpId;
            _tmpId = _cursor.getInt(_id);
            _item_1.setId(_tmpId);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(locId);
            _item_1.setLocationId(_tmpLocationId);
            final double _tmpCollectAmount;
            _tmpCollectAmount = _cursor.getDouble(collectAmount);
            _item_1.setCollectAmount(_tmpCollectAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(currencyCode);
            _item_1.setCurrencyCode(_tmpCurrencyCode);
            final boolean _tmpIsSorted;
            final int _tmp;
            _tmp = _cursor.getInt(isSorted);
            _tmpIsSorted = _tmp != 0;
            _item_1.setSorted(_tmpIsSorted);
            final boolean _tmpIsShipmentsClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(isShipmentsClosed);
            _tmpIsShipmentsClosed = _tmp_1 != 0;
            _item_1.setShipmentsClosed(_tmpIsShipmentsClosed);
            final String _tmpDeliveryCode;
            _tmpDeliveryCode = _cursor.getString(deliveryCode);
            _item_1.setDeliveryCode(_tmpDeliveryCode);
            final int _tmpStatusId;
            _tmpStatusId = _cursor.getInt(statusId);
            _item_1.setStatusId(_tmpStatusId);
          } else {
            _item_1 = null;
          }
          final ArrayList<ShipmentModel> _tmpShipments_1;
          final ArrayList<ShipmentModel> _tmp_3;
          // A NULL locationId, or one the map lacks, gets a fresh empty list, so shipments is
          // never null.
          if (!_cursor.isNull(locId)) {
            _tmp_3 = shipmentsById.get(_cursor.getLong(locId));
          } else {
            _tmp_3 = null;
          }
          if (_tmp_3 != null) {
            _tmpShipments_1 = _tmp_3;
          } else {
            _tmpShipments_1 = new ArrayList<>();
          }
          final SpotShipments _item = new SpotShipments();
          _item.spot = _item_1;
          _item.shipments = _tmpShipments_1;
          _result.add(_item);
        }
        // The transaction is marked successful only after both passes finish; an exception ends it
        // without that mark.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Returns the pooled query to Room when the callable is garbage collected, since call leaves
    // it acquired.
    statement.release();
  }
}
