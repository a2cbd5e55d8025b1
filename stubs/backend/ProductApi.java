package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The /v1/product/* calls: the oil brands ("brands"), each linking to its oil guide page, and the
 * shop's stock products ("products", grouped by "productTypes").
 */
final class ProductApi {

    /** A product with fewer units in stock than this is about to run out (stockstatus 2). */
    static final int WARNING_STOCK = 5;

    private ProductApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/product/getBrandList", false, ProductApi::getBrandList);
        backend.api("/v1/product/getTypes", false, ProductApi::getTypes);
        backend.api("/v1/product/getList", false, ProductApi::getList);
        backend.api("/v1/product/getInfoById", false, ProductApi::getInfoById);
        backend.api("/v1/product/getInfoByBarcode", false, ProductApi::getInfoByBarcode);
        backend.api("/v1/product/edit", false, ProductApi::edit);
    }

    /** Two oil brands and their guide pages (after ConfigApi.seed, which makes "pages"). */
    static void seed(JsonObject data) {
        JsonArray brands = new JsonArray();
        brands.add(Backend.object("id", "1", "name", "远驰机油", "logo_image", "/files/brand_1.png",
                "link_url", "/h5/oil_1.html", "weigh", "2"));
        brands.add(Backend.object("id", "2", "name", "恒途机油", "logo_image", "/files/brand_2.png",
                "link_url", "/h5/oil_2.html", "weigh", "1"));
        data.add("brands", brands);
        JsonObject pages = data.getAsJsonObject("pages");
        pages.add("oil_1", Backend.object("title", "远驰机油 用油查询",
                "body", "家用轿车：5W-30 全合成，每 10000 公里更换。\nSUV：5W-40 全合成，每 8000 公里更换。"));
        pages.add("oil_2", Backend.object("title", "恒途机油 用油查询",
                "body", "家用轿车：0W-20 全合成，每 10000 公里更换。\n商用车：10W-40 半合成，每 5000 公里更换。"));
        JsonArray types = new JsonArray();
        types.add(Backend.object("id", "1", "shop_uid", "1", "name", "机油"));
        types.add(Backend.object("id", "2", "shop_uid", "1", "name", "滤芯"));
        types.add(Backend.object("id", "3", "shop_uid", "1", "name", "刹车片"));
        data.add("productTypes", types);
        JsonArray products = new JsonArray();
        products.add(product("1", "1", "远驰全合成机油", "5W-30 4L", "6901234500011", 20, "180.00", "260.00", "30.00"));
        products.add(product("2", "1", "恒途全合成机油", "0W-20 4L", "6901234500028", 3, "160.00", "230.00", "30.00"));
        products.add(product("3", "2", "机油滤芯", "通用型", "6901234500035", 15, "20.00", "45.00", "10.00"));
        products.add(product("4", "2", "空气滤芯", "通用型", "6901234500042", 8, "25.00", "60.00", "10.00"));
        products.add(product("5", "3", "前刹车片", "陶瓷", "6901234500059", 0, "150.00", "280.00", "80.00"));
        data.add("products", products);
    }

    /** A product of shop 1 with its stock totals. */
    private static JsonObject product(String id, String typeId, String name, String specs, String barcode,
            int stock, String inPrice, String salePrice, String workPrice) {
        JsonObject product = Backend.object("id", id, "shop_uid", "1", "trade_id", "1", "product_type_id", typeId,
                "name", name, "specs", specs, "barcode", barcode, "stock_num", String.valueOf(stock),
                "in_avgprice", inPrice, "sale_price", salePrice, "work_price", workPrice);
        totals(product);
        return product;
    }

    /** Sets total_inprice and total_saleprice: the stock valued at the average purchase and the sale price. */
    static void totals(JsonObject product) {
        int stock = stock(product);
        product.addProperty("total_inprice", money(stock * number(product, "in_avgprice")));
        product.addProperty("total_saleprice", money(stock * number(product, "sale_price")));
    }

    /** Whether the product is about to run out (the stock warning). */
    static boolean warning(JsonObject product) {
        return stock(product) < WARNING_STOCK;
    }

    static int stock(JsonObject product) {
        return Integer.parseInt(Backend.text(product, "stock_num"));
    }

    /** The field as a number; 0 when empty. */
    static double number(JsonObject object, String field) {
        String value = Backend.text(object, field);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The price (a number not below 0) with two decimals, or a failure. */
    static String price(String text) {
        if (!text.matches("\\d{1,9}(\\.\\d+)?")) {
            throw new Backend.Failure("0", "价格错误");
        }
        return money(Double.parseDouble(text));
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The id of the caller's shop. */
    static String shop(Backend.Call call) {
        return Backend.text(call.account, "shop_uid");
    }

    /** The caller's shop's item of the list with that id, or a failure. */
    static JsonObject own(Backend.Call call, String list, String id, String missing) {
        JsonObject item = call.backend.find(list, "id", id);
        if (item == null || !shop(call).equals(Backend.text(item, "shop_uid"))) {
            throw new Backend.Failure("0", missing);
        }
        return item;
    }

    /** The caller's shop's product with the barcode, or null. */
    static JsonObject byBarcode(Backend.Call call, String barcode) {
        for (JsonElement item : call.backend.list("products")) {
            JsonObject product = item.getAsJsonObject();
            if (!barcode.isEmpty() && barcode.equals(Backend.text(product, "barcode"))
                    && shop(call).equals(Backend.text(product, "shop_uid"))) {
                return product;
            }
        }
        return null;
    }

    private static JsonElement getBrandList(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(call.backend.list("brands")));
        return result;
    }

    private static JsonElement getTypes(Backend.Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement type : call.backend.list("productTypes")) {
            if (shop(call).equals(Backend.text(type.getAsJsonObject(), "shop_uid"))) {
                types.add(type.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", types);
        return result;
    }

    /**
     * The shop's products of a type, 10 a page: stockstatus 1 keeps those in stock, 2 those about
     * to run out; order is "field asc|desc" on a numeric field (id by default).
     */
    private static JsonElement getList(Backend.Call call) {
        String typeId = call.field("product_type_id");
        String status = call.field("stockstatus");
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement item : call.backend.list("products")) {
            JsonObject product = item.getAsJsonObject();
            if (shop(call).equals(Backend.text(product, "shop_uid"))
                    && (typeId.isEmpty() || typeId.equals(Backend.text(product, "product_type_id")))
                    && (!status.equals("1") || stock(product) > 0)
                    && (!status.equals("2") || warning(product))) {
                products.add(product);
            }
        }
        String[] order = call.field("order").split(" ");
        String field = order[0].matches("id|stock_num|in_avgprice|sale_price") ? order[0] : "id";
        Comparator<JsonObject> comparator = Comparator.comparingDouble(product -> number(product, field));
        products.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? comparator.reversed() : comparator);
        JsonArray list = new JsonArray();
        for (JsonObject product : products) {
            list.add(product);
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(list, call.field("page"), 10));
        return result;
    }

    private static JsonElement getInfoById(Backend.Call call) {
        JsonObject info = own(call, "products", call.field("id"), "产品不存在").deepCopy();
        JsonObject type = call.backend.find("productTypes", "id", Backend.text(info, "product_type_id"));
        info.add("product_type", Backend.object("id", Backend.text(info, "product_type_id"),
                "name", type == null ? "" : Backend.text(type, "name")));
        JsonObject result = new JsonObject();
        result.add("info", info);
        return result;
    }

    private static JsonElement getInfoByBarcode(Backend.Call call) {
        JsonObject product = byBarcode(call, call.field("barcode"));
        if (product == null) {
            throw new Backend.Failure("0", "库存中没有该条码的产品");
        }
        JsonObject result = new JsonObject();
        result.add("info", product.deepCopy());
        return result;
    }

    /** Changes the product's details and average purchase price; the stock stays as it is. */
    private static JsonElement edit(Backend.Call call) {
        JsonObject product = own(call, "products", call.field("id"), "产品不存在");
        own(call, "productTypes", call.field("product_type_id"), "请选择商品分类");
        JsonObject other = byBarcode(call, call.field("barcode"));
        if (other != null && other != product) {
            throw new Backend.Failure("0", "该条形码已被其他产品使用");
        }
        if (call.field("name").isEmpty() || call.field("specs").isEmpty()) {
            throw new Backend.Failure("0", "请填写完整的产品信息");
        }
        String[] prices = {"in_avgprice", "sale_price", "work_price"};
        for (String field : prices) {
            price(call.field(field));
        }
        for (String field : new String[] {"name", "product_type_id", "specs", "barcode"}) {
            product.addProperty(field, call.field(field));
        }
        for (String field : prices) {
            product.addProperty(field, price(call.field(field)));
        }
        totals(product);
        call.backend.save();
        return new JsonObject();
    }
}
