package com.zalrebex.entidad;

/**
 * Un documento de getDocumentos.
 */
public class Documento {

    private String titulo;
    private String url;

    public String getTitulo() {
        return titulo;
    }

    public String getUrl() {
        return url;
    }
}
