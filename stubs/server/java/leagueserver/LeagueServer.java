// Stand-in for the league's server, written for this project (not the league's code): a small HTTP
// server on this machine answering every path the app calls after R.string.url, from seed.json.
package leagueserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LeagueServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Liga liga;
    /** Registrations made by POST insertToken: id_token -> {token, id_equipos, id_torneo}. */
    private final Map<String, Map<String, String>> registros = new ConcurrentHashMap<>();
    private final AtomicInteger siguienteToken = new AtomicInteger(1);

    private LeagueServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        liga = new Liga("http://localhost:" + port() + "/img/");
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port) and returns it running. */
    public static LeagueServer start(int port) {
        try {
            return new LeagueServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The registrations stored by insertToken, by id_token (read-only view). */
    public Map<String, Map<String, String>> registrations() {
        return Collections.unmodifiableMap(registros);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/");
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
            if (p[0].equals("img") && p.length == 2 && p[1].endsWith(".png")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            JsonObject r = p[0].equals("insertToken")
                    ? (p.length == 1 && ex.getRequestMethod().equals("POST") ? insertToken(form(ex)) : null)
                    : liga.get(p);
            if (r == null) send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Liga.o("error", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** accion "i" stores a new registration; "u" replaces a known id_token's; else flag "no". */
    private JsonObject insertToken(Map<String, String> f) {
        String id = f.get("id_token");
        if ("i".equals(f.get("accion"))) id = String.valueOf(siguienteToken.getAndIncrement());
        else if (!"u".equals(f.get("accion")) || id == null || !registros.containsKey(id)) return Liga.o("flag", "no");
        Map<String, String> reg = new HashMap<>();
        for (String k : new String[]{"token", "id_equipos", "id_torneo"}) reg.put(k, f.getOrDefault(k, ""));
        registros.put(id, reg);
        return Liga.o("flag", "si", "idToken", id);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** A 16x16 placeholder PNG (green square, white dot) served for every img/<name>.png. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAKklEQVR42mPQqzUiCTEM"
            + "CQ3/kQBhDf8xAD4N/3GAoaSBZE+TE6xDMS0BALmVS5A1NWwaAAAAAElFTkSuQmCC");
}
