/*
 * Implements AppDataBase in the form Room generates. It builds the SQLite open helper, whose
 * callback creates or drops the equipo_favorito table, and registers that table with Room's
 * invalidation tracker. It also creates a single ItemDAO_Impl the first time userDao is called.
 * When Room opens an existing file, it compares the identity hash stored in its master table with
 * the hash given to RoomOpenHelper here, so the two must agree.
 */
package com.zalrebex.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Written by hand in the form Room's annotation processor gives (no processor runs in this build).
 */
@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so that the unsynchronized first check in userDao sees a DAO that another thread has
   * fully constructed.
   */
  private volatile ItemDAO _itemDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cambio is INTEGER NOT NULL, which matches the boolean the DAO binds to it. Every other
        // column except the key accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `equipo_favorito` (`id_equipo_favorito` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_institucion` TEXT, `foto` TEXT, `nombre_institucion` TEXT, `id_categoria_equipo` TEXT, `id_sector` TEXT, `token` TEXT, `id_token` TEXT, `id_disciplina` TEXT, `nombre_torneo` TEXT, `foto_torneo` TEXT, `id_torneo` TEXT, `cambio` INTEGER NOT NULL, `nombre_torneo_aux` TEXT, `foto_torneo_aux` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash in Room's master table, so that later opens can check the
        // schema against it.
        _db.execSQL(RoomMasterTable.createInsertQuery("0d3c1b5a2e8f4a7c9b6d1e2f3a4b5c6d"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `equipo_favorito`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Runs on every open, so that the invalidation tracker is set up on this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
      }
    }, "0d3c1b5a2e8f4a7c9b6d1e2f3a4b5c6d", "0d3c1b5a2e8f4a7c9b6d1e2f3a4b5c6d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty, and equipo_favorito is the only
    // observed table.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "equipo_favorito");
  }

  @Override
  public void clearAllTables() {
    // This is Room's main-thread check, which the builder's allowMainThreadQueries setting
    // relaxes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `equipo_favorito`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after the transaction has ended, because VACUUM cannot
      // run inside a transaction. The inTransaction test skips VACUUM while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ItemDAO userDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
    // inside the lock stops two threads from each creating a DAO.
    if (_itemDAO != null) {
      return _itemDAO;
    } else {
      synchronized(this) {
        if(_itemDAO == null) {
          _itemDAO = new ItemDAO_Impl(this);
        }
        return _itemDAO;
      }
    }
  }
}
