// Stand-in for the league's server, written for this project (not the league's code): the seed data
// from seed.json and the JSON answer of every GET path the app calls. Scores, standings, scorers
// and statistics are computed from the matches and their events, never stored.
package leagueserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Liga {
    private final String imgBase;
    private final JsonObject seed;
    private final Map<String, JsonObject> torneos, clubes, categorias, equipos, jugadores, sanciones;
    private final List<JsonObject> partidos;

    Liga(String imgBase) {
        this.imgBase = imgBase;
        try (Reader r = new InputStreamReader(LeagueServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        torneos = index("torneos", "id_torneo");
        clubes = index("instituciones", "id_institucion");
        categorias = index("categorias", "id_categoria");
        equipos = index("equipos", "id_equipo");
        jugadores = index("jugadores", "id_jugador");
        sanciones = index("sanciones", "id_sancion");
        partidos = list("partidos");
        // The seed's calendar is moved to the days around the one the server starts on.
        long dias = ChronoUnit.DAYS.between(LocalDate.parse(seed.get("hoy").getAsString()), LocalDate.now());
        for (JsonObject m : partidos) {
            m.addProperty("fecha", LocalDate.parse(s(m, "fecha")).plusDays(dias).toString());
        }
        partidos.sort(Comparator.comparing((JsonObject m) -> num(s(m, "etapa"))).thenComparing(m -> num(s(m, "num_fecha")))
                .thenComparing(m -> s(m, "fecha") + s(m, "horario")).thenComparing(m -> num(s(m, "id_partido"))));
    }

    /** The answer for a GET path split at '/', or null when the path is unknown (404). */
    JsonObject get(String[] p) {
        int n = p.length;
        switch (p[0]) {
            case "getTorneos": return n == 1 ? o("flag", "s", "data", arr(list("torneos"), t -> o("id_torneo", s(t, "id_torneo"), "torneo", s(t, "torneo"), "imagen", img(s(t, "imagen"))))) : null;
            case "getInstituciones": return n == 1 ? instituciones() : null;
            case "getEquiposDisponiblesElegir": return n == 2 ? o("data", arr(filter(equipos.values(), e -> s(e, "id_institucion").equals(p[1])),
                    e -> o("id_equipo", s(e, "id_equipo"), "alias_equipo", s(categorias.get(s(e, "id_categoria")), "categoria")))) : null;
            case "getCategorias": return n == 2 ? o("data", arr(filter(categorias.values(), c -> s(c, "id_torneo").equals(p[1])),
                    c -> o("id_categoria", s(c, "id_categoria"), "categoria", s(c, "categoria")))) : null;
            case "getNoticias": return n == 2 ? o("data", arr(filter(list("noticias"), x -> s(x, "id_torneo").equals(p[1])), x -> o("id_noticia", s(x, "id_noticia"),
                    "titulo", s(x, "titulo"), "descripcion", s(x, "descripcion"), "foto", img(s(x, "foto")), "fecha", s(x, "fecha"),
                    "video", s(x, "video"), "video_url", s(x, "video_url"), "link", s(x, "link")))) : null;
            case "getCanchas": return n == 2 ? o("data", arr(filter(list("canchas"), c -> c.getAsJsonArray("torneos").contains(new JsonPrimitive(p[1]))),
                    c -> o("id_cancha", s(c, "id_cancha"), "nombre", s(c, "nombre")))) : null;
            case "getResultadosFecha": return n == 4 ? resultadosFecha(p[1], p[2], p[3]) : null;
            case "getEtapaActual": return n == 2 ? etapaActual(p[1]) : null;
            case "getNumGrupos": return n == 3 ? numGrupos(p[1], p[2]) : null;
            case "getFixture": return n == 4 ? fixture(p[1], p[2], p[3]) : null;
            case "getPosiciones": return n == 5 ? o("posiciones", arr(tabla(p[1], p[2], p[3]), this::filaJson)) : null;
            case "getPosicionesGrupos": return n == 4 ? posicionesGrupos(p[1], p[2]) : null;
            case "getGoleadores": return n == 2 ? goleadores(m -> s(m, "id_categoria").equals(p[1]), j -> true) : null;
            case "getGoleadoresEquipo": return n == 2 ? goleadores(m -> true, j -> s(j, "id_equipo").equals(p[1])) : null;
            case "getJugadoresIdEquipo": return n == 3 ? o("data", arr(filter(jugadores.values(), j -> s(j, "id_equipo").equals(p[2])), this::jugadorJson)) : null;
            case "getEstadisticasJugador": return n == 3 ? estadisticasJugador(p[1], p[2]) : null;
            case "getEstadisticasCompletas": return n == 3 ? estadisticasCompletas(p[1]) : null;
            case "getSanciones": return n == 2 ? o("data", arr(filter(sanciones.values(), x -> s(equipoDe(s(x, "id_jugador")), "id_categoria").equals(p[1])), this::sancionJson)) : null;
            case "getDetalleSancion": return n == 2 ? detalleSancion(p[1]) : null;
            case "getDocumentos": return n == 2 ? o("documentos", arr(filter(list("documentos"), d -> s(d, "id_sector").equals(p[1])),
                    d -> o("titulo", s(d, "titulo"), "url", s(d, "url")))) : null;
            default: return null;
        }
    }

    private JsonObject instituciones() {
        return o("data", arr(clubes.values(), c -> {
            JsonObject t = torneos.get(s(c, "id_torneo"));
            return o("id_institucion", s(c, "id_institucion"), "nombre", s(c, "nombre"), "foto", img(s(c, "foto")),
                    "id_torneo", s(t, "id_torneo"), "nombre_torneo", s(t, "torneo"), "foto_torneo", img(s(t, "imagen")));
        }));
    }

    private JsonObject resultadosFecha(String fecha, String torneo, String cancha) {
        List<JsonObject> l = filter(partidos, m -> s(m, "fecha").equals(fecha) && s(m, "id_cancha").equals(cancha)
                && s(categorias.get(s(m, "id_categoria")), "id_torneo").equals(torneo));
        l.sort(Comparator.comparing(m -> s(m, "horario")));
        return l.isEmpty() ? o("flag", "n") : o("flag", "s", "partidos", arr(l, this::partidoJson));
    }

    private JsonObject etapaActual(String cat) {
        JsonObject c = categorias.get(cat);
        return o("modalidad", c == null ? new JsonArray() : arr(List.of(o("etapa", c.getAsJsonArray("etapas").size())), x -> x));
    }

    private JsonObject numGrupos(String cat, String etapa) {
        JsonObject c = categorias.get(cat);
        int e = num(etapa);
        if (c == null || e < 1 || e > c.getAsJsonArray("etapas").size()) return o("modalidad", new JsonArray());
        JsonObject row = o("totGrupo", new JsonPrimitive(grupos(cat, etapa).size()), "estado_etapa", c.getAsJsonArray("etapas").get(e - 1).getAsString());
        return o("modalidad", arr(List.of(row), x -> x));
    }

    private JsonObject fixture(String cat, String etapa, String grupo) {
        TreeMap<Integer, List<JsonObject>> fechas = new TreeMap<>();
        for (JsonObject m : partidos)
            if (s(m, "id_categoria").equals(cat) && s(m, "etapa").equals(etapa) && s(m, "grupo").equals(grupo))
                fechas.computeIfAbsent(num(s(m, "num_fecha")), k -> new ArrayList<>()).add(m);
        return o("partidos", arr(fechas.values(), l -> o("fechas", arr(l, this::partidoJson))));
    }

    private JsonObject posicionesGrupos(String cat, String etapa) {
        return o("GruposPos", arr(grupos(cat, etapa), g -> o("Posiciones", arr(tabla(cat, etapa, g), this::filaJson))));
    }

    private JsonObject goleadores(Predicate<JsonObject> partido, Predicate<JsonObject> jugador) {
        Map<String, Integer> goles = new LinkedHashMap<>();
        for (JsonObject m : partidos)
            if (partido.test(m))
                for (String[] ev : eventos(m))
                    if (ev[0].equals("g") && jugador.test(jugadores.get(ev[1]))) goles.merge(ev[1], 1, Integer::sum);
        List<String> ids = new ArrayList<>(goles.keySet());
        ids.sort(Comparator.comparing((String id) -> -goles.get(id)).thenComparing(Liga::num));
        return o("flag", ids.isEmpty() ? "n" : "s", "data", arr(ids, id -> {
            JsonObject j = jugadores.get(id);
            return o("total_goles", goles.get(id), "nombres", s(j, "nombres"), "apellidos", s(j, "apellidos"),
                    "equipo", nombreEquipo(s(j, "id_equipo")), "foto_jug", img("jug" + id));
        }));
    }

    private JsonObject jugadorJson(JsonObject j) {
        String id = s(j, "id_jugador");
        int[] t = new int[4];
        for (JsonObject m : partidos) sumar(t, m, id);
        return o("nombres", s(j, "nombres"), "apellidos", s(j, "apellidos"), "num_camiseta", s(j, "num_camiseta"), "foto_jug", img("jug" + id),
                "totalGoles", t[0], "edad", s(j, "edad"), "posicion", s(j, "posicion"), "totalAmarillasAcumuladas", t[1],
                "totalRojas", t[2], "totalRojasDobleAmarilla", t[3], "id_jugador", id, "id_equipo", s(j, "id_equipo"));
    }

    private JsonObject estadisticasJugador(String equipo, String jugador) {
        JsonArray data = new JsonArray();
        int amarillas = 0;
        for (JsonObject m : partidosEquipo(equipo)) {
            int[] t = new int[4];
            sumar(t, m, jugador);
            amarillas += t[1];
            int[] g = goles(m);
            boolean pj = !jugado(m);
            data.add(o("num_fecha", s(m, "num_fecha"), "fecha", s(m, "fecha"), "partido", nombrePartido(m),
                    "local", nombreEquipo(s(m, "local")), "visita", nombreEquipo(s(m, "visita")),
                    "golLocal", pj ? "" : g[0], "golVisita", pj ? "" : g[1], "final", s(m, "finalP"), "ta", t[1],
                    "goles", t[0] > 0 ? String.valueOf(t[0]) : "", "tr", t[2] > 0 ? 1 : 0, "dta", t[3] > 0 ? 1 : 0,
                    "sancionado", suspendidos(m, j -> s(j, "id_jugador").equals(jugador)) > 0 ? "s" : "n",
                    "etapa", s(m, "etapa"), "orden", t[1] > 0 ? Math.min(amarillas, 5) : 0));
        }
        return o("data", data);
    }

    private JsonObject estadisticasCompletas(String equipo) {
        List<JsonObject> ms = partidosEquipo(equipo);
        Map<String, String> grupoPorEtapa = new TreeMap<>(Comparator.comparing(Liga::num));
        for (JsonObject m : ms) grupoPorEtapa.put(s(m, "etapa"), s(m, "grupo"));
        JsonArray posiciones = new JsonArray();
        grupoPorEtapa.forEach((etapa, grupo) -> {
            List<Fila> t = tabla(s(equipos.get(equipo), "id_categoria"), etapa, grupo);
            for (int i = 0; i < t.size(); i++) {
                Fila f = t.get(i);
                if (f.equipo.equals(equipo))
                    posiciones.add(o("etapa", etapa, "posicion", i + 1, "pj", f.pj, "pg", f.pg, "pp", f.pp, "pe", f.pe,
                            "gf", f.gf, "gc", f.gc, "bonificac", 0, "pts", f.pts(), "gd", f.gd()));
            }
        });
        JsonArray filas = new JsonArray();
        for (JsonObject m : ms) {
            int[] t = new int[4];
            for (JsonObject j : jugadores.values()) if (s(j, "id_equipo").equals(equipo)) sumar(t, m, s(j, "id_jugador"));
            int[] g = goles(m);
            boolean pj = !jugado(m), local = s(m, "local").equals(equipo);
            int mios = local ? g[0] : g[1], otros = local ? g[1] : g[0];
            int sancionados = suspendidos(m, j -> s(j, "id_equipo").equals(equipo));
            filas.add(o("num_fecha", s(m, "num_fecha"), "fecha", s(m, "fecha"), "local", nombreEquipo(s(m, "local")),
                    "visita", nombreEquipo(s(m, "visita")), "gollocal", pj ? "" : g[0], "golvisita", pj ? "" : g[1],
                    "totama", t[1], "totroj", t[2], "totdoba", t[3], "sancionados", sancionados,
                    "foto_local", fotoEquipo(s(m, "local")), "foto_visita", fotoEquipo(s(m, "visita")), "finalp", s(m, "finalP"),
                    "estado", pj ? "" : mios > otros ? "G" : mios < otros ? "P" : "E", "sancionadospar", sancionados > 0 ? "s" : "n",
                    "etapa", s(m, "etapa")));
        }
        return o("posiciones", posiciones, "partidos", filas);
    }

    private JsonObject sancionJson(JsonObject x) {
        JsonObject j = jugadores.get(s(x, "id_jugador"));
        return o("id_sancion", s(x, "id_sancion"), "numero", s(j, "num_camiseta"), "nombre", s(j, "nombres"), "apellido", s(j, "apellidos"),
                "equipo", nombreEquipo(s(j, "id_equipo")), "motivo", s(x, "motivo"), "foto", img("jug" + s(j, "id_jugador")));
    }

    private JsonObject detalleSancion(String id) {
        JsonObject x = sanciones.get(id);
        JsonArray susp = new JsonArray(), tarjetas = new JsonArray();
        if (x != null) {
            int i = 0;
            for (JsonElement e : x.getAsJsonArray("partidos"))
                for (JsonObject m : partidos)
                    if (s(m, "id_partido").equals(e.getAsString()))
                        susp.add(o("num", ++i, "etapa", s(m, "etapa"), "fecha", s(m, "fecha"), "partido", nombrePartido(m)));
            List<JsonObject> porFecha = new ArrayList<>(partidos);
            porFecha.sort(Comparator.comparing(m -> s(m, "fecha") + s(m, "horario")));
            for (JsonObject m : porFecha)
                for (String[] ev : eventos(m))
                    if (ev[1].equals(s(x, "id_jugador")) && !ev[0].equals("g"))
                        tarjetas.add(o("img", img(ev[0].equals("a") ? "amarilla" : ev[0].equals("r") ? "roja" : "dobleamarilla"),
                                "etapa", s(m, "etapa"), "fecha", s(m, "fecha"), "partido", nombrePartido(m)));
        }
        return o("partidos", susp, "tarjetas", tarjetas);
    }

    // ---- standings ----

    static class Fila {
        final String equipo, grupo;
        int pj, pg, pe, pp, gf, gc;
        Fila(String equipo, String grupo) { this.equipo = equipo; this.grupo = grupo; }
        int gd() { return gf - gc; }
        int pts() { return 3 * pg + pe; }
    }

    /** Table of one group of one stage, from its played matches, ordered by pts, gd, gf. */
    List<Fila> tabla(String cat, String etapa, String grupo) {
        Map<String, Fila> filas = new LinkedHashMap<>();
        for (JsonObject m : partidos) {
            if (!s(m, "id_categoria").equals(cat) || !s(m, "etapa").equals(etapa) || !s(m, "grupo").equals(grupo)) continue;
            Fila l = filas.computeIfAbsent(s(m, "local"), k -> new Fila(k, grupo)), v = filas.computeIfAbsent(s(m, "visita"), k -> new Fila(k, grupo));
            if (!jugado(m)) continue;
            int[] g = goles(m);
            anotar(l, g[0], g[1]);
            anotar(v, g[1], g[0]);
        }
        List<Fila> t = new ArrayList<>(filas.values());
        t.sort(Comparator.comparing((Fila f) -> -f.pts()).thenComparing(f -> -f.gd()).thenComparing(f -> -f.gf));
        return t;
    }

    private static void anotar(Fila f, int a, int b) {
        f.pj++;
        f.gf += a;
        f.gc += b;
        if (a > b) f.pg++; else if (a == b) f.pe++; else f.pp++;
    }

    private JsonObject filaJson(Fila f) {
        JsonObject e = equipos.get(f.equipo);
        return o("foto", fotoEquipo(f.equipo), "equipo", nombreEquipo(f.equipo), "pj", f.pj, "pg", f.pg, "pe", f.pe, "pp", f.pp,
                "gf", f.gf, "gc", f.gc, "gd", f.gd(), "id_equipo", f.equipo, "pts", f.pts(), "id_institucion", s(e, "id_institucion"), "grupo", f.grupo);
    }

    private List<String> grupos(String cat, String etapa) {
        TreeSet<String> g = new TreeSet<>(Comparator.comparing(Liga::num));
        for (JsonObject m : partidos) if (s(m, "id_categoria").equals(cat) && s(m, "etapa").equals(etapa)) g.add(s(m, "grupo"));
        return new ArrayList<>(g);
    }

    // ---- matches and events ----

    private JsonObject partidoJson(JsonObject m) {
        int[] g = goles(m);
        boolean pj = !jugado(m);
        return o("id_partido", s(m, "id_partido"), "finalP", s(m, "finalP"), "horario", s(m, "horario"),
                "goles_local", pj ? "" : g[0], "goles_visita", pj ? "" : g[1], "local", nombreEquipo(s(m, "local")),
                "visita", nombreEquipo(s(m, "visita")), "foto_local", fotoEquipo(s(m, "local")), "foto_visita", fotoEquipo(s(m, "visita")),
                "fecha", s(m, "fecha"), "idLocal", s(m, "local"), "idVisita", s(m, "visita"), "dictamen", s(m, "dictamen"),
                "vocal", s(m, "vocal"), "categoria", s(categorias.get(s(m, "id_categoria")), "categoria"), "num_fecha", s(m, "num_fecha"));
    }

    private static boolean jugado(JsonObject m) { return !"PJ".equals(s(m, "finalP")); }

    /** Events of a match as {type, id_jugador}: g goal, a yellow, r red, d double yellow. */
    private static List<String[]> eventos(JsonObject m) {
        List<String[]> l = new ArrayList<>();
        for (String t : s(m, "eventos").trim().split("\\s+")) if (!t.isEmpty()) l.add(new String[]{t.substring(0, 1), t.substring(1)});
        return l;
    }

    /** {local goals, visitor goals}: a goal counts for the scorer's team. */
    private int[] goles(JsonObject m) {
        int[] g = new int[2];
        for (String[] ev : eventos(m))
            if (ev[0].equals("g")) g[s(equipoDe(ev[1]), "id_equipo").equals(s(m, "local")) ? 0 : 1]++;
        return g;
    }

    /** Adds a player's goals, yellows, reds and double yellows in a match to t[0..3]. */
    private static void sumar(int[] t, JsonObject m, String jugador) {
        for (String[] ev : eventos(m)) if (ev[1].equals(jugador)) t["gard".indexOf(ev[0])]++;
    }

    /** How many sanctions of the players matching the test include this match among their suspension matches. */
    private int suspendidos(JsonObject m, Predicate<JsonObject> jugador) {
        int n = 0;
        for (JsonObject x : sanciones.values())
            if (jugador.test(jugadores.get(s(x, "id_jugador"))) && x.getAsJsonArray("partidos").contains(new JsonPrimitive(s(m, "id_partido")))) n++;
        return n;
    }

    private List<JsonObject> partidosEquipo(String equipo) {
        return filter(partidos, m -> s(m, "local").equals(equipo) || s(m, "visita").equals(equipo));
    }

    private JsonObject equipoDe(String jugador) { return equipos.get(s(jugadores.get(jugador), "id_equipo")); }

    private String nombreEquipo(String equipo) { return s(clubes.get(s(equipos.get(equipo), "id_institucion")), "nombre"); }

    private String fotoEquipo(String equipo) { return img(s(clubes.get(s(equipos.get(equipo), "id_institucion")), "foto")); }

    private String nombrePartido(JsonObject m) { return nombreEquipo(s(m, "local")) + " vs " + nombreEquipo(s(m, "visita")); }

    // ---- helpers ----

    private String img(String name) { return imgBase + name + ".png"; }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int num(String v) {
        try { return Integer.parseInt(v); } catch (NumberFormatException e) { return Integer.MAX_VALUE; }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private Map<String, JsonObject> index(String key, String id) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : list(key)) m.put(s(o, id), o);
        return m;
    }

    private static <T> List<T> filter(java.util.Collection<T> c, Predicate<T> p) {
        return c.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    private static <T> JsonArray arr(java.util.Collection<T> c, java.util.function.Function<T, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (T t : c) a.add(f.apply(t));
        return a;
    }

    /** A JSON object from key/value pairs; JSON elements go in as they are, anything else as a string. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }
}
