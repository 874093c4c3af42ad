package com.zalrebex.entidad;

/**
 * A team from getEquiposDisponiblesElegir; cheked holds the state of its switch.
 */
public class CategoriaElegir {

    private String id_equipo;
    private String alias_equipo;
    private boolean cheked;

    public String getId_equipo() {
        return id_equipo;
    }

    public String getAlias_equipo() {
        return alias_equipo;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }
}
