package app.download.cache;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import f0.f_2;
import f0.g_2;
import f0.l_2;

import i0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the file_row table; every nullable argument is bound as SQL NULL rather than
 * rejected.
 */
public final class FileRowDaoImpl implements FileRowDao {
  private final RoomDatabase __db;

  private final g_2<FileRow> __insertionAdapterOfFileRow;

  private final l_2 __preparedStmtOfUpdateStatus;

  private final l_2 __preparedStmtOfUpdatePause;

  public FileRowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileRow = new g_2<FileRow>(__db) {
      @Override
      public String d() {
        // INSERT OR IGNORE means a row whose key already exists is silently kept as it was, not
        // overwritten.
        return "INSERT OR IGNORE INTO `file_row` (`download_id`,`date`,`format`,`percent`,`name`,`status`,`pause`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, FileRow value) {
        if (value.getDownloadId() == null) {
          stmt.T(1);
        } else {
          stmt.y(1, value.getDownloadId());
        }
        if (value.getDate() == null) {
          stmt.T(2);
        } else {
          stmt.y(2, value.getDate());
        }
        if (value.getFormat() == null) {
          stmt.T(3);
        } else {
          stmt.y(3, value.getFormat());
        }
        if (value.getPercent() == null) {
          stmt.T(4);
        } else {
          stmt.y(4, value.getPercent());
        }
        if (value.getName() == null) {
          stmt.T(5);
        } else {
          stmt.y(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.T(6);
        } else {
          stmt.y(6, value.getStatus());
        }
        if (value.getPause() == null) {
          stmt.T(7);
        } else {
          stmt.y(7, value.getPause());
        }
      }
    };
    // Deletion adapter is created but not kept
    new f_2<FileRow>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `file_row` WHERE `date` = ?";
      }
    };
    this.__preparedStmtOfUpdateStatus = new l_2(__db) {
      @Override
      public String d() {
        // Placeholder order is percent, status, downloadId, format, which differs from the
        // method's parameter order; the binds below follow the SQL.
        final String _query = "UPDATE file_row SET percent = ?,status =?  WHERE download_id LIKE ? AND  format LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePause = new l_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE file_row SET pause = ?  WHERE download_id LIKE ? AND  format LIKE ?";
        return _query;
      }
    };
    // Delete statement is created but not kept
    new l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM file_row WHERE download_id  LIKE ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateStatus(String percent, String downloadId, String format, String status) {
    // Each write binds its values before opening the transaction, and releases the pooled
    // statement in finally so it can be reused even if execution throws.
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateStatus.a();
    if (percent == null) {
      _stmt.T(1);
    } else {
      _stmt.y(1, percent);
    }
    if (status == null) {
      _stmt.T(2);
    } else {
      _stmt.y(2, status);
    }
    if (downloadId == null) {
      _stmt.T(3);
    } else {
      _stmt.y(3, downloadId);
    }
    if (format == null) {
      _stmt.T(4);
    } else {
      _stmt.y(4, format);
    }
    __db.e();
    try {
      // Without the success mark before the finally block ends the transaction, the update would
      // be rolled back.
      _stmt.K();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfUpdateStatus.f(_stmt);
    }
  }

  @Override
  public FileRow findFile(String date, String format) {
    // Returns null when nothing matches; with LIMIT 1 only the first match is used if the pattern
    // hits several rows.
    final String _sql = "SELECT * FROM file_row WHERE date LIKE ? AND format LIKE ? LIMIT 1";
    // A NULL bound to a LIKE placeholder makes the comparison NULL, so a null date or format
    // matches no row.
    final f0.k_2 _statement = f0.k_2.h(_sql, 2);
    if (date == null) {
      _statement.T(1);
    } else {
      _statement.y(1, date);
    }
    if (format == null) {
      _statement.T(2);
    } else {
      _statement.y(2, format);
    }
    __db.d();
    // The cursor and statement are released in finally so an exception while reading rows does not
    // leak them.
    final Cursor _cursor = h0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = h0.b_2.e(_cursor, "download_id");
      final int _cursorIndexOfDate = h0.b_2.e(_cursor, "date");
      final int _cursorIndexOfFormat = h0.b_2.e(_cursor, "format");
      final int _cursorIndexOfPercent = h0.b_2.e(_cursor, "percent");
      final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
      final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
      final int _cursorIndexOfPause = h0.b_2.e(_cursor, "pause");
      final FileRow _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpPercent;
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _tmpPercent = null;
        } else {
          _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpPause;
        if (_cursor.isNull(_cursorIndexOfPause)) {
          _tmpPause = null;
        } else {
          _tmpPause = _cursor.getString(_cursorIndexOfPause);
        }
        _result = new FileRow(_tmpDownloadId,_tmpDate,_tmpFormat,_tmpPercent,_tmpName,_tmpStatus,_tmpPause);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.D();
    }
  }

  @Override
  public boolean hasFile(String date, String format) {
    // EXISTS always yields exactly one row holding 0 or 1, so the false branch below is only a
    // guard.
    final String _sql = "SELECT EXISTS(SELECT * FROM file_row WHERE date LIKE ? AND format LIKE ?) ";
    final f0.k_2 _statement = f0.k_2.h(_sql, 2);
    if (date == null) {
      _statement.T(1);
    } else {
      _statement.y(1, date);
    }
    if (format == null) {
      _statement.T(2);
    } else {
      _statement.y(2, format);
    }
    __db.d();
    final Cursor _cursor = h0.c_2.b(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.D();
    }
  }

  @Override
  public void updatePause(String downloadId, String format, String pause) {
    __db.d();
    // Placeholders are pause, downloadId, format, so pause is bound first although it is the last
    // parameter.
    final k_2 _stmt = __preparedStmtOfUpdatePause.a();
    if (pause == null) {
      _stmt.T(1);
    } else {
      _stmt.y(1, pause);
    }
    if (downloadId == null) {
      _stmt.T(2);
    } else {
      _stmt.y(2, downloadId);
    }
    if (format == null) {
      _stmt.T(3);
    } else {
      _stmt.y(3, format);
    }
    __db.e();
    try {
      _stmt.K();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfUpdatePause.f(_stmt);
    }
  }

  @Override
  public void insertFile(FileRow fileRow) {
    // Insert runs in its own transaction; a duplicate key is ignored by the statement rather than
    // thrown.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfFileRow.h(fileRow);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<FileRow> getAllFiles() {
    final String _sql = "SELECT * FROM file_row";
    final f0.k_2 _statement = f0.k_2.h(_sql, 0);
    __db.d();
    final Cursor _cursor = h0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = h0.b_2.e(_cursor, "download_id");
      final int _cursorIndexOfDate = h0.b_2.e(_cursor, "date");
      final int _cursorIndexOfFormat = h0.b_2.e(_cursor, "format");
      final int _cursorIndexOfPercent = h0.b_2.e(_cursor, "percent");
      final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
      final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
      final int _cursorIndexOfPause = h0.b_2.e(_cursor, "pause");
      // Capacity is presized from the row count; an empty table yields an empty list, not null.
      final List<FileRow> _result = new ArrayList<FileRow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileRow _item;
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpPercent;
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _tmpPercent = null;
        } else {
          _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpPause;
        if (_cursor.isNull(_cursorIndexOfPause)) {
          _tmpPause = null;
        } else {
          _tmpPause = _cursor.getString(_cursorIndexOfPause);
        }
        _item = new FileRow(_tmpDownloadId,_tmpDate,_tmpFormat,_tmpPercent,_tmpName,_tmpStatus,_tmpPause);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.D();
    }
  }
}
