/*
 * Drives the first half of the work-order flow under Robolectric: car reception, service choice,
 * part picking and confirmation. Each test logs in, then checks both the screens and the backend's
 * stored JSON. Helpers can post straight to the backend with the cached login token, so a test can
 * start partway through the flow. stored, row, text and root read back the backend state and the
 * view tree. Screens are launched one at a time: an intent captured with nextStarted is launched
 * again, and a picker's result is handed back with receiveResult.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.ui.activity.DepotHandSelectActivity;
import com.ixrazo.shopsteward.ui.activity.ExportDepotActivity;
import com.ixrazo.shopsteward.ui.activity.MaintainRecordActivity;
import com.ixrazo.shopsteward.ui.activity.ReadyExamineActivity;
import com.ixrazo.shopsteward.ui.activity.RoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.SelectCarTypeActivity;
import com.ixrazo.shopsteward.ui.activity.SkipRoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.StartUpActivity;
import com.ixrazo.shopsteward.ui.activity.VerifyActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Work orders I: receive a car, choose services, pick parts, confirm (J16 to J20). The reception
 * sits behind the scan card's expiry gate, so it starts at ReadyExamineActivity with the intent the
 * scan sends.
 */
public class WorkOrderTest extends AppTest {

    /** A stock part (product 1, twice) and a service entered by hand, as VerifyActivity sends them. */
    static final String PARTS = "[{\"type\":\"1\",\"product_id\":\"1\",\"prod_num\":\"2\"},"
            + "{\"type\":\"3\",\"title\":\"四轮定位\",\"in_price\":\"100\",\"work_price\":\"50\",\"prod_num\":\"1\"}]";

    /**
     * Runs after every test, so a barcode set by one scanning test is not read by the next.
     */
    @After
    public void clearScan() {
        System.clearProperty("shopsteward.scan");
    }

    /** Posts a call as the logged-in account (as the app does) and returns the envelope's data. */
    static JsonObject api(Backend backend, String path, String... fields) throws Exception {
        // The token goes first, taken from UserCache as login left it; without a known token the
        // backend answers 1001 on any path not registered as open, and the assertion below then
        // fails.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("token", UserCache.getToken());
        // Fields come as name, value pairs, so an odd count makes fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // A new client is built for each call and executed synchronously on the test thread, so
        // the backend has made its change before this returns.
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any refusal, such as a Failure's code or 1001, fails the test here, with the whole
            // reply as the message.
            assertEquals(reply.toString(), "1", reply.get("code").getAsString());
            // The result is null when the handler returned no payload, since the envelope then has
            // no data field; callers that chain getAsJsonObject depend on a path that returns
            // data.
            return reply.has("data") ? reply.getAsJsonObject("data") : null;
        }
    }

    /** Receives the car and saves the chosen services through the backend; the order's id. */
    static String newOrder(Backend backend, String plate, String serviceIds) throws Exception {
        // The create reply nests the new order under orderinfo; its id is one more than the
        // largest stored order id.
        String id = api(backend, "/v1/order/create", "name", plate, "customer_name", "李先生",
                "customer_mobile", "13700001111", "car_brand_id", "1", "car_model", "朗逸", "mileage", "12000")
                .getAsJsonObject("orderinfo").get("id").getAsString();
        // serviceIds is a comma-separated list; the tests below show 11 as the oil change and 21
        // as the brake check.
        api(backend, "/v1/order/saveTypes", "id", id, "ids", serviceIds);
        return id;
    }

    /**
     * Reads the backend's live JSON directly instead of over HTTP; index 0 is the first stored
     * entry, which here is the order or customer the test just made.
     */
    static JsonObject stored(Backend backend, String list, int index) {
        return backend.data().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /** The list's row at the adapter position, once it is there. */
    static View row(RecyclerView list, int position) throws Exception {
        // A one-slot array carries the view out of the lambda, because a captured local must be
        // effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            // Scrolling makes the list bind the position, and idling the main looper runs that
            // layout pass before the lookup.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The holder is null while the position is not laid out, so the condition stays false
            // until then.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /**
     * Throws if the id names a view that is not a TextView or is not under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The decor view spans the whole window, so lookups from it reach every view in the activity's
     * layout.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Confirms the latest PublicMethodUtils.showSureDialog, checking its question. */
    static void confirm(String question) throws Exception {
        // The dialog is found by the id of its sure button.
        View dialog = dialogWith(R.id.tv_roadWork_sure_dialog);
        assertEquals(question, text(dialog, R.id.tv_roadWork_content_dialog));
        // Clicking sure runs the action the screen tied to the question; the caller then checks
        // the result of that action.
        click(dialog, R.id.tv_roadWork_sure_dialog);
    }

    /**
     * Type y with carNum is what the scan passes on, and the screen looks the plate up; the first
     * test uses type n and starts from an empty form.
     */
    static Intent scanned(String plate) {
        return new Intent().putExtra("type", "y").putExtra("carNum", plate);
    }

    /**
     * Walks reception from an empty form: plate checks, VIN check and decode, brand pick, then
     * start-up with the order and the customer saved.
     */
    @Test
    public void receiveCarChecksPlateDecodesVinPicksBrandAndOpensNewOrder() throws Exception {
        login("13800000000", "123456");
        ReadyExamineActivity ready = launch(ReadyExamineActivity.class, new Intent().putExtra("type", "n"));
        View root = root(ready);
        click(root, R.id.tv_ready_startUp);
        waitForToast("请输入车牌号");
        // Six characters is one short of the seven-character plate accepted below, so the format
        // check rejects it.
        type(ready, R.id.inputView_ready, "京A1234");
        click(root, R.id.tv_ready_startUp);
        waitForToast("请输入正确的车牌号");
        // A placeholder nickname makes the clearing visible: entering the complete plate empties
        // the field.
        type(ready, R.id.et_ready_nickName, "-");
        type(ready, R.id.inputView_ready, "京A12345");
        waitFor(() -> text(root, R.id.et_ready_nickName).isEmpty());
        type(ready, R.id.et_ready_nickName, "王先生");
        type(ready, R.id.et_ready_phoneNum, "13711112222");
        // The two VINs differ only in the ninth character, the check-digit position in the VIN
        // standard; with 0 the check fails, and with X it passes and the model and brand are
        // filled in.
        type(ready, R.id.et_ready_inputCarNum, "LSVAU2180N2183294");
        waitForToast("车架号校验失败，请核对");
        type(ready, R.id.et_ready_inputCarNum, "LSVAU218XN2183294");
        waitFor(() -> text(root, R.id.et_ready_carModel).equals("2022款 上汽大众"));
        assertEquals("大众", text(root, R.id.tv_readyCarType));

        click(root, R.id.linear_ready_selectCarType);
        Intent pick = nextStarted(ready);
        SelectCarTypeActivity brands = launch(SelectCarTypeActivity.class, pick);
        RecyclerView list = brands.findViewById(R.id.recycler_selectCarType);
        // Row 3 is the letter header C and row 4 is the first brand under it.
        assertEquals("C", text(row(list, 3), R.id.character));
        View changan = row(list, 4);
        assertEquals("长安", text(changan, R.id.contact_name));
        click(changan, R.id.linear_selectCarType_parent_item);
        assertTrue(brands.isFinishing());
        // The picker was launched on its own, so its result goes back to the reception screen by
        // hand with the captured intent.
        shadowOf(ready).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("长安", text(root, R.id.tv_readyCarType));

        type(ready, R.id.et_ready_inputKm, "30000");
        type(ready, R.id.et_ready_examine, "左前轮异响");
        // Start now passes every check, and the order exists before StartUpActivity opens.
        click(root, R.id.tv_ready_startUp);
        Intent next = nextStarted(ready);
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        // The order_id passed on must match the stored order, and carInfo carries the car as JSON
        // with the plate under name.
        JsonObject order = stored(backend, "orders", 0);
        assertEquals(order.get("id").getAsString(), next.getStringExtra("order_id"));
        assertEquals("京A12345", order.get("car_name").getAsString());
        assertEquals("长安", order.get("brand_name").getAsString());
        assertEquals("左前轮异响", order.get("incheck_content").getAsString());
        assertEquals("京A12345", JsonParser.parseString(next.getStringExtra("carInfo")).getAsJsonObject()
                .get("name").getAsString());
        // The customer record keeps the name, VIN and mileage entered on this form.
        JsonObject customer = stored(backend, "customers", 0);
        assertEquals("王先生", customer.get("customer_name").getAsString());
        assertEquals("LSVAU218XN2183294", customer.get("vincode").getAsString());
        assertEquals("30000", customer.get("mileage").getAsString());
    }

    /**
     * Which screen a resumed order opens depends on how far the stored order has got; the test
     * moves it forward through the backend and checks three times.
     */
    @Test
    public void knownPlateFillsFormAndUnfinishedOrderResumesByItsState() throws Exception {
        login("13800000000", "123456");
        // Created with service 11 only, so the order has services but no parts.
        String id = newOrder(backend, "京B54321", "11");
        ReadyExamineActivity ready = launch(ReadyExamineActivity.class, scanned("京B54321"));
        View root = root(ready);
        // The scanned plate matches the stored customer, so the form fills from the order and the
        // history link is shown.
        waitFor(() -> text(root, R.id.et_ready_nickName).equals("李先生"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_ready_maintainRecord).getVisibility());
        assertEquals("大众", text(root, R.id.tv_readyCarType));
        assertEquals("朗逸", text(root, R.id.et_ready_carModel));

        click(root, R.id.tv_ready_startUp);
        confirm("当前订单未完工,是否继续施工?");
        Intent depot = nextStarted(ready);
        assertEquals(ExportDepotActivity.class.getName(), depot.getComponent().getClassName());
        // With services but no parts, the parts screen opens in oper 1 with the saved service as
        // its selection.
        assertEquals("1", depot.getStringExtra("oper"));
        assertEquals("更换机油", ((ExportDepoTopShowBean) ((List<?>) depot.getSerializableExtra("selectData")).get(0))
                .getContent());

        // A skipped order sends the next start to the skip screen.
        api(backend, "/v1/order/skipOrder", "order_id", id);
        click(root, R.id.tv_ready_startUp);
        confirm("当前订单未完工,是否继续施工?");
        assertEquals(SkipRoadworkActivity.class.getName(), nextStarted(ready).getComponent().getClassName());

        // Once parts are saved, start goes on to RoadworkActivity for the same order.
        api(backend, "/v1/order/saveOrderProduct", "order_id", id, "oper", "1", "itemlist", PARTS);
        click(root, R.id.tv_ready_startUp);
        confirm("当前订单未完工,是否继续施工?");
        Intent roadwork = nextStarted(ready);
        assertEquals(RoadworkActivity.class.getName(), roadwork.getComponent().getClassName());
        assertEquals(id, roadwork.getStringExtra("order_id"));
        // Every resume reused the one order and created none.
        assertEquals(1, backend.data().getAsJsonArray("orders").size());
    }

    @Test
    public void maintainRecordsListFinishedOrdersWithServiceAndPaymentDialogs() throws Exception {
        login("13800000000", "123456");
        // Two orders for the same plate, each with services 11 and 21 and the PARTS list, both
        // completed.
        for (int i = 0; i < 2; i++) {
            String id = newOrder(backend, "京C66666", "11,21");
            api(backend, "/v1/order/saveOrderProduct", "order_id", id, "oper", "1", "itemlist", PARTS);
            api(backend, "/v1/order/completeOrder", "order_id", id, "order_pic", "", "skipall", "0");
        }
        // Order id 2 is the loop's second order under nextId's largest-plus-one numbering. 715.40
        // is 730.00 at the 98折 discount (730 × 0.98 = 715.40), as the payment dialog shows below.
        api(backend, "/v1/order/pay", "order_id", "2", "discount_id", "2", "total_payprice", "715.40", "pay_type", "5");
        ReadyExamineActivity ready = launch(ReadyExamineActivity.class, scanned("京C66666"));
        // The link becomes visible after the plate lookup returns, so the test waits for it before
        // clicking.
        waitFor(() -> ready.findViewById(R.id.linear_ready_maintainRecord).getVisibility() == View.VISIBLE);
        click(root(ready), R.id.linear_ready_maintainRecord);
        MaintainRecordActivity records = launch(MaintainRecordActivity.class, nextStarted(ready));
        assertEquals("历史维修信息", text(root(records), R.id.tv_top_title));
        RecyclerView list = records.findViewById(R.id.recycler_maintainRecord);
        // Opened from reception, both completed orders are listed, paid or not.
        waitFor(() -> items(list) == 2);
        click(row(list, 0), R.id.linear_maintainRecord_show);
        // Service names come first, then part names, each group joined with 、; the parts are the
        // stock product and the service typed in by hand in PARTS.
        assertEquals("服务项目: 更换机油、刹车检修\n使用配件: 远驰全合成机油5W-30 4L、四轮定位",
                text(dialogWith(R.id.tv_maintainRecord_content_dialog), R.id.tv_maintainRecord_content_dialog));

        // From the customer list (type msg) only the paid orders show, with their payment.
        MaintainRecordActivity paid = launch(MaintainRecordActivity.class,
                new Intent().putExtra("plateNum", "京C66666").putExtra("type", "msg"));
        RecyclerView paidList = paid.findViewById(R.id.recycler_maintainRecord);
        // With type msg only the paid order 2 is listed.
        waitFor(() -> items(paidList) == 1);
        click(row(paidList, 0), R.id.linear_maintainRecord_payMsg);
        View payment = dialogWith(R.id.tv_payMsg_discount_dialog);
        assertEquals("730.00", text(payment, R.id.tv_payMsg_totalPrice_dialog));
        assertEquals("98折", text(payment, R.id.tv_payMsg_discount_dialog));
        assertEquals("715.40", text(payment, R.id.tv_payMsg_truePrice_dialog));
        assertEquals("现金", text(payment, R.id.tv_payMsg_payType_dialog));
    }

    @Test
    public void startUpNeedsAServiceThenSavesTheChosenOnes() throws Exception {
        login("13800000000", "123456");
        // A plate alone is enough here: the screen needs only order_id, and carInfo is an empty
        // object.
        String id = api(backend, "/v1/order/create", "name", "京D12345").getAsJsonObject("orderinfo")
                .get("id").getAsString();
        StartUpActivity startUp = launch(StartUpActivity.class,
                new Intent().putExtra("order_id", id).putExtra("carInfo", "{}"));
        View root = root(startUp);
        RecyclerView catalog = startUp.findViewById(R.id.recycler_startUp_catalog);
        // The catalog has three categories, and row 1 is the repair category.
        waitFor(() -> items(catalog) == 3);
        click(root, R.id.tv_startUp_next);
        waitForToast("请选择服务内容");

        row(catalog, 1).performClick();
        View pop = popup();
        assertEquals("维修", text(pop, R.id.tv_startUp_title_pop));
        click(row(pop.findViewById(R.id.recycler_startUp_pop), 0), R.id.cb_startUpRight_item);
        click(pop, R.id.tv_startUp_sure_pop);
        // Confirming the sheet writes the picked service into the category row's label.
        assertEquals("已选项目：刹车检修", text(row(catalog, 1), R.id.tv_startUpLeft_select_item));
        // Unticked again and closed without 确定, the sheet leaves no service chosen.
        row(catalog, 1).performClick();
        click(row(popup().findViewById(R.id.recycler_startUp_pop), 0), R.id.cb_startUpRight_item);
        latestPopup().dismiss();
        // Clearing the recorded toasts makes waitForToast look for a new toast, not the earlier
        // identical one.
        ShadowToast.reset();
        click(root, R.id.tv_startUp_next);
        waitForToast("请选择服务内容");
        row(catalog, 1).performClick();
        pop = popup();
        click(row(pop.findViewById(R.id.recycler_startUp_pop), 0), R.id.cb_startUpRight_item);
        click(pop, R.id.tv_startUp_sure_pop);

        // Next saves the chosen services and opens the parts screen with them as selectData.
        click(root, R.id.tv_startUp_next);
        Intent depot = nextStarted(startUp);
        assertEquals(ExportDepotActivity.class.getName(), depot.getComponent().getClassName());
        ExportDepoTopShowBean chosen = (ExportDepoTopShowBean) ((List<?>) depot.getSerializableExtra("selectData")).get(0);
        assertEquals("维修", chosen.getTitle());
        assertEquals("刹车检修", chosen.getContent());
        // The stored order keeps one category, and its sublist holds the chosen service, id 21.
        JsonArray category = stored(backend, "orders", 0).getAsJsonArray("category");
        assertEquals(1, category.size());
        assertEquals("21", category.get(0).getAsJsonObject().getAsJsonArray("sublist").get(0).getAsJsonObject()
                .get("id").getAsString());
    }

    /** ExportDepotActivity as StartUpActivity opens it for the order (oper 1). */
    private ExportDepotActivity depot(String id) {
        // One maintenance service, in the form StartUpActivity passes the chosen services; the
        // first parts row shows its category in brackets.
        List<ExportDepoTopShowBean> selectData = new ArrayList<>();
        selectData.add(new ExportDepoTopShowBean("保养", "更换机油"));
        // The name and mode in carInfo are what VerifyActivity later shows as the plate and the
        // car description.
        return launch(ExportDepotActivity.class, new Intent().putExtra("order_id", id)
                .putExtra("selectData", (java.io.Serializable) selectData)
                .putExtra("carInfo", "{\"ico\":\"\",\"name\":\"京E12345\",\"mode\":\"大众朗逸\"}").putExtra("oper", "1"));
    }

    /** Opens the add sheet below the parts and taps one of its entries. */
    private static void addSheet(RecyclerView parts, int entry) throws Exception {
        // The footer is the adapter's last item, after the header and the part rows, and clicking
        // it opens the add sheet.
        click(row(parts, parts.getAdapter().getItemCount() - 1), R.id.linear_exportDepot_parent_footer);
        // The sheet entry is found in the open dialog by its own id.
        click(dialogWith(entry), entry);
    }

    /** Fills the manual part or service dialog field by field, each empty field giving its toast. */
    private static void fillManual(View dialog, int sure, String nameToast, int... fields) throws Exception {
        // The toasts follow the order name, quantity, unit price, labour fee, so fields must be
        // passed in that order; only the first fields.length of them are used.
        String[] toasts = {nameToast, "请输入数量", "请输入单价", "请输入工时费"};
        String[] values = {"手工项", "2", "35", "15"};
        // Each round taps sure while the next field is still empty, waits for that field's toast,
        // then fills it; with four fields the toasts come name, quantity, price, fee, and the
        // fifth tap saves.
        for (int i = 0; i < fields.length; i++) {
            click(dialog, sure);
            waitForToast(toasts[i]);
            ((TextView) dialog.findViewById(fields[i])).setText(values[i]);
        }
        // Every given field is filled now, so this tap adds the entry.
        click(dialog, sure);
    }

    @Test
    public void exportDepotAddsScannedHandPickedAndManualPartsThenGoesToVerify() throws Exception {
        login("13800000000", "123456");
        ExportDepotActivity export = depot(newOrder(backend, "京E12345", "11"));
        RecyclerView parts = export.findViewById(R.id.recycler_exportDepot);
        assertEquals("【保养】", text(row(parts, 0), R.id.tv_exportDepot_title));
        // Next with no parts is refused.
        click(root(export), R.id.tv_exportDepot_next);
        waitForToast("请添加产品后继续");

        // The scan entry reads its barcode from this property.
        System.setProperty("shopsteward.scan", "6901234500028");
        addSheet(parts, R.id.tv_exportDepot_scan_pop);
        // Three rows: the service header, the scanned part and the footer.
        waitFor(() -> items(parts) == 3);
        addSheet(parts, R.id.tv_exportDepot_scan_pop);
        // Scanning the same barcode again raises the existing row's count to 2 instead of adding a
        // row.
        waitFor(() -> text(row(parts, 1), R.id.tv_exportDepot_count_item).equals("2"));
        // The stock label shows 3 left, so the first plus tap makes 3 and the second is refused
        // with the toast.
        assertEquals("库存余3", text(row(parts, 1), R.id.tv_exportDepot_stockNum_item));
        click(row(parts, 1), R.id.relative_exportDepot_add_item);
        click(row(parts, 1), R.id.relative_exportDepot_add_item);
        waitForToast("已达到库存最大值");
        assertEquals("3", text(row(parts, 1), R.id.tv_exportDepot_count_item));
        // A scan past the stock is capped the same way.
        ShadowToast.reset();
        addSheet(parts, R.id.tv_exportDepot_scan_pop);
        waitForToast("已达到库存最大值");
        assertEquals("3", text(row(parts, 1), R.id.tv_exportDepot_count_item));

        addSheet(parts, R.id.tv_exportDepot_handSelect_pop);
        Intent pick = nextStarted(export);
        DepotHandSelectActivity hand = launch(DepotHandSelectActivity.class, pick);
        ViewPager pager = hand.findViewById(R.id.vp_depotHandSelect);
        // The picker has three tabs; the first tab's list holds two products, and its first row is
        // ticked.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        RecyclerView oils = pager.getChildAt(0).findViewById(R.id.recycler_depotHandSelect);
        waitFor(() -> items(oils) == 2);
        click(row(oils, 0), R.id.cb_depotHandSelect_type_item);
        click(root(hand), R.id.tv_depotHandSelect_sure);
        // As with the brand picker, the result is delivered to the parts screen by hand.
        shadowOf(export).receiveResult(pick, shadowOf(hand).getResultCode(), shadowOf(hand).getResultIntent());
        // The picked product becomes row 2, after the scanned part.
        waitFor(() -> items(parts) == 4);
        assertEquals("远驰全合成机油5W-30 4L", text(row(parts, 2), R.id.tv_exportDepot_name_item));

        addSheet(parts, R.id.tv_exportDepot_anxious_pop);
        // A manual part and then a manual service, each through all four empty-field toasts, bring
        // the rows to six.
        fillManual(dialogWith(R.id.tv_depotAnxious_sure_pop), R.id.tv_depotAnxious_sure_pop, "请输入产品名称",
                R.id.et_depotAnxious_name_pop, R.id.et_depotAnxious_num_pop, R.id.et_depotAnxious_price_pop,
                R.id.et_depotAnxious_time_pop);
        addSheet(parts, R.id.tv_exportDepot_service_pop);
        fillManual(dialogWith(R.id.tv_depotService_sure_pop), R.id.tv_depotService_sure_pop, "请输入服务名称",
                R.id.et_depotService_name_pop, R.id.et_depotService_num_pop, R.id.et_depotService_price_pop,
                R.id.et_depotService_time_pop);
        waitFor(() -> items(parts) == 6);
        // Minus on the hand-picked row asks, by product name, whether to delete it, and confirming
        // removes the row.
        click(row(parts, 2), R.id.relative_exportDepot_minus_item);
        confirm("您确定要删除“远驰全合成机油5W-30 4L”吗？");
        waitFor(() -> items(parts) == 5);

        click(root(export), R.id.tv_exportDepot_next);
        Intent verify = nextStarted(export);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        // Verify receives the three remaining items: the scanned part first, then the manual part
        // and the manual service with ids -2 and -3.
        List<?> items = (List<?>) verify.getSerializableExtra("selectData");
        assertEquals(3, items.size());
        assertEquals("-2", ((InventoryTowBean.ListBean) items.get(1)).getId());
        assertEquals("-3", ((InventoryTowBean.ListBean) items.get(2)).getId());
    }

    /**
     * Skipping from the parts screen asks first, opens the skip screen and sets the stored order's
     * skiporder to 1.
     */
    @Test
    public void skipGoesToTheSkipScreenAndMarksTheOrder() throws Exception {
        login("13800000000", "123456");
        ExportDepotActivity export = depot(newOrder(backend, "京E12345", "11"));
        click(root(export), R.id.tv_exportDepot_skip);
        confirm("您确定要跳过此步骤?");
        assertEquals(SkipRoadworkActivity.class.getName(), nextStarted(export).getComponent().getClassName());
        assertEquals("1", stored(backend, "orders", 0).get("skiporder").getAsString());
    }

    @Test
    public void verifySavesThePartsAndTakesThemFromStock() throws Exception {
        login("13800000000", "123456");
        String id = newOrder(backend, "京E12345", "11");
        ExportDepotActivity export = depot(id);
        RecyclerView parts = export.findViewById(R.id.recycler_exportDepot);
        // A different barcode from the earlier test; one scan plus one plus tap gives two units.
        System.setProperty("shopsteward.scan", "6901234500011");
        addSheet(parts, R.id.tv_exportDepot_scan_pop);
        waitFor(() -> items(parts) == 3);
        click(row(parts, 1), R.id.relative_exportDepot_add_item);
        click(root(export), R.id.tv_exportDepot_next);

        VerifyActivity verify = launch(VerifyActivity.class, nextStarted(export));
        View root = root(verify);
        // The plate and the car description come from the carInfo that depot() sent.
        assertEquals("京E12345", text(root, R.id.tv_verify_numberPlate));
        assertEquals("大众朗逸", text(root, R.id.tv_verify_msg));
        click(root, R.id.tv_verify_submit);
        Intent roadwork = nextStarted(verify);
        assertEquals(RoadworkActivity.class.getName(), roadwork.getComponent().getClassName());
        assertEquals(id, roadwork.getStringExtra("order_id"));
        // The saved item keeps the product title, the count of 2 and a sale price of 260.00.
        JsonObject item = stored(backend, "orders", 0).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("远驰全合成机油5W-30 4L", item.get("title").getAsString());
        assertEquals("2", item.get("product_num").getAsString());
        assertEquals("260.00", item.get("sale_price").getAsString());
        // After verify takes the two units out, the product's stock reads 18.
        assertEquals("18", stored(backend, "products", 0).get("stock_num").getAsString());
    }
}
