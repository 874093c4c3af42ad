/*
 * Pairs a round's name with its matches.
 */
package com.zalrebex.entidad;

import java.util.ArrayList;

/**
 * A fixture round with its matches.
 */
public class GrupoFecha {

    private String nombreGrupo;
    /**
     * Starts empty, not null, and the getter returns this same list for callers to fill in place.
     */
    private ArrayList<Resultado> list = new ArrayList<>();

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public ArrayList<Resultado> getList() {
        return list;
    }
}
