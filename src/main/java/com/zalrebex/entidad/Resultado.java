/*
 * Holds one match row as strings: match id, both team names, scores, logos and ids, the date, and
 * dictamen, vocal, horario, categoria, finalP, sep and id_fecha. Every field has a getter and a
 * setter with no checks, and rows are built empty and filled field by field, so any field not set
 * reads as null. Being Serializable lets a row be placed in a Bundle or Intent extra.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

/**
 * A match, built by hand from getResultadosFecha or getFixture.
 */
public class Resultado implements Serializable {

    private String id_resultado;
    /**
     * The local and visiting fields come in pairs: name, score, logo and id. When a row is built,
     * each pair must be set for the same side so the two teams are not mixed.
     */
    private String nombre_equipo_local;
    private String nombre_equipo_visitante;
    /**
     * Scores stay strings, so adding or comparing them needs a parse, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    private String marcador_equipo_local;
    private String marcador_equipo_visitante;
    /**
     * Logos hold whatever string the builder passes; nothing here checks that they are non-null or
     * point anywhere valid.
     */
    private String logo_equipo_local;
    private String logo_equipo_visitante;
    /**
     * The date is kept as text in whatever format the source sends, so ordering by it as a string
     * only works if that format sorts correctly.
     */
    private String fecha_resultado;
    /**
     * idLocal and idVisita identify the teams behind the names above; set them together with the
     * matching name so the ids and names stay in step.
     */
    private String idLocal;
    private String idVisita;
    /**
     * dictamen and vocal are free text with no format enforced here.
     */
    private String dictamen;
    private String vocal;
    /**
     * horario and categoria are also stored exactly as given, with no parsing or validation.
     */
    private String horario;
    private String categoria;
    /**
     * finalP and sep are plain strings with no format enforced here, so readers must agree with
     * the builder on what values they hold.
     */
    private String finalP;
    private String sep;
    /**
     * Links the match to its round by an id kept as text.
     */
    private String id_fecha;

    public String getId_resultado() {
        return id_resultado;
    }

    /**
     * Like every setter here, it stores the value as given, so null or empty strings pass straight
     * through.
     */
    public void setId_resultado(String id_resultado) {
        this.id_resultado = id_resultado;
    }

    public String getNombre_equipo_local() {
        return nombre_equipo_local;
    }

    public void setNombre_equipo_local(String nombre_equipo_local) {
        this.nombre_equipo_local = nombre_equipo_local;
    }

    public String getNombre_equipo_visitante() {
        return nombre_equipo_visitante;
    }

    public void setNombre_equipo_visitante(String nombre_equipo_visitante) {
        this.nombre_equipo_visitante = nombre_equipo_visitante;
    }

    public String getMarcador_equipo_local() {
        return marcador_equipo_local;
    }

    public void setMarcador_equipo_local(String marcador_equipo_local) {
        this.marcador_equipo_local = marcador_equipo_local;
    }

    public String getMarcador_equipo_visitante() {
        return marcador_equipo_visitante;
    }

    public void setMarcador_equipo_visitante(String marcador_equipo_visitante) {
        this.marcador_equipo_visitante = marcador_equipo_visitante;
    }

    public String getLogo_equipo_local() {
        return logo_equipo_local;
    }

    public void setLogo_equipo_local(String logo_equipo_local) {
        this.logo_equipo_local = logo_equipo_local;
    }

    public String getLogo_equipo_visitante() {
        return logo_equipo_visitante;
    }

    public void setLogo_equipo_visitante(String logo_equipo_visitante) {
        this.logo_equipo_visitante = logo_equipo_visitante;
    }

    public String getFecha_resultado() {
        return fecha_resultado;
    }

    public void setFecha_resultado(String fecha_resultado) {
        this.fecha_resultado = fecha_resultado;
    }

    public String getIdLocal() {
        return idLocal;
    }

    public void setIdLocal(String idLocal) {
        this.idLocal = idLocal;
    }

    public String getIdVisita() {
        return idVisita;
    }

    public void setIdVisita(String idVisita) {
        this.idVisita = idVisita;
    }

    public String getDictamen() {
        return dictamen;
    }

    public void setDictamen(String dictamen) {
        this.dictamen = dictamen;
    }

    public String getVocal() {
        return vocal;
    }

    public void setVocal(String vocal) {
        this.vocal = vocal;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getFinalP() {
        return finalP;
    }

    public void setFinalP(String finalP) {
        this.finalP = finalP;
    }

    public String getSep() {
        return sep;
    }

    public void setSep(String sep) {
        this.sep = sep;
    }

    public String getId_fecha() {
        return id_fecha;
    }

    public void setId_fecha(String id_fecha) {
        this.id_fecha = id_fecha;
    }
}
