package com.zalrebex.entidad;

/**
 * Un logro: anio y descripcion.
 */
public class Logros {

    private String anio;
    private String descripcion;

    public String getAnio() {
        return anio;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
