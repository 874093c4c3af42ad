/*
 * Runs ItemDAO's inserts, queries, by-id updates and deletes against the Room database returned by
 * AppDataBase, through a DAO fetched before each test. club builds a complete ItemDB whose string
 * columns are derived from the institution id, so each value in the assertions can be traced to
 * its column. insertedRowsReadBack starts by asserting an empty table, so row keys and counts in
 * these tests follow from the inserts alone.
 */
package com.zalrebex.canchacarmelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDAO;
import com.zalrebex.base.ItemDB;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ItemDAO_Impl's queries against the app's real Room database. */
@RunWith(RobolectricTestRunner.class)
public class ItemDAOTest extends AppTest {

    private ItemDAO dao;

    @Before
    public void openDao() {
        dao = AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao();
    }

    /**
     * The first argument is the primary key; club(1, "7"), for example, gives photo "foto7", name
     * "Club 7" and token "tok7", in the column order the getters in insertedRowsReadBack read
     * back.
     */
    private static ItemDB club(int key, String idInstitucion) {
        return new ItemDB(key, idInstitucion, "foto" + idInstitucion, "Club " + idInstitucion, "4,9", "2", "tok" + idInstitucion,
                "idtok" + idInstitucion, "1", "Liga", "fotoLiga", "1", "Aux", "fotoAux", true);
    }

    @Test
    public void insertedRowsReadBack() {
        // On an empty table the favourite query gives null and the full list is empty.
        assertNull(dao.getEquipoFavorito());
        assertTrue(dao.getAll().isEmpty());
        dao.insertEquipo(club(1, "7"), club(0, "8"));

        // Here the favourite query gives the key-1 row; after that row is deleted in
        // deletesAndWholeRowUpdate it gives the key-2 row instead.
        ItemDB first = dao.getEquipoFavorito();
        assertEquals(1, first.getId_equipo_favorito());
        assertEquals("7", first.getId_institucion());
        assertEquals("foto7", first.getFoto());
        assertEquals("Club 7", first.getNombre_institucion());
        assertEquals("4,9", first.getId_categoria_equipo());
        assertEquals("2", first.getId_sector());
        assertEquals("tok7", first.getToken());
        assertEquals("idtok7", first.getId_token());
        assertEquals("1", first.getId_disciplina());
        assertEquals("Liga", first.getNombre_torneo());
        assertEquals("fotoLiga", first.getFoto_torneo());
        assertEquals("1", first.getId_torneo());
        assertEquals("Aux", first.getNombre_torneo_aux());
        assertEquals("fotoAux", first.getFoto_torneo_aux());
        assertTrue(first.isCambio());

        List<ItemDB> all = dao.getAll();
        assertEquals(2, all.size());
        // getAll gives the rows in insertion order, so index 1 is the second club.
        assertEquals("8", all.get(1).getId_institucion());
        // key 0 lets SQLite choose the key
        assertEquals(2, dao.getItemDBWithId("8").getId_equipo_favorito());
        // An institution id with no row gives null rather than an exception.
        assertNull(dao.getItemDBWithId("9"));
    }

    @Test
    public void byIdUpdatesTouchOnlyTheirColumns() {
        dao.insertEquipo(club(1, "7"));

        // The final argument is the key and the result is the number of rows changed; id_torneo,
        // the aux columns and the change flag are not among the columns written.
        assertEquals(1, dao.updateEquipoById("3", "foto3", "Club 3", "5", "4", "TOKEN", "ID_TOKEN", "2", "Copa", "fotoCopa", 1));
        ItemDB row = dao.getEquipoFavorito();
        assertEquals("3", row.getId_institucion());
        assertEquals("foto3", row.getFoto());
        assertEquals("Club 3", row.getNombre_institucion());
        assertEquals("5", row.getId_categoria_equipo());
        assertEquals("4", row.getId_sector());
        assertEquals("TOKEN", row.getToken());
        assertEquals("ID_TOKEN", row.getId_token());
        assertEquals("2", row.getId_disciplina());
        assertEquals("Copa", row.getNombre_torneo());
        assertEquals("fotoCopa", row.getFoto_torneo());
        assertEquals("1", row.getId_torneo());
        assertEquals("Aux", row.getNombre_torneo_aux());
        assertTrue(row.isCambio());

        assertEquals(1, dao.updateCambioTorneoById(false, 1));
        assertFalse(dao.getEquipoFavorito().isCambio());

        // Writes id_torneo, the aux name and photo and the change flag, but leaves nombre_torneo
        // and foto_torneo as the previous update set them.
        assertEquals(1, dao.updateTorneoById("2", "Copa Senior", "fotoSenior", true, 1));
        row = dao.getEquipoFavorito();
        assertEquals("2", row.getId_torneo());
        assertEquals("Copa Senior", row.getNombre_torneo_aux());
        assertEquals("fotoSenior", row.getFoto_torneo_aux());
        assertTrue(row.isCambio());
        assertEquals("Copa", row.getNombre_torneo());
        assertEquals("fotoCopa", row.getFoto_torneo());

        assertEquals(1, dao.updateDisciplinaById("5", 1));
        assertEquals("5", dao.getEquipoFavorito().getId_disciplina());
        // Changing the discipline leaves the other columns, such as id_token, untouched.
        assertEquals("ID_TOKEN", dao.getEquipoFavorito().getId_token());

        // No row has key 2, so both updates change zero rows and throw nothing.
        assertEquals(0, dao.updateDisciplinaById("6", 2));
        assertEquals(0, dao.updateCambioTorneoById(true, 2));
    }

    @Test
    public void deletesAndWholeRowUpdate() {
        dao.insertEquipo(club(1, "2"), club(2, "7"));

        // deleteById matches id_institucion, not the key: 2 removes the row with key 1
        assertEquals(1, dao.deleteById(2));
        assertNull(dao.getItemDBWithId("2"));
        assertEquals(2, dao.getEquipoFavorito().getId_equipo_favorito());
        // Institution "1" does not exist, so nothing is deleted.
        assertEquals(0, dao.deleteById(1));

        ItemDB row = dao.getItemDBWithId("7");
        row.setNombre_institucion("Renombrado");
        row.setCambio(false);
        // Room's update matches on the primary key and writes every column from the object, so
        // columns left alone, like id_token, keep their values.
        dao.updateEquipo(row);
        row = dao.getItemDBWithId("7");
        assertEquals("Renombrado", row.getNombre_institucion());
        assertFalse(row.isCambio());
        assertEquals("idtok7", row.getId_token());

        // Deletes by the entity's key, which leaves the table empty.
        dao.deleteEquipo(row);
        assertTrue(dao.getAll().isEmpty());
    }
}
