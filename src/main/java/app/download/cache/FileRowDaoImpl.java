/*
 * Implements the file row DAO over a RoomDatabase with fixed SQL. The constructor prepares an
 * insert adapter and two reusable UPDATE statements. Each method binds its arguments by
 * placeholder position, turning null strings into SQL NULL. Writes run inside a transaction and
 * reads go through a cursor, and the statement is released afterwards. Every method first asserts
 * it is not inside a suspending transaction, and reads map each column by name into a new FileRow.
 */
package app.download.cache;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileRowDaoImpl implements FileRowDao {
  /**
   * Database that every statement runs on; it also supplies the begin, success and end transaction
   * calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds the seven FileRow fields into the insert. Because the insert uses INSERT OR IGNORE, a
   * row that breaks a key or uniqueness constraint is skipped without any error.
   */
  private final EntityInsertionAdapter<FileRow> __insertionAdapterOfFileRow;

  /**
   * Shared, reusable UPDATE statement for updateStatus; each acquire must be matched by a release
   * so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared, reusable UPDATE statement for updatePause, with the same acquire and release pairing
   * as the status statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePause;

  public FileRowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileRow = new EntityInsertionAdapter<FileRow>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 7 in bind below, so adding or reordering a
        // column means changing both places together.
        return "INSERT OR IGNORE INTO `file_row` (`download_id`,`date`,`format`,`percent`,`name`,`status`,`pause`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileRow value) {
        // bindString only ever gets non-null values; each null field goes through bindNull instead
        // and is stored as SQL NULL.
        if (value.getDownloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormat());
        }
        if (value.getPercent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPercent());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getPause() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPause());
        }
      }
    };
    // Deletion adapter is created but not kept
    new EntityDeletionOrUpdateAdapter<FileRow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file_row` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileRow value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching uses LIKE, not equality, so % and _ inside an argument act as wildcards; for
        // example, format "mp_" would match both "mp3" and "mp4". Placeholder order is percent,
        // status, download id, format, which differs from the method's parameter order.
        final String _query = "UPDATE file_row SET percent = ?,status =?  WHERE download_id LIKE ? AND  format LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePause = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same LIKE matching on download id and format; the new pause value is
        // placeholder 1.
        final String _query = "UPDATE file_row SET pause = ?  WHERE download_id LIKE ? AND  format LIKE ?";
        return _query;
      }
    };
    // Delete statement is created but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_row WHERE download_id  LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converters are needed: every column is read and written
   * as a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateStatus(String percent, String downloadId, String format, String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Values are bound by placeholder position, not argument order: percent goes to 1, status to
    // 2, downloadId to 3 and format to 4.
    if (percent == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, percent);
    }
    if (status == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, status);
    }
    if (downloadId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, downloadId);
    }
    if (format == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, format);
    }
    // endTransaction commits only if setTransactionSuccessful was reached, and otherwise rolls
    // back. The finally block releases the shared statement either way, so a failed update doesn't
    // leave the statement held.
    __db.beginTransaction();
    try {
      // The changed-row count isn't passed back to the caller, so an update that matches no row
      // leaves the table unchanged without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public FileRow findFile(String date, String format) {
    // LIMIT 1 has no ORDER BY, so when several rows match, which one comes back depends on
    // SQLite's scan order.
    final String _sql = "SELECT * FROM file_row WHERE date LIKE ? AND format LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, and NULL LIKE anything never matches, so a null date or format
    // always yields a null result.
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (format == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, format);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading; this throws if the result
      // lacks any of the seven columns.
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      final FileRow _result;
      // An empty result leaves the cursor unable to move to the first row, so the method returns
      // null rather than throwing.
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
      // The cursor is closed and the query released even if reading a column throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasFile(String date, String format) {
    // EXISTS always produces exactly one row holding 0 or 1, so the caller gets a yes or no answer
    // without any row being mapped.
    final String _sql = "SELECT EXISTS(SELECT * FROM file_row WHERE date LIKE ? AND format LIKE ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (format == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, format);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Any non-zero value means a match; for example, one or more matching rows give 1, which
        // becomes true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // This fallback only runs if the cursor has no first row, and it treats that case as "not
        // found".
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePause(String downloadId, String format, String pause) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePause.acquire();
    // Binding order here is pause to 1, downloadId to 2 and format to 3, matching the placeholders
    // of the shared pause statement.
    if (pause == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pause);
    }
    if (downloadId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, downloadId);
    }
    if (format == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, format);
    }
    // This follows the same commit-or-rollback pattern as updateStatus, and the pause statement is
    // released in finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePause.release(_stmt);
    }
  }

  @Override
  public void insertFile(FileRow fileRow) {
    // The insert is wrapped in a transaction. A conflicting row is ignored by the OR IGNORE
    // clause, so the caller gets no exception and no row id either way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileRow.insert(fileRow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileRow> getAllFiles() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite returns it.
    final String _sql = "SELECT * FROM file_row";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<FileRow> _result = new ArrayList<FileRow>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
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
      // The cursor is closed and the query released even if mapping a row throws partway through
      // the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
