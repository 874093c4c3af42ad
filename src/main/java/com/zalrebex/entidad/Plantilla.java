/*
 * Holds one squad player: display name, description, shirt number, photo, stats, player and team
 * ids, and first and last name. Every value is set once through the constructor. Being
 * Serializable lets it be passed in a Bundle or Intent extra.
 */
package com.zalrebex.entidad;

import android.animation.TimeInterpolator;

import java.io.Serializable;

/**
 * A squad player, built by hand from getJugadoresIdEquipo. It travels as the "item" extra, so the
 * interpolator (not serializable) is transient.
 */
public class Plantilla implements Serializable {

    private String name;
    private String descripcion;
    /**
     * Public, unlike the other fields, so any code can change the shirt number directly without a
     * setter.
     */
    public String numero_camiseta;
    private String foto;
    private String goles;
    private String edad;
    private String posicion;
    private String amarillas;
    private String rojas;
    private String rojasDobleAmarilla;
    private String idJuga;
    private String idEqui;
    /**
     * Java serialization skips transient fields, so in any copy rebuilt from serialized form, such
     * as one read back from an Intent extra, this reads as null.
     */
    private transient TimeInterpolator interpolator;
    private String nombre;
    private String apellido;

    /**
     * Fourteen of the fifteen arguments are strings, so swapping two of them compiles without
     * complaint and stores data in the wrong fields; keep the argument order exactly as declared.
     */
    public Plantilla(String name, String descripcion, String numero_camiseta, String foto, String goles,
                     String edad, String posicion, String amarillas, String rojas,
                     String rojasDobleAmarilla, String idJuga, String idEqui,
                     TimeInterpolator interpolator, String nombre, String apellido) {
        this.name = name;
        this.descripcion = descripcion;
        this.numero_camiseta = numero_camiseta;
        this.foto = foto;
        this.goles = goles;
        this.edad = edad;
        this.posicion = posicion;
        this.amarillas = amarillas;
        this.rojas = rojas;
        this.rojasDobleAmarilla = rojasDobleAmarilla;
        this.idJuga = idJuga;
        this.idEqui = idEqui;
        this.interpolator = interpolator;
        this.nombre = nombre;
        this.apellido = apellido;
    }

    public String getName() {
        return name;
    }

    public String getNumero_camiseta() {
        return numero_camiseta;
    }

    public String getFoto() {
        return foto;
    }

    public String getIdJuga() {
        return idJuga;
    }

    public String getIdEqui() {
        return idEqui;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }
}
