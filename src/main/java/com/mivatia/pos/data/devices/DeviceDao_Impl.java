/*
 * Keeps payment history rows, installment payment rows and controller rows in a local SQLite
 * database through Room, and rebuilds the model objects from them. The constructor pairs each
 * write with fixed SQL and binding code that copies model getters into numbered placeholders. The
 * write methods run those adapters or shared statements inside an explicit transaction through
 * CoroutinesRoom. The read methods bind a pooled query, walk a cursor and rebuild each model
 * column by column. Nested group and controller objects are flattened into prefixed columns on
 * write and reassembled on read, booleans travel as 1 or 0 integers, and the allowed-actions list
 * passes through one string converter in both directions.
 */
package com.mivatia.pos.data.devices;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivatia.pos.models.order.LocalControllerData;
import com.mivatia.pos.models.order.LocalControllerData.LocalController;
import com.mivatia.pos.models.order.LocalGroup;
import com.mivatia.pos.models.order.LocalInstallmentPaid;
import com.mivatia.pos.models.order.LocalPaymentHistoryModel;
import com.mivatia.pos.room.ListStringConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements each DAO method with SQL bound by hand. Every field is final and set in the
 * constructor, so the set of statements this class can run is fixed once it is built.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // The database that every adapter, shared statement, transaction and query in this class runs
  // against; it is passed in once through the constructor.
  private final RoomDatabase __db;

  // One converter instance is shared by the controller insert and both controller reads, turning
  // the allowed-actions list into a single text column and back; the text format belongs to the
  // converter, not to this class.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Writes payment_history rows with INSERT OR REPLACE, so a row that conflicts with an existing
  // one replaces it instead of raising an error. Both the single insert and the list insert use
  // it.
  private final EntityInsertionAdapter<LocalPaymentHistoryModel> __insertionAdapterOfLocalPaymentHistoryModel;

  // Replace-on-conflict insert for installments_paid_history rows, used only by
  // insertInstallmentPaid.
  private final EntityInsertionAdapter<LocalInstallmentPaid> __insertionAdapterOfLocalInstallmentPaid;

  // Replace-on-conflict insert for controller_table rows, shared by addController and
  // addAllControllers.
  private final EntityInsertionAdapter<LocalControllerData> __insertionAdapterOfLocalControllerData;

  // Deletes a payment_history row matched on id alone; every other field of the model passed in is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<LocalPaymentHistoryModel> __deletionAdapterOfLocalPaymentHistoryModel;

  // Deletes an installments_paid_history row matched on its id alone.
  private final EntityDeletionOrUpdateAdapter<LocalInstallmentPaid> __deletionAdapterOfLocalInstallmentPaid;

  // Rewrites every column of the payment_history row whose id equals the model's id. If no row has
  // that id, nothing changes and no row is inserted.
  private final EntityDeletionOrUpdateAdapter<LocalPaymentHistoryModel> __updateAdapterOfLocalPaymentHistoryModel;

  // Full-row update for installments_paid_history keyed by id, with the same no-match behaviour as
  // the payment history update.
  private final EntityDeletionOrUpdateAdapter<LocalInstallmentPaid> __updateAdapterOfLocalInstallmentPaid;

  // Reusable delete that removes every controller row belonging to one local order id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteControllersOfOrderId;

  // Reusable delete that removes controller rows by the id column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteControllersById;

  // Builds every adapter and shared statement against the given database. No SQL runs here: each
  // object only holds its statement text and binding code until a write method uses it.
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for payment history. The adapter calls bind once per entity, so a list insert
    // reuses one statement for every element.
    this.__insertionAdapterOfLocalPaymentHistoryModel = new EntityInsertionAdapter<LocalPaymentHistoryModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders are filled strictly by position, so this column list and the bind indices
        // below must stay in step: 17 columns, 17 placeholders, with the three group_ columns last
        // at positions 15 to 17. Adding a column means adding its name here, one more placeholder
        // and a matching bind call.
        return "INSERT OR REPLACE INTO `payment_history` (`id`,`order_id`,`payment_type`,`payment_received`,`payment_refunded`,`received_on`,`created_on`,`statement`,`next_installment_date`,`agent`,`payment_proof`,`transaction_id`,`cash_payment`,`latest_unique_updated_at`,`group_order_sr_id`,`group_currency_prefix`,`group_currency_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPaymentHistoryModel entity) {
        // This id is the same value the delete and update adapters match on, so it links a stored
        // row to later deletes and updates of the same model.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOrderId());
        // Columns bound with bindString and no null check need non-null values from the model.
        // Only statement, next_installment_date and payment_proof have a NULL branch.
        statement.bindString(3, entity.getPaymentType());
        statement.bindString(4, entity.getPaymentReceived());
        statement.bindString(5, entity.getPaymentRefunded());
        statement.bindString(6, entity.getReceivedOn());
        statement.bindString(7, entity.getCreatedOn());
        // A null statement is stored as SQL NULL and the readers turn NULL back into null, so an
        // absent statement and an empty string stay distinct.
        if (entity.getStatement() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatement());
        }
        // Next installment date is optional and follows the same NULL-or-text rule.
        if (entity.getNextInstallmentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNextInstallmentDate());
        }
        statement.bindString(10, entity.getAgent());
        // Payment proof is the third and last optional text column of this table.
        if (entity.getPaymentProof() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPaymentProof());
        }
        statement.bindString(12, entity.getTransactionId());
        final int _tmp;
        // The cash flag is a primitive boolean and is stored as 1 for true or 0 for false. The
        // readers treat any non-zero value as true.
        _tmp = entity.getCashPayment() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // Bound as a 64-bit value and read back with getLong, so the full long range survives the
        // round trip.
        statement.bindLong(14, entity.getLatestUniqueUpdatedAt());
        // The group object is flattened into the three group_ columns. It is dereferenced with no
        // null check, so each model needs a group whose three strings are set.
        final LocalGroup _tmpGroup = entity.getGroup();
        statement.bindString(15, _tmpGroup.getOrderSrId());
        statement.bindString(16, _tmpGroup.getCurrencyPrefix());
        statement.bindString(17, _tmpGroup.getCurrencyName());
      }
    };
    // Insert adapter for installment payment rows, bound in the same positional way as the payment
    // history adapter.
    this.__insertionAdapterOfLocalInstallmentPaid = new EntityInsertionAdapter<LocalInstallmentPaid>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Five columns in placeholder order; installment_id is the only one of them that may be
        // stored as NULL.
        return "INSERT OR REPLACE INTO `installments_paid_history` (`id`,`payment_history_id`,`installment_id`,`payment`,`paid_amount`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalInstallmentPaid entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPaymentHistoryId());
        // A missing installment id is stored as NULL rather than as an empty string, and the
        // readers return it as null.
        if (entity.getInstallmentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInstallmentId());
        }
        // The payment column holds a 64-bit integer and the readers fetch it with getLong.
        statement.bindLong(4, entity.getPayment());
        // The paid amount is stored as text and is bound without a null check, so the model must
        // supply it.
        statement.bindString(5, entity.getPaidAmount());
      }
    };
    // Insert adapter for controller rows. It carries the most conversion logic in the class,
    // because the inner controller object is spread over eight columns.
    this.__insertionAdapterOfLocalControllerData = new EntityInsertionAdapter<LocalControllerData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 15 columns: the seven columns of the outer record come first, then eight controller_
        // columns holding the flattened inner controller at positions 8 to 15.
        return "INSERT OR REPLACE INTO `controller_table` (`id`,`local_order_id`,`device_status`,`reference_id`,`enrollment_code`,`qr_img_path`,`updatedAt`,`controller_id`,`controller_vendor_name`,`controller_vendor_slug`,`controller_allowed_actions`,`controller_allow_device_remapping`,`controller_has_qr_code`,`controller_unlock_code_input`,`controller_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalControllerData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLocalOrderId());
        // Each of the four text columns of the outer record may be null and gets its own NULL
        // branch, unlike the payment history text columns.
        if (entity.getDeviceStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceStatus());
        }
        if (entity.getReferenceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReferenceId());
        }
        if (entity.getEnrollmentCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEnrollmentCode());
        }
        if (entity.getQrImgPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQrImgPath());
        }
        // updatedAt is a primitive long and is always bound, with no NULL case.
        statement.bindLong(7, entity.getUpdatedAt());
        // The inner controller object is dereferenced without a null check, although each of its
        // own fields may be null.
        final LocalController _tmpLocalController = entity.getLocalController();
        // The inner controller id is a nullable Integer. When present it is widened to a long for
        // binding; when absent the column becomes NULL.
        if (_tmpLocalController.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmpLocalController.getId());
        }
        // Vendor name and slug follow the same nullable text rule as the outer record's strings.
        if (_tmpLocalController.getVendorName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpLocalController.getVendorName());
        }
        if (_tmpLocalController.getVendorSlug() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpLocalController.getVendorSlug());
        }
        // The converter runs only for a non-null list. A null list binds NULL and never reaches
        // the converter, while a non-null list, even an empty one, is stored as whatever text the
        // converter produces for it.
        final List<String> _tmp = _tmpLocalController.getAllowedActions();
        final String _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __listStringConverter.mapListToString(_tmpLocalController.getAllowedActions());
        }
        // The converter's result is checked again, so a converter that returns null also leads to
        // a stored NULL.
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        // Each nullable Boolean goes through an Integer: null stays NULL, true becomes 1 and false
        // becomes 0. For example, a controller with remapping true, QR code false and status null
        // stores 1, 0 and NULL in those three columns. The flags at positions 13, 14 and 15 repeat
        // this pattern.
        final Integer _tmp_2;
        if (_tmpLocalController.getAllowDeviceRemapping() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpLocalController.getAllowDeviceRemapping() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (_tmpLocalController.getHasQrCode() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpLocalController.getHasQrCode() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4;
        if (_tmpLocalController.getUnlockCodeInput() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmpLocalController.getUnlockCodeInput() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_4);
        }
        final Integer _tmp_5;
        if (_tmpLocalController.getStatus() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmpLocalController.getStatus() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
      }
    };
    // Delete adapter for payment history; handle binds the id and runs the statement once per
    // entity.
    this.__deletionAdapterOfLocalPaymentHistoryModel = new EntityDeletionOrUpdateAdapter<LocalPaymentHistoryModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so deleting with an older copy of a model still removes the
        // current row that has that id.
        return "DELETE FROM `payment_history` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPaymentHistoryModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Delete adapter for installment rows, matching on id alone just like the payment history
    // delete.
    this.__deletionAdapterOfLocalInstallmentPaid = new EntityDeletionOrUpdateAdapter<LocalInstallmentPaid>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `installments_paid_history` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalInstallmentPaid entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter for payment history. It binds the same 17 values as the insert adapter plus
    // one more value for the WHERE clause.
    this.__updateAdapterOfLocalPaymentHistoryModel = new EntityDeletionOrUpdateAdapter<LocalPaymentHistoryModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is assigned, including id itself, which gets the same value the WHERE
        // clause matches because placeholders 1 and 18 both take the model's id. OR ABORT makes a
        // constraint failure cancel this statement and throw, and the surrounding transaction then
        // rolls back.
        return "UPDATE OR ABORT `payment_history` SET `id` = ?,`order_id` = ?,`payment_type` = ?,`payment_received` = ?,`payment_refunded` = ?,`received_on` = ?,`created_on` = ?,`statement` = ?,`next_installment_date` = ?,`agent` = ?,`payment_proof` = ?,`transaction_id` = ?,`cash_payment` = ?,`latest_unique_updated_at` = ?,`group_order_sr_id` = ?,`group_currency_prefix` = ?,`group_currency_name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPaymentHistoryModel entity) {
        // Positions 1 to 17 mirror the insert adapter's binding exactly, including the non-null
        // rules and the 1 or 0 cash flag; only position 18 is extra.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOrderId());
        statement.bindString(3, entity.getPaymentType());
        statement.bindString(4, entity.getPaymentReceived());
        statement.bindString(5, entity.getPaymentRefunded());
        statement.bindString(6, entity.getReceivedOn());
        statement.bindString(7, entity.getCreatedOn());
        if (entity.getStatement() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatement());
        }
        if (entity.getNextInstallmentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNextInstallmentDate());
        }
        statement.bindString(10, entity.getAgent());
        if (entity.getPaymentProof() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPaymentProof());
        }
        statement.bindString(12, entity.getTransactionId());
        final int _tmp;
        _tmp = entity.getCashPayment() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindLong(14, entity.getLatestUniqueUpdatedAt());
        final LocalGroup _tmpGroup = entity.getGroup();
        statement.bindString(15, _tmpGroup.getOrderSrId());
        statement.bindString(16, _tmpGroup.getCurrencyPrefix());
        statement.bindString(17, _tmpGroup.getCurrencyName());
        // Position 18 feeds the WHERE clause. A model whose id was changed therefore updates the
        // row that has the new id, and the row with the old id is left as it was.
        statement.bindLong(18, entity.getId());
      }
    };
    // Update adapter for installment rows, built the same way as the payment history update.
    this.__updateAdapterOfLocalInstallmentPaid = new EntityDeletionOrUpdateAdapter<LocalInstallmentPaid>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Six placeholders: five SET values, then the id again for the WHERE clause.
        return "UPDATE OR ABORT `installments_paid_history` SET `id` = ?,`payment_history_id` = ?,`installment_id` = ?,`payment` = ?,`paid_amount` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalInstallmentPaid entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPaymentHistoryId());
        if (entity.getInstallmentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInstallmentId());
        }
        statement.bindLong(4, entity.getPayment());
        statement.bindString(5, entity.getPaidAmount());
        // The sixth value selects the row. Because it equals the id written at position 1, the
        // row's key never changes through this update.
        statement.bindLong(6, entity.getId());
      }
    };
    // Shared statement: one compiled DELETE is reused across calls. Each use must acquire it,
    // bind, execute and then release it, in the order deleteControllersOfOrderId follows.
    this.__preparedStmtOfDeleteControllersOfOrderId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all controllers of one order in a single statement. An order with no controllers
        // deletes zero rows and raises no error.
        final String _query = "DELETE FROM controller_table WHERE local_order_id = ?";
        return _query;
      }
    };
    // Second shared statement, following the same acquire and release rules as the one above.
    this.__preparedStmtOfDeleteControllersById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches controller rows on the id column; the outer record's id, not controller_id, is
        // what is compared.
        final String _query = "DELETE FROM controller_table WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so if any element fails, nothing from this call is
  // kept. Elements are written in list order, so when two elements conflict with each other, OR
  // REPLACE leaves the later one stored. An empty list commits a transaction that changes nothing.
  @Override
  public Object insertAllPaymentHistory(
      @NonNull final List<LocalPaymentHistoryModel> paymentHistory,
      @NonNull final Continuation<? super Unit> $completion) {
    // True selects Room's transaction path for this write; the transaction itself is opened inside
    // the callable. The caller suspends until the callable finishes or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The order matters: setTransactionSuccessful is reached only if the insert returns
        // normally. endTransaction in the finally then commits, or it rolls back when the flag was
        // never set and lets the exception reach the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalPaymentHistoryModel.insert(paymentHistory);
          __db.setTransactionSuccessful();
          // Unit is returned because the DAO method has no result for its caller.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row counterpart of insertAllPaymentHistory, using the same adapter and the same
  // replace-on-conflict rule inside its own transaction.
  @Override
  public Object insertPaymentHistory(@NonNull final LocalPaymentHistoryModel paymentHistory,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalPaymentHistoryModel.insert(paymentHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces one installment row. Its payment_history_id is stored as given; this
  // method does not look up whether that payment history row exists.
  @Override
  public Object insertInstallmentPaid(@NonNull final LocalInstallmentPaid installmentPaid,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalInstallmentPaid.insert(installmentPaid);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one controller row, replacing on conflict, with the rollback-on-throw behaviour of the
  // other inserts.
  @Override
  public Object addController(@NonNull final LocalControllerData localControllerData,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalControllerData.insert(localControllerData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Batch controller insert. All elements go through one transaction, so a failure partway through
  // leaves none of this list stored.
  @Override
  public Object addAllControllers(
      @NonNull final List<LocalControllerData> controllers,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalControllerData.insert(controllers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by the model's id. handle returns a row count that is dropped here, so deleting an id
  // that is not present is silent. Installment rows that point at this payment history are not
  // touched by this method.
  @Override
  public Object deletePaymentHistory(@NonNull final LocalPaymentHistoryModel paymentHistory,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalPaymentHistoryModel.handle(paymentHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes one installment row by id, with the same silent no-match behaviour as
  // deletePaymentHistory.
  @Override
  public Object deleteInstallmentPaid(@NonNull final LocalInstallmentPaid installmentPaid,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalInstallmentPaid.handle(installmentPaid);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row with every field of the model. The affected-row count is dropped, so
  // updating a model whose id has no row silently does nothing, unlike insertPaymentHistory, which
  // would create it.
  @Override
  public Object updatePaymentHistory(@NonNull final LocalPaymentHistoryModel paymentHistory,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalPaymentHistoryModel.handle(paymentHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Installment counterpart of updatePaymentHistory. It also drops the affected-row count, so a
  // missing row goes unreported.
  @Override
  public Object updateInstallmentPaid(@NonNull final LocalInstallmentPaid installmentPaid,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalInstallmentPaid.handle(installmentPaid);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Takes the shared statement, binds the order id, runs the delete inside a transaction, and
  // hands the statement back in the outer finally, so it is released whether the delete succeeds
  // or throws.
  @Override
  public Object deleteControllersOfOrderId(final int localOrderId,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement, or a new one if another call is still
        // holding the cached one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteControllersOfOrderId.acquire();
        int _argIndex = 1;
        // The int order id is widened and bound at the only placeholder.
        _stmt.bindLong(_argIndex, localOrderId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is returned by executeUpdateDelete but not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the statement to the cache. Skipping this would make later calls
          // compile a fresh statement every time.
          __preparedStmtOfDeleteControllersOfOrderId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Follows the same acquire, bind, transaction and release order as deleteControllersOfOrderId,
  // matching on the row id instead of the order id.
  @Override
  public Object deleteControllersById(final int id,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteControllersById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteControllersById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one payment history row by id and returns null when no row matches. False means a
  // plain read, not the transaction path that the writes use.
  @Override
  public Object getPaymentHistoryById(final long id,
      @NonNull final Continuation<? super LocalPaymentHistoryModel> $completion) {
    final String _sql = "SELECT * FROM payment_history WHERE id = ?";
    // The query comes from Room's pool; the second argument is the number of bind arguments the
    // SQL has.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the callable is scheduled, so the pooled query already carries its
    // argument when the callable runs.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalPaymentHistoryModel>() {
      @Override
      @Nullable
      public LocalPaymentHistoryModel call() throws Exception {
        // Opens a cursor over the result. The finally below closes it and returns the pooled query
        // on every exit, including exceptions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before reading, so the order of columns under
          // SELECT * does not matter. A missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfPaymentReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_received");
          final int _cursorIndexOfPaymentRefunded = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_refunded");
          final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "received_on");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
          final int _cursorIndexOfStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "statement");
          final int _cursorIndexOfNextInstallmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_installment_date");
          final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
          final int _cursorIndexOfPaymentProof = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_proof");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfCashPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_payment");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfOrderSrId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_order_sr_id");
          final int _cursorIndexOfCurrencyPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_prefix");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_name");
          final LocalPaymentHistoryModel _result;
          // Only the first row is used, and any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOrderId;
            // The order id is read as an int, which is the type the model constructor takes.
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final String _tmpPaymentReceived;
            _tmpPaymentReceived = _cursor.getString(_cursorIndexOfPaymentReceived);
            final String _tmpPaymentRefunded;
            _tmpPaymentRefunded = _cursor.getString(_cursorIndexOfPaymentRefunded);
            final String _tmpReceivedOn;
            _tmpReceivedOn = _cursor.getString(_cursorIndexOfReceivedOn);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpStatement;
            // Only the three columns that the write side may set to NULL are checked with isNull;
            // the other columns are read directly.
            if (_cursor.isNull(_cursorIndexOfStatement)) {
              _tmpStatement = null;
            } else {
              _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
            }
            final String _tmpNextInstallmentDate;
            if (_cursor.isNull(_cursorIndexOfNextInstallmentDate)) {
              _tmpNextInstallmentDate = null;
            } else {
              _tmpNextInstallmentDate = _cursor.getString(_cursorIndexOfNextInstallmentDate);
            }
            final String _tmpAgent;
            _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
            final String _tmpPaymentProof;
            if (_cursor.isNull(_cursorIndexOfPaymentProof)) {
              _tmpPaymentProof = null;
            } else {
              _tmpPaymentProof = _cursor.getString(_cursorIndexOfPaymentProof);
            }
            final String _tmpTransactionId;
            _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            final boolean _tmpCashPayment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCashPayment);
            // Any non-zero value reads as true: a stored 1 gives true and a stored 0 gives false.
            _tmpCashPayment = _tmp != 0;
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpOrderSrId;
            _tmpOrderSrId = _cursor.getString(_cursorIndexOfOrderSrId);
            final String _tmpCurrencyPrefix;
            _tmpCurrencyPrefix = _cursor.getString(_cursorIndexOfCurrencyPrefix);
            final String _tmpCurrencyName;
            _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            final LocalGroup _tmpGroup;
            // The three group_ columns are rebuilt into one group object, reversing the flattening
            // done on write.
            _tmpGroup = new LocalGroup(_tmpOrderSrId,_tmpCurrencyPrefix,_tmpCurrencyName);
            // The constructor's argument order differs from the column order: the group comes
            // third, right after id and order id. New fields must be passed in the constructor's
            // order, not the column order.
            _result = new LocalPaymentHistoryModel(_tmpId,_tmpOrderId,_tmpGroup,_tmpPaymentType,_tmpPaymentReceived,_tmpPaymentRefunded,_tmpReceivedOn,_tmpCreatedOn,_tmpStatement,_tmpNextInstallmentDate,_tmpAgent,_tmpPaymentProof,_tmpTransactionId,_tmpCashPayment,_tmpLatestUniqueUpdatedAt);
          } else {
            // No matching row gives null, as the @Nullable on call allows.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every payment history row of one order. The query has no ORDER BY, so row order is
  // whatever SQLite produces. An order with no rows gives an empty list, never null.
  @Override
  public Object getPaymentHistoryByOrderId(final int id,
      @NonNull final Continuation<? super List<LocalPaymentHistoryModel>> $completion) {
    final String _sql = "SELECT * FROM payment_history WHERE order_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalPaymentHistoryModel>>() {
      @Override
      @NonNull
      public List<LocalPaymentHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfPaymentReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_received");
          final int _cursorIndexOfPaymentRefunded = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_refunded");
          final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "received_on");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
          final int _cursorIndexOfStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "statement");
          final int _cursorIndexOfNextInstallmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_installment_date");
          final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
          final int _cursorIndexOfPaymentProof = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_proof");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfCashPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_payment");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfOrderSrId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_order_sr_id");
          final int _cursorIndexOfCurrencyPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_prefix");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_name");
          // The list is sized from the row count up front, so it does not regrow while being
          // filled.
          final List<LocalPaymentHistoryModel> _result = new ArrayList<LocalPaymentHistoryModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last one.
          while (_cursor.moveToNext()) {
            final LocalPaymentHistoryModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final String _tmpPaymentReceived;
            _tmpPaymentReceived = _cursor.getString(_cursorIndexOfPaymentReceived);
            final String _tmpPaymentRefunded;
            _tmpPaymentRefunded = _cursor.getString(_cursorIndexOfPaymentRefunded);
            final String _tmpReceivedOn;
            _tmpReceivedOn = _cursor.getString(_cursorIndexOfReceivedOn);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpStatement;
            if (_cursor.isNull(_cursorIndexOfStatement)) {
              _tmpStatement = null;
            } else {
              _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
            }
            final String _tmpNextInstallmentDate;
            if (_cursor.isNull(_cursorIndexOfNextInstallmentDate)) {
              _tmpNextInstallmentDate = null;
            } else {
              _tmpNextInstallmentDate = _cursor.getString(_cursorIndexOfNextInstallmentDate);
            }
            final String _tmpAgent;
            _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
            final String _tmpPaymentProof;
            if (_cursor.isNull(_cursorIndexOfPaymentProof)) {
              _tmpPaymentProof = null;
            } else {
              _tmpPaymentProof = _cursor.getString(_cursorIndexOfPaymentProof);
            }
            final String _tmpTransactionId;
            _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            final boolean _tmpCashPayment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCashPayment);
            _tmpCashPayment = _tmp != 0;
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpOrderSrId;
            _tmpOrderSrId = _cursor.getString(_cursorIndexOfOrderSrId);
            final String _tmpCurrencyPrefix;
            _tmpCurrencyPrefix = _cursor.getString(_cursorIndexOfCurrencyPrefix);
            final String _tmpCurrencyName;
            _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            final LocalGroup _tmpGroup;
            _tmpGroup = new LocalGroup(_tmpOrderSrId,_tmpCurrencyPrefix,_tmpCurrencyName);
            // Uses the same constructor argument order as getPaymentHistoryById, with the group
            // passed third.
            _item = new LocalPaymentHistoryModel(_tmpId,_tmpOrderId,_tmpGroup,_tmpPaymentType,_tmpPaymentReceived,_tmpPaymentRefunded,_tmpReceivedOn,_tmpCreatedOn,_tmpStatement,_tmpNextInstallmentDate,_tmpAgent,_tmpPaymentProof,_tmpTransactionId,_tmpCashPayment,_tmpLatestUniqueUpdatedAt);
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

  // Reads the entire payment_history table into one list, with no filter and no limit, so memory
  // use grows with the table.
  @Override
  public Object getAllPaymentHistories(
      @NonNull final Continuation<? super List<LocalPaymentHistoryModel>> $completion) {
    final String _sql = "SELECT * FROM payment_history";
    // Zero argument slots, because this SQL has no placeholder to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalPaymentHistoryModel>>() {
      @Override
      @NonNull
      public List<LocalPaymentHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfPaymentReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_received");
          final int _cursorIndexOfPaymentRefunded = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_refunded");
          final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "received_on");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
          final int _cursorIndexOfStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "statement");
          final int _cursorIndexOfNextInstallmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_installment_date");
          final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
          final int _cursorIndexOfPaymentProof = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_proof");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfCashPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_payment");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfOrderSrId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_order_sr_id");
          final int _cursorIndexOfCurrencyPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_prefix");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_currency_name");
          final List<LocalPaymentHistoryModel> _result = new ArrayList<LocalPaymentHistoryModel>(_cursor.getCount());
          // Each row is decoded exactly as in getPaymentHistoryByOrderId; an empty table gives an
          // empty list.
          while (_cursor.moveToNext()) {
            final LocalPaymentHistoryModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final String _tmpPaymentReceived;
            _tmpPaymentReceived = _cursor.getString(_cursorIndexOfPaymentReceived);
            final String _tmpPaymentRefunded;
            _tmpPaymentRefunded = _cursor.getString(_cursorIndexOfPaymentRefunded);
            final String _tmpReceivedOn;
            _tmpReceivedOn = _cursor.getString(_cursorIndexOfReceivedOn);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpStatement;
            if (_cursor.isNull(_cursorIndexOfStatement)) {
              _tmpStatement = null;
            } else {
              _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
            }
            final String _tmpNextInstallmentDate;
            if (_cursor.isNull(_cursorIndexOfNextInstallmentDate)) {
              _tmpNextInstallmentDate = null;
            } else {
              _tmpNextInstallmentDate = _cursor.getString(_cursorIndexOfNextInstallmentDate);
            }
            final String _tmpAgent;
            _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
            final String _tmpPaymentProof;
            if (_cursor.isNull(_cursorIndexOfPaymentProof)) {
              _tmpPaymentProof = null;
            } else {
              _tmpPaymentProof = _cursor.getString(_cursorIndexOfPaymentProof);
            }
            final String _tmpTransactionId;
            _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            final boolean _tmpCashPayment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCashPayment);
            _tmpCashPayment = _tmp != 0;
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpOrderSrId;
            _tmpOrderSrId = _cursor.getString(_cursorIndexOfOrderSrId);
            final String _tmpCurrencyPrefix;
            _tmpCurrencyPrefix = _cursor.getString(_cursorIndexOfCurrencyPrefix);
            final String _tmpCurrencyName;
            _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            final LocalGroup _tmpGroup;
            _tmpGroup = new LocalGroup(_tmpOrderSrId,_tmpCurrencyPrefix,_tmpCurrencyName);
            _item = new LocalPaymentHistoryModel(_tmpId,_tmpOrderId,_tmpGroup,_tmpPaymentType,_tmpPaymentReceived,_tmpPaymentRefunded,_tmpReceivedOn,_tmpCreatedOn,_tmpStatement,_tmpNextInstallmentDate,_tmpAgent,_tmpPaymentProof,_tmpTransactionId,_tmpCashPayment,_tmpLatestUniqueUpdatedAt);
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

  // Fetches the installment row for one payment history id. Only the first matching row is
  // returned, so if several rows share this payment_history_id the rest are dropped, and the query
  // does not fix which one comes first.
  @Override
  public Object getInstallmentPaidByPaymentId(final long id,
      @NonNull final Continuation<? super LocalInstallmentPaid> $completion) {
    final String _sql = "SELECT * FROM installments_paid_history WHERE payment_history_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalInstallmentPaid>() {
      @Override
      @Nullable
      public LocalInstallmentPaid call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPaymentHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_history_id");
          final int _cursorIndexOfInstallmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_id");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final LocalInstallmentPaid _result;
          // No matching row gives null rather than an empty object.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPaymentHistoryId;
            _tmpPaymentHistoryId = _cursor.getLong(_cursorIndexOfPaymentHistoryId);
            final String _tmpInstallmentId;
            // installment_id is the only column checked for NULL, mirroring the only NULL branch
            // on write.
            if (_cursor.isNull(_cursorIndexOfInstallmentId)) {
              _tmpInstallmentId = null;
            } else {
              _tmpInstallmentId = _cursor.getString(_cursorIndexOfInstallmentId);
            }
            final long _tmpPayment;
            _tmpPayment = _cursor.getLong(_cursorIndexOfPayment);
            final String _tmpPaidAmount;
            _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
            // For this table the constructor arguments follow the column order.
            _result = new LocalInstallmentPaid(_tmpId,_tmpPaymentHistoryId,_tmpInstallmentId,_tmpPayment,_tmpPaidAmount);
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

  // Loads every installment row with no filter; an empty table gives an empty list.
  @Override
  public Object getAllInstallmentsPaid(
      @NonNull final Continuation<? super List<LocalInstallmentPaid>> $completion) {
    final String _sql = "SELECT * FROM installments_paid_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalInstallmentPaid>>() {
      @Override
      @NonNull
      public List<LocalInstallmentPaid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPaymentHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_history_id");
          final int _cursorIndexOfInstallmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_id");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final List<LocalInstallmentPaid> _result = new ArrayList<LocalInstallmentPaid>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalInstallmentPaid _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPaymentHistoryId;
            _tmpPaymentHistoryId = _cursor.getLong(_cursorIndexOfPaymentHistoryId);
            final String _tmpInstallmentId;
            if (_cursor.isNull(_cursorIndexOfInstallmentId)) {
              _tmpInstallmentId = null;
            } else {
              _tmpInstallmentId = _cursor.getString(_cursorIndexOfInstallmentId);
            }
            final long _tmpPayment;
            _tmpPayment = _cursor.getLong(_cursorIndexOfPayment);
            final String _tmpPaidAmount;
            _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
            _item = new LocalInstallmentPaid(_tmpId,_tmpPaymentHistoryId,_tmpInstallmentId,_tmpPayment,_tmpPaidAmount);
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

  // Loads every controller of one local order, rebuilding each row into an outer record that holds
  // an inner controller object. No matching rows give an empty list.
  @Override
  public Object getAllControllersFromOrderId(final int localOrderId,
      @NonNull final Continuation<? super List<LocalControllerData>> $completion) {
    final String _sql = "SELECT * FROM controller_table WHERE local_order_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localOrderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalControllerData>>() {
      @Override
      @NonNull
      public List<LocalControllerData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_order_id");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "device_status");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfEnrollmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_code");
          final int _cursorIndexOfQrImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_img_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The inner controller's id lives in controller_id and is kept apart from the outer id
          // column by the suffixed variable name.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_id");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_vendor_name");
          final int _cursorIndexOfVendorSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_vendor_slug");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_allowed_actions");
          final int _cursorIndexOfAllowDeviceRemapping = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_allow_device_remapping");
          final int _cursorIndexOfHasQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_has_qr_code");
          final int _cursorIndexOfUnlockCodeInput = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_unlock_code_input");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_status");
          final List<LocalControllerData> _result = new ArrayList<LocalControllerData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalControllerData _item;
            final int _tmpId;
            // The outer id is read as an int and is never null-checked.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLocalOrderId;
            _tmpLocalOrderId = _cursor.getInt(_cursorIndexOfLocalOrderId);
            final String _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getString(_cursorIndexOfDeviceStatus);
            }
            final String _tmpReferenceId;
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _tmpReferenceId = null;
            } else {
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final String _tmpEnrollmentCode;
            if (_cursor.isNull(_cursorIndexOfEnrollmentCode)) {
              _tmpEnrollmentCode = null;
            } else {
              _tmpEnrollmentCode = _cursor.getString(_cursorIndexOfEnrollmentCode);
            }
            final String _tmpQrImgPath;
            if (_cursor.isNull(_cursorIndexOfQrImgPath)) {
              _tmpQrImgPath = null;
            } else {
              _tmpQrImgPath = _cursor.getString(_cursorIndexOfQrImgPath);
            }
            final long _tmpUpdatedAt;
            // updatedAt is read as a long without a null check, matching the primitive that is
            // always written.
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Integer _tmpId_1;
            // controller_id may be NULL and then becomes null; otherwise it is boxed into an
            // Integer.
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            }
            final String _tmpVendorName;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendorName = null;
            } else {
              _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            }
            final String _tmpVendorSlug;
            if (_cursor.isNull(_cursorIndexOfVendorSlug)) {
              _tmpVendorSlug = null;
            } else {
              _tmpVendorSlug = _cursor.getString(_cursorIndexOfVendorSlug);
            }
            final List<String> _tmpAllowedActions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            // The converter is called even when the column is NULL and receives null. The allowed
            // actions of such a row are therefore whatever the converter returns for null, unlike
            // the write path, which bypasses the converter for a null list.
            _tmpAllowedActions = __listStringConverter.mapStringToList(_tmp);
            final Boolean _tmpAllowDeviceRemapping;
            final Integer _tmp_1;
            // Each nullable flag is decoded in two steps: NULL becomes null, otherwise the integer
            // is compared with zero. For example, stored values NULL, 0 and 1 give null, false and
            // true. The three flags below repeat this pattern.
            if (_cursor.isNull(_cursorIndexOfAllowDeviceRemapping)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDeviceRemapping);
            }
            if (_tmp_1 == null) {
              _tmpAllowDeviceRemapping = null;
            } else {
              _tmpAllowDeviceRemapping = _tmp_1 != 0;
            }
            final Boolean _tmpHasQrCode;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasQrCode)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasQrCode);
            }
            if (_tmp_2 == null) {
              _tmpHasQrCode = null;
            } else {
              _tmpHasQrCode = _tmp_2 != 0;
            }
            final Boolean _tmpUnlockCodeInput;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUnlockCodeInput)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfUnlockCodeInput);
            }
            if (_tmp_3 == null) {
              _tmpUnlockCodeInput = null;
            } else {
              _tmpUnlockCodeInput = _tmp_3 != 0;
            }
            final Boolean _tmpStatus;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_4 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_4 != 0;
            }
            final LocalController _tmpLocalController;
            // The inner controller is rebuilt from the eight controller_ columns, in the argument
            // order this constructor takes.
            _tmpLocalController = new LocalController(_tmpId_1,_tmpVendorName,_tmpVendorSlug,_tmpAllowedActions,_tmpAllowDeviceRemapping,_tmpHasQrCode,_tmpUnlockCodeInput,_tmpStatus);
            // For the outer record, the inner controller is passed before updatedAt, which is not
            // the column order.
            _item = new LocalControllerData(_tmpId,_tmpLocalOrderId,_tmpDeviceStatus,_tmpReferenceId,_tmpEnrollmentCode,_tmpQrImgPath,_tmpLocalController,_tmpUpdatedAt);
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

  // Looks up a single controller by row id, with the same per-column decoding as
  // getAllControllersFromOrderId. Returns null when the id is absent.
  @Override
  public Object getControllerWithId(final int id,
      @NonNull final Continuation<? super LocalControllerData> $completion) {
    final String _sql = "SELECT * FROM controller_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalControllerData>() {
      @Override
      @Nullable
      public LocalControllerData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_order_id");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "device_status");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
          final int _cursorIndexOfEnrollmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_code");
          final int _cursorIndexOfQrImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_img_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_id");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_vendor_name");
          final int _cursorIndexOfVendorSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_vendor_slug");
          final int _cursorIndexOfAllowedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_allowed_actions");
          final int _cursorIndexOfAllowDeviceRemapping = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_allow_device_remapping");
          final int _cursorIndexOfHasQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_has_qr_code");
          final int _cursorIndexOfUnlockCodeInput = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_unlock_code_input");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_status");
          final LocalControllerData _result;
          // Only the first matching row is decoded.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLocalOrderId;
            _tmpLocalOrderId = _cursor.getInt(_cursorIndexOfLocalOrderId);
            final String _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getString(_cursorIndexOfDeviceStatus);
            }
            final String _tmpReferenceId;
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _tmpReferenceId = null;
            } else {
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final String _tmpEnrollmentCode;
            if (_cursor.isNull(_cursorIndexOfEnrollmentCode)) {
              _tmpEnrollmentCode = null;
            } else {
              _tmpEnrollmentCode = _cursor.getString(_cursorIndexOfEnrollmentCode);
            }
            final String _tmpQrImgPath;
            if (_cursor.isNull(_cursorIndexOfQrImgPath)) {
              _tmpQrImgPath = null;
            } else {
              _tmpQrImgPath = _cursor.getString(_cursorIndexOfQrImgPath);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Integer _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            }
            final String _tmpVendorName;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendorName = null;
            } else {
              _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            }
            final String _tmpVendorSlug;
            if (_cursor.isNull(_cursorIndexOfVendorSlug)) {
              _tmpVendorSlug = null;
            } else {
              _tmpVendorSlug = _cursor.getString(_cursorIndexOfVendorSlug);
            }
            final List<String> _tmpAllowedActions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowedActions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAllowedActions);
            }
            // As in the list read, a NULL column hands null to the converter.
            _tmpAllowedActions = __listStringConverter.mapStringToList(_tmp);
            final Boolean _tmpAllowDeviceRemapping;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowDeviceRemapping)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAllowDeviceRemapping);
            }
            if (_tmp_1 == null) {
              _tmpAllowDeviceRemapping = null;
            } else {
              _tmpAllowDeviceRemapping = _tmp_1 != 0;
            }
            final Boolean _tmpHasQrCode;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasQrCode)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasQrCode);
            }
            if (_tmp_2 == null) {
              _tmpHasQrCode = null;
            } else {
              _tmpHasQrCode = _tmp_2 != 0;
            }
            final Boolean _tmpUnlockCodeInput;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUnlockCodeInput)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfUnlockCodeInput);
            }
            if (_tmp_3 == null) {
              _tmpUnlockCodeInput = null;
            } else {
              _tmpUnlockCodeInput = _tmp_3 != 0;
            }
            final Boolean _tmpStatus;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_4 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_4 != 0;
            }
            final LocalController _tmpLocalController;
            _tmpLocalController = new LocalController(_tmpId_1,_tmpVendorName,_tmpVendorSlug,_tmpAllowedActions,_tmpAllowDeviceRemapping,_tmpHasQrCode,_tmpUnlockCodeInput,_tmpStatus);
            // The same constructor argument order as in the list read, with the inner controller
            // ahead of updatedAt.
            _result = new LocalControllerData(_tmpId,_tmpLocalOrderId,_tmpDeviceStatus,_tmpReferenceId,_tmpEnrollmentCode,_tmpQrImgPath,_tmpLocalController,_tmpUpdatedAt);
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

  // Returns no converter classes, so no converter instance has to be supplied from outside. The
  // list converter used here is created directly in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
