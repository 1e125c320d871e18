package com.syvonix.home.bean.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database "adw_miniprogram_db", schema version 2 (FetchApps, MiniAppInfos), as room-compiler
 * writes it; version 1 (FetchApps only) moves up through MiniAppDataBase_AutoMigration_1_2_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiniAppDataBase_Impl extends MiniAppDataBase {
  private volatile FetchAppsDao _fetchAppsDao;

  private volatile MiniAppInfosDao _miniAppInfosDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `FetchApps` (`appId` TEXT NOT NULL, `appName` TEXT, `developerVersion` TEXT, `deployVersion` TEXT, `siteName` TEXT, `appSlogan` TEXT, `appDesc` TEXT, `iconUrl` TEXT, `status` TEXT, `packageSize` TEXT, `createTime` INTEGER, PRIMARY KEY(`appId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MiniAppInfos` (`appId` TEXT NOT NULL, `appName` TEXT, `iconUrl` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb9d13ce486c010524d26d64479b9a08')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FetchApps`");
        db.execSQL("DROP TABLE IF EXISTS `MiniAppInfos`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFetchApps = new HashMap<String, TableInfo.Column>(11);
        _columnsFetchApps.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : new String[] {"appName", "developerVersion", "deployVersion", "siteName", "appSlogan", "appDesc", "iconUrl", "status", "packageSize"}) {
          _columnsFetchApps.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        _columnsFetchApps.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFetchApps = new TableInfo("FetchApps", _columnsFetchApps, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFetchApps = TableInfo.read(db, "FetchApps");
        if (!_infoFetchApps.equals(_existingFetchApps)) {
          return new RoomOpenHelper.ValidationResult(false, "FetchApps(com.syvonix.home.bean.data.FetchApps).\n"
                  + " Expected:\n" + _infoFetchApps + "\n"
                  + " Found:\n" + _existingFetchApps);
        }
        final HashMap<String, TableInfo.Column> _columnsMiniAppInfos = new HashMap<String, TableInfo.Column>(4);
        _columnsMiniAppInfos.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfos.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfos.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfos.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMiniAppInfos = new TableInfo("MiniAppInfos", _columnsMiniAppInfos, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMiniAppInfos = TableInfo.read(db, "MiniAppInfos");
        if (!_infoMiniAppInfos.equals(_existingMiniAppInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "MiniAppInfos(com.syvonix.home.bean.data.MiniAppInfos).\n"
                  + " Expected:\n" + _infoMiniAppInfos + "\n"
                  + " Found:\n" + _existingMiniAppInfos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb9d13ce486c010524d26d64479b9a08", "73c451643141835c963cc4d4fd596770");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FetchApps", "MiniAppInfos");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FetchApps`");
      _db.execSQL("DELETE FROM `MiniAppInfos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FetchAppsDao.class, FetchAppsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MiniAppInfosDao.class, MiniAppInfosDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new MiniAppDataBase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  @Override
  public FetchAppsDao getFetchAppsDao() {
    if (_fetchAppsDao != null) {
      return _fetchAppsDao;
    } else {
      synchronized(this) {
        if(_fetchAppsDao == null) {
          _fetchAppsDao = new FetchAppsDao_Impl(this);
        }
        return _fetchAppsDao;
      }
    }
  }

  @Override
  public MiniAppInfosDao getMiniAppInfosDao() {
    if (_miniAppInfosDao != null) {
      return _miniAppInfosDao;
    } else {
      synchronized(this) {
        if(_miniAppInfosDao == null) {
          _miniAppInfosDao = new MiniAppInfosDao_Impl(this);
        }
        return _miniAppInfosDao;
      }
    }
  }
}
