package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The /v1/customer/* calls on the shop's customers ("customers", one record per car, its plate in
 * name), and the /v1/car/notifylist and alterNotifyStatus calls on the maintenance reminders
 * ("notifications") worked out from the customers' last visits.
 */
final class CustomerApi {

    /** A car is due for maintenance half a year after its last visit. */
    static final long REMIND_AFTER = 180 * 86400L;

    private CustomerApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/customer/getlist", false, CustomerApi::getlist);
        backend.api("/v1/customer/getinfo", false, CustomerApi::getinfo);
        backend.api("/v1/customer/add", false, CustomerApi::add);
        backend.api("/v1/customer/edit", false, CustomerApi::edit);
        backend.api("/v1/customer/delitem", false, CustomerApi::delitem);
        backend.api("/v1/car/notifylist", false, CustomerApi::notifylist);
        backend.api("/v1/car/alterNotifyStatus", false, CustomerApi::alterNotifyStatus);
    }

    /** The caller's shop: every record carries the uid of the shop's boss account. */
    static String shop(Backend.Call call) {
        return Backend.text(call.account, "shop_uid");
    }

    /** The next id of the list: above every stored one and never given out before (data.nextIds). */
    static String nextId(Backend backend, String list, String field) {
        long next = 1;
        for (JsonElement item : backend.list(list)) {
            next = Math.max(next, Long.parseLong(Backend.text(item.getAsJsonObject(), field)) + 1);
        }
        if (!backend.data().has("nextIds")) {
            backend.data().add("nextIds", new JsonObject());
        }
        JsonObject ids = backend.data().getAsJsonObject("nextIds");
        if (ids.has(list)) {
            next = Math.max(next, ids.get(list).getAsLong());
        }
        ids.addProperty(list, String.valueOf(next + 1));
        return String.valueOf(next);
    }

    /** The record of the caller's shop with the id, or the failure message. */
    static JsonObject own(Backend.Call call, String list, String field, String message) {
        JsonObject item = call.backend.find(list, field, call.field("id"));
        if (item == null || !shop(call).equals(Backend.text(item, "shop_uid"))) {
            throw new Backend.Failure("0", message);
        }
        return item;
    }

    /** Whether the customer's last visit is more than the days ago (never visited: no). */
    static boolean absent(JsonObject customer, long days) {
        String lastin = Backend.text(customer, "lastintime");
        return !lastin.isEmpty() && Long.parseLong(lastin) < Backend.now() - days * 86400;
    }

    /** The sum of the car's credit orders (pay_type 4 赊账, until settled with another pay type). */
    static BigDecimal credit(Backend.Call call, JsonObject customer) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : call.backend.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (shop(call).equals(Backend.text(order, "shop_uid")) && "4".equals(Backend.text(order, "pay_type"))
                    && Backend.text(customer, "name").equals(Backend.text(order, "name"))) {
                sum = sum.add(new BigDecimal(Backend.text(order, "total_payprice")));
            }
        }
        return sum;
    }

    /** An amount with two decimals, e.g. "180.00". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String date(String seconds) {
        return seconds.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * The shop's customers, newest first, 10 a page: those whose plate, name or phone contains
     * the keyword; with lastday, those absent longer; with pay_type 4, those owing on credit
     * (credit_amount).
     */
    private static JsonElement getlist(Backend.Call call) {
        String keyword = call.field("keyword");
        JsonArray found = new JsonArray();
        JsonArray stored = call.backend.list("customers");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject customer = stored.get(i).getAsJsonObject();
            if (!shop(call).equals(Backend.text(customer, "shop_uid"))
                    || !(Backend.text(customer, "name").contains(keyword)
                    || Backend.text(customer, "customer_name").contains(keyword)
                    || Backend.text(customer, "customer_mobile").contains(keyword))
                    || !call.field("lastday").isEmpty() && !absent(customer, Long.parseLong(call.field("lastday")))) {
                continue;
            }
            JsonObject row = customer.deepCopy();
            if ("4".equals(call.field("pay_type"))) {
                BigDecimal credit = credit(call, customer);
                if (credit.signum() == 0) {
                    continue;
                }
                row.addProperty("credit_amount", money(credit));
            }
            row.addProperty("lastintime", date(Backend.text(customer, "lastintime")));
            found.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(Backend.page(found, call.field("page"), 10)));
        return result;
    }

    private static JsonElement getinfo(Backend.Call call) {
        JsonObject carinfo = own(call, "customers", "id", "客户不存在").deepCopy();
        if (Backend.text(carinfo, "car_brand_id").isEmpty()) {
            carinfo.addProperty("car_brand_id", "0");
        }
        JsonObject result = new JsonObject();
        result.add("carinfo", call.backend.resolve(carinfo));
        return result;
    }

    /** Stores the car's owner and car fields; the brand's name and logo come from carBrands. */
    private static void fill(Backend.Call call, JsonObject customer) {
        if (call.field("customer_name").isEmpty()) {
            throw new Backend.Failure("0", "请输入车主称谓");
        }
        for (String field : new String[] {"customer_name", "customer_mobile", "vincode", "car_brand_id", "car_model",
                "mileage"}) {
            customer.addProperty(field, call.field(field));
        }
        JsonObject brand = call.backend.find("carBrands", "id", call.field("car_brand_id"));
        customer.addProperty("car_brand_name", brand == null ? "" : Backend.text(brand, "name"));
        customer.addProperty("logo_image", brand == null ? "" : Backend.text(brand, "logo_image"));
    }

    private static JsonElement add(Backend.Call call) {
        String plate = call.field("name").toUpperCase();
        if (plate.isEmpty()) {
            throw new Backend.Failure("0", "请输入车牌号");
        }
        for (JsonElement item : call.backend.list("customers")) {
            if (plate.equals(Backend.text(item.getAsJsonObject(), "name"))
                    && shop(call).equals(Backend.text(item.getAsJsonObject(), "shop_uid"))) {
                throw new Backend.Failure("0", "该车辆已存在");
            }
        }
        JsonObject customer = Backend.object("id", nextId(call.backend, "customers", "id"), "shop_uid", shop(call),
                "name", plate, "lastintime", "", "createtime", String.valueOf(Backend.now()));
        fill(call, customer);
        call.backend.list("customers").add(customer);
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement edit(Backend.Call call) {
        fill(call, own(call, "customers", "id", "客户不存在"));
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement delitem(Backend.Call call) {
        call.backend.list("customers").remove(own(call, "customers", "id", "客户不存在"));
        call.backend.save();
        return new JsonObject();
    }

    /**
     * The shop's reminders, newest first, 10 a page. Each car not back within REMIND_AFTER of its
     * last visit first gets one 保养提醒 (status 0; 1 contacted, 2 ignored), dated when it fell due.
     */
    private static JsonElement notifylist(Backend.Call call) {
        JsonArray reminders = call.backend.list("notifications");
        int count = reminders.size();
        for (JsonElement element : call.backend.list("customers")) {
            JsonObject customer = element.getAsJsonObject();
            String lastin = Backend.text(customer, "lastintime");
            if (!shop(call).equals(Backend.text(customer, "shop_uid")) || !absent(customer, REMIND_AFTER / 86400)
                    || reminder(call, customer) != null) {
                continue;
            }
            reminders.add(Backend.object("id", nextId(call.backend, "notifications", "id"), "shop_uid", shop(call),
                    "customer_id", Backend.text(customer, "id"), "lastintime", lastin, "type_title", "保养提醒",
                    "tipcontent", Backend.text(customer, "customer_name") + "的" + Backend.text(customer, "name")
                            + "上次进店是" + date(lastin) + "，已超过半年，请提醒车主到店保养。",
                    "createtime", String.valueOf(Long.parseLong(lastin) + REMIND_AFTER), "notify_status", "0"));
        }
        if (reminders.size() > count) {
            call.backend.save();
        }
        JsonArray found = new JsonArray();
        for (int i = reminders.size() - 1; i >= 0; i--) {
            JsonObject reminder = reminders.get(i).getAsJsonObject().deepCopy();
            JsonObject customer = call.backend.find("customers", "id", Backend.text(reminder, "customer_id"));
            if (shop(call).equals(Backend.text(reminder, "shop_uid")) && customer != null) {
                reminder.add("carinfo", Backend.object("name", Backend.text(customer, "name"),
                        "customer_mobile", Backend.text(customer, "customer_mobile")));
                found.add(reminder);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(found, call.field("page"), 10));
        return result;
    }

    /** The reminder of the customer's current last visit, or null. */
    private static JsonObject reminder(Backend.Call call, JsonObject customer) {
        for (JsonElement element : call.backend.list("notifications")) {
            JsonObject reminder = element.getAsJsonObject();
            if (Backend.text(customer, "id").equals(Backend.text(reminder, "customer_id"))
                    && Backend.text(customer, "lastintime").equals(Backend.text(reminder, "lastintime"))) {
                return reminder;
            }
        }
        return null;
    }

    private static JsonElement alterNotifyStatus(Backend.Call call) {
        JsonObject reminder = own(call, "notifications", "id", "提醒不存在");
        if (!call.field("notify_status").matches("[12]")) {
            throw new Backend.Failure("0", "状态不正确");
        }
        reminder.addProperty("notify_status", call.field("notify_status"));
        call.backend.save();
        return new JsonObject();
    }
}
