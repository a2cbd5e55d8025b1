package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The OCR service of the library's scan screens (/gauss/...), answered in its own shape
 * {"success":...,"error_code":...,"message":...,"data":...}: the models of a product and their
 * files (small files this server writes itself), plate and VIN reading of an uploaded image, and
 * the plate reading records (kept under "ocrRecords"). Calls other than the model download need
 * the header token of the current OCR token (/v1/garvorix/getToken). This server cannot read an
 * image: the text it "reads" is the system property shopsteward.ocr, set by the tester for the
 * image given to the camera; without it a read fails (识别失败).
 */
final class OcrApi {

    /** The models of each product: product code -> model codes, each served as <code>.pb. */
    private static final Map<String, String[]> PRODUCTS =
            Collections.singletonMap("vin_code_ocr_sdk", new String[] {"vin_detect"});
    private static final String MODEL_VERSION = "1";
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

    private OcrApi() {
    }

    static void handle(Backend backend, HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/gauss/sdk/model/")) {
            sendModel(backend, exchange, path.substring("/gauss/sdk/model/".length()));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = Backend.readBody(exchange);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, body, fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        JsonObject reply;
        synchronized (backend.data()) {
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject garvorix = backend.data().getAsJsonObject("garvorix");
            if (token == null || token.isEmpty() || garvorix == null || !token.equals(Backend.text(garvorix, "token"))) {
                reply = reply(false, "401", "token无效", null);
            } else if (path.equals("/gauss/sdk/getModel.json")) {
                reply = getModel(backend, fields.get("productCode"));
            } else if (path.equals("/gauss/api/license_plate_ocr_sdk.json")) {
                reply = read(files, "number");
            } else if (path.equals("/gauss/api/vin_code_ocr_sdk.json")) {
                reply = read(files, "code");
            } else if (path.equals("/gauss/api/license_plate_ocr_sdk_v2.json")) {
                reply = record(backend, fields);
            } else {
                reply = reply(false, "404", "接口不存在: " + path, null);
            }
        }
        Backend.sendJson(exchange, 200, reply);
    }

    private static JsonObject reply(boolean success, String errorCode, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("error_code", errorCode);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    /** The product's models, each with its download URL on this server and its version. */
    private static JsonObject getModel(Backend backend, String productCode) {
        String[] models = PRODUCTS.get(productCode);
        if (models == null) {
            return reply(false, "404", "产品不存在: " + productCode, null);
        }
        JsonArray list = new JsonArray();
        for (String model : models) {
            list.add(Backend.object("modelCode", model, "url", backend.baseUrl() + "/gauss/sdk/model/" + model + ".pb",
                    "version", MODEL_VERSION));
        }
        return reply(true, "0", "成功", list);
    }

    /** A model file, written on first request (its content means nothing to the stand-in runtime). */
    private static void sendModel(Backend backend, HttpExchange exchange, String name) throws IOException {
        boolean known = false;
        for (String[] models : PRODUCTS.values()) {
            for (String model : models) {
                known |= name.equals(model + ".pb");
            }
        }
        if (!known) {
            Backend.sendJson(exchange, 404, reply(false, "404", "模型不存在: " + name, null));
            return;
        }
        File file = backend.storeFile("models/" + name);
        synchronized (backend.data()) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), ("model " + name + " version " + MODEL_VERSION + "\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        Backend.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** Reads the uploaded image: its text is the setting shopsteward.ocr, put into data under key. */
    private static JsonObject read(Map<String, byte[]> files, String key) {
        byte[] image = files.get("image");
        if (image == null || image.length == 0) {
            return reply(false, "400", "图片不能为空", null);
        }
        String text = System.getProperty("shopsteward.ocr", "").trim();
        if (text.isEmpty()) {
            return reply(false, "1", "识别失败", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty(key, text);
        return reply(true, "0", "识别成功", data);
    }

    /** Stores a plate reading record (service, platform and the caller's order number and time). */
    private static JsonObject record(Backend backend, Map<String, String> fields) {
        String reqData = fields.getOrDefault("reqData", "");
        JsonObject request = reqData.startsWith("{") ? JsonParser.parseString(reqData).getAsJsonObject() : new JsonObject();
        backend.list("ocrRecords").add(Backend.object("id", backend.nextId("ocrRecords"),
                "serviceName", fields.getOrDefault("serviceName", ""), "platformNo", fields.getOrDefault("platformNo", ""),
                "outside_no", Backend.text(request, "outside_no"), "timestamp", Backend.text(request, "timestamp"),
                "createtime", String.valueOf(Backend.now())));
        backend.save();
        return reply(true, "0", "成功", null);
    }

    private static void parseForm(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }

    /** The parts of a multipart/form-data body: text parts into fields, file parts into files. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps every byte as one char, so file bytes survive the split.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}
