package com.zalrebex.entidad;

/**
 * Una entrada del spinner de etapas.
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
