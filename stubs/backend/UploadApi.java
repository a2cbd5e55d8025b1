package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Uploads: /v1/upload/getSts hands out (temporary) credentials for the object store, and a
 * minimal OSS-compatible object store takes the Aliyun OSS SDK's PutObject and serves the object
 * back on GET. The endpoint is http://<oss.host in the data, "localhost">:<port>. The SDK drops
 * its path and, for a host that is not an OSS one (…aliyuncs.com) nor an IP, sends
 * PUT /<object>; for an OSS host it sends PUT /<object> to <bucket>.<host> (always port 80).
 * The path form PUT /oss/<bucket>/<object> is taken as well. Objects are kept in
 * "oss/<bucket>/" in the store folder.
 */
final class UploadApi {

    private UploadApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/upload/getSts", true, UploadApi::getSts);
    }

    static void seed(JsonObject data) {
        data.add("oss", Backend.object("bucket", "shopsteward", "host", "localhost"));
    }

    private static JsonElement getSts(Backend.Call call) {
        JsonObject oss = call.backend.data().getAsJsonObject("oss");
        String endpoint = "http://" + Backend.text(oss, "host") + ":" + call.backend.port();
        JsonObject result = Backend.object("endpoint", endpoint, "bucket", Backend.text(oss, "bucket"));
        result.add("auth", Backend.object("AccessKeyId", "STS." + Backend.randomHex(12),
                "AccessKeySecret", Backend.randomHex(20), "SecurityToken", Backend.randomHex(32)));
        JsonObject sts = new JsonObject();
        sts.add("result", result);
        return sts;
    }

    /** The stored object's file for a request (path style, or virtual host style), or null. */
    static File objectFile(Backend backend, HttpExchange exchange, String path) {
        String key;
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        if (path.startsWith("/oss/")) {
            key = path.substring("/oss/".length());
        } else {
            synchronized (backend.data()) {
                String suffix = "." + Backend.text(backend.data().getAsJsonObject("oss"), "host");
                String bucket = host.endsWith(suffix) ? host.substring(0, host.length() - suffix.length()) : "";
                key = (bucket.matches("[a-z0-9-]+") ? bucket
                        : Backend.text(backend.data().getAsJsonObject("oss"), "bucket")) + path;
            }
        }
        File file = backend.storeFile("oss/" + key);
        return file == null || key.endsWith("/") || !file.toPath().startsWith(new File(backend.storeDir, "oss").toPath())
                ? null : file;
    }

    /** Stores the body as the object and answers as OSS does: 200 with the ETag and a request id. */
    static void putObject(Backend backend, HttpExchange exchange, String path) throws IOException {
        File file = objectFile(backend, exchange, path);
        byte[] body = Backend.readBody(exchange);
        if (file == null) {
            Backend.send(exchange, 400, "application/xml", "<Error><Code>InvalidObjectName</Code></Error>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        exchange.getResponseHeaders().set("ETag", "\"" + Backend.md5(body).toUpperCase() + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", Backend.randomHex(12).toUpperCase());
        Backend.send(exchange, 200, "application/xml", new byte[0]);
    }
}
