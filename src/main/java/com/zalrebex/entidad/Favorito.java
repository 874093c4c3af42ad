/*
 * Holds one club with its picture and the id, name and picture of its tournament, all as read-only
 * strings with no setters.
 */
package com.zalrebex.entidad;

/**
 * A club from getInstituciones with its tournament.
 */
public class Favorito {

    private String id_institucion;
    private String nombre;
    private String foto;
    /**
     * The tournament id is a string like every other field, so callers compare it as text.
     */
    private String id_torneo;
    private String nombre_torneo;
    private String foto_torneo;

    public String getId_institucion() {
        return id_institucion;
    }

    public String getNombre() {
        return nombre;
    }

    public String getFoto() {
        return foto;
    }

    public String getId_torneo() {
        return id_torneo;
    }

    public String getNombre_torneo() {
        return nombre_torneo;
    }

    public String getFoto_torneo() {
        return foto_torneo;
    }
}
