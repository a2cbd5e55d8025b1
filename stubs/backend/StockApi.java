/*
 * Serves the stock calls against the shared JSON data: stock in (ticked rows or one typed-in
 * product), stock out, the ledger list, the shop's suppliers and the barcode lookup. The multi-row
 * calls check every row before any product changes, so a failing row leaves all stock as it was.
 * Each stock change goes through stockIn or the loop in out, which updates the product's fields,
 * recomputes its totals through ProductApi, and appends a stockLog entry. Changing calls end with
 * save.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The /v1/stock/* calls (stock in and out of the shop's "products", each written to the ledger
 * "stockLog"), the /v1/productsupplier/* calls on the shop's "suppliers", and the barcode lookup
 * /v1/car/getProductInfoByBarcode.
 */
final class StockApi {

    private StockApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/stock/getStockBaseInfo", false, StockApi::getStockBaseInfo);
        backend.api("/v1/stock/multiProductInStock", false, StockApi::multiProductInStock);
        backend.api("/v1/stock/diyInputStock", false, StockApi::diyInputStock);
        backend.api("/v1/stock/out", false, StockApi::out);
        backend.api("/v1/stock/getList", false, StockApi::getList);
        backend.api("/v1/productsupplier/getlist", false, StockApi::getSuppliers);
        backend.api("/v1/productsupplier/getinfo", false, StockApi::getSupplier);
        backend.api("/v1/productsupplier/add", false, StockApi::addSupplier);
        backend.api("/v1/productsupplier/edit", false, StockApi::editSupplier);
        backend.api("/v1/productsupplier/delitem", false, StockApi::deleteSupplier);
        backend.api("/v1/car/getProductInfoByBarcode", false, StockApi::getProductInfoByBarcode);
    }

    /** One supplier of shop 1 and an empty ledger. */
    static void seed(JsonObject data) {
        JsonArray suppliers = new JsonArray();
        suppliers.add(Backend.object("id", "1", "shop_uid", "1", "name", "诚达汽配", "contact_name", "王经理",
                "contact_tel", "13700000000", "remark", "机油和滤芯", "weigh", "0"));
        data.add("suppliers", suppliers);
        data.add("stockLog", new JsonArray());
    }

    /** The shop's stock valued at the sale prices, the units in stock and the products about to run out. */
    private static JsonElement getStockBaseInfo(Backend.Call call) {
        double saleTotal = 0;
        int stock = 0;
        int warnings = 0;
        for (JsonElement item : call.backend.list("products")) {
            JsonObject product = item.getAsJsonObject();
            if (ProductApi.shop(call).equals(Backend.text(product, "shop_uid"))) {
                saleTotal += ProductApi.number(product, "total_saleprice");
                stock += ProductApi.stock(product);
                warnings += ProductApi.warning(product) ? 1 : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.add("info", Backend.object("total_saleprice", ProductApi.money(saleTotal),
                "total_stocknum", String.valueOf(stock), "warningcount", String.valueOf(warnings)));
        return result;
    }

    /** Stocks in the ticked rows of stockinfo (a JSON list of StorageSelectBean), all or none. */
    private static JsonElement multiProductInStock(Backend.Call call) {
        JsonArray rows = json(call.field("stockinfo"));
        List<JsonObject> ticked = new ArrayList<>();
        for (JsonElement row : rows) {
            JsonObject item = row.getAsJsonObject();
            if (item.has("isSelect") && item.get("isSelect").getAsBoolean()) {
                ProductApi.own(call, "products", Backend.text(item, "product_id"), "产品不存在");
                count(Backend.text(item, "product_num"));
                prices(item, "in_price", "sale_price", "work_price");
                supplierName(call, Backend.text(item, "product_supplier_id"));
                ticked.add(item);
            }
        }
        if (ticked.isEmpty()) {
            throw new Backend.Failure("0", "请选择待入库产品");
        }
        for (JsonObject item : ticked) {
            stockIn(call, call.backend.find("products", "id", Backend.text(item, "product_id")), item,
                    Backend.text(item, "product_num"), Backend.text(item, "product_supplier_id"));
        }
        call.backend.save();
        return new JsonObject();
    }

    /** Stocks in a product typed in by hand: the shop's product with the barcode, or a new one. */
    private static JsonElement diyInputStock(Backend.Call call) {
        ProductApi.own(call, "productTypes", call.field("product_type_id"), "请选择商品分类");
        if (call.field("product_name").isEmpty() || call.field("specs").isEmpty()) {
            throw new Backend.Failure("0", "请填写完整的产品信息");
        }
        JsonObject fields = Backend.object("in_price", call.field("in_price"), "sale_price", call.field("sale_price"),
                "work_price", call.field("work_price"));
        count(call.field("product_num"));
        prices(fields, "in_price", "sale_price", "work_price");
        supplierName(call, call.field("product_supplier_id"));
        JsonObject product = ProductApi.byBarcode(call, call.field("barcode"));
        if (product == null) {
            product = Backend.object("id", call.backend.nextId("products"), "shop_uid", ProductApi.shop(call),
                    "trade_id", ProductApi.shop(call), "product_type_id", call.field("product_type_id"),
                    "name", call.field("product_name"), "specs", call.field("specs"), "barcode", call.field("barcode"),
                    "stock_num", "0", "in_avgprice", "0.00");
            call.backend.list("products").add(product);
        }
        stockIn(call, product, fields, call.field("product_num"), call.field("product_supplier_id"));
        call.backend.save();
        return new JsonObject();
    }

    /**
     * Raises the stock by the count, makes the purchase price the weighted average of the stock
     * held and the units bought, takes the new sale price and labour fee, and writes the ledger.
     */
    private static void stockIn(Backend.Call call, JsonObject product, JsonObject prices, String count,
            String supplierId) {
        int held = ProductApi.stock(product);
        int bought = count(count);
        double average = (held * ProductApi.number(product, "in_avgprice")
                + bought * ProductApi.number(prices, "in_price")) / (held + bought);
        product.addProperty("stock_num", String.valueOf(held + bought));
        product.addProperty("in_avgprice", ProductApi.money(average));
        product.addProperty("sale_price", ProductApi.money(ProductApi.number(prices, "sale_price")));
        product.addProperty("work_price", ProductApi.money(ProductApi.number(prices, "work_price")));
        ProductApi.totals(product);
        log(call, "1", product, bought, "", supplierName(call, supplierId));
    }

    /** Takes the units of stockinfo (a JSON list of OutDepotBean) out of stock for the recipient, all or none. */
    private static JsonElement out(Backend.Call call) {
        Map<JsonObject, Integer> taken = new IdentityHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : json(call.field("stockinfo"))) {
            JsonObject item = row.getAsJsonObject();
            JsonObject product = ProductApi.own(call, "products", Backend.text(item, "id"), "产品不存在");
            int total = taken.getOrDefault(product, 0) + count(Backend.text(item, "outNum"));
            if (total > ProductApi.stock(product)) {
                throw new Backend.Failure("0", Backend.text(product, "name") + "库存不足");
            }
            JsonObject recipient = call.backend.find("accounts", "uid", Backend.text(item, "recipientId"));
            if (recipient == null || !ProductApi.shop(call).equals(Backend.text(recipient, "shop_uid"))) {
                throw new Backend.Failure("0", "请选择领用人");
            }
            taken.put(product, total);
            rows.add(item);
        }
        if (rows.isEmpty()) {
            throw new Backend.Failure("0", "请选择出库产品");
        }
        for (JsonObject item : rows) {
            JsonObject product = call.backend.find("products", "id", Backend.text(item, "id"));
            int count = count(Backend.text(item, "outNum"));
            product.addProperty("stock_num", String.valueOf(ProductApi.stock(product) - count));
            ProductApi.totals(product);
            JsonObject recipient = call.backend.find("accounts", "uid", Backend.text(item, "recipientId"));
            log(call, "2", product, count, Backend.text(recipient, "nickname"), "");
        }
        call.backend.save();
        return new JsonObject();
    }

    private static void log(Backend.Call call, String type, JsonObject product, int count, String recipient,
            String supplier) {
        call.backend.list("stockLog").add(Backend.object("id", call.backend.nextId("stockLog"),
                "shop_uid", ProductApi.shop(call), "type", type, "product_id", Backend.text(product, "id"),
                "product_name", Backend.text(product, "name"), "specs", Backend.text(product, "specs"),
                "prod_num", String.valueOf(count), "createtime", String.valueOf(Backend.now()),
                "trade_admin_id", Backend.text(call.account, "uid"),
                "trade_admin_name", Backend.text(call.account, "nickname"), "out_username", recipient,
                "product_supplier_name", supplier));
    }

    /**
     * The shop's ledger, newest first, 10 a page: type 1 stock in, 2 stock out, else both;
     * daymonth (yyyy-MM) and trade_admin_id (who made the entry) narrow it. Rows say "in" or "out".
     */
    private static JsonElement getList(Backend.Call call) {
        String type = call.field("type");
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneId.systemDefault());
        JsonArray rows = new JsonArray();
        JsonArray log = call.backend.list("stockLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject entry = log.get(i).getAsJsonObject();
            String made = month.format(Instant.ofEpochSecond(Long.parseLong(Backend.text(entry, "createtime"))));
            if (ProductApi.shop(call).equals(Backend.text(entry, "shop_uid"))
                    && (!type.matches("[12]") || type.equals(Backend.text(entry, "type")))
                    && (call.field("daymonth").isEmpty() || call.field("daymonth").equals(made))
                    && (call.field("trade_admin_id").isEmpty()
                    || call.field("trade_admin_id").equals(Backend.text(entry, "trade_admin_id")))) {
                JsonObject row = entry.deepCopy();
                row.addProperty("type", "1".equals(Backend.text(entry, "type")) ? "in" : "out");
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(rows, call.field("page"), 10));
        return result;
    }

    /** The shop's suppliers, 10 a page. */
    private static JsonElement getSuppliers(Backend.Call call) {
        JsonArray suppliers = new JsonArray();
        for (JsonElement supplier : call.backend.list("suppliers")) {
            if (ProductApi.shop(call).equals(Backend.text(supplier.getAsJsonObject(), "shop_uid"))) {
                suppliers.add(supplier);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Backend.page(suppliers, call.field("page"), 10));
        return result;
    }

    private static JsonElement getSupplier(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("Productsupplier", ProductApi.own(call, "suppliers", call.field("id"), "供应商不存在").deepCopy());
        return result;
    }

    private static JsonElement addSupplier(Backend.Call call) {
        JsonObject supplier = Backend.object("id", call.backend.nextId("suppliers"), "shop_uid", ProductApi.shop(call),
                "weigh", "0");
        fill(call, supplier);
        call.backend.list("suppliers").add(supplier);
        call.backend.save();
        return new JsonObject();
    }

    private static JsonElement editSupplier(Backend.Call call) {
        fill(call, ProductApi.own(call, "suppliers", call.field("id"), "供应商不存在"));
        call.backend.save();
        return new JsonObject();
    }

    /** Sets the supplier's fields from the call; the name is required. */
    private static void fill(Backend.Call call, JsonObject supplier) {
        if (call.field("name").isEmpty()) {
            throw new Backend.Failure("0", "请输入供应商名称");
        }
        for (String field : new String[] {"name", "contact_name", "contact_tel", "remark"}) {
            supplier.addProperty(field, call.field(field));
        }
    }

    private static JsonElement deleteSupplier(Backend.Call call) {
        call.backend.list("suppliers").remove(ProductApi.own(call, "suppliers", call.field("id"), "供应商不存在"));
        call.backend.save();
        return new JsonObject();
    }

    /**
     * What is known of a barcode: the shop's own product with its type, else another shop's
     * product (name and specs; type "0", none of this shop's).
     */
    private static JsonElement getProductInfoByBarcode(Backend.Call call) {
        JsonObject found = ProductApi.byBarcode(call, call.field("barcode"));
        JsonObject info;
        if (found != null) {
            JsonObject type = call.backend.find("productTypes", "id", Backend.text(found, "product_type_id"));
            info = Backend.object("product_type_id", Backend.text(found, "product_type_id"),
                    "product_type_name", type == null ? "" : Backend.text(type, "name"));
        } else {
            found = call.field("barcode").isEmpty() ? null : call.backend.find("products", "barcode", call.field("barcode"));
            if (found == null) {
                throw new Backend.Failure("0", "未查询到该条码的产品信息");
            }
            info = Backend.object("product_type_id", "0", "product_type_name", "");
        }
        for (String field : new String[] {"barcode", "name", "specs"}) {
            info.addProperty(field, Backend.text(found, field));
        }
        JsonObject result = new JsonObject();
        result.add("info", info);
        return result;
    }

    /** The supplier's name ("" when none is given), or a failure when it is not the shop's. */
    private static String supplierName(Backend.Call call, String id) {
        return id.isEmpty() ? "" : Backend.text(ProductApi.own(call, "suppliers", id, "请选择供应商"), "name");
    }

    /** A count of units: a whole number above 0. */
    private static int count(String text) {
        if (!text.matches("\\d{1,6}") || Integer.parseInt(text) == 0) {
            throw new Backend.Failure("0", "数量错误");
        }
        return Integer.parseInt(text);
    }

    /** Checks that the fields are prices. */
    private static void prices(JsonObject item, String... fields) {
        for (String field : fields) {
            ProductApi.price(Backend.text(item, field));
        }
    }

    private static JsonArray json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Backend.Failure("0", "数据解析失败!");
        }
    }
}
