package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the placeholder hosts in the app's URLs stand for it):
 * a small HTTP server on the JDK's com.sun.net.httpserver that answers the paths the app calls,
 * keyed by path alone. Its state is one JSON data file, loaded at start (seeded when missing)
 * and saved after each change; stored files live in the folder "<data file name>-files" beside
 * it. API calls are form POSTs answered with the envelope {"code":"1","msg":...,"data":...}.
 */
public final class Backend {

    /** An API call handler: returns the envelope's data, or throws a Failure. */
    interface Api {
        JsonElement handle(Call call);
    }

    /** A refused call; its code and message go into the envelope. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: the request's fields and the account its token belongs to (if any). */
    static final class Call {
        final Backend backend;
        final Map<String, String> fields;
        final JsonObject account;

        Call(Backend backend, Map<String, String> fields, JsonObject account) {
            this.backend = backend;
            this.fields = fields;
            this.account = account;
        }

        /** The field's value, trimmed; "" when it was not sent. */
        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /** A 1x1 grey PNG written for each seeded image path, so the seeded URLs serve an image. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4XmO4e/cuAAUyApg6yG8+AAAAAElFTkSuQmCC");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Api> apis = new HashMap<>();
    /** Paths that answer without a logged-in account. */
    private final Map<String, Boolean> open = new HashMap<>();
    private final File dataFile;
    final File storeDir;
    private final JsonObject data;
    private HttpServer server;
    private ExecutorService executor;

    private Backend(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        String name = this.dataFile.getName().replaceFirst("\\.json$", "");
        this.storeDir = new File(this.dataFile.getParentFile(), name + "-files");
        this.dataFile.getParentFile().mkdirs();
        UserApi.register(this);
        ConfigApi.register(this);
        GarvorixApi.register(this);
        UploadApi.register(this);
        OrderApi.register(this);
        CarApi.register(this);
        ProductApi.register(this);
        InviteApi.register(this);
        VideoApi.register(this);
        StockApi.register(this);
        CustomerApi.register(this);
        DataApi.register(this);
        StaffApi.register(this);
        ShopApi.register(this);
        if (this.dataFile.exists()) {
            data = JsonParser.parseString(new String(Files.readAllBytes(this.dataFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            data = new JsonObject();
            UserApi.seed(data);
            ConfigApi.seed(data);
            GarvorixApi.seed(data);
            UploadApi.seed(data);
            ProductApi.seed(data);
            CarApi.seed(data);
            OrderApi.seed(data);
            VideoApi.seed(data);
            StockApi.seed(data);
            ShopApi.seed(data);
            data.add("orders", new JsonArray());
            writePlaceholders(data);
            // The app's fixed image addresses (AppConfig startPageUrl, staffMoreBgUrl, staffMoreIcoUrl).
            writePlaceholders(GSON.toJsonTree(new String[] {"/files/startpage.png", "/files/staffmore_bg.png",
                    "/files/staffmore_ico.png"}));
            save();
        }
    }

    /** Starts a server on the port (0 = a free one) with the state in the data file. */
    public static Backend start(int port, File dataFile) throws IOException {
        Backend backend = new Backend(dataFile);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live state (lock on it while reading it from another thread). */
    public JsonObject data() {
        return data;
    }

    /** Runs a server: args are the port (default 8080) and the data file (default backend-data.json). */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "backend-data.json"));
        System.out.println("Backend at " + backend.baseUrl() + ", data in " + backend.dataFile);
    }

    /** Adds an API path; open ones answer without a token. */
    void api(String path, boolean isOpen, Api api) {
        apis.put(path, api);
        open.put(path, isOpen);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (apis.containsKey(path)) {
                answerApi(exchange, path);
            } else if (path.startsWith("/gauss/") || path.equals("/set/sendMsg.json") || path.startsWith("/invoice/")) {
                OcrApi.handle(this, exchange, path);
            } else if ("GET".equals(method) && path.startsWith("/config/")) {
                ConfigApi.configFile(this, exchange, path);
            } else if ("GET".equals(method) && path.startsWith("/h5/")) {
                ConfigApi.page(this, exchange, path);
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                sendFile(exchange, storeFile(path.substring("/files/".length())));
            } else if ("PUT".equals(method)) {
                UploadApi.putObject(this, exchange, path);
            } else if ("GET".equals(method)) {
                sendFile(exchange, UploadApi.objectFile(this, exchange, path));
            } else {
                sendJson(exchange, 404, envelope("0", "接口不存在: " + path, null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, envelope("0", "服务器错误: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String path) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        parseForm(new String(readBody(exchange), StandardCharsets.UTF_8), fields);
        JsonObject reply;
        synchronized (data) {
            JsonObject account = accountByToken(fields.get("token"));
            if (account == null && !open.get(path)) {
                reply = envelope("1001", "登录状态过期，请重新登录！", null);
            } else {
                try {
                    reply = envelope("1", "操作成功", apis.get(path).handle(new Call(this, fields, account)));
                } catch (Failure failure) {
                    reply = envelope(failure.code, failure.getMessage(), null);
                }
            }
        }
        sendJson(exchange, 200, reply);
    }

    private static JsonObject envelope(String code, String msg, JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (payload != null) {
            envelope.add("data", payload);
        }
        return envelope;
    }

    private static void parseForm(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file == null || !file.isFile()) {
            sendJson(exchange, 404, envelope("0", "文件不存在", null));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** A file under the store folder, or null when the path leaves it. */
    File storeFile(String relative) {
        File file = new File(storeDir, relative).toPath().normalize().toFile();
        return file.toPath().startsWith(storeDir.toPath()) ? file : null;
    }

    /** Writes the state to the data file (through a temporary file, so a crash leaves it whole). */
    void save() {
        try {
            File temp = new File(dataFile.getPath() + ".tmp");
            Files.write(temp.toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + dataFile, e);
        }
    }

    /** Writes a placeholder image for every seeded "/files/...png" path that has no file yet. */
    private void writePlaceholders(JsonElement element) throws IOException {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                writePlaceholders(entry.getValue());
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                writePlaceholders(item);
            }
        } else if (element.isJsonPrimitive() && element.getAsString().matches("/files/[\\w-]+\\.png")) {
            File file = storeFile(element.getAsString().substring("/files/".length()));
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), PLACEHOLDER_PNG);
            }
        }
    }

    /** A copy of the element with each stored "/files/..." or "/h5/..." path made a full URL. */
    JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolve(entry.getValue()));
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolve(item));
            }
            return copy;
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && (element.getAsString().startsWith("/files/") || element.getAsString().startsWith("/h5/"))) {
            return new JsonPrimitive(baseUrl() + element.getAsString());
        }
        return element.deepCopy();
    }

    /** The stored list under the name, created empty when missing. */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of the list whose field has the value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            if (value.equals(text(item.getAsJsonObject(), field))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free numeric id of the list. */
    String nextId(String list) {
        long max = 0;
        for (JsonElement item : list(list)) {
            max = Math.max(max, Long.parseLong(text(item.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private JsonObject accountByToken(String token) {
        if (token == null || !data.getAsJsonObject("sessions").has(token)) {
            return null;
        }
        return find("accounts", "uid", data.getAsJsonObject("sessions").get(token).getAsString());
    }

    /** Page n (from 1) of the items, size items a page. */
    static JsonArray page(JsonArray items, String page, int size) {
        int number = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        JsonArray result = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            result.add(items.get(i).deepCopy());
        }
        return result;
    }

    /** The field as text; "" when missing or null. */
    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An object of string fields from name, value pairs. */
    static JsonObject object(String... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return hex(value);
    }

    static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
