/*
 * Holds one tournament as an id, a name and an image, all read-only strings with no setters.
 */
package com.zalrebex.entidad;

/**
 * A tournament from getTorneos.
 */
public class Torneo {

    private String id_torneo;
    private String torneo;
    private String imagen;

    public String getId_torneo() {
        return id_torneo;
    }

    public String getTorneo() {
        return torneo;
    }

    public String getImagen() {
        return imagen;
    }
}
