/*
 * Stand-in for the app's backend, which can't be had: in-memory, one process, answering every
 * endpoint the app's API interfaces declare (sign-in codes and tokens, users, statuses and their
 * permissions, halls, events with their main and reserve rosters, notifications, settings, avatar
 * bytes) with the rules the app expects. It starts with a few seeded users, a hall and events.
 * SMS and the Telegram bot are sign-in services and get a plain stand-in here: the code is printed,
 * and POST /auth/telegram/confirm confirms a nonce as the bot would.
 *
 * Run: StubServer <port>; it listens on the loopback address only.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final ZoneId MINSK = ZoneId.of("Europe/Minsk");
    static final DateTimeFormatter ISO_MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("dd.MM HH:mm");
    static final String JSON = "application/json; charset=utf-8";

    /** Permission ids and their descriptions, in the order the admin screens list them. */
    static final Map<String, String> PERMISSIONS = new LinkedHashMap<>();

    static {
        PERMISSIONS.put("EVENTS_CREATE", "Создание игр");
        PERMISSIONS.put("EVENTS_MANAGE", "Управление всеми играми");
        PERMISSIONS.put("STATUSES_CREATE", "Создание статусов");
        PERMISSIONS.put("STATUSES_EDIT", "Изменение статусов");
        PERMISSIONS.put("STATUSES_DELETE", "Удаление статусов");
        PERMISSIONS.put("STATUSES_ASSIGN", "Назначение статусов");
        PERMISSIONS.put("HALLS_CREATE", "Добавление залов");
        PERMISSIONS.put("HALLS_EDIT", "Изменение залов");
        PERMISSIONS.put("HALLS_DELETE", "Удаление залов");
        PERMISSIONS.put("SETTINGS_MANAGE", "Настройки сервера");
    }

    static final class User {
        long id;
        String phone;
        String displayName;
        String realName;
        Long telegramId;
        String telegramUsername;
        String statusId = "PLAYER";
        double rating;
        String level = "UNDEFINED";
        String levelName;
        boolean notifyTelegram;
        boolean notifyPush = true;
        long createdAt = System.currentTimeMillis();
        byte[] avatar;
        Long avatarVersion;
    }

    static final class Status {
        String id;
        String displayName;
        boolean system;
        List<String> permissions;
    }

    static final class Hall {
        long id;
        String name;
        int capacity;
    }

    /** One player of an event; the event's list keeps join order, which is the reserve queue. */
    static final class Entry {
        long userId;
        String roster;
        String attendance;

        Entry(long userId, String roster) {
            this.userId = userId;
            this.roster = roster;
        }
    }

    static final class Event {
        long id;
        String type;
        String title;
        String status = "OPEN";
        Long hallId;
        String address;
        LocalDateTime start;
        int durationMinutes;
        String description;
        double minSkill;
        double maxSkill;
        int minPlayers;
        int maxPlayers;
        double price;
        long organizerId;
        long creatorId;
        final List<Entry> entries = new ArrayList<>();

        Entry entry(long userId) {
            return entries.stream().filter(x -> x.userId == userId).findFirst().orElse(null);
        }

        long count(String roster) {
            return entries.stream().filter(x -> x.roster.equals(roster)).count();
        }
    }

    static final class Note {
        long id;
        transient long userId; // not part of the JSON
        String type;
        String title;
        String body;
        long createdAt;
        boolean read;
        Long eventId;
    }

    static final class Login {
        Instant expires;
        Long userId;
    }

    /** An answer with an HTTP status other than 2xx and a message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    record Reply(int status, String type, byte[] body) {
    }

    /** One request: method, path segments, query parameters, body and headers. */
    record Req(String method, String[] path, Map<String, String> query, byte[] body, HttpExchange exchange) {
        boolean is(String m, String pattern) {
            String[] parts = pattern.split("/");
            if (!method.equals(m) || parts.length != path.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*") && !parts[i].equals(path[i])) return false;
            }
            return true;
        }

        long id(int index) {
            try {
                return Long.parseLong(path[index]);
            } catch (NumberFormatException e) {
                throw new Fail(404, "Не найдено");
            }
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.isBlank()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Неверный запрос");
            }
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Status> statuses = new LinkedHashMap<>();
    private final Map<Long, Hall> halls = new LinkedHashMap<>();
    private final Map<Long, Event> events = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Login> logins = new HashMap<>();
    private final Map<Long, String> pushTokens = new HashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private long nextUserId = 1;
    private long nextHallId = 1;
    private long nextEventId = 1;
    private long nextNoteId = 1;
    private int nextStatusId = 1;

    /** Binds the loopback address at the given port (0 takes a free one) and seeds the data. */
    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        seed();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stub server at " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's server_url setting takes, e.g. http://127.0.0.1:8080/. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    /** The code last "sent by SMS" to this phone (digits or formatted), null once used. */
    public synchronized String lastCode(String phone) {
        return codes.get(digits(phone));
    }

    /** The device token the user registered with POST me/push-token, or null. */
    public synchronized String pushToken(long userId) {
        return pushTokens.get(userId);
    }

    // ---- transport

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Req req = new Req(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestBody().readAllBytes(), exchange);
            synchronized (this) {
                reply = route(req);
            }
        } catch (Fail e) {
            reply = error(e.status, e.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            reply = error(400, "Неверный запрос");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Ошибка сервера");
        }
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean empty = reply.body == null || reply.body.length == 0;
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!empty) out.write(reply.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private Reply json(Object body) {
        return new Reply(200, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        return new Reply(status, JSON, gson.toJson(Map.of("message", message)).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply noContent() {
        return new Reply(204, null, null);
    }

    // ---- routes

    private Reply route(Req r) {
        if (r.is("POST", "auth/code")) return requestCode(r.json());
        if (r.is("POST", "auth/verify")) return verifyCode(r.json());
        if (r.is("POST", "auth/telegram/start")) return startTelegram();
        if (r.is("POST", "auth/telegram/confirm")) return confirmTelegram(r.json());
        if (r.is("GET", "auth/telegram/*")) return checkTelegram(r.path[2]);
        if (r.is("GET", "users/*/avatar")) {
            User user = users.get(r.id(1));
            if (user == null || user.avatar == null) throw new Fail(404, "Нет аватара");
            return new Reply(200, "image/jpeg", user.avatar);
        }

        User me = signedIn(r);
        if (r.is("GET", "me")) return json(userJson(me));
        if (r.is("PUT", "me")) return updateProfile(me, r.json());
        if (r.is("POST", "me/avatar")) return uploadAvatar(me, r);
        if (r.is("PUT", "me/notify/*") || r.is("DELETE", "me/notify/*")) return notify(me, r.path[2], r.method.equals("PUT"));
        if (r.is("POST", "me/push-token")) {
            String token = str(r.json(), "token");
            if (token == null || token.isBlank()) throw new Fail(400, "Нет токена");
            pushTokens.put(me.id, token);
            return noContent();
        }
        if (r.is("GET", "me/stats")) return stats(me);

        if (r.is("GET", "users/search")) return searchUsers(me, r.query.get("q"));
        if (r.is("PUT", "users/*/status")) return assignStatus(me, r.id(1), r.json());
        if (r.is("GET", "users/organizers")) {
            require(me, "EVENTS_CREATE");
            return json(users.values().stream().filter(u -> has(u, "EVENTS_CREATE")).map(this::searchJson).toList());
        }

        if (r.is("GET", "permissions")) {
            List<Map<String, Object>> list = new ArrayList<>();
            PERMISSIONS.forEach((id, description) -> list.add(Map.of("id", id, "description", description)));
            return json(list);
        }
        if (r.is("GET", "statuses")) return json(statuses.values());
        if (r.is("POST", "statuses")) return createStatus(me, r.json());
        if (r.is("PUT", "statuses/*")) return updateStatus(me, r.path[1], r.json());
        if (r.is("DELETE", "statuses/*")) return deleteStatus(me, r.path[1]);

        if (r.is("GET", "settings")) {
            require(me, "SETTINGS_MANAGE");
            return json(settings);
        }
        if (r.is("PUT", "settings")) return saveSettings(me, r.json());

        if (r.is("GET", "halls")) return json(halls.values());
        if (r.is("POST", "halls")) return saveHall(me, null, r.json());
        if (r.is("PUT", "halls/*")) return saveHall(me, hall(r.id(1)), r.json());
        if (r.is("DELETE", "halls/*")) return deleteHall(me, hall(r.id(1)));

        if (r.is("GET", "events")) {
            LocalDateTime now = now();
            return json(events.values().stream().filter(e -> e.start.plusMinutes(e.durationMinutes).isAfter(now))
                    .sorted(Comparator.comparing((Event e) -> e.start)).map(e -> eventJson(e, me)).toList());
        }
        if (r.is("POST", "events")) return createEvent(me, r.json());
        if (r.path.length >= 2 && r.path[0].equals("events")) return eventRoute(r, me, event(r.id(1)));

        if (r.is("GET", "notifications")) {
            return json(notes.stream().filter(n -> n.userId == me.id)
                    .sorted(Comparator.comparingLong((Note n) -> n.createdAt).thenComparingLong(n -> n.id).reversed())
                    .toList());
        }
        if (r.is("GET", "notifications/unread-count")) {
            return json(Map.of("unreadCount", notes.stream().filter(n -> n.userId == me.id && !n.read).count()));
        }
        if (r.is("POST", "notifications/read-all")) {
            notes.stream().filter(n -> n.userId == me.id).forEach(n -> n.read = true);
            return noContent();
        }
        if (r.is("POST", "notifications/*/read")) {
            long id = r.id(1);
            Note note = notes.stream().filter(n -> n.id == id && n.userId == me.id).findFirst()
                    .orElseThrow(() -> new Fail(404, "Уведомление не найдено"));
            note.read = true;
            return noContent();
        }
        throw new Fail(404, "Не найдено");
    }

    private Reply eventRoute(Req r, User me, Event e) {
        if (r.is("GET", "events/*")) return json(eventJson(e, me));
        if (r.is("PUT", "events/*")) return updateEvent(me, e, r.json());
        if (r.is("PUT", "events/*/organizer")) return assignOrganizer(me, e, r.json());
        if (r.is("POST", "events/*/cancel")) return cancelEvent(me, e);
        if (r.is("POST", "events/*/join")) return join(me, e);
        if (r.is("DELETE", "events/*/join")) return leave(me, e);
        if (r.is("GET", "events/*/participants")) return participants(me, e);
        if (r.is("POST", "events/*/hall")) return attachHall(me, e, r.json());
        if (r.path.length >= 4 && r.path[2].equals("participants")) return playerAction(r, me, e);
        throw new Fail(404, "Не найдено");
    }

    // ---- sign-in

    private Reply requestCode(JsonObject body) {
        String phone = validPhone(str(body, "phone"));
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS to +" + phone + ": code " + code);
        return noContent();
    }

    private Reply verifyCode(JsonObject body) {
        String phone = digits(str(body, "phone"));
        String code = str(body, "code");
        if (code == null || !code.equals(codes.get(phone))) throw new Fail(400, "Неверный код");
        codes.remove(phone);
        User user = users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
        if (user == null) user = addUser(phone, "Игрок " + phone.substring(phone.length() - 4), "PLAYER");
        return json(token(user));
    }

    private Reply startTelegram() {
        String nonce = randomHex(16);
        Login login = new Login();
        login.expires = Instant.now().plusSeconds(300);
        logins.put(nonce, login);
        String bot = settings.getOrDefault("telegram_bot_url", "https://t.me/aceminsk_bot");
        return json(Map.of("nonce", nonce, "botUrl", bot + "?start=" + nonce, "expiresInSeconds", 300));
    }

    /** The bot stand-in: the user with this Telegram id (created if new) confirms the nonce. */
    private Reply confirmTelegram(JsonObject body) {
        Login login = logins.get(str(body, "nonce"));
        if (login == null) throw new Fail(404, "Вход не найден");
        if (login.expires.isBefore(Instant.now())) throw new Fail(410, "Ссылка для входа устарела");
        if (!body.has("telegramId") || body.get("telegramId").isJsonNull()) throw new Fail(400, "Нет telegramId");
        long telegramId = body.get("telegramId").getAsLong();
        String username = str(body, "username");
        User user = users.values().stream().filter(u -> Objects.equals(u.telegramId, telegramId)).findFirst().orElse(null);
        if (user == null) {
            user = addUser(null, username == null || username.isBlank() ? "Игрок Telegram" : username, "PLAYER");
            user.telegramId = telegramId;
            user.notifyTelegram = true;
        }
        if (username != null) user.telegramUsername = username;
        login.userId = user.id;
        return noContent();
    }

    private Reply checkTelegram(String nonce) {
        Login login = logins.get(nonce);
        if (login == null || login.expires.isBefore(Instant.now())) throw new Fail(410, "Ссылка для входа устарела");
        if (login.userId == null) return noContent();
        logins.remove(nonce);
        return json(token(users.get(login.userId)));
    }

    private Map<String, String> token(User user) {
        String token = randomHex(24);
        tokens.put(token, user.id);
        return Map.of("accessToken", token, "tokenType", "Bearer");
    }

    private User signedIn(Req r) {
        String header = r.exchange.getRequestHeaders().getFirst("Authorization");
        Long id = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7).trim()) : null;
        if (id == null) throw new Fail(401, "Требуется вход");
        return users.get(id);
    }

    // ---- users

    private Reply updateProfile(User me, JsonObject body) {
        String displayName = str(body, "displayName");
        if (displayName == null || displayName.isBlank()) throw new Fail(400, "Укажите имя");
        me.displayName = displayName.trim();
        String realName = str(body, "realName");
        me.realName = realName == null || realName.isBlank() ? null : realName.trim();
        return json(userJson(me));
    }

    private Reply uploadAvatar(User me, Req r) {
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("image/jpeg")) throw new Fail(415, "Нужна картинка JPEG");
        if (r.body.length == 0) throw new Fail(400, "Пустая картинка");
        me.avatar = r.body;
        me.avatarVersion = me.avatarVersion == null ? 1 : me.avatarVersion + 1;
        return json(userJson(me));
    }

    private Reply notify(User me, String key, boolean on) {
        switch (key) {
            case "push" -> me.notifyPush = on;
            case "telegram" -> {
                if (on && me.telegramId == null) throw new Fail(409, "Сначала привяжите Telegram");
                me.notifyTelegram = on;
            }
            default -> throw new Fail(404, "Не найдено");
        }
        return json(userJson(me));
    }

    private Reply stats(User me) {
        LocalDateTime now = now();
        long played = events.values().stream().filter(e -> !e.status.equals("CANCELLED") && !now.isBefore(e.start))
                .map(e -> e.entry(me.id))
                .filter(x -> x != null && x.roster.equals("MAIN") && !"NO_SHOW".equals(x.attendance)).count();
        long upcoming = events.values().stream()
                .filter(e -> !e.status.equals("CANCELLED") && now.isBefore(e.start) && e.entry(me.id) != null).count();
        return json(Map.of("gamesPlayed", played, "upcomingGames", upcoming));
    }

    private Reply searchUsers(User me, String q) {
        require(me, "STATUSES_ASSIGN");
        String text = q == null ? "" : q.trim().toLowerCase();
        if (text.length() < 2) throw new Fail(400, "Введите хотя бы два символа");
        String number = digits(text);
        return json(users.values().stream().filter(u -> contains(u.displayName, text) || contains(u.realName, text)
                || (!number.isEmpty() && u.phone != null && u.phone.contains(number))).map(this::searchJson).toList());
    }

    private Reply assignStatus(User me, long userId, JsonObject body) {
        require(me, "STATUSES_ASSIGN");
        User user = users.get(userId);
        if (user == null) throw new Fail(404, "Пользователь не найден");
        Status status = statuses.get(str(body, "statusId"));
        if (status == null) throw new Fail(404, "Статус не найден");
        user.statusId = status.id;
        note(user.id, "STATUS_CHANGED", "Статус изменён", "Ваш новый статус: " + status.displayName, null);
        return json(searchJson(user));
    }

    // ---- statuses and settings

    private Reply createStatus(User me, JsonObject body) {
        require(me, "STATUSES_CREATE");
        Status status = new Status();
        status.id = "S" + nextStatusId++;
        fillStatus(status, body);
        statuses.put(status.id, status);
        return json(status);
    }

    private Reply updateStatus(User me, String id, JsonObject body) {
        require(me, "STATUSES_EDIT");
        Status status = status(id);
        if (status.id.equals("ADMIN")) throw new Fail(403, "Статус администратора не меняется");
        fillStatus(status, body);
        return json(status);
    }

    private void fillStatus(Status status, JsonObject body) {
        String name = str(body, "displayName");
        if (name == null || name.isBlank()) throw new Fail(400, "Укажите название статуса");
        LinkedHashSet<String> permissions = new LinkedHashSet<>();
        if (body.has("permissions") && body.get("permissions").isJsonArray()) {
            for (JsonElement p : body.getAsJsonArray("permissions")) {
                if (!PERMISSIONS.containsKey(p.getAsString())) throw new Fail(400, "Неизвестное право: " + p.getAsString());
                permissions.add(p.getAsString());
            }
        }
        status.displayName = name.trim();
        status.permissions = new ArrayList<>(permissions);
    }

    private Reply deleteStatus(User me, String id) {
        require(me, "STATUSES_DELETE");
        Status status = status(id);
        if (status.system) throw new Fail(409, "Системный статус нельзя удалить");
        statuses.remove(id);
        users.values().stream().filter(u -> u.statusId.equals(id)).forEach(u -> u.statusId = "PLAYER");
        return noContent();
    }

    private Reply saveSettings(User me, JsonObject body) {
        require(me, "SETTINGS_MANAGE");
        Map<String, String> update = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> item : body.entrySet()) {
            update.put(item.getKey(), item.getValue().isJsonNull() ? "" : item.getValue().getAsString());
        }
        String freeze = update.get("freeze_hours");
        if (freeze != null && !freeze.trim().matches("\\d+")) throw new Fail(400, "freeze_hours: целое число часов");
        settings.putAll(update);
        return json(settings);
    }

    // ---- halls

    private Reply saveHall(User me, Hall hall, JsonObject body) {
        require(me, hall == null ? "HALLS_CREATE" : "HALLS_EDIT");
        String name = str(body, "name");
        int capacity = positive(str(body, "capacity"));
        if (name == null || name.isBlank() || capacity <= 0) throw new Fail(400, "Заполните все поля");
        if (hall == null) {
            hall = new Hall();
            hall.id = nextHallId++;
            halls.put(hall.id, hall);
        }
        hall.name = name.trim();
        hall.capacity = capacity;
        return json(hall);
    }

    private Reply deleteHall(User me, Hall hall) {
        require(me, "HALLS_DELETE");
        halls.remove(hall.id);
        for (Event e : events.values()) {
            if (Objects.equals(e.hallId, hall.id)) {
                e.hallId = null;
                e.address = hall.name;
            }
        }
        return noContent();
    }

    // ---- events

    private Reply createEvent(User me, JsonObject body) {
        require(me, "EVENTS_CREATE");
        Event e = new Event();
        e.creatorId = me.id;
        Long organizerId = fillEvent(e, body);
        e.id = nextEventId++;
        events.put(e.id, e);
        setOrganizer(e, organizerId != null ? organizerId : me.id, bool(body, "organizerPlays"), me);
        if (e.hallId == null) {
            note(me.id, "UNKNOWN_HALL", "Зал не указан", "Игра «" + e.title + "» (" + e.start.format(SHORT)
                    + ") проходит по адресу «" + e.address + "». Выберите зал.", e.id);
        }
        return json(eventJson(e, me));
    }

    private Reply updateEvent(User me, Event e, JsonObject body) {
        if (!curator(e, me)) throw new Fail(403, "Недостаточно прав");
        if (e.status.equals("CANCELLED")) throw new Fail(409, "Игра отменена");
        Long organizerId = fillEvent(e, body);
        setOrganizer(e, organizerId != null ? organizerId : e.organizerId, bool(body, "organizerPlays"), me);
        fillMain(e);
        for (Entry x : e.entries) note(x.userId, "EVENT_CHANGED", "Игра изменена", describe(e) + ": проверьте время и место", e.id);
        return json(eventJson(e, me));
    }

    /** Checks the request and copies it into the event; returns the organizer id it names, if any. */
    private Long fillEvent(Event e, JsonObject body) {
        String title = str(body, "title");
        if (title == null || title.isBlank()) throw new Fail(400, "Укажите название");
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(Objects.requireNonNull(str(body, "startTime")));
        } catch (NullPointerException | DateTimeParseException ex) {
            throw new Fail(400, "Укажите дату и время начала");
        }
        Long hallId = body.has("hallId") && !body.get("hallId").isJsonNull() ? body.get("hallId").getAsLong() : null;
        String address = str(body, "address");
        if (hallId == null && (address == null || address.isBlank())) throw new Fail(400, "Укажите зал или адрес");
        if (hallId != null) hall(hallId);
        int duration = integer(body, "durationMinutes");
        int min = integer(body, "minPlayers");
        int max = integer(body, "maxPlayers");
        if (duration <= 0) throw new Fail(400, "Укажите длительность");
        if (max <= 0) throw new Fail(400, "Укажите число игроков");
        if (min > max) throw new Fail(400, "Минимум игроков больше максимума");
        Long organizerId = body.has("organizerId") && !body.get("organizerId").isJsonNull() ? body.get("organizerId").getAsLong() : null;
        if (organizerId != null && !users.containsKey(organizerId)) throw new Fail(404, "Организатор не найден");
        e.type = str(body, "type");
        e.title = title.trim();
        e.hallId = hallId;
        e.address = hallId == null ? address.trim() : null;
        e.start = start;
        e.durationMinutes = duration;
        e.description = str(body, "description");
        e.minSkill = number(body, "minSkill");
        e.maxSkill = number(body, "maxSkill");
        e.minPlayers = min;
        e.maxPlayers = max;
        e.price = number(body, "price");
        return organizerId;
    }

    private Reply assignOrganizer(User me, Event e, JsonObject body) {
        if (!curator(e, me)) throw new Fail(403, "Недостаточно прав");
        long organizerId = body.has("organizerId") ? body.get("organizerId").getAsLong() : 0;
        if (!users.containsKey(organizerId)) throw new Fail(404, "Организатор не найден");
        setOrganizer(e, organizerId, bool(body, "organizerPlays"), me);
        return json(eventJson(e, me));
    }

    /** Makes the user the organizer (telling a new one, unless they did it themselves) and seats a new one in MAIN if they play. */
    private void setOrganizer(Event e, long organizerId, boolean plays, User actor) {
        boolean changed = e.organizerId != organizerId;
        e.organizerId = organizerId;
        if (changed && actor.id != organizerId) {
            note(organizerId, "ORGANIZER_ASSIGNED", "Вы организатор", describe(e) + ": вы назначены организатором", e.id);
        }
        if (!plays || !changed) return;
        Entry entry = e.entry(organizerId);
        if (entry == null) e.entries.add(new Entry(organizerId, "MAIN"));
        else entry.roster = "MAIN";
    }

    private Reply cancelEvent(User me, Event e) {
        if (!curator(e, me) && e.organizerId != me.id) throw new Fail(403, "Недостаточно прав");
        if (e.status.equals("CANCELLED")) throw new Fail(409, "Игра уже отменена");
        e.status = "CANCELLED";
        for (Entry x : e.entries) note(x.userId, "EVENT_CANCELLED", "Игра отменена", describe(e) + " отменена", e.id);
        return json(eventJson(e, me));
    }

    private Reply join(User me, Event e) {
        if (e.status.equals("CANCELLED")) throw new Fail(409, "Игра отменена");
        if (!now().isBefore(e.start)) throw new Fail(409, "Игра уже началась");
        if (e.entry(me.id) != null) throw new Fail(409, "Вы уже записаны");
        boolean main = e.count("MAIN") < e.maxPlayers;
        e.entries.add(new Entry(me.id, main ? "MAIN" : "RESERVE"));
        if (main) note(me.id, "ROSTER_MAIN", "Вы в основном составе", describe(e), e.id);
        else note(me.id, "ROSTER_RESERVE", "Вы в резерве", describe(e) + ": мест нет, вы в очереди", e.id);
        return json(eventJson(e, me));
    }

    private Reply leave(User me, Event e) {
        Entry entry = e.entry(me.id);
        if (entry == null) throw new Fail(409, "Вы не записаны");
        if (entry.roster.equals("MAIN") && frozen(e)) throw new Fail(409, "Состав зафиксирован");
        drop(e, entry);
        return json(eventJson(e, me));
    }

    private Reply participants(User me, Event e) {
        List<ParticipantJson> list = new ArrayList<>();
        for (String roster : List.of("MAIN", "RESERVE")) {
            for (Entry x : e.entries) {
                if (!x.roster.equals(roster)) continue;
                User u = users.get(x.userId);
                list.add(new ParticipantJson(u.id, u.displayName, u.realName, statuses.get(u.statusId).displayName,
                        x.roster, x.attendance, u.level, u.levelName, u.id == e.organizerId, u.id == me.id,
                        u.avatarVersion));
            }
        }
        return json(list);
    }

    private Reply playerAction(Req r, User me, Event e) {
        if (!curator(e, me) && e.organizerId != me.id) throw new Fail(403, "Недостаточно прав");
        Entry entry = e.entry(r.id(3));
        if (entry == null) throw new Fail(404, "Игрок не записан");
        User player = users.get(entry.userId);
        if (r.is("PUT", "events/*/participants/*/attendance")) {
            String attendance = str(r.json(), "attendance");
            if (!"ATTENDED".equals(attendance) && !"NO_SHOW".equals(attendance)) throw new Fail(400, "Неверная отметка");
            if (now().isBefore(e.start)) throw new Fail(409, "Игра ещё не началась");
            if (!entry.roster.equals("MAIN")) throw new Fail(409, "Игрок не в основном составе");
            entry.attendance = attendance;
        } else if (r.is("PUT", "events/*/participants/*/level")) {
            String level = r.query.get("level");
            if (level == null || !level.matches("[1-5]\\.[05]|6\\.0")) throw new Fail(400, "Неверный уровень");
            player.level = level;
            player.levelName = level;
            note(player.id, "LEVEL_SET", "Уровень установлен", "Ваш уровень: " + level + " (" + describe(e) + ")", e.id);
        } else if (r.is("POST", "events/*/participants/*/promote")) {
            if (!entry.roster.equals("RESERVE")) throw new Fail(409, "Игрок не в резерве");
            if (e.count("MAIN") >= e.maxPlayers) throw new Fail(409, "Основной состав заполнен");
            promote(e, entry);
        } else if (r.is("POST", "events/*/participants/*/wait")) {
            if (!entry.roster.equals("RESERVE")) throw new Fail(409, "Игрок не в резерве");
            e.entries.remove(entry);
            e.entries.add(entry);
        } else if (r.is("DELETE", "events/*/participants/*")) {
            drop(e, entry);
            note(player.id, "REMOVED_FROM_EVENT", "Вы исключены из состава", describe(e), e.id);
        } else {
            throw new Fail(404, "Не найдено");
        }
        return noContent();
    }

    private Reply attachHall(User me, Event e, JsonObject body) {
        if (!curator(e, me) && !has(me, "HALLS_EDIT")) throw new Fail(403, "Недостаточно прав");
        Hall hall = hall(body.has("hallId") ? body.get("hallId").getAsLong() : 0);
        e.hallId = hall.id;
        e.address = null;
        notes.stream().filter(n -> "UNKNOWN_HALL".equals(n.type) && Objects.equals(n.eventId, e.id)).forEach(n -> n.read = true);
        return json(eventJson(e, me));
    }

    /** Takes the entry out; a MAIN seat freed before the freeze goes to the first reserve player. */
    private void drop(Event e, Entry entry) {
        e.entries.remove(entry);
        if (entry.roster.equals("MAIN") && !frozen(e)) fillMain(e);
    }

    private void fillMain(Event e) {
        while (e.count("MAIN") < e.maxPlayers) {
            Entry first = e.entries.stream().filter(x -> x.roster.equals("RESERVE")).findFirst().orElse(null);
            if (first == null) return;
            promote(e, first);
        }
    }

    private void promote(Event e, Entry entry) {
        entry.roster = "MAIN";
        note(entry.userId, "ROSTER_MAIN", "Вы в основном составе", describe(e) + ": место освободилось", e.id);
    }

    private boolean frozen(Event e) {
        return !now().isBefore(e.start.minusHours(freezeHours()));
    }

    private boolean curator(Event e, User user) {
        return e.creatorId == user.id || has(user, "EVENTS_MANAGE");
    }

    // ---- JSON shapes (Gson writes records and the Hall and Status classes by their field names)

    record UserJson(long id, String displayName, String realName, String phone, Long telegramId,
                    String telegramUsername, String statusId, String statusName, double rating, String level,
                    String levelName, boolean notifyTelegram, boolean notifyPush, List<String> permissions,
                    long createdAt, Long avatarVersion) {
    }

    record UserSearchJson(long id, String displayName, String realName, String phone, String statusId,
                          String statusName, Long avatarVersion) {
    }

    record ParticipantJson(long userId, String displayName, String realName, String statusName, String roster,
                           String attendance, String level, String levelName, boolean organizer, boolean me,
                           Long avatarVersion) {
    }

    record EventJson(long id, String type, String title, String status, Long hallId, String place, String startTime,
                     int durationMinutes, String description, double minSkill, double maxSkill, int minPlayers,
                     int maxPlayers, double price, long mainCount, long reserveCount, long organizerId,
                     String organizerName, Long organizerAvatarVersion, String organizerStatus,
                     String organizerStatusName, String myRoster, boolean curator, boolean organizer,
                     boolean canCancel, boolean canManagePlayers, boolean canRemoveOrganizers, boolean started,
                     boolean rosterFrozen) {
    }

    private UserJson userJson(User u) {
        Status status = statuses.get(u.statusId);
        return new UserJson(u.id, u.displayName, u.realName, phone(u), u.telegramId, u.telegramUsername, status.id,
                status.displayName, u.rating, u.level, u.levelName, u.notifyTelegram, u.notifyPush,
                status.permissions, u.createdAt, u.avatarVersion);
    }

    private UserSearchJson searchJson(User u) {
        return new UserSearchJson(u.id, u.displayName, u.realName, phone(u), u.statusId,
                statuses.get(u.statusId).displayName, u.avatarVersion);
    }

    private static String phone(User u) {
        return u.phone == null ? null : "+" + u.phone;
    }

    /** The event as this viewer sees it: their roster and what they may do with it. */
    private EventJson eventJson(Event e, User viewer) {
        User organizer = users.get(e.organizerId);
        Status organizerStatus = statuses.get(organizer.statusId);
        Entry mine = e.entry(viewer.id);
        boolean curator = curator(e, viewer);
        boolean isOrganizer = e.organizerId == viewer.id;
        return new EventJson(e.id, e.type, e.title, e.status, e.hallId,
                e.hallId != null ? halls.get(e.hallId).name : e.address, e.start.format(ISO_MINUTES),
                e.durationMinutes, e.description, e.minSkill, e.maxSkill, e.minPlayers, e.maxPlayers, e.price,
                e.count("MAIN"), e.count("RESERVE"), e.organizerId, organizer.displayName, organizer.avatarVersion,
                organizerStatus.id, organizerStatus.displayName, mine == null ? null : mine.roster, curator,
                isOrganizer, curator || isOrganizer, curator || isOrganizer, curator && !isOrganizer,
                !now().isBefore(e.start), frozen(e));
    }

    // ---- helpers

    private boolean has(User user, String permission) {
        return statuses.get(user.statusId).permissions.contains(permission);
    }

    private void require(User user, String permission) {
        if (!has(user, permission)) throw new Fail(403, "Недостаточно прав");
    }

    private Status status(String id) {
        Status status = statuses.get(id);
        if (status == null) throw new Fail(404, "Статус не найден");
        return status;
    }

    private Hall hall(long id) {
        Hall hall = halls.get(id);
        if (hall == null) throw new Fail(404, "Зал не найден");
        return hall;
    }

    private Event event(long id) {
        Event event = events.get(id);
        if (event == null) throw new Fail(404, "Игра не найдена");
        return event;
    }

    private void note(long userId, String type, String title, String body, Long eventId) {
        Note n = new Note();
        n.id = nextNoteId++;
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.body = body;
        n.createdAt = System.currentTimeMillis();
        n.eventId = eventId;
        notes.add(n);
    }

    private static String describe(Event e) {
        return "«" + e.title + "», " + e.start.format(SHORT);
    }

    private int freezeHours() {
        String value = settings.getOrDefault("freeze_hours", "0").trim();
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static LocalDateTime now() {
        return LocalDateTime.now(MINSK);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** The phone's digits if it is a Belarusian (375, 12 digits) or Russian (7, 11 digits) number. */
    private static String validPhone(String phone) {
        String d = digits(phone);
        if ((d.length() == 12 && d.startsWith("375")) || (d.length() == 11 && d.startsWith("7"))) return d;
        throw new Fail(400, "Неверный номер телефона");
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part);
    }

    private static int positive(String text) {
        String t = text == null ? "" : text.trim();
        return t.matches("\\d{1,9}") ? Integer.parseInt(t) : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder text = new StringBuilder();
        for (byte b : buffer) text.append(String.format("%02x", b));
        return text.toString();
    }

    // ---- seed

    private User addUser(String phone, String displayName, String statusId) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.displayName = displayName;
        user.statusId = statusId;
        users.put(user.id, user);
        return user;
    }

    private void addStatus(String id, String displayName, List<String> permissions) {
        Status status = new Status();
        status.id = id;
        status.displayName = displayName;
        status.system = true;
        status.permissions = new ArrayList<>(permissions);
        statuses.put(id, status);
    }

    private Event addEvent(String title, long hallId, String address, LocalDateTime start, int maxPlayers,
                           double price, long organizerId) {
        Event e = new Event();
        e.id = nextEventId++;
        e.type = "GAME";
        e.title = title;
        e.hallId = hallId == 0 ? null : hallId;
        e.address = address;
        e.start = start;
        e.durationMinutes = 120;
        e.minSkill = 1.0;
        e.maxSkill = 6.0;
        e.minPlayers = Math.min(4, maxPlayers);
        e.maxPlayers = maxPlayers;
        e.price = price;
        e.organizerId = organizerId;
        e.creatorId = organizerId;
        events.put(e.id, e);
        return e;
    }

    private void seed() {
        settings.put("freeze_hours", "2");
        settings.put("telegram_bot_url", "https://t.me/aceminsk_bot");
        addStatus("ADMIN", "Администратор", List.copyOf(PERMISSIONS.keySet()));
        addStatus("ORGANIZER", "Организатор", List.of("EVENTS_CREATE"));
        addStatus("PLAYER", "Игрок", List.of());

        User admin = addUser("375291111111", "Админ", "ADMIN");
        admin.telegramId = 100001L;
        admin.telegramUsername = "aceminsk_admin";
        admin.notifyTelegram = true;
        User player = addUser("375292222222", "Игрок", "PLAYER");
        User organizer = addUser("375293333333", "Организатор", "ORGANIZER");

        Hall hall = new Hall();
        hall.id = nextHallId++;
        hall.name = "Зал Олимп";
        hall.capacity = 12;
        halls.put(hall.id, hall);

        LocalDate tomorrow = LocalDate.now(MINSK).plusDays(1);
        Event evening = addEvent("Вечерняя игра", hall.id, null, tomorrow.atTime(LocalTime.of(19, 0)), 12, 15, admin.id);
        evening.description = "Игра для всех уровней";
        evening.entries.add(new Entry(admin.id, "MAIN"));
        Event small = addEvent("Малая игра", hall.id, null, tomorrow.atTime(LocalTime.of(21, 0)), 1, 10, organizer.id);
        small.entries.add(new Entry(organizer.id, "MAIN"));
        Event running = addEvent("Идёт сейчас", 0, "ул. Спортивная, 1",
                now().truncatedTo(ChronoUnit.MINUTES).minusMinutes(30), 12, 15, admin.id);
        running.entries.add(new Entry(player.id, "MAIN"));

        note(admin.id, "STATUS_CHANGED", "Статус изменён", "Ваш новый статус: Администратор", null);
        notes.get(notes.size() - 1).read = true;
        notes.get(notes.size() - 1).createdAt -= 24 * 60 * 60 * 1000L;
        note(admin.id, "ROSTER_MAIN", "Вы в основном составе", describe(evening), evening.id);
        note(player.id, "ROSTER_MAIN", "Вы в основном составе", describe(running), running.id);
    }
}
