/*
 * Checks the business report against orders and customers written straight into the backend's
 * data, then follows its rows to the away-customer list and the debt list. order builds a finished
 * order record with one service category and an empty item list. Tests append records under the
 * data's monitor, launch the screens and compare texts, list rows and started intents. The third
 * test settles a credit order through the debt dialog and the checkout screen, then pauses and
 * resumes the report to see its sums refresh. Helpers such as record, stored, addCustomer and row
 * come from CustomerTest.
 */
package com.ixrazo.shopsteward;

import static com.ixrazo.shopsteward.CustomerTest.DAY;
import static com.ixrazo.shopsteward.CustomerTest.addCustomer;
import static com.ixrazo.shopsteward.CustomerTest.decor;
import static com.ixrazo.shopsteward.CustomerTest.now;
import static com.ixrazo.shopsteward.CustomerTest.record;
import static com.ixrazo.shopsteward.CustomerTest.row;
import static com.ixrazo.shopsteward.CustomerTest.stored;
import static com.ixrazo.shopsteward.CustomerTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrazo.shopsteward.ui.activity.BankReceiptActivity;
import com.ixrazo.shopsteward.ui.activity.CheckOutPayActivity;
import com.ixrazo.shopsteward.ui.activity.DebtActivity;
import com.ixrazo.shopsteward.ui.activity.LongTimeUserActivity;
import com.ixrazo.shopsteward.ui.activity.MaintainRecordActivity;
import com.ixrazo.shopsteward.ui.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The business report (J39) from behind the membership gate, its rows to the customers away three
 * months (J30) and to the debts (DebtActivity), where a credit order is settled.
 */
public class ReportTest extends AppTest {

    /** A finished order of the seeded shop opened by the boss, paid (pay_status 1) or not. */
    static JsonObject order(String id, String plate, String payType, String payStatus, String total, long time) {
        // name and car_name both carry the plate, total_price and total_payprice both carry the
        // total, and createtime takes the given time as a string.
        JsonObject order = record("id", id, "shop_uid", "1", "order_no", "NO" + id, "uid", "1",
                "trade_admin_name", "店长", "name", plate, "car_name", plate, "customer_name", "张先生",
                "customer_mobile", "13700000001", "mileage", "30000", "createtime", String.valueOf(time),
                "status", "1", "pay_status", payStatus, "pay_type", payType, "discount_id", "0",
                "total_price", total, "total_payprice", total, "skiporder", "0");
        // The single category's name is what the debt dialog shows as an order's content, as the
        // settling test asserts with this value.
        JsonObject service = record("name", "保养");
        service.add("sublist", new JsonArray());
        service.getAsJsonArray("sublist").add(record("id", "1", "name", "更换机油"));
        order.add("category", new JsonArray());
        order.getAsJsonArray("category").add(service);
        // Left empty; a test that needs a sold product adds one row itself.
        order.add("items", new JsonArray());
        return order;
    }

    @Test
    public void reportSumsAndChartsComeFromStoredDataAndMonthArrowsStopAtTheEnds() throws Exception {
        login("13800000000", "123456");
        // Only this 300.00 order counts towards today's and total takings; the 150.00 order with
        // pay type 4 and pay status 0 makes up the 150.00 debt.
        JsonObject paid = order("1", "粤B11111", "5", "1", "300.00", now());
        paid.getAsJsonArray("items").add(record("id", "1", "product_id", "1", "title", "远驰全合成机油",
                "product_num", "2", "status", "1", "type", "1", "sale_price", "260.00", "work_price", "30.00"));
        // Written under the data's monitor, as the other tests do with the shared backend data.
        synchronized (backend.data()) {
            stored(backend, "orders").add(paid);
            stored(backend, "orders").add(order("2", "粤B22222", "4", "0", "150.00", now()));
        }
        // Last in 100 days ago, so this customer counts as away for over three months and is the
        // one client in the month's total.
        addCustomer(backend, "粤B11111", "张先生", "13700000001", now() - 100 * DAY);
        ReportActivity report = launch(ReportActivity.class, null);
        View root = decor(report);
        // Only the first sum is waited for; the others are read straight after, so they must be
        // filled by the same update.
        waitFor(() -> "300.00".equals(text(root, R.id.tv_report_todayMoney)));
        assertEquals("300.00", text(root, R.id.tv_report_totalMoney));
        assertEquals("150.00", text(root, R.id.tv_report_debt));
        // The seeded stock at its purchase prices.
        assertEquals("4580.00", text(root, R.id.tv_report_totalRepertory));
        // The client total is waited for on its own since it may fill after the sums.
        waitFor(() -> "1".equals(text(root, R.id.tv_report_totalClient)));
        assertEquals("超过三个月未到店客户：1人", text(root, R.id.tv_report_runAway));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; in February the range reads 2.1~2.28, or
        // 2.1~2.29 in a leap year, through getActualMaximum.
        String month = String.valueOf(today.get(Calendar.MONTH) + 1);
        String range = "（" + month + ".1~" + month + "." + today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The month total here uses one decimal (300.0) where the sum fields use two.
        assertEquals(range + ",本月总计300.0元）", text(root, R.id.tv_report_time));
        assertEquals(range + ",本月总计1人）", text(root, R.id.tv_report_people));
        assertEquals(View.GONE, report.findViewById(R.id.relative_report_noDataWorker).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.relative_report_noDataParts).getVisibility());
        assertEquals("*本月滤芯,刹车片 销量为0", text(root, R.id.tv_report_partsExplain));

        // The report opens on the current month, so the right arrow has nowhere to go; one step
        // left reaches a month whose worker chart is empty, and the loop steps back one month per
        // click until 2020-01, where one more click hits the start.
        click(root, R.id.iv_report_rightTime);
        waitForToast("已经到最后啦,BOSS");
        click(root, R.id.iv_report_liftTime);
        waitFor(() -> report.findViewById(R.id.relative_report_noDataWorker).getVisibility() == View.VISIBLE);
        while (!"2020-01".equals(text(root, R.id.tv_report_selectData))) {
            click(root, R.id.iv_report_liftTime);
        }
        click(root, R.id.iv_report_liftTime);
        waitForToast("已经到最开始啦,BOSS");

        // Row ids and target screens are paired by index.
        int[] rows = {R.id.linear_report_water, R.id.linear_report_debt, R.id.relative_report_runAway};
        Class<?>[] screens = {BankReceiptActivity.class, DebtActivity.class, LongTimeUserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(root, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(report).getComponent().getClassName());
        }
    }

    @Test
    public void customersAwayThreeMonthsAreListedWithCallAndRecord() throws Exception {
        login("13800000000", "123456");
        // now() and DAY are in seconds, which is why the expected date is formatted from lastin *
        // 1000.
        long lastin = now() - 100 * DAY;
        addCustomer(backend, "粤B11111", "张先生", "13700000001", lastin);
        // Last in 10 days ago, so this customer is left out and the list holds one row.
        addCustomer(backend, "粤B22222", "李女士", "13700000002", now() - 10 * DAY);
        ReportActivity report = launch(ReportActivity.class, null);
        click(decor(report), R.id.relative_report_runAway);
        LongTimeUserActivity away = launch(LongTimeUserActivity.class, nextStarted(report));
        RecyclerView list = away.findViewById(R.id.recycler_langTimeUser);
        View li = row(list, R.id.tv_longTimeUser_name_item, "张先生");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("最后进店时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastin * 1000)),
                text(li, R.id.tv_longTimeUser_time_item));
        click(li, R.id.tv_longTimeUser_call_item);
        assertEquals("tel:13700000001", nextStarted(away).getDataString());
        click(li, R.id.tv_longTimeUser_record_item);
        Intent record = nextStarted(away);
        assertEquals(MaintainRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("粤B11111", record.getStringExtra("plateNum"));
        assertEquals("msg", record.getStringExtra("type"));
    }

    @Test
    public void settlingACreditOrderClearsTheDebtAndRefreshesTheReport() throws Exception {
        login("13800000000", "123456");
        addCustomer(backend, "粤B11111", "张先生", "13700000001", now());
        // Both orders have pay status 1, yet the debt starts at 150.00: pay type 4 marks this one
        // as credit, while the 80.00 order with pay type 5 only adds to takings.
        JsonObject credit = order("1", "粤B11111", "4", "1", "150.00", now());
        credit.getAsJsonArray("items").add(record("id", "1", "product_id", "3", "title", "机油滤芯",
                "product_num", "2", "status", "1", "type", "1", "sale_price", "45.00", "work_price", "30.00"));
        synchronized (backend.data()) {
            stored(backend, "orders").add(credit);
            stored(backend, "orders").add(order("2", "粤B11111", "5", "1", "80.00", now()));
        }
        // Built through a controller instead of launch, so the same instance can be paused and
        // resumed after the settlement.
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class).setup();
        ReportActivity report = controller.get();
        waitFor(() -> "150.00".equals(text(decor(report), R.id.tv_report_debt)));
        click(decor(report), R.id.linear_report_debt);
        DebtActivity debt = launch(DebtActivity.class, nextStarted(report));
        // The row label joins the customer name and plate with two spaces.
        View li = row(debt.findViewById(R.id.recycler_debt), R.id.tv_debt_name_item, "张先生  粤B11111");
        assertEquals("150.00元", text(li, R.id.tv_debt_money_item));

        click(li, R.id.tv_debt_clear_item);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_debt_dialog) != null);
        RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_debt_dialog);
        View order = row(orders, R.id.tv_debtDialog_money_item, "150.00元");
        // Only the 150.00 credit order is listed; the 80.00 order is not a debt.
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("保养", text(order, R.id.tv_debtDialog_content_item));
        click(order, R.id.tv_debtDialog_settle_item);
        Intent request = nextStarted(debt);
        assertEquals("1", request.getStringExtra("order_id"));
        CheckOutPayActivity pay = launch(CheckOutPayActivity.class, request);
        // The footer row is the one showing the total 150.0.
        View foot = row(pay.findViewById(R.id.recycler_checkOutPay), R.id.tv_checkOutPay_total, "150.0");
        click(foot, R.id.tv_checkOutPay_rmb);
        click(foot, R.id.tv_checkOutPay_saveService);
        waitForToast("操作成功");
        // pay_status still reads "1" as before the settlement; what changes shows in the report's
        // sums below.
        assertEquals("1", CustomerTest.find(backend, "orders", "id", "1").get("pay_status").getAsString());

        // Once CustomerTest.result has run with the debt screen, the request and the checkout
        // screen, the debt list's no-data view is expected to show.
        CustomerTest.result(debt, request, pay);
        waitFor(() -> debt.findViewById(R.id.relative_noData).getVisibility() == View.VISIBLE);
        // Pausing and resuming brings fresh figures: debt 0.00, and total takings 230.00, the
        // settled 150.00 order plus the paid 80.00 one.
        controller.pause().resume();
        waitFor(() -> "0.00".equals(text(decor(report), R.id.tv_report_debt)));
        assertEquals("230.00", text(decor(report), R.id.tv_report_totalMoney));
    }
}
