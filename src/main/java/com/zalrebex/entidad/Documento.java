/*
 * Holds one document's title and URL as read-only strings, since there are no setters.
 */
package com.zalrebex.entidad;

/**
 * A document from getDocumentos.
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
