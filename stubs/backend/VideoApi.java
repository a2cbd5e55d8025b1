package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The study videos, /shop/video/*: the banner's videos by tag, the paged list and one video's
 * details with its related videos; each details call counts a view.
 */
final class VideoApi {

    private VideoApi() {
    }

    static void register(Backend backend) {
        backend.api("/shop/video/getByTag", false, VideoApi::getByTag);
        backend.api("/shop/video/getList", false, VideoApi::getList);
        backend.api("/shop/video/getInfo", false, VideoApi::getInfo);
    }

    /** Three videos; two are tagged "top" for the banner. */
    static void seed(JsonObject data) {
        String[][] videos = {
                {"1", "接车开单流程", "top", "2,3"},
                {"2", "库存出入库操作", "", "1"},
                {"3", "业务报表怎么看", "top", "1,2"}};
        JsonArray list = new JsonArray();
        for (String[] video : videos) {
            list.add(Backend.object("id", video[0], "name", video[1], "video_image", "/files/video_" + video[0] + ".png",
                    "video_url", "/files/video_" + video[0] + ".mp4", "content", video[1],
                    "createtime", String.valueOf(Backend.now() - 86400 * Integer.parseInt(video[0])),
                    "weigh", video[0], "viewnum", "0", "videotag", video[2], "relatevideo_ids", video[3]));
        }
        data.add("videos", list);
    }

    private static JsonElement getByTag(Backend.Call call) {
        JsonArray tagged = new JsonArray();
        for (JsonElement video : call.backend.list("videos")) {
            if (call.field("videotag").equals(Backend.text(video.getAsJsonObject(), "videotag"))) {
                tagged.add(video);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(tagged));
        return result;
    }

    /** All videos, 10 a page. */
    private static JsonElement getList(Backend.Call call) {
        JsonObject result = new JsonObject();
        result.add("list", call.backend.resolve(Backend.page(call.backend.list("videos"), call.field("page"), 10)));
        return result;
    }

    /** Counts the view, then answers the video with its related videos as relatevideo_list. */
    private static JsonElement getInfo(Backend.Call call) {
        JsonObject video = call.backend.find("videos", "id", call.field("id"));
        if (video == null) {
            throw new Backend.Failure("0", "视频不存在");
        }
        video.addProperty("viewnum", String.valueOf(Long.parseLong(Backend.text(video, "viewnum")) + 1));
        call.backend.save();
        JsonObject info = call.backend.resolve(video).getAsJsonObject();
        JsonArray related = new JsonArray();
        for (String id : Backend.text(video, "relatevideo_ids").split(",")) {
            JsonObject relatedVideo = call.backend.find("videos", "id", id.trim());
            if (relatedVideo != null) {
                related.add(call.backend.resolve(relatedVideo));
            }
        }
        info.add("relatevideo_list", related);
        JsonObject result = new JsonObject();
        result.add("info", info);
        return result;
    }
}
