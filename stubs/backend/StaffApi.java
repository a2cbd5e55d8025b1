package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The /v1/tradeadmin/* calls: the shop's staff are its login accounts ("accounts", the boss
 * account's uid in shop_uid; type 1 店长, 2 店员). An account logs in with its mobile number.
 */
final class StaffApi {

    private StaffApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/tradeadmin/getlist", false, StaffApi::getlist);
        backend.api("/v1/tradeadmin/getinfo", false, StaffApi::getinfo);
        backend.api("/v1/tradeadmin/add", false, StaffApi::add);
        backend.api("/v1/tradeadmin/edit", false, StaffApi::edit);
        backend.api("/v1/tradeadmin/delitem", false, StaffApi::delitem);
    }

    /** The shop's accounts, the boss first, 10 a page; id is the account's uid. */
    private static JsonElement getlist(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : call.backend.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (CustomerApi.shop(call).equals(Backend.text(account, "shop_uid"))) {
                found.add(Backend.object("id", Backend.text(account, "uid"), "nickname", Backend.text(account, "nickname"),
                        "type", Backend.text(account, "type"), "mobile", Backend.text(account, "mobile"),
                        "avatar", Backend.text(account, "avatar")));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(Backend.page(found, call.field("page"), 10)));
        return result;
    }

    private static JsonElement getinfo(Backend.Call call) {
        JsonObject account = CustomerApi.own(call, "accounts", "uid", "员工不存在");
        JsonObject result = new JsonObject();
        result.add("tradeadmin", Backend.object("id", Backend.text(account, "uid"),
                "nickname", Backend.text(account, "nickname"), "mobile", Backend.text(account, "mobile"),
                "type", Backend.text(account, "type")));
        return result;
    }

    /** Sets the account's fields; its mobile number is its login name, which no other account has. */
    private static void fill(Backend.Call call, JsonObject account) {
        JsonObject other = call.backend.find("accounts", "username", call.field("mobile"));
        if (other != null && other != account) {
            throw new Backend.Failure("0", "该手机号已被注册");
        }
        if (!call.field("type").matches("[12]")) {
            throw new Backend.Failure("0", "请选择人员身份");
        }
        account.addProperty("username", call.field("mobile"));
        for (String field : new String[] {"nickname", "mobile", "type"}) {
            account.addProperty(field, call.field(field));
        }
        // A blank password leaves the old one (the edit screen sends it only to change it).
        if (!call.field("password").isEmpty()) {
            account.addProperty("password", call.field("password"));
        }
    }

    private static JsonElement add(Backend.Call call) {
        if (call.field("password").isEmpty()) {
            throw new Backend.Failure("0", "请输入密码");
        }
        JsonObject account = Backend.object("uid", CustomerApi.nextId(call.backend, "accounts", "uid"),
                "avatar", "/files/avatar.png", "shop_uid", CustomerApi.shop(call));
        fill(call, account);
        call.backend.list("accounts").add(account);
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement edit(Backend.Call call) {
        fill(call, CustomerApi.own(call, "accounts", "uid", "员工不存在"));
        call.backend.save();
        return new JsonObject();
    }

    /** Deletes the account and ends its sessions; the boss account stays. */
    private static JsonElement delitem(Backend.Call call) {
        JsonObject account = CustomerApi.own(call, "accounts", "uid", "员工不存在");
        if (Backend.text(account, "uid").equals(CustomerApi.shop(call))) {
            throw new Backend.Failure("0", "不能删除店主");
        }
        call.backend.list("accounts").remove(account);
        JsonObject sessions = call.backend.data().getAsJsonObject("sessions");
        for (Map.Entry<String, JsonElement> session : new ArrayList<>(sessions.entrySet())) {
            if (session.getValue().getAsString().equals(Backend.text(account, "uid"))) {
                sessions.remove(session.getKey());
            }
        }
        call.backend.save();
        return new JsonObject();
    }
}
