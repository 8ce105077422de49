/*
 * Stand-in for the two servers the app talks to: the online search-suggestion server (reached
 * through the JVM's http.proxyHost/http.proxyPort, so it also answers absolute-URI requests such
 * as "GET http://suggestqueries.google.com/complete/search?q=...") and the report server (the
 * "report_url" setting points at it). Suggestions are computed from the query sent; the body of
 * every POST to another path is kept, in order, for reports().
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalServer implements HttpHandler {

    private static final String SUGGEST_PATH = "/complete/search";
    private static final String[] COMPLETIONS = {"video", "music", "live", "trailer", "download"};

    private final HttpServer server;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    public static LocalServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            LocalServer local = new LocalServer(server);
            server.createContext("/", local);
            server.start();
            return local;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        if (SUGGEST_PATH.equals(path)) {
            String query = parameter(exchange.getRequestURI().getRawQuery(), "q");
            boolean xml = "toolbar".equals(parameter(exchange.getRequestURI().getRawQuery(), "output"));
            send(exchange, 200, xml ? "text/xml; charset=UTF-8" : "application/json; charset=UTF-8",
                    xml ? suggestionsXml(query) : suggestionsJson(query));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            reports.add(body);
            send(exchange, 200, "text/plain", "ok");
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /**
     * Completions of the query: the query followed by each completion word it doesn't end with.
     */
    static List<String> complete(String query) {
        List<String> list = new ArrayList<>();
        String trimmed = query == null ? "" : query.trim();
        if (trimmed.isEmpty()) {
            return list;
        }
        // Each query that isn't blank gets its trimmed text plus each fixed word it doesn't
        // already end with, up to five completions. The real suggestion service instead returns
        // popular searches that begin with the query, so these results say nothing about what it
        // would suggest.
        for (String word : COMPLETIONS) {
            if (!trimmed.endsWith(" " + word) && !trimmed.equals(word)) {
                list.add(trimmed + " " + word);
            }
        }
        return list;
    }

    // The "firefox" client format: ["query", ["completion", ...]]
    private static String suggestionsJson(String query) {
        StringBuilder json = new StringBuilder("[").append(quote(query)).append(",[");
        List<String> completions = complete(query);
        for (int i = 0; i < completions.size(); i++) {
            json.append(i == 0 ? "" : ",").append(quote(completions.get(i)));
        }
        return json.append("]]").toString();
    }

    // The "toolbar" format: <toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion>...</toplevel>
    private static String suggestionsXml(String query) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String completion : complete(query)) {
            xml.append("<CompleteSuggestion><suggestion data=\"")
                    .append(completion.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
                    .append("\"/></CompleteSuggestion>");
        }
        return xml.append("</toplevel>").toString();
    }

    private static String quote(String text) {
        return "\"" + (text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    private static String parameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
