/*
 * Holds one achievement as a year and a description, both read-only strings.
 */
package com.zalrebex.entidad;

/**
 * An achievement: year and description.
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
