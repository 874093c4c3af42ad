package com.zalrebex.entidad;

/**
 * Un equipo de getEquiposDisponiblesElegir; cheked guarda el estado de su switch.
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
