/*
 * Holds one news item: id, title, text, picture, date, video fields and link. Being Serializable
 * lets it be put in a Bundle or Intent extra.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

/**
 * A news item from getNoticias.
 */
public class Noticia implements Serializable {

    /**
     * No setters exist, so these are set only by reflection, as NoticiasFragment's Gson call does
     * for each element of the response's data array.
     */
    private String id_noticia;
    private String titulo;
    private String descripcion;
    private String foto;
    private String fecha;
    private String video;
    private String video_url;
    private String link;

    public String getId_noticia() {
        return id_noticia;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFoto() {
        return foto;
    }

    public String getFecha() {
        return fecha;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getLink() {
        return link;
    }
}
