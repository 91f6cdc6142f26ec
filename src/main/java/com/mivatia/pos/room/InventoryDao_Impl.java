/*
 * Stores and reads supplier rows in the suppliers table. The constructor builds one reusable
 * insert adapter and one shared delete statement from the given database. The insert and clear
 * methods run their work inside a transaction, and the three queries map each cursor row into a
 * LocalSupplierModel with null-aware reads. Every method hands a Callable to
 * CoroutinesRoom.execute along with the caller's continuation, so the caller suspends until the
 * database work finishes.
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

import com.mivatia.pos.models.inventory.LocalSupplierModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDao_Impl implements InventoryDao {
  // The database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertSuppliers call.
  private final EntityInsertionAdapter<LocalSupplierModel> __insertionAdapterOfLocalSupplierModel;

  // Shared DELETE statement; each acquire must be paired with a release so the statement can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSuppliers;

  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSupplierModel = new EntityInsertionAdapter<LocalSupplierModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing. nullif(?,
        // 0) turns an id of 0 into NULL, so SQLite assigns a fresh id: id 0 inserts a new row,
        // while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `suppliers` (`id`,`full_name`,`supplier_id`,`username`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSupplierModel value) {
        // The id is always bound, even when it is 0; the nullif in the SQL handles that case.
        stmt.bindLong(1, (long) value.getId());
        // bindString does not take null, so each absent text field is bound with bindNull instead.
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getSupplierId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSupplierId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfClearAllSuppliers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every supplier row is removed.
        final String _query = "DELETE FROM suppliers";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuppliers(final List<LocalSupplierModel> suppliers,
      Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom that this block writes and runs in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row fails, endTransaction runs without
        // setTransactionSuccessful, and every row from this call is rolled back.
        __db.beginTransaction();
        try {
          // An empty list still opens and commits the transaction but writes nothing.
          __insertionAdapterOfLocalSupplierModel.insert(suppliers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This always runs and commits only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAllSuppliers(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSuppliers.acquire();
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
          __preparedStmtOfClearAllSuppliers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSuppliers(
      Continuation<? super List<LocalSupplierModel>> $completion) {
    final String _sql = "SELECT * FROM suppliers";
    // The 0 is the count of bound arguments, since this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSupplierModel>>() {
      @Override
      public List<LocalSupplierModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here rather than letting the loop read the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          // Presized from the row count; an empty table gives an empty list, never null.
          final List<LocalSupplierModel> _result = new ArrayList<LocalSupplierModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalSupplierModel _item;
            final int _tmpId;
            // id is NOT NULL in the schema, so it is read without a null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFullName;
            // getString is only called on non-NULL cells; a NULL cell becomes a null field in the
            // model.
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // The arguments follow the model's constructor order: id, full name, supplier id,
            // username.
            _item = new LocalSupplierModel(_tmpId,_tmpFullName,_tmpSupplierId,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even on error, so the query object
          // returns to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSupplier(final String query,
      Continuation<? super List<LocalSupplierModel>> $completion) {
    // This is a substring match on full_name: "ab" matches "Xabc". Any % or _ inside the query
    // also act as wildcards. Every match comes back, in no defined order.
    final String _sql = "SELECT * FROM suppliers WHERE full_name LIKE '%' || ? || '%'";
    // One bound argument. The text is passed as a parameter, not spliced into the SQL, so quotes
    // in it cannot break the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSupplierModel>>() {
      @Override
      public List<LocalSupplierModel> call() throws Exception {
        // Rows are mapped exactly as in getAllSuppliers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final List<LocalSupplierModel> _result = new ArrayList<LocalSupplierModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalSupplierModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item = new LocalSupplierModel(_tmpId,_tmpFullName,_tmpSupplierId,_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSupplierById(final int id,
      Continuation<? super LocalSupplierModel> $completion) {
    final String _sql = "SELECT * FROM suppliers WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, which cannot lose a value.
    _statement.bindLong(_argIndex, (long) id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSupplierModel>() {
      @Override
      public LocalSupplierModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final LocalSupplierModel _result;
          // Only the first row is read; id is the primary key, so there is at most one. When
          // nothing matches, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result = new LocalSupplierModel(_tmpId,_tmpFullName,_tmpSupplierId,_tmpUsername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: no type converters are needed for this DAO's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
