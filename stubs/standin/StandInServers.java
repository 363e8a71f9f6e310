// Stands in for the app's outside servers, on 127.0.0.1 in this process: the weather service
// (/data/2.5/forecast), the SMS gateway (/api/sendhttp.php), the app backend (/api/hfn/*), the
// market rates service (/cropPricing/*, answered from market_rates.json) and an SMTP mail server;
// it also loads the shop's catalogue (production.json) into the Firestore stand-in.
package standin;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StandInServers {

    /** One mail as the SMTP stand-in received it. */
    public static class Mail {
        public final String from;
        public final List<String> to;
        public final String data;

        Mail(String from, List<String> to, String data) {
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, List<String>> SMS = new LinkedHashMap<>();
    private static final List<Map<String, String>> NOTICES = new ArrayList<>();
    private static final List<Mail> MAILS = new ArrayList<>();
    private static final Map<String, Integer> COINS = new HashMap<>();
    private static JsonObject marketRates;
    private static boolean started;
    private static IOException startFailure;

    /**
     * Starts every server once and sets the system properties the app reads for their addresses.
     * The servers run on daemon threads (their threads are made from a daemon thread).
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startAll();
                } catch (IOException e) {
                    startFailure = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (startFailure != null) {
            throw new IllegalStateException("stand-in servers did not start", startFailure);
        }
        started = true;
    }

    /** The text of the last SMS sent to this number (as sent, or ending with it), or null. */
    public static String lastSms(String mobile) {
        synchronized (SMS) {
            List<String> messages = SMS.get(mobile);
            if (messages == null) {
                for (Map.Entry<String, List<String>> e : SMS.entrySet()) {
                    if (e.getKey().endsWith(mobile) || mobile.endsWith(e.getKey())) {
                        messages = e.getValue();
                    }
                }
            }
            return messages == null ? null : messages.get(messages.size() - 1);
        }
    }

    /** The notices received by one backend endpoint (e.g. "notifyUserOnCommentedCF"), each its parameters. */
    public static List<Map<String, String>> notices(String endpoint) {
        List<Map<String, String>> result = new ArrayList<>();
        synchronized (NOTICES) {
            for (Map<String, String> notice : NOTICES) {
                if (endpoint.equals(notice.get("endpoint"))) {
                    result.add(notice);
                }
            }
        }
        return result;
    }

    /** Every mail the SMTP stand-in has received, oldest first. */
    public static List<Mail> mails() {
        synchronized (MAILS) {
            return new ArrayList<>(MAILS);
        }
    }

    private static void startAll() throws IOException {
        marketRates = readJson("market_rates.json");
        // The shop's catalogue, which the seller keeps on the server: each entry one Production document.
        for (Map.Entry<String, JsonElement> product : readJson("production.json").entrySet()) {
            FirebaseFirestore.getInstance().collection("Production").document(product.getKey())
                    .set(GSON.fromJson(product.getValue(), Map.class));
        }
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "standin-http");
                thread.setDaemon(true);
                return thread;
            }
        });
        System.setProperty("hfn.weather.url", serve(executor, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                weather(exchange);
            }
        }));
        System.setProperty("hfn.sms.url", serve(executor, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                sms(exchange);
            }
        }));
        System.setProperty("hfn.backend.url", serve(executor, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend(exchange);
            }
        }));
        System.setProperty("hfn.pricing.url", serve(executor, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                pricing(exchange);
            }
        }));
        final ServerSocket smtp = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = smtp.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                smtpSession(socket);
                            }
                        }, "standin-smtp-session").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "standin-smtp").start();
        System.setProperty("hfn.smtp.host", "127.0.0.1");
        System.setProperty("hfn.smtp.port", String.valueOf(smtp.getLocalPort()));
    }

    private static JsonObject readJson(String name) throws IOException {
        try (java.io.InputStream in = StandInServers.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException(name + " is not on the class path");
            }
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private static String serve(ExecutorService executor, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.setExecutor(executor);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ----- weather: GET /data/2.5/forecast?q=<city>

    private static final Object[][] CONDITIONS = {
            {800, "Clear", "clear sky"}, {801, "Clouds", "few clouds"}, {802, "Clouds", "scattered clouds"},
            {804, "Clouds", "overcast clouds"}, {500, "Rain", "light rain"}, {501, "Rain", "moderate rain"},
            {211, "Thunderstorm", "thunderstorm"}, {721, "Haze", "haze"}};

    /**
     * No API key is asked for or checked here, while the real forecast service refuses a request
     * without a valid appid with a 401 reply.
     */
    private static void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String city = query.get("q") == null ? "" : query.get("q").trim();
        if (!exchange.getRequestURI().getPath().equals("/data/2.5/forecast")) {
            reply(exchange, 404, "{\"cod\":\"404\",\"message\":\"Internal error\"}");
            return;
        }
        // Any non-empty city name gets a full forecast, even an invented one. The real forecast
        // service answers 404 "city not found" for names it does not know, so that failure path in
        // the app is reached here only by an empty or missing q.
        if (city.isEmpty()) {
            reply(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        // Every value comes from the city name and the slot's date and hour, so the same city
        // gets the same forecast all day long. Slots are 3-hourly, UTC, from the next one on.
        long seed = city.toLowerCase(Locale.ROOT).hashCode();
        double base = 18 + Math.floorMod(seed, 14);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
        ZonedDateTime slot = now.plusHours(3 - now.getHour() % 3);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 40; i++, slot = slot.plusHours(3)) {
            LocalDate day = slot.toLocalDate();
            Random dayRandom = new Random(seed * 31 + day.toEpochDay());
            Random slotRandom = new Random(seed * 31 + slot.toEpochSecond() / 3600);
            int sky = dayRandom.nextInt(CONDITIONS.length);
            int kind = slotRandom.nextInt(4) == 0 ? (sky + 1) % CONDITIONS.length : sky;
            int id = (Integer) CONDITIONS[kind][0];
            boolean wet = id < 600;
            // Warmest at 09:00 UTC (afternoon in India), coolest at night; rain cools it down.
            double temp = base + dayRandom.nextInt(7) - 3 + 6 * Math.sin((slot.getHour() - 3) * Math.PI / 12)
                    + slotRandom.nextDouble() - 0.5 - (wet ? 3 : 0);
            Map<String, Object> main = new LinkedHashMap<>();
            main.put("temp", round(temp));
            main.put("temp_min", round(temp - slotRandom.nextDouble() * 1.5));
            main.put("temp_max", round(temp + slotRandom.nextDouble() * 1.5));
            main.put("humidity", 40 + slotRandom.nextInt(30) + (wet ? 25 : 0));
            Map<String, Object> condition = new LinkedHashMap<>();
            condition.put("id", id);
            condition.put("main", CONDITIONS[kind][1]);
            condition.put("description", CONDITIONS[kind][2]);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dt", slot.toEpochSecond());
            entry.put("main", main);
            entry.put("weather", Collections.singletonList(condition));
            if (wet) {
                double amount = id == 500 ? 0.1 + slotRandom.nextDouble() * 2.4 : 2.5 + slotRandom.nextDouble() * 6;
                entry.put("rain", Collections.singletonMap("3h", round(amount)));
            }
            entry.put("dt_txt", slot.format(format));
            list.add(entry);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("cod", "200");
        response.put("message", 0);
        response.put("cnt", list.size());
        response.put("list", list);
        response.put("city", Collections.singletonMap("name", city));
        reply(exchange, 200, GSON.toJson(response));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ----- SMS gateway: GET /api/sendhttp.php?mobiles=<n[,n]>&message=<text>[&response=json]

    private static void sms(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!exchange.getRequestURI().getPath().equals("/api/sendhttp.php")) {
            reply(exchange, 404, "{\"message\":\"Not found\",\"type\":\"error\"}");
            return;
        }
        String mobiles = query.get("mobiles");
        String message = query.get("message");
        String error = mobiles == null || mobiles.trim().isEmpty() ? "Mobile missing"
                : message == null || message.isEmpty() ? "Message missing" : null;
        if (error != null) {
            reply(exchange, 200, "{\"message\":\"" + error + "\",\"type\":\"error\"}");
            return;
        }
        // Each message is only recorded in memory under its trimmed number, for lastSms to read
        // back, and is never delivered to a phone as the real gateway would do.
        synchronized (SMS) {
            for (String mobile : mobiles.split(",")) {
                String number = mobile.trim();
                if (!SMS.containsKey(number)) {
                    SMS.put(number, new ArrayList<String>());
                }
                SMS.get(number).add(message);
            }
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        if ("json".equalsIgnoreCase(query.get("response"))) {
            reply(exchange, 200, "{\"message\":\"" + requestId + "\",\"type\":\"success\"}");
        } else {
            reply(exchange, 200, requestId);
        }
    }

    // ----- backend: /api/hfn/* with query parameters

    private static void backend(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> response = new LinkedHashMap<>();
        try {
            if (path.equals("/api/hfn/updatePointsCF")) {
                updatePoints(query, response);
            } else if (path.equals("/api/hfn/notifyUserOnCommentedCF")) {
                notice("notifyUserOnCommentedCF", query, response, "postId", "commentedId");
            } else if (path.equals("/api/hfn/notifiyInterestingPostCF")) {
                notice("notifiyInterestingPostCF", query, response, "id", "cropType", "postId");
            } else if (path.equals("/api/hfn/getFarmerPostDetails")) {
                postDetails(query, response);
            } else {
                reply(exchange, 404, "{\"status\":\"Failure\",\"message\":\"Not found\"}");
                return;
            }
        } catch (Exception e) {
            response.clear();
            response.put("status", "Failure");
            response.put("message", String.valueOf(e.getMessage()));
            reply(exchange, 500, GSON.toJson(response));
            return;
        }
        reply(exchange, 200, GSON.toJson(response));
    }

    private static void failure(Map<String, Object> response, String message) {
        response.put("status", "Failure");
        response.put("message", message);
    }

    /**
     * Adds "coins" to the coins the backend keeps for the user "id" ("<name> - <mobile>") and answers the
     * total. The app raises the "Total Coins" of the user's document by the same coins before it claims
     * them, so a count behind that total catches up to it instead.
     */
    @SuppressWarnings("unchecked")
    private static void updatePoints(Map<String, String> query, Map<String, Object> response) throws Exception {
        String id = query.get("id");
        int coins;
        try {
            coins = Integer.parseInt(String.valueOf(query.get("coins")).trim());
        } catch (NumberFormatException e) {
            failure(response, "coins must be a number");
            return;
        }
        if (id == null || id.isEmpty()) {
            failure(response, "id is required");
            return;
        }
        synchronized (COINS) {
            int total = (COINS.containsKey(id) ? COINS.get(id) : 0) + coins;
            DocumentSnapshot user = Tasks.await(FirebaseFirestore.getInstance().collection("users").document(id).get());
            Object stored = user.exists() ? user.get("Coins") : null;
            if (stored instanceof Map && ((Map<String, Object>) stored).get("Total Coins") != null) {
                try {
                    total = Math.max(total, Integer.parseInt(String.valueOf(((Map<String, Object>) stored).get("Total Coins")).trim()));
                } catch (NumberFormatException ignored) {
                    // an unreadable total counts as none
                }
            }
            COINS.put(id, total);
            Map<String, String> totalCoins = new LinkedHashMap<>();
            totalCoins.put("Total Coins", String.valueOf(total));
            response.put("status", "Success");
            response.put("message", "Coins updated");
            response.put("data", totalCoins);
        }
    }

    private static void notice(String endpoint, Map<String, String> query, Map<String, Object> response,
                               String... required) {
        for (String key : required) {
            if (query.get(key) == null || query.get(key).isEmpty()) {
                failure(response, key + " is required");
                return;
            }
        }
        Map<String, String> notice = new LinkedHashMap<>(query);
        notice.put("endpoint", endpoint);
        synchronized (NOTICES) {
            NOTICES.add(notice);
        }
        response.put("status", "Success");
        response.put("message", "Notified");
    }

    /** The post "postId" of the feeds store, with its "Comments" oldest first. */
    @SuppressWarnings("unchecked")
    private static void postDetails(Map<String, String> query, Map<String, Object> response) throws Exception {
        String postId = query.get("postId");
        if (postId == null || postId.isEmpty()) {
            failure(response, "postId is required");
            return;
        }
        DocumentSnapshot post = Tasks.await(FirebaseFirestore.getInstance().collection("feeds").document(postId).get());
        if (!post.exists()) {
            failure(response, "Post not found");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("postedOn", text(post.get("Posted On")));
        data.put("farmerName", text(post.get("Farmer Name")));
        data.put("postImage", text(post.get("Post Image")));
        data.put("postDetail", text(post.get("Post Detail")));
        data.put("postCity", text(post.get("Post City")));
        data.put("farmerImage", text(post.get("Farmer Image")));
        // Sorted by "Commented At" ("yyyy-MM-dd HH:mm:ss"), then by key.
        TreeMap<String, Map<String, Object>> sorted = new TreeMap<>();
        Object stored = post.get("Comments");
        if (stored instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) stored).entrySet()) {
                if (e.getValue() instanceof Map) {
                    Map<String, Object> fields = (Map<String, Object>) e.getValue();
                    sorted.put(text(fields.get("Commented At")) + "\n" + e.getKey(), fields);
                }
            }
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> fields : sorted.values()) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("farmerImage", text(fields.get("Farmer Image")));
            comment.put("farmerName", text(fields.get("Farmer Name")));
            comment.put("commentText", text(fields.get("Comment Text")));
            // The app shows this through formatIsoDateTime, which wants "yyyy-MM-ddTHH:mm:ss.000Z".
            String at = text(fields.get("Commented At"));
            comment.put("commentedAt", at == null || at.contains("T") ? at : at.trim().replace(' ', 'T') + ".000Z");
            comments.add(comment);
        }
        data.put("comments", comments);
        response.put("status", "Success");
        response.put("message", "Post details");
        response.put("data", data);
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    // ----- market rates: /cropPricing/listStates, listDistricts {state}, listMarkets {state, district},
    // prices {state, district, market}

    private static void pricing(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = null;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = GSON.fromJson(in, JsonObject.class);
        } catch (RuntimeException e) {
            // not JSON: answered as if empty
        }
        if (body == null) {
            body = new JsonObject();
        }
        JsonObject state = find(marketRates.getAsJsonArray("states"), "state", field(body, "state"));
        JsonObject district = state == null ? null : find(state.getAsJsonArray("districts"), "district", field(body, "district"));
        JsonObject market = district == null ? null : find(district.getAsJsonArray("markets"), "market", field(body, "market"));
        List<Object> data = new ArrayList<>();
        if (path.equals("/cropPricing/listStates")) {
            names(marketRates.getAsJsonArray("states"), "state", data);
        } else if (path.equals("/cropPricing/listDistricts")) {
            if (state != null) {
                names(state.getAsJsonArray("districts"), "district", data);
            }
        } else if (path.equals("/cropPricing/listMarkets")) {
            if (district != null) {
                names(district.getAsJsonArray("markets"), "market", data);
            }
        } else if (path.equals("/cropPricing/prices")) {
            if (market != null) {
                for (JsonElement element : market.getAsJsonArray("prices")) {
                    JsonObject price = element.getAsJsonObject().deepCopy();
                    price.addProperty("arrival_date", market.get("arrival_date").getAsString());
                    data.add(price);
                }
            }
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        reply(exchange, 200, GSON.toJson(Collections.singletonMap("data", data)));
    }

    private static String field(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : null;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        if (value != null) {
            for (JsonElement element : items) {
                if (element.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void names(JsonArray items, String key, List<Object> data) {
        for (JsonElement element : items) {
            data.add(Collections.singletonMap(key, element.getAsJsonObject().get(key).getAsString()));
        }
    }

    // ----- HTTP helpers

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ----- SMTP: 220 greeting, EHLO/HELO, AUTH LOGIN/PLAIN (any credentials), MAIL, RCPT, DATA, RSET, NOOP, QUIT

    private static void smtpSession(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.ISO_8859_1);
            send(out, "220 127.0.0.1 ESMTP stand-in");
            String from = null;
            List<String> to = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split(" +");
                String command = words[0].toUpperCase(Locale.ROOT);
                if (command.equals("EHLO")) {
                    send(out, "250-127.0.0.1\r\n250 AUTH LOGIN PLAIN");
                } else if (command.equals("HELO")) {
                    send(out, "250 127.0.0.1");
                } else if (command.equals("AUTH") && words.length > 1) {
                    String mechanism = words[1].toUpperCase(Locale.ROOT);
                    if (mechanism.equals("LOGIN")) {
                        if (words.length < 3) {
                            send(out, "334 VXNlcm5hbWU6");
                            in.readLine();
                        }
                        send(out, "334 UGFzc3dvcmQ6");
                        in.readLine();
                        send(out, "235 2.7.0 Authentication successful");
                    } else if (mechanism.equals("PLAIN")) {
                        if (words.length < 3) {
                            send(out, "334 ");
                            in.readLine();
                        }
                        send(out, "235 2.7.0 Authentication successful");
                    } else {
                        send(out, "504 5.5.4 Unrecognized authentication type");
                    }
                } else if (command.startsWith("MAIL")) {
                    from = address(line);
                    to = new ArrayList<>();
                    send(out, "250 2.1.0 OK");
                } else if (command.startsWith("RCPT")) {
                    if (from == null) {
                        send(out, "503 5.5.1 MAIL first");
                    } else {
                        to.add(address(line));
                        send(out, "250 2.1.5 OK");
                    }
                } else if (command.equals("DATA")) {
                    if (from == null || to.isEmpty()) {
                        send(out, "503 5.5.1 MAIL and RCPT first");
                        continue;
                    }
                    send(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    String dataLine;
                    while ((dataLine = in.readLine()) != null && !dataLine.equals(".")) {
                        data.append(dataLine.startsWith(".") ? dataLine.substring(1) : dataLine).append("\r\n");
                    }
                    synchronized (MAILS) {
                        // The mail stays in this process for mails() to return and is never
                        // relayed to the recipients, unlike a real mail server.
                        MAILS.add(new Mail(from, to, data.toString()));
                    }
                    from = null;
                    to = new ArrayList<>();
                    send(out, "250 2.0.0 OK queued");
                } else if (command.equals("RSET")) {
                    from = null;
                    to = new ArrayList<>();
                    send(out, "250 2.0.0 OK");
                } else if (command.equals("NOOP")) {
                    send(out, "250 2.0.0 OK");
                } else if (command.equals("QUIT")) {
                    send(out, "221 2.0.0 Bye");
                    return;
                } else {
                    send(out, "502 5.5.2 Command not recognized");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>', open + 1);
        if (open >= 0 && close > open) {
            return line.substring(open + 1, close);
        }
        return line.substring(line.indexOf(':') + 1).trim();
    }

    private static void send(Writer out, String reply) throws IOException {
        out.write(reply + "\r\n");
        out.flush();
    }
}
