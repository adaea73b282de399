// Stands in for the IPTV panel behind the app's API address (outside code): a loopback HTTP server that
// answers the app's encoded POST requests and its short EPG GET from the small catalog in catalog.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ContentServer implements HttpHandler {
    /** The app's API address; also the JVM-wide marker that the server runs (classloaders don't share statics). */
    public static final String URL_PROPERTY = "spidertv.api.url";
    /** The key of the request encoding (each char of the JSON body XOR-ed with the key's chars in turn). */
    public static final String KEY_PROPERTY = "spidertv.api.key";

    private final Gson gson = new Gson();
    private final JsonObject catalog;
    private final String base;

    private ContentServer(JsonObject catalog, String base) {
        this.catalog = catalog;
        this.base = base;
    }

    /** Starts the server once per JVM on a loopback port and returns its address (= the API address). */
    public static synchronized String startLocal() {
        String running = System.getProperty(URL_PROPERTY);
        if (running != null) {
            return running;
        }
        if (System.getProperty(KEY_PROPERTY) == null) {
            byte[] key = new byte[12];
            new SecureRandom().nextBytes(key);
            System.setProperty(KEY_PROPERTY, Base64.getEncoder().encodeToString(key));
        }
        try {
            String path = System.getProperty("spidertv.catalog", "stubs/server/catalog.json");
            JsonObject catalog = JsonParser.parseString(
                    new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                    Integer.getInteger("spidertv.server.port", 0)), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            http.createContext("/", new ContentServer(catalog, base));
            http.start();
            System.setProperty(URL_PROPERTY, base);
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(startLocal() + " key=" + System.getProperty(KEY_PROPERTY));
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if ("GET".equals(exchange.getRequestMethod()) && "get_short_epg".equals(query.get("action"))) {
                body = shortEpg(require(query.get("stream_id"), "stream_id"));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = answer(decode(parseForm(form).get("json")));
            } else {
                throw new Refusal(404, "not found");
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = error(refusal.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            body = error("bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        byte[] bytes = body.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(JsonObject request) throws Refusal {
        String mode = require(text(request, "mode"), "mode");
        if (catalog.getAsJsonObject("movieCategories").has(mode)) {
            return gson.toJson(counted(catalog.getAsJsonObject("movieCategories").getAsJsonArray(mode),
                    "catId", "streamCount", "movies"));
        }
        if (catalog.getAsJsonObject("seriesCategories").has(mode)) {
            return gson.toJson(counted(catalog.getAsJsonObject("seriesCategories").getAsJsonArray(mode),
                    "catId", "streamCount", "series"));
        }
        switch (mode) {
            case "packages":
                return gson.toJson(counted(catalog.getAsJsonArray("liveCategories"), "id", "chCount", "liveStreams"));
            case "channels":
                return gson.toJson(catalog.get("liveStreams"));
            case "movies_latest":
                return gson.toJson(catalog.get("movies"));
            case "series_latest":
                return gson.toJson(catalog.get("series"));
            case "trends":
                return gson.toJson(catalog.get("trends"));
            case "movies_list":
                return gson.toJson(filter("movies", "categoryId", require(text(request, "catid"), "catid"), false));
            case "series_list":
                return gson.toJson(filter("series", "categoryId", require(text(request, "catid"), "catid"), false));
            case "search_movies":
                return gson.toJson(filter("movies", "streamDisplayName", searchText(request), true));
            case "search_series":
                return gson.toJson(filter("series", "title", searchText(request), true));
            case "movies_info":
                return movieInfo(require(text(request, "movie_id"), "movie_id"));
            case "series_info":
                return seriesInfo(require(text(request, "series_id"), "series_id"));
            case "activation":
                // A licence check stays in force: no code is ever accepted here.
                JsonObject refused = new JsonObject();
                refused.addProperty("status", 0);
                refused.addProperty("message", "activation refused");
                return gson.toJson(refused);
            default:
                throw new Refusal(400, "unknown mode: " + mode);
        }
    }

    /** Copies of the categories, each with the number of items in it written under countName. */
    private JsonArray counted(JsonArray categories, String idName, String countName, String items) {
        JsonArray result = new JsonArray();
        for (JsonElement category : categories) {
            JsonObject copy = category.getAsJsonObject().deepCopy();
            copy.addProperty(countName, filter(items, "categoryId", text(copy, idName), false).size());
            result.add(copy);
        }
        return result;
    }

    /** The items whose field equals value, or (contains) holds it, ignoring case. */
    private JsonArray filter(String items, String field, String value, boolean contains) {
        JsonArray result = new JsonArray();
        String wanted = value.toLowerCase(Locale.ROOT);
        for (JsonElement item : catalog.getAsJsonArray(items)) {
            String have = String.valueOf(text(item.getAsJsonObject(), field)).toLowerCase(Locale.ROOT);
            if (contains ? have.contains(wanted) : have.equals(wanted)) {
                result.add(item);
            }
        }
        return result;
    }

    private String movieInfo(String movieId) {
        JsonArray result = new JsonArray();
        JsonArray found = filter("movies", "id", movieId, false);
        if (found.size() > 0) {
            JsonObject movie = found.get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("id", movieId);
            info.addProperty("title", text(movie, "streamDisplayName"));
            for (String name : new String[]{"plot", "streamIcon", "rating", "year"}) {
                info.add(name, movie.get(name));
            }
            JsonObject extra = catalog.getAsJsonObject("movieInfo").getAsJsonObject(movieId);
            if (extra != null) {
                for (Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                    info.add(entry.getKey(), entry.getValue());
                }
            }
            result.add(info);
        }
        return gson.toJson(result);
    }

    private String seriesInfo(String seriesId) throws Refusal {
        JsonArray found = filter("series", "id", seriesId, false);
        JsonObject stored = catalog.getAsJsonObject("seriesInfo").getAsJsonObject(seriesId);
        if (found.size() == 0 || stored == null) {
            throw new Refusal(404, "no series " + seriesId);
        }
        JsonObject response = stored.deepCopy();
        JsonObject info = response.getAsJsonObject("info");
        info.addProperty("title", text(found.get(0).getAsJsonObject(), "title"));
        info.addProperty("cover", text(found.get(0).getAsJsonObject(), "icon"));
        info.addProperty("rating", text(found.get(0).getAsJsonObject(), "rating"));
        return gson.toJson(response);
    }

    private String shortEpg(String streamId) {
        JsonElement listings = catalog.getAsJsonObject("epg").get(streamId);
        JsonObject response = new JsonObject();
        response.add("epgListings", listings == null ? new JsonArray() : listings);
        return gson.toJson(response);
    }

    /** The search text: it arrives as "base64:" and the Base64 of the text. */
    private static String searchText(JsonObject request) throws Refusal {
        String value = require(text(request, "search"), "search");
        if (!value.startsWith("base64:")) {
            throw new Refusal(400, "search text not in base64");
        }
        try {
            return new String(Base64.getMimeDecoder().decode(value.substring(7)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, "bad search text");
        }
    }

    /** Undoes the request encoding of the json form field and parses the JSON body. */
    private static JsonObject decode(String encoded) throws Refusal {
        String key = System.getProperty(KEY_PROPERTY);
        if (encoded == null || key == null || key.isEmpty()) {
            throw new Refusal(400, "no json field");
        }
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key.charAt(i % key.length()));
        }
        try {
            return JsonParser.parseString(new String(chars)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "bad body");
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String require(String value, String name) throws Refusal {
        if (value == null) {
            throw new Refusal(400, "missing " + name);
        }
        return value;
    }

    private String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return gson.toJson(error);
    }

    private static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
