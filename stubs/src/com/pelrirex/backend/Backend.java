/*
 * Stand-in for the app's backend server: POST ihc-web-app/app/Dispatcher.do, whose form field
 * "service" names the call. Its data is backend.json beside this file; apps, tokens, users, topics
 * and uploaded images are kept in memory while it runs. It also serves placeholder images (img/...),
 * simple pages (page/...) and the uploads (upload/...), so nothing leaves this machine.
 */
package com.pelrirex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okio.Okio;

public class Backend {
    /** The code the app retries on: the access token is missing, unknown or expired. */
    public static final int TOKEN_INVALID = -106;
    /** A signature or ticket that does not check out. */
    public static final int REFUSED = -102;
    public static final int FAILED = -1;
    private static final int EXPIRES_IN = 7200;
    private static final Gson GSON = new Gson();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static String baseUrl;
    private static JsonObject data;
    private static final Map<String, String> pageTitles = new HashMap<>();
    private static final Map<String, String> apps = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final List<Topic> topics = new ArrayList<>();
    private static final List<byte[]> uploads = new ArrayList<>();
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static int lastId;

    private static class Session {
        String secret;
        long expiresAt;
    }

    private static class User {
        String id, login, name, avatar, ticket;
    }

    private static class Topic {
        String id, content;
        User owner;
        int anonymous;
        long time;
        final Set<String> likes = new HashSet<>();
        final List<String> images = new ArrayList<>();
        JsonArray comments = new JsonArray();

        JsonObject forCaller(String caller) {
            return obj("topicId", id, "createHead", owner.avatar, "createName", owner.name, "content", content,
                    "isAnonymous", anonymous, "createTime", String.valueOf(time), "likeNum", String.valueOf(likes.size()),
                    "hasLiked", likes.contains(caller) ? "1" : "0", "belongToCurrentUser", owner.id.equals(caller) ? "1" : "0",
                    "disRepList", comments, "imgList", images);
        }
    }

    /**
     * Starts the backend on a free loopback port, once per JVM (a second call gives the same one).
     *
     * @return its base URL, "http://127.0.0.1:port/"
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", Backend::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                try (InputStream in = Backend.class.getResourceAsStream("backend.json")) {
                    String text = Okio.buffer(Okio.source(in)).readString(StandardCharsets.UTF_8);
                    data = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
                }
                indexPages(data);
                data.getAsJsonArray("topics").forEach(item -> topics.add(seedTopic(item.getAsJsonObject())));
                data.getAsJsonObject("pageTitles").entrySet()
                        .forEach(title -> pageTitles.put("/page/" + title.getKey() + ".html", title.getValue().getAsString()));
                server.start();
                baseUrl = base;
            } catch (IOException e) {
                throw new IllegalStateException("backend could not start", e);
            }
        }
        return baseUrl;
    }

    /** Lets every access token issued so far run out, as time would. */
    public static synchronized void expireTokens() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    /** Makes the service answer HTTP 500, as a server at fault does, or answer again as before. */
    public static void setFailing(String service, boolean fails) {
        if (fails) {
            failing.add(service);
        } else {
            failing.remove(service);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = Okio.buffer(Okio.source(exchange.getRequestBody())).readByteArray();
        try {
            if (path.equals("/ihc-web-app/app/Dispatcher.do")) {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                readForm(exchange.getRequestURI().getRawQuery(), p);
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/")) {
                    readMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
                } else {
                    readForm(new String(body, StandardCharsets.UTF_8), p);
                }
                if (failing.contains(String.valueOf(p.get("service")))) {
                    exchange.sendResponseHeaders(500, -1);
                } else {
                    send(exchange, "application/json;charset=utf-8", GSON.toJson(answer(p, files.get("datas"))));
                }
            } else if (path.startsWith("/img/")) {
                send(exchange, "image/png", placeholder(path));
            } else if (path.startsWith("/upload/")) {
                byte[] image = upload(Integer.parseInt(path.substring(8)));
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
                send(exchange, type == null ? "application/octet-stream" : type, image);
            } else if (path.startsWith("/page/")) {
                String title = pageTitles.getOrDefault(path, path.substring(6).replace(".html", ""));
                send(exchange, "text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>海沧</p></body></html>");
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static synchronized JsonObject answer(Map<String, String> p, byte[] file) {
        String service = String.valueOf(p.get("service"));
        try {
            if (service.equals("oAuth_getApp")) {
                String appId = "app" + (++lastId);
                apps.put(appId, UUID.randomUUID().toString());
                return ok(obj("appId", appId, "appSecret", apps.get(appId)));
            } else if (service.equals("oAuth_getAccessToken")) {
                String secret = apps.get(String.valueOf(p.get("appId")));
                if (secret == null || !md5(p.get("uuid") + secret + p.get("timestamp")).equals(p.get("signature"))) {
                    return reply(REFUSED, "签名错误", null);
                }
                Session session = new Session();
                session.secret = UUID.randomUUID().toString();
                session.expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
                String token = UUID.randomUUID().toString();
                sessions.put(token, session);
                return ok(obj("accessToken", token, "expiresIn", EXPIRES_IN, "sessionSecret", session.secret));
            }
            Session session = sessions.get(String.valueOf(p.get("accessToken")));
            if (session == null || session.expiresAt <= System.currentTimeMillis()) {
                return reply(TOKEN_INVALID, "accessToken无效", null);
            }
            return serve(service, p, session, file);
        } catch (RuntimeException e) {
            return reply(FAILED, "参数错误: " + e, null);
        }
    }

    private static JsonObject serve(String service, Map<String, String> p, Session session, byte[] file) {
        switch (service) {
            case "get_homepage": return ok(data.get("homepage"));
            case "get_live_home": return ok(data.get("liveHome"));
            case "get_infoType_list": return ok(data.get("infoTypes"));
            case "get_filtrate_hotel_list": return ok(data.get("hotelFilter"));
            case "get_filtrate_scenic_list": return ok(data.get("scenicFilter"));
            case "get_weather_list": return ok(data.get("weather"));
            case "get_pic_list": return page(select("images", item -> true), p);
            case "get_line_list": return page(select("lines", item -> true), p);
            case "get_park_list": return page(select("parking", item -> true), p);
            case "get_library_type": return page(select("libraryTypes", item -> true), p);
            case "get_library_list": return page(select("libraries", is(p, "typeId")), p);
            case "get_info_list": return page(select("infos", is(p, "typeId")), p);
            case "get_health_list": return page(select("health", is(p, "type")), p);
            case "get_food_leisure_list": return page(select("foodLeisure", is(p, "type")), p);
            case "get_hotel_list": return page(select("hotels", is(p, "specialId").and(is(p, "typeId"))), p);
            case "get_scenic_list":
                return page(select("scenics", is(p, "specialId").and(is(p, "levelId")).and(is(p, "typeId"))), p);
            case "get_search_station":
                return page(select("stations", s -> text(s, "StationName").contains(p.getOrDefault("name", ""))), p);
            case "get_station_around":
                return page(select("stations", s -> metres(s, p) <= Double.parseDouble(p.get("radius"))), p);
            case "get_card_list": return page(select("cards", c -> text(c, "CardID").equals(p.get("cardNo"))), p);
            case "get_mgrBox": {
                JsonElement box = data.getAsJsonObject("boxes").get(String.valueOf(p.get("station")));
                return box == null ? reply(FAILED, "没有这个站点", null) : ok(box);
            }
            case "account_thirdPartyBind": return ok(bind(p));
            case "refresh_login": {
                User user = users.get(p.get("authenUserId"));
                if (user == null || !user.ticket.equals(p.get("authenTicket"))
                        || !md5(user.id + p.get("timestamp") + session.secret).equals(p.get("signature"))) {
                    return reply(REFUSED, "签名错误", null);
                }
                return ok(obj("authenTicket", user.ticket, "displayNAme", user.name, "authenUserId", user.id,
                        "timestamp", p.get("timestamp")));
            }
            case "post_topic": {
                User user = users.get(p.get("authenUserId"));
                if (user == null) {
                    return reply(FAILED, "用户不存在", null);
                }
                Topic topic = new Topic();
                topic.id = String.valueOf(++lastId);
                topic.owner = user;
                topic.content = p.get("content");
                topic.anonymous = "1".equals(p.get("isAnonymous")) ? 1 : 0;
                topic.time = System.currentTimeMillis();
                topics.add(0, topic);
                return ok(obj("topicId", topic.id));
            }
            case "get_topic_list": {
                String owner = p.get("ownerId");
                List<JsonElement> found = new ArrayList<>();
                for (Topic topic : topics) {
                    if (owner == null || owner.isEmpty() || owner.equals(topic.owner.id)) {
                        found.add(topic.forCaller(p.get("authenUserId")));
                    }
                }
                return page(found, p);
            }
            case "topic_like": {
                Topic topic = topic(p.get("topicId"));
                if (topic == null || !users.containsKey(p.get("authenUserId"))) {
                    return reply(FAILED, "没有这个话题", null);
                }
                topic.likes.add(p.get("authenUserId"));
                return ok(obj("likeNum", String.valueOf(topic.likes.size())));
            }
            case "delete_topic": {
                Topic topic = ownTopic(p);
                if (topic == null) {
                    return reply(FAILED, "只能删除自己的话题", null);
                }
                topics.remove(topic);
                return ok(null);
            }
            case "upload_topic_img": {
                Topic topic = ownTopic(p);
                if (topic == null || file == null) {
                    return reply(FAILED, "只能给自己的话题上传图片", null);
                }
                uploads.add(file);
                topic.images.add(baseUrl + "upload/" + (uploads.size() - 1));
                return ok(obj("imgUrl", topic.images.get(topic.images.size() - 1)));
            }
            default:
                return reply(FAILED, "未知服务: " + service, null);
        }
    }

    // creates the user on its first sign-in through this account, finds it afterwards
    private static JsonObject bind(Map<String, String> p) {
        String login = p.get("openIdType") + ":" + p.get("openId");
        User user = null;
        for (User known : users.values()) {
            user = known.login.equals(login) ? known : user;
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(10000 + (++lastId));
            user.login = login;
            user.ticket = UUID.randomUUID().toString();
            users.put(user.id, user);
        }
        user.name = p.get("nickname");
        user.avatar = p.get("avatar");
        return obj("displayName", user.name, "authenUserId", user.id, "authenTicket", user.ticket,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "expiresIn", EXPIRES_IN);
    }

    // a topic of backend.json, by a user who signs in elsewhere
    private static Topic seedTopic(JsonObject item) {
        Topic topic = GSON.fromJson(item, Topic.class);
        topic.id = String.valueOf(++lastId);
        return topic;
    }

    private static Topic topic(String id) {
        for (Topic topic : topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    private static Topic ownTopic(Map<String, String> p) {
        Topic topic = topic(p.get("topicId"));
        return topic != null && topic.owner.id.equals(p.get("authenUserId")) ? topic : null;
    }

    private static synchronized byte[] upload(int index) {
        return uploads.get(index);
    }

    private static List<JsonElement> select(String key, Predicate<JsonObject> test) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(key)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item);
            }
        }
        return found;
    }

    // a filter field left empty or "0" (the app's "unlimited") lets every item through
    private static Predicate<JsonObject> is(Map<String, String> p, String field) {
        String wanted = p.get(field);
        return item -> wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(text(item, field));
    }

    // ListData: the page asked for by pageIndex (from 1) and pageSize, or all when none is asked
    private static JsonObject page(List<JsonElement> found, Map<String, String> p) {
        List<JsonElement> page = found;
        if (p.containsKey("pageIndex")) {
            int size = Integer.parseInt(p.get("pageSize"));
            int from = Math.min((Integer.parseInt(p.get("pageIndex")) - 1) * size, found.size());
            page = found.subList(from, Math.min(from + size, found.size()));
        }
        return ok(obj("list", page, "size", found.size()));
    }

    private static double metres(JsonObject station, Map<String, String> p) {
        double lat1 = Math.toRadians(Double.parseDouble(p.get("lat")));
        double lat2 = Math.toRadians(Double.parseDouble(text(station, "Latitude")));
        double dLng = Math.toRadians(Double.parseDouble(text(station, "Longitude")) - Double.parseDouble(p.get("lng")));
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371000 * Math.acos(Math.min(1, cos));
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(Object data) {
        return reply(1, "成功", data);
    }

    private static JsonObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // page titles from the items that link to them (the other pages' titles are in "pageTitles")
    private static void indexPages(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(Backend::indexPages);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("msgUrl") && object.has("name")) {
                pageTitles.put(URI.create(text(object, "msgUrl")).getPath(), text(object, "name"));
            }
            object.entrySet().forEach(entry -> indexPages(entry.getValue()));
        }
    }

    private static void readForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ISO-8859-1 keeps every byte as one char, so file parts come back byte for byte
    private static void readMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), value);
                } else {
                    p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    // one solid colour, picked by the image's name so that neighbours differ
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 256f, 0.35f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
