/*
 * Holds one stage entry as an id and a display name, both set through setters, with only the name
 * readable back.
 */
package com.zalrebex.entidad;

/**
 * An entry of the stage spinner.
 */
public class Etapa {

    private String idEtapa;
    private String nombreEtapa;

    public void setIdEtapa(String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getNombreEtapa() {
        return nombreEtapa;
    }

    public void setNombreEtapa(String nombreEtapa) {
        this.nombreEtapa = nombreEtapa;
    }
}
