package backend;

import com.google.gson.JsonElement;

/** The /v1/order/* calls on the shop's work orders (the "orders" list). */
final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/order/getWaitPayCount", false, OrderApi::getWaitPayCount);
    }

    /** The finished (status 1) orders not yet paid (pay_status 0). */
    private static JsonElement getWaitPayCount(Backend.Call call) {
        int count = 0;
        for (JsonElement order : call.backend.list("orders")) {
            if ("1".equals(Backend.text(order.getAsJsonObject(), "status"))
                    && "0".equals(Backend.text(order.getAsJsonObject(), "pay_status"))) {
                count++;
            }
        }
        return Backend.object("count", String.valueOf(count));
    }
}
