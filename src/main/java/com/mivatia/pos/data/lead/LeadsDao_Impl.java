/*
 * Moves lead records between LocalLeadModel objects and the leads_table SQLite table through one
 * RoomDatabase. It offers a batch upsert, a single upsert that returns the row id, a delete-all,
 * three suspending lookups, a paged name search and a blocking row count. All writes go through
 * one shared insertion adapter, whose bind step flattens a lead into 64 positional values; the
 * nested employer, city and product objects are spread over prefixed columns. Each read rebuilds
 * the same shape column by column from a cursor, and each suspending read closes its cursor and
 * returns its pooled query in a finally block. Booleans are stored as 1, 0 or NULL, and a nested
 * object reads back as null only when all of its columns are NULL.
 */
package com.mivatia.pos.data.lead;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivatia.pos.models.lead.LocalLeadModel;
import com.mivatia.pos.models.lead.LocalLeadModel.City;
import com.mivatia.pos.models.lead.LocalLeadModel.CurrentEmployer;
import com.mivatia.pos.models.lead.LocalLeadModel.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements LeadsDao over one RoomDatabase. Each suspending method takes a Continuation and
 * returns Object because it returns whatever CoroutinesRoom.execute returns, which is either the
 * finished result or a suspension marker for the caller's coroutine. The class keeps no lead data
 * of its own: all state lives in the database and in the two reusable statements held in the
 * fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeadsDao_Impl implements LeadsDao {
  // The database that every statement and query here runs against. It also supplies the
  // transactions opened by the write methods and the executors that CoroutinesRoom.execute
  // dispatches the Callables to.
  private final RoomDatabase __db;

  // Turns one LocalLeadModel into a row through the INSERT OR REPLACE statement built in the
  // constructor. insertAll and insertLeadById both use it, so a change to the column list or to
  // the bind positions affects both write paths at once. The adapter's own insert methods acquire
  // and release the underlying compiled statement around each call.
  private final EntityInsertionAdapter<LocalLeadModel> __insertionAdapterOfLocalLeadModel;

  // Holds the single compiled delete-all statement. Only clearAll uses it, and clearAll must pair
  // each acquire with a release so that the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds the insertion adapter and the delete statement against the given database. Neither
  // compiles SQL at this point: each createQuery is only asked for its text when its statement is
  // first acquired. Both objects keep a reference to the same database as __db, so they share its
  // connection and its transactions.
  public LeadsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter that pairs the fixed insert SQL with a bind method. The two must stay
    // in step: column N in the SQL text is filled by bind position N.
    this.__insertionAdapterOfLocalLeadModel = new EntityInsertionAdapter<LocalLeadModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 64 columns and 64 placeholders, in exactly the order that bind fills them. OR
        // REPLACE turns a conflict on a unique key, such as an existing id, into deleting the old
        // row and inserting the new one, so this statement doubles as an update. Every column is
        // listed, so a replaced row keeps nothing from its earlier version. Fields that are null
        // on the new lead become NULL rather than keeping their old values.
        return "INSERT OR REPLACE INTO `leads_table` (`id`,`alt_number`,`alt_number_name`,`alt_number_relation`,`city_name`,`currency`,`customer_address`,`customer_locality`,`date_of_birth`,`email`,`employed_since`,`employee_type`,`first_name`,`full_name`,`full_phones`,`gender`,`high_risk`,`highest_education`,`is_alt_number_verified`,`is_email_verified`,`is_ph_number_verified`,`is_whatsapp_number_verified`,`kyc_completed`,`last_name`,`marital_status`,`middle_name`,`monthly_income`,`monthly_installments`,`monthly_saving`,`occupation_sector_name`,`occupation_type`,`otp_verified`,`ph_number`,`photo`,`prospect_lead_id`,`title`,`total_dependents`,`upfront_payment_paid`,`whatsapp_number`,`working_details`,`created`,`updated`,`sortingTimestamp`,`requried_cerdit_analysis`,`assigned_to_sale_agent`,`latest_unique_updated_at`,`lead_type`,`employer_address`,`employer_business_name`,`employer_city`,`employer_employer_email`,`employer_employer_sector`,`employer_id`,`employer_ph_number`,`employer_whatsapp_number`,`city_cc_code`,`city_city_name`,`city_city_slug`,`city_geom`,`city_id`,`city_status`,`product_product_id`,`product_product_mode`,`product_product_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes every field of one lead into the statement by position. Positions 1 to 47 hold
      // top-level fields, 48 to 55 the employer, 56 to 61 the city and 62 to 64 the product. Every
      // position is bound on every call, with explicit NULLs where needed. This matters because
      // the same compiled statement is reused for each lead of a batch, and a position left
      // unbound could keep the previous lead's value.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalLeadModel entity) {
        // The id goes into the first placeholder, which the SQL wraps in nullif(?, 0). An id of 0
        // therefore reaches the table as NULL, while any other value is stored unchanged. Combined
        // with OR REPLACE, a lead whose non-zero id matches an existing row takes that row's
        // place, so a caller updates a lead by keeping the id it read back.
        statement.bindLong(1, entity.getId());
        // Each nullable text field follows this pattern: a null getter result binds SQL NULL, and
        // anything else binds the string. For example, if lead A has altNumber "x" and the next
        // lead B has a null altNumber, B writes NULL at position 2 instead of inheriting "x" from
        // A's earlier binding.
        if (entity.getAltNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAltNumber());
        }
        if (entity.getAltNumberName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAltNumberName());
        }
        if (entity.getAltNumberRelation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAltNumberRelation());
        }
        if (entity.getCityName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCityName());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCurrency());
        }
        if (entity.getCustomerAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCustomerAddress());
        }
        if (entity.getCustomerLocality() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCustomerLocality());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDateOfBirth());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEmail());
        }
        if (entity.getEmployedSince() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmployedSince());
        }
        if (entity.getEmployeeType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmployeeType());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFirstName());
        }
        if (entity.getFullName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFullName());
        }
        if (entity.getFullPhones() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFullPhones());
        }
        if (entity.getGender() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGender());
        }
        // Nullable Booleans are stored as integers through the _tmp holder: true becomes 1, false
        // becomes 0, and null stays NULL. This keeps "unknown" apart from "no". The readers turn
        // any non-zero integer back into true, so the round trips are true to 1 to true, false to
        // 0 to false, and null to NULL to null. The same mapping is used at positions 19 to 23,
        // 32, 38 and 44, and for the city status at 61.
        final Integer _tmp;
        if (entity.getHighRisk() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHighRisk() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (entity.getHighestEducation() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHighestEducation());
        }
        // Position 19 uses the same three-way Boolean mapping. Note that this getter is named
        // isAltNumberVerified rather than getX, but it still returns a nullable Boolean, so the
        // null check is still needed.
        final Integer _tmp_1;
        if (entity.isAltNumberVerified() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isAltNumberVerified() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isEmailVerified() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isEmailVerified() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isPhNumberVerified() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isPhNumberVerified() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isWhatsappNumberVerified() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isWhatsappNumberVerified() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getKycCompleted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getKycCompleted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_5);
        }
        if (entity.getLastName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLastName());
        }
        if (entity.getMaritalStatus() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getMaritalStatus());
        }
        if (entity.getMiddleName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMiddleName());
        }
        // The three monthly amounts at positions 27 to 29 bind as doubles, with NULL for a missing
        // value. The readers take them back through getDouble into boxed Doubles, which keeps an
        // absent amount distinct from 0.0.
        if (entity.getMonthlyIncome() == null) {
          statement.bindNull(27);
        } else {
          statement.bindDouble(27, entity.getMonthlyIncome());
        }
        if (entity.getMonthlyInstallments() == null) {
          statement.bindNull(28);
        } else {
          statement.bindDouble(28, entity.getMonthlyInstallments());
        }
        if (entity.getMonthlySaving() == null) {
          statement.bindNull(29);
        } else {
          statement.bindDouble(29, entity.getMonthlySaving());
        }
        if (entity.getOccupationSectorName() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getOccupationSectorName());
        }
        // occupation_type is an Integer that is widened to long for bindLong. Because it started
        // as an int, getInt on the way back returns the same value.
        if (entity.getOccupationType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getOccupationType());
        }
        final Integer _tmp_6;
        if (entity.getOtpVerified() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getOtpVerified() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_6);
        }
        if (entity.getPhNumber() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getPhNumber());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getPhoto());
        }
        // getLeadByProspectId later looks rows up by this column. A lead stored with NULL here can
        // never be found that way, because a comparison between a bound number and NULL is never
        // true in SQL.
        if (entity.getProspectLeadId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getProspectLeadId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getTitle());
        }
        // total_dependents is bound the same way as the other nullable Integers. A null count
        // stays NULL instead of turning into zero.
        if (entity.getTotalDependents() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getTotalDependents());
        }
        final Integer _tmp_7;
        if (entity.getUpfrontPaymentPaid() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getUpfrontPaymentPaid() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_7);
        }
        if (entity.getWhatsappNumber() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWhatsappNumber());
        }
        if (entity.getWorkingDetails() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getWorkingDetails());
        }
        // created, updated and sortingTimestamp are bound as text, not as numbers. pagingSource
        // orders rows by updated, so that order follows SQL comparison of the stored values, not a
        // parsed point in time.
        if (entity.getCreated() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getCreated());
        }
        if (entity.getUpdated() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getUpdated());
        }
        if (entity.getSortingTimestamp() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getSortingTimestamp());
        }
        final Integer _tmp_8;
        // This Boolean uses the same 1/0/NULL mapping at position 44. The column name is spelled
        // the same way here and in every getColumnIndexOrThrow call in the readers, so renaming it
        // on one side only would make the reads throw.
        if (entity.getRequriedCerditAnalysis() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getRequriedCerditAnalysis() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp_8);
        }
        // assigned_to_sale_agent is stored as plain text at position 45, with NULL when the model
        // holds no value.
        if (entity.getAssignedToSaleAgent() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getAssignedToSaleAgent());
        }
        // latest_unique_updated_at comes from a primitive long, so it is bound directly with no
        // null branch. The readers likewise read it with getLong and no isNull check.
        statement.bindLong(46, entity.getLatestUniqueUpdatedAt());
        // lead_type at position 47 is the last top-level column. The nested objects' columns start
        // at position 48.
        if (entity.getLeadType() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getLeadType());
        }
        // The employer object is flattened into positions 48 to 55 under employer_ column names.
        // When the whole object is null, all eight positions are bound NULL. When it exists, each
        // of its fields is still checked separately. The city and product objects below repeat
        // this pattern at positions 56 to 61 and 62 to 64.
        final CurrentEmployer _tmpCurrentEmployer = entity.getCurrentEmployer();
        if (_tmpCurrentEmployer != null) {
          if (_tmpCurrentEmployer.getAddress() == null) {
            statement.bindNull(48);
          } else {
            statement.bindString(48, _tmpCurrentEmployer.getAddress());
          }
          if (_tmpCurrentEmployer.getBusinessName() == null) {
            statement.bindNull(49);
          } else {
            statement.bindString(49, _tmpCurrentEmployer.getBusinessName());
          }
          // The employer's city, sector and id are Integers bound as longs. The text fields around
          // them use bindString, so the column types alternate inside this one object.
          if (_tmpCurrentEmployer.getCity() == null) {
            statement.bindNull(50);
          } else {
            statement.bindLong(50, _tmpCurrentEmployer.getCity());
          }
          if (_tmpCurrentEmployer.getEmail() == null) {
            statement.bindNull(51);
          } else {
            statement.bindString(51, _tmpCurrentEmployer.getEmail());
          }
          if (_tmpCurrentEmployer.getEmployerSector() == null) {
            statement.bindNull(52);
          } else {
            statement.bindLong(52, _tmpCurrentEmployer.getEmployerSector());
          }
          if (_tmpCurrentEmployer.getId() == null) {
            statement.bindNull(53);
          } else {
            statement.bindLong(53, _tmpCurrentEmployer.getId());
          }
          if (_tmpCurrentEmployer.getPhNumber() == null) {
            statement.bindNull(54);
          } else {
            statement.bindString(54, _tmpCurrentEmployer.getPhNumber());
          }
          if (_tmpCurrentEmployer.getWhatsappNumber() == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmpCurrentEmployer.getWhatsappNumber());
          }
        } else {
          // A missing employer writes eight NULLs. The readers build an employer only when at
          // least one of these columns is non-NULL, so this reads back as a null employer. An
          // employer whose eight fields are all null is written the same way, so it also reads
          // back as null rather than as an empty object.
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
        }
        // The city object occupies positions 56 to 61 under city_ column names. It is separate
        // from the top-level city_name text at position 5, so a lead can carry both or either.
        final City _tmpCity = entity.getCity();
        if (_tmpCity != null) {
          if (_tmpCity.getCcCode() == null) {
            statement.bindNull(56);
          } else {
            statement.bindLong(56, _tmpCity.getCcCode());
          }
          if (_tmpCity.getCityName() == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmpCity.getCityName());
          }
          if (_tmpCity.getCitySlug() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmpCity.getCitySlug());
          }
          // city_geom is stored as text at position 59. No conversion or parsing happens here.
          if (_tmpCity.getGeom() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpCity.getGeom());
          }
          if (_tmpCity.getId() == null) {
            statement.bindNull(60);
          } else {
            statement.bindLong(60, _tmpCity.getId());
          }
          // City status is the only Boolean inside a nested object. It goes through _tmp_9 with
          // the same 1/0/NULL mapping as the top-level flags.
          final Integer _tmp_9;
          if (_tmpCity.getStatus() == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmpCity.getStatus() ? 1 : 0;
          }
          if (_tmp_9 == null) {
            statement.bindNull(61);
          } else {
            statement.bindLong(61, _tmp_9);
          }
        } else {
          // Six NULLs keep positions 56 to 61 bound when the lead has no city. Without them, a
          // reused statement could still hold the previous lead's city values.
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
        }
        // The product object fills the last three positions: its id as a long at 62, and its mode
        // and name as text at 63 and 64.
        final Product _tmpProduct = entity.getProduct();
        if (_tmpProduct != null) {
          if (_tmpProduct.getProductId() == null) {
            statement.bindNull(62);
          } else {
            statement.bindLong(62, _tmpProduct.getProductId());
          }
          if (_tmpProduct.getProductMode() == null) {
            statement.bindNull(63);
          } else {
            statement.bindString(63, _tmpProduct.getProductMode());
          }
          if (_tmpProduct.getProductName() == null) {
            statement.bindNull(64);
          } else {
            statement.bindString(64, _tmpProduct.getProductName());
          }
        } else {
          // Position 64 is the final placeholder in createQuery, so after these NULLs every one of
          // the 64 positions has been bound for this lead.
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
        }
      }
    };
    // A statement that deletes every row of leads_table. SharedSQLiteStatement compiles it once
    // and hands the same statement out on each acquire, so each use must end with a release, as
    // clearAll does in its outer finally block.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the delete removes the whole table's contents. The table
        // itself stays, together with whatever schema it has.
        final String _query = "DELETE FROM leads_table";
        return _query;
      }
    };
  }

  // Upserts every lead in the list inside one transaction, suspending the caller until the work is
  // done. If any lead throws, the transaction is never marked successful and endTransaction rolls
  // back the whole batch, so either all leads are written or none are. An empty list opens and
  // commits a transaction that changes nothing.
  @Override
  public Object insertAll(final List<LocalLeadModel> leads,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the Callable on the database's transaction executor. The explicit begin
    // and end calls inside then open the actual transaction on that thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction opens before the first insert, so a failure on lead 5 of 10 also undoes
        // leads 1 to 4.
        __db.beginTransaction();
        try {
          // Binds and executes the shared statement once per lead, in list order. If two leads in
          // the list share a non-zero id, the later one replaces the earlier row, so only the last
          // of them remains.
          __insertionAdapterOfLocalLeadModel.insert(leads);
          // This line is reached only when every lead was inserted without throwing. Without this
          // call, endTransaction would roll the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This runs on both success and failure, so the transaction is never left open. It
          // commits when the transaction was marked successful and rolls back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts one lead and returns the rowid that SQLite reports for the row just written. A failure
  // rolls the write back and reaches the caller as the thrown exception.
  @Override
  public Object insertLeadById(final LocalLeadModel lead,
      final Continuation<? super Long> continuation) {
    // The Callable's Long result becomes the value the suspended caller resumes with.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the same bind and insert path as insertAll, but for a single lead, and keeps the
          // id that executeInsert reports.
          final Long _result = __insertionAdapterOfLocalLeadModel.insertAndReturnId(lead);
          // The transaction is marked successful before returning, so the id that is handed back
          // belongs to a committed row.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every lead inside one transaction. The shared statement is acquired outside the
  // transaction and released in the outer finally, so it is returned even when the delete or the
  // commit throws. The inner finally ends the transaction first. On an empty table the call
  // deletes nothing and still commits.
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // true places this write on the transaction executor, the same one that insertAll and
    // insertLeadById use.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire comes first so that the statement is held throughout the transaction. The
        // nesting order of the two try blocks makes the transaction end before the statement is
        // released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          // The transaction wraps the delete so that the delete and the commit happen together.
          __db.beginTransaction();
          try {
            // The number of deleted rows that this call returns is discarded, so callers learn
            // nothing about how many leads existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to the shared holder for the next clearAll. This must happen
          // exactly once per acquire.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one lead by its id and suspends while the read runs. It resumes with the mapped lead,
  // or with null when no row has that id. The column-by-column mapping here is repeated in
  // getLeadByProspectId, getLeadByName and pagingSource, so a schema change must be made in all
  // four.
  @Override
  public Object getLeadById(final int leadId,
      final Continuation<? super LocalLeadModel> continuation) {
    // The placeholder keeps leadId out of the SQL text. Its value is bound separately below.
    final String _sql = "SELECT * FROM leads_table WHERE id=?";
    // Takes a query object sized for one argument from a shared pool. It goes back to the pool in
    // the finally block of call, so every path through call releases it once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int leadId is widened to long for binding. Position 1 is the only placeholder.
    _statement.bindLong(_argIndex, leadId);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled before the
    // work finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this is a plain read, so it is not placed on the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalLeadModel>() {
      @Override
      @Nullable
      public LocalLeadModel call() throws Exception {
        // false keeps the live cursor instead of asking for a copied one. The cursor is closed in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the mapping
          // does not depend on the column order that SELECT * produces. A renamed or missing
          // column throws here, before any value is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAltNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number");
          final int _cursorIndexOfAltNumberName = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_name");
          final int _cursorIndexOfAltNumberRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_relation");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_locality");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "employed_since");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_type");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFullPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "full_phones");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfHighRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "high_risk");
          final int _cursorIndexOfHighestEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "highest_education");
          final int _cursorIndexOfIsAltNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alt_number_verified");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_email_verified");
          final int _cursorIndexOfIsPhNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ph_number_verified");
          final int _cursorIndexOfIsWhatsappNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_whatsapp_number_verified");
          final int _cursorIndexOfKycCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_completed");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
          final int _cursorIndexOfMonthlyIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_income");
          final int _cursorIndexOfMonthlyInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_installments");
          final int _cursorIndexOfMonthlySaving = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_saving");
          final int _cursorIndexOfOccupationSectorName = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_sector_name");
          final int _cursorIndexOfOccupationType = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_type");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otp_verified");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfProspectLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_lead_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalDependents = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dependents");
          final int _cursorIndexOfUpfrontPaymentPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "upfront_payment_paid");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp_number");
          final int _cursorIndexOfWorkingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "working_details");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSortingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingTimestamp");
          final int _cursorIndexOfRequriedCerditAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "requried_cerdit_analysis");
          final int _cursorIndexOfAssignedToSaleAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_sale_agent");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_type");
          // The nested objects' columns carry the employer_, city_ and product_ prefixes. The
          // local index names get _1 or _2 suffixes where a top-level column already uses the bare
          // name. For example, _cursorIndexOfId is the lead's id, _cursorIndexOfId_1 the
          // employer's id and _cursorIndexOfId_2 the city's id.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_business_name");
          // _cursorIndexOfCity points at employer_city, the employer's integer city field, not at
          // the city object. The city object's columns start at _cursorIndexOfCcCode.
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_city");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_sector");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_id");
          final int _cursorIndexOfPhNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_ph_number");
          final int _cursorIndexOfWhatsappNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_whatsapp_number");
          final int _cursorIndexOfCcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cc_code");
          final int _cursorIndexOfCityName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_name");
          final int _cursorIndexOfCitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_slug");
          final int _cursorIndexOfGeom = CursorUtil.getColumnIndexOrThrow(_cursor, "city_geom");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "city_status");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_id");
          final int _cursorIndexOfProductMode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_mode");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_name");
          // Holds either the one mapped lead or null. It is final, so both branches below must
          // assign it.
          final LocalLeadModel _result;
          // moveToFirst returns false for an empty result, which leads to the null return. If more
          // than one row matched, only the first one is read.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read with getInt and no NULL check because the model holds it as a primitive
            // int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAltNumber;
            if (_cursor.isNull(_cursorIndexOfAltNumber)) {
              _tmpAltNumber = null;
            } else {
              _tmpAltNumber = _cursor.getString(_cursorIndexOfAltNumber);
            }
            final String _tmpAltNumberName;
            if (_cursor.isNull(_cursorIndexOfAltNumberName)) {
              _tmpAltNumberName = null;
            } else {
              _tmpAltNumberName = _cursor.getString(_cursorIndexOfAltNumberName);
            }
            final String _tmpAltNumberRelation;
            if (_cursor.isNull(_cursorIndexOfAltNumberRelation)) {
              _tmpAltNumberRelation = null;
            } else {
              _tmpAltNumberRelation = _cursor.getString(_cursorIndexOfAltNumberRelation);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerLocality;
            if (_cursor.isNull(_cursorIndexOfCustomerLocality)) {
              _tmpCustomerLocality = null;
            } else {
              _tmpCustomerLocality = _cursor.getString(_cursorIndexOfCustomerLocality);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpEmployedSince;
            if (_cursor.isNull(_cursorIndexOfEmployedSince)) {
              _tmpEmployedSince = null;
            } else {
              _tmpEmployedSince = _cursor.getString(_cursorIndexOfEmployedSince);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFullPhones;
            if (_cursor.isNull(_cursorIndexOfFullPhones)) {
              _tmpFullPhones = null;
            } else {
              _tmpFullPhones = _cursor.getString(_cursorIndexOfFullPhones);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            // The Boolean read mirrors bind: NULL stays null, and any stored integer other than 0
            // counts as true. For example, 1 reads as true, 0 as false, and a 2 written by other
            // code would also read as true.
            final Boolean _tmpHighRisk;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHighRisk)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHighRisk);
            }
            if (_tmp == null) {
              _tmpHighRisk = null;
            } else {
              _tmpHighRisk = _tmp != 0;
            }
            final String _tmpHighestEducation;
            if (_cursor.isNull(_cursorIndexOfHighestEducation)) {
              _tmpHighestEducation = null;
            } else {
              _tmpHighestEducation = _cursor.getString(_cursorIndexOfHighestEducation);
            }
            // The four verification flags and kyc_completed each repeat the same two-step read,
            // first into a nullable Integer and then into a nullable Boolean.
            final Boolean _tmpIsAltNumberVerified;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAltNumberVerified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAltNumberVerified);
            }
            if (_tmp_1 == null) {
              _tmpIsAltNumberVerified = null;
            } else {
              _tmpIsAltNumberVerified = _tmp_1 != 0;
            }
            final Boolean _tmpIsEmailVerified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }
            if (_tmp_2 == null) {
              _tmpIsEmailVerified = null;
            } else {
              _tmpIsEmailVerified = _tmp_2 != 0;
            }
            final Boolean _tmpIsPhNumberVerified;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPhNumberVerified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhNumberVerified);
            }
            if (_tmp_3 == null) {
              _tmpIsPhNumberVerified = null;
            } else {
              _tmpIsPhNumberVerified = _tmp_3 != 0;
            }
            final Boolean _tmpIsWhatsappNumberVerified;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsWhatsappNumberVerified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhatsappNumberVerified);
            }
            if (_tmp_4 == null) {
              _tmpIsWhatsappNumberVerified = null;
            } else {
              _tmpIsWhatsappNumberVerified = _tmp_4 != 0;
            }
            final Boolean _tmpKycCompleted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfKycCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfKycCompleted);
            }
            if (_tmp_5 == null) {
              _tmpKycCompleted = null;
            } else {
              _tmpKycCompleted = _tmp_5 != 0;
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpMaritalStatus;
            if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
              _tmpMaritalStatus = null;
            } else {
              _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            // The amounts come back through getDouble into boxed Doubles. A NULL stays null
            // instead of becoming 0.0, so a missing amount is never mistaken for zero.
            final Double _tmpMonthlyIncome;
            if (_cursor.isNull(_cursorIndexOfMonthlyIncome)) {
              _tmpMonthlyIncome = null;
            } else {
              _tmpMonthlyIncome = _cursor.getDouble(_cursorIndexOfMonthlyIncome);
            }
            final Double _tmpMonthlyInstallments;
            if (_cursor.isNull(_cursorIndexOfMonthlyInstallments)) {
              _tmpMonthlyInstallments = null;
            } else {
              _tmpMonthlyInstallments = _cursor.getDouble(_cursorIndexOfMonthlyInstallments);
            }
            final Double _tmpMonthlySaving;
            if (_cursor.isNull(_cursorIndexOfMonthlySaving)) {
              _tmpMonthlySaving = null;
            } else {
              _tmpMonthlySaving = _cursor.getDouble(_cursorIndexOfMonthlySaving);
            }
            final String _tmpOccupationSectorName;
            if (_cursor.isNull(_cursorIndexOfOccupationSectorName)) {
              _tmpOccupationSectorName = null;
            } else {
              _tmpOccupationSectorName = _cursor.getString(_cursorIndexOfOccupationSectorName);
            }
            // Nullable integer columns are read with getInt only after isNull is checked. Without
            // that check, a NULL would arrive as a number instead of null.
            final Integer _tmpOccupationType;
            if (_cursor.isNull(_cursorIndexOfOccupationType)) {
              _tmpOccupationType = null;
            } else {
              _tmpOccupationType = _cursor.getInt(_cursorIndexOfOccupationType);
            }
            final Boolean _tmpOtpVerified;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOtpVerified)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOtpVerified);
            }
            if (_tmp_6 == null) {
              _tmpOtpVerified = null;
            } else {
              _tmpOtpVerified = _tmp_6 != 0;
            }
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            // prospect_lead_id comes back as a nullable Integer. This is the value that
            // getLeadByProspectId matches on.
            final Integer _tmpProspectLeadId;
            if (_cursor.isNull(_cursorIndexOfProspectLeadId)) {
              _tmpProspectLeadId = null;
            } else {
              _tmpProspectLeadId = _cursor.getInt(_cursorIndexOfProspectLeadId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpTotalDependents;
            if (_cursor.isNull(_cursorIndexOfTotalDependents)) {
              _tmpTotalDependents = null;
            } else {
              _tmpTotalDependents = _cursor.getInt(_cursorIndexOfTotalDependents);
            }
            final Boolean _tmpUpfrontPaymentPaid;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpfrontPaymentPaid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfUpfrontPaymentPaid);
            }
            if (_tmp_7 == null) {
              _tmpUpfrontPaymentPaid = null;
            } else {
              _tmpUpfrontPaymentPaid = _tmp_7 != 0;
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            final String _tmpWorkingDetails;
            if (_cursor.isNull(_cursorIndexOfWorkingDetails)) {
              _tmpWorkingDetails = null;
            } else {
              _tmpWorkingDetails = _cursor.getString(_cursorIndexOfWorkingDetails);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            }
            final String _tmpSortingTimestamp;
            if (_cursor.isNull(_cursorIndexOfSortingTimestamp)) {
              _tmpSortingTimestamp = null;
            } else {
              _tmpSortingTimestamp = _cursor.getString(_cursorIndexOfSortingTimestamp);
            }
            final Boolean _tmpRequriedCerditAnalysis;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRequriedCerditAnalysis)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequriedCerditAnalysis);
            }
            if (_tmp_8 == null) {
              _tmpRequriedCerditAnalysis = null;
            } else {
              _tmpRequriedCerditAnalysis = _tmp_8 != 0;
            }
            final String _tmpAssignedToSaleAgent;
            if (_cursor.isNull(_cursorIndexOfAssignedToSaleAgent)) {
              _tmpAssignedToSaleAgent = null;
            } else {
              _tmpAssignedToSaleAgent = _cursor.getString(_cursorIndexOfAssignedToSaleAgent);
            }
            // latest_unique_updated_at is read straight into a primitive long with no NULL branch,
            // matching how bind always writes it.
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpLeadType;
            if (_cursor.isNull(_cursorIndexOfLeadType)) {
              _tmpLeadType = null;
            } else {
              _tmpLeadType = _cursor.getString(_cursorIndexOfLeadType);
            }
            final CurrentEmployer _tmpCurrentEmployer;
            // The employer is built only if at least one of its eight columns holds a value. When
            // all eight are NULL, the lead gets a null employer. For example, a row with only
            // employer_business_name set yields an employer with that name and seven null fields.
            if (!(_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfBusinessName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfEmployerSector) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPhNumber_1) && _cursor.isNull(_cursorIndexOfWhatsappNumber_1))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpBusinessName;
              if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                _tmpBusinessName = null;
              } else {
                _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
              }
              // The employer's city is an Integer, read with getInt. The similarly named City
              // object further down is a separate structure.
              final Integer _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getInt(_cursorIndexOfCity);
              }
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              final Integer _tmpEmployerSector;
              if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
                _tmpEmployerSector = null;
              } else {
                _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
              }
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpPhNumber_1;
              if (_cursor.isNull(_cursorIndexOfPhNumber_1)) {
                _tmpPhNumber_1 = null;
              } else {
                _tmpPhNumber_1 = _cursor.getString(_cursorIndexOfPhNumber_1);
              }
              final String _tmpWhatsappNumber_1;
              if (_cursor.isNull(_cursorIndexOfWhatsappNumber_1)) {
                _tmpWhatsappNumber_1 = null;
              } else {
                _tmpWhatsappNumber_1 = _cursor.getString(_cursorIndexOfWhatsappNumber_1);
              }
              // The arguments are passed in the order address, business name, city, email, sector,
              // id, phone and WhatsApp, which is the same order as bind positions 48 to 55.
              // Swapping two arguments of the same type would still compile but would put data in
              // the wrong fields.
              _tmpCurrentEmployer = new CurrentEmployer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail_1,_tmpEmployerSector,_tmpId_1,_tmpPhNumber_1,_tmpWhatsappNumber_1);
            } else {
              _tmpCurrentEmployer = null;
            }
            final City _tmpCity_1;
            // The city object follows the same rule over its six columns: it is null only when cc
            // code, name, slug, geom, id and status are all NULL.
            if (!(_cursor.isNull(_cursorIndexOfCcCode) && _cursor.isNull(_cursorIndexOfCityName_1) && _cursor.isNull(_cursorIndexOfCitySlug) && _cursor.isNull(_cursorIndexOfGeom) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfStatus))) {
              final Integer _tmpCcCode;
              if (_cursor.isNull(_cursorIndexOfCcCode)) {
                _tmpCcCode = null;
              } else {
                _tmpCcCode = _cursor.getInt(_cursorIndexOfCcCode);
              }
              final String _tmpCityName_1;
              if (_cursor.isNull(_cursorIndexOfCityName_1)) {
                _tmpCityName_1 = null;
              } else {
                _tmpCityName_1 = _cursor.getString(_cursorIndexOfCityName_1);
              }
              final String _tmpCitySlug;
              if (_cursor.isNull(_cursorIndexOfCitySlug)) {
                _tmpCitySlug = null;
              } else {
                _tmpCitySlug = _cursor.getString(_cursorIndexOfCitySlug);
              }
              final String _tmpGeom;
              if (_cursor.isNull(_cursorIndexOfGeom)) {
                _tmpGeom = null;
              } else {
                _tmpGeom = _cursor.getString(_cursorIndexOfGeom);
              }
              final Integer _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              }
              // The city status goes through the same integer-to-Boolean read as the top-level
              // flags, so any non-zero value means true.
              final Boolean _tmpStatus;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfStatus);
              }
              if (_tmp_9 == null) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _tmp_9 != 0;
              }
              // The City arguments follow bind positions 56 to 61: cc code, name, slug, geom, id
              // and status.
              _tmpCity_1 = new City(_tmpCcCode,_tmpCityName_1,_tmpCitySlug,_tmpGeom,_tmpId_2,_tmpStatus);
            } else {
              _tmpCity_1 = null;
            }
            final Product _tmpProduct;
            // The product is rebuilt when at least one of its three columns is non-NULL. If all
            // three are NULL, the product is null.
            if (!(_cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductMode) && _cursor.isNull(_cursorIndexOfProductName))) {
              final Integer _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              }
              final String _tmpProductMode;
              if (_cursor.isNull(_cursorIndexOfProductMode)) {
                _tmpProductMode = null;
              } else {
                _tmpProductMode = _cursor.getString(_cursorIndexOfProductMode);
              }
              final String _tmpProductName;
              if (_cursor.isNull(_cursorIndexOfProductName)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              }
              // Product arguments are passed as id, mode and name, matching bind positions 62 to
              // 64.
              _tmpProduct = new Product(_tmpProductId,_tmpProductMode,_tmpProductName);
            } else {
              _tmpProduct = null;
            }
            // The LocalLeadModel constructor takes its arguments in a different order from the
            // table. After requried_cerdit_analysis it expects the employer and the city, then
            // assigned_to_sale_agent, the product, latest_unique_updated_at and lead_type. Any
            // change to the model's constructor must be mirrored in all four copies of this call.
            _result = new LocalLeadModel(_tmpId,_tmpAltNumber,_tmpAltNumberName,_tmpAltNumberRelation,_tmpCityName,_tmpCurrency,_tmpCustomerAddress,_tmpCustomerLocality,_tmpDateOfBirth,_tmpEmail,_tmpEmployedSince,_tmpEmployeeType,_tmpFirstName,_tmpFullName,_tmpFullPhones,_tmpGender,_tmpHighRisk,_tmpHighestEducation,_tmpIsAltNumberVerified,_tmpIsEmailVerified,_tmpIsPhNumberVerified,_tmpIsWhatsappNumberVerified,_tmpKycCompleted,_tmpLastName,_tmpMaritalStatus,_tmpMiddleName,_tmpMonthlyIncome,_tmpMonthlyInstallments,_tmpMonthlySaving,_tmpOccupationSectorName,_tmpOccupationType,_tmpOtpVerified,_tmpPhNumber,_tmpPhoto,_tmpProspectLeadId,_tmpTitle,_tmpTotalDependents,_tmpUpfrontPaymentPaid,_tmpWhatsappNumber,_tmpWorkingDetails,_tmpCreated,_tmpUpdated,_tmpSortingTimestamp,_tmpRequriedCerditAnalysis,_tmpCurrentEmployer,_tmpCity_1,_tmpAssignedToSaleAgent,_tmpProduct,_tmpLatestUniqueUpdatedAt,_tmpLeadType);
          } else {
            // When no row matches, the suspending call resumes with null, so callers have to
            // handle a lead that is absent.
            _result = null;
          }
          // The value is returned inside the try block, so the finally block still closes the
          // cursor and releases the query after the result has been taken.
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the cursor never outlives
          // the query object it was read from. Both steps run even if the mapping throws part way
          // through a row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same single-row mapping as getLeadById but matches on prospect_lead_id. The value
  // passed as leadId is compared with that column, not with id. There is no ORDER BY, so when
  // several rows share a prospect id, which one comes first is left to SQLite.
  @Override
  public Object getLeadByProspectId(final int leadId,
      final Continuation<? super LocalLeadModel> continuation) {
    // Rows whose prospect_lead_id is NULL never match, whatever number is bound.
    final String _sql = "SELECT * FROM leads_table WHERE prospect_lead_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for the single placeholder, just as in getLeadById.
    _statement.bindLong(_argIndex, leadId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalLeadModel>() {
      @Override
      @Nullable
      public LocalLeadModel call() throws Exception {
        // This reads on the coroutine executor chosen by execute with false, not inside a
        // transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups are resolved again for this query's own cursor. They are not shared
          // with getLeadById.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAltNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number");
          final int _cursorIndexOfAltNumberName = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_name");
          final int _cursorIndexOfAltNumberRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_relation");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_locality");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "employed_since");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_type");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFullPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "full_phones");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfHighRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "high_risk");
          final int _cursorIndexOfHighestEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "highest_education");
          final int _cursorIndexOfIsAltNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alt_number_verified");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_email_verified");
          final int _cursorIndexOfIsPhNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ph_number_verified");
          final int _cursorIndexOfIsWhatsappNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_whatsapp_number_verified");
          final int _cursorIndexOfKycCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_completed");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
          final int _cursorIndexOfMonthlyIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_income");
          final int _cursorIndexOfMonthlyInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_installments");
          final int _cursorIndexOfMonthlySaving = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_saving");
          final int _cursorIndexOfOccupationSectorName = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_sector_name");
          final int _cursorIndexOfOccupationType = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_type");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otp_verified");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfProspectLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_lead_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalDependents = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dependents");
          final int _cursorIndexOfUpfrontPaymentPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "upfront_payment_paid");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp_number");
          final int _cursorIndexOfWorkingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "working_details");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSortingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingTimestamp");
          final int _cursorIndexOfRequriedCerditAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "requried_cerdit_analysis");
          final int _cursorIndexOfAssignedToSaleAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_sale_agent");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_business_name");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_city");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_sector");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_id");
          final int _cursorIndexOfPhNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_ph_number");
          final int _cursorIndexOfWhatsappNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_whatsapp_number");
          final int _cursorIndexOfCcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cc_code");
          final int _cursorIndexOfCityName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_name");
          final int _cursorIndexOfCitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_slug");
          final int _cursorIndexOfGeom = CursorUtil.getColumnIndexOrThrow(_cursor, "city_geom");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "city_status");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_id");
          final int _cursorIndexOfProductMode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_mode");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_name");
          final LocalLeadModel _result;
          // Only the first matching row becomes the result. Any further rows with the same
          // prospect id are left unread and are discarded when the cursor closes.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAltNumber;
            if (_cursor.isNull(_cursorIndexOfAltNumber)) {
              _tmpAltNumber = null;
            } else {
              _tmpAltNumber = _cursor.getString(_cursorIndexOfAltNumber);
            }
            final String _tmpAltNumberName;
            if (_cursor.isNull(_cursorIndexOfAltNumberName)) {
              _tmpAltNumberName = null;
            } else {
              _tmpAltNumberName = _cursor.getString(_cursorIndexOfAltNumberName);
            }
            final String _tmpAltNumberRelation;
            if (_cursor.isNull(_cursorIndexOfAltNumberRelation)) {
              _tmpAltNumberRelation = null;
            } else {
              _tmpAltNumberRelation = _cursor.getString(_cursorIndexOfAltNumberRelation);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerLocality;
            if (_cursor.isNull(_cursorIndexOfCustomerLocality)) {
              _tmpCustomerLocality = null;
            } else {
              _tmpCustomerLocality = _cursor.getString(_cursorIndexOfCustomerLocality);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpEmployedSince;
            if (_cursor.isNull(_cursorIndexOfEmployedSince)) {
              _tmpEmployedSince = null;
            } else {
              _tmpEmployedSince = _cursor.getString(_cursorIndexOfEmployedSince);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFullPhones;
            if (_cursor.isNull(_cursorIndexOfFullPhones)) {
              _tmpFullPhones = null;
            } else {
              _tmpFullPhones = _cursor.getString(_cursorIndexOfFullPhones);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Boolean _tmpHighRisk;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHighRisk)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHighRisk);
            }
            if (_tmp == null) {
              _tmpHighRisk = null;
            } else {
              _tmpHighRisk = _tmp != 0;
            }
            final String _tmpHighestEducation;
            if (_cursor.isNull(_cursorIndexOfHighestEducation)) {
              _tmpHighestEducation = null;
            } else {
              _tmpHighestEducation = _cursor.getString(_cursorIndexOfHighestEducation);
            }
            final Boolean _tmpIsAltNumberVerified;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAltNumberVerified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAltNumberVerified);
            }
            if (_tmp_1 == null) {
              _tmpIsAltNumberVerified = null;
            } else {
              _tmpIsAltNumberVerified = _tmp_1 != 0;
            }
            final Boolean _tmpIsEmailVerified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }
            if (_tmp_2 == null) {
              _tmpIsEmailVerified = null;
            } else {
              _tmpIsEmailVerified = _tmp_2 != 0;
            }
            final Boolean _tmpIsPhNumberVerified;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPhNumberVerified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhNumberVerified);
            }
            if (_tmp_3 == null) {
              _tmpIsPhNumberVerified = null;
            } else {
              _tmpIsPhNumberVerified = _tmp_3 != 0;
            }
            final Boolean _tmpIsWhatsappNumberVerified;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsWhatsappNumberVerified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhatsappNumberVerified);
            }
            if (_tmp_4 == null) {
              _tmpIsWhatsappNumberVerified = null;
            } else {
              _tmpIsWhatsappNumberVerified = _tmp_4 != 0;
            }
            final Boolean _tmpKycCompleted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfKycCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfKycCompleted);
            }
            if (_tmp_5 == null) {
              _tmpKycCompleted = null;
            } else {
              _tmpKycCompleted = _tmp_5 != 0;
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpMaritalStatus;
            if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
              _tmpMaritalStatus = null;
            } else {
              _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final Double _tmpMonthlyIncome;
            if (_cursor.isNull(_cursorIndexOfMonthlyIncome)) {
              _tmpMonthlyIncome = null;
            } else {
              _tmpMonthlyIncome = _cursor.getDouble(_cursorIndexOfMonthlyIncome);
            }
            final Double _tmpMonthlyInstallments;
            if (_cursor.isNull(_cursorIndexOfMonthlyInstallments)) {
              _tmpMonthlyInstallments = null;
            } else {
              _tmpMonthlyInstallments = _cursor.getDouble(_cursorIndexOfMonthlyInstallments);
            }
            final Double _tmpMonthlySaving;
            if (_cursor.isNull(_cursorIndexOfMonthlySaving)) {
              _tmpMonthlySaving = null;
            } else {
              _tmpMonthlySaving = _cursor.getDouble(_cursorIndexOfMonthlySaving);
            }
            final String _tmpOccupationSectorName;
            if (_cursor.isNull(_cursorIndexOfOccupationSectorName)) {
              _tmpOccupationSectorName = null;
            } else {
              _tmpOccupationSectorName = _cursor.getString(_cursorIndexOfOccupationSectorName);
            }
            final Integer _tmpOccupationType;
            if (_cursor.isNull(_cursorIndexOfOccupationType)) {
              _tmpOccupationType = null;
            } else {
              _tmpOccupationType = _cursor.getInt(_cursorIndexOfOccupationType);
            }
            final Boolean _tmpOtpVerified;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOtpVerified)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOtpVerified);
            }
            if (_tmp_6 == null) {
              _tmpOtpVerified = null;
            } else {
              _tmpOtpVerified = _tmp_6 != 0;
            }
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            // The matched prospect_lead_id is read back into the model, so the returned lead
            // carries the value the caller searched for.
            final Integer _tmpProspectLeadId;
            if (_cursor.isNull(_cursorIndexOfProspectLeadId)) {
              _tmpProspectLeadId = null;
            } else {
              _tmpProspectLeadId = _cursor.getInt(_cursorIndexOfProspectLeadId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpTotalDependents;
            if (_cursor.isNull(_cursorIndexOfTotalDependents)) {
              _tmpTotalDependents = null;
            } else {
              _tmpTotalDependents = _cursor.getInt(_cursorIndexOfTotalDependents);
            }
            final Boolean _tmpUpfrontPaymentPaid;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpfrontPaymentPaid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfUpfrontPaymentPaid);
            }
            if (_tmp_7 == null) {
              _tmpUpfrontPaymentPaid = null;
            } else {
              _tmpUpfrontPaymentPaid = _tmp_7 != 0;
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            final String _tmpWorkingDetails;
            if (_cursor.isNull(_cursorIndexOfWorkingDetails)) {
              _tmpWorkingDetails = null;
            } else {
              _tmpWorkingDetails = _cursor.getString(_cursorIndexOfWorkingDetails);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            }
            final String _tmpSortingTimestamp;
            if (_cursor.isNull(_cursorIndexOfSortingTimestamp)) {
              _tmpSortingTimestamp = null;
            } else {
              _tmpSortingTimestamp = _cursor.getString(_cursorIndexOfSortingTimestamp);
            }
            final Boolean _tmpRequriedCerditAnalysis;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRequriedCerditAnalysis)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequriedCerditAnalysis);
            }
            if (_tmp_8 == null) {
              _tmpRequriedCerditAnalysis = null;
            } else {
              _tmpRequriedCerditAnalysis = _tmp_8 != 0;
            }
            final String _tmpAssignedToSaleAgent;
            if (_cursor.isNull(_cursorIndexOfAssignedToSaleAgent)) {
              _tmpAssignedToSaleAgent = null;
            } else {
              _tmpAssignedToSaleAgent = _cursor.getString(_cursorIndexOfAssignedToSaleAgent);
            }
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpLeadType;
            if (_cursor.isNull(_cursorIndexOfLeadType)) {
              _tmpLeadType = null;
            } else {
              _tmpLeadType = _cursor.getString(_cursorIndexOfLeadType);
            }
            final CurrentEmployer _tmpCurrentEmployer;
            // The employer is null exactly when all eight employer_ columns are NULL, the same
            // rule as in getLeadById.
            if (!(_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfBusinessName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfEmployerSector) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPhNumber_1) && _cursor.isNull(_cursorIndexOfWhatsappNumber_1))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpBusinessName;
              if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                _tmpBusinessName = null;
              } else {
                _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
              }
              final Integer _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getInt(_cursorIndexOfCity);
              }
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              final Integer _tmpEmployerSector;
              if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
                _tmpEmployerSector = null;
              } else {
                _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
              }
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpPhNumber_1;
              if (_cursor.isNull(_cursorIndexOfPhNumber_1)) {
                _tmpPhNumber_1 = null;
              } else {
                _tmpPhNumber_1 = _cursor.getString(_cursorIndexOfPhNumber_1);
              }
              final String _tmpWhatsappNumber_1;
              if (_cursor.isNull(_cursorIndexOfWhatsappNumber_1)) {
                _tmpWhatsappNumber_1 = null;
              } else {
                _tmpWhatsappNumber_1 = _cursor.getString(_cursorIndexOfWhatsappNumber_1);
              }
              _tmpCurrentEmployer = new CurrentEmployer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail_1,_tmpEmployerSector,_tmpId_1,_tmpPhNumber_1,_tmpWhatsappNumber_1);
            } else {
              _tmpCurrentEmployer = null;
            }
            final City _tmpCity_1;
            // The city is rebuilt under the same all-NULL rule, applied to its six columns.
            if (!(_cursor.isNull(_cursorIndexOfCcCode) && _cursor.isNull(_cursorIndexOfCityName_1) && _cursor.isNull(_cursorIndexOfCitySlug) && _cursor.isNull(_cursorIndexOfGeom) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfStatus))) {
              final Integer _tmpCcCode;
              if (_cursor.isNull(_cursorIndexOfCcCode)) {
                _tmpCcCode = null;
              } else {
                _tmpCcCode = _cursor.getInt(_cursorIndexOfCcCode);
              }
              final String _tmpCityName_1;
              if (_cursor.isNull(_cursorIndexOfCityName_1)) {
                _tmpCityName_1 = null;
              } else {
                _tmpCityName_1 = _cursor.getString(_cursorIndexOfCityName_1);
              }
              final String _tmpCitySlug;
              if (_cursor.isNull(_cursorIndexOfCitySlug)) {
                _tmpCitySlug = null;
              } else {
                _tmpCitySlug = _cursor.getString(_cursorIndexOfCitySlug);
              }
              final String _tmpGeom;
              if (_cursor.isNull(_cursorIndexOfGeom)) {
                _tmpGeom = null;
              } else {
                _tmpGeom = _cursor.getString(_cursorIndexOfGeom);
              }
              final Integer _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              }
              final Boolean _tmpStatus;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfStatus);
              }
              if (_tmp_9 == null) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _tmp_9 != 0;
              }
              _tmpCity_1 = new City(_tmpCcCode,_tmpCityName_1,_tmpCitySlug,_tmpGeom,_tmpId_2,_tmpStatus);
            } else {
              _tmpCity_1 = null;
            }
            final Product _tmpProduct;
            // The product is rebuilt under the same all-NULL rule, applied to its three columns.
            if (!(_cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductMode) && _cursor.isNull(_cursorIndexOfProductName))) {
              final Integer _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              }
              final String _tmpProductMode;
              if (_cursor.isNull(_cursorIndexOfProductMode)) {
                _tmpProductMode = null;
              } else {
                _tmpProductMode = _cursor.getString(_cursorIndexOfProductMode);
              }
              final String _tmpProductName;
              if (_cursor.isNull(_cursorIndexOfProductName)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              }
              _tmpProduct = new Product(_tmpProductId,_tmpProductMode,_tmpProductName);
            } else {
              _tmpProduct = null;
            }
            // The constructor argument order is identical to the getLeadById copy and must stay in
            // step with it.
            _result = new LocalLeadModel(_tmpId,_tmpAltNumber,_tmpAltNumberName,_tmpAltNumberRelation,_tmpCityName,_tmpCurrency,_tmpCustomerAddress,_tmpCustomerLocality,_tmpDateOfBirth,_tmpEmail,_tmpEmployedSince,_tmpEmployeeType,_tmpFirstName,_tmpFullName,_tmpFullPhones,_tmpGender,_tmpHighRisk,_tmpHighestEducation,_tmpIsAltNumberVerified,_tmpIsEmailVerified,_tmpIsPhNumberVerified,_tmpIsWhatsappNumberVerified,_tmpKycCompleted,_tmpLastName,_tmpMaritalStatus,_tmpMiddleName,_tmpMonthlyIncome,_tmpMonthlyInstallments,_tmpMonthlySaving,_tmpOccupationSectorName,_tmpOccupationType,_tmpOtpVerified,_tmpPhNumber,_tmpPhoto,_tmpProspectLeadId,_tmpTitle,_tmpTotalDependents,_tmpUpfrontPaymentPaid,_tmpWhatsappNumber,_tmpWorkingDetails,_tmpCreated,_tmpUpdated,_tmpSortingTimestamp,_tmpRequriedCerditAnalysis,_tmpCurrentEmployer,_tmpCity_1,_tmpAssignedToSaleAgent,_tmpProduct,_tmpLatestUniqueUpdatedAt,_tmpLeadType);
          } else {
            // When no lead has this prospect id, the caller resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and then the pooled query is released, even when a read
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every lead whose first, last, middle or full name matches leadName under SQL LIKE, as
  // a list that is empty when nothing matches. The argument is bound exactly as given, so it
  // matches whole names unless the caller adds wildcards. For example, "ann" finds "Ann", because
  // LIKE ignores ASCII case, but not "Anna", while "ann%" finds both.
  @Override
  public Object getLeadByName(final String leadName,
      final Continuation<? super List<LocalLeadModel>> continuation) {
    // Because the four tests are joined with OR and evaluated per row, a lead whose first name and
    // full name both match still appears only once.
    final String _sql = "SELECT * FROM leads_table WHERE first_name LIKE ? OR last_name LIKE ? OR middle_name LIKE ? OR full_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same value is bound to each of the four numbered placeholders, since each ? marker needs
    // its own binding.
    _statement.bindString(_argIndex, leadName);
    _argIndex = 2;
    _statement.bindString(_argIndex, leadName);
    _argIndex = 3;
    _statement.bindString(_argIndex, leadName);
    _argIndex = 4;
    _statement.bindString(_argIndex, leadName);
    // As in the single-row reads, this signal is cancelled by CoroutinesRoom.execute when the
    // calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this as a plain read. The list becomes the value the caller resumes with.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalLeadModel>>() {
      @Override
      @NonNull
      public List<LocalLeadModel> call() throws Exception {
        // The cursor holds every matching row, and all of them are mapped before the list is
        // returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAltNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number");
          final int _cursorIndexOfAltNumberName = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_name");
          final int _cursorIndexOfAltNumberRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_number_relation");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_locality");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployedSince = CursorUtil.getColumnIndexOrThrow(_cursor, "employed_since");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_type");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFullPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "full_phones");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfHighRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "high_risk");
          final int _cursorIndexOfHighestEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "highest_education");
          final int _cursorIndexOfIsAltNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alt_number_verified");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_email_verified");
          final int _cursorIndexOfIsPhNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ph_number_verified");
          final int _cursorIndexOfIsWhatsappNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_whatsapp_number_verified");
          final int _cursorIndexOfKycCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "kyc_completed");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
          final int _cursorIndexOfMonthlyIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_income");
          final int _cursorIndexOfMonthlyInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_installments");
          final int _cursorIndexOfMonthlySaving = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_saving");
          final int _cursorIndexOfOccupationSectorName = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_sector_name");
          final int _cursorIndexOfOccupationType = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation_type");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otp_verified");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfProspectLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_lead_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalDependents = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dependents");
          final int _cursorIndexOfUpfrontPaymentPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "upfront_payment_paid");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp_number");
          final int _cursorIndexOfWorkingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "working_details");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSortingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sortingTimestamp");
          final int _cursorIndexOfRequriedCerditAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "requried_cerdit_analysis");
          final int _cursorIndexOfAssignedToSaleAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_sale_agent");
          final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_unique_updated_at");
          final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_business_name");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_city");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_employer_sector");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_id");
          final int _cursorIndexOfPhNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_ph_number");
          final int _cursorIndexOfWhatsappNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "employer_whatsapp_number");
          final int _cursorIndexOfCcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cc_code");
          final int _cursorIndexOfCityName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_name");
          final int _cursorIndexOfCitySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "city_city_slug");
          final int _cursorIndexOfGeom = CursorUtil.getColumnIndexOrThrow(_cursor, "city_geom");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "city_status");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_id");
          final int _cursorIndexOfProductMode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_mode");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_product_name");
          // The list is pre-sized to the cursor's row count. With no matches it stays empty, and
          // the caller receives an empty list, not null.
          final List<LocalLeadModel> _result = new ArrayList<LocalLeadModel>(_cursor.getCount());
          // moveToNext starts from the position before the first row, so this loop visits each row
          // exactly once and skips straight to the return when the cursor is empty.
          while (_cursor.moveToNext()) {
            // Each row builds a fresh model. Nothing carries over between iterations except the
            // column indexes resolved before the loop.
            final LocalLeadModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAltNumber;
            if (_cursor.isNull(_cursorIndexOfAltNumber)) {
              _tmpAltNumber = null;
            } else {
              _tmpAltNumber = _cursor.getString(_cursorIndexOfAltNumber);
            }
            final String _tmpAltNumberName;
            if (_cursor.isNull(_cursorIndexOfAltNumberName)) {
              _tmpAltNumberName = null;
            } else {
              _tmpAltNumberName = _cursor.getString(_cursorIndexOfAltNumberName);
            }
            final String _tmpAltNumberRelation;
            if (_cursor.isNull(_cursorIndexOfAltNumberRelation)) {
              _tmpAltNumberRelation = null;
            } else {
              _tmpAltNumberRelation = _cursor.getString(_cursorIndexOfAltNumberRelation);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpCustomerAddress;
            if (_cursor.isNull(_cursorIndexOfCustomerAddress)) {
              _tmpCustomerAddress = null;
            } else {
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            }
            final String _tmpCustomerLocality;
            if (_cursor.isNull(_cursorIndexOfCustomerLocality)) {
              _tmpCustomerLocality = null;
            } else {
              _tmpCustomerLocality = _cursor.getString(_cursorIndexOfCustomerLocality);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpEmployedSince;
            if (_cursor.isNull(_cursorIndexOfEmployedSince)) {
              _tmpEmployedSince = null;
            } else {
              _tmpEmployedSince = _cursor.getString(_cursorIndexOfEmployedSince);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFullPhones;
            if (_cursor.isNull(_cursorIndexOfFullPhones)) {
              _tmpFullPhones = null;
            } else {
              _tmpFullPhones = _cursor.getString(_cursorIndexOfFullPhones);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Boolean _tmpHighRisk;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHighRisk)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHighRisk);
            }
            if (_tmp == null) {
              _tmpHighRisk = null;
            } else {
              _tmpHighRisk = _tmp != 0;
            }
            final String _tmpHighestEducation;
            if (_cursor.isNull(_cursorIndexOfHighestEducation)) {
              _tmpHighestEducation = null;
            } else {
              _tmpHighestEducation = _cursor.getString(_cursorIndexOfHighestEducation);
            }
            final Boolean _tmpIsAltNumberVerified;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAltNumberVerified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAltNumberVerified);
            }
            if (_tmp_1 == null) {
              _tmpIsAltNumberVerified = null;
            } else {
              _tmpIsAltNumberVerified = _tmp_1 != 0;
            }
            final Boolean _tmpIsEmailVerified;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsEmailVerified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            }
            if (_tmp_2 == null) {
              _tmpIsEmailVerified = null;
            } else {
              _tmpIsEmailVerified = _tmp_2 != 0;
            }
            final Boolean _tmpIsPhNumberVerified;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPhNumberVerified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhNumberVerified);
            }
            if (_tmp_3 == null) {
              _tmpIsPhNumberVerified = null;
            } else {
              _tmpIsPhNumberVerified = _tmp_3 != 0;
            }
            final Boolean _tmpIsWhatsappNumberVerified;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsWhatsappNumberVerified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsWhatsappNumberVerified);
            }
            if (_tmp_4 == null) {
              _tmpIsWhatsappNumberVerified = null;
            } else {
              _tmpIsWhatsappNumberVerified = _tmp_4 != 0;
            }
            final Boolean _tmpKycCompleted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfKycCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfKycCompleted);
            }
            if (_tmp_5 == null) {
              _tmpKycCompleted = null;
            } else {
              _tmpKycCompleted = _tmp_5 != 0;
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpMaritalStatus;
            if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
              _tmpMaritalStatus = null;
            } else {
              _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final Double _tmpMonthlyIncome;
            if (_cursor.isNull(_cursorIndexOfMonthlyIncome)) {
              _tmpMonthlyIncome = null;
            } else {
              _tmpMonthlyIncome = _cursor.getDouble(_cursorIndexOfMonthlyIncome);
            }
            final Double _tmpMonthlyInstallments;
            if (_cursor.isNull(_cursorIndexOfMonthlyInstallments)) {
              _tmpMonthlyInstallments = null;
            } else {
              _tmpMonthlyInstallments = _cursor.getDouble(_cursorIndexOfMonthlyInstallments);
            }
            final Double _tmpMonthlySaving;
            if (_cursor.isNull(_cursorIndexOfMonthlySaving)) {
              _tmpMonthlySaving = null;
            } else {
              _tmpMonthlySaving = _cursor.getDouble(_cursorIndexOfMonthlySaving);
            }
            final String _tmpOccupationSectorName;
            if (_cursor.isNull(_cursorIndexOfOccupationSectorName)) {
              _tmpOccupationSectorName = null;
            } else {
              _tmpOccupationSectorName = _cursor.getString(_cursorIndexOfOccupationSectorName);
            }
            final Integer _tmpOccupationType;
            if (_cursor.isNull(_cursorIndexOfOccupationType)) {
              _tmpOccupationType = null;
            } else {
              _tmpOccupationType = _cursor.getInt(_cursorIndexOfOccupationType);
            }
            final Boolean _tmpOtpVerified;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOtpVerified)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOtpVerified);
            }
            if (_tmp_6 == null) {
              _tmpOtpVerified = null;
            } else {
              _tmpOtpVerified = _tmp_6 != 0;
            }
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final Integer _tmpProspectLeadId;
            if (_cursor.isNull(_cursorIndexOfProspectLeadId)) {
              _tmpProspectLeadId = null;
            } else {
              _tmpProspectLeadId = _cursor.getInt(_cursorIndexOfProspectLeadId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpTotalDependents;
            if (_cursor.isNull(_cursorIndexOfTotalDependents)) {
              _tmpTotalDependents = null;
            } else {
              _tmpTotalDependents = _cursor.getInt(_cursorIndexOfTotalDependents);
            }
            final Boolean _tmpUpfrontPaymentPaid;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpfrontPaymentPaid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfUpfrontPaymentPaid);
            }
            if (_tmp_7 == null) {
              _tmpUpfrontPaymentPaid = null;
            } else {
              _tmpUpfrontPaymentPaid = _tmp_7 != 0;
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            final String _tmpWorkingDetails;
            if (_cursor.isNull(_cursorIndexOfWorkingDetails)) {
              _tmpWorkingDetails = null;
            } else {
              _tmpWorkingDetails = _cursor.getString(_cursorIndexOfWorkingDetails);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            }
            final String _tmpSortingTimestamp;
            if (_cursor.isNull(_cursorIndexOfSortingTimestamp)) {
              _tmpSortingTimestamp = null;
            } else {
              _tmpSortingTimestamp = _cursor.getString(_cursorIndexOfSortingTimestamp);
            }
            final Boolean _tmpRequriedCerditAnalysis;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRequriedCerditAnalysis)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequriedCerditAnalysis);
            }
            if (_tmp_8 == null) {
              _tmpRequriedCerditAnalysis = null;
            } else {
              _tmpRequriedCerditAnalysis = _tmp_8 != 0;
            }
            final String _tmpAssignedToSaleAgent;
            if (_cursor.isNull(_cursorIndexOfAssignedToSaleAgent)) {
              _tmpAssignedToSaleAgent = null;
            } else {
              _tmpAssignedToSaleAgent = _cursor.getString(_cursorIndexOfAssignedToSaleAgent);
            }
            final long _tmpLatestUniqueUpdatedAt;
            _tmpLatestUniqueUpdatedAt = _cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
            final String _tmpLeadType;
            if (_cursor.isNull(_cursorIndexOfLeadType)) {
              _tmpLeadType = null;
            } else {
              _tmpLeadType = _cursor.getString(_cursorIndexOfLeadType);
            }
            final CurrentEmployer _tmpCurrentEmployer;
            // The same all-NULL test decides whether each row in the list gets an employer. Rows
            // in one result can differ in this.
            if (!(_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfBusinessName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfEmployerSector) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPhNumber_1) && _cursor.isNull(_cursorIndexOfWhatsappNumber_1))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpBusinessName;
              if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                _tmpBusinessName = null;
              } else {
                _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
              }
              final Integer _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getInt(_cursorIndexOfCity);
              }
              final String _tmpEmail_1;
              if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                _tmpEmail_1 = null;
              } else {
                _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              }
              final Integer _tmpEmployerSector;
              if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
                _tmpEmployerSector = null;
              } else {
                _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
              }
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpPhNumber_1;
              if (_cursor.isNull(_cursorIndexOfPhNumber_1)) {
                _tmpPhNumber_1 = null;
              } else {
                _tmpPhNumber_1 = _cursor.getString(_cursorIndexOfPhNumber_1);
              }
              final String _tmpWhatsappNumber_1;
              if (_cursor.isNull(_cursorIndexOfWhatsappNumber_1)) {
                _tmpWhatsappNumber_1 = null;
              } else {
                _tmpWhatsappNumber_1 = _cursor.getString(_cursorIndexOfWhatsappNumber_1);
              }
              _tmpCurrentEmployer = new CurrentEmployer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail_1,_tmpEmployerSector,_tmpId_1,_tmpPhNumber_1,_tmpWhatsappNumber_1);
            } else {
              _tmpCurrentEmployer = null;
            }
            final City _tmpCity_1;
            // The city test is applied separately to each row.
            if (!(_cursor.isNull(_cursorIndexOfCcCode) && _cursor.isNull(_cursorIndexOfCityName_1) && _cursor.isNull(_cursorIndexOfCitySlug) && _cursor.isNull(_cursorIndexOfGeom) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfStatus))) {
              final Integer _tmpCcCode;
              if (_cursor.isNull(_cursorIndexOfCcCode)) {
                _tmpCcCode = null;
              } else {
                _tmpCcCode = _cursor.getInt(_cursorIndexOfCcCode);
              }
              final String _tmpCityName_1;
              if (_cursor.isNull(_cursorIndexOfCityName_1)) {
                _tmpCityName_1 = null;
              } else {
                _tmpCityName_1 = _cursor.getString(_cursorIndexOfCityName_1);
              }
              final String _tmpCitySlug;
              if (_cursor.isNull(_cursorIndexOfCitySlug)) {
                _tmpCitySlug = null;
              } else {
                _tmpCitySlug = _cursor.getString(_cursorIndexOfCitySlug);
              }
              final String _tmpGeom;
              if (_cursor.isNull(_cursorIndexOfGeom)) {
                _tmpGeom = null;
              } else {
                _tmpGeom = _cursor.getString(_cursorIndexOfGeom);
              }
              final Integer _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              }
              final Boolean _tmpStatus;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfStatus);
              }
              if (_tmp_9 == null) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _tmp_9 != 0;
              }
              _tmpCity_1 = new City(_tmpCcCode,_tmpCityName_1,_tmpCitySlug,_tmpGeom,_tmpId_2,_tmpStatus);
            } else {
              _tmpCity_1 = null;
            }
            final Product _tmpProduct;
            // The product test is also applied per row, so a lead with no product sits next to
            // leads that have one.
            if (!(_cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductMode) && _cursor.isNull(_cursorIndexOfProductName))) {
              final Integer _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              }
              final String _tmpProductMode;
              if (_cursor.isNull(_cursorIndexOfProductMode)) {
                _tmpProductMode = null;
              } else {
                _tmpProductMode = _cursor.getString(_cursorIndexOfProductMode);
              }
              final String _tmpProductName;
              if (_cursor.isNull(_cursorIndexOfProductName)) {
                _tmpProductName = null;
              } else {
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              }
              _tmpProduct = new Product(_tmpProductId,_tmpProductMode,_tmpProductName);
            } else {
              _tmpProduct = null;
            }
            // This is the third copy of the constructor call, with the same argument order as the
            // single-row reads.
            _item = new LocalLeadModel(_tmpId,_tmpAltNumber,_tmpAltNumberName,_tmpAltNumberRelation,_tmpCityName,_tmpCurrency,_tmpCustomerAddress,_tmpCustomerLocality,_tmpDateOfBirth,_tmpEmail,_tmpEmployedSince,_tmpEmployeeType,_tmpFirstName,_tmpFullName,_tmpFullPhones,_tmpGender,_tmpHighRisk,_tmpHighestEducation,_tmpIsAltNumberVerified,_tmpIsEmailVerified,_tmpIsPhNumberVerified,_tmpIsWhatsappNumberVerified,_tmpKycCompleted,_tmpLastName,_tmpMaritalStatus,_tmpMiddleName,_tmpMonthlyIncome,_tmpMonthlyInstallments,_tmpMonthlySaving,_tmpOccupationSectorName,_tmpOccupationType,_tmpOtpVerified,_tmpPhNumber,_tmpPhoto,_tmpProspectLeadId,_tmpTitle,_tmpTotalDependents,_tmpUpfrontPaymentPaid,_tmpWhatsappNumber,_tmpWorkingDetails,_tmpCreated,_tmpUpdated,_tmpSortingTimestamp,_tmpRequriedCerditAnalysis,_tmpCurrentEmployer,_tmpCity_1,_tmpAssignedToSaleAgent,_tmpProduct,_tmpLatestUniqueUpdatedAt,_tmpLeadType);
            // Rows are added in cursor order. There is no ORDER BY, so the order of the list is
            // whatever SQLite returns.
            _result.add(_item);
          }
          // The list is returned inside the try block, so the cursor is still closed and the query
          // released afterwards.
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool, and this happens
          // on every path out of call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a PagingSource that loads leads page by page. The leads are filtered by query as a
  // substring of any name column and ordered by updated, highest first. The method itself runs no
  // query. Each page is read when Paging asks for it, and every page is mapped by convertRows.
  @Override
  public PagingSource<Integer, LocalLeadModel> pagingSource(final String query) {
    // All six placeholders receive query. The first two tests let every row through when query is
    // NULL or equal to the empty literal. Otherwise, '%' || ? || '%' makes each LIKE a substring
    // match, so "an" matches first name "Joan" and last name "Anders" alike. A % or _ inside query
    // acts as a wildcard too. Pages are cut from the updated ordering, so changing the ORDER BY
    // changes which rows land on each page.
    final String _sql = "SELECT * FROM leads_table WHERE ? IS NULL OR ? = '' OR first_name LIKE '%' || ? || '%' OR last_name LIKE '%' || ? || '%' OR middle_name LIKE '%' || ? || '%' OR full_name LIKE '%' || ? || '%' ORDER BY updated DESC";
    // Six is the number of ? markers in the SQL, and each one is bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Each position is bound to the same string. The six bindings are kept in the statement that
    // the paging source reuses for every page.
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    _argIndex = 3;
    _statement.bindString(_argIndex, query);
    _argIndex = 4;
    _statement.bindString(_argIndex, query);
    _argIndex = 5;
    _statement.bindString(_argIndex, query);
    _argIndex = 6;
    _statement.bindString(_argIndex, query);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this statement for each page and watches
    // leads_table by name. A write to that table, such as from insertAll or clearAll, invalidates
    // this source, and Paging then needs a fresh one from this method.
    return new LimitOffsetPagingSource<LocalLeadModel>(_statement, __db, "leads_table") {
      // Maps one page's cursor into leads. The cursor is opened and closed by the paging source,
      // which is why this method has no try or finally block of its own.
      @Override
      @NonNull
      protected List<LocalLeadModel> convertRows(@NonNull final Cursor cursor) {
        // The column indexes are resolved again for each page's cursor, so the mapping of one page
        // does not depend on another page's cursor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfAltNumber = CursorUtil.getColumnIndexOrThrow(cursor, "alt_number");
        final int _cursorIndexOfAltNumberName = CursorUtil.getColumnIndexOrThrow(cursor, "alt_number_name");
        final int _cursorIndexOfAltNumberRelation = CursorUtil.getColumnIndexOrThrow(cursor, "alt_number_relation");
        final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
        final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(cursor, "customer_address");
        final int _cursorIndexOfCustomerLocality = CursorUtil.getColumnIndexOrThrow(cursor, "customer_locality");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfEmployedSince = CursorUtil.getColumnIndexOrThrow(cursor, "employed_since");
        final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(cursor, "employee_type");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
        final int _cursorIndexOfFullPhones = CursorUtil.getColumnIndexOrThrow(cursor, "full_phones");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
        final int _cursorIndexOfHighRisk = CursorUtil.getColumnIndexOrThrow(cursor, "high_risk");
        final int _cursorIndexOfHighestEducation = CursorUtil.getColumnIndexOrThrow(cursor, "highest_education");
        final int _cursorIndexOfIsAltNumberVerified = CursorUtil.getColumnIndexOrThrow(cursor, "is_alt_number_verified");
        final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(cursor, "is_email_verified");
        final int _cursorIndexOfIsPhNumberVerified = CursorUtil.getColumnIndexOrThrow(cursor, "is_ph_number_verified");
        final int _cursorIndexOfIsWhatsappNumberVerified = CursorUtil.getColumnIndexOrThrow(cursor, "is_whatsapp_number_verified");
        final int _cursorIndexOfKycCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "kyc_completed");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
        final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(cursor, "marital_status");
        final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(cursor, "middle_name");
        final int _cursorIndexOfMonthlyIncome = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_income");
        final int _cursorIndexOfMonthlyInstallments = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_installments");
        final int _cursorIndexOfMonthlySaving = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_saving");
        final int _cursorIndexOfOccupationSectorName = CursorUtil.getColumnIndexOrThrow(cursor, "occupation_sector_name");
        final int _cursorIndexOfOccupationType = CursorUtil.getColumnIndexOrThrow(cursor, "occupation_type");
        final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(cursor, "otp_verified");
        final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(cursor, "ph_number");
        final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
        final int _cursorIndexOfProspectLeadId = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_lead_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfTotalDependents = CursorUtil.getColumnIndexOrThrow(cursor, "total_dependents");
        final int _cursorIndexOfUpfrontPaymentPaid = CursorUtil.getColumnIndexOrThrow(cursor, "upfront_payment_paid");
        final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(cursor, "whatsapp_number");
        final int _cursorIndexOfWorkingDetails = CursorUtil.getColumnIndexOrThrow(cursor, "working_details");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
        final int _cursorIndexOfSortingTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "sortingTimestamp");
        final int _cursorIndexOfRequriedCerditAnalysis = CursorUtil.getColumnIndexOrThrow(cursor, "requried_cerdit_analysis");
        final int _cursorIndexOfAssignedToSaleAgent = CursorUtil.getColumnIndexOrThrow(cursor, "assigned_to_sale_agent");
        final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "latest_unique_updated_at");
        final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(cursor, "lead_type");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "employer_address");
        final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(cursor, "employer_business_name");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "employer_city");
        final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "employer_employer_email");
        final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(cursor, "employer_employer_sector");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "employer_id");
        final int _cursorIndexOfPhNumber_1 = CursorUtil.getColumnIndexOrThrow(cursor, "employer_ph_number");
        final int _cursorIndexOfWhatsappNumber_1 = CursorUtil.getColumnIndexOrThrow(cursor, "employer_whatsapp_number");
        final int _cursorIndexOfCcCode = CursorUtil.getColumnIndexOrThrow(cursor, "city_cc_code");
        final int _cursorIndexOfCityName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "city_city_name");
        final int _cursorIndexOfCitySlug = CursorUtil.getColumnIndexOrThrow(cursor, "city_city_slug");
        final int _cursorIndexOfGeom = CursorUtil.getColumnIndexOrThrow(cursor, "city_geom");
        final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "city_status");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "product_product_id");
        final int _cursorIndexOfProductMode = CursorUtil.getColumnIndexOrThrow(cursor, "product_product_mode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "product_product_name");
        // The list holds exactly the rows of this one page, at most the page size that Paging
        // requested.
        final List<LocalLeadModel> _result = new ArrayList<LocalLeadModel>(cursor.getCount());
        // The loop walks the page's rows in the order of updated DESC that the query defines.
        while (cursor.moveToNext()) {
          final LocalLeadModel _item;
          final int _tmpId;
          // The id is read without a NULL check, as in the other readers, because the model holds
          // it as a primitive int.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpAltNumber;
          if (cursor.isNull(_cursorIndexOfAltNumber)) {
            _tmpAltNumber = null;
          } else {
            _tmpAltNumber = cursor.getString(_cursorIndexOfAltNumber);
          }
          final String _tmpAltNumberName;
          if (cursor.isNull(_cursorIndexOfAltNumberName)) {
            _tmpAltNumberName = null;
          } else {
            _tmpAltNumberName = cursor.getString(_cursorIndexOfAltNumberName);
          }
          final String _tmpAltNumberRelation;
          if (cursor.isNull(_cursorIndexOfAltNumberRelation)) {
            _tmpAltNumberRelation = null;
          } else {
            _tmpAltNumberRelation = cursor.getString(_cursorIndexOfAltNumberRelation);
          }
          final String _tmpCityName;
          if (cursor.isNull(_cursorIndexOfCityName)) {
            _tmpCityName = null;
          } else {
            _tmpCityName = cursor.getString(_cursorIndexOfCityName);
          }
          final String _tmpCurrency;
          if (cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpCustomerAddress;
          if (cursor.isNull(_cursorIndexOfCustomerAddress)) {
            _tmpCustomerAddress = null;
          } else {
            _tmpCustomerAddress = cursor.getString(_cursorIndexOfCustomerAddress);
          }
          final String _tmpCustomerLocality;
          if (cursor.isNull(_cursorIndexOfCustomerLocality)) {
            _tmpCustomerLocality = null;
          } else {
            _tmpCustomerLocality = cursor.getString(_cursorIndexOfCustomerLocality);
          }
          final String _tmpDateOfBirth;
          if (cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null;
          } else {
            _tmpDateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
          }
          final String _tmpEmail;
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpEmployedSince;
          if (cursor.isNull(_cursorIndexOfEmployedSince)) {
            _tmpEmployedSince = null;
          } else {
            _tmpEmployedSince = cursor.getString(_cursorIndexOfEmployedSince);
          }
          final String _tmpEmployeeType;
          if (cursor.isNull(_cursorIndexOfEmployeeType)) {
            _tmpEmployeeType = null;
          } else {
            _tmpEmployeeType = cursor.getString(_cursorIndexOfEmployeeType);
          }
          final String _tmpFirstName;
          if (cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpFullName;
          if (cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpFullPhones;
          if (cursor.isNull(_cursorIndexOfFullPhones)) {
            _tmpFullPhones = null;
          } else {
            _tmpFullPhones = cursor.getString(_cursorIndexOfFullPhones);
          }
          final String _tmpGender;
          if (cursor.isNull(_cursorIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = cursor.getString(_cursorIndexOfGender);
          }
          final Boolean _tmpHighRisk;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfHighRisk)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfHighRisk);
          }
          if (_tmp == null) {
            _tmpHighRisk = null;
          } else {
            _tmpHighRisk = _tmp != 0;
          }
          final String _tmpHighestEducation;
          if (cursor.isNull(_cursorIndexOfHighestEducation)) {
            _tmpHighestEducation = null;
          } else {
            _tmpHighestEducation = cursor.getString(_cursorIndexOfHighestEducation);
          }
          final Boolean _tmpIsAltNumberVerified;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfIsAltNumberVerified)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfIsAltNumberVerified);
          }
          if (_tmp_1 == null) {
            _tmpIsAltNumberVerified = null;
          } else {
            _tmpIsAltNumberVerified = _tmp_1 != 0;
          }
          final Boolean _tmpIsEmailVerified;
          final Integer _tmp_2;
          if (cursor.isNull(_cursorIndexOfIsEmailVerified)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfIsEmailVerified);
          }
          if (_tmp_2 == null) {
            _tmpIsEmailVerified = null;
          } else {
            _tmpIsEmailVerified = _tmp_2 != 0;
          }
          final Boolean _tmpIsPhNumberVerified;
          final Integer _tmp_3;
          if (cursor.isNull(_cursorIndexOfIsPhNumberVerified)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getInt(_cursorIndexOfIsPhNumberVerified);
          }
          if (_tmp_3 == null) {
            _tmpIsPhNumberVerified = null;
          } else {
            _tmpIsPhNumberVerified = _tmp_3 != 0;
          }
          final Boolean _tmpIsWhatsappNumberVerified;
          final Integer _tmp_4;
          if (cursor.isNull(_cursorIndexOfIsWhatsappNumberVerified)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getInt(_cursorIndexOfIsWhatsappNumberVerified);
          }
          if (_tmp_4 == null) {
            _tmpIsWhatsappNumberVerified = null;
          } else {
            _tmpIsWhatsappNumberVerified = _tmp_4 != 0;
          }
          final Boolean _tmpKycCompleted;
          final Integer _tmp_5;
          if (cursor.isNull(_cursorIndexOfKycCompleted)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getInt(_cursorIndexOfKycCompleted);
          }
          if (_tmp_5 == null) {
            _tmpKycCompleted = null;
          } else {
            _tmpKycCompleted = _tmp_5 != 0;
          }
          final String _tmpLastName;
          if (cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpMaritalStatus;
          if (cursor.isNull(_cursorIndexOfMaritalStatus)) {
            _tmpMaritalStatus = null;
          } else {
            _tmpMaritalStatus = cursor.getString(_cursorIndexOfMaritalStatus);
          }
          final String _tmpMiddleName;
          if (cursor.isNull(_cursorIndexOfMiddleName)) {
            _tmpMiddleName = null;
          } else {
            _tmpMiddleName = cursor.getString(_cursorIndexOfMiddleName);
          }
          final Double _tmpMonthlyIncome;
          if (cursor.isNull(_cursorIndexOfMonthlyIncome)) {
            _tmpMonthlyIncome = null;
          } else {
            _tmpMonthlyIncome = cursor.getDouble(_cursorIndexOfMonthlyIncome);
          }
          final Double _tmpMonthlyInstallments;
          if (cursor.isNull(_cursorIndexOfMonthlyInstallments)) {
            _tmpMonthlyInstallments = null;
          } else {
            _tmpMonthlyInstallments = cursor.getDouble(_cursorIndexOfMonthlyInstallments);
          }
          final Double _tmpMonthlySaving;
          if (cursor.isNull(_cursorIndexOfMonthlySaving)) {
            _tmpMonthlySaving = null;
          } else {
            _tmpMonthlySaving = cursor.getDouble(_cursorIndexOfMonthlySaving);
          }
          final String _tmpOccupationSectorName;
          if (cursor.isNull(_cursorIndexOfOccupationSectorName)) {
            _tmpOccupationSectorName = null;
          } else {
            _tmpOccupationSectorName = cursor.getString(_cursorIndexOfOccupationSectorName);
          }
          final Integer _tmpOccupationType;
          if (cursor.isNull(_cursorIndexOfOccupationType)) {
            _tmpOccupationType = null;
          } else {
            _tmpOccupationType = cursor.getInt(_cursorIndexOfOccupationType);
          }
          final Boolean _tmpOtpVerified;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfOtpVerified)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfOtpVerified);
          }
          if (_tmp_6 == null) {
            _tmpOtpVerified = null;
          } else {
            _tmpOtpVerified = _tmp_6 != 0;
          }
          final String _tmpPhNumber;
          if (cursor.isNull(_cursorIndexOfPhNumber)) {
            _tmpPhNumber = null;
          } else {
            _tmpPhNumber = cursor.getString(_cursorIndexOfPhNumber);
          }
          final String _tmpPhoto;
          if (cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = cursor.getString(_cursorIndexOfPhoto);
          }
          final Integer _tmpProspectLeadId;
          if (cursor.isNull(_cursorIndexOfProspectLeadId)) {
            _tmpProspectLeadId = null;
          } else {
            _tmpProspectLeadId = cursor.getInt(_cursorIndexOfProspectLeadId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final Integer _tmpTotalDependents;
          if (cursor.isNull(_cursorIndexOfTotalDependents)) {
            _tmpTotalDependents = null;
          } else {
            _tmpTotalDependents = cursor.getInt(_cursorIndexOfTotalDependents);
          }
          final Boolean _tmpUpfrontPaymentPaid;
          final Integer _tmp_7;
          if (cursor.isNull(_cursorIndexOfUpfrontPaymentPaid)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfUpfrontPaymentPaid);
          }
          if (_tmp_7 == null) {
            _tmpUpfrontPaymentPaid = null;
          } else {
            _tmpUpfrontPaymentPaid = _tmp_7 != 0;
          }
          final String _tmpWhatsappNumber;
          if (cursor.isNull(_cursorIndexOfWhatsappNumber)) {
            _tmpWhatsappNumber = null;
          } else {
            _tmpWhatsappNumber = cursor.getString(_cursorIndexOfWhatsappNumber);
          }
          final String _tmpWorkingDetails;
          if (cursor.isNull(_cursorIndexOfWorkingDetails)) {
            _tmpWorkingDetails = null;
          } else {
            _tmpWorkingDetails = cursor.getString(_cursorIndexOfWorkingDetails);
          }
          final String _tmpCreated;
          if (cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = cursor.getString(_cursorIndexOfCreated);
          }
          final String _tmpUpdated;
          if (cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = cursor.getString(_cursorIndexOfUpdated);
          }
          final String _tmpSortingTimestamp;
          if (cursor.isNull(_cursorIndexOfSortingTimestamp)) {
            _tmpSortingTimestamp = null;
          } else {
            _tmpSortingTimestamp = cursor.getString(_cursorIndexOfSortingTimestamp);
          }
          final Boolean _tmpRequriedCerditAnalysis;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfRequriedCerditAnalysis)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfRequriedCerditAnalysis);
          }
          if (_tmp_8 == null) {
            _tmpRequriedCerditAnalysis = null;
          } else {
            _tmpRequriedCerditAnalysis = _tmp_8 != 0;
          }
          final String _tmpAssignedToSaleAgent;
          if (cursor.isNull(_cursorIndexOfAssignedToSaleAgent)) {
            _tmpAssignedToSaleAgent = null;
          } else {
            _tmpAssignedToSaleAgent = cursor.getString(_cursorIndexOfAssignedToSaleAgent);
          }
          final long _tmpLatestUniqueUpdatedAt;
          _tmpLatestUniqueUpdatedAt = cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
          final String _tmpLeadType;
          if (cursor.isNull(_cursorIndexOfLeadType)) {
            _tmpLeadType = null;
          } else {
            _tmpLeadType = cursor.getString(_cursorIndexOfLeadType);
          }
          final CurrentEmployer _tmpCurrentEmployer;
          // Within a page, each row's employer is again null exactly when all eight employer_
          // columns are NULL.
          if (!(cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfBusinessName) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfEmail_1) && cursor.isNull(_cursorIndexOfEmployerSector) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfPhNumber_1) && cursor.isNull(_cursorIndexOfWhatsappNumber_1))) {
            final String _tmpAddress;
            if (cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpBusinessName;
            if (cursor.isNull(_cursorIndexOfBusinessName)) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
            }
            final Integer _tmpCity;
            if (cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = cursor.getInt(_cursorIndexOfCity);
            }
            final String _tmpEmail_1;
            if (cursor.isNull(_cursorIndexOfEmail_1)) {
              _tmpEmail_1 = null;
            } else {
              _tmpEmail_1 = cursor.getString(_cursorIndexOfEmail_1);
            }
            final Integer _tmpEmployerSector;
            if (cursor.isNull(_cursorIndexOfEmployerSector)) {
              _tmpEmployerSector = null;
            } else {
              _tmpEmployerSector = cursor.getInt(_cursorIndexOfEmployerSector);
            }
            final Integer _tmpId_1;
            if (cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getInt(_cursorIndexOfId_1);
            }
            final String _tmpPhNumber_1;
            if (cursor.isNull(_cursorIndexOfPhNumber_1)) {
              _tmpPhNumber_1 = null;
            } else {
              _tmpPhNumber_1 = cursor.getString(_cursorIndexOfPhNumber_1);
            }
            final String _tmpWhatsappNumber_1;
            if (cursor.isNull(_cursorIndexOfWhatsappNumber_1)) {
              _tmpWhatsappNumber_1 = null;
            } else {
              _tmpWhatsappNumber_1 = cursor.getString(_cursorIndexOfWhatsappNumber_1);
            }
            _tmpCurrentEmployer = new CurrentEmployer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail_1,_tmpEmployerSector,_tmpId_1,_tmpPhNumber_1,_tmpWhatsappNumber_1);
          } else {
            _tmpCurrentEmployer = null;
          }
          final City _tmpCity_1;
          // The city object follows the same six-column NULL rule.
          if (!(cursor.isNull(_cursorIndexOfCcCode) && cursor.isNull(_cursorIndexOfCityName_1) && cursor.isNull(_cursorIndexOfCitySlug) && cursor.isNull(_cursorIndexOfGeom) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfStatus))) {
            final Integer _tmpCcCode;
            if (cursor.isNull(_cursorIndexOfCcCode)) {
              _tmpCcCode = null;
            } else {
              _tmpCcCode = cursor.getInt(_cursorIndexOfCcCode);
            }
            final String _tmpCityName_1;
            if (cursor.isNull(_cursorIndexOfCityName_1)) {
              _tmpCityName_1 = null;
            } else {
              _tmpCityName_1 = cursor.getString(_cursorIndexOfCityName_1);
            }
            final String _tmpCitySlug;
            if (cursor.isNull(_cursorIndexOfCitySlug)) {
              _tmpCitySlug = null;
            } else {
              _tmpCitySlug = cursor.getString(_cursorIndexOfCitySlug);
            }
            final String _tmpGeom;
            if (cursor.isNull(_cursorIndexOfGeom)) {
              _tmpGeom = null;
            } else {
              _tmpGeom = cursor.getString(_cursorIndexOfGeom);
            }
            final Integer _tmpId_2;
            if (cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = cursor.getInt(_cursorIndexOfId_2);
            }
            final Boolean _tmpStatus;
            final Integer _tmp_9;
            if (cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_9 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_9 != 0;
            }
            _tmpCity_1 = new City(_tmpCcCode,_tmpCityName_1,_tmpCitySlug,_tmpGeom,_tmpId_2,_tmpStatus);
          } else {
            _tmpCity_1 = null;
          }
          final Product _tmpProduct;
          // The product object follows the same three-column NULL rule.
          if (!(cursor.isNull(_cursorIndexOfProductId) && cursor.isNull(_cursorIndexOfProductMode) && cursor.isNull(_cursorIndexOfProductName))) {
            final Integer _tmpProductId;
            if (cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductMode;
            if (cursor.isNull(_cursorIndexOfProductMode)) {
              _tmpProductMode = null;
            } else {
              _tmpProductMode = cursor.getString(_cursorIndexOfProductMode);
            }
            final String _tmpProductName;
            if (cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = cursor.getString(_cursorIndexOfProductName);
            }
            _tmpProduct = new Product(_tmpProductId,_tmpProductMode,_tmpProductName);
          } else {
            _tmpProduct = null;
          }
          // This is the fourth copy of the constructor call. Keep it identical to the other three
          // when the model changes.
          _item = new LocalLeadModel(_tmpId,_tmpAltNumber,_tmpAltNumberName,_tmpAltNumberRelation,_tmpCityName,_tmpCurrency,_tmpCustomerAddress,_tmpCustomerLocality,_tmpDateOfBirth,_tmpEmail,_tmpEmployedSince,_tmpEmployeeType,_tmpFirstName,_tmpFullName,_tmpFullPhones,_tmpGender,_tmpHighRisk,_tmpHighestEducation,_tmpIsAltNumberVerified,_tmpIsEmailVerified,_tmpIsPhNumberVerified,_tmpIsWhatsappNumberVerified,_tmpKycCompleted,_tmpLastName,_tmpMaritalStatus,_tmpMiddleName,_tmpMonthlyIncome,_tmpMonthlyInstallments,_tmpMonthlySaving,_tmpOccupationSectorName,_tmpOccupationType,_tmpOtpVerified,_tmpPhNumber,_tmpPhoto,_tmpProspectLeadId,_tmpTitle,_tmpTotalDependents,_tmpUpfrontPaymentPaid,_tmpWhatsappNumber,_tmpWorkingDetails,_tmpCreated,_tmpUpdated,_tmpSortingTimestamp,_tmpRequriedCerditAnalysis,_tmpCurrentEmployer,_tmpCity_1,_tmpAssignedToSaleAgent,_tmpProduct,_tmpLatestUniqueUpdatedAt,_tmpLeadType);
          // The item is appended in cursor order, which preserves the newest-first ordering within
          // the page.
          _result.add(_item);
        }
        // An empty page returns an empty list, which Paging treats as having no more items in that
        // direction.
        return _result;
      }
    };
  }

  // Counts the leads whose id is not NULL and blocks the calling thread while doing so. Unlike the
  // other reads, this one does not suspend, so it belongs on a thread that is allowed to block.
  // Room rejects queries on the main thread unless the database permits them.
  @Override
  public int getLeadsCount() {
    // COUNT(id) skips rows whose id is NULL. COUNT(*) would count every row.
    final String _sql = "SELECT COUNT(id) FROM leads_table";
    // A pooled query with no arguments. It is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this is called from inside a suspending Room transaction, where a blocking query
    // on the current thread could wait on that same transaction.
    __db.assertNotSuspendingTransaction();
    // Runs directly on the caller's thread. No executor or Continuation is involved.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields exactly one row, so an empty table produces a row holding
      // 0. The else branch only matters if the cursor comes back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether or not reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this class depends on. There are none, because the Booleans and the
  // nested objects are converted inline in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
