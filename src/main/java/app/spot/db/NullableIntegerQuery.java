package app.spot.db;

import android.database.Cursor;

import d.u.i_2;

import java.util.concurrent.Callable;

public class NullableIntegerQuery implements Callable<Integer> {
  public final i_2 statement;

  public final SpotDaoImpl dao;
  public NullableIntegerQuery(SpotDaoImpl dao,
  final i_2 st1) {
    this.dao = dao;
    statement = st1;

  }

  @Override
  public Integer call() {

    final Cursor _table = d.u.o.b.a(dao.database,statement, false, null);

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
    statement.V();
  }
}
