/*
 * Stand-in for the maker's three servers (config, ad service, app list), answering from the data
 * files in one folder, for the package that asks:
 *   POST api/config.php, example/config.php      <package>.config.json, sent as it is
 *   POST prank_adservice/getalladsnew.php        <package>.ads: one app a line, "package|name|icon.png"
 *   POST prank_adservice/get12adsnew.php         the same, 12 at most
 *   POST prank_adservice/updatedownloadcount.php counts the clicks on each clicked package
 *   GET  .../app_link/<name>/<app id>            app_<app id>.json, with {server} made this server
 *   GET  icons/<file>                            the PNGs that the ad answers point at
 * Run alone: java stubs/server/stubserver/StubServer.java stubs/data 8080
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final File dataDir;
    private final HttpServer server;
    /** Clicks counted by updatedownloadcount.php, by clicked package. */
    public final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** host:port, as the app's launcher.server setting takes it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String pkg = form.getOrDefault("packagename", "");
        if (path.endsWith("/config.php")) {
            File file = new File(dataDir, pkg + ".config.json");
            send(exchange, 200, file.isFile() ? Files.readAllBytes(file.toPath()) : bytes("{\"success\":0}"), "application/json");
        } else if (path.endsWith("/getalladsnew.php") || path.endsWith("/get12adsnew.php")) {
            send(exchange, 200, bytes(ads(exchange, pkg, path.endsWith("/get12adsnew.php") ? 12 : Integer.MAX_VALUE)), "application/json");
        } else if (path.endsWith("/updatedownloadcount.php")) {
            int count = clicks.merge(form.getOrDefault("clickedpackagename", ""), 1, Integer::sum);
            send(exchange, 200, bytes("{\"success\":1,\"count\":" + count + "}"), "application/json");
        } else if (path.matches(".*/app_link/[^/]+/[^/]+")) {
            File file = new File(dataDir, "app_" + path.substring(path.lastIndexOf('/') + 1) + ".json");
            if (file.isFile()) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                send(exchange, 200, bytes(Files.readString(file.toPath()).replace("{server}", host)), "application/json");
            } else {
                send(exchange, 404, bytes("not found"), "text/plain");
            }
        } else if (path.startsWith("/icons/")) {
            File file = new File(new File(dataDir, "icons"), new File(path).getName());
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : bytes("not found"), "image/png");
        } else {
            send(exchange, 404, bytes("not found"), "text/plain");
        }
    }

    private String ads(HttpExchange exchange, String pkg, int most) throws IOException {
        File file = new File(dataDir, pkg + ".ads");
        if (!file.isFile()) return "{\"success\":0}";
        String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
        StringBuilder data = new StringBuilder();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        int n = 0;
        for (String line : lines) {
            String[] f = line.split("\\|");
            if (f.length < 3 || n == most) continue;
            data.append(n++ == 0 ? "" : ",").append("{\"package_name\":").append(quote(f[0]))
                    .append(",\"app_name\":").append(quote(f[1])).append(",\"app_icon\":").append(quote(iconBase + f[2])).append('}');
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "stubs/data"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stub server on http://" + server.address());
    }
}
