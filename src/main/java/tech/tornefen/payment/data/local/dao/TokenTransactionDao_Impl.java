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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.tornefen.payment.data.local.Converters;
import tech.tornefen.payment.data.local.entity.TokenTransaction;
import tech.tornefen.payment.domain.models.PaymentType;

/**
 * Room DAO for the TokenTransaction table. Writes run in a transaction on the calling thread; reads
 * run one query and close the cursor before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenTransactionDao_Impl implements TokenTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TokenTransaction> __insertionAdapterOfTokenTransaction;

  private final EntityDeletionOrUpdateAdapter<TokenTransaction> __deletionAdapterOfTokenTransaction;

  public TokenTransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTransaction = new EntityInsertionAdapter<TokenTransaction>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TokenTransaction entity) {
        statement.bindString(1, entity.getId());
        __bindNullable(statement, 2, entity.getStatus());
        __bindNullable(statement, 3, Converters.INSTANCE.bigDecimalToString(entity.getAmount()));
        __bindNullable(statement, 4, entity.getCurrency());
        __bindNullable(statement, 5, entity.getPaymentTokenId());
        __bindNullable(statement, 6, Converters.INSTANCE.toString(entity.getCreationDate()));
        __bindNullable(statement, 7, entity.getPaymentId());
        __bindNullable(statement, 8, entity.getRequestId());
        __bindNullable(statement, 9, Converters.INSTANCE.bigDecimalToString(entity.getFee()));
        __bindNullable(statement, 10, Converters.INSTANCE.fromPaymentType(entity.getPaymentType()));
        final Boolean _tmpRequested = entity.getTokenGenerationRequested();
        if (_tmpRequested == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmpRequested ? 1 : 0);
        }
        final Boolean _tmpWithout = entity.getWithoutAuthenticate();
        if (_tmpWithout == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmpWithout ? 1 : 0);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TokenTransaction` (`id`,`status`,`amount`,`currency`,`payment_token_id`,`creation_date`,`payment_id`,`request_id`,`fee`,`payment_type`,`token_generation_requested`,`without_authenticate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfTokenTransaction = new EntityDeletionOrUpdateAdapter<TokenTransaction>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TokenTransaction entity) {
        statement.bindString(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TokenTransaction` WHERE `id` = ?";
      }
    };
  }

  private static void __bindNullable(final SupportSQLiteProgram statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenTransaction transaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTransaction.insert(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TokenTransaction transaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTokenTransaction.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TokenTransaction> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM TokenTransaction", 0));
  }

  @Override
  public List<TokenTransaction> getByPaymentTokenId(final String paymentTokenId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TokenTransaction WHERE payment_token_id = ?", 1);
    _statement.bindString(1, paymentTokenId);
    return __query(_statement);
  }

  @Override
  public List<TokenTransaction> loadAllByIds(final List<String> paymentTokenIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TokenTransaction WHERE payment_token_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, paymentTokenIds.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), paymentTokenIds.size());
    int _argIndex = 1;
    for (String _item : paymentTokenIds) {
      __bindNullable(_statement, _argIndex, _item);
      _argIndex++;
    }
    return __query(_statement);
  }

  private static String __string(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Boolean __boolean(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index) != 0;
  }

  private List<TokenTransaction> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPaymentTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_token_id");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
      final int _cursorIndexOfTokenGenerationRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "token_generation_requested");
      final int _cursorIndexOfWithoutAuthenticate = CursorUtil.getColumnIndexOrThrow(_cursor, "without_authenticate");
      final List<TokenTransaction> _result = new ArrayList<TokenTransaction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentType _tmpPaymentType = Converters.INSTANCE.toPaymentType(__string(_cursor, _cursorIndexOfPaymentType));
        if (_tmpPaymentType == null) {
          throw new IllegalStateException("Expected NON-NULL 'tech.tornefen.payment.domain.models.PaymentType', but it was NULL.");
        }
        _result.add(new TokenTransaction(_cursor.getString(_cursorIndexOfId),
            __string(_cursor, _cursorIndexOfStatus),
            Converters.INSTANCE.stringToBigDecimal(__string(_cursor, _cursorIndexOfAmount)),
            __string(_cursor, _cursorIndexOfCurrency),
            __string(_cursor, _cursorIndexOfPaymentTokenId),
            Converters.INSTANCE.toZonedDateTime(__string(_cursor, _cursorIndexOfCreationDate)),
            __string(_cursor, _cursorIndexOfPaymentId),
            __string(_cursor, _cursorIndexOfRequestId),
            Converters.INSTANCE.stringToBigDecimal(__string(_cursor, _cursorIndexOfFee)),
            _tmpPaymentType,
            __boolean(_cursor, _cursorIndexOfTokenGenerationRequested),
            __boolean(_cursor, _cursorIndexOfWithoutAuthenticate)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
