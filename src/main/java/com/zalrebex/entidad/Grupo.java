/*
 * Holds one group entry as an id and a display name, both set through setters, with only the name
 * readable back.
 */
package com.zalrebex.entidad;

/**
 * An entry of the group spinner.
 */
public class Grupo {

    private String idGrupo;
    private String nombreGrupo;

    public void setIdGrupo(String idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }
}
