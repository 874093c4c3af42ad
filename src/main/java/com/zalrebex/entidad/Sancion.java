/*
 * Holds one sanction as read-only strings: id, numero, first and last name, team, motivo and
 * photo.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

/**
 * A sanction from getSanciones.
 */
public class Sancion implements Serializable {

    /**
     * No setters exist, so these are set only by reflection, as SancionesFragment's Gson call does
     * for each element of the response's data array.
     */
    private String id_sancion;
    private String numero;
    private String nombre;
    private String apellido;
    private String equipo;
    private String motivo;
    private String foto;

    public String getId_sancion() {
        return id_sancion;
    }

    public String getNumero() {
        return numero;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getFoto() {
        return foto;
    }
}
