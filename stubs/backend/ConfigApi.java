/*
 * Seeds the settings, version, config files and pages into the shared data, and the calls and GET
 * handlers read those entries back. configFile and page read under a lock on the data object, copy
 * or resolve what they find, and send an empty 404 for an unknown name; page escapes the title and
 * each line of the body before building the HTML.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's settings: /v1/config/getcfg and getVersion, the GET files /config/<name>.json (the
 * home style and the manage and staff grids, read raw, without the envelope) and the web pages
 * /h5/<name>.html that the settings link to. The update apk that the version info points to is
 * /files/update.apk.
 */
final class ConfigApi {

    private ConfigApi() {
    }

    static void register(Backend backend) {
        backend.api("/v1/config/getcfg", true, ConfigApi::getcfg);
        backend.api("/v1/config/getVersion", true, ConfigApi::getVersion);
        writeUpdateApk(backend);
    }

    /**
     * Writes the update apk once. No build of this app is served here: it is a plain file, so the
     * app's package and signature check refuses it.
     */
    private static void writeUpdateApk(Backend backend) {
        File apk = backend.storeFile("update.apk");
        if (apk.exists()) {
            return;
        }
        apk.getParentFile().mkdirs();
        try {
            Files.write(apk.toPath(), "not a build of this app".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + apk, e);
        }
    }

    static void seed(JsonObject data) {
        JsonObject cfg = Backend.object(
                "service_rule", "店掌柜服务费每年1980元，缴费成功后账号有效期自动延长365天；到期未续费的账号只能使用部分功能。",
                "invite_rule", "邀请其他门店注册店掌柜，对方缴纳服务费成为正式会员后，您可获得相应奖励，奖励计入账户余额。",
                "agreement_url", "/h5/agreement.html",
                "privacy_url", "/h5/privacy.html",
                "agreement_brief", "欢迎使用店掌柜！请您在使用前仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、"
                        + "使用和保护您的信息。点击“同意”即表示您已阅读并同意上述条款。",
                "downloadurl", "/files/download_qrcode.png",
                "notice", "请妥善保管账号密码；门店数据仅老板和店员可见，员工离职后请及时删除其账号。",
                "invite_content", "我在用店掌柜管理门店，接车开单、库存、报表一手掌握，邀请你一起来用！",
                "jikebao", "集客宝：顾客扫码关注门店，保养到期自动提醒，让老客户常回来。",
                "sanheqrcode", "/files/jikebao_qrcode.png");
        cfg.add("kefu", Backend.object("weixin", "dianzhanggui-kefu", "qrcode", "/files/kefu_qrcode.png"));
        JsonArray jifen = new JsonArray();
        jifen.add(Backend.object("title", "开单送积分", "flag", "1"));
        jifen.add(Backend.object("title", "邀请门店送积分", "flag", "2"));
        cfg.add("jifen", jifen);
        data.add("cfg", cfg);
        data.add("version", Backend.object("newversion", "1.0", "content", "1.0 版本：接车开单、库存和报表。",
                "downloadurl", "/files/update.apk"));

        JsonObject files = new JsonObject();
        files.add("style", Backend.object("top_nickname_color", "#333333", "top_exit_ico_color", "#333333",
                "scan_color", "#3276FF", "check_font_color", "#FFFFFF", "check_bg_color", "#FF5E6D",
                "function_font_color", "#333333", "home_bg", "/files/home_bg.png",
                "home_top_ico", "/files/home_top_ico.png", "home_scan_bg", "/files/home_scan_bg.png",
                "home_button_bg", "/files/home_button_bg.png", "manage_top_bg", "/files/manage_top_bg.png",
                "manage_top_ico", "/files/manage_top_ico.png", "invite_topimg", "/files/invite_topimg.png"));
        String[] titles = {"业务提醒", "订单监控", "客户管理", "库存管理", "业务报表", "用油查询", "个人中心",
                "积分商城", "邀请有礼", "学习平台", "集客宝"};
        JsonArray manage = new JsonArray();
        JsonArray staffMore = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            String id = String.valueOf(100 + i);
            JsonObject item = Backend.object("id", id, "title", titles[i], "hint", "",
                    "imgBg", "/files/manage_" + id + ".png", "isNew", "n", "isOpen", "y");
            manage.add(item);
            if (i >= 7) {
                staffMore.add(item.deepCopy());
            }
        }
        JsonObject manageFile = new JsonObject();
        manageFile.add("list", manage);
        files.add("manage", manageFile);
        JsonObject staffMoreFile = new JsonObject();
        staffMoreFile.add("list", staffMore);
        files.add("staffmore", staffMoreFile);
        data.add("configFiles", files);

        JsonObject pages = new JsonObject();
        pages.add("agreement", Backend.object("title", "用户协议", "body",
                "本协议是您与店掌柜之间关于使用店掌柜服务的约定。\n"
                        + "您应妥善保管账号和密码，并对账号下的操作负责。\n"
                        + "服务费按年缴纳，到期未续费的账号只能使用部分功能。"));
        pages.add("privacy", Backend.object("title", "隐私政策", "body",
                "我们只收集提供服务所需的信息：账号、门店、车辆和客户资料。\n"
                        + "这些信息仅用于提供服务，不会提供给第三方。\n"
                        + "您可以在“我的”页面申请注销账号，注销后资料将被删除。"));
        data.add("pages", pages);
    }

    private static JsonElement getcfg(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("cfg", call.backend.resolve(call.backend.data().get("cfg")));
        return result;
    }

    private static JsonElement getVersion(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("info", call.backend.resolve(call.backend.data().get("version")));
        return result;
    }

    /** GET /config/<name>.json: the stored file, with its image paths made full URLs. */
    static void configFile(Backend backend, HttpExchange exchange, String path) throws IOException {
        String name = path.substring("/config/".length()).replaceFirst("\\.json$", "");
        JsonElement file;
        synchronized (backend.data()) {
            JsonObject files = backend.data().getAsJsonObject("configFiles");
            file = files.has(name) ? backend.resolve(files.get(name)) : null;
        }
        if (file == null) {
            Backend.send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
        } else {
            Backend.sendJson(exchange, 200, file);
        }
    }

    /** GET /h5/<name>.html: the stored page (a title and paragraphs) as HTML. */
    static void page(Backend backend, HttpExchange exchange, String path) throws IOException {
        String name = path.substring("/h5/".length()).replaceFirst("\\.html$", "");
        JsonObject page;
        synchronized (backend.data()) {
            JsonObject pages = backend.data().getAsJsonObject("pages");
            page = pages.has(name) ? pages.getAsJsonObject(name).deepCopy() : null;
        }
        if (page == null) {
            Backend.send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        String title = escape(Backend.text(page, "title"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String paragraph : Backend.text(page, "body").split("\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        html.append("</body></html>");
        Backend.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
