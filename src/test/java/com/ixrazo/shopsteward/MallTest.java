/*
 * Robolectric tests of the points mall: product list and details, the order screen, payment with
 * points, balance and Alipay, the order tabs' actions and the logistics trace, the address
 * screens, and the points and balance logs. Every test logs in as 13800000000 first. Preconditions
 * are made two ways: post calls the backend's HTTP API with the session token as the app does, and
 * ledger edits the account record directly; stored reads records back for the assertions. Each
 * screen is launched from the intent the previous one started, and activity results are handed
 * back with receiveResult.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.ui.activity.AddressAddEditActivity;
import com.ixrazo.shopsteward.ui.activity.AddressManageActivity;
import com.ixrazo.shopsteward.ui.activity.BalanceRecordActivity;
import com.ixrazo.shopsteward.ui.activity.IntegralRecordActivity;
import com.ixrazo.shopsteward.ui.activity.IntegralShopActivity;
import com.ixrazo.shopsteward.ui.activity.LogisticsMsgActivity;
import com.ixrazo.shopsteward.ui.activity.MyOrderActivity;
import com.ixrazo.shopsteward.ui.activity.PaySucceedActivity;
import com.ixrazo.shopsteward.ui.activity.ShopDetailsActivity;
import com.ixrazo.shopsteward.ui.activity.ShopOrderDetailsActivity;
import com.ixrazo.shopsteward.ui.activity.ShopPayActivity;
import com.ixrazo.shopsteward.ui.activity.ShopVerifyActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The points mall (J41 to J46): products, the order and its payment from the shop's points and
 * balance, the order rows' actions and the trace, addresses, and the points and balance logs.
 */
public class MallTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        login("13800000000", "123456");
    }

    /** Calls the backend as the app does, for a test's preconditions; returns the data. */
    private JSONObject post(String path, String... fields) throws Exception {
        // The token goes first so every call runs as the logged-in shop.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("token", UserCache.getToken());
        // Fields alternate name and value, so ("orderid", "5") adds orderid=5; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JSONObject envelope = new JSONObject(response.body().string());
            // Any code other than "1" fails the test, with the backend's msg as the failure
            // message.
            assertEquals(envelope.optString("msg"), "1", envelope.getString("code"));
            // optJSONObject gives null when the reply carries no data object.
            return envelope.optJSONObject("data");
        }
    }

    private void saveAddress(String name, String isDefault) throws Exception {
        // An id of "0" asks for a new address; isDefault "1" makes it the default.
        post("/shop/address/saveAddress", "id", "0", "name", name, "mobile", "13700000000", "province", "1",
                "city", "3", "area", "6", "address", "体育西路1号", "isdefault", isDefault);
    }

    /** A new unpaid order for one of product 1 (99.00 + 10.00 freight, up to 500 points). */
    private String newOrder() throws Exception {
        // The order names address 1, which is this address only when no address was saved earlier
        // in the test.
        saveAddress("张三", "1");
        return post("/shop/order/createOrder", "data",
                "{\"address_id\":\"1\",\"product_list\":[{\"id\":\"1\",\"sku\":\"\",\"num\":\"1\"}]}").getString("orderid");
    }

    /** Gives the shop's ledger points and balance (a test's precondition). */
    private void ledger(String points, String balance) {
        // Both values go in as strings, as the backend stores them.
        synchronized (backend.data()) {
            account().addProperty("scorenum", points);
            account().addProperty("balanceamount", balance);
        }
    }

    private JsonObject account() {
        return backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    private String stored(String list, String id, String field) {
        synchronized (backend.data()) {
            // For "accounts" the id is ignored and the first account is used; other lists are read
            // by id minus one, so id "1" is index 0.
            JsonObject item = list.equals("accounts") ? account() : backend.data().getAsJsonArray(list)
                    .get(Integer.parseInt(id) - 1).getAsJsonObject();
            // A field the record lacks reads as an empty string.
            return item.has(field) ? item.get(field).getAsString() : "";
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row view at the position once the list shows it. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the list lay out a row that may sit below the screen.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the pager's page (a FragmentPagerAdapter page). */
    private static View page(AppCompatActivity activity, int pagerId, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; a page not
        // created yet gives null and a NullPointerException here.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position)
                .getView();
    }

    /** Taps "确定" in the confirm dialog. */
    private static void confirm() throws Exception {
        // The dialog is shown after the tap's handler runs, so the wait covers both its creation
        // and its showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_roadWork_sure_dialog).performClick();
    }

    @Test
    public void mallListsProductsAndDetailsCheckShelfAndPoints() throws Exception {
        IntegralShopActivity mall = launch(IntegralShopActivity.class, null);
        RecyclerView grid = mall.findViewById(R.id.recycler_integralShop);
        // Three products; the third has a stock of 0.
        waitFor(() -> items(grid) == 3);
        assertEquals("库存:0", text(row(grid, 2), R.id.tv_integralShop_stock_item));
        // Product 1 needs more points than the shop has, and product 2 is off the shelf.
        String[] toasts = {"当前商品为积分专属商品,您的积分不足,快去赚更多积分吧", "该商品已下架"};
        for (int i = 1; i <= 2; i++) {
            row(grid, i).performClick();
            ShopDetailsActivity details = launch(ShopDetailsActivity.class, nextStarted(mall));
            waitFor(() -> text(details, R.id.tv_shopDetails_name).length() > 0);
            click(details.getWindow().getDecorView(), R.id.tv_shopDetails_buy);
            waitForToast(toasts[i - 1]);
        }
        // With 2000 points product 1 can be bought, and its details show free shipping.
        ledger("2000", "0.00");
        row(grid, 1).performClick();
        ShopDetailsActivity details = launch(ShopDetailsActivity.class, nextStarted(mall));
        waitFor(() -> "玻璃水 2L 积分兑换".equals(text(details, R.id.tv_shopDetails_name)));
        assertEquals("包邮", text(details, R.id.tv_shopDetails_freight));
        click(details.getWindow().getDecorView(), R.id.tv_shopDetails_buy);
        assertEquals(ShopVerifyActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void verifyTakesDefaultAddressChangesQuantityAndAddressAndCreatesOrder() throws Exception {
        ShopDetailsActivity details = launch(ShopDetailsActivity.class, new Intent().putExtra("shopId", "1"));
        waitFor(() -> text(details, R.id.tv_shopDetails_name).length() > 0);
        click(details.getWindow().getDecorView(), R.id.tv_shopDetails_buy);
        ShopVerifyActivity verify = launch(ShopVerifyActivity.class, nextStarted(details));
        View root = verify.getWindow().getDecorView();
        // With no saved address the order screen shows the add-address panel instead of a
        // consignee.
        waitFor(() -> root.findViewById(R.id.relative_shopVerify_addAddress).getVisibility() == View.VISIBLE);
        click(root, R.id.relative_shopVerify_buy);
        waitForToast("请选择收货地址");

        click(root, R.id.relative_shopVerify_addAddress);
        Intent add = nextStarted(verify);
        // The addresses are saved through the backend, not the edit screen; result code 99 then
        // makes the order screen reload and pick the default, 张三.
        saveAddress("李四", "0");
        saveAddress("张三", "1");
        shadowOf(verify).receiveResult(add, 99, new Intent());
        waitFor(() -> "张三".equals(text(root, R.id.tv_shopVerify_consigneeName)));

        click(root, R.id.tv_shopVerify_numMin);
        // The quantity starts at 1 and cannot go lower.
        waitForToast("不能再减了 亲");
        click(root, R.id.tv_shopVerify_numAdd);
        click(root, R.id.tv_shopVerify_numAdd);
        // Two taps make the quantity 3: 3 × 99.00 + 3 × 10.00 freight = 327.0, and freight alone
        // is 30.00.
        assertEquals("327.0", text(root, R.id.tv_shopVerify_totalPrice));
        assertEquals("快递 30.00", text(root, R.id.tv_shopVerify_freight));

        click(root, R.id.relative_shopVerify_consignee);
        Intent select = nextStarted(verify);
        AddressManageActivity manage = launch(AddressManageActivity.class, select);
        RecyclerView list = manage.findViewById(R.id.recycler_addressManage);
        // Three rows: the two saved addresses plus the list's footer row.
        waitFor(() -> items(list) == 3);
        row(list, 0).performClick();
        // Picking an address returns result code 88, which the order screen reads to switch to 李四.
        assertEquals(88, shadowOf(manage).getResultCode());
        shadowOf(verify).receiveResult(select, 88, shadowOf(manage).getResultIntent());
        assertEquals("李四", text(root, R.id.tv_shopVerify_consigneeName));

        click(root, R.id.relative_shopVerify_buy);
        Intent pay = nextStarted(verify);
        // The new order has id 1, and the order screen closes once the payment screen starts.
        assertEquals("1", pay.getStringExtra("orderId"));
        assertTrue(verify.isFinishing());
        assertEquals("李四", stored("shop_orders", "1", "trade_admin_name"));
        assertEquals("327.00", stored("shop_orders", "1", "total_orderamount"));
        // The product's stock reads 7 after the order for three.
        assertEquals("7", stored("shop_products", "1", "stock"));
    }

    @Test
    public void payUsesPointsAndBalanceWhileAlipayAnswersUnpaid() throws Exception {
        // The order costs 99.00 + 10.00 = 109.00; 500 points deduct 5.00, so 104.0 is due, more
        // than the 100.00 balance.
        ledger("1000", "100.00");
        ShopPayActivity pay = launch(ShopPayActivity.class, new Intent().putExtra("orderId", newOrder()));
        View root = pay.getWindow().getDecorView();
        waitFor(() -> "104.0".equals(text(root, R.id.tv_shopPay_price)));
        assertEquals("可用500积分抵扣5.00元", text(root, R.id.tv_shopPay_integral));
        click(root, R.id.tv_shopPay_pay);
        waitForToast("余额不足");

        // A fake Alipay package is registered so the app finds Alipay installed and goes on to pay
        // with it, which then reports failure.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayActivity";
        shadowOf(pay.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        click(root, R.id.linear_shopPay_deduction);
        click(root, R.id.linear_shopPay_zfb);
        click(root, R.id.tv_shopPay_pay);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // A failed Alipay payment leaves the order unpaid and the points untouched.
        assertEquals("0", stored("shop_orders", "1", "pay_status"));
        assertEquals("1000", stored("accounts", "1", "scorenum"));
        // With the balance deducted, Alipay still pays the rest that the balance can't cover.
        ShadowToast.reset();
        click(root, R.id.linear_shopPay_deduction);
        click(root, R.id.tv_shopPay_pay);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        // With 200.00 the balance covers the 104.00 due.
        ledger("1000", "200.00");
        // The running-task list is set so ShopPayActivity reports as the top activity during the
        // balance payment.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(pay, ShopPayActivity.class);
        shadowOf((ActivityManager) pay.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        click(root, R.id.linear_shopPay_balance);
        click(root, R.id.tv_shopPay_pay);
        // The success screen opens at once; the order list follows when EventBus delivers the event.
        assertEquals(PaySucceedActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        // The second started intent is the order list, opened with type "2".
        assertEquals("2", nextStarted(pay).getStringExtra("type"));
        assertTrue(pay.isFinishing());
        assertEquals("1", stored("shop_orders", "1", "pay_status"));
        // Points drop 1000 − 500 = 500 and the balance 200.00 − 104.00 = 96.00, each with a log
        // row.
        assertEquals("500", stored("accounts", "1", "scorenum"));
        assertEquals("96.00", stored("accounts", "1", "balanceamount"));
        assertEquals("500", stored("shop_scorelog", "1", "score_num"));
        assertEquals("104.00", stored("shop_amountlog", "1", "amount_num"));
    }

    @Test
    public void orderRowsCancelRemindConfirmAndShowTraceAndDetails() throws Exception {
        // No points and 500.00 balance, so the second order is paid from the balance alone.
        ledger("0", "500.00");
        String unpaid = newOrder();
        // Two of product 1: 2 × 99.00 + 2 × 10.00 = 218.00.
        String paid = post("/shop/order/createOrder", "data",
                "{\"address_id\":\"1\",\"product_list\":[{\"id\":\"1\",\"sku\":\"\",\"num\":\"2\"}]}").getString("orderid");
        post("/shop/order/payOrder", "orderid", paid, "pay_score", "0", "pay_balance", "0", "pay_type", "balance");
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent().putExtra("type", "1"));
        CommonTabLayout tabs = orders.findViewById(R.id.tabLayout_myOrder);

        // Page 1 holds unpaid orders; only the first order is there.
        RecyclerView toPay = page(orders, R.id.vp_myOrder, 1).findViewById(R.id.recycler_myOrder);
        waitFor(() -> items(toPay) == 1);
        row(toPay, 0).findViewById(R.id.tv_myOrder_cancel_item).performClick();
        confirm();
        // Cancelling sets the order's status to "2" and leaves the page showing its empty view.
        waitFor(() -> "2".equals(stored("shop_orders", unpaid, "status")));
        waitFor(() -> page(orders, R.id.vp_myOrder, 1).findViewById(R.id.relative_noData).getVisibility() == View.VISIBLE);

        tabs.getTitleView(2).performClick();
        RecyclerView toShip = page(orders, R.id.vp_myOrder, 2).findViewById(R.id.recycler_myOrder);
        // The reminder sets the paid order's trans_status to "1", which moves it to the to-receive
        // tab.
        row(toShip, 0).findViewById(R.id.tv_myOrder_hint_item).performClick();
        waitFor(() -> "1".equals(stored("shop_orders", paid, "trans_status")));

        tabs.getTitleView(3).performClick();
        RecyclerView toReceive = page(orders, R.id.vp_myOrder, 3).findViewById(R.id.recycler_myOrder);
        row(toReceive, 0).findViewById(R.id.tv_myOrder_lookLogistics_item).performClick();
        LogisticsMsgActivity trace = launch(LogisticsMsgActivity.class, nextStarted(orders));
        waitFor(() -> "快递公司：顺丰速运".equals(text(trace, R.id.tv_logisticsMsg_name)));
        RecyclerView traceRows = trace.findViewById(R.id.recycler_logisticsMsg);
        assertEquals("快件已发出，发往 广东省广州市天河区", text(row(traceRows, 0), R.id.tv_logisticsMsg_title_item));
        // The trace has two rows, with the newest first.
        assertEquals(2, items(traceRows));

        row(toReceive, 0).findViewById(R.id.tv_myOrder_sureObtain_item).performClick();
        confirm();
        // Confirming receipt sets status "3", and the order moves to the completed tab.
        waitFor(() -> "3".equals(stored("shop_orders", paid, "status")));
        tabs.getTitleView(4).performClick();
        row(page(orders, R.id.vp_myOrder, 4).findViewById(R.id.recycler_myOrder), 0).performClick();
        ShopOrderDetailsActivity details = launch(ShopOrderDetailsActivity.class, nextStarted(orders));
        waitFor(() -> "已完成".equals(text(details, R.id.tv_shopOrderDetails_status)));
        assertEquals("x 2", text(details, R.id.tv_shopOrderDetails_num));
        // The details show the full 218.00 taken from the balance.
        assertEquals("218.00", text(details, R.id.tv_shopOrderDetails_balance));
    }

    @Test
    public void addressesAreAddedWithAreasEditedAndDeleted() throws Exception {
        AddressManageActivity manage = launch(AddressManageActivity.class, null);
        RecyclerView list = manage.findViewById(R.id.recycler_addressManage);
        // With no addresses, row 0 is the footer with the add button.
        row(list, 0).findViewById(R.id.tv_addressManage_add_foot).performClick();
        ShadowActivity.IntentForResult add = shadowOf(manage).getNextStartedActivityForResult();
        AddressAddEditActivity edit = launch(AddressAddEditActivity.class, add.intent);
        View root = edit.getWindow().getDecorView();
        // Each step pairs the toast expected on save with the text typed just before it; step 0
        // types nothing, so the checks run name, then phone, then area.
        String[][] steps = {{"请输入收货人姓名", null}, {"请输入收货人手机号码", "王五"}, {"请选择地区", "13700000000"}};
        int[] fields = {0, R.id.et_addressAddEdit_name, R.id.et_addressAddEdit_phone};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                type(edit, fields[i], steps[i][1]);
            }
            click(root, R.id.tv_addressAddEdit_save);
            waitForToast(steps[i][0]);
        }
        click(root, R.id.linear_addressAddEdit_selectArea);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] levels = {R.id.recycler_selectCity_sheng_dialog, R.id.recycler_selectCity_shi_dialog,
                R.id.recycler_selectCity_diqu_dialog};
        for (int level : levels) {
            RecyclerView areas = dialog.findViewById(level);
            // Each level lists two areas; choosing the first of each gives 广东省广州市天河区.
            waitFor(() -> items(areas) == 2);
            row(areas, 0).performClick();
        }
        assertEquals("广东省广州市天河区", text(root, R.id.tv_addressAddEdit_area));
        click(root, R.id.tv_addressAddEdit_save);
        waitForToast("请输入收货人详细地址");
        type(edit, R.id.et_addressAddEdit_details, "体育西路1号");
        click(root, R.id.tv_addressAddEdit_save);
        waitForToast("保存成功");
        // A saved address returns result code 99, which the manage screen reads to reload.
        assertEquals(99, shadowOf(edit).getResultCode());
        assertEquals("广东省广州市天河区", stored("shop_addresses", "1", "area_text"));

        shadowOf(manage).receiveResult(add.intent, 99, new Intent());
        // Two rows: the new address and the footer.
        waitFor(() -> items(list) == 2);
        row(list, 0).findViewById(R.id.tv_addressManage_edit_item).performClick();
        ShadowActivity.IntentForResult change = shadowOf(manage).getNextStartedActivityForResult();
        AddressAddEditActivity editAgain = launch(AddressAddEditActivity.class, change.intent);
        // The edit screen opens with the stored name filled in.
        assertEquals("王五", text(editAgain, R.id.et_addressAddEdit_name));
        type(editAgain, R.id.et_addressAddEdit_name, "王小五");
        click(editAgain.getWindow().getDecorView(), R.id.tv_addressAddEdit_save);
        waitFor(() -> "王小五".equals(stored("shop_addresses", "1", "name")));

        row(list, 0).findViewById(R.id.tv_addressManage_delete_item).performClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(0, backend.data().getAsJsonArray("shop_addresses").size());
        // Only the footer row remains after the delete.
        waitFor(() -> items(list) == 1);
    }

    @Test
    public void meTabShowsPointsAndBalanceAndTheirLogs() throws Exception {
        ledger("1000", "300.00");
        // pay_score and pay_balance "1" use both: 500 points cover 5.00 and the balance pays
        // 104.00, leaving 300.00 − 104.00 = 196.00.
        post("/shop/order/payOrder", "orderid", newOrder(), "pay_score", "1", "pay_balance", "1", "pay_type", "balance");
        IntegralShopActivity mall = launch(IntegralShopActivity.class, null);
        ((CommonTabLayout) mall.findViewById(R.id.tabLayout_integralShop)).getTitleView(1).performClick();
        waitFor(() -> "196.00".equals(text(mall, R.id.tv_integralMe_money)));

        click(mall.getWindow().getDecorView(), R.id.linear_integralMe_integralRecord);
        IntegralRecordActivity points = launch(IntegralRecordActivity.class, nextStarted(mall));
        // 1000 − 500 = 500 points remain, and the log row shows the 500 taken.
        assertEquals("500", text(points, R.id.tv_integralRecord_integral));
        View pointsRow = row(points.findViewById(R.id.recycler_integralRecord), 0);
        assertEquals("-500", text(pointsRow, R.id.tv_integralRecord_num_item));

        click(mall.getWindow().getDecorView(), R.id.linear_integralMe_moneyRecord);
        BalanceRecordActivity balance = launch(BalanceRecordActivity.class, nextStarted(mall));
        View balanceRow = row(balance.findViewById(R.id.recycler_balanceRecord), 0);
        assertEquals("-104.00", text(balanceRow, R.id.tv_balanceRecord_num_item));
        // The balance log names the payment with the order number, which starts with SO.
        assertTrue(text(balanceRow, R.id.tv_balanceRecord_name_item).startsWith("商城订单支付 SO"));
    }
}
