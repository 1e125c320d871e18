/*
 * Stores, reads and blocks PaymentToken rows in a SQLite table through Room, converting between
 * table columns and PaymentToken objects. The constructor builds three reusable helpers on one
 * RoomDatabase: a delete-by-id adapter, a shared UPDATE statement that marks a row blocked, and an
 * upsert adapter that pairs an INSERT with an UPDATE keyed on id. Write methods run their helper
 * inside a transaction that they begin and end themselves. Read methods bind their arguments, run
 * a SELECT, and map each row field by field, passing the token type and date columns through
 * Converters, then close the cursor and release the query in finally. Each read and write method
 * first asserts it is not inside a suspending transaction, so callers must use these from blocking
 * code, and only getAll and getByCustomerId leave out blocked rows.
 */
package tech.tornefen.payment.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.tornefen.payment.data.local.Converters;
import tech.tornefen.payment.data.local.entity.PaymentToken;
import tech.tornefen.payment.domain.models.PaymentTokenType;

/**
 * Implements PaymentTokenDao over a single RoomDatabase; the helper objects are created once per
 * instance and reused by every call, so one instance serves all operations against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTokenDao_Impl implements PaymentTokenDao {
  // Every statement, query and transaction in this class runs against this database;
  // beginTransaction and endTransaction calls on it must stay paired.
  private final RoomDatabase __db;

  // Binds only the entity's id, so a delete removes the row whose id matches and ignores every
  // other field of the object passed in.
  private final EntityDeletionOrUpdateAdapter<PaymentToken> __deletionAdapterOfPaymentToken;

  // One compiled UPDATE reused across calls; each acquire must be followed by a release so later
  // calls can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfBlockPaymentToken;

  // Tries the INSERT first and, when it fails on a unique or primary-key conflict, runs the UPDATE
  // by id instead, which is how insert can both add new tokens and overwrite stored ones.
  private final EntityUpsertionAdapter<PaymentToken> __upsertionAdapterOfPaymentToken;

  // Only stores the database and prepares the helper objects; no SQL is executed until one of the
  // DAO methods is called.
  public PaymentTokenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPaymentToken = new EntityDeletionOrUpdateAdapter<PaymentToken>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentToken entity) {
        // A null id binds SQL NULL, and `id = NULL` is never true in SQL, so deleting an object
        // with a null id removes no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Deletes by the `id` column alone; the statement affects zero or one row, and the count
        // it returns is not used by delete.
        return "DELETE FROM `PaymentToken` WHERE `id` = ?";
      }
    };
    // Shared so that repeated block calls reuse one compiled statement instead of preparing new
    // SQL each time.
    this.__preparedStmtOfBlockPaymentToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is block_date first and id second, which is why blockPaymentToken
        // binds the date at index 1 and the id at index 2; a row that is already blocked is
        // updated again and gets the new date.
        final String _query = "UPDATE PaymentToken set blocked = 1, block_date = ?  WHERE id = ?";
        return _query;
      }
    };
    // The two adapters below must bind the same eleven values in the same column order so that an
    // update leaves a row exactly as an insert would have written it.
    this.__upsertionAdapterOfPaymentToken = new EntityUpsertionAdapter<PaymentToken>(new EntityInsertionAdapter<PaymentToken>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentToken entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getToken());
        }
        // The token type enum is stored as text produced by Converters; if the converter yields
        // null the column gets SQL NULL.
        final String _tmp = Converters.INSTANCE.fromPaymentTokenType(entity.getTokenType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIntegrityHash() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIntegrityHash());
        }
        if (entity.getCustomerInfoId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomerInfoId());
        }
        if (entity.getOriginalPayment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalPayment());
        }
        // Dates are written as strings from Converters.toString and read back with
        // toZonedDateTime, so the two conversions must stay inverse to each other for a stored
        // date to survive a round trip.
        final String _tmp_1 = Converters.INSTANCE.toString(entity.getValidFrom());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.toString(entity.getValidTo());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, which is what
        // the `blocked = 0` filters in getAll and getByCustomerId test against.
        final int _tmp_3 = entity.getBlocked() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // block_date is bound like the other dates; a token that was never blocked typically
        // carries a null date and stores SQL NULL here.
        final String _tmp_4 = Converters.INSTANCE.toString(entity.getBlockDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (entity.getMaskedPan() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMaskedPan());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Names every one of the eleven columns explicitly, so adding a column to PaymentToken
        // needs a new placeholder here and a new bind above.
        return "INSERT INTO `PaymentToken` (`id`,`token`,`token_type`,`integrity_hash`,`customer_info_id`,`original_payment`,`valid_from`,`valid_to`,`blocked`,`block_date`,`masked_pan`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<PaymentToken>(__db) {
      // The update half of the upsert binds the same eleven values as the insert, then the id once
      // more for the WHERE clause.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentToken entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getToken());
        }
        final String _tmp = Converters.INSTANCE.fromPaymentTokenType(entity.getTokenType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIntegrityHash() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIntegrityHash());
        }
        if (entity.getCustomerInfoId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomerInfoId());
        }
        if (entity.getOriginalPayment() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalPayment());
        }
        final String _tmp_1 = Converters.INSTANCE.toString(entity.getValidFrom());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.toString(entity.getValidTo());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final int _tmp_3 = entity.getBlocked() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final String _tmp_4 = Converters.INSTANCE.toString(entity.getBlockDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (entity.getMaskedPan() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMaskedPan());
        }
        // Index 12 is the WHERE id; because it equals the id written at index 1, the key of the
        // row does not change during an upsert.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Overwrites every column of the matching row, so an upsert replaces the whole stored
        // token, including its blocked flag and block_date.
        return "UPDATE `PaymentToken` SET `id` = ?,`token` = ?,`token_type` = ?,`integrity_hash` = ?,`customer_info_id` = ?,`original_payment` = ?,`valid_from` = ?,`valid_to` = ?,`blocked` = ?,`block_date` = ?,`masked_pan` = ? WHERE `id` = ?";
      }
    });
  }

  // Returns an empty list, so this DAO declares no converter classes the database must provide;
  // the Converters calls in this class go through its static INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Marks the token with this id as blocked and records blockDate; if no row has that id nothing
  // changes and no error is raised.
  @Override
  public void blockPaymentToken(final String id, final ZonedDateTime blockDate) {
    // Fails fast when called from within a suspending transaction, since this method blocks the
    // calling thread.
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared statement for this call; it is handed back in the outer finally so the next
    // call can reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfBlockPaymentToken.acquire();
    int _argIndex = 1;
    // A null blockDate binds SQL NULL, leaving the row blocked but with no block_date.
    final String _tmp = Converters.INSTANCE.toString(blockDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The id goes into the second placeholder because it sits in the WHERE clause after the SET
    // values.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      // The update runs in its own transaction; endTransaction in the inner finally commits only
      // if setTransactionSuccessful was reached.
      this.__db.beginTransaction();
      try {
        // The number of rows changed is discarded, so a caller cannot tell from this method
        // whether the id existed.
        _stmt.executeUpdateDelete();
        // Without this call endTransaction would roll the update back; an exception from the
        // update skips it and so rolls back.
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Returning the statement here, after the transaction has ended, keeps the shared statement
      // available even when the update threw.
      this.__preparedStmtOfBlockPaymentToken.release(_stmt);
    }
  }

  // Deletes the stored row whose id equals token's id, inside a transaction; a token with no
  // stored row leaves the table unchanged.
  @Override
  public void delete(final PaymentToken token) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfPaymentToken.handle(token);
      // Marks the transaction to commit; if handle throws, this is skipped and endTransaction
      // rolls back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Returns every token whose blocked column is 0; with no such rows the result is an empty list,
  // never null.
  @Override
  public List<PaymentToken> getAll() {
    final String _sql = "SELECT * FROM PaymentToken WHERE blocked = 0";
    // Takes a query object with zero arguments; it is released in the finally block once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the SELECT on this database without a cancellation signal; the cursor is closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      // The list is sized to the row count up front so adding the rows does not need to grow it.
      final List<PaymentToken> _result = new ArrayList<PaymentToken>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentToken _item;
        final String _tmpId;
        // Each nullable column is checked with isNull before reading, so an SQL NULL becomes a
        // Java null rather than a default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        // The stored text is turned back into a PaymentTokenType; a null column is passed to the
        // converter as null.
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        // Any non-zero integer reads as true; because the query keeps only blocked = 0, every
        // token this method returns has blocked false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        // A NULL block_date string is passed to the converter, which decides what date, if any,
        // the token carries.
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        // Arguments follow PaymentToken's constructor order, which is the same order as the
        // columns looked up above.
        _item = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on both normal return and exception, so
      // no cursor stays open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the unblocked tokens of one customer; a null customerId binds NULL and
  // `customer_info_id = NULL` matches nothing, so the result is an empty list.
  @Override
  public List<PaymentToken> getByCustomerId(final String customerId) {
    final String _sql = "SELECT * FROM PaymentToken WHERE customer_info_id = ? AND blocked = 0";
    // Sized for one argument, the customer id bound into the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      // Empty when the customer has no unblocked tokens; the method never returns null.
      final List<PaymentToken> _result = new ArrayList<PaymentToken>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentToken _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        // As in getAll, the blocked = 0 filter means every token returned here has blocked false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        // One PaymentToken is built per matching row, in the order the rows come back, which is
        // not fixed since the query has no ORDER BY.
        _item = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released even if mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one token by id with no blocked filter, so a blocked token is still returned; the
  // result is null when no row matches.
  @Override
  public PaymentToken getById(final String id) {
    final String _sql = "SELECT * FROM PaymentToken WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      final PaymentToken _result;
      // Only the first row is mapped; moveToFirst returns false on an empty result, which leads to
      // the null below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        // Unlike getAll, this value can be true, since blocked rows are not filtered out here.
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        _result = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
      } else {
        // No matching row yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every token whose integrity_hash and customer_info_id both match, blocked ones
  // included; a null for either argument binds NULL, matches nothing and gives an empty list.
  @Override
  public List<PaymentToken> getByIntegrityHash(final String integrityHash,
      final String customerId) {
    final String _sql = "SELECT * FROM PaymentToken WHERE integrity_hash = ? AND customer_info_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (integrityHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, integrityHash);
    }
    // The customer id fills the second placeholder, matching the order of the conditions in the
    // WHERE clause.
    _argIndex = 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      // Sized to the number of rows matching both conditions; empty when the hash is unknown for
      // this customer.
      final List<PaymentToken> _result = new ArrayList<PaymentToken>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentToken _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        // Blocked rows are returned here too, so callers that need only usable tokens must check
        // this flag.
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        // Each row becomes its own PaymentToken; if several tokens share the hash for this
        // customer, all of them are returned.
        _item = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released whether or not the rows mapped without error.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a token by its token value regardless of customer or blocked state; returns null when
  // none matches.
  @Override
  public PaymentToken getByToken(final String token) {
    final String _sql = "SELECT * FROM PaymentToken WHERE token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    // The assertion runs after the argument is bound but before the query touches the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      final PaymentToken _result;
      // If several rows share the token value, only the first is used, and which row comes first
      // is not fixed since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        _result = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
      } else {
        // Null signals that no row holds this token value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a token that matches both the token value and the customer id, blocked or not; returns
  // null if either does not match.
  @Override
  public PaymentToken getByTokenAndCustomer(final String token, final String customerId) {
    final String _sql = "SELECT * FROM PaymentToken WHERE token = ? AND customer_info_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    // The customer id is the second placeholder, after the token value.
    _argIndex = 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfIntegrityHash = CursorUtil.getColumnIndexOrThrow(_cursor, "integrity_hash");
      final int _cursorIndexOfCustomerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_info_id");
      final int _cursorIndexOfOriginalPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "original_payment");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "block_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      final PaymentToken _result;
      // Only the first matching row is mapped, the same way as getByToken.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTokenType);
        }
        final PaymentTokenType _tmpTokenType = Converters.INSTANCE.toPaymentTokenType(_tmp);
        final String _tmpIntegrityHash;
        if (_cursor.isNull(_cursorIndexOfIntegrityHash)) {
          _tmpIntegrityHash = null;
        } else {
          _tmpIntegrityHash = _cursor.getString(_cursorIndexOfIntegrityHash);
        }
        final String _tmpCustomerInfoId;
        if (_cursor.isNull(_cursorIndexOfCustomerInfoId)) {
          _tmpCustomerInfoId = null;
        } else {
          _tmpCustomerInfoId = _cursor.getString(_cursorIndexOfCustomerInfoId);
        }
        final String _tmpOriginalPayment;
        if (_cursor.isNull(_cursorIndexOfOriginalPayment)) {
          _tmpOriginalPayment = null;
        } else {
          _tmpOriginalPayment = _cursor.getString(_cursorIndexOfOriginalPayment);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfValidFrom);
        }
        final ZonedDateTime _tmpValidFrom = Converters.INSTANCE.toZonedDateTime(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidTo);
        }
        final ZonedDateTime _tmpValidTo = Converters.INSTANCE.toZonedDateTime(_tmp_2);
        final boolean _tmpBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBlockDate);
        }
        final ZonedDateTime _tmpBlockDate = Converters.INSTANCE.toZonedDateTime(_tmp_4);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        _result = new PaymentToken(_tmpId,_tmpToken,_tmpTokenType,_tmpIntegrityHash,_tmpCustomerInfoId,_tmpOriginalPayment,_tmpValidFrom,_tmpValidTo,_tmpBlocked,_tmpBlockDate,_tmpMaskedPan);
      } else {
        // A token stored for another customer also ends up here as null, since both conditions
        // must hold.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Upserts every token in one transaction, so if any of them fails the whole list is rolled back
  // and none are stored.
  @Override
  public void insert(final List<PaymentToken> tokens) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each token is inserted, or updated by id when its id already exists.
      this.__upsertionAdapterOfPaymentToken.upsert(tokens);
      // Reached only after every token was written; skipping it on an exception makes
      // endTransaction roll back all the writes from this call.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Upserts one token: a new id adds a row, an existing id overwrites all of its columns, so
  // re-inserting a token with blocked false unblocks a stored blocked token.
  @Override
  public void insert(final PaymentToken token) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__upsertionAdapterOfPaymentToken.upsert(token);
      this.__db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing the write only if setTransactionSuccessful was reached.
      this.__db.endTransaction();
    }
  }
}
