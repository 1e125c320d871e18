package com.syvonix.home.bean.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the MiniAppInfos table, as room-compiler writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiniAppInfosDao_Impl implements MiniAppInfosDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MiniAppInfos> __insertionAdapterOfMiniAppInfos;

  private final EntityDeletionOrUpdateAdapter<MiniAppInfos> __deletionAdapterOfMiniAppInfos;

  private final EntityDeletionOrUpdateAdapter<MiniAppInfos> __updateAdapterOfMiniAppInfos;

  public MiniAppInfosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiniAppInfos = new EntityInsertionAdapter<MiniAppInfos>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MiniAppInfos` (`appId`,`appName`,`iconUrl`,`updateTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniAppInfos value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfMiniAppInfos = new EntityDeletionOrUpdateAdapter<MiniAppInfos>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MiniAppInfos` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniAppInfos value) {
        stmt.bindString(1, value.getIdentifier());
      }
    };
    this.__updateAdapterOfMiniAppInfos = new EntityDeletionOrUpdateAdapter<MiniAppInfos>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MiniAppInfos` SET `appId` = ?,`appName` = ?,`iconUrl` = ?,`updateTime` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniAppInfos value) {
        bindAll(stmt, value);
        stmt.bindString(5, value.getIdentifier());
      }
    };
  }

  private static void bindAll(SupportSQLiteStatement stmt, MiniAppInfos value) {
    stmt.bindString(1, value.getIdentifier());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getIconURL() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getIconURL());
    }
    stmt.bindLong(4, value.getUpdateTime());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertMiniAppInfos(final MiniAppInfos... miniApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMiniAppInfos.insert(miniApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMiniAppInfos(final MiniAppInfos... miniApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMiniAppInfos.handleMultiple(miniApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMiniAppInfos(final MiniAppInfos... miniApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMiniAppInfos.handleMultiple(miniApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MiniAppInfos> queryMiniAppInfosByIds(final String... ids) {
    // One IN placeholder per id, bound as parameters.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MiniAppInfos WHERE appId IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfIconURL = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<MiniAppInfos> _result = new ArrayList<MiniAppInfos>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpIconURL = _cursor.isNull(_cursorIndexOfIconURL) ? null : _cursor.getString(_cursorIndexOfIconURL);
        final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(new MiniAppInfos(_tmpIdentifier, _tmpName, _tmpIconURL, _tmpUpdateTime));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
