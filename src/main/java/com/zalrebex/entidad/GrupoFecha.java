package com.zalrebex.entidad;

import java.util.ArrayList;

/**
 * Una fecha del fixture con sus partidos.
 */
public class GrupoFecha {

    private String nombreGrupo;
    private ArrayList<Resultado> list = new ArrayList<>();

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public ArrayList<Resultado> getList() {
        return list;
    }
}
