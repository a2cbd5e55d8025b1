package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Year;

/**
 * The /v1/car/* calls of the car reception: the car brands ("carBrands"), the shop's car record
 * by plate (the "customers" list) and the decoding of a VIN: its maker from the brands' world
 * manufacturer identifiers (the first three characters), its model year from the tenth.
 */
final class CarApi {

    /** The VIN letters and the values the check digit gives them (ISO 3779: no I, O or Q). */
    private static final String VIN_LETTERS = "ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final String VIN_LETTER_VALUES = "12345678123457923456789";
    private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
    /** The model year codes in order from 1980; they repeat every 30 years. */
    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    private CarApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/car/getBrand", false, CarApi::getBrand);
        backend.api("/v1/car/getInfoByCarName", false, CarApi::getInfoByCarName);
        backend.api("/v1/car/getInfoByVincode", false, CarApi::getInfoByVincode);
    }

    /** Car brands, each with the makers (by world manufacturer identifier) that build it. */
    static void seed(JsonObject data) {
        JsonArray brands = new JsonArray();
        brands.add(brand("1", "大众", "LSV", "上汽大众", "LFV", "一汽-大众"));
        brands.add(brand("2", "丰田", "LVG", "广汽丰田", "LFM", "一汽丰田"));
        brands.add(brand("3", "本田", "LHG", "广汽本田"));
        brands.add(brand("4", "宝马", "LBV", "华晨宝马"));
        brands.add(brand("5", "长安", "LS5", "长安汽车"));
        brands.add(brand("6", "长城", "LGW", "长城汽车"));
        brands.add(brand("7", "吉利", "LB3", "吉利汽车"));
        data.add("carBrands", brands);
    }

    private static JsonObject brand(String id, String name, String... wmiAndMakers) {
        JsonObject brand = Backend.object("id", id, "name", name, "logo_image", "/files/car_brand_" + id + ".png");
        brand.add("wmi", Backend.object(wmiAndMakers));
        return brand;
    }

    private static JsonElement getBrand(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement brand : call.backend.list("carBrands")) {
            list.add(Backend.object("id", Backend.text(brand.getAsJsonObject(), "id"),
                    "name", Backend.text(brand.getAsJsonObject(), "name"),
                    "logo_image", Backend.text(brand.getAsJsonObject(), "logo_image")));
        }
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(list));
        return result;
    }

    /** The caller's shop's car record with the plate, or null. */
    static JsonObject customer(Backend.Call call, String plate) {
        for (JsonElement item : call.backend.list("customers")) {
            JsonObject customer = item.getAsJsonObject();
            if (plate.equals(Backend.text(customer, "name"))
                    && Backend.text(call.account, "shop_uid").equals(Backend.text(customer, "shop_uid"))) {
                return customer;
            }
        }
        return null;
    }

    private static JsonElement getInfoByCarName(Backend.Call call) {
        JsonObject customer = customer(call, call.field("car_name"));
        if (customer == null) {
            throw new Backend.Failure("0", "暂无该车辆信息");
        }
        JsonObject info = new JsonObject();
        for (String field : new String[] {"customer_name", "customer_mobile", "car_brand_id", "car_brand_name",
                "vincode", "car_model", "mileage"}) {
            info.addProperty(field, Backend.text(customer, field));
        }
        info.addProperty("car_brand_logo", Backend.text(customer, "logo_image"));
        JsonObject result = new JsonObject();
        result.add("info", call.backend.resolve(info));
        return result;
    }

    /**
     * Decodes a VIN after checking its check digit (the ninth character): the maker and brand from
     * the first three characters (brand_id "0" when no brand has them), the model year from the
     * tenth (the latest year with that code, up to next year).
     */
    private static JsonElement getInfoByVincode(Backend.Call call) {
        String vin = call.field("vincode").toUpperCase();
        if (!vin.matches("[0-9A-HJ-NPR-Z]{17}")) {
            throw new Backend.Failure("0", "车架号格式不正确");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = vin.charAt(i);
            int value = Character.isDigit(c) ? c - '0' : VIN_LETTER_VALUES.charAt(VIN_LETTERS.indexOf(c)) - '0';
            sum += value * VIN_WEIGHTS[i];
        }
        if (vin.charAt(8) != "0123456789X".charAt(sum % 11)) {
            throw new Backend.Failure("0", "车架号校验失败，请核对");
        }
        int year = 1980 + YEAR_CODES.indexOf(vin.charAt(9));
        if (year < 1980) {
            throw new Backend.Failure("0", "车架号格式不正确");
        }
        while (year + 30 <= Year.now().getValue() + 1) {
            year += 30;
        }
        JsonObject info = Backend.object("typename", year + "款 ", "fullname", "", "brand_id", "0",
                "brand", "", "brand_logo", "");
        for (JsonElement item : call.backend.list("carBrands")) {
            JsonObject brand = item.getAsJsonObject();
            String maker = Backend.text(brand.getAsJsonObject("wmi"), vin.substring(0, 3));
            if (!maker.isEmpty()) {
                info.addProperty("fullname", maker);
                info.addProperty("brand_id", Backend.text(brand, "id"));
                info.addProperty("brand", Backend.text(brand, "name"));
                info.addProperty("brand_logo", Backend.text(brand, "logo_image"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("info", call.backend.resolve(info));
        return result;
    }
}
