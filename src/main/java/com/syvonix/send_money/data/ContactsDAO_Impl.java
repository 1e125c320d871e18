package com.syvonix.send_money.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Contacts table, as room-compiler writes it. Writes run in their own transaction;
 * reads are blocking queries on the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDAO_Impl implements ContactsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contacts> __insertionAdapterOfContacts;

  private final EntityDeletionOrUpdateAdapter<Contacts> __deletionAdapterOfContacts;

  private final EntityDeletionOrUpdateAdapter<Contacts> __updateAdapterOfContacts;

  public ContactsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContacts = new EntityInsertionAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Contacts` (`userIdPK`,`name`,`number`,`localAvatar`,`avatar`,`userId`,`updateTime`,`contactId`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contacts value) {
        stmt.bindString(1, value.getUserIdPK());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindString(3, value.getNumber());
        if (value.getLocalIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalIcon());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindString(6, value.getUserId());
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindString(8, value.getContactId());
        stmt.bindLong(9, value.getLastUpdateTime());
      }
    };
    this.__deletionAdapterOfContacts = new EntityDeletionOrUpdateAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Contacts` WHERE `userIdPK` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contacts value) {
        stmt.bindString(1, value.getUserIdPK());
      }
    };
    this.__updateAdapterOfContacts = new EntityDeletionOrUpdateAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Contacts` SET `userIdPK` = ?,`name` = ?,`number` = ?,`localAvatar` = ?,`avatar` = ?,`userId` = ?,`updateTime` = ?,`contactId` = ?,`lastUpdateTime` = ? WHERE `userIdPK` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contacts value) {
        stmt.bindString(1, value.getUserIdPK());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindString(3, value.getNumber());
        if (value.getLocalIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalIcon());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindString(6, value.getUserId());
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindString(8, value.getContactId());
        stmt.bindLong(9, value.getLastUpdateTime());
        stmt.bindString(10, value.getUserIdPK());
      }
    };
  }

  @Override
  public void insert(final Contacts... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContacts.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Contacts... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContacts.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Contacts... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContacts.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Contacts> getAll() {
    final String _sql = "SELECT * FROM Contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIdPK = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdPK");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLocalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "localAvatar");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contacts _item = new Contacts();
        _item.setUserIdPK(_cursor.getString(_cursorIndexOfUserIdPK));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        if (_cursor.isNull(_cursorIndexOfLocalIcon)) {
          _item.setLocalIcon(null);
        } else {
          _item.setLocalIcon(_cursor.getString(_cursorIndexOfLocalIcon));
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(null);
        } else {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _item.setLastUpdateTime(_cursor.getLong(_cursorIndexOfLastUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
