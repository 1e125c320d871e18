package tech.tornefen.payment.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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

import tech.tornefen.payment.data.local.entity.CustomerInfo;

/**
 * Room DAO for the CustomerInfo table. Writes run in a transaction on the calling thread; reads run
 * one query and close the cursor before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerInfoDao_Impl implements CustomerInfoDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<CustomerInfo> __deletionAdapterOfCustomerInfo;

  private final EntityUpsertionAdapter<CustomerInfo> __upsertionAdapterOfCustomerInfo;

  public CustomerInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfCustomerInfo = new EntityDeletionOrUpdateAdapter<CustomerInfo>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CustomerInfo entity) {
        statement.bindString(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `CustomerInfo` WHERE `id` = ?";
      }
    };
    this.__upsertionAdapterOfCustomerInfo = new EntityUpsertionAdapter<CustomerInfo>(new EntityInsertionAdapter<CustomerInfo>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CustomerInfo entity) {
        __bind(statement, entity);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `CustomerInfo` (`id`,`embossing_name`,`email`,`account_id`,`account_number`) VALUES (?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<CustomerInfo>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CustomerInfo entity) {
        __bind(statement, entity);
        statement.bindString(6, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `CustomerInfo` SET `id` = ?,`embossing_name` = ?,`email` = ?,`account_id` = ?,`account_number` = ? WHERE `id` = ?";
      }
    });
  }

  private static void __bind(final SupportSQLiteStatement statement, final CustomerInfo entity) {
    statement.bindString(1, entity.getId());
    __bindNullable(statement, 2, entity.getEmbossingName());
    __bindNullable(statement, 3, entity.getEmail());
    __bindNullable(statement, 4, entity.getAccountId());
    __bindNullable(statement, 5, entity.getAccountNumber());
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
  public CustomerInfo getById(final String customerId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CustomerInfo WHERE id = ?", 1);
    _statement.bindString(1, customerId);
    final List<CustomerInfo> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void insert(final CustomerInfo customerInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfCustomerInfo.upsert(customerInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomerInfo customerInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomerInfo.handle(customerInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomerInfo> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM CustomerInfo", 0));
  }

  @Override
  public CustomerInfo getByAccount(final String accountId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CustomerInfo WHERE account_id = ?", 1);
    _statement.bindString(1, accountId);
    final List<CustomerInfo> _result = __query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<CustomerInfo> loadAllByIds(final List<String> customerIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CustomerInfo WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, customerIds.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), customerIds.size());
    int _argIndex = 1;
    for (String _item : customerIds) {
      __bindNullable(_statement, _argIndex, _item);
      _argIndex++;
    }
    return __query(_statement);
  }

  private List<CustomerInfo> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmbossingName = CursorUtil.getColumnIndexOrThrow(_cursor, "embossing_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final List<CustomerInfo> _result = new ArrayList<CustomerInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CustomerInfo(_cursor.getString(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfEmbossingName) ? null : _cursor.getString(_cursorIndexOfEmbossingName),
            _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail),
            _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId),
            _cursor.isNull(_cursorIndexOfAccountNumber) ? null : _cursor.getString(_cursorIndexOfAccountNumber)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
