/*
 * Persists TokenTransactionDetails rows in a SQLite table through Room and reads them back as
 * entity objects. Writes go through two adapters built once in the constructor. insert binds all
 * ten entity properties to an INSERT OR REPLACE statement, delete binds only token_transaction_id,
 * and each write runs inside its own transaction. Both reads run a SELECT, find column positions
 * by name and rebuild each row into a new entity, turning the stored text of auth date, payment
 * system and custom details back into objects through Converters. Every public method first
 * asserts that it is not called inside a suspending transaction.
 */
package tech.tornefen.payment.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tech.tornefen.payment.data.local.Converters;
import tech.tornefen.payment.data.local.entity.TokenTransactionDetails;
import tech.tornefen.payment.domain.models.PaymentSystem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenTransactionDetailsDao_Impl implements TokenTransactionDetailsDao {
  // Database on which every method runs its statements and transactions; both adapters are built
  // on this same instance.
  private final RoomDatabase __db;

  // Reused for every insert; its bind and createQuery must agree on column order.
  private final EntityInsertionAdapter<TokenTransactionDetails> __insertionAdapterOfTokenTransactionDetails;

  // Reused for every delete; only the DELETE statement is defined for it here.
  private final EntityDeletionOrUpdateAdapter<TokenTransactionDetails> __deletionAdapterOfTokenTransactionDetails;

  public TokenTransactionDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Fills placeholders 1 to 10 in the order of the column list in createQuery, so position 4 is
    // token_transaction_id; a null property binds SQL NULL instead of failing. Adding or
    // reordering a column means changing this method and the query together.
    this.__insertionAdapterOfTokenTransactionDetails = new EntityInsertionAdapter<TokenTransactionDetails>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TokenTransactionDetails entity) {
        if (entity.getResultCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResultCode());
        }
        if (entity.getResultDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResultDescription());
        }
        if (entity.getRrn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRrn());
        }
        if (entity.getTokenTransactionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTokenTransactionId());
        }
        if (entity.getExternalRrn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExternalRrn());
        }
        if (entity.getAuthId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAuthId());
        }
        // The date is written as the text Converters produces and NULL is stored when that text is
        // null; reads pass the column back through toZonedDateTime.
        final String _tmp = Converters.INSTANCE.toString(entity.getAuthDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.getMaskedPan() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMaskedPan());
        }
        // Payment system is stored as text and read back with toPaymentSystem, so the two
        // converter methods must stay inverse to each other.
        final String _tmp_1 = Converters.INSTANCE.fromPaymentSystem(entity.getPaymentSystem());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // The map is flattened into one text column by the static fromStringMap, not through
        // INSTANCE like the calls above; fromString reverses it on read.
        final String _tmp_2 = Converters.fromStringMap(entity.getCustomDetails());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a primary key or unique
        // constraint deletes the old row and is then written. Inserting an entity whose key
        // already exists therefore acts as an update instead of throwing.
        return "INSERT OR REPLACE INTO `TokenTransactionDetails` (`resultCode`,`result_description`,`rrn`,`token_transaction_id`,`external_rrn`,`auth_id`,`auth_date`,`masked_pan`,`payment_system`,`custom_details`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfTokenTransactionDetails = new EntityDeletionOrUpdateAdapter<TokenTransactionDetails>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TokenTransactionDetails entity) {
        // A null id binds NULL, and because a comparison with NULL is never true in SQL, such a
        // delete removes no row.
        if (entity.getTokenTransactionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTokenTransactionId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TokenTransactionDetails` WHERE `token_transaction_id` = ?";
      }
    };
  }

  // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
  // the insert back.
  @Override
  public void insert(final TokenTransactionDetails token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTransactionDetails.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TokenTransactionDetails token) {
    // Deleting an entity with no matching row changes nothing and raises no error; the transaction
    // still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTokenTransactionDetails.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TokenTransactionDetails> getAll() {
    final String _sql = "SELECT * FROM TokenTransactionDetails";
    // The query has no placeholders, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened on the calling thread and must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found once, by column name, so the column order of SELECT * does not matter; a
      // column missing from the table throws here before any row is read.
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfResultDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "result_description");
      final int _cursorIndexOfRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "rrn");
      final int _cursorIndexOfTokenTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_transaction_id");
      final int _cursorIndexOfExternalRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "external_rrn");
      final int _cursorIndexOfAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_id");
      final int _cursorIndexOfAuthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_system");
      final int _cursorIndexOfCustomDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<TokenTransactionDetails> _result = new ArrayList<TokenTransactionDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TokenTransactionDetails _item;
        final String _tmpResultCode;
        // Each text column is checked with isNull first so that SQL NULL becomes Java null.
        if (_cursor.isNull(_cursorIndexOfResultCode)) {
          _tmpResultCode = null;
        } else {
          _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        }
        final String _tmpResultDescription;
        if (_cursor.isNull(_cursorIndexOfResultDescription)) {
          _tmpResultDescription = null;
        } else {
          _tmpResultDescription = _cursor.getString(_cursorIndexOfResultDescription);
        }
        final String _tmpRrn;
        if (_cursor.isNull(_cursorIndexOfRrn)) {
          _tmpRrn = null;
        } else {
          _tmpRrn = _cursor.getString(_cursorIndexOfRrn);
        }
        final String _tmpTokenTransactionId;
        if (_cursor.isNull(_cursorIndexOfTokenTransactionId)) {
          _tmpTokenTransactionId = null;
        } else {
          _tmpTokenTransactionId = _cursor.getString(_cursorIndexOfTokenTransactionId);
        }
        final String _tmpExternalRrn;
        if (_cursor.isNull(_cursorIndexOfExternalRrn)) {
          _tmpExternalRrn = null;
        } else {
          _tmpExternalRrn = _cursor.getString(_cursorIndexOfExternalRrn);
        }
        final String _tmpAuthId;
        if (_cursor.isNull(_cursorIndexOfAuthId)) {
          _tmpAuthId = null;
        } else {
          _tmpAuthId = _cursor.getString(_cursorIndexOfAuthId);
        }
        final ZonedDateTime _tmpAuthDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAuthDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAuthDate);
        }
        // The converter is called even when the column is NULL; what it returns for null is
        // decided by Converters.
        _tmpAuthDate = Converters.INSTANCE.toZonedDateTime(_tmp);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        final PaymentSystem _tmpPaymentSystem;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        _tmpPaymentSystem = Converters.INSTANCE.toPaymentSystem(_tmp_1);
        final Map<String, String> _tmpCustomDetails;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCustomDetails)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCustomDetails);
        }
        _tmpCustomDetails = Converters.fromString(_tmp_2);
        // Arguments follow the parameter order of the entity constructor, which matches the column
        // order that insert binds.
        _item = new TokenTransactionDetails(_tmpResultCode,_tmpResultDescription,_tmpRrn,_tmpTokenTransactionId,_tmpExternalRrn,_tmpAuthId,_tmpAuthDate,_tmpMaskedPan,_tmpPaymentSystem,_tmpCustomDetails);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws; the cursor is closed before the statement is
      // released back to Room.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTransactionDetails> loadAllByIds(final List<String> ids) {
    // One placeholder is appended per id, so three ids give "... IN (?,?,?)" and the SQL text
    // changes with the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TokenTransactionDetails WHERE token_transaction_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the id list, so the total bind count equals the list size.
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount + _inputSize);
    // Binding starts at index 1 and follows list order. A null id binds NULL, which matches no
    // row. A duplicate id adds a placeholder, but each matching row still comes back once because
    // IN only tests membership.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // From here on, the mapping is identical to getAll, so a change to one belongs in both.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfResultDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "result_description");
      final int _cursorIndexOfRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "rrn");
      final int _cursorIndexOfTokenTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_transaction_id");
      final int _cursorIndexOfExternalRrn = CursorUtil.getColumnIndexOrThrow(_cursor, "external_rrn");
      final int _cursorIndexOfAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_id");
      final int _cursorIndexOfAuthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_date");
      final int _cursorIndexOfMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "masked_pan");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_system");
      final int _cursorIndexOfCustomDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_details");
      final List<TokenTransactionDetails> _result = new ArrayList<TokenTransactionDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TokenTransactionDetails _item_1;
        final String _tmpResultCode;
        if (_cursor.isNull(_cursorIndexOfResultCode)) {
          _tmpResultCode = null;
        } else {
          _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        }
        final String _tmpResultDescription;
        if (_cursor.isNull(_cursorIndexOfResultDescription)) {
          _tmpResultDescription = null;
        } else {
          _tmpResultDescription = _cursor.getString(_cursorIndexOfResultDescription);
        }
        final String _tmpRrn;
        if (_cursor.isNull(_cursorIndexOfRrn)) {
          _tmpRrn = null;
        } else {
          _tmpRrn = _cursor.getString(_cursorIndexOfRrn);
        }
        final String _tmpTokenTransactionId;
        if (_cursor.isNull(_cursorIndexOfTokenTransactionId)) {
          _tmpTokenTransactionId = null;
        } else {
          _tmpTokenTransactionId = _cursor.getString(_cursorIndexOfTokenTransactionId);
        }
        final String _tmpExternalRrn;
        if (_cursor.isNull(_cursorIndexOfExternalRrn)) {
          _tmpExternalRrn = null;
        } else {
          _tmpExternalRrn = _cursor.getString(_cursorIndexOfExternalRrn);
        }
        final String _tmpAuthId;
        if (_cursor.isNull(_cursorIndexOfAuthId)) {
          _tmpAuthId = null;
        } else {
          _tmpAuthId = _cursor.getString(_cursorIndexOfAuthId);
        }
        final ZonedDateTime _tmpAuthDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAuthDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAuthDate);
        }
        _tmpAuthDate = Converters.INSTANCE.toZonedDateTime(_tmp);
        final String _tmpMaskedPan;
        if (_cursor.isNull(_cursorIndexOfMaskedPan)) {
          _tmpMaskedPan = null;
        } else {
          _tmpMaskedPan = _cursor.getString(_cursorIndexOfMaskedPan);
        }
        final PaymentSystem _tmpPaymentSystem;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        _tmpPaymentSystem = Converters.INSTANCE.toPaymentSystem(_tmp_1);
        final Map<String, String> _tmpCustomDetails;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCustomDetails)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCustomDetails);
        }
        _tmpCustomDetails = Converters.fromString(_tmp_2);
        _item_1 = new TokenTransactionDetails(_tmpResultCode,_tmpResultDescription,_tmpRrn,_tmpTokenTransactionId,_tmpExternalRrn,_tmpAuthId,_tmpAuthDate,_tmpMaskedPan,_tmpPaymentSystem,_tmpCustomDetails);
        _result.add(_item_1);
      }
      // Rows come back in whatever order SQLite returns, because the query has no ORDER BY, and
      // need not follow the order of ids.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes that must be supplied from outside; the conversions above call
  // Converters directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
