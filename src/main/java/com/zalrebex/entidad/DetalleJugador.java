/*
 * A mutable holder for one row of a player's statistics, with a setter for every field. All values
 * are strings, including golLoc, golVis and goles, so any arithmetic on them needs parsing first.
 * partido, finalP and ta have setters but no getters, so values written to them cannot be read
 * back through this class.
 */
package com.zalrebex.entidad;

/**
 * One match of a player, built by hand from getEstadisticasJugador.
 */
public class DetalleJugador {

    private String numFecha;
    private String fecha;
    private String partido;
    private String local;
    private String visita;
    /**
     * Each team's goals are kept as text and returned exactly as set.
     */
    private String golLoc;
    private String golVis;
    private String finalP;
    private String ta;
    private String goles;
    private String tr;
    private String trda;
    private String sancionado;
    private String etapa;
    private String orden;

    public String getNumFecha() {
        return numFecha;
    }

    public void setNumFecha(String numFecha) {
        this.numFecha = numFecha;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setPartido(String partido) {
        this.partido = partido;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getVisita() {
        return visita;
    }

    public void setVisita(String visita) {
        this.visita = visita;
    }

    public String getGolLoc() {
        return golLoc;
    }

    public void setGolLoc(String golLoc) {
        this.golLoc = golLoc;
    }

    public String getGolVis() {
        return golVis;
    }

    public void setGolVis(String golVis) {
        this.golVis = golVis;
    }

    /**
     * Write-only: no getter returns finalP.
     */
    public void setFinalP(String finalP) {
        this.finalP = finalP;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public String getGoles() {
        return goles;
    }

    public void setGoles(String goles) {
        this.goles = goles;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getTrda() {
        return trda;
    }

    public void setTrda(String trda) {
        this.trda = trda;
    }

    /**
     * Kept as a string rather than a boolean; whatever text was set is returned unchanged.
     */
    public String getSancionado() {
        return sancionado;
    }

    public void setSancionado(String sancionado) {
        this.sancionado = sancionado;
    }

    public String getEtapa() {
        return etapa;
    }

    public void setEtapa(String etapa) {
        this.etapa = etapa;
    }

    /**
     * Kept as text, so comparing two orden values as Strings puts "10" before "9".
     */
    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }
}
