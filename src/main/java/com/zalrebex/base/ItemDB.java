/*
 * Room entity for the favourite-team row that the activities read through
 * userDao().getEquipoFavorito(). The row holds the team's institution, photo, category, sector,
 * discipline and push token, plus a primary tournament and an auxiliary one. FutbolActivity reads
 * the cambio flag to decide which tournament pair fills its menu header: nombre_torneo/foto_torneo
 * or the _aux pair. Every field has a plain getter and setter, and Room maps each field to the
 * column named in its annotation.
 */
package com.zalrebex.base;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "equipo_favorito")
public class ItemDB {

    /**
     * Room generates this key on insert when it is 0, so a row built with the no-argument
     * constructor gets a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_equipo_favorito")
    private int id_equipo_favorito;

    @ColumnInfo(name="id_institucion")
    private String id_institucion;

    @ColumnInfo(name="foto")
    private String foto;

    @ColumnInfo(name="nombre_institucion")
    private String nombre_institucion;

    @ColumnInfo(name="id_categoria_equipo")
    private String id_categoria_equipo;

    @ColumnInfo(name="id_sector")
    private String id_sector;

    @ColumnInfo(name="token")
    private String token;


    @ColumnInfo(name="id_token")
    private String id_token;

    @ColumnInfo(name="id_disciplina")
    private String id_disciplina;

    @ColumnInfo(name="nombre_torneo")
    private String nombre_torneo;

    @ColumnInfo(name="foto_torneo")
    private String foto_torneo;

    @ColumnInfo(name="id_torneo")
    private String id_torneo;

    /**
     * True makes FutbolActivity show nombre_torneo_aux and foto_torneo_aux instead of
     * nombre_torneo and foto_torneo. False, the default for a new object, keeps the primary pair.
     */
    @ColumnInfo(name="cambio")
    private boolean cambio;

    /**
     * FutbolActivity reads this and foto_torneo_aux only when cambio is true; otherwise they may
     * stay null without changing its header.
     */
    @ColumnInfo(name="nombre_torneo_aux")
    private String nombre_torneo_aux;

    @ColumnInfo(name="foto_torneo_aux")
    private String foto_torneo_aux;


    /**
     * Parameter order differs from field order: cambio comes last, after the two _aux strings, and
     * token comes before id_token. Callers must follow this signature, not the column list. Each
     * value goes through its setter, so any check later added to a setter also applies here.
     */
    public ItemDB(int id_equipo_favorito,String id_institucion,String foto,String nombre_institucion,String id_categoria_equipo,String id_sector,String token, String id_token, String id_disciplina, String nombre_torneo, String foto_torneo, String id_torneo, String nombre_torneo_aux, String foto_torneo_aux,boolean cambio) {
        this.setId_equipo_favorito(id_equipo_favorito);
        this.setId_institucion(id_institucion);
        this.setFoto(foto);
        this.setNombre_institucion(nombre_institucion);
        this.setId_categoria_equipo(id_categoria_equipo);
        this.setToken(token);
        this.setId_sector(id_sector);
        this.setId_disciplina(id_disciplina);
        this.setId_token(id_token);
        this.setNombre_torneo(nombre_torneo);
        this.setFoto_torneo(foto_torneo);
        this.setId_torneo(id_torneo);
        this.setNombre_torneo_aux(nombre_torneo_aux);
        this.setFoto_torneo_aux(foto_torneo_aux);
        this.setCambio(cambio);
    }

    /**
     * Leaves every string null, the id 0 and cambio false; the fields are then filled through the
     * setters.
     */
    public ItemDB() {}

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId_equipo_favorito() {
        return id_equipo_favorito;
    }

    public void setId_equipo_favorito(int id_equipo_favorito) {
        this.id_equipo_favorito = id_equipo_favorito;
    }

    public String getId_institucion() {
        return id_institucion;
    }

    public void setId_institucion(String id_institucion) {
        this.id_institucion = id_institucion;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNombre_institucion() {
        return nombre_institucion;
    }

    public void setNombre_institucion(String nombre_institucion) {
        this.nombre_institucion = nombre_institucion;
    }

    public String getId_categoria_equipo() {
        return id_categoria_equipo;
    }

    public void setId_categoria_equipo(String id_categoria_equipo) {
        this.id_categoria_equipo = id_categoria_equipo;
    }

    public String getId_sector() {
        return id_sector;
    }

    public void setId_sector(String id_sector) {
        this.id_sector = id_sector;
    }


    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getId_disciplina() {
        return id_disciplina;
    }

    public void setId_disciplina(String id_disciplina) {
        this.id_disciplina = id_disciplina;
    }

    public String getNombre_torneo() {
        return nombre_torneo;
    }

    public void setNombre_torneo(String nombre_torneo) {
        this.nombre_torneo = nombre_torneo;
    }

    public String getFoto_torneo() {
        return foto_torneo;
    }

    public void setFoto_torneo(String foto_torneo) {
        this.foto_torneo = foto_torneo;
    }

    public String getId_torneo() {
        return id_torneo;
    }

    public void setId_torneo(String id_torneo) {
        this.id_torneo = id_torneo;
    }

    public boolean isCambio() {
        return cambio;
    }

    public void setCambio(boolean cambio) {
        this.cambio = cambio;
    }

    public String getNombre_torneo_aux() {
        return nombre_torneo_aux;
    }

    public void setNombre_torneo_aux(String nombre_torneo_aux) {
        this.nombre_torneo_aux = nombre_torneo_aux;
    }

    public String getFoto_torneo_aux() {
        return foto_torneo_aux;
    }

    public void setFoto_torneo_aux(String foto_torneo_aux) {
        this.foto_torneo_aux = foto_torneo_aux;
    }
}
