/*
 * Holds one standings row as strings: id_posicion, team name and image, matches played, goles,
 * goles_favor_contra, team and institution ids, puntos, grupo and boni. Rows are filled field by
 * field through setters, so any field left unset stays null. Being Serializable lets a row be
 * placed in a Bundle or Intent extra.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

/**
 * A row of the standings table, built by hand from getPosiciones or getPosicionesGrupos.
 */
public class Posiciones implements Serializable {

    /**
     * A string, so ordering rows by it as text puts "10" before "2"; parse it before sorting.
     */
    private String id_posicion;
    private String nombre_equipo_posicion;
    private String imagen_equipo_posicion;
    /**
     * Counts stay text as they arrive, with no check here that they are numeric or non-null.
     */
    private String partidos_jugados;
    private String goles;
    private String goles_favor_contra;
    /**
     * The team id and id_institucion are separate values; keep both set when building a row so
     * readers can use either one.
     */
    private String id_equipo_posicion;
    /**
     * Points are text too; compare them after Integer.parseInt, which throws NumberFormatException
     * on empty or non-numeric strings.
     */
    private String puntos;
    private String id_institucion;
    private String grupo;
    /**
     * boni has a getter but no setter, so a row built only through setters leaves it null unless
     * something sets it by reflection.
     */
    private String boni;

    public String getId_posicion() {
        return id_posicion;
    }

    /**
     * No setter validates its input, so null or empty values pass straight through to whatever
     * reads the row.
     */
    public void setId_posicion(String id_posicion) {
        this.id_posicion = id_posicion;
    }

    public String getNombre_equipo_posicion() {
        return nombre_equipo_posicion;
    }

    public void setNombre_equipo_posicion(String nombre_equipo_posicion) {
        this.nombre_equipo_posicion = nombre_equipo_posicion;
    }

    public String getImagen_equipo_posicion() {
        return imagen_equipo_posicion;
    }

    public void setImagen_equipo_posicion(String imagen_equipo_posicion) {
        this.imagen_equipo_posicion = imagen_equipo_posicion;
    }

    public String getPartidos_jugados() {
        return partidos_jugados;
    }

    public void setPartidos_jugados(String partidos_jugados) {
        this.partidos_jugados = partidos_jugados;
    }

    public String getGoles() {
        return goles;
    }

    public void setGoles(String goles) {
        this.goles = goles;
    }

    public String getGoles_favor_contra() {
        return goles_favor_contra;
    }

    public void setGoles_favor_contra(String goles_favor_contra) {
        this.goles_favor_contra = goles_favor_contra;
    }

    public String getId_equipo_posicion() {
        return id_equipo_posicion;
    }

    public void setId_equipo_posicion(String id_equipo_posicion) {
        this.id_equipo_posicion = id_equipo_posicion;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getId_institucion() {
        return id_institucion;
    }

    public void setId_institucion(String id_institucion) {
        this.id_institucion = id_institucion;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getBoni() {
        return boni;
    }
}
