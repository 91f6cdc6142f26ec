/*
 * Builds and opens the SQLite file behind the logs database at schema version 1, with the single
 * pos_logs table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates the schema, then hands it to the configured open-helper factory.
 * createInvalidationTracker watches pos_logs so observers hear of changes. clearAllTables empties
 * the table, and logsDao hands out one lazily made POSLogsDao_Impl shared by all callers.
 */
package com.mivatia.pos.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database behind POSLogsDatabase: one table, pos_logs, at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions"})
public final class POSLogsDatabase_Impl extends POSLogsDatabase {
  // Volatile so that the double-checked read in logsDao sees a fully built DAO.
  private volatile POSLogsDao _pOSLogsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version Room compares with the file's stored version to decide
    // between create, open and migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `pos_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `message` TEXT NOT NULL, `longDescription` TEXT, `level` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the schema's identity hash, which Room checks against the
        // expected one on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9994b5364d33b18acf8d363bcdadbd11')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive migration: drops the table, then tells each registered callback.
        db.execSQL("DROP TABLE IF EXISTS `pos_logs`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Storing db and starting invalidation tracking come before the callbacks, so a callback
        // that queries through Room finds a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step to remove FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected pos_logs shape from the entity and compares it with what the file
        // actually holds.
        final HashMap<String, TableInfo.Column> _columnsPosLogs = new HashMap<String, TableInfo.Column>(5);
        // The 1 marks id as the first primary-key column; 0 means a column is not part of the key.
        _columnsPosLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosLogs.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosLogs.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosLogs = new TableInfo("pos_logs", _columnsPosLogs, _foreignKeysPosLogs, _indicesPosLogs);
        final TableInfo _existingPosLogs = TableInfo.read(db, "pos_logs");
        // A mismatch returns false with both shapes in the message, and Room then fails the open
        // with that message.
        if (!_infoPosLogs.equals(_existingPosLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "pos_logs(com.mivatia.pos.models.logs.POSLogModel).\n"
                  + " Expected:\n" + _infoPosLogs + "\n"
                  + " Found:\n" + _existingPosLogs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9994b5364d33b18acf8d363bcdadbd11", "e3be1f5af4f631b81cba2e52c2ce648c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Uses whatever open-helper factory the configuration carries, with this callback and file
    // name.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only pos_logs is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pos_logs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since clearing blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pos_logs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint and VACUUM shrink the file. VACUUM is skipped
      // while an outer transaction is still open, since SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to its converters, which is an empty list here.
    _typeConvertersMap.put(POSLogsDao.class, POSLogsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist at version 1, so both the spec set and the migration list are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Same single-instance creation as MyRoomDataBase_Impl's DAO getters.
  @Override
  public POSLogsDao logsDao() {
    // This fast path skips locking once the DAO exists. The synchronized re-check makes concurrent
    // first calls share one instance.
    if (_pOSLogsDao != null) {
      return _pOSLogsDao;
    } else {
      synchronized(this) {
        if(_pOSLogsDao == null) {
          _pOSLogsDao = new POSLogsDao_Impl(this);
        }
        return _pOSLogsDao;
      }
    }
  }
}
