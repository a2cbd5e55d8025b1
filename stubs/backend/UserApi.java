/*
 * Serves the account calls: a login puts a random token in "sessions" mapped to the account's uid.
 * The other calls then act on that caller's account or on its shop's boss account, found through
 * shop_uid, which holds the membership fields. buyPackage records an unpaid order in packageOrders
 * and builds the payment strings from the "pay" settings, and getPackageOrder lists those orders
 * for the shop.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The /v1/user/* calls: logins, the account's profile and password, the shop application and
 * account deletion request, and the service-fee packages and their (unpaid) orders.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/user/login", true, UserApi::login);
        backend.api("/v1/user/loginByIxrazo", true, UserApi::login);
        backend.api("/v1/user/userapplication", true, UserApi::userApplication);
        backend.api("/v1/user/getInfoByToken", false, UserApi::getInfoByToken);
        backend.api("/v1/user/updatePassword", false, UserApi::updatePassword);
        backend.api("/v1/user/updateInfo", false, UserApi::updateInfo);
        backend.api("/v1/user/applyWriteoff", false, UserApi::applyWriteoff);
        backend.api("/v1/user/getAccountPackageList", false, UserApi::getAccountPackageList);
        backend.api("/v1/user/checkIxrazoMember", false, UserApi::checkIxrazoMember);
        backend.api("/v1/user/buyPackage", false, UserApi::buyPackage);
        backend.api("/v1/user/getPackageOrder", false, UserApi::getPackageOrder);
    }

    /**
     * The shop's boss account (type 1) and a staff account (type 2). The shop's membership,
     * points and balance are kept on the boss account (shop_uid points to it). The shop is
     * unpaid (shoplevel 0) and expired: its trial ended a week before the seeding.
     */
    static void seed(JsonObject data) {
        JsonArray accounts = new JsonArray();
        accounts.add(Backend.object("uid", "1", "username", "13800000000", "password", "123456",
                "nickname", "店长", "type", "1", "mobile", "13800000000", "avatar", "/files/avatar.png",
                "shop_uid", "1", "shoplevel", "0", "exptime", String.valueOf(Backend.now() - 7 * 86400),
                "scorenum", "0", "balanceamount", "0", "invitecode", "SS0001", "sanhemember", "0"));
        accounts.add(Backend.object("uid", "2", "username", "13900000000", "password", "123456",
                "nickname", "店员", "type", "2", "mobile", "13900000000", "avatar", "/files/avatar.png",
                "shop_uid", "1"));
        data.add("accounts", accounts);
        data.add("sessions", new JsonObject());
        JsonArray packages = new JsonArray();
        packages.add(Backend.object("id", "1", "name", "店掌柜年费", "amount", "1980.00",
                "ixrazo_amount", "990.00", "days", "365"));
        data.add("packages", packages);
        data.add("packageOrders", new JsonArray());
        data.add("writeoffs", new JsonArray());
        data.add("applications", new JsonArray());
        data.add("pay", Backend.object("wechat_appid", "wx5f1c2a0b3d4e6f70", "wechat_partnerid", "1600000001",
                "wechat_key", "c8d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5", "alipay_appid", "2021000100000001"));
    }

    /** Checks the password and opens a session: a new random token for the account. */
    private static JsonElement login(Backend.Call call) {
        JsonObject account = call.backend.find("accounts", "username", call.field("username"));
        if (account == null || !Backend.text(account, "password").equals(call.field("password"))) {
            throw new Backend.Failure("0", "账号或密码错误");
        }
        String token = Backend.randomHex(16);
        call.backend.data().getAsJsonObject("sessions").addProperty(token, Backend.text(account, "uid"));
        call.backend.save();
        return Backend.object("token", token);
    }

    /** The boss account of the caller's shop, which holds the membership. */
    private static JsonObject shop(Backend.Call call) {
        return call.backend.find("accounts", "uid", Backend.text(call.account, "shop_uid"));
    }

    private static JsonElement getInfoByToken(Backend.Call call) {
        JsonObject shop = shop(call);
        JsonObject info = new JsonObject();
        for (String field : new String[] {"uid", "nickname", "type", "mobile", "avatar"}) {
            info.addProperty(field, Backend.text(call.account, field));
        }
        for (String field : new String[] {"invitecode", "exptime", "shoplevel", "scorenum", "balanceamount"}) {
            info.addProperty(field, Backend.text(shop, field));
        }
        return call.backend.resolve(info);
    }

    private static JsonElement updatePassword(Backend.Call call) {
        if (!Backend.text(call.account, "password").equals(call.field("oldpassword"))) {
            throw new Backend.Failure("0", "原密码错误");
        }
        if (call.field("newpassword").isEmpty()) {
            throw new Backend.Failure("0", "请输入新密码");
        }
        call.account.addProperty("password", call.field("newpassword"));
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement updateInfo(Backend.Call call) {
        if (call.field("nickname").isEmpty()) {
            throw new Backend.Failure("0", "请输入要修改的昵称");
        }
        call.account.addProperty("nickname", call.field("nickname"));
        call.backend.save();
        return new JsonObject();
    }

    /** Records the request to delete the account; staff handle it later. */
    private static JsonElement applyWriteoff(Backend.Call call) {
        call.backend.list("writeoffs").add(Backend.object("id", call.backend.nextId("writeoffs"),
                "uid", Backend.text(call.account, "uid"), "createtime", String.valueOf(Backend.now()), "status", "0"));
        call.backend.save();
        return new JsonObject();
    }

    /** Stores a shop's application to join, for review. */
    private static JsonElement userApplication(Backend.Call call) {
        for (String field : new String[] {"name", "merchants_name", "mobile", "address"}) {
            if (call.field(field).isEmpty()) {
                throw new Backend.Failure("0", "请填写完整的申请信息");
            }
        }
        JsonObject application = Backend.object("id", call.backend.nextId("applications"),
                "createtime", String.valueOf(Backend.now()), "status", "0");
        for (String field : new String[] {"name", "merchants_name", "mobile", "address", "application_images",
                "from_channellist", "invitecode"}) {
            application.addProperty(field, call.field(field));
        }
        call.backend.list("applications").add(application);
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement getAccountPackageList(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("list", call.backend.list("packages").deepCopy());
        return result;
    }

    private static JsonElement checkIxrazoMember(Backend.Call call) {
        String member = Backend.text(shop(call), "sanhemember");
        return Backend.object("sanhemember", member.isEmpty() ? "0" : member);
    }

    /**
     * Creates an unpaid order for the package and returns what the payment SDK needs: an order
     * string for Alipay, a JSON string for WeChat. Nothing here marks an order paid.
     */
    private static JsonElement buyPackage(Backend.Call call) {
        String payType = call.field("pay_type");
        if (!payType.equals("wechat") && !payType.equals("alipay")) {
            throw new Backend.Failure("0", "不支持的支付方式");
        }
        JsonObject pack = call.backend.find("packages", "id", call.field("trade_package_id"));
        if (pack == null) {
            throw new Backend.Failure("0", "套餐不存在");
        }
        JsonObject shop = shop(call);
        String amount = Backend.text(pack, "0".equals(Backend.text(checkIxrazoMember(call).getAsJsonObject(),
                "sanhemember")) ? "amount" : "ixrazo_amount");
        long now = Backend.now();
        // Paying extends the membership by the package's days from its end, or from now if over.
        long exptime = Math.max(now, Long.parseLong(Backend.text(shop, "exptime")))
                + Long.parseLong(Backend.text(pack, "days")) * 86400;
        String id = call.backend.nextId("packageOrders");
        String orderNo = "SP" + now + id;
        call.backend.list("packageOrders").add(Backend.object("id", id, "order_no", orderNo,
                "uid", Backend.text(call.account, "uid"), "shop_uid", Backend.text(shop, "uid"),
                "trade_admin_name", Backend.text(call.account, "nickname"),
                "trade_package_id", Backend.text(pack, "id"), "pay_type", payType, "pay_amount", amount,
                "pay_status", "0", "createtime", String.valueOf(now), "exptime", String.valueOf(exptime)));
        call.backend.save();
        JsonObject pay = call.backend.data().getAsJsonObject("pay");
        String payinfo;
        if (payType.equals("alipay")) {
            JsonObject content = Backend.object("out_trade_no", orderNo, "total_amount", amount,
                    "subject", Backend.text(pack, "name"), "product_code", "QUICK_MSECURITY_PAY");
            // Unlike a real Alipay app-pay order string, this one carries no sign or sign_type
            // field, so the Alipay SDK cannot get the order accepted by Alipay.
            payinfo = "app_id=" + Backend.text(pay, "alipay_appid") + "&biz_content=" + encode(content.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + now + "&version=1.0";
        } else {
            // The prepayid here is random, whereas WeChat Pay issues a real one from its
            // unified-order call, so the WeChat SDK cannot complete a payment with this request.
            JsonObject request = Backend.object("appid", Backend.text(pay, "wechat_appid"),
                    "noncestr", Backend.randomHex(16), "package", "Sign=WXPay",
                    "partnerid", Backend.text(pay, "wechat_partnerid"), "prepayid", "wx" + Backend.randomHex(14),
                    "timestamp", String.valueOf(now));
            // WeChat's signature: MD5 of the fields in name order, then the merchant key.
            StringBuilder signed = new StringBuilder();
            for (String field : new String[] {"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                signed.append(field).append('=').append(Backend.text(request, field)).append('&');
            }
            signed.append("key=").append(Backend.text(pay, "wechat_key"));
            request.addProperty("sign", Backend.md5(signed.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase());
            payinfo = request.toString();
        }
        return Backend.object("payinfo", payinfo);
    }

    /** The shop's package orders, newest first, filtered by pay_status when given, 10 a page. */
    private static JsonElement getPackageOrder(Backend.Call call) {
        String payStatus = call.field("pay_status");
        String shopUid = Backend.text(call.account, "shop_uid");
        JsonArray orders = new JsonArray();
        JsonArray stored = call.backend.list("packageOrders");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject order = stored.get(i).getAsJsonObject();
            if (shopUid.equals(Backend.text(order, "shop_uid"))
                    && (payStatus.isEmpty() || payStatus.equals(Backend.text(order, "pay_status")))) {
                orders.add(order);
            }
        }
        JsonObject result = new JsonObject();
        result.add("orderlist", Backend.page(orders, call.field("page"), 10));
        return result;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
