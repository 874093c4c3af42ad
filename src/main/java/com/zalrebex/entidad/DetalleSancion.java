package com.zalrebex.entidad;

/**
 * Un elemento de getDetalleSancion: partido de suspension (num) o tarjeta (img).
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
