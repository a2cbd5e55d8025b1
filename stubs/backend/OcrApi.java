package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The OCR service of the library's scan screens (/gauss/...), answered in its own shape
 * {"success":...,"error_code":...,"message":...,"data":...}: the models of a product and their
 * files (small files this server writes itself), the reading of an uploaded image (plate, VIN,
 * cards, licences, certificates, bank slips, invoices; the registration certificate as a job whose
 * result is fetched by its number), invoice verification against the invoices read, identity
 * checks, the live-check charge (signed by the platform with RSA) and the plate reading records
 * ("ocrRecords"). Calls other than the model download need the header token of the current OCR
 * token (/v1/garvorix/getToken). This server cannot read an image: what it "reads" is the system
 * property shopsteward.ocr, set by the tester for the image given to the camera: a plain text
 * (under the one field the caller reads, e.g. the plate's "number", else "text") or a JSON object
 * of the fields read; without it a read fails (识别失败). Also the vendor's two other services the
 * library calls: the business-contact form (set/sendMsg.json, kept in "contactMessages") and the
 * invoice service's upload of verified invoices (/invoice/..., kept in "invoiceUploads", answered
 * {"code":"200","data":id}).
 */
final class OcrApi {

    /** The models of each product: product code -> model codes, each served as <code>.pb. */
    private static final Map<String, String[]> PRODUCTS = Map.of("vin_code_ocr_sdk", new String[] {"vin_detect"},
            "idcard_ocr_sdk", new String[] {"idcard"}, "live_detection_sdk", new String[] {"face_detect", "face_keypoint"},
            "vrc_ocr", new String[] {"vrc_corner"}, "vehicle_ocr_sdk", new String[] {"vehicle_detect", "vehicle_which"},
            "invoice_detect_sdk", new String[] {"invoice_detect"});
    /** The reading services whose data is the fields read: path -> the field of a plain text. */
    private static final Map<String, String> READS = Map.of("/gauss/api/license_plate_ocr_sdk.json", "number",
            "/gauss/api/vin_code_ocr_sdk.json", "code", "/gauss/api/bankcard_ocr.json", "text",
            "/gauss/api/business_card_ocr_v2.json", "text", "/gauss/api/bizlicense_ocr.json", "text",
            "/gauss/api/vehicle_certificate_ocr.json", "text", "/gauss/api/drivinglicence_ocr.json", "text",
            "/gauss/api/vehicle_ocr_sdk.json", "text");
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
            boolean image = files.containsKey("image") && files.get("image").length > 0;
            if (path.equals("/set/sendMsg.json")) {
                reply = sendMsg(backend, fields);
            } else if (path.startsWith("/invoice/")) {
                reply = uploadInvoice(backend, token, exchange.getRequestHeaders().getFirst("device_id"), fields);
            } else if (token == null || token.isEmpty() || garvorix == null || !token.equals(Backend.text(garvorix, "token"))) {
                reply = reply(false, "401", "token无效", null);
            } else if (path.equals("/gauss/sdk/getModel.json")) {
                reply = getModel(backend, fields.get("productCode"));
            } else if (READS.containsKey(path)) {
                reply = read(image, READS.get(path), read -> read);
            } else if (path.equals("/gauss/api/idcard_ocr_sdk.json")) {
                reply = read(!Backend.text(request(fields), "image").isEmpty(), "text", read -> read);
            } else if (path.equals("/gauss/api/bank_slips_ocr.json")) {
                reply = read(image, "text", read -> slip(read));
            } else if (path.equals("/gauss/api/multiple_invoice_sdk.json") || path.equals("/gauss/api/multiple_invoice.json")) {
                reply = read(image, "number", read -> invoice(backend, read));
            } else if (path.equals("/gauss/api/invoice_verify_sdk.json")) {
                reply = verifyInvoice(backend, request(fields));
            } else if (path.equals("/gauss/api/vrc_ocr_sdk.json")) {
                reply = read(image, "text", read -> job(backend, read));
            } else if (path.equals("/gauss/vrc_ocr/finalResult.json")) {
                JsonObject job = backend.find("ocrJobs", "id", fields.getOrDefault("no", ""));
                reply = job == null ? reply(false, "1", "查询失败", new JsonPrimitive("无效的编号或正在处理"))
                        : reply(true, "0", "成功", job.deepCopy());
            } else if (path.equals("/gauss/api/real_auth_sdk.json")) {
                reply = realAuth(request(fields));
            } else if (path.equals("/gauss/sdk/ios_android_charging.json")) {
                reply = charge(backend, fields);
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

    /**
     * Reads the image sent: what it shows is the setting shopsteward.ocr, a JSON object of the
     * fields read or a plain text (the field key); the service's data is made from them by shape.
     */
    private static JsonObject read(boolean image, String key, Function<JsonObject, JsonElement> shape) {
        if (!image) {
            return reply(false, "400", "图片不能为空", null);
        }
        String text = System.getProperty("shopsteward.ocr", "").trim();
        if (text.isEmpty()) {
            return reply(false, "1", "识别失败", null);
        }
        return reply(true, "0", "识别成功", shape.apply(text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject()
                : Backend.object(key, text)));
    }

    /** The request's reqData (a JSON text) as an object; empty when it is none. */
    private static JsonObject request(Map<String, String> fields) {
        String reqData = fields.getOrDefault("reqData", "");
        return reqData.startsWith("{") ? JsonParser.parseString(reqData).getAsJsonObject() : new JsonObject();
    }

    /** A bank slip read: flag true and its fields in res. */
    private static JsonElement slip(JsonObject read) {
        JsonObject data = Backend.object("code", "0", "msg", "");
        data.addProperty("flag", true);
        data.add("res", read);
        return data;
    }

    /** A registration certificate read, kept as the result (res) of a job ("ocrJobs"): its number. */
    private static JsonElement job(Backend backend, JsonObject read) {
        JsonObject job = Backend.object("id", backend.nextId("ocrJobs"));
        job.add("res", read);
        backend.list("ocrJobs").add(job);
        backend.save();
        return job.get("id");
    }

    /**
     * An invoice read: its kind ("type", e.g. 10100) and its printed fields (number, code,
     * check_code, pretax_amount, total, date), kept in "ocrInvoices" for verification.
     */
    private static JsonElement invoice(Backend backend, JsonObject read) {
        JsonObject details = read.deepCopy();
        details.remove("type");
        backend.list("ocrInvoices").add(read);
        backend.save();
        JsonObject result = Backend.object("type", Backend.text(read, "type"));
        result.add("details", details);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject data = Backend.object("msg", "");
        data.add("result", list);
        return data;
    }

    /** An invoice is genuine when one with its number and code was read. */
    private static JsonObject verifyInvoice(Backend backend, JsonObject request) {
        for (JsonElement item : backend.list("ocrInvoices")) {
            JsonObject read = item.getAsJsonObject();
            if (Backend.text(read, "number").equals(Backend.text(request, "no"))
                    && Backend.text(read, "code").equals(Backend.text(request, "code"))) {
                return reply(true, "0", "核验一致", null);
            }
        }
        return reply(false, "2", "发票信息不一致", null);
    }

    /**
     * The identity check of a face against a name and ID number: this server has no register of
     * people, so it checks what it can: a face image, a name and an ID number whose check digit
     * (GB 11643) is right.
     */
    private static JsonObject realAuth(JsonObject request) {
        if (Backend.text(request, "image").isEmpty() || Backend.text(request, "name").isEmpty()) {
            return reply(false, "400", "照片和姓名不能为空", null);
        }
        String idCard = Backend.text(request, "idCard").toUpperCase();
        boolean valid = idCard.matches("\\d{17}[\\dX]");
        int sum = 0;
        for (int i = 0; valid && i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        valid = valid && "10X98765432".charAt(sum % 11) == idCard.charAt(17);
        return reply(true, "0", "成功", valid ? Backend.object("code", "200", "msg", "认证通过")
                : Backend.object("code", "401", "msg", "身份证号码错误"));
    }

    /**
     * Charges one live check to the platform: the sign is the platform's SHA256withRSA signature
     * (Base64) of platformNo + type + startTime, checked with the public key it gave the service
     * ("ocrPlatformKey", X.509 in Base64); each charge is kept in "ocrCharges".
     */
    private static JsonObject charge(Backend backend, Map<String, String> fields) {
        String platformNo = fields.getOrDefault("platformNo", "");
        String type = fields.getOrDefault("type", "");
        String startTime = fields.getOrDefault("startTime", "");
        boolean signed;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                    Base64.getDecoder().decode(Backend.text(backend.data(), "ocrPlatformKey")))));
            signature.update((platformNo + type + startTime).getBytes(StandardCharsets.UTF_8));
            signed = signature.verify(Base64.getDecoder().decode(fields.getOrDefault("sign", "")));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            signed = false;
        }
        if (!signed || !platformNo.equals(Backend.text(backend.data().getAsJsonObject("garvorix"), "platformno"))) {
            return reply(false, "403", "签名验证失败", null);
        }
        backend.list("ocrCharges").add(Backend.object("id", backend.nextId("ocrCharges"), "platformNo", platformNo,
                "type", type, "outSideNo", fields.getOrDefault("outSideNo", ""), "startTime", startTime));
        backend.save();
        return reply(true, "0", "扣费成功", null);
    }

    /** Keeps a business-contact message; name, phone number and company are needed. */
    private static JsonObject sendMsg(Backend backend, Map<String, String> fields) {
        JsonObject message = Backend.object("id", backend.nextId("contactMessages"));
        for (String name : new String[] {"name", "phoneNumber", "companyName", "email", "job", "description"}) {
            message.addProperty(name, fields.getOrDefault(name, "").trim());
        }
        if (Backend.text(message, "name").isEmpty() || Backend.text(message, "phoneNumber").isEmpty()
                || Backend.text(message, "companyName").isEmpty()) {
            return reply(false, "400", "姓名、手机号和公司名称不能为空", null);
        }
        message.addProperty("createtime", String.valueOf(Backend.now()));
        backend.list("contactMessages").add(message);
        backend.save();
        return reply(true, "0", "提交成功", null);
    }

    /** Keeps a verified invoice sent by the invoice app (its token and device); answers its id. */
    private static JsonObject uploadInvoice(Backend backend, String token, String deviceId, Map<String, String> fields) {
        JsonObject answer = new JsonObject();
        if (token == null || token.isEmpty()) {
            answer.addProperty("code", "401");
            answer.addProperty("message", "token不能为空");
            return answer;
        }
        JsonObject upload = Backend.object("id", backend.nextId("invoiceUploads"), "token", token,
                "device_id", deviceId == null ? "" : deviceId);
        fields.forEach(upload::addProperty);
        backend.list("invoiceUploads").add(upload);
        backend.save();
        answer.addProperty("code", "200");
        answer.addProperty("message", "成功");
        answer.addProperty("data", Backend.text(upload, "id"));
        return answer;
    }

    /** Stores a plate reading record (service, platform and the caller's order number and time). */
    private static JsonObject record(Backend backend, Map<String, String> fields) {
        JsonObject request = request(fields);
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
