package com.zalrebex.entidad;

/**
 * An element of getDetalleSancion: a suspension match (num) or a card (img).
 */
public class DetalleSancion {

    private String num;
    private String etapa;
    private String fecha;
    private String partido;
    private String img;

    public String getNum() {
        return num;
    }

    public String getEtapa() {
        return etapa;
    }

    public String getFecha() {
        return fecha;
    }

    public String getPartido() {
        return partido;
    }

    public String getImg() {
        return img;
    }
}
