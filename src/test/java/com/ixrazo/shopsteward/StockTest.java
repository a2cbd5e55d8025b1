/*
 * Exercises the stock screens against the backend's product, supplier and stock-log data, logging
 * in before each test and clearing the scan property after it. Small helpers carry the UI work:
 * dialog waits for the latest showing dialog, list waits until a RecyclerView holds a given row
 * count and lays it out so its holders exist, and row reads a holder's view by position.
 * typePicker, storageWithSupplier, tapAdd and add chain these into the stock-in screen's pickers.
 * Results are checked in screen texts, result codes and the backend data through product and
 * lastLog.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.ui.activity.BankReceiptActivity;
import com.ixrazo.shopsteward.ui.activity.InventoryActivity;
import com.ixrazo.shopsteward.ui.activity.InventoryDetailsActivity;
import com.ixrazo.shopsteward.ui.activity.ManualStorageActivity;
import com.ixrazo.shopsteward.ui.activity.PutsStorageActivity;
import com.ixrazo.shopsteward.ui.activity.RepertoryActivity;
import com.ixrazo.shopsteward.ui.activity.StorageActivity;
import com.ixrazo.shopsteward.ui.activity.StorageScanResultActivity;
import com.ixrazo.shopsteward.ui.activity.StorageSelectNowActivity;
import com.ixrazo.shopsteward.ui.activity.SupplierActivity;
import com.ixrazo.shopsteward.ui.activity.SupplierAddAndEditActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stock: the overview, stock in (existing products, by hand, by scan), stock out, the ledger, the
 * inventory and its edit, and the suppliers (J31 to J38).
 */
public class StockTest extends AppTest {

    @Before
    public void loginBoss() throws Exception {
        login("13800000000", "123456");
    }

    @After
    public void clearScan() {
        // The scan property is JVM-wide; clearing it keeps one test's barcode out of the next.
        System.clearProperty("shopsteward.scan");
    }

    private JsonObject product(String id) {
        synchronized (backend.data()) {
            // Looks a product up by position, id n at index n-1, so it holds only while ids run 1,
            // 2, 3 in order; product("6") is the sixth entry, the one a test appends.
            return backend.data().getAsJsonArray("products").get(Integer.parseInt(id) - 1).getAsJsonObject();
        }
    }

    private JsonObject lastLog() {
        synchronized (backend.data()) {
            com.google.gson.JsonArray log = backend.data().getAsJsonArray("stockLog");
            // The newest entry is the last one; on an empty log get(-1) throws
            // IndexOutOfBoundsException.
            return log.get(log.size() - 1).getAsJsonObject();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The latest dialog once it shows. */
    private static View dialog() throws Exception {
        // Waits out both a missing dialog and one that exists but is not yet shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A screen's type picker, opened once and closed by 取消 first. */
    private static View typePicker(Activity screen, int opener) throws Exception {
        // Opening, cancelling and reopening means every caller also exercises the cancel button
        // and the picker's second opening.
        click(root(screen), opener);
        click(dialog(), R.id.tv_storageSelectSupplier_cancel_pop);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(root(screen), opener);
        return dialog();
    }

    /** The list (laid out) once it holds the count of rows. */
    private static RecyclerView list(View root, int id, int rows) throws Exception {
        // The list is looked up again on each check since it may not be inflated yet when the wait
        // begins.
        waitFor(() -> root.findViewById(id) != null
                && items(root.findViewById(id)) == rows);
        RecyclerView list = root.findViewById(id);
        // An exact 1080x4000 measure and layout gives the list a size to bind holders in; 4000 px
        // is tall enough for the few rows these tests use, and row relies on those holders
        // existing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // calling this without list first ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Confirms the sure dialog (确认 …) that shows. */
    private static void confirm() throws Exception {
        // The shared sure dialog is confirmed through its tv_roadWork_sure_dialog button, whatever
        // its message.
        click(dialog(), R.id.tv_roadWork_sure_dialog);
    }

    /** Storage with the seeded supplier picked from its supplier list. */
    private StorageActivity storageWithSupplier() throws Exception {
        StorageActivity storage = launch(StorageActivity.class, null);
        click(root(storage), R.id.linear_storage_selectSupplier);
        // Exactly one supplier is expected in the picker, taken from row 0.
        row(list(dialog(), R.id.recycler_storageSelectSupplier_pop, 1), 0).performClick();
        assertEquals("诚达汽配", text(root(storage), R.id.tv_storage_supplier));
        return storage;
    }

    /** Taps the add row below Storage's list. */
    private static void tapAdd(StorageActivity storage) throws Exception {
        // The add row is the adapter's last item, so its index is count - 1: with one product
        // chosen the count is 2 and the add row is row 1.
        int rows = ((RecyclerView) storage.findViewById(R.id.recycler_storage)).getAdapter().getItemCount();
        click(row(list(root(storage), R.id.recycler_storage, rows), rows - 1), R.id.linear_exportDepot_parent_footer);
    }

    /** Taps the add row, then the choice of the add sheet. */
    private static void add(StorageActivity storage, int choice) throws Exception {
        tapAdd(storage);
        click(dialog(), choice);
    }

    /**
     * Sets the text directly because these fields sit in a dialog, while type takes an activity.
     */
    private static void put(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void overviewShowsTotalsAndWarningAndItsRowsOpenTheScreens() throws Exception {
        RepertoryActivity repertory = launch(RepertoryActivity.class, null);
        // The money total is waited for; count and warning are then read directly.
        waitFor(() -> text(root(repertory), R.id.tv_repertory_money).equals("7045.00"));
        assertEquals("46", text(root(repertory), R.id.tv_repertory_num));
        assertEquals("库存报警：有2件产品即将缺货", text(root(repertory), R.id.tv_repertory_warning));
        // Row ids and target screens are paired by index; the inventory row is checked apart
        // because what matters there is its order extra.
        int[] rows = {R.id.linear_repertory_storage, R.id.linear_repertory_putsStorage,
                R.id.linear_repertory_bankReceipt, R.id.linear_repertory_supplier, R.id.linear_repertory_warning};
        Class<?>[] screens = {StorageActivity.class, PutsStorageActivity.class, BankReceiptActivity.class,
                SupplierActivity.class, InventoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(root(repertory), rows[i]);
            Intent next = nextStarted(repertory);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        click(root(repertory), R.id.linear_repertory_inventory);
        assertEquals("id desc", nextStarted(repertory).getStringExtra("order"));
    }

    @Test
    public void stockInOfChosenProductsRaisesStockAtTheAveragePrice() throws Exception {
        StorageActivity storage = launch(StorageActivity.class, null);
        // Confirming with nothing chosen only toasts; tapping add with no supplier first asks for
        // one, and confirming that prompt opens the supplier list.
        click(root(storage), R.id.linear_storage_sure);
        waitForToast("请选择入库商品");
        tapAdd(storage);
        assertEquals("您还未选择供应商，请先选择供应商", text(dialog(), R.id.tv_roadWork_content_dialog));
        confirm();
        row(list(dialog(), R.id.recycler_storageSelectSupplier_pop, 1), 0).performClick();
        add(storage, R.id.tv_storageSelectType_selectNow_pop);
        Intent choose = nextStarted(storage);
        StorageSelectNowActivity select = launch(StorageSelectNowActivity.class, choose);

        // Two products are listed; row 1 is product 2, whose stock becomes 8 after adding 5, so it
        // held 3 before.
        RecyclerView products = list(root(select), R.id.recycler_storageSelectNow, 2);
        assertEquals("恒途全合成机油", text(row(products, 1), R.id.tv_storageSelectNow_name_item));
        click(row(products, 1), R.id.relative_storageSelectNow_add_item);
        View edit = dialog();
        click(edit, R.id.tv_storageSelectNow_sure_dialog);
        // With all fields empty the first check is the purchase price.
        waitForToast("请输入采购单价");
        put(edit, R.id.et_storageSelectNow_purchasePrice_dialog, "170");
        put(edit, R.id.et_storageSelectNow_num_dialog, "5");
        put(edit, R.id.et_storageSelectNow_sellPrice_dialog, "240");
        put(edit, R.id.et_storageSelectNow_time_dialog, "30");
        click(edit, R.id.tv_storageSelectNow_sure_dialog);
        assertEquals("已选1项，总计5件", text(root(select), R.id.tv_storageSelectNow_allSelect));
        click(root(select), R.id.linear_storageSelectNow_next);
        // Robolectric does not pass results between separately launched activities, so the
        // chooser's result intent is handed to storage by hand with result code 555.
        shadowOf(storage).receiveResult(choose, 555, shadowOf(select).getResultIntent());

        RecyclerView items = list(root(storage), R.id.recycler_storage, 2);
        // The chosen item starts selected: one tap clears it and confirming then asks for a
        // product; a second tap selects it again.
        click(row(items, 0), R.id.linear_storage_select_item);
        click(root(storage), R.id.linear_storage_sure);
        waitForToast("请选择待入库产品");
        click(row(items, 0), R.id.linear_storage_select_item);
        click(root(storage), R.id.linear_storage_sure);
        assertEquals("已选1项,总计5件", text(dialog(), R.id.tv_putsStorageSure_content_dialog));
        click(dialog(), R.id.tv_putsStorageSure_sure_dialog);
        waitForToast("入库成功");
        // Worked average: the new total 1330.00 is 8 × 166.25; minus this batch's 5 × 170 = 850 it
        // leaves 480.00, that is 160.00 each for the 3 units held before.
        assertEquals("8", product("2").get("stock_num").getAsString());
        assertEquals("166.25", product("2").get("in_avgprice").getAsString());
        assertEquals("1330.00", product("2").get("total_inprice").getAsString());
        assertEquals("诚达汽配", lastLog().get("product_supplier_name").getAsString());
        assertTrue(storage.isFinishing());
    }

    @Test
    public void manualStockInChecksEachFieldThenAddsTheProduct() throws Exception {
        StorageActivity storage = storageWithSupplier();
        add(storage, R.id.tv_storageSelectType_manual_pop);
        Intent manualIntent = nextStarted(storage);
        ManualStorageActivity manual = launch(ManualStorageActivity.class, manualIntent);
        // Entries are paired by index, and a 0 in fields marks the category, chosen from the type
        // picker rather than typed. Each pass presses confirm, expects the check for the next
        // empty field, then fills that field, so the checks must run in exactly this order.
        int[] fields = {R.id.et_storageManual_name, 0, R.id.et_storageManual_size, R.id.et_storageManual_purchasePrice,
                R.id.et_storageManual_num, R.id.et_storageManual_sellPrice, R.id.et_storageManual_time};
        String[] values = {"雨刮片", "", "24寸", "12.5", "4", "30", "15"};
        String[] checks = {"请输入商品名称", "请选择商品分类", "请输入商品规格", "请输入采购单价", "请输入采购数量",
                "请输入销售单价", "请输入工时费"};
        for (int i = 0; i < fields.length; i++) {
            click(root(manual), R.id.tv_storageManual_sure);
            waitForToast(checks[i]);
            if (fields[i] == 0) {
                // Row 1 of the three types is the one stored as product_type_id 2.
                row(list(typePicker(manual, R.id.linear_storageManual_selectType),
                        R.id.recycler_storageSelectSupplier_pop, 3), 1).performClick();
            } else {
                type(manual, fields[i], values[i]);
            }
        }
        // The total is purchase price times count: 12.5 × 4 = 50.00.
        assertEquals("50.00", text(root(manual), R.id.tv_storageManual_totalPrice));
        click(root(manual), R.id.tv_storageManual_sure);
        waitForToast("入库成功");
        // The new product is the sixth entry, appended after the five existing ones.
        JsonObject made = product("6");
        assertEquals("雨刮片 24寸 4 2 12.50", made.get("name").getAsString() + " " + made.get("specs").getAsString()
                + " " + made.get("stock_num").getAsString() + " " + made.get("product_type_id").getAsString()
                + " " + made.get("in_avgprice").getAsString());
        assertEquals(777, shadowOf(manual).getResultCode());
        // The manual screen returns result code 777; fed back to storage, it makes storage finish.
        shadowOf(storage).receiveResult(manualIntent, 777, shadowOf(manual).getResultIntent());
        assertTrue(storage.isFinishing());
    }

    @Test
    public void scannedBarcodeFoundOrNotOpensTheResultScreenAndStocksIn() throws Exception {
        // Camera and storage permissions are granted before the scan choice opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        StorageActivity storage = storageWithSupplier();
        // The barcode the scan returns is set through a system property.
        System.setProperty("shopsteward.scan", "6901234500035");
        add(storage, R.id.tv_storageSelectType_scan_pop);
        // The first scan brings up a notice dialog, confirmed before the result screen starts; the
        // second scan below starts it directly.
        assertTrue(text(dialog(), R.id.tv_roadWork_content_dialog).startsWith("受限于光线"));
        confirm();
        Intent found = nextStarted(storage);
        // "y" means the barcode matched a product, whose name, spec, type and barcode prefill the
        // result screen.
        assertEquals("y", found.getStringExtra("isSucceed"));
        StorageScanResultActivity result = launch(StorageScanResultActivity.class, found);
        assertEquals("机油滤芯 通用型 滤芯 6901234500035", text(root(result), R.id.et_storageScanResult_name) + " "
                + text(root(result), R.id.et_storageScanResult_size) + " "
                + text(root(result), R.id.tv_storageScanResult_type) + " "
                + text(root(result), R.id.tv_storageScanResult_barCode));
        type(result, R.id.et_storageScanResult_purchasePrice, "26");
        type(result, R.id.et_storageScanResult_num, "5");
        click(root(result), R.id.tv_storageScanResult_sure);
        // Sale price is checked after purchase price and count, which are already filled.
        waitForToast("请输入销售单价");
        type(result, R.id.et_storageScanResult_sellPrice, "50");
        type(result, R.id.et_storageScanResult_time, "10");
        click(root(result), R.id.tv_storageScanResult_sure);
        waitForToast("入库成功");
        // Worked: stock 20 after adding 5 means 15 before; 20 × 21.50 = 430.00 minus 5 × 26 = 130
        // leaves 300.00, 20.00 each for the earlier units; total_saleprice is 20 × 50 = 1000.00.
        assertEquals("20 21.50 1000.00", product("3").get("stock_num").getAsString() + " "
                + product("3").get("in_avgprice").getAsString() + " " + product("3").get("total_saleprice").getAsString());

        // The second scan (count 1, not a multiple of 17) gives no warning; this code is unknown.
        System.setProperty("shopsteward.scan", "6900000000001");
        add(storage, R.id.tv_storageSelectType_scan_pop);
        Intent unknown = nextStarted(storage);
        // "n" means no product has this barcode, so the result screen opens with only the barcode
        // filled.
        assertEquals("n", unknown.getStringExtra("isSucceed"));
        assertEquals("2", UserCache.getScanCount());
        StorageScanResultActivity manual = launch(StorageScanResultActivity.class, unknown);
        assertEquals("6900000000001", text(root(manual), R.id.tv_storageScanResult_barCode));
        assertEquals("", text(root(manual), R.id.et_storageScanResult_name));
        type(manual, R.id.et_storageScanResult_name, "火花塞");
        row(list(typePicker(manual, R.id.linear_storageScanResult_selectType),
                R.id.recycler_storageSelectSupplier_pop, 3), 1).performClick();
        type(manual, R.id.et_storageScanResult_size, "铱金");
        int[] fields = {R.id.et_storageScanResult_purchasePrice, R.id.et_storageScanResult_num,
                R.id.et_storageScanResult_sellPrice, R.id.et_storageScanResult_time};
        // All four numbers are "3", so the new product's stock_num is 3.
        for (int field : fields) {
            type(manual, field, "3");
        }
        click(root(manual), R.id.tv_storageScanResult_sure);
        // Waits for the sixth product in the data rather than for a toast.
        waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().getAsJsonArray("products").size() == 6;
            }
        });
        assertEquals("火花塞 6900000000001 3", product("6").get("name").getAsString() + " "
                + product("6").get("barcode").getAsString() + " " + product("6").get("stock_num").getAsString());
    }

    @Test
    public void stockOutToAStaffMemberLowersStockAndNamesTheRecipient() throws Exception {
        PutsStorageActivity out = launch(PutsStorageActivity.class, null);
        RecyclerView products = list(root(out), R.id.recycler_putsStorage, 2);
        click(root(out), R.id.linear_putsStorage_next);
        waitForToast("请选择领用人");
        click(root(out), R.id.linear_putsStorage_selectRecipient);
        // Row 1 of the recipient list is the one whose name then shows as recipient and later in
        // the log's out_username.
        row(list(dialog(), R.id.recycler_putsStorageSelect_pop, 2), 1).performClick();
        assertEquals("店员", text(root(out), R.id.tv_putsStorage_recipient));
        click(root(out), R.id.linear_putsStorage_next);
        waitForToast("请选择出库产品");

        View oil = row(products, 1);
        assertEquals("库存余3", text(oil, R.id.tv_putsStorage_stockNum_item));
        // Four adds against 3 in stock: the fourth is refused with the stock-maximum toast, and
        // one minus leaves 2. Each tap looks the row up again so it hits the view bound at
        // position 1 at that moment.
        for (int i = 0; i < 4; i++) {
            click(row(list(root(out), R.id.recycler_putsStorage, 2), 1), R.id.relative_putsStorage_add_item);
        }
        waitForToast("已达到库存最大值");
        click(row(list(root(out), R.id.recycler_putsStorage, 2), 1), R.id.relative_putsStorage_minus_item);
        assertEquals("已选1项，总计2件", text(root(out), R.id.tv_putsStorage_select));
        click(root(out), R.id.linear_putsStorage_next);
        click(dialog(), R.id.tv_putsStorageSure_sure_dialog);
        waitForToast("出库成功");
        // 3 - 2 = 1 left; the log names the recipient as out_username and the logged-in account as
        // trade_admin_name.
        assertEquals("1", product("2").get("stock_num").getAsString());
        assertEquals("2 店员 店长", lastLog().get("prod_num").getAsString() + " "
                + lastLog().get("out_username").getAsString() + " " + lastLog().get("trade_admin_name").getAsString());
    }

    /** Posts to the backend with the stored token, as the app does. */
    private void post(String path, String... namesAndValues) throws Exception {
        // The token goes first, then names and values taken pairwise, so an odd-length array
        // throws ArrayIndexOutOfBoundsException.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("token", UserCache.getToken());
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The match includes the space after the colon, so it depends on how the backend
            // formats its JSON.
            assertTrue(response.body().string().contains("\"code\": \"1\""));
        }
    }

    @Test
    public void ledgerListsInAndOutAndFiltersByTabMonthAndStaff() throws Exception {
        // The second account posts a stock-out of 2 units of product 1 to recipient 2; after
        // logging back in, the first posts a stock-in of 6 units of product 3 from supplier 1.
        login("13900000000", "123456");
        post("/v1/stock/out", "stockinfo", "[{\"id\":\"1\",\"outNum\":\"2\",\"recipientId\":\"2\"}]");
        login("13800000000", "123456");
        post("/v1/stock/multiProductInStock", "stockinfo", "[{\"product_id\":\"3\",\"product_num\":\"6\","
                + "\"in_price\":\"20\",\"sale_price\":\"45\",\"work_price\":\"10\",\"product_supplier_id\":\"1\","
                + "\"isSelect\":true}]");
        BankReceiptActivity ledger = launch(BankReceiptActivity.class, null);
        // The stock-in is row 0 and shows its supplier with no user line; the stock-out is row 1
        // and names the recipient as user.
        RecyclerView all = list(root(ledger), R.id.recycler_bankReceipt, 2);
        assertEquals("机油滤芯 通用型", text(row(all, 0), R.id.tv_bankReceipt_shopName_item));
        assertEquals("供应商:诚达汽配", text(row(all, 0), R.id.tv_bankReceipt_supplier_item));
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.tv_bankReceipt_use_item).getVisibility());
        assertEquals("使用者:店员", text(row(all, 1), R.id.tv_bankReceipt_use_item));
        assertEquals("店员", text(row(all, 1), R.id.tv_bankReceipt_staffName_item));

        ((android.support.v4.view.ViewPager) ledger.findViewById(R.id.vp_bankReceipt)).setCurrentItem(2);
        // The third fragment is read as the page of pager item 2, which lists only the stock-out
        // of 2 units.
        View outTab = ledger.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("2", text(row(list(outTab, R.id.recycler_bankReceipt, 1), 0), R.id.tv_bankReceipt_num_item));

        click(root(ledger), R.id.linear_bankReceipt_selectStaff);
        // Row 0 of the staff list filters to the first account, leaving its one stock-in of 6.
        row(list(dialog(), R.id.recycler_putsStorageSelect_pop, 2), 0).performClick();
        assertEquals("店长", text(root(ledger), R.id.tv_bankReceipt_staff));
        RecyclerView mine = list(root(ledger), R.id.recycler_bankReceipt, 1);
        assertEquals("6", text(row(mine, 0), R.id.tv_bankReceipt_num_item));

        // The wheel's third child is taken as the current month, as the label check after it
        // shows; the second child is a month with no entries.
        click(root(ledger), R.id.linear_bankReceipt_selectMonth);
        View picker = dialog();
        ((ViewGroup) picker.findViewById(R.id.wheelView_selectTime)).getChildAt(2).performClick();
        click(picker, R.id.tv_bankReceiptTime_sure_pop);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(root(ledger), R.id.tv_bankReceipt_month));
        list(root(ledger), R.id.recycler_bankReceipt, 1);
        click(root(ledger), R.id.linear_bankReceipt_selectMonth);
        picker = dialog();
        ((ViewGroup) picker.findViewById(R.id.wheelView_selectTime)).getChildAt(1).performClick();
        click(picker, R.id.tv_bankReceiptTime_sure_pop);
        waitFor(() -> root(ledger).findViewById(R.id.relative_noData).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) ledger.findViewById(R.id.recycler_bankReceipt)).getAdapter().getItemCount());
    }

    @Test
    public void inventoryListsNormalAndWarningStockAndEditsAProduct() throws Exception {
        // Ordered by stock ascending, the warning list holds one product, the one with 3 units.
        InventoryActivity warning = launch(InventoryActivity.class, new Intent().putExtra("order", "stock_num asc"));
        assertEquals("报警库存清单", text(root(warning), R.id.tv_top_title));
        RecyclerView low = list(root(warning), R.id.recycler_inventory, 1);
        assertEquals("恒途全合成机油 3", text(row(low, 0), R.id.tv_inventory_name_item) + " "
                + text(row(low, 0), R.id.tv_inventory_num_item));

        InventoryActivity inventory = launch(InventoryActivity.class, new Intent().putExtra("order", "id desc"));
        // id desc puts product 2 first, so row 1 is product 1, the one edited below.
        RecyclerView all = list(root(inventory), R.id.recycler_inventory, 2);
        assertEquals("远驰全合成机油", text(row(all, 1), R.id.tv_inventory_name_item));
        row(all, 1).performClick();
        InventoryDetailsActivity details = launch(InventoryDetailsActivity.class, nextStarted(inventory));
        waitFor(() -> text(root(details), R.id.et_inventoryDetails_name).equals("远驰全合成机油"));
        assertEquals("机油 20 3600.00", text(root(details), R.id.tv_inventoryDetails_classify) + " "
                + text(root(details), R.id.tv_inventoryDetails_num) + " "
                + text(root(details), R.id.tv_inventoryDetails_totalPrice));
        // A single space counts as an empty name, refused after the confirm dialog.
        type(details, R.id.et_inventoryDetails_name, " ");
        click(root(details), R.id.tv_inventoryDetails_sure);
        confirm();
        waitForToast("请输入商品名称");

        // An empty barcode is only pointed out; the edit goes through.
        type(details, R.id.et_inventoryDetails_name, "远驰机油");
        // The empty barcode is stored as an empty string, the double space in the joined check
        // below.
        type(details, R.id.et_inventoryDetails_barCode, "");
        type(details, R.id.et_inventoryDetails_shopPrice, "270");
        row(list(typePicker(details, R.id.linear_inventoryDetails_selectType),
                R.id.recycler_storageSelectSupplier_pop, 3), 1).performClick();
        click(root(details), R.id.tv_inventoryDetails_sure);
        confirm();
        waitForToast("修改成功");
        assertTrue(ShadowToast.showedToast("请输入商品条形码"));
        JsonObject edited = product("1");
        // total_saleprice follows the new price: 20 × 270 = 5400.00.
        assertEquals("远驰机油 2  270.00 5400.00 20", edited.get("name").getAsString() + " "
                + edited.get("product_type_id").getAsString() + " " + edited.get("barcode").getAsString() + " "
                + edited.get("sale_price").getAsString() + " " + edited.get("total_saleprice").getAsString() + " "
                + edited.get("stock_num").getAsString());
        assertEquals(777, shadowOf(details).getResultCode());
    }

    @Test
    public void supplierListCallsAndOpensEdit() throws Exception {
        SupplierActivity suppliers = launch(SupplierActivity.class, null);
        View first = row(list(root(suppliers), R.id.recycler_supplier, 1), 0);
        assertEquals("诚达汽配 联系人:王经理", text(first, R.id.tv_supplier_supplierName_item) + " "
                + text(first, R.id.tv_supplier_contactName_item));
        // Calling starts ACTION_DIAL with the supplier's number; edit passes type "edit" and the
        // supplier id.
        click(first, R.id.relative_supplier_call_item);
        Intent call = nextStarted(suppliers);
        assertEquals(Intent.ACTION_DIAL + " tel:13700000000", call.getAction() + " " + call.getData());
        click(first, R.id.relative_supplier_edit_item);
        Intent edit = nextStarted(suppliers);
        assertEquals("edit 1", edit.getStringExtra("type") + " " + edit.getStringExtra("id"));
    }

    @Test
    public void emptySupplierListOffersToAddOneAndTheNewOneCanBePicked() throws Exception {
        synchronized (backend.data()) {
            // Removing the only supplier leaves the picker empty, which turns its cancel button
            // into an add-supplier button.
            backend.data().getAsJsonArray("suppliers").remove(0);
        }
        StorageActivity storage = launch(StorageActivity.class, null);
        click(root(storage), R.id.linear_storage_selectSupplier);
        View choose = dialog();
        waitFor(() -> text(choose, R.id.tv_storageSelectSupplier_cancel_pop).equals("添加供货商"));
        click(choose, R.id.tv_storageSelectSupplier_cancel_pop);
        SupplierAddAndEditActivity add = launch(SupplierAddAndEditActivity.class, nextStarted(storage));
        assertEquals("新建供应商", text(root(add), R.id.tv_supplierAddAndEdit_title));
        click(root(add), R.id.tv_supplierAddAndEdit_sureOrDelete);
        waitForToast("请输入供应商名称");
        // The name is typed with spaces around it; the picker later shows it trimmed.
        type(add, R.id.et_supplierAddAndEdit_supplier, " 顺安配件 ");
        type(add, R.id.et_supplierAddAndEdit_phone, "13600000000");
        click(root(add), R.id.tv_supplierAddAndEdit_sureOrDelete);
        waitForToast("添加成功");
        // Result code 888 after adding; storage's picker then lists the new supplier at row 0.
        assertEquals(888, shadowOf(add).getResultCode());

        click(root(storage), R.id.linear_storage_selectSupplier);
        row(list(dialog(), R.id.recycler_storageSelectSupplier_pop, 1), 0).performClick();
        assertEquals("顺安配件", text(root(storage), R.id.tv_storage_supplier));
    }

    @Test
    public void supplierIsEditedThenDeleted() throws Exception {
        Intent edit = new Intent().putExtra("type", "edit").putExtra("id", "1");
        SupplierAddAndEditActivity editor = launch(SupplierAddAndEditActivity.class, edit);
        // Waits for the remark so the form holds the stored supplier before fields are changed.
        waitFor(() -> text(root(editor), R.id.et_supplierAddAndEdit_remark).equals("机油和滤芯"));
        type(editor, R.id.et_supplierAddAndEdit_supplier, "");
        click(root(editor), R.id.tv_supplierAddAndEdit_over);
        waitForToast("请输入供应商名称");
        type(editor, R.id.et_supplierAddAndEdit_supplier, "诚达汽配城");
        type(editor, R.id.et_supplierAddAndEdit_name, "李经理");
        click(root(editor), R.id.tv_supplierAddAndEdit_over);
        waitForToast("修改成功");
        JsonObject supplier = backend.data().getAsJsonArray("suppliers").get(0).getAsJsonObject();
        assertEquals("诚达汽配城 李经理", supplier.get("name").getAsString() + " " + supplier.get("contact_name").getAsString());

        SupplierAddAndEditActivity again = launch(SupplierAddAndEditActivity.class, edit);
        // Reopened in edit mode, the same button reads as delete and asks for confirmation first.
        assertEquals("删除此供应商", text(root(again), R.id.tv_supplierAddAndEdit_sureOrDelete));
        click(root(again), R.id.tv_supplierAddAndEdit_sureOrDelete);
        assertEquals("确认要删除这个供应商吗？", text(dialog(), R.id.tv_roadWork_content_dialog));
        confirm();
        waitForToast("删除成功");
        // The supplier list is empty after deleting, and the screen returns 888 as after adding.
        assertEquals(0, backend.data().getAsJsonArray("suppliers").size());
        assertEquals(888, shadowOf(again).getResultCode());
    }
}
