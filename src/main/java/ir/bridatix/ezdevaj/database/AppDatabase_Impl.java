/*
 * Implements the database on one table, file_row, whose primary key is its non-null date column.
 * The open helper creates that table and Room's master table on first creation. It checks the live
 * table against the expected columns when Room asks for validation. It passes create, open and
 * destructive-migration events on to any registered callbacks. The DAO is built lazily, once per
 * database instance, and then reused. Clearing deletes every row inside a transaction and must run
 * off the main thread.
 */
package ir.bridatix.ezdevaj.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.download.cache.FileRowDao;
import app.download.cache.FileRowDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unsynchronized null check in getFileDao sees an instance fully written
   * inside the synchronized block.
   */
  private volatile FileRowDao _fileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1; the two hashes passed after the delegate are the identity hash stored in
    // room_master_table and the legacy hash Room compares to detect a schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column other than date may be null and is stored as text, so values such as
        // percent come back as strings and are parsed by callers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_row` (`download_id` TEXT, `date` TEXT NOT NULL, `format` TEXT, `percent` TEXT, `name` TEXT, `status` TEXT, `pause` TEXT, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the master-table row Room reads back on open; this hash must equal the identity
        // hash given to RoomOpenHelper, or Room treats the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8694d65dae5cae5d5effae0c32c2fcef')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the entity table is dropped, and callbacks are told afterwards so they can react to
        // the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `file_row`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialized and before callbacks
        // run, so callbacks can already use this database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Standard pre-migration step that removes any full-text sync triggers Room may have
        // installed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // One entry per column: the boolean marks NOT NULL, and the number is the primary-key
        // position (1 for date, 0 for columns outside the key).
        final HashMap<String, TableInfo.Column> _columnsFileRow = new HashMap<String, TableInfo.Column>(7);
        _columnsFileRow.put("download_id", new TableInfo.Column("download_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("percent", new TableInfo.Column("percent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRow.put("pause", new TableInfo.Column("pause", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileRow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileRow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileRow = new TableInfo("file_row", _columnsFileRow, _foreignKeysFileRow, _indicesFileRow);
        // Any difference from the live table in names, types, nullability or key position gives a
        // failed result that carries both descriptions.
        final TableInfo _existingFileRow = TableInfo.read(_db, "file_row");
        if (!_infoFileRow.equals(_existingFileRow)) {
          return new RoomOpenHelper.ValidationResult(false, "file_row(ir.bridatix.ezdevaj.database.FileRow).\n"
                  + " Expected:\n" + _infoFileRow + "\n"
                  + " Found:\n" + _existingFileRow);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8694d65dae5cae5d5effae0c32c2fcef", "b5db9a6d6b4a503586f36f87ad2c3660");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The DELETE runs synchronously, so calling this on the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_row`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failed DELETE rolls back rather than leaving the
      // transaction open.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only file_row is observed, with no shadow tables or views, so only writes to it invalidate
    // observed queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_row");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters its implementation declares, so Room can check they were
    // supplied.
    _typeConvertersMap.put(FileRowDao.class, FileRowDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for schema version 1.
    return Arrays.asList();
  }

  @Override
  public FileRowDao getFileDao() {
    // Double-checked locking: the fast path skips the lock, and the second check inside it stops
    // two threads from each building a DAO.
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileRowDaoImpl(this);
        }
        return _fileDao;
      }
    }
  }
}
