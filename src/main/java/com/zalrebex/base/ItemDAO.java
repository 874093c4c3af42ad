/*
 * Room DAO for the equipo_favorito table. It inserts, deletes and updates whole ItemDB rows, runs
 * targeted updates of column subsets keyed by id_equipo_favorito, and provides lookups. Each
 * int-returning query gives the number of rows changed, so 0 means that no row matched.
 */
package com.zalrebex.base;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ItemDAO {

    @Insert
    void insertEquipo(ItemDB... items);

    @Delete
    void deleteEquipo(ItemDB item);

    @Update
    void updateEquipo(ItemDB... items);

    /**
     * Deletes every row whose id_institucion equals itemId. It matches that column, not the
     * primary key.
     */
    @Query("DELETE FROM equipo_favorito WHERE id_institucion = :itemId")
    int deleteById(long itemId);

    /**
     * Rewrites the institution columns and nombre_torneo and foto_torneo. It leaves id_torneo,
     * cambio and both _aux columns unchanged.
     */
    @Query("UPDATE equipo_favorito SET id_institucion = :id_institucion,foto  = :foto, nombre_institucion = :nombre_institucion,id_categoria_equipo = :id_categoria_equipo,id_sector = :id_sector,token = :token,id_token = :id_token,id_disciplina = :id_disciplina,nombre_torneo = :nombre_torneo,foto_torneo = :foto_torneo  WHERE id_equipo_favorito = :id_equipo_favorito")
    int updateEquipoById(String id_institucion, String foto, String nombre_institucion, String id_categoria_equipo, String id_sector,
                         String token, String id_token, String id_disciplina, String nombre_torneo, String foto_torneo, int id_equipo_favorito);

    @Query("UPDATE equipo_favorito SET id_disciplina = :id_disciplina  WHERE id_equipo_favorito = :id_equipo_favorito")
    int updateDisciplinaById(String id_disciplina, int id_equipo_favorito);

    /**
     * Room stores cambio as 1 for true and 0 for false in the INTEGER column.
     */
    @Query("UPDATE equipo_favorito SET id_torneo = :id_torneo,nombre_torneo_aux = :nombre_torneo_aux,foto_torneo_aux = :foto_torneo_aux,cambio = :cambio  WHERE id_equipo_favorito = :id_equipo_favorito")
    int updateTorneoById(String id_torneo, String nombre_torneo_aux, String foto_torneo_aux, boolean cambio, int id_equipo_favorito);

    @Query("UPDATE equipo_favorito SET cambio = :cambio  WHERE id_equipo_favorito = :id_equipo_favorito")
    int updateCambioTorneoById(boolean cambio, int id_equipo_favorito);

    @Query("SELECT * FROM equipo_favorito")
    List<ItemDB> getAll();

    /**
     * Returns null when the table is empty. Because there is no ORDER BY, the row returned is not
     * guaranteed to be the first one inserted.
     */
    @Query("SELECT * FROM equipo_favorito limit 1")
    ItemDB getEquipoFavorito();

    /**
     * Returns null when no row matches. If several rows share the id, only one of them is
     * returned.
     */
    @Query("SELECT * FROM equipo_favorito WHERE id_institucion= :id_institucion")
    ItemDB getItemDBWithId(String id_institucion);
}
