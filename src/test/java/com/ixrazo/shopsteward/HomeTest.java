/*
 * Robolectric tests of the home screen and the screens its tiles open: boss and staff layouts,
 * style config, GarvoRixMax token, expiry gate, newbie guides, logout, the update download, the
 * oil lookup and both tile grids. home logs in, launches MainActivity and waits until UserCache
 * holds an expiry flag, the sign that the account request finished; switchTo logs out through
 * App.logout, checks that the login screen was started and logs in as another user. clickItem
 * forces a tall layout so rows far down the grids have views. Tests edit backend.data() under its
 * lock before or between screens so the app reads the altered state.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.bean.PaySucceedEvent;
import com.ixrazo.shopsteward.config.AppConfig;
import com.ixrazo.shopsteward.ui.activity.IntegralShopActivity;
import com.ixrazo.shopsteward.ui.activity.InviteActivity;
import com.ixrazo.shopsteward.ui.activity.JikebaoActivity;
import com.ixrazo.shopsteward.ui.activity.LoginActivity;
import com.ixrazo.shopsteward.ui.activity.MainActivity;
import com.ixrazo.shopsteward.ui.activity.MeActivity;
import com.ixrazo.shopsteward.ui.activity.MonitoringActivity;
import com.ixrazo.shopsteward.ui.activity.RepertoryActivity;
import com.ixrazo.shopsteward.ui.activity.StaffMoreActivity;
import com.ixrazo.shopsteward.ui.activity.StudyActivity;
import com.ixrazo.shopsteward.ui.activity.TerraceManageActivity;
import com.ixrazo.shopsteward.ui.activity.UserManageActivity;
import com.ixrazo.shopsteward.ui.activity.WebActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The home screen and its grids: J6 home, the expiry gate, J7 log out, J9 update, J15 oil lookup,
 * the boss's manage grid and the staff's "more" grid.
 */
public class HomeTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the item at the position of a list, laid out tall enough to hold every item. */
    static void clickItem(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // Waiting until the count exceeds the position guarantees the row exists in the adapter.
        waitFor(() -> items(list) > position);
        // A 20000-pixel exact height makes the list bind every row; at normal height rows past the
        // screen have no holder and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a started
        // activity, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the home screen as the app does after a login, waiting for the account. */
    private MainActivity home(String username) throws Exception {
        login(username, "123456");
        MainActivity main = launch(MainActivity.class, null);
        // The expiry flag stays empty until the account is read, so a non-empty value marks the
        // home screen as loaded.
        waitFor(() -> UserCache.getIsExpire().length() > 0);
        return main;
    }

    /** Logs out through the app and logs in as another user. */
    private MainActivity switchTo(String username) throws Exception {
        App.logout();
        // Logout starts the login screen from the application context, so the intent is read from
        // the application's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        return home(username);
    }

    private static String started(Activity activity) throws Exception {
        // A tap that started nothing makes this fail with a NullPointerException.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void bossHomeLoadsStyleTokenAccountBadgeGuideAndRefreshesAfterPayment() throws Exception {
        // An unpaid order (pay_status 0) for shop 1 is added under the data's lock; the home badge
        // is expected to count it as 1.
        synchronized (backend.data()) {
            backend.data().getAsJsonArray("orders").add(JsonParser.parseString("{id:'1',shop_uid:'1',status:'1',pay_status:'0'}"));
        }
        login("13800000000", "123456");
        // The controller is kept, unlike with launch, so the test can pause and resume the
        // activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> "1".equals(text(main, R.id.tv_main_remind)));
        assertEquals("尊敬的店长,欢迎使用示例助手", text(main, R.id.tv_main_nickName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_main_boss).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_main_staff).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_inData).getVisibility());
        // The background URL comes from the style config and the nickname colour #333333 from the
        // same config.
        assertEquals(backend.baseUrl() + "/files/home_bg.png", AppConfig.homeBg);
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.tv_main_nickName)).getCurrentTextColor());
        synchronized (backend.data()) {
            assertEquals(backend.data().getAsJsonObject("garvorix").get("token").getAsString(), GarvoRixMax.getToken());
        }
        assertEquals("SS10001", GarvoRixMax.getPlatformNo());
        // The boss account is expired, so the expiry reminder dialog opens on its own.
        assertEquals("过期提醒", text(dialogWith(R.id.tv_inData_title_dialog), R.id.tv_inData_title_dialog));

        // The newbie guide: four pages, each moved on by a tap on its image; the last opens the manage grid.
        View decor = main.getWindow().getDecorView();
        // The guide is added to the window after the page loads; four taps step through its pages.
        waitFor(() -> decor.findViewById(R.id.iv_guideHomeScan) != null);
        tap(decor, R.id.iv_guideHomeScan);
        tap(decor, R.id.iv_guideHomeHint);
        tap(decor, R.id.iv_guideHomeOrder);
        tap(decor, R.id.iv_guideHomeManage);
        assertEquals(TerraceManageActivity.class.getName(), started(main));
        // The last guide page is removed once it opens the manage grid.
        assertNull(decor.findViewById(R.id.iv_guideHomeManage));

        // A payment elsewhere: the account is read again when the home screen shows next.
        synchronized (backend.data()) {
            // The nickname changes on the backend only, so the new name can appear only if the
            // account is read again.
            backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("nickname", "老王");
        }
        EventBus.getDefault().post(new PaySucceedEvent());
        // Pausing and resuming runs onResume, where the payment event makes the home screen fetch
        // the account again.
        controller.pause().resume();
        waitFor(() -> "尊敬的老王,欢迎使用示例助手".equals(text(main, R.id.tv_main_nickName)));
    }

    @Test
    public void expiryGateHoldsTheScanCardForBossAndStaff() throws Exception {
        MainActivity boss = home("13800000000");
        // "y" marks this boss account as past its trial.
        assertEquals("y", UserCache.getIsExpire());
        click(boss.getWindow().getDecorView(), R.id.relative_main_start);
        View gate = dialogWith(R.id.tv_inData_content_dialog);
        assertEquals("亲,您的小掌柜已过试用期,当前功能不可用,请缴纳服务费后使用完整功能",
                text(gate, R.id.tv_inData_content_dialog));
        // Confirming tries to pay through WeChat; without WeChat installed only a toast appears
        // and no screen opens.
        click(gate, R.id.tv_inData_sure_dialog);
        waitForToast("请安装微信客户端后再试");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The staff account sees the same gate with a message that asks the boss to renew.
        MainActivity staff = switchTo("13900000000");
        assertEquals(View.VISIBLE, staff.findViewById(R.id.linear_main_staff).getVisibility());
        click(staff.getWindow().getDecorView(), R.id.relative_main_start);
        assertEquals("亲,小掌柜已过试用期,快去让boss续费吧", text(dialogWith(R.id.tv_maintainRecord_content_dialog),
                R.id.tv_maintainRecord_content_dialog));
        assertNull(shadowOf(staff).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        MainActivity main = home("13800000000");
        click(main.getWindow().getDecorView(), R.id.iv_main_exit);
        click(dialogWith(R.id.tv_logout_sure_pop), R.id.tv_logout_sure_pop);
        // The token is cleared to an empty string, not removed.
        assertEquals("", UserCache.getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDownloadsTheApkAndRefusesAForeignOne() throws Exception {
        synchronized (backend.data()) {
            // Raising the server's version to 1.1 makes the home screen offer the update popup.
            backend.data().getAsJsonObject("version").addProperty("newversion", "1.1");
        }
        home("13800000000");
        View update = popup();
        assertEquals(backend.data().getAsJsonObject("version").get("content").getAsString(),
                text(update, R.id.tv_update_content_dialog));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(update, R.id.tv_updateNow_dialog);
        // The download finishes (progress 100) and the installer is refused because the package
        // fails its check.
        waitForToast("安装包校验失败，请重新下载");
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb_update_dialog)).getProgress());
        // The saved file matches the served one byte for byte, so the refusal comes from the check
        // after download, not from a broken transfer.
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "data-files/update.apk").toPath()),
                Files.readAllBytes(new File(AppConfig.D_PATH, "update.apk").toPath()));
    }

    @Test
    public void oilLookupIsForPaidShopsOnly() throws Exception {
        MainActivity staff = home("13900000000");
        click(staff.getWindow().getDecorView(), R.id.tv_main_staffOilBrand);
        // The staff account is still unpaid, so the oil lookup shows the renewal message.
        assertEquals("亲,小掌柜已过试用期,快去让boss续费吧", text(dialogWith(R.id.tv_maintainRecord_content_dialog),
                R.id.tv_maintainRecord_content_dialog));

        // The shop pays (a state only tests may make): the brands show, a brand opens its page.
        synchronized (backend.data()) {
            // Shop level 1 and an expiry 100 days ahead, in seconds (86400 × 100 = 8,640,000 added
            // to now), turn the shop into a paid one.
            JsonObject shop = backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
            shop.addProperty("shoplevel", "1");
            shop.addProperty("exptime", String.valueOf(System.currentTimeMillis() / 1000 + 86400 * 100));
        }
        // Logging in again makes the app read the changed account.
        staff = switchTo("13900000000");
        assertEquals("y", UserCache.getIsVip());
        click(staff.getWindow().getDecorView(), R.id.tv_main_staffOilBrand);
        View brands = popup();
        RecyclerView list = brands.findViewById(R.id.recycler_selectBrand_dialog);
        // Brand row 1 opens oil_2.html in the web screen.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = nextStarted(staff);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/h5/oil_2.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void manageGridGuidesOnceThenOpensEachTileBehindItsGates() throws Exception {
        synchronized (backend.data()) {
            // Tile 9 of the manage config is marked closed, so tapping it shows the not-open
            // popup.
            backend.data().getAsJsonObject("configFiles").getAsJsonObject("manage").getAsJsonArray("list").get(9)
                    .getAsJsonObject().addProperty("isOpen", "n");
        }
        MainActivity main = home("13800000000");
        // The matter hint is cached after the home screen loads; the manage guide's last step
        // shows it.
        waitFor(() -> UserCache.getMatterHint().length() > 0);
        click(main.getWindow().getDecorView(), R.id.tv_main_manage);
        TerraceManageActivity manage = launch(TerraceManageActivity.class, nextStarted(main));
        View decor = manage.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.iv_guideManageKucun) != null);
        tap(decor, R.id.iv_guideManageKucun);
        tap(decor, R.id.iv_guideManageWode);
        View hint = dialogWith(R.id.tv_matterHint_content);
        assertEquals(UserCache.getMatterHint(), text(hint, R.id.tv_matterHint_content));
        // Confirming the hint closes the manage screen.
        click(hint, R.id.tv_matterHint_sure);
        assertTrue(manage.isFinishing());

        // On the second launch the guide does not show again.
        manage = launch(TerraceManageActivity.class, new Intent(main, TerraceManageActivity.class));
        clickItem(manage, R.id.recycler_terraceManage, 9);
        click(dialogWith(R.id.tv_manageNoOpen_yes_pop), R.id.tv_manageNoOpen_yes_pop);
        assertNull(manage.getWindow().getDecorView().findViewById(R.id.iv_guideManageKucun));
        // A null entry marks a tile that starts nothing; for every one but tile 9 the expired boss
        // gets the expiry gate, which is cancelled before the next tap.
        Class<?>[] screens = {null, MonitoringActivity.class, UserManageActivity.class, RepertoryActivity.class,
                null, null, MeActivity.class, IntegralShopActivity.class, InviteActivity.class, null,
                JikebaoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickItem(manage, R.id.recycler_terraceManage, i);
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), started(manage));
            } else if (i != 9) {
                View gate = dialogWith(R.id.tv_inData_title_dialog);
                assertEquals("过期提醒", text(gate, R.id.tv_inData_title_dialog));
                click(gate, R.id.tv_inData_cancel_dialog);
            }
        }
    }

    @Test
    public void staffMoreGridOpensItsTiles() throws Exception {
        MainActivity staff = home("13900000000");
        click(staff.getWindow().getDecorView(), R.id.tv_main_integralShop);
        StaffMoreActivity more = launch(StaffMoreActivity.class, nextStarted(staff));
        // The staff grid holds four tiles, each opening its own screen in this order.
        Class<?>[] screens = {IntegralShopActivity.class, InviteActivity.class, StudyActivity.class,
                JikebaoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickItem(more, R.id.recycler_staffMore, i);
            assertEquals(screens[i].getName(), started(more));
        }
    }
}
