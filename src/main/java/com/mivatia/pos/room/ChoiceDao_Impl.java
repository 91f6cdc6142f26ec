/*
 * Keeps lists of choices, employers, occupations and business sectors in SQLite and hands them
 * back to suspend callers. Each table has a clear that runs one reusable DELETE, an insert that
 * feeds an EntityInsertionAdapter, and readers that map rows into entities by column name;
 * employers, occupations and business sectors also get a LIKE search. Adapters and statements are
 * built once in the constructor and reused by every call. Writes commit or roll back as a whole,
 * while reads run outside any transaction. A clear and a following insert are two transactions, so
 * a read between them sees an empty table.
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

import com.mivatia.pos.models.dropdown.City;
import com.mivatia.pos.models.dropdown.EducationalQualification;
import com.mivatia.pos.models.dropdown.EmployeeType;
import com.mivatia.pos.models.dropdown.Gender;
import com.mivatia.pos.models.dropdown.HearAboutUs;
import com.mivatia.pos.models.dropdown.MartialStatus;
import com.mivatia.pos.models.dropdown.UserRelation;
import com.mivatia.pos.models.dropdown.UserSalutation;
import com.mivatia.pos.models.dropdown.WeekDay;
import com.mivatia.pos.models.lead.Employer;
import com.mivatia.pos.models.lead.LocalBusinessSector;
import com.mivatia.pos.models.lead.Occupation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChoiceDao over the dropdown, employer, occupation and business-sector
 * tables. Every method is a suspend call; writes run in one transaction each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoiceDao_Impl implements ChoiceDao {
  // The one database every adapter, shared statement and query here is bound to; its
  // beginTransaction, setTransactionSuccessful and endTransaction calls are what make each write
  // all-or-nothing.
  private final RoomDatabase __db;

  // Each insertion adapter compiles its INSERT once and binds one entity at a time; inserting a
  // list runs that statement for each element in list order, so of two entries with the same
  // non-zero id the later one wins under OR REPLACE.
  private final EntityInsertionAdapter<UserRelation> __insertionAdapterOfUserRelation;

  private final EntityInsertionAdapter<UserSalutation> __insertionAdapterOfUserSalutation;

  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  private final EntityInsertionAdapter<EmployeeType> __insertionAdapterOfEmployeeType;

  // Unlike the name-and-slug tables, the employer insert keeps ids exactly as bound, so the
  // caller's id is the key an existing row is replaced by.
  private final EntityInsertionAdapter<Employer> __insertionAdapterOfEmployer;

  private final EntityInsertionAdapter<Occupation> __insertionAdapterOfOccupation;

  private final EntityInsertionAdapter<MartialStatus> __insertionAdapterOfMartialStatus;

  private final EntityInsertionAdapter<Gender> __insertionAdapterOfGender;

  private final EntityInsertionAdapter<WeekDay> __insertionAdapterOfWeekDay;

  private final EntityInsertionAdapter<HearAboutUs> __insertionAdapterOfHearAboutUs;

  // Business sectors also keep their ids as given; their text column is the only one among the
  // simple tables that may hold NULL.
  private final EntityInsertionAdapter<LocalBusinessSector> __insertionAdapterOfLocalBusinessSector;

  private final EntityInsertionAdapter<EducationalQualification> __insertionAdapterOfEducationalQualification;

  // Each shared statement holds one compiled DELETE with no WHERE clause; acquire hands back the
  // cached copy when no other call holds it, so repeated clears do not compile the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfClearUserRelation;

  private final SharedSQLiteStatement __preparedStmtOfClearUserSalutation;

  private final SharedSQLiteStatement __preparedStmtOfClearAllCities;

  private final SharedSQLiteStatement __preparedStmtOfClearAllEmployeeType;

  private final SharedSQLiteStatement __preparedStmtOfClearAllEmployers;

  private final SharedSQLiteStatement __preparedStmtOfClearAllOccupations;

  private final SharedSQLiteStatement __preparedStmtOfClearAllMartialStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearAllGender;

  private final SharedSQLiteStatement __preparedStmtOfClearAllWeekDays;

  private final SharedSQLiteStatement __preparedStmtOfClearAllHearAboutUs;

  private final SharedSQLiteStatement __preparedStmtOfClearAllBusinessSector;

  private final SharedSQLiteStatement __preparedStmtOfClearAllQualifications;

  // Only creates the adapter and statement objects; each compiles its SQL when first acquired, so
  // an SQL error in any of them surfaces on first use rather than here.
  public ChoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRelation = new EntityInsertionAdapter<UserRelation>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `user_relations` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserRelation value) {
        // This value feeds nullif: 0 lets SQLite number the row, while any other id, say 7, makes
        // OR REPLACE remove the row already keyed 7 and write this one in its place.
        stmt.bindLong(1, value.getId());
        // name and slug go through bindString with no null check, so both must be non-null; a null
        // throws here and, inside the insert's transaction, undoes the whole list.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfUserSalutation = new EntityInsertionAdapter<UserSalutation>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `user_salutations` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserSalutation value) {
        // Same numbering as relations: salutations inserted with id 0 each get a fresh number, so
        // inserting the same id-0 list twice without a clear in between doubles the rows.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      protected String createQuery() {
        // The city id is stored exactly as bound, so a city with id 0 is kept under 0 and two
        // cities sharing an id end as one row holding the later one.
        return "INSERT OR REPLACE INTO `cities` (`id`,`name`,`slug`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfEmployeeType = new EntityInsertionAdapter<EmployeeType>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `employee_types` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmployeeType value) {
        // As with relations and salutations, only a non-zero id overwrites an earlier employee
        // type; an id of 0 always adds a row.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfEmployer = new EntityInsertionAdapter<Employer>(__db) {
      @Override
      protected String createQuery() {
        // Columns are listed alphabetically and the bind positions follow that list: address 1,
        // businessName 2, city 3, email 4, employerSector 5, id 6, phNumber 7, whatsappNumber 8.
        // Reordering the columns means renumbering every bind below and every read in the employer
        // queries.
        return "INSERT OR REPLACE INTO `employers` (`address`,`businessName`,`city`,`email`,`employerSector`,`id`,`phNumber`,`whatsappNumber`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Employer value) {
        // Each nullable field binds NULL explicitly instead of passing null to bindString or
        // bindLong; the Integer fields city and employerSector are unboxed into bindLong only
        // after their null check.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // businessName is the one text bound without a null check, so every employer must carry
        // it.
        stmt.bindString(2, value.getBusinessName());
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCity());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getEmployerSector() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmployerSector());
        }
        // The key sits at position 6; since this insert has no nullif, two new employers both
        // saved with id 0 end as one row, the second.
        stmt.bindLong(6, value.getId());
        if (value.getPhNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhNumber());
        }
        if (value.getWhatsappNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWhatsappNumber());
        }
      }
    };
    this.__insertionAdapterOfOccupation = new EntityInsertionAdapter<Occupation>(__db) {
      @Override
      protected String createQuery() {
        // Occupation ids are kept as given and both text columns are bound unguarded, so each
        // occupation must carry selectedText and text.
        return "INSERT OR REPLACE INTO `occupations` (`id`,`selectedText`,`text`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Occupation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSelectedText());
        stmt.bindString(3, value.getText());
      }
    };
    this.__insertionAdapterOfMartialStatus = new EntityInsertionAdapter<MartialStatus>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `marital_status` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MartialStatus value) {
        // Marital-status rows follow the nullif rule, so rows inserted with id 0 pile up unless
        // the table is cleared first.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfGender = new EntityInsertionAdapter<Gender>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `genders` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Gender value) {
        // Gender ids behave like the other slug tables: 0 appends a row, any other id replaces the
        // row with that id.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfWeekDay = new EntityInsertionAdapter<WeekDay>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `week_days` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WeekDay value) {
        // Week days bound with ids 1 to 7 keep those ids, so inserting the same seven again
        // replaces them in place rather than adding seven more.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfHearAboutUs = new EntityInsertionAdapter<HearAboutUs>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `hear_about_us` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HearAboutUs value) {
        // id, name and slug fill positions 1, 2 and 3 in the order of the column list; name and
        // slug are both required.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    this.__insertionAdapterOfLocalBusinessSector = new EntityInsertionAdapter<LocalBusinessSector>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `business_sector` (`id`,`text`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalBusinessSector value) {
        // Sector ids are stored as given, with no nullif, so the id passed in is the row key.
        stmt.bindLong(1, value.getId());
        // An absent text binds NULL instead of calling bindString; the sector readers turn that
        // NULL back into null.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
      }
    };
    this.__insertionAdapterOfEducationalQualification = new EntityInsertionAdapter<EducationalQualification>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so SQLite numbers the row itself.
        return "INSERT OR REPLACE INTO `educational_qualifications` (`id`,`name`,`slug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EducationalQualification value) {
        // Qualifications follow the nullif rule too: a non-zero id replaces the row it names, 0
        // adds a new one.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getSlug());
      }
    };
    // Removes every relation however its id was assigned; the one statement object serves every
    // call to clearUserRelation.
    this.__preparedStmtOfClearUserRelation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_relations";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserSalutation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_salutations";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cities";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllEmployeeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employee_types";
        return _query;
      }
    };
    // There is no per-row delete for employers; this empties the table, including employers saved
    // one at a time through insertEmployer.
    this.__preparedStmtOfClearAllEmployers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employers";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllOccupations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM occupations";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllMartialStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM marital_status";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllGender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genders";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllWeekDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM week_days";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllHearAboutUs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hear_about_us";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllBusinessSector = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM business_sector";
        return _query;
      }
    };
    // Like every clear here it takes no bind arguments, so the shared statement needs no rebinding
    // between uses.
    this.__preparedStmtOfClearAllQualifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM educational_qualifications";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any element fails, setTransactionSuccessful is
  // never reached and endTransaction rolls back those already written, so three relations whose
  // second fails leave the table as it was; an empty list commits with nothing written.
  @Override
  public Object insertUserRelation(final List<UserRelation> userReltion, final Continuation<? super Unit> continuation) {
    // true marks this as a transactional call, so Room runs the callable on its transaction
    // dispatcher rather than its plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserRelation.insert(userReltion);
          // Marking success after the insert and ending in finally decides commit or rollback:
          // endTransaction commits only if this line ran.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every stored relation in whatever order SQLite yields, since there is no ORDER BY; an
  // empty table gives an empty list, not null.
  @Override
  public Object getUserRelations(final Continuation<? super List<UserRelation>> continuation) {
    final String _sql = "SELECT * FROM user_relations";
    // A pooled query object with no bind slots; it goes back to the pool in the finally below and
    // must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine abort the read instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRelation>>() {
      @Override
      public List<UserRelation> call() throws Exception {
        // false: the cursor is read directly while the callable runs, not copied into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * fixes no column order, so each index is found by name; a missing column makes
          // getColumnIndexOrThrow fail the whole call.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          // getCount sizes the list up front, so filling it never grows the backing array.
          final List<UserRelation> _result = new ArrayList<UserRelation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRelation _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            // Constructor arguments go in the order id, name, slug, the order they were read.
            _item = new UserRelation(_tmpId,_tmpName,_tmpSlug);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both are freed in finally, so a failure while mapping still closes the cursor and
          // returns the query to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empties the table in its own transaction; followed by insertUserRelation it gives a fresh
  // list, with a moment between the two when readers see no relations.
  @Override
  public Object clearUserRelation(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is handed back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserRelation.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is returned but dropped; clearing an already empty table
            // simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearUserRelation.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same all-or-nothing batch as the relation insert, against user_salutations; salutations with
  // id 0 always add rows.
  @Override
  public Object insertUserSalutation(final List<UserSalutation> userSalutation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserSalutation.insert(userSalutation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads user_salutations with the same id, name and slug mapping as the relation read; rows come
  // back unordered and an empty table gives an empty list.
  @Override
  public Object getUSerSalutation(final Continuation<? super List<UserSalutation>> continuation) {
    final String _sql = "SELECT * FROM user_salutations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserSalutation>>() {
      @Override
      public List<UserSalutation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<UserSalutation> _result = new ArrayList<UserSalutation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSalutation _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new UserSalutation(_tmpId,_tmpName,_tmpSlug);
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

  // Clears user_salutations in one transaction, reusing the one shared DELETE across calls.
  @Override
  public Object clearUserSalutation(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserSalutation.acquire();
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
          __preparedStmtOfClearUserSalutation.release(_stmt);
        }
      }
    }, continuation);
  }

  // Cities come back under the ids they were inserted with, since the city insert never renumbers
  // them; there is no ORDER BY, so their order is whatever SQLite yields.
  @Override
  public Object getAllCities(final Continuation<? super List<City>> continuation) {
    final String _sql = "SELECT * FROM cities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new City(_tmpId,_tmpName,_tmpSlug);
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

  // Removes every city; getAllCities then returns an empty list until insertAllCities runs again.
  @Override
  public Object clearAllCities(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllCities.acquire();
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
          __preparedStmtOfClearAllCities.release(_stmt);
        }
      }
    }, continuation);
  }

  // Because city ids are kept, a list with ids 3, 4 and 3 leaves two rows, id 3 holding the third
  // element's values; a failure on any element rolls back the rest of the list.
  @Override
  public Object insertAllCities(final List<City> cities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCity.insert(cities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Maps employee_types rows into EmployeeType by column name; an empty table gives an empty list.
  @Override
  public Object getAllEmployeeTypes(final Continuation<? super List<EmployeeType>> continuation) {
    final String _sql = "SELECT * FROM employee_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EmployeeType>>() {
      @Override
      public List<EmployeeType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<EmployeeType> _result = new ArrayList<EmployeeType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmployeeType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new EmployeeType(_tmpId,_tmpName,_tmpSlug);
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

  // Empties employee_types, including rows that were numbered by SQLite through nullif.
  @Override
  public Object clearAllEmployeeType(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEmployeeType.acquire();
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
          __preparedStmtOfClearAllEmployeeType.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert of employee types in one transaction; only entries with a non-zero id can replace
  // stored rows, and one failure undoes them all.
  @Override
  public Object insertEmployeeTypes(final List<EmployeeType> employeeType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEmployeeType.insert(employeeType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every stored employer, mapping all eight columns by name, in no set order.
  @Override
  public Object getAllEmployers(final Continuation<? super List<Employer>> continuation) {
    final String _sql = "SELECT * FROM employers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Employer>>() {
      @Override
      public List<Employer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employerSector");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phNumber");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsappNumber");
          final List<Employer> _result = new ArrayList<Employer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Employer _item;
            final String _tmpAddress;
            // isNull is checked before each nullable column so NULL becomes null rather than
            // whatever the cursor's getter yields for NULL; an employer saved without a city reads
            // back with city null, not 0.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpBusinessName;
            // Read without a null check, matching the insert that always binds businessName.
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final Integer _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getInt(_cursorIndexOfCity);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpEmployerSector;
            if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
              _tmpEmployerSector = null;
            } else {
              _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
            }
            final int _tmpId;
            // The key is read as a plain int and is never null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            // Arguments follow the same alphabetical order as the columns, so the Employer
            // constructor has to keep that parameter order.
            _item = new Employer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail,_tmpEmployerSector,_tmpId,_tmpPhNumber,_tmpWhatsappNumber);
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

  // Drops every employer in one transaction, those added singly through insertEmployer as well as
  // batches.
  @Override
  public Object clearAllEmployers(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEmployers.acquire();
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
          __preparedStmtOfClearAllEmployers.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch form sharing the employer adapter with insertEmployer; one failing employer undoes the
  // whole batch.
  @Override
  public Object insertEmployers(final List<Employer> employer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEmployer.insert(employer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-employer form in its own transaction; saving an employer again under the same id
  // overwrites the stored copy.
  @Override
  public Object insertEmployer(final Employer employer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEmployer.insert(employer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Looks one employer up by its key and maps it exactly as getAllEmployers does.
  @Override
  public Object getEmployerById(final int id, final Continuation<? super Employer> continuation) {
    final String _sql = "SELECT * FROM employers WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before suspending, so the statement is complete by the time the callable
    // runs.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Employer>() {
      @Override
      public Employer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employerSector");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phNumber");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsappNumber");
          final Employer _result;
          // moveToFirst maps only the first matching row; with no match the else branch below
          // applies.
          if (_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final Integer _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getInt(_cursorIndexOfCity);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpEmployerSector;
            if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
              _tmpEmployerSector = null;
            } else {
              _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            _result = new Employer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail,_tmpEmployerSector,_tmpId,_tmpPhNumber,_tmpWhatsappNumber);
          } else {
            // No row with that id: null reaches the caller despite the non-null type.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // query is the whole LIKE pattern and no wildcards are added here: 'acme' matches only that name
  // (ASCII case ignored), 'acme%' names starting with it, and '%acme%' names containing it.
  @Override
  public Object getEmployers(final String query, final Continuation<? super List<Employer>> continuation) {
    final String _sql = "SELECT * FROM employers WHERE businessName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and businessName LIKE NULL is never true, so a null query yields
    // an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Employer>>() {
      @Override
      public List<Employer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployerSector = CursorUtil.getColumnIndexOrThrow(_cursor, "employerSector");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phNumber");
          final int _cursorIndexOfWhatsappNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsappNumber");
          final List<Employer> _result = new ArrayList<Employer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Employer _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final Integer _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getInt(_cursorIndexOfCity);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpEmployerSector;
            if (_cursor.isNull(_cursorIndexOfEmployerSector)) {
              _tmpEmployerSector = null;
            } else {
              _tmpEmployerSector = _cursor.getInt(_cursorIndexOfEmployerSector);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhNumber;
            if (_cursor.isNull(_cursorIndexOfPhNumber)) {
              _tmpPhNumber = null;
            } else {
              _tmpPhNumber = _cursor.getString(_cursorIndexOfPhNumber);
            }
            final String _tmpWhatsappNumber;
            if (_cursor.isNull(_cursorIndexOfWhatsappNumber)) {
              _tmpWhatsappNumber = null;
            } else {
              _tmpWhatsappNumber = _cursor.getString(_cursorIndexOfWhatsappNumber);
            }
            _item = new Employer(_tmpAddress,_tmpBusinessName,_tmpCity,_tmpEmail,_tmpEmployerSector,_tmpId,_tmpPhNumber,_tmpWhatsappNumber);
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

  // Returns all occupations, each with its selectedText and text as stored, unordered.
  @Override
  public Object getAllOccupations(final Continuation<? super List<Occupation>> continuation) {
    final String _sql = "SELECT * FROM occupations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Occupation>>() {
      @Override
      public List<Occupation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedText");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<Occupation> _result = new ArrayList<Occupation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Occupation _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSelectedText;
            _tmpSelectedText = _cursor.getString(_cursorIndexOfSelectedText);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new Occupation(_tmpId,_tmpSelectedText,_tmpText);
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

  // Empties occupations, including any added one at a time through insertOccupation.
  @Override
  public Object clearAllOccupations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllOccupations.acquire();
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
          __preparedStmtOfClearAllOccupations.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert keeping the given ids; two occupations with the same id leave one row holding the
  // later one.
  @Override
  public Object insertOccupations(final List<Occupation> occupation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOccupation.insert(occupation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes one occupation in its own transaction, replacing any stored under the same id.
  @Override
  public Object insertOccupation(final Occupation occupation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOccupation.insert(occupation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same single-row lookup as getEmployerById, over occupations.
  @Override
  public Object getOccupationsById(final int id, final Continuation<? super Occupation> continuation) {
    final String _sql = "SELECT * FROM occupations WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Occupation>() {
      @Override
      public Occupation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedText");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final Occupation _result;
          // Only the first matching row is mapped.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSelectedText;
            _tmpSelectedText = _cursor.getString(_cursorIndexOfSelectedText);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result = new Occupation(_tmpId,_tmpSelectedText,_tmpText);
          } else {
            // No row with that id: null reaches the caller despite the non-null type.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Matches the pattern against text only, never selectedText; as with employers the caller
  // supplies any % wildcards, and a null query matches nothing.
  @Override
  public Object getOccupations(final String query, final Continuation<? super List<Occupation>> continuation) {
    final String _sql = "SELECT * FROM occupations WHERE text LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Occupation>>() {
      @Override
      public List<Occupation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedText");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<Occupation> _result = new ArrayList<Occupation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Occupation _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSelectedText;
            _tmpSelectedText = _cursor.getString(_cursorIndexOfSelectedText);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new Occupation(_tmpId,_tmpSelectedText,_tmpText);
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

  // Reads marital_status rows into MartialStatus objects by column name; an empty table gives an
  // empty list.
  @Override
  public Object getMaritalStatus(final Continuation<? super List<MartialStatus>> continuation) {
    final String _sql = "SELECT * FROM marital_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MartialStatus>>() {
      @Override
      public List<MartialStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<MartialStatus> _result = new ArrayList<MartialStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MartialStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new MartialStatus(_tmpId,_tmpName,_tmpSlug);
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

  // Clears marital_status in one transaction, reusing its shared DELETE.
  @Override
  public Object clearAllMartialStatus(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMartialStatus.acquire();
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
          __preparedStmtOfClearAllMartialStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert into marital_status; entries with id 0 each add a row, so inserting again without
  // a clear leaves duplicates.
  @Override
  public Object insertMaritalStatus(final List<MartialStatus> maritalStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMartialStatus.insert(maritalStatus);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns all genders, unsorted; an empty table gives an empty list.
  @Override
  public Object getAllGenders(final Continuation<? super List<Gender>> continuation) {
    final String _sql = "SELECT * FROM genders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Gender>>() {
      @Override
      public List<Gender> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<Gender> _result = new ArrayList<Gender>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Gender _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new Gender(_tmpId,_tmpName,_tmpSlug);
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

  // Clears genders; the shared statement goes back to its holder even if the delete fails.
  @Override
  public Object clearAllGender(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllGender.acquire();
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
          __preparedStmtOfClearAllGender.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert of genders in one transaction; if one fails, none are kept.
  @Override
  public Object insertGender(final List<Gender> gender, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGender.insert(gender);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the stored week days; with no ORDER BY the order is not guaranteed, so calendar order
  // has to come from sorting the result.
  @Override
  public Object getWeekDays(final Continuation<? super List<WeekDay>> continuation) {
    final String _sql = "SELECT * FROM week_days";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WeekDay>>() {
      @Override
      public List<WeekDay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<WeekDay> _result = new ArrayList<WeekDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeekDay _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new WeekDay(_tmpId,_tmpName,_tmpSlug);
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

  // Clears week_days in one transaction.
  @Override
  public Object clearAllWeekDays(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllWeekDays.acquire();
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
          __preparedStmtOfClearAllWeekDays.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert of week days under the nullif rule; all of them or none are written.
  @Override
  public Object insertWeekDay(final List<WeekDay> weekDay, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWeekDay.insert(weekDay);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads hear_about_us rows by column name into HearAboutUs, unordered.
  @Override
  public Object getHearAboutUS(final Continuation<? super List<HearAboutUs>> continuation) {
    final String _sql = "SELECT * FROM hear_about_us";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HearAboutUs>>() {
      @Override
      public List<HearAboutUs> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<HearAboutUs> _result = new ArrayList<HearAboutUs>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HearAboutUs _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new HearAboutUs(_tmpId,_tmpName,_tmpSlug);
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

  // Clears hear_about_us in one transaction, reusing its shared DELETE.
  @Override
  public Object clearAllHearAboutUs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllHearAboutUs.acquire();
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
          __preparedStmtOfClearAllHearAboutUs.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert of hear-about-us choices, all or nothing; id 0 entries always add rows.
  @Override
  public Object insertHearAboutUs(final List<HearAboutUs> hearAboutUs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHearAboutUs.insert(hearAboutUs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns all business sectors; this and the sector search are the only reads here whose text
  // may come back null.
  @Override
  public Object getAllBusinessSector(final Continuation<? super List<LocalBusinessSector>> continuation) {
    final String _sql = "SELECT * FROM business_sector";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalBusinessSector>>() {
      @Override
      public List<LocalBusinessSector> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<LocalBusinessSector> _result = new ArrayList<LocalBusinessSector>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalBusinessSector _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            // NULL text becomes null; the id is read as a plain int with no such check.
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new LocalBusinessSector(_tmpId,_tmpText);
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

  // Clears business_sector in one transaction.
  @Override
  public Object clearAllBusinessSector(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllBusinessSector.acquire();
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
          __preparedStmtOfClearAllBusinessSector.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sectors keep their ids, so inserting the same ids again replaces those rows in place; a
  // failure rolls back the batch.
  @Override
  public Object insertBusinessSector(final List<LocalBusinessSector> businessSector, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalBusinessSector.insert(businessSector);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Searches text with the caller's pattern; a sector stored with NULL text never matches, since
  // NULL LIKE anything is not true.
  @Override
  public Object queryBusinessSectors(final String query, final Continuation<? super List<LocalBusinessSector>> continuation) {
    final String _sql = "SELECT * FROM business_sector WHERE text LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL and so returns no sectors at all.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalBusinessSector>>() {
      @Override
      public List<LocalBusinessSector> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final List<LocalBusinessSector> _result = new ArrayList<LocalBusinessSector>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalBusinessSector _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item = new LocalBusinessSector(_tmpId,_tmpText);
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

  // Returns all educational qualifications, unordered; an empty table gives an empty list.
  @Override
  public Object getAllQualificationsList(final Continuation<? super List<EducationalQualification>> continuation) {
    final String _sql = "SELECT * FROM educational_qualifications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EducationalQualification>>() {
      @Override
      public List<EducationalQualification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final List<EducationalQualification> _result = new ArrayList<EducationalQualification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EducationalQualification _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item = new EducationalQualification(_tmpId,_tmpName,_tmpSlug);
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

  // Empties educational_qualifications in one transaction.
  @Override
  public Object clearAllQualifications(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllQualifications.acquire();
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
          __preparedStmtOfClearAllQualifications.release(_stmt);
        }
      }
    }, continuation);
  }

  // Batch insert of qualifications, all or nothing; only non-zero ids replace stored rows.
  @Override
  public Object insertQualifications(final List<EducationalQualification> educationalQualification, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEducationalQualification.insert(educationalQualification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empty because every column here binds and reads as an int, Integer or String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
