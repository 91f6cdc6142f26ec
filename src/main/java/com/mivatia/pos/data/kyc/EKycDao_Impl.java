/*
 * Implements the KYC document DAO on top of Room: each of the seven DAO operations wraps its work
 * in a Callable and hands it to CoroutinesRoom.execute, which runs it against the database and
 * resumes the caller's continuation with the result. Writes go through three helpers built once in
 * the constructor: an insert-or-replace adapter, a delete-by-id adapter and a shared clear-all
 * statement. Each write runs inside its own begin, mark-successful, end transaction. The three
 * reads acquire a pooled query, walk the cursor and rebuild LocalPreKycDetail objects column by
 * column, folding seven kyc_type_ prefixed columns back into a nested KycType. The only state kept
 * between calls is the database handle and those three helpers.
 */
package com.mivatia.pos.data.kyc;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivatia.pos.models.lead.KycType;
import com.mivatia.pos.models.lead.LocalPreKycDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EKycDao_Impl implements EKycDao {
  // Database that every helper and query is bound to; it also supplies the transaction calls that
  // each write wraps around its work.
  private final RoomDatabase __db;

  // Built once and shared by insert and update, so both operations use one INSERT OR REPLACE
  // statement and one binding order.
  private final EntityInsertionAdapter<LocalPreKycDetail> __insertionAdapterOfLocalPreKycDetail;

  // Used only by deleteEKycDocument; it reads nothing from the entity but its id.
  private final EntityDeletionOrUpdateAdapter<LocalPreKycDetail> __deletionAdapterOfLocalPreKycDetail;

  // Pooled statement for clearAll; each acquire must be paired with a release, as clearAll does,
  // so the same prepared statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Creates the three statement helpers against the given database; each createQuery supplies the
  // SQL that its helper prepares when it acquires a statement.
  public EKycDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPreKycDetail = new EntityInsertionAdapter<LocalPreKycDetail>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order must match the bind indexes below exactly: there are eighteen
        // slots, and the nested KycType is flattened into the last seven kyc_type_ columns. The id
        // slot goes through nullif(?, 0), so an id of 0 is stored as NULL and key assignment is
        // left to the table, while an id such as 7 is written as 7 and OR REPLACE overwrites any
        // existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `kyc_table` (`id`,`prospect_id`,`kyc_front`,`kyc_back`,`kyc_serial_number`,`issued_date`,`issued_by`,`kyc_valid_till`,`created_by`,`session_key`,`recipient`,`kyc_type_id`,`kyc_type_document_type`,`kyc_type_req_back`,`kyc_type_req_front`,`kyc_type_req_valid_till`,`kyc_type_req_serial_number`,`kyc_type_ocr_verify`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalPreKycDetail value) {
        // Index 1 feeds the nullif(?, 0) slot, so a fresh entity with id 0 becomes a NULL id on
        // insert.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProspectId());
        // Each optional text column binds SQL NULL when its getter returns null instead of passing
        // null to bindString; the same pattern repeats for every optional string up to the session
        // key.
        if (value.getKycFront() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKycFront());
        }
        if (value.getKycBack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKycBack());
        }
        if (value.getKycSerialNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKycSerialNumber());
        }
        if (value.getIssuedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIssuedDate());
        }
        if (value.getIssuedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIssuedBy());
        }
        if (value.getKycValidTill() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKycValidTill());
        }
        // createdBy is a long and has no null branch, so it is always bound as an integer.
        stmt.bindLong(9, value.getCreatedBy());
        if (value.getSessionKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSessionKey());
        }
        // Recipient, and below it the document type, are bound directly with bindString, so these
        // getters are expected to return text.
        stmt.bindString(11, value.getRecipient());
        // A null KycType writes NULL into all seven kyc_type_ columns. The readers turn that
        // all-NULL group back into a null KycType, so a round trip keeps a missing type distinct
        // from a type whose flags are all false.
        final KycType _tmpKycType = value.getKycType();
        if (_tmpKycType != null) {
          stmt.bindLong(12, _tmpKycType.getId());
          stmt.bindString(13, _tmpKycType.getDocumentType());
          // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
          // readers map any nonzero value back to true.
          final int _tmp = _tmpKycType.getReqBack() ? 1 : 0;
          stmt.bindLong(14, _tmp);
          final int _tmp_1 = _tmpKycType.getReqFront() ? 1 : 0;
          stmt.bindLong(15, _tmp_1);
          final int _tmp_2 = _tmpKycType.getReqValidTill() ? 1 : 0;
          stmt.bindLong(16, _tmp_2);
          final int _tmp_3 = _tmpKycType.getReqSerialNumber() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          final int _tmp_4 = _tmpKycType.getOcrVerify() ? 1 : 0;
          stmt.bindLong(18, _tmp_4);
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfLocalPreKycDetail = new EntityDeletionOrUpdateAdapter<LocalPreKycDetail>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on id alone; a detail whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `kyc_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalPreKycDetail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of kyc_table is removed, for all prospects.
        final String _query = "DELETE FROM kyc_table";
        return _query;
      }
    };
  }

  // Runs the insert in a write transaction and returns the row id that SQLite reports for the new
  // row. Because the statement is INSERT OR REPLACE, inserting a detail whose nonzero id already
  // exists replaces that row instead of failing.
  @Override
  public Object insertEKycDocument(final LocalPreKycDetail ekycDocument,
      final Continuation<? super Long> continuation) {
    // The true flag marks this callable as transactional work. The returned Object is either the
    // result or a suspension marker, as Kotlin suspend calls require, and the Long itself reaches
    // the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLocalPreKycDetail.insertAndReturnId(ekycDocument);
          // setTransactionSuccessful must run before endTransaction. If insertAndReturnId throws,
          // this line is skipped and the finally block ends the transaction without committing it.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Uses the same insert-or-replace adapter as insertEKycDocument rather than an UPDATE statement.
  // A detail with an existing id such as 7 overwrites row 7 in full, while a detail with id 0 is
  // stored as a new row.
  @Override
  public Object updateEKycDocument(final LocalPreKycDetail ekycDocument,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id that insert produces is not returned here; callers get Unit.
          __insertionAdapterOfLocalPreKycDetail.insert(ekycDocument);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by the detail's id inside a write transaction; the deleted-row count from handle is
  // not passed back to the caller.
  @Override
  public Object deleteEKycDocument(final LocalPreKycDetail ekycDocument,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalPreKycDetail.handle(ekycDocument);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Acquires the shared statement before opening the transaction and releases it in the outer
  // finally, so the statement returns to the pool even if the delete or the commit throws.
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, and the method resolves to Unit whether zero
            // or many rows were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads at most one detail. The id is bound into a pooled query before the callable runs, and
  // the callable returns null when no row matches. The false flag marks the read as needing no
  // transaction, and the cancellation signal is passed so a cancelled coroutine can stop the
  // query.
  @Override
  public Object getEKycDocumentById(final int ekycDocumentId,
      final Continuation<? super LocalPreKycDetail> continuation) {
    final String _sql = "SELECT * FROM kyc_table WHERE id = ?";
    // The pooled query is sized for one argument and must be released after use; the callable's
    // finally releases it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ekycDocumentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalPreKycDetail>() {
      @Override
      public LocalPreKycDetail call() throws Exception {
        // Columns are looked up by name, so SELECT * works whatever the column order is;
        // getColumnIndexOrThrow fails if a column the mapping needs is missing from the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_id");
          final int _cursorIndexOfKycFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_front");
          final int _cursorIndexOfKycBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_back");
          final int _cursorIndexOfKycSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_serial_number");
          final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_date");
          final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_by");
          final int _cursorIndexOfKycValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_valid_till");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_id");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_document_type");
          final int _cursorIndexOfReqBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_back");
          final int _cursorIndexOfReqFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_front");
          final int _cursorIndexOfReqValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_valid_till");
          final int _cursorIndexOfReqSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_serial_number");
          final int _cursorIndexOfOcrVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_ocr_verify");
          final LocalPreKycDetail _result;
          // Only the first row is read. An empty cursor makes moveToFirst false, and the method
          // then resolves to null rather than throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProspectId;
            _tmpProspectId = _cursor.getInt(_cursorIndexOfProspectId);
            final String _tmpKycFront;
            if (_cursor.isNull(_cursorIndexOfKycFront)) {
              _tmpKycFront = null;
            } else {
              _tmpKycFront = _cursor.getString(_cursorIndexOfKycFront);
            }
            final String _tmpKycBack;
            if (_cursor.isNull(_cursorIndexOfKycBack)) {
              _tmpKycBack = null;
            } else {
              _tmpKycBack = _cursor.getString(_cursorIndexOfKycBack);
            }
            final String _tmpKycSerialNumber;
            if (_cursor.isNull(_cursorIndexOfKycSerialNumber)) {
              _tmpKycSerialNumber = null;
            } else {
              _tmpKycSerialNumber = _cursor.getString(_cursorIndexOfKycSerialNumber);
            }
            final String _tmpIssuedDate;
            if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
              _tmpIssuedDate = null;
            } else {
              _tmpIssuedDate = _cursor.getString(_cursorIndexOfIssuedDate);
            }
            final String _tmpIssuedBy;
            if (_cursor.isNull(_cursorIndexOfIssuedBy)) {
              _tmpIssuedBy = null;
            } else {
              _tmpIssuedBy = _cursor.getString(_cursorIndexOfIssuedBy);
            }
            final String _tmpKycValidTill;
            if (_cursor.isNull(_cursorIndexOfKycValidTill)) {
              _tmpKycValidTill = null;
            } else {
              _tmpKycValidTill = _cursor.getString(_cursorIndexOfKycValidTill);
            }
            final long _tmpCreatedBy;
            // createdBy is read with getLong to match the bindLong used when it is written.
            _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            // Recipient is read without an isNull check, in the same way it is written without
            // one.
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            final KycType _tmpKycType;
            // KycType is null only when all seven prefixed columns are NULL, which is how the
            // insert adapter stores a null type. If any one of them holds a value, the type is
            // built and the remaining columns are read as they are.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDocumentType) && _cursor.isNull(_cursorIndexOfReqBack) && _cursor.isNull(_cursorIndexOfReqFront) && _cursor.isNull(_cursorIndexOfReqValidTill) && _cursor.isNull(_cursorIndexOfReqSerialNumber) && _cursor.isNull(_cursorIndexOfOcrVerify)) {
              _tmpKycType = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpDocumentType;
              _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
              final boolean _tmpReqBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfReqBack);
              // Any nonzero integer reads back as true: a stored 1 gives true and a stored 0 gives
              // false.
              _tmpReqBack = _tmp != 0;
              final boolean _tmpReqFront;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfReqFront);
              _tmpReqFront = _tmp_1 != 0;
              final boolean _tmpReqValidTill;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfReqValidTill);
              _tmpReqValidTill = _tmp_2 != 0;
              final boolean _tmpReqSerialNumber;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReqSerialNumber);
              _tmpReqSerialNumber = _tmp_3 != 0;
              final boolean _tmpOcrVerify;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOcrVerify);
              _tmpOcrVerify = _tmp_4 != 0;
              _tmpKycType = new KycType(_tmpId_1,_tmpDocumentType,_tmpReqBack,_tmpReqFront,_tmpReqValidTill,_tmpReqSerialNumber,_tmpOcrVerify);
            }
            // The constructor's argument order differs from the column order: the KycType comes
            // ninth, ahead of createdBy, sessionKey and recipient.
            _result = new LocalPreKycDetail(_tmpId,_tmpProspectId,_tmpKycFront,_tmpKycBack,_tmpKycSerialNumber,_tmpIssuedDate,_tmpIssuedBy,_tmpKycValidTill,_tmpKycType,_tmpCreatedBy,_tmpSessionKey,_tmpRecipient);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled query goes back only
          // after nothing reads from it. This runs on a found row, on a null result and on a
          // failed mapping alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every detail stored for one prospect, in whatever order SQLite yields them because the
  // query has no ORDER BY. When nothing matches, the result is an empty list, never null.
  @Override
  public Object getEKycDocumentsByProspectId(final int prospectId,
      final Continuation<? super List<LocalPreKycDetail>> continuation) {
    final String _sql = "SELECT * FROM kyc_table WHERE prospect_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, prospectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalPreKycDetail>>() {
      @Override
      public List<LocalPreKycDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_id");
          final int _cursorIndexOfKycFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_front");
          final int _cursorIndexOfKycBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_back");
          final int _cursorIndexOfKycSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_serial_number");
          final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_date");
          final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_by");
          final int _cursorIndexOfKycValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_valid_till");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_id");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_document_type");
          final int _cursorIndexOfReqBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_back");
          final int _cursorIndexOfReqFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_front");
          final int _cursorIndexOfReqValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_valid_till");
          final int _cursorIndexOfReqSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_serial_number");
          final int _cursorIndexOfOcrVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_ocr_verify");
          // The list is presized from the cursor's row count; an empty result still produces an
          // empty list, which is returned.
          final List<LocalPreKycDetail> _result = new ArrayList<LocalPreKycDetail>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row, the first
          // included, exactly once.
          while (_cursor.moveToNext()) {
            final LocalPreKycDetail _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProspectId;
            _tmpProspectId = _cursor.getInt(_cursorIndexOfProspectId);
            final String _tmpKycFront;
            if (_cursor.isNull(_cursorIndexOfKycFront)) {
              _tmpKycFront = null;
            } else {
              _tmpKycFront = _cursor.getString(_cursorIndexOfKycFront);
            }
            final String _tmpKycBack;
            if (_cursor.isNull(_cursorIndexOfKycBack)) {
              _tmpKycBack = null;
            } else {
              _tmpKycBack = _cursor.getString(_cursorIndexOfKycBack);
            }
            final String _tmpKycSerialNumber;
            if (_cursor.isNull(_cursorIndexOfKycSerialNumber)) {
              _tmpKycSerialNumber = null;
            } else {
              _tmpKycSerialNumber = _cursor.getString(_cursorIndexOfKycSerialNumber);
            }
            final String _tmpIssuedDate;
            if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
              _tmpIssuedDate = null;
            } else {
              _tmpIssuedDate = _cursor.getString(_cursorIndexOfIssuedDate);
            }
            final String _tmpIssuedBy;
            if (_cursor.isNull(_cursorIndexOfIssuedBy)) {
              _tmpIssuedBy = null;
            } else {
              _tmpIssuedBy = _cursor.getString(_cursorIndexOfIssuedBy);
            }
            final String _tmpKycValidTill;
            if (_cursor.isNull(_cursorIndexOfKycValidTill)) {
              _tmpKycValidTill = null;
            } else {
              _tmpKycValidTill = _cursor.getString(_cursorIndexOfKycValidTill);
            }
            final long _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            final KycType _tmpKycType;
            // The same all-NULL test as in the single-row reader lets a null KycType survive the
            // round trip in list results too.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDocumentType) && _cursor.isNull(_cursorIndexOfReqBack) && _cursor.isNull(_cursorIndexOfReqFront) && _cursor.isNull(_cursorIndexOfReqValidTill) && _cursor.isNull(_cursorIndexOfReqSerialNumber) && _cursor.isNull(_cursorIndexOfOcrVerify)) {
              _tmpKycType = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpDocumentType;
              _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
              final boolean _tmpReqBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfReqBack);
              _tmpReqBack = _tmp != 0;
              final boolean _tmpReqFront;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfReqFront);
              _tmpReqFront = _tmp_1 != 0;
              final boolean _tmpReqValidTill;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfReqValidTill);
              _tmpReqValidTill = _tmp_2 != 0;
              final boolean _tmpReqSerialNumber;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReqSerialNumber);
              _tmpReqSerialNumber = _tmp_3 != 0;
              final boolean _tmpOcrVerify;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOcrVerify);
              _tmpOcrVerify = _tmp_4 != 0;
              _tmpKycType = new KycType(_tmpId_1,_tmpDocumentType,_tmpReqBack,_tmpReqFront,_tmpReqValidTill,_tmpReqSerialNumber,_tmpOcrVerify);
            }
            // Each mapped row is a fresh object; the list keeps no link to the cursor after it is
            // closed.
            _item = new LocalPreKycDetail(_tmpId,_tmpProspectId,_tmpKycFront,_tmpKycBack,_tmpKycSerialNumber,_tmpIssuedDate,_tmpIssuedBy,_tmpKycValidTill,_tmpKycType,_tmpCreatedBy,_tmpSessionKey,_tmpRecipient);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the whole table with no filter or ordering. The pooled query is acquired with zero
  // argument slots because nothing is bound.
  @Override
  public Object getAllEKycDocuments(final Continuation<? super List<LocalPreKycDetail>> continuation) {
    final String _sql = "SELECT * FROM kyc_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalPreKycDetail>>() {
      @Override
      public List<LocalPreKycDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_id");
          final int _cursorIndexOfKycFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_front");
          final int _cursorIndexOfKycBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_back");
          final int _cursorIndexOfKycSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_serial_number");
          final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_date");
          final int _cursorIndexOfIssuedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_by");
          final int _cursorIndexOfKycValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_valid_till");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_id");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_document_type");
          final int _cursorIndexOfReqBack = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_back");
          final int _cursorIndexOfReqFront = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_front");
          final int _cursorIndexOfReqValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_valid_till");
          final int _cursorIndexOfReqSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_req_serial_number");
          final int _cursorIndexOfOcrVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_type_ocr_verify");
          // Row mapping here is the same as in the prospect query. A change to a column or to the
          // constructor must be made in all three readers and in the insert adapter's bind order.
          final List<LocalPreKycDetail> _result = new ArrayList<LocalPreKycDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalPreKycDetail _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProspectId;
            _tmpProspectId = _cursor.getInt(_cursorIndexOfProspectId);
            final String _tmpKycFront;
            if (_cursor.isNull(_cursorIndexOfKycFront)) {
              _tmpKycFront = null;
            } else {
              _tmpKycFront = _cursor.getString(_cursorIndexOfKycFront);
            }
            final String _tmpKycBack;
            if (_cursor.isNull(_cursorIndexOfKycBack)) {
              _tmpKycBack = null;
            } else {
              _tmpKycBack = _cursor.getString(_cursorIndexOfKycBack);
            }
            final String _tmpKycSerialNumber;
            if (_cursor.isNull(_cursorIndexOfKycSerialNumber)) {
              _tmpKycSerialNumber = null;
            } else {
              _tmpKycSerialNumber = _cursor.getString(_cursorIndexOfKycSerialNumber);
            }
            final String _tmpIssuedDate;
            if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
              _tmpIssuedDate = null;
            } else {
              _tmpIssuedDate = _cursor.getString(_cursorIndexOfIssuedDate);
            }
            final String _tmpIssuedBy;
            if (_cursor.isNull(_cursorIndexOfIssuedBy)) {
              _tmpIssuedBy = null;
            } else {
              _tmpIssuedBy = _cursor.getString(_cursorIndexOfIssuedBy);
            }
            final String _tmpKycValidTill;
            if (_cursor.isNull(_cursorIndexOfKycValidTill)) {
              _tmpKycValidTill = null;
            } else {
              _tmpKycValidTill = _cursor.getString(_cursorIndexOfKycValidTill);
            }
            final long _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            final KycType _tmpKycType;
            // The KycType presence test matches the other two readers and the all-NULL case
            // written by the insert adapter.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDocumentType) && _cursor.isNull(_cursorIndexOfReqBack) && _cursor.isNull(_cursorIndexOfReqFront) && _cursor.isNull(_cursorIndexOfReqValidTill) && _cursor.isNull(_cursorIndexOfReqSerialNumber) && _cursor.isNull(_cursorIndexOfOcrVerify)) {
              _tmpKycType = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpDocumentType;
              _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
              final boolean _tmpReqBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfReqBack);
              _tmpReqBack = _tmp != 0;
              final boolean _tmpReqFront;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfReqFront);
              _tmpReqFront = _tmp_1 != 0;
              final boolean _tmpReqValidTill;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfReqValidTill);
              _tmpReqValidTill = _tmp_2 != 0;
              final boolean _tmpReqSerialNumber;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReqSerialNumber);
              _tmpReqSerialNumber = _tmp_3 != 0;
              final boolean _tmpOcrVerify;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOcrVerify);
              _tmpOcrVerify = _tmp_4 != 0;
              _tmpKycType = new KycType(_tmpId_1,_tmpDocumentType,_tmpReqBack,_tmpReqFront,_tmpReqValidTill,_tmpReqSerialNumber,_tmpOcrVerify);
            }
            _item = new LocalPreKycDetail(_tmpId,_tmpProspectId,_tmpKycFront,_tmpKycBack,_tmpKycSerialNumber,_tmpIssuedDate,_tmpIssuedBy,_tmpKycValidTill,_tmpKycType,_tmpCreatedBy,_tmpSessionKey,_tmpRecipient);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed on every path, as in the other two readers.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to an int, a long, a string or a 0/1
  // flag, so this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
