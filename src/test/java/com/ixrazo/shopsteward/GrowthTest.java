/*
 * Robolectric tests that drive the invite poster and its records, the Jikebao QR screen, the study
 * banner and video player, the feedback form and the vehicle details screen against the backend
 * field. Most screens are reached as a staff member reaches them: fromStaffMore logs in, opens
 * StaffMoreActivity, taps a grid tile and returns the started intent, which launch then opens.
 * Join applications are posted straight to the backend so the invite records have data, and
 * storage permissions are granted before any gallery save. Assertions compare what the screens
 * show with the records read back through backend.data().
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.ui.activity.CarMsgActivity;
import com.ixrazo.shopsteward.ui.activity.InviteActivity;
import com.ixrazo.shopsteward.ui.activity.InviteRecordActivity;
import com.ixrazo.shopsteward.ui.activity.JikebaoActivity;
import com.ixrazo.shopsteward.ui.activity.OpinionActivity;
import com.ixrazo.shopsteward.ui.activity.StaffMoreActivity;
import com.ixrazo.shopsteward.ui.activity.StudyActivity;
import com.ixrazo.shopsteward.ui.activity.StudyVideoActivity;
import com.ixrazo.shopsteward.utils.UserCache;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Invite, Jikebao, study videos (J48, J49, J50) and the screens nothing starts (Opinion, CarMsg).
 */
public class GrowthTest extends AppTest {

    /** A getcfg value as the backend sends it. */
    private String cfg(String key) {
        // The stored value is appended to the backend's base URL, so "downloadurl" yields base URL
        // plus its stored path; a key absent from "cfg" ends in a NullPointerException.
        return backend.baseUrl() + backend.data().getAsJsonObject("cfg").get(key).getAsString();
    }

    /** The staff member taps the StaffMore grid entry with the id (107 + position); the started intent. */
    private Intent fromStaffMore(int id) throws Exception {
        // The staff number logs in before the grid screen is launched, so the screen starts with a
        // session.
        login("13900000000", "123456");
        StaffMoreActivity more = launch(StaffMoreActivity.class, null);
        RecyclerView grid = more.findViewById(R.id.recycler_staffMore);
        // The grid's adapter is attached asynchronously; tapping before this would find no row.
        waitFor(() -> grid.getAdapter() != null);
        // Tile ids start at 107, so 108 is position 1 (invite), 109 is position 2 (study) and 110
        // is position 3 (Jikebao).
        return tapRow(more, grid, id - 107);
    }

    /** Taps the list row at the position and returns the intent it started (null if none). */
    private static Intent tapRow(Activity activity, RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        // getNextStartedActivity consumes the intent and gives null when the tap started nothing,
        // which the related-video check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row's view once the list has laid it out. */
    private static View row(RecyclerView list, int position) throws Exception {
        // The lambda can only report whether the holder exists, so the lookup is repeated to
        // return its view.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks that the save wrote one JPEG to the gallery folder. */
    private static void assertSavedJpeg() throws Exception {
        // listFiles gives null if the folder was never created, which fails here with a
        // NullPointerException rather than a count mismatch.
        File[] files = new File(Environment.getExternalStorageDirectory(), "dzg_share").listFiles();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        // Every JPEG begins with the start-of-image marker 0xFF 0xD8, so the bytes prove the
        // file's format as well as its extension.
        assertTrue(files[0].getName().endsWith(".jpg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    /** The image the view shows is a loaded bitmap (not Glide's error colour). */
    private static boolean loaded(View root, int id) {
        return ((ImageView) root.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    private static void grantStorage() {
        // Both storage permissions are granted so the save path finds them held at runtime.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A shop applies to join (J4's call) with the invite code. */
    private void apply(String mobile, String inviteCode) throws Exception {
        // The form carries the same fields as the app's join request; only mobile and invitecode
        // vary between calls.
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + "/v1/user/userapplication")
                .post(new okhttp3.FormBody.Builder().add("name", "王").add("merchants_name", "王记汽修")
                        .add("mobile", mobile).add("address", "北京市朝阳区").add("invitecode", inviteCode).build())
                .build();
        // execute is synchronous, so each application is stored before the next line runs; close
        // releases the response.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void invitePosterShowsCodeSavesToGalleryAndRecordsPage() throws Exception {
        // Eleven applications with code SS0001, mobiles 13910000010 to 13910000020, so the records
        // list needs a second load to show them all.
        for (int i = 10; i <= 20; i++) {
            apply("139100000" + i, "SS0001");
        }
        // An application under another code, which the records list must leave out.
        apply("13920000000", "OTHER");
        // What MainActivity caches from the style config and getcfg.
        UserCache.setInviteImg(backend.baseUrl() + "/files/invite_topimg.png");
        // Set by hand because InviteActivity is opened here without going through the home screen.
        UserCache.setDownPage(cfg("downloadurl"));
        InviteActivity invite = launch(InviteActivity.class, fromStaffMore(108));
        ViewGroup code = invite.findViewById(R.id.linear_invite_code);
        View root = invite.getWindow().getDecorView();
        // Six cells, one per character of "SS0001"; the rule text and both images must also be
        // ready before reading.
        waitFor(() -> code.getChildCount() == 6 && root.findViewById(R.id.linear_invite_rule).isShown()
                && loaded(root, R.id.iv_invite_qrCode) && loaded(root, R.id.iv_invite_showImg));
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < code.getChildCount(); i++) {
            cells.append(text(code.getChildAt(i), R.id.tv_addViewInviteCode));
        }
        assertEquals("SS0001", cells.toString());
        assertEquals(backend.data().getAsJsonObject("cfg").get("invite_rule").getAsString(),
                text(root, R.id.tv_invite_rule));
        grantStorage();
        // With no WeChat installed, the WeChat share only gives a toast.
        click(root, R.id.tv_invite_invite);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_inviteShare_wx_dialog);
        waitForToast("请安装微信后分享");
        // The sheet is opened again to reach its save option.
        click(root, R.id.tv_invite_invite);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), R.id.tv_inviteShare_save_dialog);
        waitForToast("保存成功");
        // A successful save also dismisses the sheet.
        assertFalse(sheet.isShowing());
        assertSavedJpeg();

        click(root, R.id.tv_invite_record);
        InviteRecordActivity records = launch(InviteRecordActivity.class, nextStarted(invite));
        RecyclerView list = records.findViewById(R.id.recycler_inviteRecord);
        // The first load shows ten rows; row 0 is the last application made, 13910000020.
        waitFor(() -> items(list) == 10);
        View newest = row(list, 0);
        assertEquals("13910000020", text(newest, R.id.tv_inviteRecord_phone_item));
        assertEquals("否", text(newest, R.id.tv_inviteRecord_isOfficial_item));
        assertEquals("无奖励", text(newest, R.id.tv_inviteRecord_award_item));
        ((SmartRefreshLayout) records.findViewById(R.id.sr_inviteRecord)).l();
        // Eleven rows means the remaining SS0001 application arrived and the OTHER one stayed out.
        waitFor(() -> items(list) == 11);
    }

    @Test
    public void jikebaoLoadsQrCodeFromConfigAndLongPressSavesIt() throws Exception {
        JikebaoActivity jikebao = launch(JikebaoActivity.class, fromStaffMore(110));
        waitFor(() -> loaded(jikebao.getWindow().getDecorView(), R.id.iv_jikebao_qrcode));
        // The screen caches the config's sanheqrcode URL, joined to the base URL as cfg builds it.
        assertEquals(cfg("sanheqrcode"), UserCache.getJikeQrcode());
        grantStorage();
        // A long press, not a tap, triggers the save.
        jikebao.findViewById(R.id.linear_jikebao_save).performLongClick();
        waitForToast("保存成功");
        assertSavedJpeg();
    }

    @Test
    public void studyBannerAndGridOpenVideoWhoseRelatedVideosReloadInPlace() throws Exception {
        StudyActivity study = launch(StudyActivity.class, fromStaffMore(109));
        RecyclerView grid = study.findViewById(R.id.recycler_study);
        ViewPager banner = (ViewPager) ((ViewGroup) study.findViewById(R.id.banner_study)).getChildAt(0);
        // Three grid items and a banner page attached; the banner pager is the first child of
        // banner_study and holds two entries.
        waitFor(() -> items(grid) == 3 && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // The first banner entry opens the video with id "1".
        banner.getChildAt(0).performClick();
        assertEquals("1", nextStarted(study).getStringExtra("videoId"));

        // Grid row 1 opens video 2, named "库存出入库操作" and played from video_2.mp4.
        StudyVideoActivity video = launch(StudyVideoActivity.class, tapRow(study, grid, 1));
        Jzvd player = video.findViewById(R.id.videoplayer);
        View root = video.getWindow().getDecorView();
        waitFor(() -> "库存出入库操作".equals(text(root, R.id.tv_studyVideo_name)));
        waitForToast("已消耗0积分");
        assertEquals(backend.baseUrl() + "/files/video_2.mp4", player.jzDataSource.getCurrentUrl());
        // The play count shown after opening is 1.
        assertEquals("播放量：1", text(root, R.id.tv_studyVideo_count));

        RecyclerView related = video.findViewById(R.id.recycler_studyVideo_recommend);
        assertEquals(1, related.getAdapter().getItemCount());
        // A related video reloads the same screen in place, so no activity is started and the
        // title and URL switch to video 1.
        assertNull(tapRow(video, related, 0));
        waitFor(() -> "接车开单流程".equals(text(root, R.id.tv_studyVideo_name)));
        assertEquals(backend.baseUrl() + "/files/video_1.mp4", player.jzDataSource.getCurrentUrl());
        // The related list now holds two entries instead of one, as it is rebuilt for video 1.
        assertEquals(2, related.getAdapter().getItemCount());
        JsonObject first = backend.data().getAsJsonArray("videos").get(0).getAsJsonObject();
        // The backend's first video record reads a view count of "1" after the in-place reload.
        assertEquals("1", first.get("viewnum").getAsString());
    }

    @Test
    public void opinionChecksContentAndStoresIt() throws Exception {
        login("13800000000", "123456");
        OpinionActivity opinion = launch(OpinionActivity.class, null);
        View root = opinion.getWindow().getDecorView();
        // Spaces alone count as empty, so the text is trimmed before the check.
        type(opinion, R.id.et_opinion, "  ");
        click(root, R.id.tv_opinion_commit);
        waitForToast("请输入您的反馈内容");
        type(opinion, R.id.et_opinion, " 扫码再快一点 ");
        click(root, R.id.tv_opinion_commit);
        waitForToast("感谢您的宝贵意见");
        // A stored suggestion closes the screen, and the stored content is the trimmed text.
        assertTrue(opinion.isFinishing());
        assertEquals("扫码再快一点", backend.data().getAsJsonArray("suggestions").get(0).getAsJsonObject()
                .get("content").getAsString());
    }

    @Test
    public void carMsgStartsAndTogglesItsDetails() {
        // Launched with no login and no intent; the screen needs neither to show its title.
        CarMsgActivity carMsg = launch(CarMsgActivity.class, null);
        View root = carMsg.getWindow().getDecorView();
        assertEquals("车辆信息", text(root, R.id.tv_top_title));
        // The first tap collapses the details and offers to expand them; the second expands them
        // again and leaves the panel visible.
        click(root, R.id.relative_carMsg_msgSwitch);
        assertEquals("点击展开基础信息", text(root, R.id.tv_carMsg_msgSwitch));
        click(root, R.id.relative_carMsg_msgSwitch);
        assertEquals("点击收起基础信息", text(root, R.id.tv_carMsg_msgSwitch));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_carMsg_msgShow).getVisibility());
    }
}
