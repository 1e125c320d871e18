/*
 * Implements the Room database over four tables, linked by cascading foreign keys from
 * CustomerInfo through PaymentToken and TokenTransaction down to TokenTransactionDetails.
 * createOpenHelper wraps a schema delegate in RoomOpenHelper. Each time the file opens, that
 * helper creates the tables, migrates them, or checks them against the expected schema, and then
 * switches on foreign key enforcement. The DAO getters each build one DAO per database instance on
 * first use. createInvalidationTracker registers the same four tables so observers hear of writes.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package tech.tornefen.payment.data.local;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tech.tornefen.payment.data.local.dao.CustomerInfoDao;
import tech.tornefen.payment.data.local.dao.CustomerInfoDao_Impl;
import tech.tornefen.payment.data.local.dao.PaymentTokenDao;
import tech.tornefen.payment.data.local.dao.PaymentTokenDao_Impl;
import tech.tornefen.payment.data.local.dao.TokenTransactionDao;
import tech.tornefen.payment.data.local.dao.TokenTransactionDao_Impl;
import tech.tornefen.payment.data.local.dao.TokenTransactionDetailsDao;
import tech.tornefen.payment.data.local.dao.TokenTransactionDetailsDao_Impl;

/**
 * Concrete subclass of SdkDatabase that fills in its abstract DAO getters and the setup hooks that
 * RoomDatabase calls while the database is built and opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkDatabase_Impl extends SdkDatabase {
  // Each DAO field starts null and is set once by its getter below. volatile lets the getter's
  // unlocked first read see an instance that another thread fully built and published.
  private volatile TokenTransactionDao _tokenTransactionDao;

  private volatile TokenTransactionDetailsDao _tokenTransactionDetailsDao;

  private volatile CustomerInfoDao _customerInfoDao;

  private volatile PaymentTokenDao _paymentTokenDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version that RoomOpenHelper compares with the version stored in the
    // file to choose between creating, migrating and plain opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // SQLite checks foreign keys only when rows change, not when a table is created. That is
        // why TokenTransaction can reference PaymentToken before the PaymentToken table exists.
        // Deleting a PaymentToken removes its transactions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TokenTransaction` (`id` TEXT NOT NULL, `status` TEXT, `amount` TEXT, `currency` TEXT, `payment_token_id` TEXT, `creation_date` TEXT, `payment_id` TEXT, `request_id` TEXT, `fee` TEXT, `payment_type` TEXT NOT NULL, `token_generation_requested` INTEGER, `without_authenticate` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`payment_token_id`) REFERENCES `PaymentToken`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key is also the foreign key, so a transaction has at most one details row,
        // and that row is deleted along with its transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TokenTransactionDetails` (`resultCode` TEXT, `result_description` TEXT NOT NULL, `rrn` TEXT, `token_transaction_id` TEXT NOT NULL, `external_rrn` TEXT, `auth_id` TEXT, `auth_date` TEXT, `masked_pan` TEXT, `payment_system` TEXT, `custom_details` TEXT, PRIMARY KEY(`token_transaction_id`), FOREIGN KEY(`token_transaction_id`) REFERENCES `TokenTransaction`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerInfo` (`id` TEXT NOT NULL, `embossing_name` TEXT, `email` TEXT, `account_id` TEXT, `account_number` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentToken` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `token_type` TEXT NOT NULL, `integrity_hash` TEXT, `customer_info_id` TEXT NOT NULL, `original_payment` TEXT, `valid_from` TEXT, `valid_to` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `block_date` TEXT, `masked_pan` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`customer_info_id`) REFERENCES `CustomerInfo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal written here is the same string passed as the first hash to RoomOpenHelper
        // below. The helper reads it back on later opens to detect a schema that changed without a
        // version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b823080a8567d1e417d263a507da8aa')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped. room_master_table stays and is overwritten by
        // the INSERT OR REPLACE in createAllTables when the schema is rebuilt after a destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `TokenTransaction`");
        db.execSQL("DROP TABLE IF EXISTS `TokenTransactionDetails`");
        db.execSQL("DROP TABLE IF EXISTS `CustomerInfo`");
        db.execSQL("DROP TABLE IF EXISTS `PaymentToken`");
        // Every registered RoomDatabase callback is told that the data was wiped. A null list
        // means none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file had no schema, after createAllTables, so callbacks can seed rows
        // into the fresh tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and before callbacks run, so work they
        // trigger through this RoomDatabase finds an open handle.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the tables listed
        // in createInvalidationTracker can be reported to observers.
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
        // Runs before migrations so that full-text-search sync triggers cannot interfere with
        // table rebuilds. The schema here declares no FTS tables, so onPostMigrate has nothing to
        // restore.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after creating or migrating the schema. It builds each table as
      // declared here and compares it with what TableInfo.read finds in the file, in the order
      // TokenTransaction, TokenTransactionDetails, CustomerInfo, PaymentToken. On the first
      // mismatch it returns an Expected/Found message, and the open fails.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are the name, the SQL type, the not-null flag, the position in the
        // primary key (0 means not part of it), the default value and the origin. So id is NOT
        // NULL and is the first and only key column, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTokenTransaction = new HashMap<String, TableInfo.Column>(12);
        _columnsTokenTransaction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("payment_token_id", new TableInfo.Column("payment_token_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("creation_date", new TableInfo.Column("creation_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("payment_id", new TableInfo.Column("payment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("fee", new TableInfo.Column("fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("payment_type", new TableInfo.Column("payment_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("token_generation_requested", new TableInfo.Column("token_generation_requested", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransaction.put("without_authenticate", new TableInfo.Column("without_authenticate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must match the FOREIGN KEY
        // clause in createAllTables exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenTransaction = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTokenTransaction.add(new TableInfo.ForeignKey("PaymentToken", "CASCADE", "NO ACTION", Arrays.asList("payment_token_id"), Arrays.asList("id")));
        // An empty index set means the table must have no indices, so an index added to the file
        // would make the comparison below fail.
        final HashSet<TableInfo.Index> _indicesTokenTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenTransaction = new TableInfo("TokenTransaction", _columnsTokenTransaction, _foreignKeysTokenTransaction, _indicesTokenTransaction);
        final TableInfo _existingTokenTransaction = TableInfo.read(db, "TokenTransaction");
        // Example: if an existing file lacks the fee column, read finds 11 columns against the 12
        // expected, equals is false, and validation returns here without checking the other three
        // tables.
        if (!_infoTokenTransaction.equals(_existingTokenTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "TokenTransaction(tech.tornefen.payment.data.local.entity.TokenTransaction).\n"
                  + " Expected:\n" + _infoTokenTransaction + "\n"
                  + " Found:\n" + _existingTokenTransaction);
        }
        final HashMap<String, TableInfo.Column> _columnsTokenTransactionDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsTokenTransactionDetails.put("resultCode", new TableInfo.Column("resultCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("result_description", new TableInfo.Column("result_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("rrn", new TableInfo.Column("rrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A key position of 1 together with notNull true matches a primary key made of this single
        // foreign key column.
        _columnsTokenTransactionDetails.put("token_transaction_id", new TableInfo.Column("token_transaction_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("external_rrn", new TableInfo.Column("external_rrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("auth_id", new TableInfo.Column("auth_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("auth_date", new TableInfo.Column("auth_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("masked_pan", new TableInfo.Column("masked_pan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("payment_system", new TableInfo.Column("payment_system", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokenTransactionDetails.put("custom_details", new TableInfo.Column("custom_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenTransactionDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTokenTransactionDetails.add(new TableInfo.ForeignKey("TokenTransaction", "CASCADE", "NO ACTION", Arrays.asList("token_transaction_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTokenTransactionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenTransactionDetails = new TableInfo("TokenTransactionDetails", _columnsTokenTransactionDetails, _foreignKeysTokenTransactionDetails, _indicesTokenTransactionDetails);
        final TableInfo _existingTokenTransactionDetails = TableInfo.read(db, "TokenTransactionDetails");
        if (!_infoTokenTransactionDetails.equals(_existingTokenTransactionDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "TokenTransactionDetails(tech.tornefen.payment.data.local.entity.TokenTransactionDetails).\n"
                  + " Expected:\n" + _infoTokenTransactionDetails + "\n"
                  + " Found:\n" + _existingTokenTransactionDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomerInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfo.put("embossing_name", new TableInfo.Column("embossing_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfo.put("account_number", new TableInfo.Column("account_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerInfo = new TableInfo("CustomerInfo", _columnsCustomerInfo, _foreignKeysCustomerInfo, _indicesCustomerInfo);
        final TableInfo _existingCustomerInfo = TableInfo.read(db, "CustomerInfo");
        if (!_infoCustomerInfo.equals(_existingCustomerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerInfo(tech.tornefen.payment.data.local.entity.CustomerInfo).\n"
                  + " Expected:\n" + _infoCustomerInfo + "\n"
                  + " Found:\n" + _existingCustomerInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentToken = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentToken.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("token_type", new TableInfo.Column("token_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("integrity_hash", new TableInfo.Column("integrity_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("customer_info_id", new TableInfo.Column("customer_info_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("original_payment", new TableInfo.Column("original_payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("valid_from", new TableInfo.Column("valid_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("valid_to", new TableInfo.Column("valid_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("block_date", new TableInfo.Column("block_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentToken.put("masked_pan", new TableInfo.Column("masked_pan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentToken = new HashSet<TableInfo.ForeignKey>(1);
        // Matches the clause that makes PaymentToken rows depend on CustomerInfo, with deletes
        // cascading and updates left as NO ACTION.
        _foreignKeysPaymentToken.add(new TableInfo.ForeignKey("CustomerInfo", "CASCADE", "NO ACTION", Arrays.asList("customer_info_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPaymentToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentToken = new TableInfo("PaymentToken", _columnsPaymentToken, _foreignKeysPaymentToken, _indicesPaymentToken);
        final TableInfo _existingPaymentToken = TableInfo.read(db, "PaymentToken");
        if (!_infoPaymentToken.equals(_existingPaymentToken)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentToken(tech.tornefen.payment.data.local.entity.PaymentToken).\n"
                  + " Expected:\n" + _infoPaymentToken + "\n"
                  + " Found:\n" + _existingPaymentToken);
        }
        // Reached only when all four tables match their declarations.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b823080a8567d1e417d263a507da8aa", "3d38a01e633bbc70a70566d2be1e0a6d");
    // The callback is the RoomOpenHelper, so every create, upgrade and open of the file passes
    // through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried in the configuration decides which SQLite implementation opens the file.
    // This method supplies only the name, the context and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only the four
    // named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TokenTransaction","TokenTransactionDetails","CustomerInfo","PaymentToken");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit so that the deletes can run in any order without
      // a violation partway through. By commit every table is empty, so no check fails.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Cascades may already empty the child tables. Each DELETE still runs, so the outcome does
      // not depend on foreign key enforcement.
      _db.execSQL("DELETE FROM `TokenTransaction`");
      _db.execSQL("DELETE FROM `TokenTransactionDetails`");
      _db.execSQL("DELETE FROM `CustomerInfo`");
      _db.execSQL("DELETE FROM `PaymentToken`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. In that case the transaction rolls back, because
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction leaves that transaction open, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks, when
    // the database is built, that every listed converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PaymentTokenDao.class, PaymentTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenTransactionDao.class, TokenTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenTransactionDetailsDao.class, TokenTransactionDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerInfoDao.class, CustomerInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so Room has none to require from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the spec map passed in is not used, and moving off version 1
    // relies on migrations supplied to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TokenTransactionDao getTokenTransactionDao$wallet() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and only the
    // first callers synchronize. The second null check inside the lock stops two racing threads
    // from each building a DAO. The three getters below follow the same pattern.
    if (_tokenTransactionDao != null) {
      return _tokenTransactionDao;
    } else {
      synchronized(this) {
        if(_tokenTransactionDao == null) {
          _tokenTransactionDao = new TokenTransactionDao_Impl(this);
        }
        return _tokenTransactionDao;
      }
    }
  }

  @Override
  public TokenTransactionDetailsDao getTokenTransactionDetailsDao$wallet() {
    if (_tokenTransactionDetailsDao != null) {
      return _tokenTransactionDetailsDao;
    } else {
      synchronized(this) {
        if(_tokenTransactionDetailsDao == null) {
          _tokenTransactionDetailsDao = new TokenTransactionDetailsDao_Impl(this);
        }
        return _tokenTransactionDetailsDao;
      }
    }
  }

  @Override
  public CustomerInfoDao getCustomerInfoDao$wallet() {
    if (_customerInfoDao != null) {
      return _customerInfoDao;
    } else {
      synchronized(this) {
        if(_customerInfoDao == null) {
          _customerInfoDao = new CustomerInfoDao_Impl(this);
        }
        return _customerInfoDao;
      }
    }
  }

  // All four getters lock on this same database object, so building one DAO briefly holds up first
  // calls to the others. Calls made after initialisation never lock.
  @Override
  public PaymentTokenDao getPaymentTokenDao$wallet() {
    if (_paymentTokenDao != null) {
      return _paymentTokenDao;
    } else {
      synchronized(this) {
        if(_paymentTokenDao == null) {
          _paymentTokenDao = new PaymentTokenDao_Impl(this);
        }
        return _paymentTokenDao;
      }
    }
  }
}
