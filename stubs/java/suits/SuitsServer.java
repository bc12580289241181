// Stand-in for the app's suits server (not had): a small HTTP server on 127.0.0.1, at the port of the
// Remote Config template's baseUrl, that reads its answers from stubs/suits-data on each request
// (one folder a category, its images the suits).
package suits;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuitsServer {
    private static SuitsServer running;

    private final HttpServer server;
    private final File data = new File(System.getProperty("suits.data", "stubs/suits-data"));
    private final String basePath;
    private final String postUrl;
    private final String allCategory;
    private final String listUrl;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized SuitsServer start() throws IOException {
        if (running == null) running = new SuitsServer();
        return running;
    }

    private SuitsServer() throws IOException {
        File template = new File(System.getProperty("remoteconfig.template", "stubs/remote-config.json"));
        URI base;
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8));
            base = URI.create(config.getString("baseUrl"));
            postUrl = config.getString("postUrl");
            allCategory = config.getString("allCategory");
            listUrl = config.getString("listUrl");
        } catch (JSONException e) {
            throw new IOException(template + ": " + e.getMessage(), e);
        }
        basePath = base.getPath().isEmpty() ? "/" : base.getPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        server.createContext(basePath, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        synchronized (SuitsServer.class) {
            if (running == this) running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(basePath.length());
        boolean post = exchange.getRequestMethod().equals("POST");
        File[] categories = list(data, true);
        try {
            if (post && name.equals(postUrl)) {
                JSONArray out = new JSONArray();
                for (int c = 0; c < categories.length; c++) {
                    out.put(new JSONObject().put("mid", String.valueOf(c + 1)).put("cname", categories[c].getName()));
                }
                sendJson(exchange, new JSONObject().put("photosuit", out));
            } else if (post && name.equals(allCategory)) {
                sendJson(exchange, new JSONObject().put("allsuitdata", suits(categories, null)));
            } else if (post && name.equals(listUrl)) {
                // The client puts an empty categoryName in the URL and the real one in the form body.
                Map<String, String> form = new HashMap<>();
                addForm(form, exchange.getRequestURI().getRawQuery());
                addForm(form, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                sendJson(exchange, new JSONObject().put("suitdata", suits(categories, form.getOrDefault("categoryName", ""))));
            } else {
                // suits/<category>/<image>: only files listed in the data folder are served.
                String[] parts = name.split("/", -1);
                File suit = parts.length == 3 && parts[0].equals("suits") ? new File(new File(data, parts[1]), parts[2]) : null;
                if (!post && suit != null && Arrays.asList(categories).contains(suit.getParentFile())
                        && Arrays.asList(list(suit.getParentFile(), false)).contains(suit)) {
                    String type = URLConnection.guessContentTypeFromName(suit.getName());
                    send(exchange, 200, type != null ? type : "image/png", Files.readAllBytes(suit.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Every suit in order, numbered across all categories; only the named category's unless null. */
    private JSONArray suits(File[] categories, String category) throws JSONException {
        JSONArray out = new JSONArray();
        int id = 0;
        for (int c = 0; c < categories.length; c++) {
            for (File suit : list(categories[c], false)) {
                id++;
                if (category == null || category.equals(categories[c].getName())) {
                    out.put(new JSONObject().put("id", String.valueOf(id)).put("cat_id", String.valueOf(c + 1))
                            .put("suit_img", "suits/" + categories[c].getName() + "/" + suit.getName()));
                }
            }
        }
        return out;
    }

    /** The folders (or the files) in dir, by name, hidden ones left out. */
    private static File[] list(File dir, boolean folders) {
        File[] files = dir.listFiles(f -> !f.isHidden() && f.isDirectory() == folders);
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    private static void addForm(Map<String, String> form, String encoded) {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
