/*
 * Reads and writes the pos_logs table: single or batch inserts, bulk or age-based deletes, and a
 * full read. The constructor builds one insertion adapter and two reusable delete statements, all
 * bound to the same RoomDatabase. Every method wraps its work in a transaction on that database.
 * The blocking methods refuse to run inside a suspending transaction, while clearAllLogs and
 * getAllLogs suspend through CoroutinesRoom.
 */
package com.mivatia.pos.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivatia.pos.models.logs.POSLogModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of POSLogsDao over `pos_logs`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class POSLogsDao_Impl implements POSLogsDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each POSLogModel into it; insertLogs and insertAllLogs both
  // use it.
  private final EntityInsertionAdapter<POSLogModel> __insertionAdapterOfPOSLogModel;

  // These DELETE statements are reused, so each use must acquire and then release them, as the
  // delete methods do in finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfClearAllLogs;

  private final SharedSQLiteStatement __preparedStmtOfClearOldLogs;

  public POSLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPOSLogModel = new EntityInsertionAdapter<POSLogModel>(__db) {
      @Override
      protected String createQuery() {
        // Plain INSERT (abort on conflict); an id of 0 becomes NULL, so SQLite numbers the row.
        return "INSERT INTO `pos_logs` (`id`,`timestamp`,`message`,`longDescription`,`level`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, POSLogModel value) {
        // The model's id is bound as is, so nullif turns 0 into NULL and a new log with id 0 gets
        // a fresh AUTOINCREMENT id. Any other id is inserted as given and aborts on a duplicate.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindString(3, value.getMessage());
        // Only longDescription is nullable in the table, so it alone gets a NULL branch; message
        // and level are bound straight as strings.
        if (value.getLongDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLongDescription());
        }
        stmt.bindString(5, value.getLevel());
      }
    };
    this.__preparedStmtOfClearAllLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pos_logs";
        return _query;
      }
    };
    this.__preparedStmtOfClearOldLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pos_logs WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLogs(final POSLogModel log) {
    // Throws if called inside a suspending withTransaction block, since this call blocks its
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPOSLogModel.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllLogs(final List<POSLogModel> logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any row fails, endTransaction rolls back the
      // earlier rows too. An empty list commits nothing.
      __insertionAdapterOfPOSLogModel.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object clearAllLogs(final Continuation<? super Unit> continuation) {
    // The true flag runs the delete on Room's transaction dispatcher, and the function suspends
    // until the rows are gone.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllLogs.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the shared statement even when the delete
          // throws.
          __preparedStmtOfClearAllLogs.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void clearOldLogs(final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOldLogs.acquire();
    int _argIndex = 1;
    // Only strictly older rows go: with timeStamp 1000, a log at 999 is deleted and one at 1000 is
    // kept.
    _stmt.bindLong(_argIndex, timeStamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearOldLogs.release(_stmt);
    }
  }

  @Override
  public Object getAllLogs(final Continuation<? super List<POSLogModel>> continuation) {
    final String _sql = "SELECT * FROM pos_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<POSLogModel>>() {
      @Override
      public List<POSLogModel> call() throws Exception {
        // The false argument skips copying the cursor into memory; rows are read straight from it
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<POSLogModel> _result = new ArrayList<POSLogModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final POSLogModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item = new POSLogModel(_tmpId,_tmpTimeStamp,_tmpMessage,_tmpLongDescription,_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query object to its pool, on success or failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because no column needs a type converter; POSLogsDatabase_Impl reports this per DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
