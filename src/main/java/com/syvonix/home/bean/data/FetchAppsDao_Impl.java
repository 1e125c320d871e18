/*
 * Room data-access implementation for the FetchApps table that maps eleven columns to and from
 * FetchApps objects. The constructor builds four reusable statement helpers on the shared
 * RoomDatabase: an insert-or-replace adapter, delete and update adapters keyed by appId, and a
 * shared delete-all statement. Write methods wrap these helpers in a transaction that commits only
 * when setTransactionSuccessful runs before endTransaction. Read methods acquire a pooled query,
 * walk a cursor and release both in finally. Every method is blocking and first calls
 * assertNotSuspendingTransaction.
 */
package com.syvonix.home.bean.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FetchAppsDao_Impl implements FetchAppsDao {
  // Shared database handle; every statement helper below is bound to it, and every method opens
  // its transactions and queries through it.
  private final RoomDatabase __db;

  // Compiles the insert SQL once and binds each passed object in turn.
  private final EntityInsertionAdapter<FetchApps> __insertionAdapterOfFetchApps;

  // Deletion and update share the same adapter base class; handleMultiple on either returns the
  // summed count of affected rows.
  private final EntityDeletionOrUpdateAdapter<FetchApps> __deletionAdapterOfFetchApps;

  private final EntityDeletionOrUpdateAdapter<FetchApps> __updateAdapterOfFetchApps;

  // A single compiled statement reused across calls, so each acquire in deleteAll must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the handle and builds the helpers; no SQL runs until a DAO method is called.
  public FetchAppsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL text through createQuery and per-object binding
    // through bind.
    this.__insertionAdapterOfFetchApps = new EntityInsertionAdapter<FetchApps>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary-key constraint is removed
        // and the new row written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `FetchApps` (`appId`,`appName`,`developerVersion`,`deployVersion`,`siteName`,`appSlogan`,`appDesc`,`iconUrl`,`status`,`packageSize`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FetchApps value) {
        // Placeholders are 1-based and follow the column order in the query; each nullable getter
        // binds NULL rather than passing null to bindString.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getDeveloperVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeveloperVersion());
        }
        if (value.getDeployVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeployVersion());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSiteName());
        }
        if (value.getAppSlogan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppSlogan());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppDesc());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getPackageSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageSize());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          // createTime is a boxed Long, so it is tested for null before being unboxed into
          // bindLong; the other ten columns are bound as text.
          stmt.bindLong(11, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfFetchApps = new EntityDeletionOrUpdateAdapter<FetchApps>(__db) {
      @Override
      public String createQuery() {
        // Only appId is bound, so every row with that appId is deleted whatever the other fields
        // of the passed object hold.
        return "DELETE FROM `FetchApps` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FetchApps value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
      }
    };
    this.__updateAdapterOfFetchApps = new EntityDeletionOrUpdateAdapter<FetchApps>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint violation; the query has twelve
        // placeholders, the eleven SET values plus appId again for the WHERE clause.
        return "UPDATE OR ABORT `FetchApps` SET `appId` = ?,`appName` = ?,`developerVersion` = ?,`deployVersion` = ?,`siteName` = ?,`appSlogan` = ?,`appDesc` = ?,`iconUrl` = ?,`status` = ?,`packageSize` = ?,`createTime` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FetchApps value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getDeveloperVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeveloperVersion());
        }
        if (value.getDeployVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeployVersion());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSiteName());
        }
        if (value.getAppSlogan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppSlogan());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppDesc());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getPackageSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageSize());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreateTime());
        }
        // Placeholder 12 reuses the object's own appId to pick the row, so an object whose appId
        // is not in the table changes nothing and adds 0 to the count.
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
      }
    };
    // Kept as a shared statement because it takes no arguments and can be compiled once and
    // reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "delete from FetchApps";
        return _query;
      }
    };
  }

  // Empty because every column is read and bound directly as String or Long, so no type converter
  // is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FetchApps... fetchApps) {
    // Room's check that this blocking call is not made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go through one transaction: with three objects, either all three rows are
      // written or, if any insert throws, none are.
      __insertionAdapterOfFetchApps.insert(fetchApps);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits if setTransactionSuccessful ran and otherwise rolls back, so an
      // exception from the adapter undoes the whole batch.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FetchApps... fetchApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count returned by handleMultiple is discarded here, because this method returns void.
      __deletionAdapterOfFetchApps.handleMultiple(fetchApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FetchApps... fetchApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows changed by each object's UPDATE, for example 2 when two of three objects match
      // an existing appId.
      int _total = __updateAdapterOfFetchApps.handleMultiple(fetchApps);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction,
    // so it is not handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FetchApps> getAllFetchApps() {
    final String _sql = "Select * from FetchApps";
    // The second argument is the number of bind arguments, 0 here; the pooled query object must be
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag keeps DBUtil.query from copying the cursor into memory, and the null signal
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDeveloperVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "developerVersion");
      final int _cursorIndexOfDeployVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deployVersion");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfAppSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "appSlogan");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "appDesc");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // getCount sets the list's initial size; an empty table yields an empty list, never null.
      final List<FetchApps> _result = new ArrayList<FetchApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FetchApps _item;
        final String _tmpAppId;
        // Each column is checked with isNull first, so SQL NULL becomes Java null rather than a
        // default value from getString or getLong.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpDeveloperVersion;
        if (_cursor.isNull(_cursorIndexOfDeveloperVersion)) {
          _tmpDeveloperVersion = null;
        } else {
          _tmpDeveloperVersion = _cursor.getString(_cursorIndexOfDeveloperVersion);
        }
        final String _tmpDeployVersion;
        if (_cursor.isNull(_cursorIndexOfDeployVersion)) {
          _tmpDeployVersion = null;
        } else {
          _tmpDeployVersion = _cursor.getString(_cursorIndexOfDeployVersion);
        }
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        final String _tmpAppSlogan;
        if (_cursor.isNull(_cursorIndexOfAppSlogan)) {
          _tmpAppSlogan = null;
        } else {
          _tmpAppSlogan = _cursor.getString(_cursorIndexOfAppSlogan);
        }
        final String _tmpAppDesc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpAppDesc = null;
        } else {
          _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpPackageSize;
        if (_cursor.isNull(_cursorIndexOfPackageSize)) {
          _tmpPackageSize = null;
        } else {
          _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        // The arguments must follow the FetchApps constructor's parameter order, which here
        // mirrors the column order of the table.
        _item = new FetchApps(_tmpAppId,_tmpAppName,_tmpDeveloperVersion,_tmpDeployVersion,_tmpSiteName,_tmpAppSlogan,_tmpAppDesc,_tmpIconUrl,_tmpStatus,_tmpPackageSize,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FetchApps> getFetchAppsByName(final String appName) {
    // Substring match: with appName "pay", rows named "Pay Wallet" or "epay" both match, because
    // SQLite LIKE ignores ASCII case by default; a % or _ inside appName acts as a wildcard.
    final String _sql = "SELECT * FROM FetchApps WHERE appName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null appName binds NULL, which makes the concatenated pattern NULL, so LIKE matches no row
    // and an empty list is returned.
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDeveloperVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "developerVersion");
      final int _cursorIndexOfDeployVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deployVersion");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfAppSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "appSlogan");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "appDesc");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<FetchApps> _result = new ArrayList<FetchApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FetchApps _item;
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpDeveloperVersion;
        if (_cursor.isNull(_cursorIndexOfDeveloperVersion)) {
          _tmpDeveloperVersion = null;
        } else {
          _tmpDeveloperVersion = _cursor.getString(_cursorIndexOfDeveloperVersion);
        }
        final String _tmpDeployVersion;
        if (_cursor.isNull(_cursorIndexOfDeployVersion)) {
          _tmpDeployVersion = null;
        } else {
          _tmpDeployVersion = _cursor.getString(_cursorIndexOfDeployVersion);
        }
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        final String _tmpAppSlogan;
        if (_cursor.isNull(_cursorIndexOfAppSlogan)) {
          _tmpAppSlogan = null;
        } else {
          _tmpAppSlogan = _cursor.getString(_cursorIndexOfAppSlogan);
        }
        final String _tmpAppDesc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpAppDesc = null;
        } else {
          _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpPackageSize;
        if (_cursor.isNull(_cursorIndexOfPackageSize)) {
          _tmpPackageSize = null;
        } else {
          _tmpPackageSize = _cursor.getString(_cursorIndexOfPackageSize);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item = new FetchApps(_tmpAppId,_tmpAppName,_tmpDeveloperVersion,_tmpDeployVersion,_tmpSiteName,_tmpAppSlogan,_tmpAppDesc,_tmpIconUrl,_tmpStatus,_tmpPackageSize,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalCount() {
    // COUNT(*) always yields exactly one row, so the 0 fallback below only guards against an
    // unexpectedly empty cursor.
    final String _sql = "SELECT COUNT(*) FROM FetchApps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column in this result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
