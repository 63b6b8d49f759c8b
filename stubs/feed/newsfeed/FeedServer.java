/*
 * Stand-in for the news feed server, which can't be had here. It serves the scripts that the app
 * calls under /tmapi/<language>/, each computed from a data file (see sample-feed.json beside
 * this folder: per language its categories, the first being the home tab, posts, videos and
 * ads), and stores what is posted to /imagefolder/index.php.
 */
package newsfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

    /** How many of the newest posts the home feed lists first. */
    private static final int LATEST_POSTS = 7;

    private final JsonObject data;
    private final Path uploads;
    private final HttpServer server;

    /** Serves the data file on 127.0.0.1 at the given port (0 for any free one). */
    public FeedServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        uploads = Files.createTempDirectory("uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tmapi/", this::feed);
        server.createContext("/imagefolder/index.php", this::upload);
        server.start();
    }

    /** The base URL of the feed, as the app's "livenews.baseUrl" setting takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tmapi/";
    }

    public void stop() {
        server.stop(0);
    }

    private void feed(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject language = path.length == 4 ? data.getAsJsonObject(path[2]) : null;
        String query = exchange.getRequestURI().getQuery();
        String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
        JsonArray answer = language == null ? null : answer(language, path[3], value);
        if (answer == null) {
            send(exchange, 404, "[]");
        } else {
            send(exchange, 200, answer.toString());
        }
    }

    private JsonArray answer(JsonObject language, String script, String value) {
        JsonArray categories = language.getAsJsonArray("categories");
        List<JsonObject> posts = newestFirst(language.getAsJsonArray("posts"));
        JsonArray answer = new JsonArray();
        switch (script) {
            case "home-slider.php":
                for (JsonObject post : posts) {
                    if (post.get("featured").getAsBoolean()) {
                        JsonObject slide = new JsonObject();
                        slide.add("tm_id", post.get("id"));
                        slide.add("tm_title", post.get("title"));
                        slide.add("tm_date", post.get("date"));
                        slide.add("tm_thumbnail_id", post.get("thumb"));
                        answer.add(slide);
                    }
                }
                return answer;
            case "home-cate-posts.php":
                answer.add(postList(posts.subList(0, Math.min(LATEST_POSTS, posts.size()))));
                for (int index = 1; index < categories.size(); index++) {
                    JsonObject category = category(categories.get(index).getAsJsonObject());
                    category.add("tm_posts", postList(inCategory(posts, category.get("tm_cat_id").getAsInt())).get("tm_posts"));
                    answer.add(category);
                }
                JsonArray ads = new JsonArray();
                for (JsonElement each : language.getAsJsonArray("ads")) {
                    JsonObject ad = new JsonObject();
                    ad.add("post_thumb", each.getAsJsonObject().get("image"));
                    ad.add("post_ads_link", each.getAsJsonObject().get("link"));
                    ads.add(ad);
                }
                JsonObject adsBlock = new JsonObject();
                adsBlock.add("tm_posts", ads);
                answer.add(adsBlock);
                return answer;
            case "video-news.php":
                return language.getAsJsonArray("videos");
            case "post.php":
                for (JsonObject post : posts) {
                    if (post.get("id").getAsString().equals(value)) {
                        JsonArray ids = new JsonArray();
                        for (JsonElement id : post.getAsJsonArray("categories")) {
                            JsonObject each = new JsonObject();
                            each.addProperty("id", id.getAsString());
                            ids.add(each);
                        }
                        JsonObject full = new JsonObject();
                        full.add("tm_title", post.get("title"));
                        full.add("tm_content", post.get("content"));
                        full.add("tm_thumbnail_id", post.get("thumb"));
                        full.add("tm_guid", post.get("link"));
                        // The categories travel as JSON text, which the app parses a second time.
                        full.addProperty("tm_categories", ids.toString());
                        answer.add(full);
                    }
                }
                return answer;
            case "posts-by-catagory.php":
                answer.add(postList(inCategory(posts, Integer.parseInt(value))));
                return answer;
            case "catagories-ain.php":
                for (JsonElement each : categories) {
                    answer.add(category(each.getAsJsonObject()));
                }
                return answer;
            default:
                return null;
        }
    }

    private static List<JsonObject> newestFirst(JsonArray posts) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement post : posts) {
            list.add(post.getAsJsonObject());
        }
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    private static List<JsonObject> inCategory(List<JsonObject> posts, int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            for (JsonElement id : post.getAsJsonArray("categories")) {
                if (id.getAsInt() == categoryId) {
                    list.add(post);
                }
            }
        }
        return list;
    }

    private static JsonObject category(JsonObject each) {
        JsonObject category = new JsonObject();
        category.add("tm_cat_id", each.get("id"));
        category.add("tm_cat_name", each.get("name"));
        category.add("tm_cat_img", each.get("img"));
        return category;
    }

    /** {tm_posts: [{post_id, post_name, post_date, post_thumb}]} */
    private static JsonObject postList(List<JsonObject> posts) {
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject item = new JsonObject();
            item.add("post_id", post.get("id"));
            item.add("post_name", post.get("title"));
            item.add("post_date", post.get("date"));
            item.add("post_thumb", post.get("thumb"));
            list.add(item);
        }
        JsonObject block = new JsonObject();
        block.add("tm_posts", list);
        return block;
    }

    /** Stores the first part of a multipart POST under its file name. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("filename=\"([^\"/\\\\]+)\"").matcher(text);
        int boundary = type.indexOf("boundary=");
        int start = text.indexOf("\r\n\r\n");
        int end = boundary < 0 ? -1 : text.indexOf("\r\n--" + type.substring(boundary + 9), start);
        JsonObject reply = new JsonObject();
        if (!exchange.getRequestMethod().equals("POST") || !name.find() || start < 0 || end < 0) {
            reply.addProperty("success", false);
            reply.addProperty("message", "No file was uploaded");
        } else {
            byte[] part = Arrays.copyOfRange(body, start + 4, end);
            Files.write(uploads.resolve(name.group(1)), part);
            reply.addProperty("success", true);
            reply.addProperty("message", "Stored " + name.group(1) + " (" + part.length + " bytes)");
        }
        send(exchange, 200, reply.toString());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
