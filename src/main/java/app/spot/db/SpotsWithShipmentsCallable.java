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

  public SpotsWithShipmentsCallable(SpotDaoImpl dao,RoomSQLiteQuery st) {
    this.dao = dao;
    this.statement = st;
  }

  @Override
  public List<SpotShipments> call() {
    dao.database.beginTransaction();
    try {
      final Cursor _table = DBUtil.query(dao.database, statement, true, null);
      try {
        final int spotUUID = CursorUtil.getColumnIndexOrThrow(_table, "spotUUID");
        final int _id = CursorUtil.getColumnIndexOrThrow(_table, "id");
        final int locId = CursorUtil.getColumnIndexOrThrow(_table, "locationId");
        final int name = CursorUtil.getColumnIndexOrThrow(_table, "name");
        final int address = CursorUtil.getColumnIndexOrThrow(_table, "address");
        final int collectAmount = CursorUtil.getColumnIndexOrThrow(_table, "collectAmount");
        final int currencyCode = CursorUtil.getColumnIndexOrThrow(_table, "currencyCode");
        final int isSorted = CursorUtil.getColumnIndexOrThrow(_table, "isSorted");
        final int isShipmentsClosed = CursorUtil.getColumnIndexOrThrow(_table, "isShipmentsClosed");
        final int deliveryCode = CursorUtil.getColumnIndexOrThrow(_table, "deliveryCode");
        final int statusId = CursorUtil.getColumnIndexOrThrow(_table, "statusId");
        final LongSparseArray<ArrayList<ShipmentModel>> shipmentsById = new LongSparseArray<>(10);

        while (_table.moveToNext()) {
          if (!_table.isNull(locId)) {
            final long key = _table.getLong(locId);
            if (shipmentsById.get(key) == null) {
              shipmentsById.put(key, new ArrayList<>());
            }
          }
        }
        _table.moveToPosition(-1);
        dao.loadShipmentsForSpots(shipmentsById);
        final List<SpotShipments> _result = new ArrayList(_table.getCount());
        while (_table.moveToNext()) {
          final SpotModel _item_1;
          if (!(_table.isNull(spotUUID) && _table.isNull(_id) && _table.isNull(locId) && _table.isNull(name) && _table.isNull(address) && _table.isNull(collectAmount) && _table.isNull(currencyCode) && _table.isNull(isSorted) && _table.isNull(isShipmentsClosed) && _table.isNull(deliveryCode) && _table.isNull(statusId))) {
            final String _tmpName = _table.getString(name);
            final String _tmpAddress = _table.getString(address);
            _item_1 = new SpotModel(_tmpName, _tmpAddress);
            final int _tmpspotUUID = _table.getInt(spotUUID);
            _item_1.setSpotUUID(_tmpspotUUID);
            final int _tmpId;
            _tmpId = _table.getInt(_id);
            _item_1.setId(_tmpId);
            final int _tmpLocationId;
            _tmpLocationId = _table.getInt(locId);
            _item_1.setLocationId(_tmpLocationId);
            final double _tmpCollectAmount;
            _tmpCollectAmount = _table.getDouble(collectAmount);
            _item_1.setCollectAmount(_tmpCollectAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _table.getString(currencyCode);
            _item_1.setCurrencyCode(_tmpCurrencyCode);
            final boolean _tmpIsSorted;
            final int _tmp;
            _tmp = _table.getInt(isSorted);
            _tmpIsSorted = _tmp != 0;
            _item_1.setSorted(_tmpIsSorted);
            final boolean _tmpIsShipmentsClosed;
            final int _tmp_1;
            _tmp_1 = _table.getInt(isShipmentsClosed);
            _tmpIsShipmentsClosed = _tmp_1 != 0;
            _item_1.setShipmentsClosed(_tmpIsShipmentsClosed);
            final String _tmpDeliveryCode;
            _tmpDeliveryCode = _table.getString(deliveryCode);
            _item_1.setDeliveryCode(_tmpDeliveryCode);
            final int _tmpStatusId;
            _tmpStatusId = _table.getInt(statusId);
            _item_1.setStatusId(_tmpStatusId);
          } else {
            _item_1 = null;
          }
          final ArrayList<ShipmentModel> _tmpShipments_1;
          final ArrayList<ShipmentModel> _tmp_3;
          if (!_table.isNull(locId)) {
            _tmp_3 = shipmentsById.get(_table.getLong(locId));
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
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        _table.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    statement.release();
  }
}
