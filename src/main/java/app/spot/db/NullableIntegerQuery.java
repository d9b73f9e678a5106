/*
 * Runs a Room query and returns the integer in the first column of its first row as an Integer;
 * the pooled query is released only when the object is finalized.
 */
package app.spot.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class NullableIntegerQuery implements Callable<Integer> {
  public final RoomSQLiteQuery statement;

  public final SpotDaoImpl dao;
  public NullableIntegerQuery(SpotDaoImpl dao,
  final RoomSQLiteQuery query) {
    this.dao = dao;
    statement = query;

  }

  @Override
  public Integer call() {

    final Cursor _cursor = DBUtil.query(dao.database,statement, false, null);

    try {
      final Integer _result;
      // An empty result and a NULL first column both give null, so callers cannot tell them apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }


  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    statement.release();
  }
}
