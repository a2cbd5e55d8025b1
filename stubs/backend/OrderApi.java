package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The /v1/order/* calls on the shop's work orders (the "orders" list): a car is received (its
 * customer record made or updated), services are chosen from the catalogue ("serviceTypes"),
 * parts and extra services are added (the stock parts taken from the products' stock), each item
 * and then the order is completed, and the finished order is paid.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/order/create", false, OrderApi::create);
        backend.api("/v1/order/getTypes", false, OrderApi::getTypes);
        backend.api("/v1/order/saveTypes", false, OrderApi::saveTypes);
        backend.api("/v1/order/getInfo", false, OrderApi::getInfo);
        backend.api("/v1/order/skipOrder", false, OrderApi::skipOrder);
        backend.api("/v1/order/saveOrderProduct", false, OrderApi::saveOrderProduct);
        backend.api("/v1/order/completeItem", false, OrderApi::completeItem);
        backend.api("/v1/order/completeOrder", false, OrderApi::completeOrder);
        backend.api("/v1/order/getList", false, OrderApi::getList);
        backend.api("/v1/order/getWaitPayCount", false, OrderApi::getWaitPayCount);
        backend.api("/v1/order/pay", false, OrderApi::pay);
    }

    /** The service catalogue: categories (with their colour, also under "keywords") and their services. */
    static void seed(JsonObject data) {
        JsonArray types = new JsonArray();
        types.add(category("1", "保养", "#3276FF", "定期保养，更换机油和滤芯", "11", "更换机油", "12", "更换机滤",
                "13", "更换空滤"));
        types.add(category("2", "维修", "#FF7A45", "故障检测与维修", "21", "刹车检修", "22", "电路检修"));
        types.add(category("3", "美容", "#19BE6B", "清洗与养护", "31", "精致洗车", "32", "打蜡"));
        data.add("serviceTypes", types);
    }

    private static JsonObject category(String id, String name, String color, String description, String... services) {
        JsonObject category = Backend.object("id", id, "name", name, "image", "/files/service_" + id + ".png",
                "description", description, "item_bgcolor", color, "keywords", color);
        JsonArray sublist = new JsonArray();
        for (int i = 0; i < services.length; i += 2) {
            sublist.add(Backend.object("id", services[i], "name", services[i + 1]));
        }
        category.add("sublist", sublist);
        return category;
    }

    private static String shop(Backend.Call call) {
        return Backend.text(call.account, "shop_uid");
    }

    /** The caller's shop's order with the id, or a failure. */
    private static JsonObject order(Backend.Call call, String id) {
        JsonObject order = call.backend.find("orders", "id", id);
        if (order == null || !shop(call).equals(Backend.text(order, "shop_uid"))) {
            throw new Backend.Failure("0", "工单不存在");
        }
        return order;
    }

    /** The caller's shop's order in progress with the id, or a failure. */
    private static JsonObject openOrder(Backend.Call call, String id) {
        JsonObject order = order(call, id);
        if (!"0".equals(Backend.text(order, "status"))) {
            throw new Backend.Failure("0", "工单已完工");
        }
        return order;
    }

    /** The next id of the order items (a counter in "nextIds", as items live inside their orders). */
    private static String nextItemId(Backend backend) {
        if (!backend.data().has("nextIds")) {
            backend.data().add("nextIds", new JsonObject());
        }
        JsonObject nextIds = backend.data().getAsJsonObject("nextIds");
        long id = nextIds.has("items") ? nextIds.get("items").getAsLong() : 1;
        nextIds.addProperty("items", id + 1);
        return String.valueOf(id);
    }

    /**
     * The order as the app reads it: its items with the given status ("-1" or "" for all), each
     * stock part with the units it may use (the product's stock plus what it holds), the number of
     * items, the owner's name as cnname and the points as scorenum; stored paths as full URLs.
     */
    private static JsonObject view(Backend backend, JsonObject order, String itemStatus) {
        JsonObject view = order.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (itemStatus.isEmpty() || itemStatus.equals("-1") || itemStatus.equals(Backend.text(item, "status"))) {
                JsonObject product = backend.find("products", "id", Backend.text(item, "product_id"));
                if ("1".equals(Backend.text(item, "type")) && product != null) {
                    int held = "0".equals(Backend.text(item, "status")) ? number(item, "product_num") : 0;
                    item.addProperty("product_stocknum", String.valueOf(number(product, "stock_num") + held));
                }
                items.add(item);
            }
        }
        view.add("items", items);
        view.addProperty("item_num", String.valueOf(order.getAsJsonArray("items").size()));
        view.addProperty("cnname", Backend.text(order, "customer_name"));
        view.addProperty("scorenum", Backend.text(order, "score"));
        return backend.resolve(view).getAsJsonObject();
    }

    private static int number(JsonObject object, String field) {
        String value = Backend.text(object, field);
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static double price(JsonObject object, String field) {
        String value = Backend.text(object, field);
        return value.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(value) : 0;
    }

    /**
     * Receives a car: makes or updates the shop's record of the car (with the time it came in),
     * then continues the car's order in progress (neworder "0") or opens a new one (neworder "1").
     */
    private static JsonElement create(Backend.Call call) {
        String plate = call.field("name").toUpperCase();
        if (plate.length() != 7 && plate.length() != 8) {
            throw new Backend.Failure("0", "请输入正确的车牌号");
        }
        String now = String.valueOf(Backend.now());
        JsonObject customer = CarApi.customer(call, plate);
        if (customer == null) {
            customer = Backend.object("id", CustomerApi.nextId(call.backend, "customers", "id"), "shop_uid", shop(call),
                    "name", plate, "customer_name", "", "customer_mobile", "", "vincode", "", "car_brand_id", "",
                    "car_brand_name", "", "logo_image", "", "car_model", "", "mileage", "", "createtime", now);
            call.backend.list("customers").add(customer);
        }
        for (String field : new String[] {"customer_name", "customer_mobile", "vincode", "car_model", "mileage"}) {
            if (!call.field(field).isEmpty()) {
                customer.addProperty(field, call.field(field));
            }
        }
        JsonObject brand = call.backend.find("carBrands", "id", call.field("car_brand_id"));
        if (brand != null) {
            customer.addProperty("car_brand_id", Backend.text(brand, "id"));
            customer.addProperty("car_brand_name", Backend.text(brand, "name"));
            customer.addProperty("logo_image", Backend.text(brand, "logo_image"));
        }
        customer.addProperty("lastintime", now);

        JsonObject order = null;
        for (JsonElement item : call.backend.list("orders")) {
            JsonObject stored = item.getAsJsonObject();
            if (plate.equals(Backend.text(stored, "name")) && shop(call).equals(Backend.text(stored, "shop_uid"))
                    && "0".equals(Backend.text(stored, "status"))) {
                order = stored;
            }
        }
        if (order == null) {
            String id = call.backend.nextId("orders");
            order = Backend.object("id", id, "shop_uid", shop(call), "order_no", "GD" + now + id,
                    "uid", Backend.text(call.account, "uid"), "trade_admin_name", Backend.text(call.account, "nickname"),
                    "createtime", now, "status", "0", "pay_status", "0", "pay_type", "", "discount_id", "0",
                    "total_price", "0.00", "total_payprice", "", "skiporder", "0", "neworder", "1", "work_images", "",
                    "round_address", "", "score", "0", "humantime", "", "incheck_content", call.field("incheck_content"));
            order.add("category", new JsonArray());
            order.add("items", new JsonArray());
            call.backend.list("orders").add(order);
        } else {
            order.addProperty("neworder", "0");
        }
        order.addProperty("car_name", plate);
        for (String[] field : new String[][] {{"name", "name"}, {"customer_name", "customer_name"},
                {"customer_mobile", "customer_mobile"}, {"vincode", "vincode"}, {"car_brand_id", "car_brand_id"},
                {"brand_name", "car_brand_name"}, {"logo_image", "logo_image"}, {"car_model", "car_model"},
                {"mileage", "mileage"}}) {
            order.addProperty(field[0], Backend.text(customer, field[1]));
        }
        call.backend.save();
        JsonObject result = new JsonObject();
        result.add("orderinfo", view(call.backend, order, "-1"));
        return result;
    }

    private static JsonElement getTypes(Backend.Call call) {
        return call.backend.resolve(call.backend.list("serviceTypes"));
    }

    /** Keeps the chosen services (ids) of the catalogue as the order's categories. */
    private static JsonElement saveTypes(Backend.Call call) {
        JsonObject order = openOrder(call, call.field("id"));
        Set<String> ids = new HashSet<>(Arrays.asList(call.field("ids").split(",")));
        JsonArray categories = new JsonArray();
        for (JsonElement type : call.backend.list("serviceTypes")) {
            JsonArray sublist = new JsonArray();
            for (JsonElement service : type.getAsJsonObject().getAsJsonArray("sublist")) {
                if (ids.contains(Backend.text(service.getAsJsonObject(), "id"))) {
                    sublist.add(service.deepCopy());
                }
            }
            if (sublist.size() > 0) {
                JsonObject category = type.getAsJsonObject().deepCopy();
                category.add("sublist", sublist);
                categories.add(category);
            }
        }
        if (categories.size() == 0) {
            throw new Backend.Failure("0", "请选择服务内容");
        }
        order.add("category", categories);
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement getInfo(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("orderinfo", view(call.backend, order(call, call.field("order_id")), call.field("item_status")));
        return result;
    }

    /** The order goes on without parts (it is completed with skipall 1). */
    private static JsonElement skipOrder(Backend.Call call) {
        openOrder(call, call.field("order_id")).addProperty("skiporder", "1");
        call.backend.save();
        return new JsonObject();
    }

    /**
     * Replaces the order's unfinished items with the list sent (an item_id keeps that item):
     * type 1 a stock part at the product's prices, type 2 an emergency part and type 3 a service
     * at the unit price and labour fee given. The stock parts' units go back to the products'
     * stock and the new ones are taken from it; too few in stock refuses the whole list.
     */
    private static JsonElement saveOrderProduct(Backend.Call call) {
        JsonObject order = openOrder(call, call.field("order_id"));
        JsonArray sent;
        try {
            sent = JsonParser.parseString(call.field("itemlist")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Backend.Failure("0", "配件数据格式错误");
        }
        if (sent.size() == 0) {
            throw new Backend.Failure("0", "请添加产品后继续");
        }
        Map<String, JsonObject> open = new HashMap<>();
        Map<String, Integer> stockChange = new HashMap<>();
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if ("1".equals(Backend.text(item, "status"))) {
                items.add(item);
            } else {
                open.put(Backend.text(item, "id"), item);
                if ("1".equals(Backend.text(item, "type"))) {
                    stockChange.merge(Backend.text(item, "product_id"), number(item, "product_num"), Integer::sum);
                }
            }
        }
        for (JsonElement element : sent) {
            JsonObject line = element.getAsJsonObject();
            String type = Backend.text(line, "type");
            int count = number(line, "prod_num");
            if (count <= 0) {
                throw new Backend.Failure("0", "请输入数量");
            }
            String id = open.containsKey(Backend.text(line, "item_id")) ? Backend.text(line, "item_id")
                    : nextItemId(call.backend);
            JsonObject item = Backend.object("id", id, "car_order_id", Backend.text(order, "id"), "type", type,
                    "product_num", String.valueOf(count), "status", "0", "product_id", "");
            if (type.equals("1")) {
                JsonObject product = call.backend.find("products", "id", Backend.text(line, "product_id"));
                if (product == null || !shop(call).equals(Backend.text(product, "shop_uid"))) {
                    throw new Backend.Failure("0", "产品不存在");
                }
                item.addProperty("product_id", Backend.text(product, "id"));
                item.addProperty("title", Backend.text(product, "name") + Backend.text(product, "specs"));
                item.addProperty("in_price", Backend.text(product, "in_avgprice"));
                item.addProperty("sale_price", Backend.text(product, "sale_price"));
                item.addProperty("work_price", Backend.text(product, "work_price"));
                stockChange.merge(Backend.text(product, "id"), -count, Integer::sum);
            } else if (type.equals("2") || type.equals("3")) {
                if (Backend.text(line, "title").isEmpty()) {
                    throw new Backend.Failure("0", type.equals("2") ? "请输入产品名称" : "请输入服务名称");
                }
                item.addProperty("title", Backend.text(line, "title"));
                item.addProperty("in_price", Backend.text(line, "in_price"));
                item.addProperty("sale_price", Backend.text(line, "in_price"));
                item.addProperty("work_price", Backend.text(line, "work_price"));
            } else {
                throw new Backend.Failure("0", "配件类型错误");
            }
            items.add(item);
        }
        for (Map.Entry<String, Integer> change : stockChange.entrySet()) {
            JsonObject product = call.backend.find("products", "id", change.getKey());
            if (product != null && number(product, "stock_num") + change.getValue() < 0) {
                throw new Backend.Failure("0", "库存不足：" + Backend.text(product, "name"));
            }
        }
        for (Map.Entry<String, Integer> change : stockChange.entrySet()) {
            JsonObject product = call.backend.find("products", "id", change.getKey());
            if (product != null) {
                product.addProperty("stock_num", String.valueOf(number(product, "stock_num") + change.getValue()));
                ProductApi.totals(product);
            }
        }
        order.add("items", items);
        order.addProperty("skiporder", "0");
        call.backend.save();
        return new JsonObject();
    }

    /** Marks one item of an order in progress done. */
    private static JsonElement completeItem(Backend.Call call) {
        for (JsonElement element : call.backend.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!shop(call).equals(Backend.text(order, "shop_uid")) || !"0".equals(Backend.text(order, "status"))) {
                continue;
            }
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (call.field("item_id").equals(Backend.text(item.getAsJsonObject(), "id"))) {
                    item.getAsJsonObject().addProperty("status", "1");
                    item.getAsJsonObject().addProperty("completetime", String.valueOf(Backend.now()));
                    call.backend.save();
                    return new JsonObject();
                }
            }
        }
        throw new Backend.Failure("0", "项目不存在");
    }

    /**
     * Completes the order and all its items, with the proof photos (order_pic) and its totals.
     * The summary: the points earned (one per service and per item, credited to the shop), the
     * work time, the services and the record's hash (SHA-256 of the completed order).
     */
    private static JsonElement completeOrder(Backend.Call call) {
        JsonObject order = openOrder(call, call.field("order_id"));
        long now = Backend.now();
        double sale = 0;
        double work = 0;
        double in = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!"1".equals(Backend.text(item, "status"))) {
                item.addProperty("status", "1");
                item.addProperty("completetime", String.valueOf(now));
            }
            int count = number(item, "product_num");
            sale += price(item, "sale_price") * count;
            work += price(item, "work_price") * count;
            in += price(item, "in_price") * count;
        }
        int score = order.getAsJsonArray("items").size();
        for (JsonElement category : order.getAsJsonArray("category")) {
            score += category.getAsJsonObject().getAsJsonArray("sublist").size();
        }
        long minutes = Math.max(1, (now - Long.parseLong(Backend.text(order, "createtime")) + 59) / 60);
        order.addProperty("status", "1");
        order.addProperty("completetime", String.valueOf(now));
        order.addProperty("work_images", call.field("order_pic"));
        order.addProperty("skiporder", "1".equals(call.field("skipall")) ? "1" : Backend.text(order, "skiporder"));
        order.addProperty("total_saleprice", ProductApi.money(sale));
        order.addProperty("total_workprice", ProductApi.money(work));
        order.addProperty("total_inprice", ProductApi.money(in));
        order.addProperty("total_price", ProductApi.money(sale + work));
        order.addProperty("humantime", (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟");
        order.addProperty("score", String.valueOf(score));
        order.addProperty("round_address", sha256(order.toString()));
        ShopApi.log(call, "shop_scorelog", "score_num", call.backend.find("accounts", "uid", shop(call)), "scorenum",
                String.valueOf(score), true, "完成工单 " + Backend.text(order, "order_no"));
        call.backend.save();
        JsonObject info = new JsonObject();
        for (String field : new String[] {"score", "round_address", "humantime", "category"}) {
            info.add(field, order.get(field).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("info", call.backend.resolve(info));
        return result;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The shop's orders, newest first, 10 a page: the caller's own (scope "own") or all, filtered
     * by status, pay_status and pay_type when given and by a keyword in the plate, order number or owner.
     */
    private static JsonElement getList(Backend.Call call) {
        String keyword = call.field("keyword").toUpperCase();
        JsonArray orders = new JsonArray();
        JsonArray stored = call.backend.list("orders");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject order = stored.get(i).getAsJsonObject();
            boolean mine = Backend.text(call.account, "uid").equals(Backend.text(order, "uid"));
            if (shop(call).equals(Backend.text(order, "shop_uid"))
                    && (!call.field("scope").equals("own") || mine)
                    && (call.field("status").isEmpty() || call.field("status").equals(Backend.text(order, "status")))
                    && (call.field("pay_status").isEmpty()
                            || call.field("pay_status").equals(Backend.text(order, "pay_status")))
                    && (call.field("pay_type").isEmpty()
                            || call.field("pay_type").equals(Backend.text(order, "pay_type")))
                    && (keyword.isEmpty() || matches(order, keyword))) {
                orders.add(view(call.backend, order, "-1"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(orders, call.field("page"), 10));
        return result;
    }

    private static boolean matches(JsonObject order, String keyword) {
        for (String field : new String[] {"car_name", "order_no", "customer_name", "customer_mobile"}) {
            if (Backend.text(order, field).toUpperCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's finished (status 1) orders not yet paid (pay_status 0). */
    private static JsonElement getWaitPayCount(Backend.Call call) {
        int count = 0;
        for (JsonElement order : call.backend.list("orders")) {
            if (shop(call).equals(Backend.text(order.getAsJsonObject(), "shop_uid"))
                    && "1".equals(Backend.text(order.getAsJsonObject(), "status"))
                    && "0".equals(Backend.text(order.getAsJsonObject(), "pay_status"))) {
                count++;
            }
        }
        return Backend.object("count", String.valueOf(count));
    }

    /**
     * Records the payment of a finished order: the discount (1 no labour fee, 2 98%, 3 95%,
     * 4 90%, 0 none), the amount taken and the pay method (1 Alipay, 2 WeChat, 3 card,
     * 4 credit, 5 cash). Only bookkeeping: no money moves here.
     */
    private static JsonElement pay(Backend.Call call) {
        JsonObject order = order(call, call.field("order_id"));
        if (!"1".equals(Backend.text(order, "status"))) {
            throw new Backend.Failure("0", "工单尚未完工");
        }
        // An order checked out on credit (pay_type 4, 赊账) stays open to be settled later.
        if ("1".equals(Backend.text(order, "pay_status")) && !"4".equals(Backend.text(order, "pay_type"))) {
            throw new Backend.Failure("0", "该订单已结账");
        }
        if (!call.field("pay_type").matches("[1-5]") || !call.field("discount_id").matches("[0-4]")) {
            throw new Backend.Failure("0", "请选择结算方式");
        }
        if (!call.field("total_payprice").matches("\\d+(\\.\\d+)?")) {
            throw new Backend.Failure("0", "请输入正确的金额");
        }
        double paid = Double.parseDouble(call.field("total_payprice"));
        order.addProperty("pay_status", "1");
        order.addProperty("pay_type", call.field("pay_type"));
        order.addProperty("discount_id", call.field("discount_id"));
        order.addProperty("total_payprice", ProductApi.money(paid));
        order.addProperty("total_discountprice", ProductApi.money(price(order, "total_price") - paid));
        order.addProperty("paytime", String.valueOf(Backend.now()));
        call.backend.save();
        return new JsonObject();
    }
}
