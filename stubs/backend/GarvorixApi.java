package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The /v1/garvorix/* calls: a token for the OCR service with the shop's platform number, and the
 * log of recognised results.
 */
final class GarvorixApi {

    private GarvorixApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/garvorix/getToken", false, GarvorixApi::getToken);
        backend.api("/v1/garvorix/log", false, GarvorixApi::log);
    }

    static void seed(JsonObject data) {
        data.add("garvorix", Backend.object("platformno", "SS10001", "token", ""));
    }

    /** Issues a new OCR token (kept as the current one) with the platform number. */
    private static JsonElement getToken(Backend.Call call) {
        JsonObject garvorix = call.backend.data().getAsJsonObject("garvorix");
        garvorix.addProperty("token", Backend.randomHex(16));
        call.backend.save();
        return Backend.object("token", Backend.text(garvorix, "token"),
                "platformno", Backend.text(garvorix, "platformno"));
    }

    private static JsonElement log(Backend.Call call) {
        call.backend.list("garvorixLogs").add(Backend.object("id", call.backend.nextId("garvorixLogs"),
                "uid", Backend.text(call.account, "uid"), "action", call.field("action"),
                "content", call.field("content"), "createtime", String.valueOf(Backend.now())));
        call.backend.save();
        return new JsonObject();
    }
}
