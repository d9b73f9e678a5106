package app.spot.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class NullableIntegerQuery implements Callable<Integer> {
  public final RoomSQLiteQuery statement;

  public final SpotDaoImpl dao;
  public NullableIntegerQuery(SpotDaoImpl dao,
  final RoomSQLiteQuery st1) {
    this.dao = dao;
    statement = st1;

  }

  @Override
  public Integer call() {

    final Cursor _table = DBUtil.query(dao.database,statement, false, null);

    try {
      final Integer _result;
      if(_table.moveToFirst()) {
        if (_table.isNull(0)) {
          _result = null;
        } else {
          _result = _table.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _table.close();
    }
  }


  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    statement.release();
  }
}
