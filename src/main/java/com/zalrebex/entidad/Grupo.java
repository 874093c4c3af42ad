package com.zalrebex.entidad;

/**
 * Una entrada del spinner de grupos.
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
