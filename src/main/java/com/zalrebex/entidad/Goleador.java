/*
 * Holds one scorer row: a rank, a goal count, the player name, the team name and the team logo.
 * All are strings, filled one by one through setters by the code that builds the row.
 */
package com.zalrebex.entidad;

/**
 * A scorer, built by hand from getGoleadores or getGoleadoresEquipo.
 */
public class Goleador {

    private String posicion_goleador_equipo;
    /**
     * Goals stay a string, so sorting or summing needs a parse first, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private String goles_goleador_equipo;
    private String nombre_goleador_equipo;
    private String nombre_equipo_goleador_equipo;
    /**
     * Holds whatever string the builder passes, with no check here that it is non-null or a valid
     * address.
     */
    private String logo_goleador_equipo;

    public void setPosicion_goleador_equipo(String posicion_goleador_equipo) {
        this.posicion_goleador_equipo = posicion_goleador_equipo;
    }

    public String getGoles_goleador_equipo() {
        return goles_goleador_equipo;
    }

    public void setGoles_goleador_equipo(String goles_goleador_equipo) {
        this.goles_goleador_equipo = goles_goleador_equipo;
    }

    public String getNombre_goleador_equipo() {
        return nombre_goleador_equipo;
    }

    public void setNombre_goleador_equipo(String nombre_goleador_equipo) {
        this.nombre_goleador_equipo = nombre_goleador_equipo;
    }

    public String getNombre_equipo_goleador_equipo() {
        return nombre_equipo_goleador_equipo;
    }

    public void setNombre_equipo_goleador_equipo(String nombre_equipo_goleador_equipo) {
        this.nombre_equipo_goleador_equipo = nombre_equipo_goleador_equipo;
    }

    public String getLogo_goleador_equipo() {
        return logo_goleador_equipo;
    }

    public void setLogo_goleador_equipo(String logo_goleador_equipo) {
        this.logo_goleador_equipo = logo_goleador_equipo;
    }
}
