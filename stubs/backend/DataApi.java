package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The /v1/data/* calls of the business report, computed from the caller's shop's orders,
 * customers and products. Income is the total_payprice of paid orders (pay_status 1) not on
 * credit, counted on the day of payment (paytime, else the order's createtime); credit orders
 * (pay_type 4 赊账) are owed until settled with another pay type. A new customer counts on the day
 * its record was made.
 */
final class DataApi {

    /** The pie slices' colours, in turn. */
    private static final String[] COLORS = {"#3276FF", "#15B92B", "#FF5E6D", "#FFA42F", "#8E5CF5", "#1ABC9C"};

    private DataApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/data/getPriceSum", false, DataApi::getPriceSum);
        backend.api("/v1/data/getDataChat", false, DataApi::getDataChat);
    }

    /** The records of the list that belong to the caller's shop. */
    private static List<JsonObject> own(Backend.Call call, String list) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : call.backend.list(list)) {
            if (CustomerApi.shop(call).equals(Backend.text(item.getAsJsonObject(), "shop_uid"))) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    private static BigDecimal amount(JsonObject object, String field) {
        String value = Backend.text(object, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static boolean paid(JsonObject order) {
        return "1".equals(Backend.text(order, "pay_status")) && !"4".equals(Backend.text(order, "pay_type"));
    }

    private static String paytime(JsonObject order) {
        String paytime = Backend.text(order, "paytime");
        return paytime.isEmpty() ? Backend.text(order, "createtime") : paytime;
    }

    /** Income today and in all, the credit owed and the stock at its purchase value. */
    private static JsonElement getPriceSum(Backend.Call call) {
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        BigDecimal todayPaid = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal unpaid = BigDecimal.ZERO;
        BigDecimal stock = BigDecimal.ZERO;
        for (JsonObject order : own(call, "orders")) {
            if (paid(order)) {
                income = income.add(amount(order, "total_payprice"));
                if (Long.parseLong(paytime(order)) >= today.getTimeInMillis() / 1000) {
                    todayPaid = todayPaid.add(amount(order, "total_payprice"));
                }
            } else if ("4".equals(Backend.text(order, "pay_type"))) {
                unpaid = unpaid.add(amount(order, "total_payprice"));
            }
        }
        for (JsonObject product : own(call, "products")) {
            stock = stock.add(amount(product, "stock_num").multiply(amount(product, "in_avgprice")));
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.object("today_total_payprice", CustomerApi.money(todayPaid),
                "total_payprice", CustomerApi.money(income), "nopay_price", CustomerApi.money(unpaid),
                "total_product_price", CustomerApi.money(stock)));
        return result;
    }

    /** The day of the month (from 0) that the time falls in, given each day's start; -1 outside or none. */
    private static int day(long[] starts, String seconds) {
        long time = seconds.isEmpty() ? -1 : Long.parseLong(seconds);
        for (int day = 0; day < starts.length - 1; day++) {
            if (time >= starts[day] && time < starts[day + 1]) {
                return day;
            }
        }
        return -1;
    }

    /**
     * The month's charts: income and new customers a day (tday "M.d"), income per staff member
     * who opened the orders, and the parts sold per product type (all types, zero included).
     */
    private static JsonElement getDataChat(Backend.Call call) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(call.field("year")), Integer.parseInt(call.field("month")) - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        long[] starts = new long[days + 1];
        for (int day = 0; day <= days; day++) {
            starts[day] = calendar.getTimeInMillis() / 1000;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        BigDecimal[] income = new BigDecimal[days];
        Arrays.fill(income, BigDecimal.ZERO);
        int[] users = new int[days];
        Map<String, BigDecimal> staff = new LinkedHashMap<>();
        Map<String, String> staffNames = new LinkedHashMap<>();
        Map<String, BigDecimal> types = new LinkedHashMap<>();
        for (JsonObject type : own(call, "productTypes")) {
            types.put(Backend.text(type, "id"), BigDecimal.ZERO);
        }
        for (JsonObject order : own(call, "orders")) {
            int day = day(starts, paytime(order));
            if (day < 0 || !paid(order)) {
                continue;
            }
            income[day] = income[day].add(amount(order, "total_payprice"));
            staff.merge(Backend.text(order, "uid"), amount(order, "total_payprice"), BigDecimal::add);
            staffNames.put(Backend.text(order, "uid"), Backend.text(order, "trade_admin_name"));
            JsonArray items = order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = call.backend.find("products", "id", Backend.text(item, "product_id"));
                if (product != null && types.containsKey(Backend.text(product, "product_type_id"))) {
                    types.merge(Backend.text(product, "product_type_id"),
                            amount(item, "sale_price").multiply(amount(item, "product_num")), BigDecimal::add);
                }
            }
        }
        int absent = 0;
        List<JsonObject> customers = own(call, "customers");
        for (JsonObject customer : customers) {
            int day = day(starts, Backend.text(customer, "createtime"));
            if (day >= 0) {
                users[day]++;
            }
            absent += CustomerApi.absent(customer, 90) ? 1 : 0;
        }
        JsonArray perDay = new JsonArray();
        JsonArray incomes = new JsonArray();
        for (int day = 0; day < days; day++) {
            String tday = call.field("month") + "." + (day + 1);
            perDay.add(Backend.object("tday", tday, "total_user", String.valueOf(users[day])));
            incomes.add(Backend.object("tday", tday, "total_payprice", CustomerApi.money(income[day])));
        }
        JsonObject xinzeng = Backend.object("totaluser", String.valueOf(customers.size()),
                "day90notin", String.valueOf(absent));
        xinzeng.add("list", perDay);
        JsonArray jigong = new JsonArray();
        for (Map.Entry<String, BigDecimal> entry : staff.entrySet()) {
            jigong.add(Backend.object("trade_admin_name", staffNames.get(entry.getKey()),
                    "total_payprice", CustomerApi.money(entry.getValue()), "color", COLORS[jigong.size() % COLORS.length]));
        }
        JsonArray parts = new JsonArray();
        for (Map.Entry<String, BigDecimal> entry : types.entrySet()) {
            parts.add(Backend.object("name", Backend.text(call.backend.find("productTypes", "id", entry.getKey()), "name"),
                    "total_price", CustomerApi.money(entry.getValue()), "color", COLORS[parts.size() % COLORS.length]));
        }
        JsonObject list = new JsonObject();
        list.add("xinzeng", xinzeng);
        list.add("yingyeer", incomes);
        list.add("jigong", jigong);
        list.add("type", parts);
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
