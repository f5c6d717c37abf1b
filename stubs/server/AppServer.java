// Stand-in for the app's server: config, sign-out, backup, restore and push registration (MiddlewareInterface's URLs).
// Start from the project folder: java stubs/server/AppServer.java [config.json]
// It listens on the address of R.string.server_url and answers the form POSTs HomePageActivity and
// ServerUtilities send. The config comes from the JSON file, read on every request; backups and push
// ids are kept in memory, per user and per device.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {

    static final Map<String, Map<String, String>> backups = new ConcurrentHashMap<>();
    static final Map<String, String> pushIds = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        Path config = Path.of(args.length > 0 ? args[0] : "stubs/server/config.json");
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Matcher m = Pattern.compile("name=\"server_url\">([^<]+)<").matcher(strings);
        m.find();
        URI url = URI.create(m.group(1));
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/config", ex -> answer(ex, Files.readString(config)));
        server.createContext("/signout", ex -> answer(ex, signout(form(ex))));
        server.createContext("/backup", ex -> answer(ex, backup(form(ex))));
        server.createContext("/restore", ex -> answer(ex, restore(form(ex))));
        server.createContext("/register", ex -> answer(ex, register(form(ex))));
        server.start();
        System.out.println("AppServer on " + url + " with " + config);
    }

    static String signout(Map<String, String> f) {
        String user = f.getOrDefault("userid", "");
        if (user.isEmpty()) return json("status", "0", "info", "Aucun utilisateur connecté");
        return json("status", "1", "info", "Au revoir " + user);
    }

    /** Keeps the bookmark, chapter and note marks as sent ("b:c:v" and "b~c" joined by '^'). */
    static String backup(Map<String, String> f) {
        String user = f.getOrDefault("userid", "");
        if (user.isEmpty()) return json("status", "0", "info", "Connectez-vous pour sauvegarder");
        Map<String, String> b = new LinkedHashMap<>();
        b.put("userid", user);
        b.put("bookmarkdata", f.getOrDefault("bookmarkdata", ""));
        b.put("chapterdata", f.getOrDefault("chapterdata", ""));
        b.put("notesdata", f.getOrDefault("notesdata", ""));
        b.put("backupdate", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        backups.put(user, b);
        return json("status", "1", "userid", user, "info", "Sauvegarde effectuée pour " + user);
    }

    static String restore(Map<String, String> f) {
        Map<String, String> b = backups.get(f.getOrDefault("userid", ""));
        if (b == null) return json("status", "0", "info", "Aucune sauvegarde trouvée");
        Map<String, String> r = new LinkedHashMap<>(b);
        r.put("status", "1");
        r.put("info", "Sauvegarde du " + b.get("backupdate") + " restaurée");
        return json(r);
    }

    static String register(Map<String, String> f) {
        pushIds.put(f.getOrDefault("deviceid", ""), f.getOrDefault("regId", ""));
        return json("status", "1", "info", "Appareil enregistré");
    }

    /** The form body; values are taken as sent (the app does not encode them). */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return f;
    }

    static String json(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return json(m);
    }

    static String json(Map<String, String> m) {
        StringBuilder s = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (s.length() > 1) s.append(',');
            s.append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return s.append('}').toString();
    }

    static String quote(String v) {
        StringBuilder s = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }

    static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
