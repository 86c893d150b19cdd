// Stand-in for the app's backend (API, favourite-music and policy-page hosts): an in-memory store on loopback, seeded from seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves every path of ApiService, the favourite-music GET and the policy pages. Answers have the
 * shape the app's response classes read: "success", "status" and "message" beside the payload.
 * A refused request gets HTTP 200 with success false and a status code; an unknown path or a
 * missing file gets HTTP 404. Requests carry the log-in token in Authorization.
 */
public class BackendServer {

    private final HttpServer http;
    private final Path uploads;
    private final String base;
    private final Random random = new Random();
    private final JsonObject config;
    private final JsonObject crConditions;
    private final JsonObject pages;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> audios = new ArrayList<>();
    private final List<JsonObject> hashtags = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<String[]> follows = new ArrayList<>();
    private final List<String[]> videoLikes = new ArrayList<>();
    private final List<String[]> commentLikes = new ArrayList<>();
    private final List<String[]> favourites = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonObject> shortCodes = new HashMap<>();
    private int nextId = 1000;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        uploads = Files.createTempDirectory("standin-uploads");
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        crConditions = seed.getAsJsonObject("cr_conditions");
        pages = seed.getAsJsonObject("pages");
        addAll(users, seed, "users");
        addAll(videos, seed, "videos");
        addAll(audios, seed, "audios");
        addAll(hashtags, seed, "hashtags");
        addAll(banners, seed, "banners");
        addAll(groups, seed, "notification_groups");
        addAll(notifications, seed, "notifications");
        addAll(faqs, seed, "faqs");
        addAll(comments, seed, "comments");
        addAll(transactions, seed, "transactions");
        for (JsonElement f : seed.getAsJsonArray("follows")) {
            follows.add(new String[]{f.getAsJsonArray().get(0).getAsString(), f.getAsJsonArray().get(1).getAsString()});
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            Files.write(uploads.resolve(f.getKey()), java.util.Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        http.createContext("/", this::handle);
    }

    /** The base URL to give the app's "backend.url" setting. */
    public String baseUrl() {
        return base;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stand-in backend at " + server.baseUrl() + " (run the app with -Dbackend.url=" + server.baseUrl() + ")");
    }

    private static void addAll(List<JsonObject> list, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
    }

    // ---- HTTP plumbing ----

    private static final class Request {
        String path;
        String token;
        String user;
        JsonObject body = new JsonObject();
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();
    }

    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            r.user = r.token == null ? null : tokens.get(r.token);
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), r);
            } else if (raw.length > 0) {
                r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, r);
                return;
            }
            JsonObject answer;
            try {
                answer = post(r);
                if (answer == null) {
                    send(ex, 404, "application/json", bytes(fail(404, "No such path: " + r.path)));
                    return;
                }
                answer.addProperty("success", true);
                answer.addProperty("status", 200);
                if (!answer.has("message")) {
                    answer.addProperty("message", "OK");
                }
            } catch (Refused refused) {
                answer = fail(refused.code, refused.getMessage());
            }
            send(ex, 200, "application/json", bytes(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", bytes(fail(500, String.valueOf(e))));
        }
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status", code);
        o.addProperty("message", message);
        return o;
    }

    private static byte[] bytes(JsonObject o) {
        return new Gson().toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseMultipart(byte[] raw, String boundary, Request r) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(raw, delim, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else {
                r.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void get(HttpExchange ex, Request r) throws IOException {
        if (r.path.startsWith("files/")) {
            Path file = uploads.resolve(r.path.substring(6)).normalize();
            if (file.startsWith(uploads) && Files.isRegularFile(file)) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
            }
        } else if (r.path.equals("audio/get_favourite_audios")) {
            JsonArray data = new JsonArray();
            for (String[] f : favourites) {
                JsonObject a = find(audios, f[1]);
                if (f[0].equals(r.user) && a != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(a, "id"));
                    item.addProperty("audio_url", file(str(a, "file")));
                    item.addProperty("audio_title", str(a, "title"));
                    item.addProperty("times", a.get("seconds").getAsInt());
                    data.add(item);
                }
            }
            JsonObject answer = fail(r.user == null ? 401 : 200, r.user == null ? "Log in first" : "OK");
            answer.addProperty("success", r.user != null);
            answer.add("data", data);
            send(ex, 200, "application/json", bytes(answer));
        } else if (pages.has(r.path)) {
            send(ex, 200, "text/html; charset=utf-8", pages.get(r.path).getAsString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- the API ----

    private JsonObject post(Request r) throws IOException {
        JsonObject b = r.body;
        switch (r.path) {
            case "auth/login": {
                JsonObject u = userByName(str(b, "email"));
                if (u == null || !str(u, "password").equals(str(b, "password"))) {
                    throw new Refused(401, "Invalid email or password");
                }
                return session(u);
            }
            case "auth/social_login": {
                JsonObject u = userByName(str(b, "email"));
                if (u == null) {
                    u = first(users, x -> str(b, "social_id").equals(str(x, "social_id")));
                }
                if (u == null) {
                    u = newUser(str(b, "name"), str(b, "email"), "", "");
                    u.addProperty("social_id", str(b, "social_id"));
                    u.addProperty("image", str(b, "photo_url"));
                }
                return session(u);
            }
            case "auth/logout":
                me(r);
                tokens.remove(r.token);
                return message("Logged out");
            case "auth/reset_password": {
                JsonObject u = userByName(str(b, "username"));
                if (u == null) {
                    throw new Refused(404, "No account with that email");
                }
                String code = String.valueOf(1000 + random.nextInt(9000));
                resetCodes.put(str(u, "id"), code);
                System.out.println("Stand-in backend: reset code for " + str(u, "email") + " is " + code);
                return message("A reset code was sent to " + str(u, "email"));
            }
            case "auth/change_password": {
                JsonObject u = userByName(str(b, "username"));
                if (u == null || !str(b, "verification_code").equals(resetCodes.get(str(u, "id")))) {
                    throw new Refused(400, "Wrong reset code");
                }
                resetCodes.remove(str(u, "id"));
                u.addProperty("password", str(b, "password"));
                return message("Password changed");
            }
            case "auth/update_password": {
                JsonObject u = me(r);
                if (!str(u, "password").equals(str(b, "current_password"))) {
                    throw new Refused(400, "Current password is wrong");
                }
                u.addProperty("password", str(b, "new_password"));
                return message("Password updated");
            }
            case "registration/add_user": {
                if (userByName(str(b, "email")) != null) {
                    throw new Refused(409, "This email is already registered");
                }
                JsonObject referrer = referrer(str(b, "referrer_id"));
                JsonObject u = newUser(str(b, "name"), str(b, "email"), str(b, "mobileNumber"), referrer == null ? "" : str(referrer, "id"));
                u.addProperty("address", str(b, "address"));
                if (referrer != null) {
                    credit(referrer, 50, "Referral", "Referred " + str(u, "name"));
                }
                return message("Registration successful. Log in with your email and mobile number.");
            }
            case "user/verification_code": {
                JsonObject u = me(r);
                String code = String.valueOf(100000 + random.nextInt(900000));
                emailCodes.put(str(u, "id"), code);
                System.out.println("Stand-in backend: email code for " + str(u, "email") + " is " + code);
                return message("A verification code was sent to " + str(u, "email"));
            }
            case "user/verify_email": {
                JsonObject u = me(r);
                if (!str(b, "verification_code").equals(emailCodes.get(str(u, "id")))) {
                    throw new Refused(400, "Wrong verification code");
                }
                emailCodes.remove(str(u, "id"));
                u.addProperty("email_verified", true);
                return message("Email verified");
            }
            case "user/profile_details":
                return data(one(profile(me(r), r.user)));
            case "user/profile_details_on_userid": {
                JsonObject u = find(users, str(b, "user_id"));
                if (u == null) {
                    throw new Refused(404, "No such user");
                }
                return data(one(profile(u, r.user)));
            }
            case "user/update_profile":
            case "user/update_profile_banner": {
                JsonObject u = me(r);
                String url = save(r, "file");
                u.addProperty(r.path.endsWith("banner") ? "banner_image" : "image", url);
                JsonObject pic = new JsonObject();
                pic.addProperty("image", str(u, "image"));
                pic.addProperty("banner_image", str(u, "banner_image"));
                return data(pic);
            }
            case "user/update_profile_details": {
                JsonObject u = me(r);
                u.addProperty("name", str(b, "name"));
                u.addProperty("bio", str(b, "bio"));
                return message("Profile updated");
            }
            case "user/get_followers_list_on_userid":
            case "user/get_following_list_on_userid": {
                boolean followers = r.path.contains("followers");
                List<JsonObject> rows = new ArrayList<>();
                for (String[] f : follows) {
                    String other = followers ? (f[1].equals(str(b, "user_id")) ? f[0] : null) : (f[0].equals(str(b, "user_id")) ? f[1] : null);
                    JsonObject u = find(users, other);
                    if (u != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", str(u, "id"));
                        row.addProperty("name", str(u, "name"));
                        row.addProperty("profile_pic", str(u, "image"));
                        row.addProperty("current_user_follow", isFollowing(r.user, str(u, "id")));
                        rows.add(row);
                    }
                }
                JsonObject page = page(rows, b);
                page.addProperty("status", true);
                return data(page);
            }
            case "user/search": {
                String keyword = str(b, "keyword").toLowerCase(Locale.ROOT);
                JsonArray list = new JsonArray();
                for (JsonObject u : users) {
                    if (str(u, "name").toLowerCase(Locale.ROOT).contains(keyword) || str(u, "username").toLowerCase(Locale.ROOT).contains(keyword)) {
                        list.add(userSummary(u));
                    }
                }
                return data(list);
            }
            case "user/follow": {
                JsonObject u = me(r);
                String target = str(b, "following_id");
                if (find(users, target) == null || target.equals(str(u, "id"))) {
                    throw new Refused(400, "Cannot follow this user");
                }
                if (!isFollowing(r.user, target)) {
                    follows.add(new String[]{r.user, target});
                }
                return message("Following");
            }
            case "user/unfollow":
                me(r);
                follows.removeIf(f -> f[0].equals(r.user) && f[1].equals(str(b, "following_id")));
                return message("Unfollowed");
            case "video/upload_video_file":
                return upload(r);
            case "video/get_home_video_feed": {
                return data(videoPage(r, b, v -> !hidden(v)).getAsJsonObject("data").get("data"));
            }
            case "video/filter_videos_paginate": {
                String tag = str(b, "hashtag").replace("#", "");
                JsonObject answer = videoPage(r, b, v -> !hidden(v) && hasTag(v, tag));
                JsonObject h = first(hashtags, x -> str(x, "name").equalsIgnoreCase(tag));
                if (h != null) {
                    answer.addProperty("description", str(h, "description"));
                    answer.addProperty("banner_img", str(h, "banner_img"));
                }
                return answer;
            }
            case "video/search_video_paginate": {
                String text = str(b, "search_text").toLowerCase(Locale.ROOT);
                return videoPage(r, b, v -> !hidden(v) && str(v, "title").toLowerCase(Locale.ROOT).contains(text));
            }
            case "video/user_videos_list_paginate":
                me(r);
                return videoPage(r, b, v -> str(v, "user_id").equals(r.user));
            case "video/list_videos_on_userid_paginate":
                return videoPage(r, b, v -> !hidden(v) && str(v, "user_id").equals(str(b, "user_id")));
            case "video/list_video_on_id": {
                JsonObject v = video(b);
                return data(one(videoItem(v, r.user)));
            }
            case "video/action/like":
            case "video/action/unlike": {
                me(r);
                JsonObject v = video(b);
                videoLikes.removeIf(l -> l[0].equals(r.user) && l[1].equals(str(v, "id")));
                if (r.path.endsWith("/like")) {
                    videoLikes.add(new String[]{r.user, str(v, "id")});
                }
                return message(r.path.endsWith("/like") ? "Liked" : "Unliked");
            }
            case "video/hide_video":
            case "video/unhide_video": {
                JsonObject v = ownVideo(r);
                v.addProperty("hidden", r.path.endsWith("/hide_video") ? 1 : 0);
                return message(r.path.endsWith("/hide_video") ? "The video is private now" : "The video is public now");
            }
            case "video/delete": {
                JsonObject v = ownVideo(r);
                videos.remove(v);
                comments.removeIf(c -> str(c, "video_id").equals(str(v, "id")));
                return message("Video deleted");
            }
            case "video/update_video_view": {
                JsonObject v = video(b);
                v.addProperty("viewed_count", v.get("viewed_count").getAsLong() + 1);
                return message("View counted");
            }
            case "video/report_abuse": {
                JsonObject v = video(b);
                JsonObject report = new JsonObject();
                report.addProperty("video_id", str(v, "id"));
                report.addProperty("reason", str(b, "reason"));
                report.addProperty("user_id", r.user);
                reports.add(report);
                return message("Thanks, the video was reported");
            }
            case "video/get_share_url": {
                JsonObject v = find(videos, str(b, "video_id"));
                if (v == null) {
                    throw new Refused(404, "No such video");
                }
                v.addProperty("share_count", v.get("share_count").getAsLong() + 1);
                return data(shareLink(b, str(v, "id")));
            }
            case "app/generate_branchlinkpromo":
                return data(shareLink(b, null));
            case "app/get_scodeInfo": {
                JsonObject link = shortCodes.get(str(b, "s_code"));
                if (link == null) {
                    throw new Refused(404, "Unknown link");
                }
                return data(link);
            }
            case "video/get_all_comments_pagination":
            case "video/get_all_replies": {
                boolean replies = r.path.endsWith("replies");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : comments) {
                    boolean match = replies ? str(c, "parent_id").equals(str(b, "comment_id"))
                            : str(c, "video_id").equals(str(b, "video_id")) && str(c, "parent_id").isEmpty();
                    if (match) {
                        rows.add(commentItem(c, r.user));
                    }
                }
                return data(page(rows, b));
            }
            case "video/comment/add": {
                JsonObject u = me(r);
                JsonObject v = video(b);
                JsonObject c = new JsonObject();
                c.addProperty("id", id());
                c.addProperty("video_id", str(v, "id"));
                c.addProperty("user_id", str(u, "id"));
                c.addProperty("parent_id", str(b, "comment_id"));
                c.addProperty("comment", str(b, "comment"));
                c.addProperty("createdOn", now());
                c.add("tagged_users", b.has("tagged_users") ? b.get("tagged_users") : new JsonArray());
                comments.add(c);
                return data(commentItem(c, r.user));
            }
            case "video/comment/like":
            case "video/comment/unlike": {
                me(r);
                JsonObject c = find(comments, str(b, "comment_id"));
                if (c == null) {
                    throw new Refused(404, "No such comment");
                }
                commentLikes.removeIf(l -> l[0].equals(r.user) && l[1].equals(str(c, "id")));
                if (r.path.endsWith("/like")) {
                    commentLikes.add(new String[]{r.user, str(c, "id")});
                }
                return message(r.path.endsWith("/like") ? "Liked" : "Unliked");
            }
            case "audio/all_audios_list": {
                JsonArray list = new JsonArray();
                for (JsonObject a : audios) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "title", "category", "duration"}) {
                        item.addProperty(key, str(a, key));
                    }
                    item.addProperty("audio_url", file(str(a, "file")));
                    list.add(item);
                }
                return data(list);
            }
            case "audio/details": {
                JsonObject a = find(audios, str(b, "audio_id"));
                if (a == null) {
                    throw new Refused(404, "No such audio");
                }
                JsonObject creator = find(users, str(a, "user_id"));
                JsonObject answer = new JsonObject();
                answer.addProperty("id", str(a, "id"));
                answer.addProperty("user_id", str(a, "user_id"));
                answer.addProperty("audio_url", file(str(a, "file")));
                answer.addProperty("audio_title", str(a, "title"));
                answer.addProperty("title", str(a, "title"));
                answer.addProperty("description", str(a, "category"));
                answer.addProperty("username", creator == null ? "" : str(creator, "name"));
                answer.addProperty("profile_pic", creator == null ? "" : str(creator, "image"));
                answer.addProperty("is_favourite", favourites.stream().anyMatch(f -> f[0].equals(r.user) && f[1].equals(str(a, "id"))));
                answer.add("data", videoList(r, v -> !hidden(v) && str(v, "audio_id").equals(str(a, "id"))));
                return answer;
            }
            case "audio/favourite":
            case "audio/unfavourite": {
                me(r);
                if (find(audios, str(b, "audio_id")) == null) {
                    throw new Refused(404, "No such audio");
                }
                favourites.removeIf(f -> f[0].equals(r.user) && f[1].equals(str(b, "audio_id")));
                if (r.path.endsWith("/favourite")) {
                    favourites.add(new String[]{r.user, str(b, "audio_id")});
                }
                return message(r.path.endsWith("/favourite") ? "Added to favourites" : "Removed from favourites");
            }
            case "referral/get_total_reward_point": {
                JsonObject u = me(r);
                JsonObject w = new JsonObject();
                w.addProperty("userName", str(u, "name"));
                w.addProperty("profilePic", str(u, "image"));
                w.addProperty("pointsEarned", u.get("points").getAsInt());
                w.addProperty("registeredCount", String.valueOf(count(users, x -> str(x, "referrer_id").equals(r.user))));
                w.addProperty("installCount", String.valueOf(count(new ArrayList<>(devices.values()), d -> str(d, "referrer_id").equals(r.user))));
                w.addProperty("videoPostCount", String.valueOf(count(videos, v -> str(v, "user_id").equals(r.user))));
                w.addProperty("minRedemptionPoint", str(config, "min_redemption_point"));
                w.addProperty("email_verified", u.get("email_verified").getAsBoolean());
                return data(w);
            }
            case "referral/get_transaction_history": {
                me(r);
                JsonArray list = new JsonArray();
                for (JsonObject u : users) {
                    if (str(u, "referrer_id").equals(r.user)) {
                        boolean posted = videos.stream().anyMatch(v -> str(v, "user_id").equals(str(u, "id")));
                        JsonObject item = new JsonObject();
                        item.addProperty("currentStatus", posted ? "Posted a video" : "Registered");
                        item.addProperty("date", str(u, "created_on"));
                        item.addProperty("maskedUserName", mask(str(u, "name")));
                        item.addProperty("profilePic", str(u, "image"));
                        item.addProperty("progress", posted ? 100 : 50);
                        list.add(item);
                    }
                }
                return data(list);
            }
            case "user/wallet_history": {
                me(r);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : transactions) {
                    if (str(t, "user_id").equals(r.user)) {
                        JsonObject row = t.deepCopy();
                        row.remove("user_id");
                        rows.add(row);
                    }
                }
                return page(rows, b);
            }
            case "referral/redeem_rewards": {
                JsonObject u = me(r);
                int points;
                try {
                    points = Integer.parseInt(str(b, "redeem_points"));
                } catch (NumberFormatException e) {
                    throw new Refused(400, "Enter the points to redeem");
                }
                if (points < config.get("min_redemption_point").getAsInt()) {
                    throw new Refused(400, "At least " + str(config, "min_redemption_point") + " points can be redeemed");
                }
                if (points > u.get("points").getAsInt()) {
                    throw new Refused(400, "Not enough points");
                }
                credit(u, -points, "Redemption", "Redeemed " + points + " points");
                return message(points + " points redeemed");
            }
            case "app/generate_internal_device_id": {
                String deviceId = str(b, "device_id");
                String internal = deviceIds.get(deviceId);
                if (internal == null) {
                    internal = UUID.randomUUID().toString();
                    deviceIds.put(deviceId, internal);
                }
                JsonObject d = new JsonObject();
                d.addProperty("internal_device_id", internal);
                return data(d);
            }
            case "app/data/add": {
                JsonObject referrer = referrer(str(b, "referrer_id"));
                if (referrer != null) {
                    b.addProperty("referrer_id", str(referrer, "id"));
                }
                devices.put(str(b, "device_id"), b);
                return message("Device registered");
            }
            case "app/configuration": {
                JsonObject answer = new JsonObject();
                answer.addProperty("update_message", str(config, "update_message"));
                answer.add("is_force_update", config.get("is_force_update"));
                answer.add("is_optional_update", config.get("is_optional_update"));
                return answer;
            }
            case "app/creator_reward_guidelines":
                return data(crConditions);
            case "registration/crp_list": {
                JsonObject u = me(r);
                if (!b.has("accept") || !b.get("accept").getAsBoolean()) {
                    throw new Refused(400, "Accept the terms to register");
                }
                u.addProperty("has_crp_registered", true);
                u.add("crp", b);
                return message("Registered for creator rewards");
            }
            case "app/list_notification_groups": {
                JsonArray list = new JsonArray();
                for (JsonObject g : groups) {
                    JsonObject item = g.deepCopy();
                    item.addProperty("unread_count", count(notifications, n -> forMe(n, r.user)
                            && n.get("group_id").getAsInt() == g.get("id").getAsInt() && "0".equals(str(n, "read_status"))));
                    list.add(item);
                }
                return data(list);
            }
            case "app/get_notification_by_group": {
                JsonArray list = new JsonArray();
                for (JsonObject n : notifications) {
                    if (forMe(n, r.user) && n.get("group_id").getAsInt() == b.get("group_id").getAsInt()) {
                        JsonObject item = n.deepCopy();
                        item.remove("group_id");
                        item.remove("recipient_id");
                        list.add(item);
                    }
                }
                return data(list);
            }
            case "app/update_notification_status": {
                JsonObject n = find(notifications, str(b, "notification_id"));
                if (n == null) {
                    throw new Refused(404, "No such notification");
                }
                n.addProperty("read_status", str(b, "status"));
                return message("Status updated");
            }
            case "app/list_faqs": {
                JsonArray list = new JsonArray();
                for (JsonObject f : faqs) {
                    if (str(b, "cat_id").isEmpty() || str(f, "cat_id").equals(str(b, "cat_id"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", str(f, "title"));
                        item.addProperty("details", str(f, "details"));
                        list.add(item);
                    }
                }
                return data(list);
            }
            default:
                return null;
        }
    }

    // ---- store helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonObject first(List<JsonObject> list, Predicate<JsonObject> p) {
        for (JsonObject o : list) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        return id == null ? null : first(list, o -> str(o, "id").equals(id));
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : list) {
            if (p.test(o)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /** Pages by page_no (from 1) and records_per_page (0: all) into data/page_no/total_pages/total_records. */
    private static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int size = request.has("records_per_page") ? request.get("records_per_page").getAsInt() : 0;
        int pageNo = Math.max(1, request.has("page_no") ? request.get("page_no").getAsInt() : 1);
        if (size <= 0) {
            size = Math.max(1, rows.size());
        }
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("page_no", pageNo);
        page.addProperty("records_per_page", size);
        page.addProperty("total_records", rows.size());
        page.addProperty("total_pages", (rows.size() + size - 1) / size);
        return page;
    }

    private JsonObject userByName(String name) {
        return first(users, u -> !name.isEmpty() && (name.equalsIgnoreCase(str(u, "email")) || name.equalsIgnoreCase(str(u, "username"))));
    }

    /** A referrer as the app names one (its user id, the email) or as the seed does (the numeric id). */
    private JsonObject referrer(String named) {
        JsonObject u = find(users, named);
        return u != null ? u : userByName(named);
    }

    private JsonObject me(Request r) {
        JsonObject u = find(users, r.user);
        if (u == null) {
            throw new Refused(401, "Log in first");
        }
        return u;
    }

    private JsonObject newUser(String name, String email, String password, String referrer) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id());
        u.addProperty("name", name);
        u.addProperty("username", email.contains("@") ? email.substring(0, email.indexOf('@')) : name);
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("mobile", password);
        u.addProperty("referrer_id", referrer);
        u.addProperty("bio", "");
        u.addProperty("image", "");
        u.addProperty("banner_image", "");
        u.addProperty("points", 0);
        u.addProperty("email_verified", false);
        u.addProperty("created_on", now());
        users.add(u);
        return u;
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("id", str(u, "id"));
        o.addProperty("name", str(u, "name"));
        o.addProperty("email", str(u, "email"));
        o.addProperty("message", "Welcome " + str(u, "name"));
        return o;
    }

    private boolean isFollowing(String follower, String followed) {
        return follower != null && follows.stream().anyMatch(f -> f[0].equals(follower) && f[1].equals(followed));
    }

    private JsonObject profile(JsonObject u, String viewer) {
        String id = str(u, "id");
        JsonObject p = new JsonObject();
        p.addProperty("name", str(u, "name"));
        p.addProperty("image", str(u, "image"));
        p.addProperty("email", str(u, "email"));
        p.addProperty("bio", str(u, "bio"));
        p.addProperty("follower_count", follows.stream().filter(f -> f[1].equals(id)).count());
        p.addProperty("following_count", follows.stream().filter(f -> f[0].equals(id)).count());
        p.addProperty("current_user_follow", isFollowing(viewer, id));
        p.addProperty("banner_image", str(u, "banner_image"));
        p.addProperty("email_verified", u.get("email_verified").getAsBoolean());
        p.addProperty("mobile", str(u, "mobile"));
        p.addProperty("is_crp_eligible", count(videos, v -> str(v, "user_id").equals(id)) >= config.get("crp_min_videos").getAsInt());
        p.addProperty("has_crp_registered", u.has("has_crp_registered") && u.get("has_crp_registered").getAsBoolean());
        return p;
    }

    private static JsonObject userSummary(JsonObject u) {
        JsonObject s = new JsonObject();
        s.addProperty("id", str(u, "id"));
        s.addProperty("name", str(u, "name"));
        s.addProperty("username", str(u, "username"));
        s.addProperty("profile_pic", str(u, "image"));
        return s;
    }

    private static String mask(String name) {
        return name.isEmpty() ? "" : name.charAt(0) + "***";
    }

    private void credit(JsonObject u, int points, String type, String text) {
        u.addProperty("points", u.get("points").getAsInt() + points);
        JsonObject t = new JsonObject();
        t.addProperty("user_id", str(u, "id"));
        t.addProperty("transaction_type", type);
        t.addProperty("transaction_status", "Completed");
        t.addProperty("transaction_date", now());
        t.addProperty("points", String.valueOf(points));
        t.addProperty("message", text);
        transactions.add(0, t);
    }

    private static boolean hidden(JsonObject v) {
        return v.get("hidden").getAsInt() == 1;
    }

    private static boolean hasTag(JsonObject v, String tag) {
        return !tag.isEmpty() && str(v, "title").toLowerCase(Locale.ROOT).matches("(?s).*#" + java.util.regex.Pattern.quote(tag.toLowerCase(Locale.ROOT)) + "\\b.*");
    }

    /** A notification's recipient_id is who receives it (empty: everyone); its user_id is who it is about. */
    private static boolean forMe(JsonObject n, String user) {
        return str(n, "recipient_id").isEmpty() || str(n, "recipient_id").equals(user);
    }

    private JsonObject video(JsonObject b) {
        JsonObject v = find(videos, str(b, "video_id"));
        if (v == null) {
            throw new Refused(404, "No such video");
        }
        return v;
    }

    private JsonObject ownVideo(Request r) {
        me(r);
        JsonObject v = video(r.body);
        if (!str(v, "user_id").equals(r.user)) {
            throw new Refused(403, "Only the owner can change this video");
        }
        return v;
    }

    private JsonObject videoItem(JsonObject v, String viewer) {
        String id = str(v, "id");
        JsonObject owner = find(users, str(v, "user_id"));
        JsonObject audio = find(audios, str(v, "audio_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("user_id", str(v, "user_id"));
        item.addProperty("title", str(v, "title"));
        item.addProperty("createdOn", str(v, "createdOn"));
        item.addProperty("video_url", file(str(v, "file")));
        item.addProperty("thumbnail_url", file(str(v, "thumbnail")));
        item.addProperty("username", owner == null ? "" : str(owner, "name"));
        item.addProperty("unique_name", owner == null ? "" : str(owner, "username"));
        item.addProperty("profile_pic", owner == null ? "" : str(owner, "image"));
        item.addProperty("current_user_liked", viewer != null && videoLikes.stream().anyMatch(l -> l[0].equals(viewer) && l[1].equals(id)));
        item.addProperty("current_user_following", isFollowing(viewer, str(v, "user_id")));
        item.addProperty("like_count", videoLikes.stream().filter(l -> l[1].equals(id)).count());
        item.addProperty("share_count", v.get("share_count").getAsLong());
        item.addProperty("comment_count", count(comments, c -> str(c, "video_id").equals(id)));
        item.addProperty("viewed_count", v.get("viewed_count").getAsLong());
        item.addProperty("audio_id", str(v, "audio_id"));
        item.addProperty("audio_title", audio == null ? str(v, "audio_title") : str(audio, "title"));
        item.addProperty("hidden", v.get("hidden").getAsInt());
        item.addProperty("can_download", v.get("can_download").getAsInt());
        return item;
    }

    private JsonArray videoList(Request r, Predicate<JsonObject> p) {
        JsonArray list = new JsonArray();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (p.test(videos.get(i))) {
                list.add(videoItem(videos.get(i), r.user));
            }
        }
        return list;
    }

    /** The GeneralVideoResponse shape: a page under "data" and the banners beside it. */
    private JsonObject videoPage(Request r, JsonObject b, Predicate<JsonObject> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : videoList(r, p)) {
            rows.add(e.getAsJsonObject());
        }
        JsonObject content = page(rows, b);
        content.addProperty("status", true);
        JsonObject answer = data(content);
        JsonArray list = new JsonArray();
        banners.forEach(list::add);
        answer.add("banners", list);
        return answer;
    }

    private JsonObject commentItem(JsonObject c, String viewer) {
        String id = str(c, "id");
        JsonObject u = find(users, str(c, "user_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("user_id", str(c, "user_id"));
        item.addProperty("username", u == null ? "" : str(u, "name"));
        item.addProperty("unique_name", u == null ? "" : str(u, "username"));
        item.addProperty("user_profile_pic", u == null ? "" : str(u, "image"));
        item.addProperty("comment", str(c, "comment"));
        item.addProperty("createdOn", str(c, "createdOn"));
        item.addProperty("parent_id", str(c, "parent_id"));
        item.addProperty("visibility", "public");
        item.add("tagged_users", c.has("tagged_users") ? c.get("tagged_users") : new JsonArray());
        item.addProperty("like_count", commentLikes.stream().filter(l -> l[1].equals(id)).count());
        item.addProperty("current_user_liked", viewer != null && commentLikes.stream().anyMatch(l -> l[0].equals(viewer) && l[1].equals(id)));
        item.addProperty("replies_count", count(comments, x -> str(x, "parent_id").equals(id)));
        return item;
    }

    private JsonObject shareLink(JsonObject b, String videoId) {
        String code = Long.toString(Math.abs(random.nextLong()), 36);
        JsonObject link = new JsonObject();
        link.addProperty("branch_url", base + "s/" + code);
        link.addProperty("identity", str(b, "identity"));
        link.addProperty("source", str(b, "source"));
        link.addProperty("type", b.has("type") ? b.get("type").getAsInt() : 0);
        link.addProperty("video_id", videoId);
        shortCodes.put(code, link);
        JsonObject data = new JsonObject();
        data.addProperty("url", videoId == null ? base + "s/" + code : base + "video/" + videoId);
        data.addProperty("branch_url", base + "s/" + code);
        return data;
    }

    private String file(String name) {
        return name.isEmpty() ? "" : base + "files/" + name;
    }

    /** Saves an uploaded part under a new name and returns the URL it is served at. */
    private String save(Request r, String part) throws IOException {
        byte[] content = r.files.get(part);
        if (content == null) {
            throw new Refused(400, "No file was sent");
        }
        String name = id() + "-" + r.fileNames.get(part).replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(name), content);
        return base + "files/" + name;
    }

    private JsonObject upload(Request r) throws IOException {
        JsonObject u = me(r);
        String videoUrl = save(r, "file");
        String thumbnail = "";
        for (String part : r.files.keySet()) {
            if (!part.equals("file")) {
                thumbnail = save(r, part);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", id());
        v.addProperty("user_id", str(u, "id"));
        v.addProperty("title", r.fields.getOrDefault("title", ""));
        v.addProperty("file", videoUrl.substring(videoUrl.lastIndexOf('/') + 1));
        v.addProperty("thumbnail", thumbnail.isEmpty() ? "" : thumbnail.substring(thumbnail.lastIndexOf('/') + 1));
        v.addProperty("audio_id", r.fields.getOrDefault("audio_id", ""));
        v.addProperty("audio_title", r.fields.getOrDefault("audio_title", ""));
        v.addProperty("hidden", "1".equals(r.fields.get("privacy")) ? 1 : 0);
        v.addProperty("can_download", 1);
        v.addProperty("share_count", 0);
        v.addProperty("viewed_count", 0);
        v.addProperty("createdOn", now());
        videos.add(v);
        JsonObject data = new JsonObject();
        data.addProperty("video_id", Integer.parseInt(str(v, "id")));
        data.addProperty("user_id", str(u, "id"));
        data.addProperty("title", str(v, "title"));
        data.addProperty("file_name", str(v, "file"));
        data.addProperty("file_extension", str(v, "file").replaceAll("^.*\\.", ""));
        String linked = r.fields.getOrDefault("linked_video_id", "");
        data.addProperty("linked_video_id", linked.matches("\\d+") ? Integer.parseInt(linked) : 0);
        data.addProperty("uploader_ip", r.fields.getOrDefault("uploader_ip", ""));
        data.addProperty("createdOn", str(v, "createdOn"));
        data.addProperty("updatedOn", str(v, "createdOn"));
        data.addProperty("url", thumbnail);
        JsonObject answer = data(data);
        answer.addProperty("message", "Video uploaded");
        return answer;
    }
}
