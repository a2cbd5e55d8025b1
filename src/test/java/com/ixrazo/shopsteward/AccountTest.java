/*
 * Robolectric tests that drive the account screens against the backend AppTest provides, using its
 * helpers to sign in, launch activities, click views and wait for toasts. Each test checks the
 * screen's messages and then the backend's JSON data, which it reads from backend.data() while
 * holding that object's lock. A screen reached from another screen is built from the intent the
 * previous one started, as nextStarted returns it, so extras pass through as in the app. The
 * helpers in this class work on any view tree, so they reach into dialogs as well as activities.
 */
package com.ixrazo.shopsteward;

import static com.ixrazo.shopsteward.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrazo.shopsteward.ui.activity.ApplyShopActivity;
import com.ixrazo.shopsteward.ui.activity.ChangeNickNameActivity;
import com.ixrazo.shopsteward.ui.activity.LogOffActivity;
import com.ixrazo.shopsteward.ui.activity.LoginActivity;
import com.ixrazo.shopsteward.ui.activity.MainActivity;
import com.ixrazo.shopsteward.ui.activity.MeActivity;
import com.ixrazo.shopsteward.ui.activity.MeDataActivity;
import com.ixrazo.shopsteward.ui.activity.ServicePayActivity;
import com.ixrazo.shopsteward.ui.activity.ServicePayRecordActivity;
import com.ixrazo.shopsteward.utils.UserCache;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The account screens: J12 profile and nickname, J8 password, J13 contact, J14 log off, J10 and
 * J11 service fee, J4 shop application with J47 photo upload.
 */
public class AccountTest extends AppTest {


    /**
     * Sets a field's text directly on any view tree, so dialog fields can be filled as well as
     * activity fields.
     */
    private static void put(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The first seeded account, the one signed in as 13800000000; the changes these tests make to
     * the nickname and password show up here.
     */
    private JsonObject boss() {
        return backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** The boss's "me" screen, as the manage grid opens it. */
    private MeActivity me() throws Exception {
        // Signs in before launching, so the screen opens with a session; the null intent carries
        // no extras.
        login("13800000000", "123456");
        return launch(MeActivity.class, null);
    }

    @Test
    public void profileShowsTheAccountAndANewNicknameIsStored() throws Exception {
        MeActivity me = me();
        // The profile arrives after launch, so the test waits for the name instead of asserting it
        // at once.
        waitFor(() -> "店长".equals(text(me, R.id.tv_me_name)));
        assertEquals("小掌柜已过试用期,请您缴纳服务费后使用完整功能", text(me, R.id.tv_me_hint));
        assertEquals("0积分", text(me, R.id.tv_me_integral));
        click(me.getWindow().getDecorView(), R.id.linear_me_data);
        // Kept as a controller rather than just the activity, so the screen can be paused and
        // resumed further down.
        ActivityController<MeDataActivity> data = Robolectric.buildActivity(MeDataActivity.class, nextStarted(me)).setup();
        waitFor(() -> "13800000000".equals(text(data.get(), R.id.tv_meData_loginName)));
        click(data.get().getWindow().getDecorView(), R.id.linear_meData_changeNickName);
        ChangeNickNameActivity change = launch(ChangeNickNameActivity.class, nextStarted(data.get()));
        View root = change.getWindow().getDecorView();
        assertEquals("店长", text(change, R.id.et_changeNickname_input));
        click(root, R.id.relative_changeNickname_clearEt);
        click(root, R.id.tv_changeNickname_over);
        waitForToast("请输入要修改的昵称");
        // The text is 26 characters long; the screen warns and keeps only the first 24.
        type(change, R.id.et_changeNickname_input, "一二三四五六七八九十一二三四五六七八九十一二三四五六");
        waitForToast("昵称最大长度为24位");
        assertEquals(24, text(change, R.id.et_changeNickname_input).length());

        type(change, R.id.et_changeNickname_input, "老王");
        click(root, R.id.tv_changeNickname_over);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        synchronized (backend.data()) {
            assertEquals("老王", boss().get("nickname").getAsString());
        }
        // The data screen is paused and resumed, and only after that is it expected to show the
        // new nickname.
        data.pause().resume();
        waitFor(() -> "老王".equals(text(data.get(), R.id.tv_meData_nickName)));
    }

    @Test
    public void passwordDialogChecksItsFieldsAndOnlyTheRightOldPasswordChangesIt() throws Exception {
        MeActivity me = me();
        click(me.getWindow().getDecorView(), R.id.linear_me_changePwd);
        View dialog = dialogWith(R.id.tv_changePwd_sure_dialog);
        // The verify field appears twice so that the loop covers four checks. Each click shows the
        // message for the first problem, and the field is then filled: old 123456, new 654321,
        // verify 654320. The fourth click finds 654320 unequal to 654321, after which verify is
        // set to 654321.
        int[] fields = {R.id.et_changePwd_oldPwd_dialog, R.id.et_changePwd_newPwd_dialog,
                R.id.et_changePwd_verifyPwd_dialog, R.id.et_changePwd_verifyPwd_dialog};
        String[] values = {"123456", "654321", "654320", "654321"};
        String[] checks = {"请输入原密码", "请输入新密码", "请确认新密码", "两次新密码输入不一致"};
        for (int i = 0; i < fields.length; i++) {
            click(dialog, R.id.tv_changePwd_sure_dialog);
            waitForToast(checks[i]);
            put(dialog, fields[i], values[i]);
        }
        click(dialog, R.id.tv_changePwd_sure_dialog);
        waitForToast("修改成功");
        synchronized (backend.data()) {
            assertEquals("654321", boss().get("password").getAsString());
        }

        // The dialog again with the old password, which is no longer right: the server refuses.
        click(me.getWindow().getDecorView(), R.id.linear_me_changePwd);
        dialog = dialogWith(R.id.tv_changePwd_sure_dialog);
        put(dialog, R.id.et_changePwd_oldPwd_dialog, "123456");
        put(dialog, R.id.et_changePwd_newPwd_dialog, "111111");
        put(dialog, R.id.et_changePwd_verifyPwd_dialog, "111111");
        click(dialog, R.id.tv_changePwd_sure_dialog);
        waitForToast("原密码错误");
        synchronized (backend.data()) {
            assertEquals("654321", boss().get("password").getAsString());
        }
    }

    @Test
    public void contactDialogCopiesTheServiceWechat() throws Exception {
        login("13800000000", "123456");
        launch(MainActivity.class, null);
        // The contact dialog is opened only after MainActivity has cached a WeChat value.
        waitFor(() -> UserCache.getWeixin().length() > 0);
        MeActivity me = launch(MeActivity.class, null);
        click(me.getWindow().getDecorView(), R.id.linear_me_contactMy);
        View contact = dialogWith(R.id.linear_meContact_copy_pop);
        assertEquals("客服微信: dianzhanggui-kefu", text(contact, R.id.tv_meContact_wechat_pop));
        click(contact, R.id.linear_meContact_copy_pop);
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) me.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dianzhanggui-kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(contact, R.id.tv_meContact_yes_pop);
        // The yes button only closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOffAsksThenFilesTheRequest() throws Exception {
        MeActivity me = me();
        click(me.getWindow().getDecorView(), R.id.linear_me_logOff);
        LogOffActivity logOff = launch(LogOffActivity.class, nextStarted(me));
        click(logOff.getWindow().getDecorView(), R.id.tv_logOff_sure);
        View sure = dialogWith(R.id.tv_roadWork_sure_dialog);
        // The confirmation is checked only by its opening words.
        assertTrue(text(sure, R.id.tv_roadWork_content_dialog).startsWith("您确定要发起注销账号吗?"));
        click(sure, R.id.tv_roadWork_sure_dialog);
        waitForToast("提交成功,您的账号将在三个工作日内注销完毕");
        assertTrue(logOff.isFinishing());
        synchronized (backend.data()) {
            JsonArray writeoffs = backend.data().getAsJsonArray("writeoffs");
            assertEquals(1, writeoffs.size());
            // Exactly one request is stored, for uid "1", the signed-in account.
            assertEquals("1", writeoffs.get(0).getAsJsonObject().get("uid").getAsString());
        }
    }

    @Test
    public void serviceFeeShowsThePackageAndEachPayWayLeavesTheShopUnpaid() throws Exception {
        MeActivity me = me();
        click(me.getWindow().getDecorView(), R.id.linear_me_goPay);
        ServicePayActivity pay = launch(ServicePayActivity.class, nextStarted(me));
        View root = pay.getWindow().getDecorView();
        // The price and expiry text arrive after launch, so the test waits for them.
        waitFor(() -> "1980.00".equals(text(pay, R.id.tv_servicePay_payMoney)));
        waitFor(() -> text(pay, R.id.tv_servicePay_inDate).startsWith("小掌柜已过试用期"));
        assertEquals(backend.data().getAsJsonObject("cfg").get("service_rule").getAsString(),
                text(pay, R.id.tv_servicePay_rule));
        // WeChat is the pay way selected at first, and Robolectric's package manager resolves no
        // other apps until told to, so the screen reports WeChat missing.
        click(root, R.id.tv_servicePay_goPay);
        waitForToast("请安装微信客户端后再试");
        // After switching to Alipay, the same kind of message appears as long as no Alipay
        // activity resolves.
        click(root, R.id.linear_servicePay_zfb);
        click(root, R.id.tv_servicePay_goPay);
        waitForToast("请安装支付宝客户端后再试");

        // With Alipay on the device the order is made, and the payment stand-in answers unpaid.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.sdk.app.H5PayActivity";
        shadowOf(pay.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        // The expiry is read before paying so that it can be compared after the failed payment.
        String expired;
        synchronized (backend.data()) {
            expired = boss().get("exptime").getAsString();
        }
        click(root, R.id.tv_servicePay_goPay);
        // The toast is matched only by its prefix.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败:"));
        synchronized (backend.data()) {
            JsonObject order = backend.data().getAsJsonArray("packageOrders").get(0).getAsJsonObject();
            assertEquals("alipay", order.get("pay_type").getAsString());
            assertEquals("0", order.get("pay_status").getAsString());
            assertEquals(expired, boss().get("exptime").getAsString());
        }
    }

    @Test
    public void payRecordsListOnlyPaidOrdersTenAPage() throws Exception {
        // Twelve paid orders and one unpaid order are added for uid 1. The first page must show
        // 10, and after l() on the refresh layout the list must reach 12, not 13.
        synchronized (backend.data()) {
            // Paid orders: a state only tests make. One unpaid order is left out of the list.
            for (int i = 1; i <= 13; i++) {
                // JsonParser.parseString is lenient, so single-quoted values and unquoted names
                // parse; i == 13 gets pay_status '0'.
                backend.data().getAsJsonArray("packageOrders").add(JsonParser.parseString("{id:'" + i
                        + "',uid:'1',shop_uid:'1',trade_admin_name:'店长',pay_type:'wechat',pay_amount:'1980.00',pay_status:'"
                        + (i == 13 ? 0 : 1) + "',createtime:'1700000000',exptime:'1731536000'}"));
            }
        }
        login("13800000000", "123456");
        ServicePayActivity pay = launch(ServicePayActivity.class, null);
        click(pay.getWindow().getDecorView(), R.id.tv_servicePay_record);
        ServicePayRecordActivity records = launch(ServicePayRecordActivity.class, nextStarted(pay));
        RecyclerView list = records.findViewById(R.id.recycler_servicePayRecord);
        waitFor(() -> items(list) == 10);
        // The empty-data view stays hidden once records exist.
        assertEquals(View.GONE, records.findViewById(R.id.relative_noData).getVisibility());
        ((SmartRefreshLayout) records.findViewById(R.id.sr_servicePayRecord)).l();
        waitFor(() -> items(list) == 12);
    }

    /** The first text view under the root showing the text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(shadows = NumericOnlyInetAddressUtils.class)
    public void shopApplicationChecksItsFieldsUploadsAPhotoAndIsStored() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        // Waits until the login screen has cached the user agreement value before the application
        // screen opens.
        waitFor(() -> UserCache.getUserDealAds().length() > 0);
        click(login.getWindow().getDecorView(), R.id.tv_login_apply);
        ApplyShopActivity apply = launch(ApplyShopActivity.class, nextStarted(login));
        View root = apply.getWindow().getDecorView();
        click(root, R.id.tv_applyShop_commit);
        // The agreement must be ticked before any field is checked.
        waitForToast("请阅读并同意户协议和隐私政策");
        click(root, R.id.iv_applyShop_agree);
        // Works like the password loop: each click reports the first empty field, which is then
        // filled.
        int[] fields = {R.id.et_applyShop_name, R.id.et_applyShop_shopName, R.id.et_applyShop_phone};
        String[] values = {"王师傅", "王记汽修", "13700000000"};
        String[] checks = {"请输入称呼", "请输入店名", "请输入电话"};
        for (int i = 0; i < fields.length; i++) {
            click(root, R.id.tv_applyShop_commit);
            waitForToast(checks[i]);
            put(root, fields[i], values[i]);
        }
        click(root, R.id.tv_applyShop_commit);
        // With the three text fields filled, the region is the next thing checked.
        waitForToast("请选择所在地区");

        // The region picker, once the bundled province list is read.
        waitFor(() -> {
            // The picker opens only once the province list has been read, so the click is retried
            // until a dialog with a 确定 button shows.
            click(root, R.id.linear_applyShop_selectCity);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picking only the province and confirming fills the region field with province, city and
        // district.
        withText(picker.getWindow().getDecorView(), "上海市").performClick();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("上海市,上海市,黄浦区", text(apply, R.id.tv_applyShop_city));
        click(root, R.id.tv_applyShop_commit);
        waitForToast("请输入门店地址");
        put(root, R.id.et_applyShop_address, "人民路1号");

        // A proof photo from the gallery goes to the object store.
        File photo = folder.newFile("photo.png");
        // The photo is a copy of data-files/avatar.png in the test's temporary folder.
        Files.copy(new File(folder.getRoot(), "data-files/avatar.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The photo's path is passed through the shopsteward.picture property, which is cleared in
        // finally so later tests start without it.
        System.setProperty("shopsteward.picture", photo.getPath());
        try {
            // Storage and camera permissions are granted before the add tile is clicked.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            RecyclerView proofs = apply.findViewById(R.id.recycler_applyShop_proof);
            waitFor(() -> proofs.findViewHolderForAdapterPosition(0) != null);
            click(proofs.findViewHolderForAdapterPosition(0).itemView, R.id.relative_applyShop_add_item);
            click(dialogWith(R.id.tv_selectImgType_photo_dialog), R.id.tv_selectImgType_photo_dialog);
            // The list grows from one item to two once the photo has been added.
            waitFor(() -> items(proofs) == 2);
        } finally {
            System.clearProperty("shopsteward.picture");
        }
        // The object store is the folder data-files/oss/shopsteward, which must hold exactly one
        // file with the same bytes as the picked photo.
        File[] stored = new File(folder.getRoot(), "data-files/oss/shopsteward").listFiles();
        assertEquals(1, stored.length);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored[0].toPath()));

        click(root, R.id.tv_applyShop_commit);
        View done = dialogWith(R.id.tv_maintainRecord_content_dialog);
        assertTrue(text(done, R.id.tv_maintainRecord_content_dialog).startsWith("提交成功"));
        synchronized (backend.data()) {
            JsonObject application = backend.data().getAsJsonArray("applications").get(0).getAsJsonObject();
            assertEquals("王记汽修", application.get("merchants_name").getAsString());
            // The stored address is the region text followed directly by the street.
            assertEquals("上海市,上海市,黄浦区人民路1号", application.get("address").getAsString());
            // The images field refers to the uploaded file by its stored name.
            assertTrue(application.get("application_images").getAsString().endsWith("/" + stored[0].getName()));
            assertEquals("official", application.get("from_channellist").getAsString());
        }
        click(done, R.id.tv_maintainRecord_sure_dialog);
        // Closing the success dialog finishes the screen.
        assertTrue(apply.isFinishing());
    }
}
