/*
 * Stores and reads favourite-team records (ItemDB) in the SQLite table equipo_favorito through
 * Room, over the RoomDatabase handed to the constructor. Writes take two paths: entity adapters
 * that map all fifteen columns of an ItemDB for insert, delete and full update, and shared
 * prepared statements that change a few columns of rows picked by one key. Each write runs in its
 * own transaction, which is marked successful only after the statement finishes, so an exception
 * rolls it back. Reads run a Room query, walk the Cursor and copy every column into a new ItemDB,
 * closing the cursor and releasing the query in a finally block. The boolean cambio is stored as 1
 * or 0.
 */
package com.zalrebex.base;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemDAO by holding one adapter or statement per write operation, all built once in
 * the constructor against the same database and reused on every call. Reads build their query
 * objects per call instead.
 */
@SuppressWarnings("unchecked")
public final class ItemDAO_Impl implements ItemDAO {
  /**
   * Shared database for every operation here; all transactions and queries in this class go
   * through it, so callers see them in the same connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Maps an ItemDB onto the fifteen placeholders of an INSERT OR ABORT; used only by insertEquipo.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItemDB;

  /**
   * Deletes one row by the entity's id_equipo_favorito; the other fields of the passed ItemDB are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemDB;

  /**
   * Rewrites all fifteen columns of the row whose id_equipo_favorito matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemDB;

  /**
   * Reusable statement for deleteById; acquire and release must be paired so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement that overwrites ten descriptive columns of one row, leaving id_torneo, the
   * two aux columns and cambio as they were.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEquipoById;

  /**
   * Reusable statement that changes only id_disciplina of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisciplinaById;

  /**
   * Reusable statement that sets the auxiliary tournament columns and the cambio flag together in
   * one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTorneoById;

  /**
   * Reusable statement that flips only the cambio flag of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCambioTorneoById;

  /**
   * Builds every write helper up front; none of them touches the database until a DAO method calls
   * it, so construction runs no SQL.
   */
  public ItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order here must match the column list in createQuery exactly, since bind fills
    // them by position 1 to 15.
    this.__insertionAdapterOfItemDB = new EntityInsertionAdapter<ItemDB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item that has never been saved is
        // inserted with NULL in that column instead of a literal 0, which lets an integer key take
        // a fresh value from SQLite. OR ABORT makes a constraint clash throw, ending the
        // surrounding transaction without success.
        return "INSERT OR ABORT INTO `equipo_favorito`(`id_equipo_favorito`,`id_institucion`,`foto`,`nombre_institucion`,`id_categoria_equipo`,`id_sector`,`id_token`,`id_disciplina`,`nombre_torneo`,`foto_torneo`,`id_torneo`,`nombre_torneo_aux`,`foto_torneo_aux`,`cambio`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        // The id goes first and is bound as a number even when it is 0; the nullif in the SQL does
        // the conversion, not this code.
        stmt.bindLong(1, value.getId_equipo_favorito());
        // Each text field is checked for null because a null must be bound with bindNull; the same
        // pattern repeats for every string column through position 15.
        if (value.getId_institucion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_institucion());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNombre_institucion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombre_institucion());
        }
        if (value.getId_categoria_equipo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId_categoria_equipo());
        }
        if (value.getId_sector() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId_sector());
        }
        if (value.getId_token() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId_token());
        }
        if (value.getId_disciplina() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId_disciplina());
        }
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFoto_torneo());
        }
        if (value.getId_torneo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId_torneo());
        }
        if (value.getNombre_torneo_aux() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombre_torneo_aux());
        }
        if (value.getFoto_torneo_aux() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFoto_torneo_aux());
        }
        // cambio has no boolean type in SQLite, so true is written as 1 and false as 0; the
        // readers below turn it back with != 0.
        final int _tmp;
        _tmp = value.isCambio() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToken());
        }
      }
    };
    // The WHERE clause uses only the key, so deleting an ItemDB whose id has no row changes
    // nothing and raises no error.
    this.__deletionAdapterOfItemDB = new EntityDeletionOrUpdateAdapter<ItemDB>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `equipo_favorito` WHERE `id_equipo_favorito` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        stmt.bindLong(1, value.getId_equipo_favorito());
      }
    };
    // Fifteen SET placeholders followed by one WHERE placeholder make sixteen bindings in total;
    // adding a column means shifting the WHERE index as well.
    this.__updateAdapterOfItemDB = new EntityDeletionOrUpdateAdapter<ItemDB>(__db) {
      @Override
      public String createQuery() {
        // The key column is also in the SET list, but since position 1 and position 16 get the
        // same id, the row keeps its key.
        return "UPDATE OR ABORT `equipo_favorito` SET `id_equipo_favorito` = ?,`id_institucion` = ?,`foto` = ?,`nombre_institucion` = ?,`id_categoria_equipo` = ?,`id_sector` = ?,`id_token` = ?,`id_disciplina` = ?,`nombre_torneo` = ?,`foto_torneo` = ?,`id_torneo` = ?,`nombre_torneo_aux` = ?,`foto_torneo_aux` = ?,`cambio` = ?,`token` = ? WHERE `id_equipo_favorito` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        // Same binding order as the insert adapter for positions 1 to 15, so both must change
        // together when the table changes.
        stmt.bindLong(1, value.getId_equipo_favorito());
        if (value.getId_institucion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_institucion());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNombre_institucion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombre_institucion());
        }
        if (value.getId_categoria_equipo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId_categoria_equipo());
        }
        if (value.getId_sector() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId_sector());
        }
        if (value.getId_token() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId_token());
        }
        if (value.getId_disciplina() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId_disciplina());
        }
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFoto_torneo());
        }
        if (value.getId_torneo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId_torneo());
        }
        if (value.getNombre_torneo_aux() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombre_torneo_aux());
        }
        if (value.getFoto_torneo_aux() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFoto_torneo_aux());
        }
        final int _tmp;
        _tmp = value.isCambio() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToken());
        }
        // Position 16 is the WHERE key; it uses the same id as position 1, e.g. an item with id 7
        // runs SET id_equipo_favorito = 7 ... WHERE id_equipo_favorito = 7.
        stmt.bindLong(16, value.getId_equipo_favorito());
      }
    };
    // Matches on id_institucion, not on the row key, so one call can remove several rows that
    // share that value.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM equipo_favorito WHERE id_institucion = ?";
        return _query;
      }
    };
    // Eleven placeholders: ten SET values in the order id_institucion, foto, nombre_institucion,
    // id_categoria_equipo, id_sector, token, id_token, id_disciplina, nombre_torneo, foto_torneo,
    // then the key. Note token comes before id_token here, unlike the entity adapters.
    this.__preparedStmtOfUpdateEquipoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE equipo_favorito SET id_institucion = ?,foto  = ?, nombre_institucion = ?,id_categoria_equipo = ?,id_sector = ?,token = ?,id_token = ?,id_disciplina = ?,nombre_torneo = ?,foto_torneo = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisciplinaById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE equipo_favorito SET id_disciplina = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    // Five placeholders in order id_torneo, nombre_torneo_aux, foto_torneo_aux, cambio, key;
    // updateTorneoById binds them by these positions.
    this.__preparedStmtOfUpdateTorneoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE equipo_favorito SET id_torneo = ?,nombre_torneo_aux = ?,foto_torneo_aux = ?,cambio = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCambioTorneoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE equipo_favorito SET cambio = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given items in one transaction, so if any row aborts on a constraint, none of the
   * batch is kept. An empty array commits an empty transaction.
   */
  @Override
  public void insertEquipo(final ItemDB... items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemDB.insert(items);
      // Reached only if every insert succeeded; without this call endTransaction would roll the
      // whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception, commits or rolls back depending on whether the success
      // flag was set.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row keyed by the item's id inside a transaction; handle returns the
   * affected count, which this method discards.
   */
  @Override
  public void deleteEquipo(final ItemDB item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfItemDB.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update for every item in one transaction; items with no matching key are
   * skipped silently and the rest still commit.
   */
  @Override
  public void updateEquipo(final ItemDB... items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfItemDB.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose id_institucion equals itemId and returns how many were deleted, 0 when
   * none match. The argument is bound as an integer even though the other methods bind
   * id_institucion as a string.
   */
  @Override
  public int deleteById(final long itemId) {
    // The statement is acquired before the transaction and released after it ends, in the finally
    // block, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, itemId);
      // executeUpdateDelete gives the number of rows changed, which becomes the return value once
      // the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Overwrites ten columns of the row keyed by id_equipo_favorito and returns the number of rows
   * changed, 1 if the key exists and 0 otherwise. Null arguments are stored as SQL NULL rather
   * than skipped, so passing null clears that column.
   */
  @Override
  public int updateEquipoById(final String id_institucion, final String foto,
      final String nombre_institucion, final String id_categoria_equipo, final String id_sector,
      final String token, final String id_token, final String id_disciplina,
      final String nombre_torneo, final String foto_torneo, final int id_equipo_favorito) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEquipoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Each argument is bound to a fixed position that must match the SET order in the prepared
      // query; arguments 6 and 7 go to token and id_token in that order.
      if (id_institucion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_institucion);
      }
      _argIndex = 2;
      if (foto == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, foto);
      }
      _argIndex = 3;
      if (nombre_institucion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombre_institucion);
      }
      _argIndex = 4;
      if (id_categoria_equipo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_categoria_equipo);
      }
      _argIndex = 5;
      if (id_sector == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_sector);
      }
      _argIndex = 6;
      if (token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token);
      }
      _argIndex = 7;
      if (id_token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_token);
      }
      _argIndex = 8;
      if (id_disciplina == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_disciplina);
      }
      _argIndex = 9;
      if (nombre_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombre_torneo);
      }
      _argIndex = 10;
      if (foto_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, foto_torneo);
      }
      _argIndex = 11;
      // The int key is widened to long for binding; position 11 is the WHERE placeholder.
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEquipoById.release(_stmt);
    }
  }

  /**
   * Sets id_disciplina of one row and returns 1 or 0 rows changed; a null id_disciplina stores
   * NULL.
   */
  @Override
  public int updateDisciplinaById(final String id_disciplina, final int id_equipo_favorito) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisciplinaById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id_disciplina == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_disciplina);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisciplinaById.release(_stmt);
    }
  }

  /**
   * Writes the three auxiliary tournament values and the cambio flag in a single statement, so
   * they always change together for the keyed row. Returns the count of rows changed.
   */
  @Override
  public int updateTorneoById(final String id_torneo, final String nombre_torneo_aux,
      final String foto_torneo_aux, final boolean cambio, final int id_equipo_favorito) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTorneoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_torneo);
      }
      _argIndex = 2;
      if (nombre_torneo_aux == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombre_torneo_aux);
      }
      _argIndex = 3;
      if (foto_torneo_aux == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, foto_torneo_aux);
      }
      // cambio is encoded the same way as in the adapters, 1 for true and 0 for false, so readers
      // decode it consistently.
      _argIndex = 4;
      final int _tmp;
      _tmp = cambio ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTorneoById.release(_stmt);
    }
  }

  /**
   * Updates only the cambio flag of one row, leaving the tournament columns untouched, and returns
   * the count of rows changed.
   */
  @Override
  public int updateCambioTorneoById(final boolean cambio, final int id_equipo_favorito) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCambioTorneoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = cambio ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCambioTorneoById.release(_stmt);
    }
  }

  /**
   * Returns every row of the table as a new list of ItemDB in the order SQLite yields them; an
   * empty table gives an empty list, never null. Runs without an explicit transaction.
   */
  @Override
  public List<ItemDB> getAll() {
    final String _sql = "SELECT * FROM equipo_favorito";
    // The second argument is the number of bind arguments, 0 here because the query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema without one of these fifteen columns fails here rather
      // than returning partial rows.
      final int _cursorIndexOfIdEquipoFavorito = _cursor.getColumnIndexOrThrow("id_equipo_favorito");
      final int _cursorIndexOfIdInstitucion = _cursor.getColumnIndexOrThrow("id_institucion");
      final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
      final int _cursorIndexOfNombreInstitucion = _cursor.getColumnIndexOrThrow("nombre_institucion");
      final int _cursorIndexOfIdCategoriaEquipo = _cursor.getColumnIndexOrThrow("id_categoria_equipo");
      final int _cursorIndexOfIdSector = _cursor.getColumnIndexOrThrow("id_sector");
      final int _cursorIndexOfIdToken = _cursor.getColumnIndexOrThrow("id_token");
      final int _cursorIndexOfIdDisciplina = _cursor.getColumnIndexOrThrow("id_disciplina");
      final int _cursorIndexOfNombreTorneo = _cursor.getColumnIndexOrThrow("nombre_torneo");
      final int _cursorIndexOfFotoTorneo = _cursor.getColumnIndexOrThrow("foto_torneo");
      final int _cursorIndexOfIdTorneo = _cursor.getColumnIndexOrThrow("id_torneo");
      final int _cursorIndexOfNombreTorneoAux = _cursor.getColumnIndexOrThrow("nombre_torneo_aux");
      final int _cursorIndexOfFotoTorneoAux = _cursor.getColumnIndexOrThrow("foto_torneo_aux");
      final int _cursorIndexOfCambio = _cursor.getColumnIndexOrThrow("cambio");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      // The list is sized from the cursor's row count so it does not have to grow while rows are
      // added.
      final List<ItemDB> _result = new ArrayList<ItemDB>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // entirely on an empty result.
      while(_cursor.moveToNext()) {
        final ItemDB _item;
        _item = new ItemDB();
        final int _tmpId_equipo_favorito;
        // The key is read with getInt, so it is held as an int in the ItemDB.
        _tmpId_equipo_favorito = _cursor.getInt(_cursorIndexOfIdEquipoFavorito);
        _item.setId_equipo_favorito(_tmpId_equipo_favorito);
        final String _tmpId_institucion;
        // getString returns null for a SQL NULL, so null columns come back as null fields,
        // mirroring how the writers bind null values.
        _tmpId_institucion = _cursor.getString(_cursorIndexOfIdInstitucion);
        _item.setId_institucion(_tmpId_institucion);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
        _item.setFoto(_tmpFoto);
        final String _tmpNombre_institucion;
        _tmpNombre_institucion = _cursor.getString(_cursorIndexOfNombreInstitucion);
        _item.setNombre_institucion(_tmpNombre_institucion);
        final String _tmpId_categoria_equipo;
        _tmpId_categoria_equipo = _cursor.getString(_cursorIndexOfIdCategoriaEquipo);
        _item.setId_categoria_equipo(_tmpId_categoria_equipo);
        final String _tmpId_sector;
        _tmpId_sector = _cursor.getString(_cursorIndexOfIdSector);
        _item.setId_sector(_tmpId_sector);
        final String _tmpId_token;
        _tmpId_token = _cursor.getString(_cursorIndexOfIdToken);
        _item.setId_token(_tmpId_token);
        final String _tmpId_disciplina;
        _tmpId_disciplina = _cursor.getString(_cursorIndexOfIdDisciplina);
        _item.setId_disciplina(_tmpId_disciplina);
        final String _tmpNombre_torneo;
        _tmpNombre_torneo = _cursor.getString(_cursorIndexOfNombreTorneo);
        _item.setNombre_torneo(_tmpNombre_torneo);
        final String _tmpFoto_torneo;
        _tmpFoto_torneo = _cursor.getString(_cursorIndexOfFotoTorneo);
        _item.setFoto_torneo(_tmpFoto_torneo);
        final String _tmpId_torneo;
        _tmpId_torneo = _cursor.getString(_cursorIndexOfIdTorneo);
        _item.setId_torneo(_tmpId_torneo);
        final String _tmpNombre_torneo_aux;
        _tmpNombre_torneo_aux = _cursor.getString(_cursorIndexOfNombreTorneoAux);
        _item.setNombre_torneo_aux(_tmpNombre_torneo_aux);
        final String _tmpFoto_torneo_aux;
        _tmpFoto_torneo_aux = _cursor.getString(_cursorIndexOfFotoTorneoAux);
        _item.setFoto_torneo_aux(_tmpFoto_torneo_aux);
        final boolean _tmpCambio;
        final int _tmp;
        // Any nonzero stored value reads as true: 1 becomes true, 0 becomes false, and a stray 2
        // would also become true.
        _tmp = _cursor.getInt(_cursorIndexOfCambio);
        _tmpCambio = _tmp != 0;
        _item.setCambio(_tmpCambio);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen in finally so both are freed even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row SQLite yields, or null when the table is empty. With LIMIT 1 and no
   * ORDER BY, which row comes first is not fixed by SQL.
   */
  @Override
  public ItemDB getEquipoFavorito() {
    final String _sql = "SELECT * FROM equipo_favorito limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdEquipoFavorito = _cursor.getColumnIndexOrThrow("id_equipo_favorito");
      final int _cursorIndexOfIdInstitucion = _cursor.getColumnIndexOrThrow("id_institucion");
      final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
      final int _cursorIndexOfNombreInstitucion = _cursor.getColumnIndexOrThrow("nombre_institucion");
      final int _cursorIndexOfIdCategoriaEquipo = _cursor.getColumnIndexOrThrow("id_categoria_equipo");
      final int _cursorIndexOfIdSector = _cursor.getColumnIndexOrThrow("id_sector");
      final int _cursorIndexOfIdToken = _cursor.getColumnIndexOrThrow("id_token");
      final int _cursorIndexOfIdDisciplina = _cursor.getColumnIndexOrThrow("id_disciplina");
      final int _cursorIndexOfNombreTorneo = _cursor.getColumnIndexOrThrow("nombre_torneo");
      final int _cursorIndexOfFotoTorneo = _cursor.getColumnIndexOrThrow("foto_torneo");
      final int _cursorIndexOfIdTorneo = _cursor.getColumnIndexOrThrow("id_torneo");
      final int _cursorIndexOfNombreTorneoAux = _cursor.getColumnIndexOrThrow("nombre_torneo_aux");
      final int _cursorIndexOfFotoTorneoAux = _cursor.getColumnIndexOrThrow("foto_torneo_aux");
      final int _cursorIndexOfCambio = _cursor.getColumnIndexOrThrow("cambio");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final ItemDB _result;
      // moveToFirst is false on an empty result, which sends control to the null branch instead of
      // reading columns.
      if(_cursor.moveToFirst()) {
        _result = new ItemDB();
        final int _tmpId_equipo_favorito;
        _tmpId_equipo_favorito = _cursor.getInt(_cursorIndexOfIdEquipoFavorito);
        _result.setId_equipo_favorito(_tmpId_equipo_favorito);
        final String _tmpId_institucion;
        _tmpId_institucion = _cursor.getString(_cursorIndexOfIdInstitucion);
        _result.setId_institucion(_tmpId_institucion);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
        _result.setFoto(_tmpFoto);
        final String _tmpNombre_institucion;
        _tmpNombre_institucion = _cursor.getString(_cursorIndexOfNombreInstitucion);
        _result.setNombre_institucion(_tmpNombre_institucion);
        final String _tmpId_categoria_equipo;
        _tmpId_categoria_equipo = _cursor.getString(_cursorIndexOfIdCategoriaEquipo);
        _result.setId_categoria_equipo(_tmpId_categoria_equipo);
        final String _tmpId_sector;
        _tmpId_sector = _cursor.getString(_cursorIndexOfIdSector);
        _result.setId_sector(_tmpId_sector);
        final String _tmpId_token;
        _tmpId_token = _cursor.getString(_cursorIndexOfIdToken);
        _result.setId_token(_tmpId_token);
        final String _tmpId_disciplina;
        _tmpId_disciplina = _cursor.getString(_cursorIndexOfIdDisciplina);
        _result.setId_disciplina(_tmpId_disciplina);
        final String _tmpNombre_torneo;
        _tmpNombre_torneo = _cursor.getString(_cursorIndexOfNombreTorneo);
        _result.setNombre_torneo(_tmpNombre_torneo);
        final String _tmpFoto_torneo;
        _tmpFoto_torneo = _cursor.getString(_cursorIndexOfFotoTorneo);
        _result.setFoto_torneo(_tmpFoto_torneo);
        final String _tmpId_torneo;
        _tmpId_torneo = _cursor.getString(_cursorIndexOfIdTorneo);
        _result.setId_torneo(_tmpId_torneo);
        final String _tmpNombre_torneo_aux;
        _tmpNombre_torneo_aux = _cursor.getString(_cursorIndexOfNombreTorneoAux);
        _result.setNombre_torneo_aux(_tmpNombre_torneo_aux);
        final String _tmpFoto_torneo_aux;
        _tmpFoto_torneo_aux = _cursor.getString(_cursorIndexOfFotoTorneoAux);
        _result.setFoto_torneo_aux(_tmpFoto_torneo_aux);
        final boolean _tmpCambio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCambio);
        _tmpCambio = _tmp != 0;
        _result.setCambio(_tmpCambio);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
      } else {
        // Null is the only signal for no row; callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by id_institucion and returns the first match or null. If several rows share that
   * value, only one is returned and the others are ignored.
   */
  @Override
  public ItemDB getItemDBWithId(final String id_institucion) {
    final String _sql = "SELECT * FROM equipo_favorito WHERE id_institucion= ?";
    // One bind argument is reserved for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and since = NULL never matches in SQL, a null
    // id_institucion always yields a null result.
    if (id_institucion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_institucion);
    }
    // The argument is bound before the query runs, because query reads the bindings from the
    // statement object at that point.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdEquipoFavorito = _cursor.getColumnIndexOrThrow("id_equipo_favorito");
      final int _cursorIndexOfIdInstitucion = _cursor.getColumnIndexOrThrow("id_institucion");
      final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
      final int _cursorIndexOfNombreInstitucion = _cursor.getColumnIndexOrThrow("nombre_institucion");
      final int _cursorIndexOfIdCategoriaEquipo = _cursor.getColumnIndexOrThrow("id_categoria_equipo");
      final int _cursorIndexOfIdSector = _cursor.getColumnIndexOrThrow("id_sector");
      final int _cursorIndexOfIdToken = _cursor.getColumnIndexOrThrow("id_token");
      final int _cursorIndexOfIdDisciplina = _cursor.getColumnIndexOrThrow("id_disciplina");
      final int _cursorIndexOfNombreTorneo = _cursor.getColumnIndexOrThrow("nombre_torneo");
      final int _cursorIndexOfFotoTorneo = _cursor.getColumnIndexOrThrow("foto_torneo");
      final int _cursorIndexOfIdTorneo = _cursor.getColumnIndexOrThrow("id_torneo");
      final int _cursorIndexOfNombreTorneoAux = _cursor.getColumnIndexOrThrow("nombre_torneo_aux");
      final int _cursorIndexOfFotoTorneoAux = _cursor.getColumnIndexOrThrow("foto_torneo_aux");
      final int _cursorIndexOfCambio = _cursor.getColumnIndexOrThrow("cambio");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final ItemDB _result;
      // Only the first matching row is mapped; the cursor is not advanced further.
      if(_cursor.moveToFirst()) {
        _result = new ItemDB();
        final int _tmpId_equipo_favorito;
        _tmpId_equipo_favorito = _cursor.getInt(_cursorIndexOfIdEquipoFavorito);
        _result.setId_equipo_favorito(_tmpId_equipo_favorito);
        final String _tmpId_institucion;
        _tmpId_institucion = _cursor.getString(_cursorIndexOfIdInstitucion);
        _result.setId_institucion(_tmpId_institucion);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
        _result.setFoto(_tmpFoto);
        final String _tmpNombre_institucion;
        _tmpNombre_institucion = _cursor.getString(_cursorIndexOfNombreInstitucion);
        _result.setNombre_institucion(_tmpNombre_institucion);
        final String _tmpId_categoria_equipo;
        _tmpId_categoria_equipo = _cursor.getString(_cursorIndexOfIdCategoriaEquipo);
        _result.setId_categoria_equipo(_tmpId_categoria_equipo);
        final String _tmpId_sector;
        _tmpId_sector = _cursor.getString(_cursorIndexOfIdSector);
        _result.setId_sector(_tmpId_sector);
        final String _tmpId_token;
        _tmpId_token = _cursor.getString(_cursorIndexOfIdToken);
        _result.setId_token(_tmpId_token);
        final String _tmpId_disciplina;
        _tmpId_disciplina = _cursor.getString(_cursorIndexOfIdDisciplina);
        _result.setId_disciplina(_tmpId_disciplina);
        final String _tmpNombre_torneo;
        _tmpNombre_torneo = _cursor.getString(_cursorIndexOfNombreTorneo);
        _result.setNombre_torneo(_tmpNombre_torneo);
        final String _tmpFoto_torneo;
        _tmpFoto_torneo = _cursor.getString(_cursorIndexOfFotoTorneo);
        _result.setFoto_torneo(_tmpFoto_torneo);
        final String _tmpId_torneo;
        _tmpId_torneo = _cursor.getString(_cursorIndexOfIdTorneo);
        _result.setId_torneo(_tmpId_torneo);
        final String _tmpNombre_torneo_aux;
        _tmpNombre_torneo_aux = _cursor.getString(_cursorIndexOfNombreTorneoAux);
        _result.setNombre_torneo_aux(_tmpNombre_torneo_aux);
        final String _tmpFoto_torneo_aux;
        _tmpFoto_torneo_aux = _cursor.getString(_cursorIndexOfFotoTorneoAux);
        _result.setFoto_torneo_aux(_tmpFoto_torneo_aux);
        final boolean _tmpCambio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCambio);
        _tmpCambio = _tmp != 0;
        _result.setCambio(_tmpCambio);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
      } else {
        // No matching row produces null, the same contract as getEquipoFavorito.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, freeing both whether the mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
