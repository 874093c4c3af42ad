/*
 * Holds a team's summary for one stage as eleven read-only strings with no setters.
 */
package com.zalrebex.entidad;

/**
 * Summary of one stage of the team (posiciones of getEstadisticasCompletas).
 */
public class Posicion {

    private String etapa;
    private String posicion;
    /**
     * The counts from pj through gd are all strings, so sorting them as text would put "10" before
     * "9"; parse them to numbers before comparing.
     */
    private String pj;
    private String pg;
    private String pp;
    private String pe;
    private String gf;
    private String gc;
    private String bonificac;
    /**
     * pts is text as well, so a numeric ranking by points needs Integer.parseInt, which throws on
     * empty or non-numeric values.
     */
    private String pts;
    private String gd;

    public String getEtapa() {
        return etapa;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getPj() {
        return pj;
    }

    public String getPg() {
        return pg;
    }

    public String getPp() {
        return pp;
    }

    public String getPe() {
        return pe;
    }

    public String getGf() {
        return gf;
    }

    public String getGc() {
        return gc;
    }

    public String getBonificac() {
        return bonificac;
    }

    public String getPts() {
        return pts;
    }

    public String getGd() {
        return gd;
    }
}
