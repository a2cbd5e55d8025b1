/*
 * Robolectric tests that walk a work order through its later screens: doing each item, completing
 * the order, the summary, the personal and shop-wide order lists, and checkout. Each test logs in
 * against the fake backend and seeds orders with the static helpers from WorkOrderTest. It then
 * launches an activity, clicks rows and confirms dialogs, and checks both the next started Intent
 * and the JSON the backend stored. Seeding must come after login, because orders are created for
 * whichever account is logged in at that moment.
 */
package com.ixrazo.shopsteward;

import static com.ixrazo.shopsteward.WorkOrderTest.PARTS;
import static com.ixrazo.shopsteward.WorkOrderTest.api;
import static com.ixrazo.shopsteward.WorkOrderTest.confirm;
import static com.ixrazo.shopsteward.WorkOrderTest.newOrder;
import static com.ixrazo.shopsteward.WorkOrderTest.root;
import static com.ixrazo.shopsteward.WorkOrderTest.row;
import static com.ixrazo.shopsteward.WorkOrderTest.stored;
import static com.ixrazo.shopsteward.WorkOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.ui.activity.AllOverActivity;
import com.ixrazo.shopsteward.ui.activity.CheckOutPayActivity;
import com.ixrazo.shopsteward.ui.activity.CheckOutRemindActivity;
import com.ixrazo.shopsteward.ui.activity.ExportDepotActivity;
import com.ixrazo.shopsteward.ui.activity.IntegralRecordActivity;
import com.ixrazo.shopsteward.ui.activity.MainActivity;
import com.ixrazo.shopsteward.ui.activity.MonitoringActivity;
import com.ixrazo.shopsteward.ui.activity.MyWorkOrderActivity;
import com.ixrazo.shopsteward.ui.activity.RoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.SkipRoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.VerifyActivity;
import com.ixrazo.shopsteward.utils.SPUtil;
import com.ixrazo.shopsteward.utils.UserCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Work orders II: do the work, complete, summary, my orders, monitoring, checkout (J21 to J25).
 */
public class WorkOrderDoneTest extends AppTest {


    /** An order of the logged-in account with two services, a stock part and a service, in progress. */
    private String orderWithParts(String plate) throws Exception {
        // The order is created with two service ids, and then the PARTS item list is saved against
        // the returned id. The parts call therefore cannot run until newOrder has returned.
        String id = newOrder(backend, plate, "11,21");
        api(backend, "/v1/order/saveOrderProduct", "order_id", id, "oper", "1", "itemlist", PARTS);
        return id;
    }

    private JsonObject complete(String id, String pictures) throws Exception {
        // skipall is sent as "0", unlike the skipOrder path. pictures may be empty or a
        // comma-separated list of URLs. The returned response is what AllOverActivity later
        // receives as its fillData extra.
        return api(backend, "/v1/order/completeOrder", "order_id", id, "order_pic", pictures, "skipall", "0");
    }

    private String photos(String id) {
        // Reads the per-order preference under the order id as its key. It defaults to an empty
        // string, so the length checks below work before any photo is stored.
        return (String) SPUtil.get(App.getContext(), id, "");
    }

    @Test
    @Config(shadows = NumericOnlyInetAddressUtils.class)
    public void roadworkCompletesAnItemUploadsProofAndCompletesTheOrder() throws Exception {
        // This test runs with NumericOnlyInetAddressUtils as a shadow.
        login("13800000000", "123456");
        String id = orderWithParts("京F12345");
        RoadworkActivity roadwork = launch(RoadworkActivity.class, new Intent().putExtra("order_id", id));
        RecyclerView list = roadwork.findViewById(R.id.recycler_roadWork_content);
        // The list fills asynchronously from the backend, so the test waits for all four rows. Row
        // 0 carries the plate, row 1 the first item's status, and row 3 the proof list and action
        // buttons.
        waitFor(() -> items(list) == 4);
        assertEquals("京F12345", text(row(list, 0), R.id.tv_roadWork_numberPlate));
        assertEquals("施工中", text(row(list, 1), R.id.tv_roadWorkContent_type_item));
        // Clicking the status label and confirming marks only that item finished. The backend then
        // stores status "1" on the order's first item.
        click(row(list, 1), R.id.tv_roadWorkContent_type_item);
        confirm("确认当前项目已完成?");
        waitFor(() -> text(row(list, 1), R.id.tv_roadWorkContent_type_item).equals("已完工"));
        assertEquals("1", stored(backend, "orders", 0).getAsJsonArray("items").get(0).getAsJsonObject()
                .get("status").getAsString());

        // Writes the fixed image bytes to a temporary proof.png. The system property pointing at
        // it is set only around the photo flow and cleared in finally, so no other test sees it.
        File picture = folder.newFile("proof.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4XmO4e/cuAAUyApg6yG8+AAAAAElFTkSuQmCC"));
        System.setProperty("shopsteward.picture", picture.getPath());
        // Granting camera and storage permissions up front keeps the take-photo path from stopping
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            RecyclerView proofs = row(list, 3).findViewById(R.id.recycler_roadWork_proof);
            click(row(proofs, 0), R.id.relative_roadWorkProof_add_item);
            click(dialogWith(R.id.tv_selectImgType_takePhotos_dialog), R.id.tv_selectImgType_takePhotos_dialog);
            // Waits for two things: a non-empty pending string under the order id, and the proof
            // list growing to two rows.
            waitFor(() -> photos(id).length() > 0 && items(proofs) == 2);
        } finally {
            System.clearProperty("shopsteward.picture");
        }
        // The stored string has one trailing character after the URL, which is dropped here. The
        // result must equal the order's work_images once the order is completed.
        String url = photos(id).substring(0, photos(id).length() - 1);
        String name = url.substring(url.lastIndexOf('/') + 1);
        // The file name is the text after the last slash. The upload must exist under the fake
        // storage folder inside the test's temporary root.
        assertTrue(new File(folder.getRoot(), "data-files/oss/shopsteward/" + name).isFile());

        click(row(list, 3), R.id.tv_roadWork_allOver);
        confirm("确认全部完工?");
        Intent allOver = nextStarted(roadwork);
        assertEquals(AllOverActivity.class.getName(), allOver.getComponent().getClassName());
        assertEquals("京F12345", allOver.getStringExtra("carName"));
        // Completing the order clears the pending photo string for that order id.
        assertEquals("", photos(id));
        JsonObject order = stored(backend, "orders", 0);
        assertEquals("1", order.get("status").getAsString());
        assertEquals(url, order.get("work_images").getAsString());
        assertEquals("730.00", order.get("total_price").getAsString());
        // Completion sets every item's status to "1", including the second service that was never
        // clicked.
        for (JsonElement item : order.getAsJsonArray("items")) {
            assertEquals("1", item.getAsJsonObject().get("status").getAsString());
        }
    }

    @Test
    public void roadworkParksTheOrderOrReturnsToEditItsUnfinishedParts() throws Exception {
        login("13800000000", "123456");
        String id = orderWithParts("京F12345");
        RoadworkActivity roadwork = launch(RoadworkActivity.class, new Intent().putExtra("order_id", id));
        RecyclerView list = roadwork.findViewById(R.id.recycler_roadWork_content);
        waitFor(() -> items(list) == 4);
        // Back, once confirmed, saves progress and leaves for MainActivity, while the order stays
        // in progress.
        click(row(list, 3), R.id.tv_roadWork_back);
        confirm("您需要保存进度回到接单页吗？如需回到此页面，请在首页点击“我的工单”");
        assertEquals(MainActivity.class.getName(), nextStarted(roadwork).getComponent().getClassName());

        // The change-or-add path returns to the depot screen in edit mode, marked by oper "2" on
        // the intent.
        click(row(list, 3), R.id.tv_roadWork_changeOrAdd);
        confirm("您确定要返回调件出库界面，增删工单内容吗？");
        Intent edit = nextStarted(roadwork);
        assertEquals("2", edit.getStringExtra("oper"));
        ExportDepotActivity depot = launch(ExportDepotActivity.class, edit);
        RecyclerView parts = depot.findViewById(R.id.recycler_exportDepot);
        // The edit screen reloads the order's contents. Row 1 is the stock part and row 2 the
        // second service.
        waitFor(() -> items(parts) == 4);
        assertEquals("库存余20", text(row(parts, 1), R.id.tv_exportDepot_stockNum_item));
        // Removing the service and resubmitting through VerifyActivity leaves one item, id "1".
        // The product's stored stock_num is then asserted at 18.
        click(row(parts, 2), R.id.relative_exportDepot_minus_item);
        confirm("您确定要删除“四轮定位”吗？");
        click(root(depot), R.id.tv_exportDepot_next);
        VerifyActivity verify = launch(VerifyActivity.class, nextStarted(depot));
        click(root(verify), R.id.tv_verify_submit);
        nextStarted(verify);
        JsonObject order = stored(backend, "orders", 0);
        assertEquals(1, order.getAsJsonArray("items").size());
        assertEquals("1", order.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("18", stored(backend, "products", 0).get("stock_num").getAsString());
    }

    @Test
    public void skipRoadworkCompletesWithoutPartsOrGoesBackToPickThem() throws Exception {
        login("13800000000", "123456");
        String id = newOrder(backend, "京F12345", "11");
        // skipOrder is called before the screen opens, which is what later leaves skiporder set to
        // "1" on the completed order.
        api(backend, "/v1/order/skipOrder", "order_id", id);
        SkipRoadworkActivity skip = launch(SkipRoadworkActivity.class, new Intent().putExtra("order_id", id));
        View root = root(skip);
        waitFor(() -> text(root, R.id.tv_skipRoadWork_numberPlate).equals("京F12345"));
        // The top cancel button leads back to part selection with oper "1", not the edit mode "2".
        click(root, R.id.relative_top_cancel);
        confirm("是否返回调件出库页面选择配件?");
        Intent depot = nextStarted(skip);
        assertEquals(ExportDepotActivity.class.getName(), depot.getComponent().getClassName());
        assertEquals("1", depot.getStringExtra("oper"));

        click(root, R.id.tv_skipRoadWork_allOver);
        confirm("确认全部完工?");
        assertEquals(AllOverActivity.class.getName(), nextStarted(skip).getComponent().getClassName());
        JsonObject order = stored(backend, "orders", 0);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("1", order.get("skiporder").getAsString());
    }

    @Test
    public void allOverShowsTheSummaryAndLeadsBossToCheckoutAndStaffHome() throws Exception {
        login("13800000000", "123456");
        // The completion response is passed unchanged as fillData, with the plate as carName.
        JsonObject done = complete(orderWithParts("京G12345"), "");
        JsonObject order = stored(backend, "orders", 0);
        Intent intent = new Intent().putExtra("carName", "京G12345").putExtra("fillData", done.toString());
        // User type "1" makes the home button read as entry to checkout and start
        // CheckOutRemindActivity. Type "2", further down, leads to MainActivity instead.
        UserCache.setUserType("1");
        AllOverActivity boss = launch(AllOverActivity.class, intent);
        View root = root(boss);
        // The 4 points shown here must match the account's stored scorenum and the first integral
        // record, which names the order number.
        assertEquals("4", text(root, R.id.tv_allOver_integral));
        // round_address is a 64-character value, shown in full after the fixed prefix of the hash
        // label.
        assertEquals(64, order.get("round_address").getAsString().length());
        assertEquals("本次服务将永久存在去中心化的云端数据库中，存证hash值：" + order.get("round_address").getAsString(),
                text(root, R.id.tv_allOver_hash));
        // The summary joins the order's service names with "、" and states the elapsed time,
        // asserted here as 1 minute.
        assertEquals("感谢您的努力与付出，在过去的1分钟, 您成功为京G12345提供了更换机油、刹车检修等服务",
                text(root, R.id.tv_allOver_service));
        assertEquals("4", stored(backend, "accounts", 0).get("scorenum").getAsString());
        View earned = row(launch(IntegralRecordActivity.class, null).findViewById(R.id.recycler_integralRecord), 0);
        assertEquals("+4", text(earned, R.id.tv_integralRecord_num_item));
        assertEquals("完成工单 " + order.get("order_no").getAsString(), text(earned, R.id.tv_integralRecord_name_item));
        assertEquals("进入结算系统", text(root, R.id.tv_allOver_home));
        click(root, R.id.tv_allOver_home);
        assertEquals(CheckOutRemindActivity.class.getName(), nextStarted(boss).getComponent().getClassName());

        UserCache.setUserType("2");
        AllOverActivity staff = launch(AllOverActivity.class, intent);
        click(root(staff), R.id.tv_allOver_home);
        assertEquals(MainActivity.class.getName(), nextStarted(staff).getComponent().getClassName());
    }

    @Test
    public void myWorkOrdersShowOwnOrdersAndResumeOneByItsState() throws Exception {
        login("13800000000", "123456");
        // This first order belongs to the other account. The second account then has one order in
        // progress and one completed.
        newOrder(backend, "京H00001", "11");
        login("13900000000", "123456");
        String working = orderWithParts("京H00002");
        String done = orderWithParts("京H00003");
        complete(done, "");
        MyWorkOrderActivity mine = launch(MyWorkOrderActivity.class, null);
        RecyclerView now = mine.findViewById(R.id.recycler_myWorkOrderNow);
        // Only the second account's unfinished order appears under the current tab.
        waitFor(() -> items(now) == 1);
        View row = row(now, 0);
        assertEquals("京H00002", text(row, R.id.tv_myWorkOrderNow_user_item));
        click(row, R.id.tv_myWorkOrderNow_detail_item);
        // Resuming that order opens RoadworkActivity with its order id and type "workOrder".
        Intent resume = nextStarted(mine);
        assertEquals(RoadworkActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(working, resume.getStringExtra("order_id"));
        assertEquals("workOrder", resume.getStringExtra("type"));

        ((CommonTabLayout) mine.findViewById(R.id.tabLayout_myWorkOrder)).getTitleView(1).performClick();
        RecyclerView history = mine.findViewById(R.id.recycler_myWorkOrderOld);
        waitFor(() -> items(history) == 1);
        // Orders are stored in creation order, so index 2 is the completed one. Its round_address
        // is what the history row displays.
        assertEquals(stored(backend, "orders", 2).get("round_address").getAsString(),
                text(row(history, 0), R.id.tv_myWorkOrderOld_address_item));
    }

    @Test
    public void monitoringShowsAllShopOrdersAndSearchesTheHistory() throws Exception {
        // The in-progress order is created by the other account. After switching accounts, the
        // current one completes two orders.
        login("13900000000", "123456");
        newOrder(backend, "京J00001", "11");
        login("13800000000", "123456");
        complete(orderWithParts("京J10001"), "");
        complete(newOrder(backend, "京K20002", "21"), "");
        MonitoringActivity monitoring = launch(MonitoringActivity.class, null);
        RecyclerView now = monitoring.findViewById(R.id.recycler_monitoringNow);
        // Monitoring lists the shop's open orders, not just the viewer's. The single in-progress
        // order shows its creator with the staff label.
        waitFor(() -> items(now) == 1);
        assertEquals("店员", text(row(now, 0), R.id.tv_monitoringNow_content_staff));

        ((CommonTabLayout) monitoring.findViewById(R.id.tabLayout_monitoring)).getTitleView(1).performClick();
        RecyclerView history = monitoring.findViewById(R.id.recycler_monitoringOld);
        waitFor(() -> items(history) == 2);
        EditText search = monitoring.findViewById(R.id.et_monitoringOld_input_item);
        // Searching "京J" leaves one of the two completed orders. A blank search, further down,
        // restores both.
        search.setText("京J");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(history) == 1);
        click(row(history, 0), R.id.linear_monitoringOld_show_item);
        // The record dialog lists the service names, then each part with its quantity, or *1 for a
        // service.
        assertEquals("服务项目: 更换机油、刹车检修\n使用配件: 远驰全合成机油5W-30 4L*2、四轮定位*1",
                text(dialogWith(R.id.tv_maintainRecord_content_dialog), R.id.tv_maintainRecord_content_dialog));
        search.setText(" ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(history) == 2);
    }

    @Test
    public void checkoutAppliesOneDiscountOrTypedAmountRecordsThePaymentAndReloads() throws Exception {
        login("13800000000", "123456");
        String id = orderWithParts("京L12345");
        // The order is completed with two picture URLs, joined by a comma.
        complete(id, backend.baseUrl() + "/files/car_brand_1.png," + backend.baseUrl() + "/files/car_brand_2.png");
        CheckOutRemindActivity remind = launch(CheckOutRemindActivity.class, null);
        RecyclerView orders = remind.findViewById(R.id.recycler_checkOutRemind);
        waitFor(() -> items(orders) == 1);
        assertEquals("京L12345", text(row(orders, 0), R.id.tv_checkOutRemind_user_item));
        click(row(orders, 0), R.id.tv_checkOutRemind_goPay_item);
        Intent payIntent = nextStarted(remind);
        CheckOutPayActivity pay = launch(CheckOutPayActivity.class, payIntent);
        RecyclerView bill = pay.findViewById(R.id.recycler_checkOutPay);
        waitFor(() -> items(bill) == 4);
        assertEquals("1/2", text(root(pay), R.id.tv_checkOutPay_count));
        View foot = row(bill, 3);
        // Discount buttons replace one another rather than stacking. Worked example: 98% of 730.0
        // is 715.40, and the second button sets 620.0 instead.
        assertEquals("730.0", text(foot, R.id.tv_checkOutPay_total));
        click(foot, R.id.tv_checkOutPay_sale98);
        assertEquals("715.40", text(foot, R.id.tv_checkOutPay_totalTrue));
        click(foot, R.id.tv_checkOutPay_subTime);
        assertEquals("620.0", text(foot, R.id.tv_checkOutPay_totalTrue));
        ((EditText) foot.findViewById(R.id.et_checkOutPay_inputPrice)).setText("600");
        assertEquals("600", text(foot, R.id.tv_checkOutPay_totalTrue));
        click(foot, R.id.tv_checkOutPay_saveService);
        // Saving is refused with a toast until a settlement method is chosen.
        waitForToast("请选择结算方式");
        click(foot, R.id.tv_checkOutPay_rmb);
        click(foot, R.id.tv_checkOutPay_saveService);
        waitForToast("操作成功");
        assertTrue(pay.isFinishing());
        JsonObject order = stored(backend, "orders", 0);
        assertEquals("1", order.get("pay_status").getAsString());
        assertEquals("5", order.get("pay_type").getAsString());
        // Because the typed amount won, discount_id is "0" and the stored payment is 600.00. The
        // wait-pay count then drops to 0.
        assertEquals("0", order.get("discount_id").getAsString());
        assertEquals("600.00", order.get("total_payprice").getAsString());
        assertEquals("0", api(backend, "/v1/order/getWaitPayCount").get("count").getAsString());

        // Robolectric does not return activity results on its own, so the pay screen's result is
        // handed to the remind screen. That screen then reloads, finds no orders and shows its
        // empty view.
        shadowOf(remind).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> items(orders) == 0
                && remind.findViewById(R.id.relative_noData).getVisibility() == View.VISIBLE);
    }
}
