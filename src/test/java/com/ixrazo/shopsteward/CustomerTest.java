/*
 * Drives the customer, reminder and staff screens the way a user would, while the test seeds and
 * inspects the backend's JSON store directly. The static helpers write records into, and read them
 * back from, the named arrays of the backend's data object, holding that object's lock while they
 * do. Each test logs in first so the screens send a token. It then launches screens one by one,
 * because a screen another one starts is only recorded and does not run. After a screen finishes,
 * the test hands its result back to the screen that opened it.
 */
package com.ixrazo.shopsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.ui.activity.AddAndEditUserActivity;
import com.ixrazo.shopsteward.ui.activity.AddClerkActivity;
import com.ixrazo.shopsteward.ui.activity.BusinessRemindActivity;
import com.ixrazo.shopsteward.ui.activity.ClerkManageActivity;
import com.ixrazo.shopsteward.ui.activity.MaintainRecordActivity;
import com.ixrazo.shopsteward.ui.activity.MeActivity;
import com.ixrazo.shopsteward.ui.activity.SelectCarTypeActivity;
import com.ixrazo.shopsteward.ui.activity.UserManageActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Customers, reminders and staff (J26 to J29, J40), each through its screens against the backend.
 */
public class CustomerTest extends AppTest {

    /**
     * Seconds in a day, to match now(), which counts seconds rather than milliseconds.
     */
    static final long DAY = 86400;

    static long now() {
        // Epoch seconds, the unit the stored lastintime and createtime fields use; for example,
        // now() - 200 * DAY is a visit 200 days back.
        return System.currentTimeMillis() / 1000;
    }

    /** A record of string fields from name, value pairs. */
    static JsonObject record(String... pairs) {
        // Arguments alternate name, value, name, value, so an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last name.
        JsonObject record = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            record.addProperty(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /** The stored list, made when missing. */
    static JsonArray stored(Backend backend, String name) {
        // The missing list is added to the backend's data, so even a lookup leaves an empty array
        // stored under that name.
        if (!backend.data().has(name)) {
            backend.data().add(name, new JsonArray());
        }
        return backend.data().getAsJsonArray(name);
    }

    /** The stored record of the list whose field has the value, or null. */
    static JsonObject find(Backend backend, String list, String field, String value) {
        // Holds the data object's lock so the scan does not overlap writes to the same object made
        // under that lock. The record returned is the stored object itself, not a copy.
        synchronized (backend.data()) {
            for (JsonElement item : stored(backend, list)) {
                if (value.equals(item.getAsJsonObject().get(field).getAsString())) {
                    return item.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** Stores a car of the seeded shop as the reception leaves it, last in at the time given. */
    static void addCustomer(Backend backend, String plate, String owner, String mobile, long lastin) {
        // Locked because the id is taken from the current size: the first car stored gets id "1"
        // and the second "2", which the reminder test looks up as customer_id.
        synchronized (backend.data()) {
            JsonArray customers = stored(backend, "customers");
            // shop_uid "1" ties the car to the shop of the account logged in with 13800000000.
            // Brand, model and mileage are fixed, so only the plate, owner, mobile and visit time
            // differ between cars.
            customers.add(record("id", String.valueOf(customers.size() + 1), "shop_uid", "1", "name", plate,
                    "customer_name", owner, "customer_mobile", mobile, "vincode", "", "car_brand_id", "1",
                    "car_brand_name", "大众", "logo_image", "", "car_model", "朗逸", "mileage", "30000",
                    "lastintime", String.valueOf(lastin), "createtime", String.valueOf(now())));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The row of the list whose view textId shows the text, once there (scrolling through the rows). */
    static View row(RecyclerView list, int textId, String text) throws Exception {
        // One-element arrays let the lambda hand back the row it found and keep its scroll
        // position between polls.
        View[] found = new View[1];
        int[] next = {0};
        waitFor(() -> {
            // Only rows the RecyclerView has laid out exist as children, so a row off the screen
            // is found only after a scroll brings it in.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(textId);
                if (view != null && text.equals(view.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // Each poll that misses scrolls to the next position, wrapping with the modulo. With 3
            // items the positions tried are 0, 1, 2, 0, and so on until the row shows or waitFor
            // times out.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        // The row view can be rebound to other data later, so tests call row again rather than
        // keep an old result.
        return found[0];
    }

    /** Answers the activity's request as the started screen did when it finished. */
    static void result(Activity activity, Intent request, Activity started) {
        // Launched screens run on their own, so nothing delivers a result to the caller. This
        // hands the finished screen's code and intent to the caller's result handler through
        // Robolectric, after checking that the screen did finish.
        assertTrue(started.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void remindersOfCarsAwayHalfAYearAreIgnoredOrContacted() throws Exception {
        // Cars away 200 and 190 days are expected in the list and the car away 30 days is not,
        // which is why the count is 2.
        login("13800000000", "123456");
        addCustomer(backend, "粤B11111", "张先生", "13700000001", now() - 200 * DAY);
        addCustomer(backend, "粤B22222", "李女士", "13700000002", now() - 190 * DAY);
        addCustomer(backend, "粤B33333", "王先生", "13700000003", now() - 30 * DAY);
        BusinessRemindActivity remind = launch(BusinessRemindActivity.class, null);
        RecyclerView list = remind.findViewById(R.id.recycler_businessRemind);
        // Waiting for this row also waits for the list to load before its size is read.
        View li = row(list, R.id.tv_businessRemind_user_item, "粤B22222");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("保养提醒", text(li, R.id.tv_businessRemind_type_item));
        assertTrue(text(li, R.id.tv_businessRemind_content_item).startsWith("李女士的粤B22222上次进店是"));

        // Ignoring the reminder should store notify_status "2" for customer 2 and hide the row's
        // bottom bar of actions.
        click(li, R.id.tv_businessRemind_neglect_item);
        waitFor(() -> "2".equals(find(backend, "notifications", "customer_id", "2").get("notify_status").getAsString()));
        // The row is fetched again because the list may rebind its rows after the update.
        waitFor(() -> row(list, R.id.tv_businessRemind_user_item, "粤B22222")
                .findViewById(R.id.relative_businessRemind_bottom_item).getVisibility() == View.GONE);

        click(row(list, R.id.tv_businessRemind_user_item, "粤B11111"), R.id.tv_businessRemind_relationUser_item);
        Intent dial = nextStarted(remind);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        // Dialing is expected to leave customer 1's notification at status "1", unlike the ignored
        // one.
        assertEquals("1", find(backend, "notifications", "customer_id", "1").get("notify_status").getAsString());
    }

    @Test
    public void customerListSearchesByImeCallsAndOpensHistory() throws Exception {
        login("13800000000", "123456");
        addCustomer(backend, "粤B11111", "张先生", "13700000001", now());
        addCustomer(backend, "粤A22222", "李女士", "13700000002", now());
        synchronized (backend.data()) {
            // One order for 粤A22222 gives the history screen a record to show, which the last step
            // expects as NO1.
            stored(backend, "orders").add(ReportTest.order("1", "粤A22222", "5", "1", "300.00", now()));
        }
        UserManageActivity manage = launch(UserManageActivity.class, null);
        RecyclerView list = manage.findViewById(R.id.recycler_userManage);
        // Waits until the full list has loaded before searching, so the count below comes from the
        // search and not from the first load.
        row(list, R.id.tv_userManage_name_item, "张先生");
        TextView input = manage.findViewById(R.id.et_userManage_input);
        input.setText("粤A");
        // The search runs from the keyboard's search action, not from a button. "粤A" should match
        // only 粤A22222, leaving one item.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(list) == 1);
        View li = row(list, R.id.tv_userManage_name_item, "李女士");
        assertEquals("粤A22222\n大众朗逸", text(li, R.id.tv_userManage_carMsg_item));

        click(li, R.id.relative_userManage_call_item);
        assertEquals("tel:13700000002", nextStarted(manage).getDataString());
        click(li, R.id.linear_userManage_history_item);
        Intent history = nextStarted(manage);
        assertEquals("粤A22222", history.getStringExtra("plateNum"));
        MaintainRecordActivity record = launch(MaintainRecordActivity.class, history);
        row(record.findViewById(R.id.recycler_maintainRecord), R.id.tv_maintainRecord_num_item, "NO1");
    }

    @Test
    public void addCustomerChecksPlateAndOwnerAndTakesCarFromVinAndBrandList() throws Exception {
        login("13800000000", "123456");
        UserManageActivity manage = launch(UserManageActivity.class, null);
        click(decor(manage), R.id.tv_userManage_addUser);
        Intent request = nextStarted(manage);
        AddAndEditUserActivity add = launch(AddAndEditUserActivity.class, request);
        // Each save checks one field at a time. An empty plate is rejected first, then the
        // seven-character 粤B1234, while the eight-character 粤B12345 passes on to the owner check.
        click(decor(add), R.id.tv_addAndEdit_sure);
        waitForToast("请输入车牌号");
        type(add, R.id.inputView_addAndEdit, "粤B1234");
        click(decor(add), R.id.tv_addAndEdit_sure);
        waitForToast("请输入正确的车牌号");
        type(add, R.id.inputView_addAndEdit, "粤B12345");
        click(decor(add), R.id.tv_addAndEdit_sure);
        waitForToast("请输入车主称谓");

        type(add, R.id.et_addAndEdit_nickName, "张先生");
        type(add, R.id.et_addAndEdit_phoneNum, "13700000001");
        type(add, R.id.et_addAndEdit_inputCarNum, "LSVAB2187N2001234");
        // Typing the VIN should fill in the brand and model without any tap.
        waitFor(() -> "大众".equals(text(decor(add), R.id.tv_addAndEdit_CarType)));
        assertEquals("2022款 上汽大众", text(decor(add), R.id.et_addAndEdit_carModel));
        click(decor(add), R.id.linear_addAndEdit_selectCarType);
        Intent brands = nextStarted(add);
        SelectCarTypeActivity select = launch(SelectCarTypeActivity.class, brands);
        // Picking 本田 in the brand list replaces the brand the VIN gave, but the model filled in
        // from the VIN stays. The stored record below checks both.
        row(select.findViewById(R.id.recycler_selectCarType), R.id.contact_name, "本田")
                .findViewById(R.id.linear_selectCarType_parent_item).performClick();
        result(add, brands, select);
        type(add, R.id.et_addAndEdit_inputKm, "12000");
        click(decor(add), R.id.tv_addAndEdit_sure);
        waitForToast("添加成功");
        // 4444 is the result code the add screen is expected to finish with on success.
        assertEquals(4444, shadowOf(add).getResultCode());
        JsonObject customer = find(backend, "customers", "name", "粤B12345");
        assertEquals("张先生", customer.get("customer_name").getAsString());
        assertEquals("本田", customer.get("car_brand_name").getAsString());
        assertEquals("2022款 上汽大众", customer.get("car_model").getAsString());
        assertEquals("LSVAB2187N2001234", customer.get("vincode").getAsString());
        assertEquals("12000", customer.get("mileage").getAsString());

        // Handing back the result should make the customer list reload and show the new customer.
        result(manage, request, add);
        row(manage.findViewById(R.id.recycler_userManage), R.id.tv_userManage_name_item, "张先生");
    }

    @Test
    public void editCustomerChecksOwnerAndSavesThenDeleteRemovesIt() throws Exception {
        login("13800000000", "123456");
        addCustomer(backend, "粤B11111", "张先生", "13700000001", now());
        UserManageActivity manage = launch(UserManageActivity.class, null);
        RecyclerView list = manage.findViewById(R.id.recycler_userManage);
        click(row(list, R.id.tv_userManage_name_item, "张先生"), R.id.linear_userManage_edit_item);
        Intent request = nextStarted(manage);
        AddAndEditUserActivity edit = launch(AddAndEditUserActivity.class, request);
        waitFor(() -> "张先生".equals(text(decor(edit), R.id.et_addAndEdit_nickName)));
        assertEquals("粤B11111", text(decor(edit), R.id.inputView_addAndEdit));
        assertEquals("大众", text(decor(edit), R.id.tv_addAndEdit_CarType));
        // An owner title that is only a space is expected to count as missing.
        type(edit, R.id.et_addAndEdit_nickName, " ");
        click(decor(edit), R.id.tv_addAndEdit_sure);
        waitForToast("请输入车主称谓");
        type(edit, R.id.et_addAndEdit_nickName, "张总");
        type(edit, R.id.et_addAndEdit_inputKm, "35000");
        click(decor(edit), R.id.tv_addAndEdit_sure);
        waitForToast("修改成功");
        JsonObject customer = find(backend, "customers", "id", "1");
        assertEquals("张总", customer.get("customer_name").getAsString());
        assertEquals("35000", customer.get("mileage").getAsString());
        assertEquals("大众", customer.get("car_brand_name").getAsString());
        result(manage, request, edit);

        click(row(list, R.id.tv_userManage_name_item, "张总"), R.id.linear_userManage_edit_item);
        request = nextStarted(manage);
        AddAndEditUserActivity delete = launch(AddAndEditUserActivity.class, request);
        click(decor(delete), R.id.tv_addAndEdit_delete);
        // The delete button first asks for confirmation in a dialog, and nothing is removed until
        // its confirm button is tapped.
        assertEquals("您确认删除该客户吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.tv_roadWork_content_dialog));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_roadWork_sure_dialog);
        waitForToast("删除成功");
        assertNull(find(backend, "customers", "id", "1"));
        result(manage, request, delete);
        // With the only customer gone, the list should show its empty-data view.
        waitFor(() -> manage.findViewById(R.id.relative_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bossAddsStaffWhoCanLogInThenEditsAndDeletesThem() throws Exception {
        login("13800000000", "123456");
        MeActivity me = launch(MeActivity.class, null);
        click(decor(me), R.id.linear_me_staffManage);
        ClerkManageActivity clerks = launch(ClerkManageActivity.class, nextStarted(me));
        RecyclerView list = clerks.findViewById(R.id.recycler_clerkManage);
        // The seeded accounts 店长 and 店员 should show the role labels 店主 and 店员.
        assertEquals("店主", text(row(list, R.id.tv_clerkManage_name_item, "店长"), R.id.tv_clerkManage_type_item));
        assertEquals("店员", text(row(list, R.id.tv_clerkManage_name_item, "店员"), R.id.tv_clerkManage_type_item));

        click(decor(clerks), R.id.tv_clerkManage_add);
        Intent request = nextStarted(clerks);
        AddClerkActivity add = launch(AddClerkActivity.class, request);
        String[] checks = {"请输入姓名", "请输入手机号", "请输入密码"};
        int[] fields = {R.id.et_addClerk_name, R.id.et_addClerk_phone, R.id.et_addClerk_pwd};
        String[] values = {"小王", "13700000009", "654321"};
        // Saves before each field is filled in, so each required field's message is checked in
        // order: name, then phone, then password.
        for (int i = 0; i < checks.length; i++) {
            click(decor(add), R.id.tv_addClerk_save);
            waitForToast(checks[i]);
            type(add, fields[i], values[i]);
        }
        click(decor(add), R.id.tv_addClerk_save);
        waitForToast("请选择人员身份");
        click(decor(add), R.id.linear_addClerk_select);
        // The role is chosen from a list in a dialog, and 店员 is expected to be stored as type "2".
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_selectStaff_pop),
                R.id.tv_selectStaff_name_item, "店员").performClick();
        click(decor(add), R.id.tv_addClerk_save);
        waitForToast("添加成功");
        JsonObject staff = find(backend, "accounts", "username", "13700000009");
        assertEquals("2", staff.get("type").getAsString());
        assertEquals("1", staff.get("shop_uid").getAsString());
        result(clerks, request, add);
        // Logging in as the new staff member proves the account works. login replaces the cached
        // token, so the owner logs in again before the owner's screens are used.
        login("13700000009", "654321");
        assertTrue(UserCache.getToken().length() > 0);
        login("13800000000", "123456");

        click(row(list, R.id.tv_clerkManage_name_item, "小王"), R.id.relative_clerkManage_edit_item);
        request = nextStarted(clerks);
        AddClerkActivity edit = launch(AddClerkActivity.class, request);
        waitFor(() -> "店员".equals(text(decor(edit), R.id.tv_addClerk_type)));
        type(edit, R.id.et_addClerk_name, "王师傅");
        click(decor(edit), R.id.tv_addClerk_save);
        waitForToast("修改成功");
        // staff was fetched before the edit, so these checks hold only if the edit changes that
        // same stored object. The password should stay as it was when only the name changes.
        assertEquals("王师傅", staff.get("nickname").getAsString());
        assertEquals("654321", staff.get("password").getAsString());
        result(clerks, request, edit);

        click(row(list, R.id.tv_clerkManage_name_item, "王师傅"), R.id.relative_clerkManage_edit_item);
        AddClerkActivity delete = launch(AddClerkActivity.class, nextStarted(clerks));
        // Deleting staff goes through the same confirmation dialog as deleting a customer, and
        // this checks that the account is gone from the store.
        click(decor(delete), R.id.tv_addClerk_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_roadWork_sure_dialog);
        waitForToast("删除成功");
        assertNull(find(backend, "accounts", "username", "13700000009"));
    }
}
