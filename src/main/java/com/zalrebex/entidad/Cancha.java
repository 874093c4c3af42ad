/*
 * A read-only data holder. Having no setters or constructor, its fields can be filled only by
 * reflection, as Gson does.
 */
package com.zalrebex.entidad;

/**
 * A pitch from getCanchas.
 */
public class Cancha {

    private String id_cancha;
    private String nombre;

    public String getId_cancha() {
        return id_cancha;
    }

    public String getNombre() {
        return nombre;
    }
}
