/*
 * Builds the SQLite open helper for Room. On first creation it makes the four tables and records
 * the schema identity, on a destructive migration it drops them, and when asked to validate it
 * checks every table against the columns it expects. The invalidation tracker watches the same
 * four tables, so observers of queries learn of writes. clearAllTables empties all of them in one
 * transaction. Each DAO getter creates its implementation once and returns that instance
 * afterwards.
 */
package com.evdavik.translator.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import app.history.data.NotificationDao;
import app.history.data.NotificationDaoImpl;
import app.history.data.TranslateDao;
import app.history.data.TranslateDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation that Room's builder loads for LocalDatabase: schema version 1 with the tables
 * translate, trlng, definition and notification_table that the DAO impls read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Cached DAO, created on first request; volatile, so a thread that reads it as non-null also
  // sees it fully built.
  private volatile TranslateDao _translateDao;

  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two strings are the identity hash that createAllTables stores and the
    // legacy hash, which RoomOpenHelper compares with what an existing file records.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match onValidateSchema exactly, or the next validation fails.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_lang` TEXT NOT NULL, `src` TEXT NOT NULL, `tgt_lang` TEXT NOT NULL, `tgt` TEXT NOT NULL, `favourite` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // time is the only nullable column in the schema, matching its false not-null flag in
        // validation; code is the key, so each language code appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trlng` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER, PRIMARY KEY(`code`))");
        // word is the key, so there is one row per word.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `definition` (`word` TEXT NOT NULL, `phonetics` TEXT NOT NULL, `meanings` TEXT NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `type` TEXT NOT NULL, `extra` TEXT NOT NULL, `millis` INTEGER NOT NULL)");
        // The master table keeps one row under a fixed id, so INSERT OR REPLACE overwrites the
        // identity hash instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f9a431e7dd61e2c81a5dd7f60c1eafb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables, leaving room_master_table, then tells each registered
        // callback of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `translate`");
        _db.execSQL("DROP TABLE IF EXISTS `trlng`");
        _db.execSQL("DROP TABLE IF EXISTS `definition`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_table`");
        // The null check covers a builder with no callbacks added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created, so the callbacks see the full schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is started on this connection, and the callbacks run
        // last.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn: the expected columns (name, type, not-null flag, primary
        // key position, no default), with no foreign keys and no indices, are compared with what
        // TableInfo.read finds in the file, and the first mismatch returns false with both
        // descriptions.
        final HashMap<String, TableInfo.Column> _columnsTranslate = new HashMap<String, TableInfo.Column>(7);
        // Primary key position 1 makes id the single key column, while 0 marks the others as
        // non-key.
        _columnsTranslate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("src_lang", new TableInfo.Column("src_lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("src", new TableInfo.Column("src", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("tgt_lang", new TableInfo.Column("tgt_lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("tgt", new TableInfo.Column("tgt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslate = new TableInfo("translate", _columnsTranslate, _foreignKeysTranslate, _indicesTranslate);
        final TableInfo _existingTranslate = TableInfo.read(_db, "translate");
        // RoomOpenHelper reports a failed result as an error carrying this text, which names the
        // table and its model class.
        if (! _infoTranslate.equals(_existingTranslate)) {
          return new RoomOpenHelper.ValidationResult(false, "translate(com.evdavik.translator.data.model.TranslateModel).\n"
                  + " Expected:\n" + _infoTranslate + "\n"
                  + " Found:\n" + _existingTranslate);
        }
        final HashMap<String, TableInfo.Column> _columnsTrlng = new HashMap<String, TableInfo.Column>(3);
        _columnsTrlng.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrlng.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A not-null flag of false here matches the nullable time column in the CREATE statement.
        _columnsTrlng.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrlng = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrlng = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrlng = new TableInfo("trlng", _columnsTrlng, _foreignKeysTrlng, _indicesTrlng);
        final TableInfo _existingTrlng = TableInfo.read(_db, "trlng");
        if (! _infoTrlng.equals(_existingTrlng)) {
          return new RoomOpenHelper.ValidationResult(false, "trlng(com.evdavik.translator.data.model.LanguageModel).\n"
                  + " Expected:\n" + _infoTrlng + "\n"
                  + " Found:\n" + _existingTrlng);
        }
        final HashMap<String, TableInfo.Column> _columnsDefinition = new HashMap<String, TableInfo.Column>(3);
        _columnsDefinition.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinition.put("phonetics", new TableInfo.Column("phonetics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinition.put("meanings", new TableInfo.Column("meanings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefinition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefinition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefinition = new TableInfo("definition", _columnsDefinition, _foreignKeysDefinition, _indicesDefinition);
        final TableInfo _existingDefinition = TableInfo.read(_db, "definition");
        if (! _infoDefinition.equals(_existingDefinition)) {
          return new RoomOpenHelper.ValidationResult(false, "definition(com.evdavik.translator.data.model.OnlineResult).\n"
                  + " Expected:\n" + _infoDefinition + "\n"
                  + " Found:\n" + _existingDefinition);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("millis", new TableInfo.Column("millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final TableInfo _existingNotificationTable = TableInfo.read(_db, "notification_table");
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_table(com.evdavik.translator.data.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f9a431e7dd61e2c81a5dd7f60c1eafb", "5b2e4d2f7c8e0a61d3f4e9b8a1c6d702");
    // The database name from the builder and the callback above go into the configuration, so the
    // file is opened, created or migrated through this helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory configured on the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty; the tracker
    // watches the four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "translate","trlng","definition","notification_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. The deletes share one transaction, so either all four
    // tables are emptied or, on failure, none are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `translate`");
      _db.execSQL("DELETE FROM `trlng`");
      _db.execSQL("DELETE FROM `definition`");
      _db.execSQL("DELETE FROM `notification_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete, writing the log back into the main file;
      // VACUUM then shrinks the file, but only outside a transaction, where SQLite allows it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TranslateDao translateDao() {
    // The unlocked read serves the common case, and the recheck under the lock keeps two threads
    // from building two instances.
    if (_translateDao != null) {
      return _translateDao;
    } else {
      synchronized(this) {
        if(_translateDao == null) {
          _translateDao = new TranslateDaoImpl(this);
        }
        return _translateDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // The same pattern as translateDao, locking on this database object.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
