package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The caller's invitations and feedback: /v1/user/invitelog lists the shop applications
 * (/v1/user/userapplication) sent with the invite code of the caller's shop, and
 * /v1/user/addSuggest stores a feedback message.
 */
final class InviteApi {

    private InviteApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/user/invitelog", false, InviteApi::invitelog);
        backend.api("/v1/user/addSuggest", false, InviteApi::addSuggest);
    }

    /**
     * The invited shops, newest first, 10 a page. An application is not a paid shop yet, so it
     * has no shop level and has earned the inviter no reward.
     */
    private static JsonElement invitelog(Backend.Call call) {
        String code = Backend.text(call.backend.find("accounts", "uid", Backend.text(call.account, "shop_uid")),
                "invitecode");
        JsonArray records = new JsonArray();
        JsonArray applications = call.backend.list("applications");
        for (int i = applications.size() - 1; i >= 0; i--) {
            JsonObject application = applications.get(i).getAsJsonObject();
            if (!code.isEmpty() && code.equals(Backend.text(application, "invitecode"))) {
                records.add(Backend.object("trade_child_mobile", Backend.text(application, "mobile"),
                        "shoplevel", "0", "regard_status", "0", "regard_parent_amount", "0.00",
                        "createtime", Backend.text(application, "createtime")));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(records, call.field("page"), 10));
        return result;
    }

    private static JsonElement addSuggest(Backend.Call call) {
        if (call.field("content").isEmpty()) {
            throw new Backend.Failure("0", "请输入您的反馈内容");
        }
        call.backend.list("suggestions").add(Backend.object("id", call.backend.nextId("suggestions"),
                "uid", Backend.text(call.account, "uid"), "content", call.field("content"),
                "createtime", String.valueOf(Backend.now())));
        call.backend.save();
        return new JsonObject();
    }
}
