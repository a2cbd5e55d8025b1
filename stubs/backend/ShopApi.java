package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The points mall's /shop/* calls (but /shop/video/*): products ("shop_products"), shipping
 * addresses ("shop_addresses") over an area tree ("shop_areas"), orders ("shop_orders") with
 * their address, products, payment and shipment, and the shop's points and balance ledgers
 * ("shop_scorelog", "shop_amountlog"). Points and balance are the boss account's scorenum and
 * balanceamount; 100 points are worth 1 yuan. An order is shipped when the shop is reminded
 * (notifyit): it then gets the seeded express company, a number and its trace.
 */
final class ShopApi {

    private static final BigDecimal POINTS_PER_YUAN = new BigDecimal(100);

    private ShopApi() {
    }

    static void register(Backend backend) {
        backend.api("/shop/product/getList", false, ShopApi::getProductList);
        backend.api("/shop/product/getDetail", false, ShopApi::getDetail);
        backend.api("/shop/product/getPayInfo", false, ShopApi::getPayInfo);
        backend.api("/shop/order/createOrder", false, ShopApi::createOrder);
        backend.api("/shop/order/payOrder", false, ShopApi::payOrder);
        backend.api("/shop/order/getList", false, ShopApi::getOrderList);
        backend.api("/shop/order/getInfo", false, call -> call.backend.resolve(order(call, call.field("id"))));
        backend.api("/shop/order/closeOrder", false, ShopApi::closeOrder);
        backend.api("/shop/order/fixOrder", false, ShopApi::fixOrder);
        backend.api("/shop/express/notifyit", false, ShopApi::notifyit);
        backend.api("/shop/express/getTrace", false, ShopApi::getTrace);
        backend.api("/shop/address/getList", false, call -> listOf(call, "shop_addresses", false, ""));
        backend.api("/shop/address/getarea", false, ShopApi::getArea);
        backend.api("/shop/address/saveAddress", false, ShopApi::saveAddress);
        backend.api("/shop/address/del", false, ShopApi::deleteAddress);
        backend.api("/shop/user/getScorelog", false, call -> listOf(call, "shop_scorelog", true, call.field("page")));
        backend.api("/shop/user/getAmountlog", false, call -> listOf(call, "shop_amountlog", true, call.field("page")));
    }

    /** Three products (on sale, points only, off the shelf), a small area tree and an express company. */
    static void seed(JsonObject data) {
        JsonArray products = new JsonArray();
        products.add(product("1", "全合成机油 4L", "99.00", "500", "10", "normal", "1", "0", "10.00"));
        products.add(product("2", "玻璃水 2L 积分兑换", "20.00", "2000", "50", "score", "1", "1", "0.00"));
        products.add(product("3", "雨刮器一对", "59.00", "300", "0", "normal", "0", "0", "8.00"));
        data.add("shop_products", products);
        JsonArray areas = new JsonArray();
        String[][] tree = {{"1", "0", "1", "广东省"}, {"2", "0", "1", "浙江省"}, {"3", "1", "2", "广州市"},
                {"4", "1", "2", "深圳市"}, {"5", "2", "2", "杭州市"}, {"6", "3", "3", "天河区"}, {"7", "3", "3", "越秀区"},
                {"8", "4", "3", "南山区"}, {"9", "5", "3", "西湖区"}};
        for (String[] area : tree) {
            areas.add(Backend.object("id", area[0], "pid", area[1], "level", area[2], "name", area[3]));
        }
        data.add("shop_areas", areas);
        data.add("shop_express", Backend.object("title", "顺丰速运", "prefix", "SF"));
    }

    private static JsonObject product(String id, String name, String price, String score, String stock,
                                      String buyType, String updown, String freeShipping, String freight) {
        JsonObject product = Backend.object("id", id, "name", name, "topimage", "/files/mall_" + id + ".png",
                "sales_price", price, "score_amount", score, "stock", stock, "buy_type", buyType, "updown", updown,
                "free_shipping", freeShipping, "kuaidi_price", freight);
        JsonArray images = new JsonArray();
        images.add("/files/mall_" + id + "_content.png");
        product.add("content_images_list", images);
        return product;
    }

    /** The boss account of the caller's shop: it holds the points and the balance. */
    private static JsonObject shop(Backend.Call call) {
        return call.backend.find("accounts", "uid", Backend.text(call.account, "shop_uid"));
    }

    private static boolean mine(Backend.Call call, JsonObject item) {
        return Backend.text(call.account, "shop_uid").equals(Backend.text(item, "shop_uid"));
    }

    /** The shop's items of a list (newest first when asked), a page of 10 when a page is given. */
    private static JsonElement listOf(Backend.Call call, String name, boolean newestFirst, String page) {
        JsonArray items = new JsonArray();
        JsonArray stored = call.backend.list(name);
        for (int i = 0; i < stored.size(); i++) {
            JsonObject item = stored.get(newestFirst ? stored.size() - 1 - i : i).getAsJsonObject();
            if (mine(call, item)) {
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", page.isEmpty() ? items.deepCopy() : Backend.page(items, page, 10));
        return result;
    }

    private static JsonElement getProductList(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(Backend.page(call.backend.list("shop_products"), call.field("page"), 10)));
        return result;
    }

    private static JsonObject storedProduct(Backend.Call call, String id) {
        JsonObject product = call.backend.find("shop_products", "id", id);
        if (product == null) {
            throw new Backend.Failure("0", "商品不存在");
        }
        return product;
    }

    /** The product with the points the shop can use (canuse_amount) for the points check. */
    private static JsonElement getDetail(Backend.Call call) {
        JsonObject detail = call.backend.resolve(storedProduct(call, call.field("id"))).getAsJsonObject();
        detail.addProperty("canuse_amount", Backend.text(shop(call), "scorenum"));
        return detail;
    }

    private static BigDecimal number(JsonObject object, String field) {
        String text = Backend.text(object, field);
        return new BigDecimal(text.isEmpty() ? "0" : text);
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Creates an unpaid order from data = {address_id, product_list[{id, sku, num}]}: it copies the
     * address and the products, takes the items from stock and adds up products and freight.
     */
    private static JsonElement createOrder(Backend.Call call) {
        JsonObject request;
        try {
            request = JsonParser.parseString(call.field("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Failure("0", "订单数据有误");
        }
        JsonObject address = request.has("address_id")
                ? call.backend.find("shop_addresses", "id", Backend.text(request, "address_id")) : null;
        if (address == null || !mine(call, address)) {
            throw new Backend.Failure("0", "请选择收货地址");
        }
        JsonArray items = request.has("product_list") ? request.getAsJsonArray("product_list") : new JsonArray();
        if (items.size() == 0) {
            throw new Backend.Failure("0", "请选择商品");
        }
        JsonArray prdlist = new JsonArray();
        BigDecimal productTotal = BigDecimal.ZERO;
        BigDecimal freightTotal = BigDecimal.ZERO;
        BigDecimal scoreTotal = BigDecimal.ZERO;
        String id = call.backend.nextId("shop_orders");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = storedProduct(call, Backend.text(item, "id"));
            String num = Backend.text(item, "num");
            if (!"1".equals(Backend.text(product, "updown"))) {
                throw new Backend.Failure("0", "该商品已下架");
            }
            if (!num.matches("\\d{1,6}") || Integer.parseInt(num) < 1
                    || Integer.parseInt(num) > Integer.parseInt(Backend.text(product, "stock"))) {
                throw new Backend.Failure("0", "库存不足");
            }
            BigDecimal count = new BigDecimal(num);
            BigDecimal score = number(product, "score_amount").multiply(count);
            if ("score".equals(Backend.text(product, "buy_type")) && score.compareTo(number(shop(call), "scorenum")) > 0) {
                throw new Backend.Failure("0", "当前商品为积分专属商品,您的积分不足");
            }
            BigDecimal price = number(product, "sales_price").multiply(count);
            productTotal = productTotal.add(price);
            scoreTotal = scoreTotal.add(score);
            if (!"1".equals(Backend.text(product, "free_shipping"))) {
                freightTotal = freightTotal.add(number(product, "kuaidi_price").multiply(count));
            }
            prdlist.add(Backend.object("id", String.valueOf(prdlist.size() + 1), "shop_order_id", id,
                    "shop_product_id", Backend.text(product, "id"), "product_title", Backend.text(product, "name"),
                    "product_image", Backend.text(product, "topimage"), "product_saleprice", Backend.text(product, "sales_price"),
                    "product_num", num, "total_productprice", yuan(price), "score_amount", score.toPlainString()));
        }
        moveStock(call, prdlist, -1);
        long now = Backend.now();
        JsonObject order = Backend.object("id", id, "orderno", "SO" + now + id,
                "shop_uid", Backend.text(call.account, "shop_uid"), "trade_admin_id", Backend.text(call.account, "uid"),
                "trade_admin_name", Backend.text(address, "name"), "recvmobile", Backend.text(address, "mobile"),
                "province", Backend.text(address, "province"), "city", Backend.text(address, "city"),
                "area", Backend.text(address, "area"), "area_text", Backend.text(address, "area_text"),
                "address", Backend.text(address, "address"), "total_productprice", yuan(productTotal),
                "total_kuaidi_price", yuan(freightTotal), "total_orderamount", yuan(productTotal.add(freightTotal)),
                "total_score", scoreTotal.toPlainString(), "pay_totalamount", "0.00", "total_pay_scorenum", "0",
                "total_pay_scoreamount", "0.00", "pay_balanceamount", "0.00", "pay_type", "", "pay_time", "0",
                "pay_status", "0", "trans_status", "0", "notify_status", "0", "status", "1",
                "createtime", String.valueOf(now));
        order.add("prdlist", prdlist);
        call.backend.list("shop_orders").add(order);
        call.backend.save();
        return Backend.object("orderid", id);
    }

    /** The shop's order with the id. */
    private static JsonObject order(Backend.Call call, String id) {
        JsonObject order = call.backend.find("shop_orders", "id", id);
        if (order == null || !mine(call, order)) {
            throw new Backend.Failure("0", "订单不存在");
        }
        return order;
    }

    /** The shop's open, unpaid order with the id. */
    private static JsonObject unpaidOrder(Backend.Call call, String id) {
        JsonObject order = order(call, id);
        if (!"1".equals(Backend.text(order, "status")) || !"0".equals(Backend.text(order, "pay_status"))) {
            throw new Backend.Failure("0", "订单已支付或已关闭");
        }
        return order;
    }

    /** The points the order can use: the shop's points, at most the products' points and the total. */
    private static BigDecimal usableScore(JsonObject shop, JsonObject order) {
        return number(shop, "scorenum").min(number(order, "total_score"))
                .min(number(order, "total_orderamount").multiply(POINTS_PER_YUAN)).setScale(0, RoundingMode.DOWN);
    }

    private static JsonElement getPayInfo(Backend.Call call) {
        JsonObject order = unpaidOrder(call, call.field("mainorderid"));
        JsonObject shop = shop(call);
        BigDecimal score = usableScore(shop, order);
        return Backend.object("totalprice", Backend.text(order, "total_orderamount"), "canuse_score", score.toPlainString(),
                "canuse_amount", yuan(score.divide(POINTS_PER_YUAN)), "balanceamount", yuan(number(shop, "balanceamount")));
    }

    /**
     * Pays an order. By balance (pay_type balance) the shop's ledger pays at once: the points
     * (pay_score 1) and then the balance are lowered and logged and the order is paid. WeChat and
     * Alipay get the payment string for the rest; their payment never completes here, so the order
     * stays unpaid and nothing is taken.
     */
    private static JsonElement payOrder(Backend.Call call) {
        JsonObject order = unpaidOrder(call, call.field("orderid"));
        JsonObject shop = shop(call);
        String payType = call.field("pay_type");
        BigDecimal score = "1".equals(call.field("pay_score")) ? usableScore(shop, order) : BigDecimal.ZERO;
        BigDecimal rest = number(order, "total_orderamount").subtract(score.divide(POINTS_PER_YUAN));
        BigDecimal balance = number(shop, "balanceamount");
        String remark = "商城订单支付 " + Backend.text(order, "orderno");
        if (payType.equals("balance")) {
            if (rest.compareTo(balance) > 0) {
                throw new Backend.Failure("0", "余额不足");
            }
            if (score.signum() > 0) {
                log(call, "shop_scorelog", "score_num", shop, "scorenum", score.toPlainString(), false, remark);
            }
            if (rest.signum() > 0) {
                log(call, "shop_amountlog", "amount_num", shop, "balanceamount", yuan(rest), false, remark);
            }
            order.addProperty("pay_status", "1");
            order.addProperty("pay_type", payType);
            order.addProperty("pay_time", String.valueOf(Backend.now()));
            order.addProperty("total_pay_scorenum", score.toPlainString());
            order.addProperty("total_pay_scoreamount", yuan(score.divide(POINTS_PER_YUAN)));
            order.addProperty("pay_balanceamount", yuan(rest));
            order.addProperty("pay_totalamount", yuan(rest));
            call.backend.save();
            return new JsonObject();
        }
        if ("1".equals(call.field("pay_balance"))) {
            rest = rest.subtract(balance).max(BigDecimal.ZERO);
        }
        JsonObject pay = call.backend.data().getAsJsonObject("pay");
        long now = Backend.now();
        if (payType.equals("alipay")) {
            JsonObject content = Backend.object("out_trade_no", Backend.text(order, "orderno"), "total_amount", yuan(rest),
                    "subject", remark, "product_code", "QUICK_MSECURITY_PAY");
            return Backend.object("paystr", "app_id=" + Backend.text(pay, "alipay_appid") + "&biz_content="
                    + content + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + now + "&version=1.0");
        }
        if (!payType.equals("wechat")) {
            throw new Backend.Failure("0", "不支持的支付方式");
        }
        JsonObject request = Backend.object("appid", Backend.text(pay, "wechat_appid"), "noncestr", Backend.randomHex(16),
                "package", "Sign=WXPay", "partnerid", Backend.text(pay, "wechat_partnerid"),
                "prepayid", "wx" + Backend.randomHex(14), "timestamp", String.valueOf(now));
        // WeChat's signature: MD5 of the fields in name order, then the merchant key.
        StringBuilder signed = new StringBuilder();
        for (String field : new String[] {"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            signed.append(field).append('=').append(Backend.text(request, field)).append('&');
        }
        signed.append("key=").append(Backend.text(pay, "wechat_key"));
        request.addProperty("sign", Backend.md5(signed.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase());
        return Backend.object("paystr", request.toString());
    }

    /** Lowers the account's field by the amount (raises it for a credit) and writes it to the ledger list. */
    static void log(Backend.Call call, String list, String numField, JsonObject shop, String field,
                    String amount, boolean credit, String remark) {
        BigDecimal before = number(shop, field);
        BigDecimal after = credit ? before.add(new BigDecimal(amount)) : before.subtract(new BigDecimal(amount));
        String afterText = field.equals("scorenum") ? after.toPlainString() : yuan(after);
        call.backend.list(list).add(Backend.object("id", call.backend.nextId(list), "shop_uid", Backend.text(shop, "uid"),
                numField, amount, "before_num", field.equals("scorenum") ? before.toPlainString() : yuan(before),
                "after_num", afterText, "remark", remark, "createtime", String.valueOf(Backend.now())));
        shop.addProperty(field, afterText);
    }

    private static boolean any(String status) {
        return status.isEmpty() || status.equals("-1");
    }

    /**
     * The shop's orders, newest first, 10 a page. With no filter (-1/-1) all of them; otherwise the
     * closed ones are left out, and a trans_status filter takes paid orders only.
     */
    private static JsonElement getOrderList(Backend.Call call) {
        String trans = call.field("trans_status");
        String pay = call.field("pay_status");
        JsonArray orders = new JsonArray();
        for (JsonElement element : ((JsonObject) listOf(call, "shop_orders", true, "")).getAsJsonArray("list")) {
            JsonObject order = element.getAsJsonObject();
            boolean filtered = !any(trans) || !any(pay);
            if (filtered && "2".equals(Backend.text(order, "status"))
                    || !any(pay) && !pay.equals(Backend.text(order, "pay_status"))
                    || !any(trans) && (!"1".equals(Backend.text(order, "pay_status"))
                    || !trans.equals(Backend.text(order, "trans_status")))) {
                continue;
            }
            order.add("order_product", order.get("prdlist"));
            orders.add(order);
        }
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(Backend.page(orders, call.field("page"), 10)));
        return result;
    }

    /** Cancels an unpaid order and puts its items back in stock. */
    private static JsonElement closeOrder(Backend.Call call) {
        JsonObject order = unpaidOrder(call, call.field("id"));
        moveStock(call, order.getAsJsonArray("prdlist"), 1);
        order.addProperty("status", "2");
        call.backend.save();
        return new JsonObject();
    }

    /** Takes the order's items from stock (sign -1) or puts them back (sign 1). */
    private static void moveStock(Backend.Call call, JsonArray prdlist, int sign) {
        for (JsonElement element : prdlist) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = call.backend.find("shop_products", "id", Backend.text(item, "shop_product_id"));
            if (product != null) {
                product.addProperty("stock", String.valueOf(Integer.parseInt(Backend.text(product, "stock"))
                        + sign * Integer.parseInt(Backend.text(item, "product_num"))));
            }
        }
    }

    private static JsonObject trace(String content) {
        return Backend.object("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "content", content);
    }

    /**
     * The reminder to ship a paid order: the shop ships it with the seeded express company, a
     * number and the first trace entries (newest first).
     */
    private static JsonElement notifyit(Backend.Call call) {
        JsonObject order = order(call, call.field("orderid"));
        if (!"1".equals(Backend.text(order, "pay_status")) || !"0".equals(Backend.text(order, "trans_status"))
                || !"1".equals(Backend.text(order, "status"))) {
            throw new Backend.Failure("0", "该订单不能提醒发货");
        }
        JsonObject express = call.backend.data().getAsJsonObject("shop_express");
        JsonArray traces = new JsonArray();
        traces.add(trace("快件已发出，发往 " + Backend.text(order, "area_text")));
        traces.add(trace(Backend.text(express, "title") + " 已揽收"));
        order.addProperty("notify_status", "1");
        order.addProperty("trans_status", "1");
        order.addProperty("trans_time", String.valueOf(Backend.now()));
        order.addProperty("shop_express_name", Backend.text(express, "title"));
        order.addProperty("shop_express_number", Backend.text(express, "prefix") + Backend.now() + Backend.text(order, "id"));
        order.addProperty("trace_state", "0");
        order.add("tracelist", traces);
        call.backend.save();
        return new JsonObject();
    }

    /** Confirms receipt of a shipped order: it is done, and its trace ends signed for (state 3). */
    private static JsonElement fixOrder(Backend.Call call) {
        JsonObject order = order(call, call.field("id"));
        if (!"1".equals(Backend.text(order, "trans_status")) || !"1".equals(Backend.text(order, "status"))) {
            throw new Backend.Failure("0", "该订单不能确认收货");
        }
        JsonArray traces = new JsonArray();
        traces.add(trace("已签收，收件人 " + Backend.text(order, "trade_admin_name")));
        traces.addAll(order.getAsJsonArray("tracelist"));
        order.add("tracelist", traces);
        order.addProperty("trace_state", "3");
        order.addProperty("trans_status", "2");
        order.addProperty("status", "3");
        order.addProperty("trans_check_time", String.valueOf(Backend.now()));
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement getTrace(Backend.Call call) {
        JsonObject order = order(call, call.field("orderid"));
        if (!order.has("tracelist")) {
            throw new Backend.Failure("0", "暂无物流信息");
        }
        JsonObject result = Backend.object("company_title", Backend.text(order, "shop_express_name"),
                "shop_express_number", Backend.text(order, "shop_express_number"), "state", Backend.text(order, "trace_state"));
        result.add("tracelist", order.get("tracelist").deepCopy());
        return result;
    }

    /** The areas of the level under the parent (pid 0 for the provinces). */
    private static JsonElement getArea(Backend.Call call) {
        JsonArray areas = new JsonArray();
        for (JsonElement element : call.backend.list("shop_areas")) {
            JsonObject area = element.getAsJsonObject();
            if (Backend.text(area, "pid").equals(call.field("pid")) && Backend.text(area, "level").equals(call.field("level"))) {
                areas.add(Backend.object("id", Backend.text(area, "id"), "name", Backend.text(area, "name")));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", areas);
        return result;
    }

    /** The area's name if it has the id, level and parent, else the failure 请选择地区. */
    private static String areaName(Backend.Call call, String id, String level, String pid) {
        JsonObject area = call.backend.find("shop_areas", "id", id);
        if (area == null || !Backend.text(area, "level").equals(level) || !Backend.text(area, "pid").equals(pid)) {
            throw new Backend.Failure("0", "请选择地区");
        }
        return Backend.text(area, "name");
    }

    /** Adds (id "0") or updates an address; a default one makes the others not default. */
    private static JsonElement saveAddress(Backend.Call call) {
        String[][] checks = {{"name", "请输入收货人姓名"}, {"mobile", "请输入收货人手机号码"}, {"address", "请输入收货人详细地址"}};
        for (String[] check : checks) {
            if (call.field(check[0]).isEmpty()) {
                throw new Backend.Failure("0", check[1]);
            }
        }
        String areaText = areaName(call, call.field("province"), "1", "0")
                + areaName(call, call.field("city"), "2", call.field("province"))
                + areaName(call, call.field("area"), "3", call.field("city"));
        JsonObject address;
        if (call.field("id").equals("0")) {
            address = Backend.object("id", call.backend.nextId("shop_addresses"), "shop_uid", Backend.text(call.account, "shop_uid"));
            call.backend.list("shop_addresses").add(address);
        } else {
            address = call.backend.find("shop_addresses", "id", call.field("id"));
            if (address == null || !mine(call, address)) {
                throw new Backend.Failure("0", "地址不存在");
            }
        }
        if (call.field("isdefault").equals("1")) {
            for (JsonElement other : call.backend.list("shop_addresses")) {
                if (mine(call, other.getAsJsonObject())) {
                    other.getAsJsonObject().addProperty("isdefault", "0");
                }
            }
        }
        for (String field : new String[] {"name", "mobile", "province", "city", "area", "address"}) {
            address.addProperty(field, call.field(field));
        }
        address.addProperty("area_text", areaText);
        address.addProperty("isdefault", call.field("isdefault").equals("1") ? "1" : "0");
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement deleteAddress(Backend.Call call) {
        JsonObject address = call.backend.find("shop_addresses", "id", call.field("id"));
        if (address == null || !mine(call, address)) {
            throw new Backend.Failure("0", "地址不存在");
        }
        call.backend.list("shop_addresses").remove(address);
        call.backend.save();
        return new JsonObject();
    }
}
