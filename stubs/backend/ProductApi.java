package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The /v1/product/* calls: the oil brands ("brands"), each linking to its oil guide page. */
final class ProductApi {

    private ProductApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/product/getBrandList", false, ProductApi::getBrandList);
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
    }

    private static JsonElement getBrandList(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(call.backend.list("brands")));
        return result;
    }
}
