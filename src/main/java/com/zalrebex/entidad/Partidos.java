/*
 * Holds one match of a team as strings: round number, date, both sides with their scores and
 * pictures, card totals, sanctions, finalp, estado and etapa.
 */
package com.zalrebex.entidad;

/**
 * A match of the team (partidos of getEstadisticasCompletas).
 */
public class Partidos {

    private String num_fecha;
    private String fecha;
    private String local;
    private String visita;
    /**
     * Scores are strings, so a missing or non-numeric score comes through as text, and any
     * arithmetic needs a parse that throws NumberFormatException on bad input.
     */
    private String gollocal;
    private String golvisita;
    /**
     * The three card totals and sancionados are the only fields with setters, so code can
     * overwrite them after the object is built, while every other field stays as first filled.
     */
    private String totama;
    private String totroj;
    private String totdoba;
    /**
     * sancionados can be reset through its setter, while sancionadospar below is read-only; the
     * two are kept as separate values.
     */
    private String sancionados;
    private String foto_local;
    private String foto_visita;
    /**
     * finalp and estado are plain strings with no format enforced here, so any reader must agree
     * with whatever the source sends.
     */
    private String finalp;
    private String estado;
    private String sancionadospar;
    private String etapa;

    public String getNum_fecha() {
        return num_fecha;
    }

    public String getFecha() {
        return fecha;
    }

    public String getLocal() {
        return local;
    }

    public String getVisita() {
        return visita;
    }

    public String getGollocal() {
        return gollocal;
    }

    public String getGolvisita() {
        return golvisita;
    }

    public String getTotama() {
        return totama;
    }

    public void setTotama(String totama) {
        this.totama = totama;
    }

    public String getTotroj() {
        return totroj;
    }

    public void setTotroj(String totroj) {
        this.totroj = totroj;
    }

    public String getTotdoba() {
        return totdoba;
    }

    public void setTotdoba(String totdoba) {
        this.totdoba = totdoba;
    }

    public String getSancionados() {
        return sancionados;
    }

    public void setSancionados(String sancionados) {
        this.sancionados = sancionados;
    }

    public String getFoto_local() {
        return foto_local;
    }

    public String getFoto_visita() {
        return foto_visita;
    }

    public String getFinalp() {
        return finalp;
    }

    public String getEstado() {
        return estado;
    }

    public String getSancionadospar() {
        return sancionadospar;
    }

    public String getEtapa() {
        return etapa;
    }
}
