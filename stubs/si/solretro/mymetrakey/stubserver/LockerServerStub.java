/*
 * Stands in for the locker system's server, which commands the locker hardware and can't be had
 * here. A plain HTTP server on 127.0.0.1 that keeps users, their e-mail confirmation, the lockers
 * and their door and service states in memory and answers the endpoints of
 * repository.LockerRepository with JSON computed from the requests. It sends no e-mail: a
 * confirmation link is printed and kept in LockerServerStub.mail.
 */
package si.solretro.mymetrakey.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Usage: {@code LockerServerStub <port, 0 = any free one> [service staff e-mail ...]}
 */
public final class LockerServerStub {
    /** A request as it arrived. */
    public static final class Seen {
        public final String method, path, query;
        public final Headers headers;

        Seen(String method, String path, String query, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
        }
    }

    private static final class User {
        final int id;
        String email, fcmToken;
        boolean confirmed;
        final Set<String> devices = new HashSet<>();

        User(int id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    private static final class Place {
        final int id;
        final String description;
        final double longitude, latitude;

        Place(int id, String description, double longitude, double latitude) {
            this.id = id;
            this.description = description;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    private static final class Box {
        final int id, size;
        final Place place;
        User user;
        long from, to;
        String door = "2", service = "";

        Box(int id, Place place, int size) {
            this.id = id;
            this.place = place;
            this.size = size;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String[] SIZES = {"Small", "Large"};
    private static final String[] SERVICE_STATES = {"", "To clean", "In cleaning", "Cleaned"};
    private static final Pattern LOCKER_ACTION = Pattern.compile("/api/lockers/(\\d+)/(unlock|release|clean)");

    /** Every request received, oldest first. */
    public final List<Seen> requests = new CopyOnWriteArrayList<>();
    /** The last confirmation link (the continueUrl) sent to each e-mail address. */
    public final Map<String, String> mail = new ConcurrentHashMap<>();
    /** E-mail addresses of service staff. */
    public final Set<String> staff = ConcurrentHashMap.newKeySet();
    /** Lifetime in seconds of the tokens issued from now on. */
    public volatile long tokenSeconds = 3600;

    private final Gson gson = new Gson();
    /** One signing key for every instance in this process: systems that share one sign-in accept each other's tokens. */
    private static final byte[] key = new byte[32];

    static {
        new SecureRandom().nextBytes(key);
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> codes = new HashMap<>();
    private final List<Place> places = new ArrayList<>();
    private final List<Box> boxes = new ArrayList<>();
    private final HttpServer server;
    private int lastUserId, lastTokenId;

    public LockerServerStub(int port) throws IOException {
        places.add(new Place(1, "Main entrance", 14.5058, 46.0569));
        places.add(new Place(2, "Car park", 14.5101, 46.0502));
        for (Place place : places) {
            for (int i = 0; i < 4; i++) {
                boxes.add(new Box(boxes.size() + 1, place, i % 2 + 1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LockerServerStub stub = new LockerServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        stub.staff.addAll(Arrays.asList(args).subList(Math.min(1, args.length), args.length));
        System.out.println("Locker system stand-in: http://127.0.0.1:" + stub.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(new Seen(method, path, query, exchange.getRequestHeaders()));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        Object reply;
        try {
            reply = answer(exchange, method, path, fields(query), body);
        } catch (Fail fail) {
            code = fail.code;
            reply = result(code, null, fail.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            reply = result(code, null, "Bad request: " + e);
        }
        if (reply instanceof Map && ((Map<?, ?>) reply).containsKey("error")) {
            code = 400;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(HttpExchange exchange, String method, String path, Map<String, List<String>> query, String body) {
        // The link of the confirmation e-mail, which a browser may open as well
        if (path.equals("/api/users/confirm")) {
            User user = codes.remove(first(query, "code"));
            if (user == null) throw new Fail(400, "Invalid confirmation link");
            user.confirmed = true;
            return result(200, null);
        }
        if (!"2".equals(first(query, "api-version"))) throw new Fail(400, "Unsupported api-version");
        String route = method + " " + path;
        switch (route) {
            case "POST /oauth2/token": {
                User user = users.get(header(exchange, "Email"));
                if (!"password".equals(first(fields(body), "grant_type")) || user == null
                        || !user.devices.contains(header(exchange, "DeviceToken"))) {
                    return map("error", "invalid_grant");
                }
                long exp = Instant.now().getEpochSecond() + tokenSeconds;
                String unsigned = base64(map("alg", "HS256", "typ", "JWT")) + "."
                        + base64(map("sub", String.valueOf(user.id), "exp", exp, "jti", ++lastTokenId));
                return map("access_token", unsigned + "." + sign(unsigned), "token_type", "Bearer", "expires_in", tokenSeconds);
            }
            case "POST /api/users": {
                JsonObject request = gson.fromJson(body, JsonObject.class);
                String email = text(request, "Email");
                if (!email.contains("@")) throw new Fail(400, "E-mail is invalid");
                User user = users.get(email);
                if (user != null) {
                    user.devices.add(text(request, "DeviceToken"));
                    throw new Fail(409, "User already exists");
                }
                user = new User(++lastUserId, email);
                user.devices.add(text(request, "DeviceToken"));
                users.put(email, user);
                return result(200, map("Key", "Lockers at " + header(exchange, "Host")));
            }
            case "GET /api/system":
                return result(200, map("ApiInfo", map("Version", "2.1")));
        }
        User user = bearer(exchange);
        switch (route) {
            case "POST /api/users/me/confirmation": {
                if (user.confirmed) throw new Fail(400, "User already confirmed");
                String code = UUID.randomUUID().toString(), host = "http://" + header(exchange, "Host");
                codes.put(code, user);
                mail.put(user.email, host + "/api/users/confirm?code=" + code);
                System.out.println("Confirmation e-mail to " + user.email + ": " + host + "/__/auth/action?mode=verifyEmail&continueUrl="
                        + URLEncoder.encode(mail.get(user.email), StandardCharsets.UTF_8));
                return result(200, null);
            }
            case "GET /api/users/me/confirmation":
                if (!user.confirmed) throw new Fail(403, "E-mail is not confirmed");
                return result(200, null);
            case "PUT /api/users/me/email": {
                JsonObject request = gson.fromJson(body, JsonObject.class);
                String email = text(request, "Email");
                if (!email.contains("@")) throw new Fail(400, "E-mail is invalid");
                if (users.containsKey(email) && users.get(email) != user) throw new Fail(409, "E-mail is in use");
                users.remove(user.email);
                user.email = email;
                user.confirmed = false;
                user.devices.add(text(request, "DeviceToken"));
                users.put(email, user);
                return result(200, null);
            }
            case "DELETE /api/users/me":
                for (Box box : boxes) {
                    if (box.user == user) box.user = null;
                }
                users.remove(user.email);
                codes.values().removeIf(owner -> owner == user);
                return result(200, null);
            case "GET /api/users/me": {
                if (!user.confirmed) throw new Fail(403, "E-mail is not confirmed");
                List<String> permissions = new ArrayList<>(List.of("mymetrakeygetlockers", "mymetrakeyservicelockers"));
                if (staff.contains(user.email)) permissions.add("mymetrakeyservicepersonnel");
                List<Object> lockers = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (Box box : boxes) {
                    if (box.user != user) continue;
                    long minutesLeft = Math.max(0, (box.to - now) / 60000);
                    lockers.add(map("LockerId", box.id, "LocationId", box.place.id, "LocationDescription", box.place.description,
                            "From", Instant.ofEpochMilli(box.from).toString(), "To", Instant.ofEpochMilli(box.to).toString(),
                            "State", box.door, "ServiceState", box.service, "TimeToExpire", minutesLeft,
                            "Expired", box.to < now ? "Expired" : minutesLeft < 120 ? "Soon to expire" : "Valid",
                            "ReleaseAllowed", true));
                }
                return result(200, map("Permissions", permissions, "Lockers", lockers));
            }
            case "PUT /api/users/me/fcm-token":
                user.fcmToken = first(fields(body), "Token");
                return result(200, null);
            case "GET /api/locations": {
                List<Place> found = new ArrayList<>(places);
                String longitude = first(query, "longitude"), latitude = first(query, "latitude");
                if (longitude != null && latitude != null) {
                    double x = Double.parseDouble(longitude), y = Double.parseDouble(latitude);
                    found.sort(Comparator.comparingDouble(place -> Math.hypot(place.longitude - x, place.latitude - y)));
                }
                List<Object> items = new ArrayList<>();
                for (Place place : found) {
                    List<Object> free = sizes(place, true);
                    if (!free.isEmpty()) items.add(location(place, free));
                }
                return items(items);
            }
            case "POST /api/lockers": {
                JsonObject request = gson.fromJson(body, JsonObject.class);
                int placeId = request.get("LocationId").getAsInt(), size = request.get("SlotId").getAsInt();
                for (Box box : boxes) {
                    if (box.user == null && box.place.id == placeId && box.size == size) {
                        box.user = user;
                        box.from = System.currentTimeMillis();
                        box.to = box.from + 24 * 3600 * 1000L;
                        return result(200, null);
                    }
                }
                throw new Fail(409, "No free locker");
            }
            case "GET /api/service/locations": {
                staffOnly(user);
                List<Object> items = new ArrayList<>();
                for (Place place : places) items.add(location(place, sizes(place, false)));
                return items(items);
            }
            case "GET /api/service/lockers": {
                staffOnly(user);
                List<Object> items = new ArrayList<>();
                for (Box box : boxes) {
                    if (box.service.isEmpty()) continue;
                    items.add(map("LockerId", box.id, "LocationId", box.place.id, "State", box.service,
                            "StateDescription", SERVICE_STATES[Integer.parseInt(box.service)], "LocationDescription", box.place.description));
                }
                return items(items);
            }
            case "POST /api/service/lockers/open": {
                staffOnly(user);
                List<String> ids = query.getOrDefault("lockerId", List.of());
                for (String id : ids) {
                    Box box = box(Integer.parseInt(id), Integer.parseInt(first(query, "locationId")));
                    box.door = "0";
                    // Opening starts the cleaning, opening again finishes it
                    if (box.service.equals("1") || box.service.equals("2")) box.service = String.valueOf(Integer.parseInt(box.service) + 1);
                }
                return result(200, null);
            }
        }
        Matcher action = LOCKER_ACTION.matcher(path);
        if (!method.equals("POST") || !action.matches()) throw new Fail(404, "No such endpoint");
        Box box = box(Integer.parseInt(action.group(1)), Integer.parseInt(first(query, "locationId")));
        if (box.user != user) throw new Fail(404, "Locker not found");
        switch (action.group(2)) {
            case "unlock":
                box.door = "0";
                break;
            case "release":
                box.door = "0";
                box.user = null;
                break;
            default:
                box.service = "1";
        }
        return result(200, null);
    }

    private User bearer(HttpExchange exchange) {
        String authorization = header(exchange, "Authorization");
        String[] parts = authorization == null || !authorization.startsWith("Bearer ") ? new String[0] : authorization.substring(7).split("\\.");
        if (parts.length == 3 && sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            JsonObject claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
            for (User user : users.values()) {
                if (String.valueOf(user.id).equals(claims.get("sub").getAsString())
                        && claims.get("exp").getAsLong() > Instant.now().getEpochSecond()) return user;
            }
        }
        throw new Fail(401, "Not signed in");
    }

    private void staffOnly(User user) {
        if (!staff.contains(user.email)) throw new Fail(403, "Service staff only");
    }

    private Box box(int id, int placeId) {
        for (Box box : boxes) {
            if (box.id == id && box.place.id == placeId) return box;
        }
        throw new Fail(404, "Locker not found");
    }

    private List<Object> sizes(Place place, boolean freeOnly) {
        Map<Integer, Object> sizes = new LinkedHashMap<>();
        for (Box box : boxes) {
            if (box.place == place && (!freeOnly || box.user == null)) sizes.put(box.size, map("SlotId", box.size, "Description", SIZES[box.size - 1]));
        }
        return new ArrayList<>(sizes.values());
    }

    private static Map<String, Object> location(Place place, List<Object> sizes) {
        return map("LocationId", place.id, "LocationDescription", place.description, "Slots", sizes);
    }

    private static Map<String, Object> result(int code, Object data, String... errors) {
        return map("IsSuccess", code < 300, "Code", code, "Errors", List.of(errors), "Data", data);
    }

    private static Map<String, Object> items(List<Object> items) {
        return map("IsSuccess", true, "Items", items, "Errors", List.of());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) throw new Fail(400, name + " is missing");
        return value.getAsString();
    }

    private static String first(Map<String, List<String>> fields, String name) {
        List<String> values = fields.get(name);
        return values == null ? null : values.get(0);
    }

    /** Parses a query string or a form body. */
    private static Map<String, List<String>> fields(String encoded) {
        Map<String, List<String>> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            fields.computeIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), name -> new ArrayList<>())
                    .add(nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private String base64(Object json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String unsigned) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
