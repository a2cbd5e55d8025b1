/*
 * Shows a business report screen with income and debt totals, a month picker, two daily line
 * charts and two pie charts. onCreate fetches the overall totals once and builds the list of
 * selectable months, which triggers the first per-month chart request. The month arrows move
 * dateIndex and call loadChartData again; each successful response is parsed into ReportChartBean
 * and split between updateLineCharts and updatePieCharts. A DebtRefreshEvent only sets
 * needRefresh, and onResume then reloads both the totals and the current month's charts. dateList
 * must be filled before loadChartData runs, because every chart request reads dateList at
 * dateIndex.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daivd.chart.b.b.a_2;
import com.daivd.chart.b.e_2;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.f.b.g.d_2;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.chart.CustomMarkView;
import com.ixrazo.shopsteward.base.mychart.LineView;
import com.ixrazo.shopsteward.base.piechart.PieChartView;
import com.ixrazo.shopsteward.bean.DateBank;
import com.ixrazo.shopsteward.bean.DebtRefreshEvent;
import com.ixrazo.shopsteward.bean.ReportChartBean;
import com.ixrazo.shopsteward.utils.Calculate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends TransparencyBarActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_report_liftTime)
    ImageView ivReportLiftTime;
    @BindView(R.id.tv_report_selectData)
    TextView tvReportSelectData;
    @BindView(R.id.iv_report_rightTime)
    ImageView ivReportRightTime;
    @BindView(R.id.tv_report_todayMoney)
    TextView tvReportTodayMoney;
    @BindView(R.id.tv_report_totalMoney)
    TextView tvReportTotalMoney;
    @BindView(R.id.linear_report_water)
    LinearLayout linearReportWater;
    @BindView(R.id.tv_report_debt)
    TextView tvReportDebt;
    @BindView(R.id.linear_report_debt)
    LinearLayout linearReportDebt;
    @BindView(R.id.tv_report_totalClient)
    TextView tvReportTotalClient;
    @BindView(R.id.tv_report_totalRepertory)
    TextView tvReportTotalRepertory;
    @BindView(R.id.tv_report_runAway)
    TextView tvReportRunAway;
    @BindView(R.id.relative_report_runAway)
    RelativeLayout relativeReportRunAway;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.lineView_income_report)
    LineView lineViewIncomeReport;
    @BindView(R.id.tv_report_people)
    TextView tvReportPeople;
    @BindView(R.id.lineView_addPeople_report)
    LineView lineViewAddPeopleReport;
    @BindView(R.id.pieChart_parts_report)
    PieChartView pieChartPartsReport;
    @BindView(R.id.relative_report_noDataParts)
    RelativeLayout relativeReportNoDataParts;
    @BindView(R.id.tv_report_partsExplain)
    TextView tvReportPartsExplain;
    @BindView(R.id.pieChart_worker_report)
    PieChartView pieChartWorkerReport;
    @BindView(R.id.relative_report_noDataWorker)
    RelativeLayout relativeReportNoDataWorker;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.hs_report_income)
    HorizontalScrollView hsReportIncome;
    @BindView(R.id.hs_addPeople_income)
    HorizontalScrollView hsAddPeopleIncome;
    @BindView(R.id.ns_report)
    NestedScrollView nsReport;

    /**
     * Only set up by initLineChart; the month data drawn on this screen goes to the two LineView
     * fields instead.
     */
    @BindView(R.id.lineChart_report)
    LineChart lineChartReport;

    /**
     * Months that can be picked, oldest first, from January 2020 up to the current month; built
     * once by initDateList.
     */
    private List<DateBank> dateList = new ArrayList<>();
    /**
     * Position in dateList of the month shown; starts at the last entry (current month) and stays
     * within 0..dateList.size()-1 because mClick checks both ends before moving.
     */
    private int dateIndex;
    private Gson gson = new Gson();
    /**
     * Last parsed chart response; each successful loadChartData replaces it.
     */
    private ReportChartBean chartBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events posted while another screen is
        // on top still reach onMessageEvent and are acted on when this screen resumes.
        EventBus.getDefault().register(this);

        tvTopTitle.setText("业务报表");

        // loadPriceSum does not depend on the month; initDateList must run before any chart
        // request because loadChartData indexes dateList.
        loadPriceSum();
        initDateList();
    }

    /**
     * Set by onMessageEvent and cleared in onResume, so any number of events before the next
     * resume cause a single reload.
     */
    private boolean needRefresh = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DebtRefreshEvent eventRefresh) {
        needRefresh = true;//消息刷新信号
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload uses the month the user had selected, since dateIndex is left unchanged.
        if (needRefresh) {
            needRefresh = false;
            loadPriceSum();
            loadChartData();
        }
    }

    /**
     * Requests the overall totals with no parameters and fills the four summary text views from
     * the response's "list" object.
     */
    private void loadPriceSum() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        OkGoUtil.post("http://backend.example/v1/data/getPriceSum", map, new DialogCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void mySuccess(String s) {
                j.b("收入数据: " + s);
                try {
                    // Any missing key or non-JSON body throws JSONException, which shows a toast
                    // and leaves the previous values on screen.
                    JSONObject object = new JSONObject(s).getJSONObject("list");
                    tvReportTodayMoney.setText(object.getString("today_total_payprice"));
                    tvReportTotalMoney.setText(object.getString("total_payprice"));
                    tvReportDebt.setText(object.getString("nopay_price"));
                    tvReportTotalRepertory.setText(object.getString("total_product_price"));

                    // Selecting a TextView is what lets a marquee-ellipsized TextView scroll, so
                    // long amounts can be read in full if the layout uses that mode.
                    tvReportTodayMoney.setSelected(true);
                    tvReportTotalMoney.setSelected(true);
                    tvReportDebt.setSelected(true);

                } catch (JSONException e) {
                    ToastUtils.show("数据解析异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void myFailure(String s) {
            }

            // Repeats the same request with the same empty map when the callback asks for a retry.
            @Override
            public void againRequest() {
                loadPriceSum();
            }
        });

    }

    /**
     * Builds one entry per month from 2020 to now. Calendar.MONTH is zero-based, hence the +1 for
     * the current year. With a current date in March 2022 the list holds 12 + 12 + 3 = 27 entries,
     * and dateIndex becomes 26.
     */
    private void initDateList() {
        for (int i = 2020; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            int m;
            if (i == Calendar.getInstance().get(Calendar.YEAR)) {
                m = Calendar.getInstance().get(Calendar.MONTH) + 1;
            } else {
                m = 12;
            }
            for (int j = 1; j <= m; j++) {
                // Pads single-digit months to two digits for the "year-month" form only; month 3
                // gives "03" there, while the label and month field keep "3".
                String s = j > 9 ? j + "" : "0" + j;
                dateList.add(new DateBank(i + "年" + j + "月", i + "", j + "",
                        i + "-" + s));
            }
        }
        // Starts on the newest month; the list is never empty because the current year always
        // contributes at least January.
        dateIndex = (dateList.size() - 1);
        tvReportSelectData.setText(dateList.get(dateIndex).getUploadDate());

        // Issues the first chart request.
        loadChartData();
    }

    /**
     * Loads the charts for the month at dateIndex, sending year and unpadded month as request
     * parameters.
     */
    private void loadChartData() {
        tvReportSelectData.setText(dateList.get(dateIndex).getUploadDate());
        // Scrolls the page and both horizontal chart strips back to the start so a newly loaded
        // month is viewed from its first day.
        nsReport.smoothScrollTo(0, 0);
        hsReportIncome.smoothScrollTo(0, 0);
        hsAddPeopleIncome.smoothScrollTo(0, 0);

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("year", dateList.get(dateIndex).getYear());
        map.put("month", dateList.get(dateIndex).getMonth());

        OkGoUtil.post("http://backend.example/v1/data/getDataChat", map, new DialogCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void mySuccess(String s) {
                j.b("图表数据: " + s);
                // Gson fills chartBean from the whole body; the lines below assume list, xinzeng,
                // yingyeer, jigong and type are all present in the response.
                chartBean = gson.fromJson(s, ReportChartBean.class);
                tvReportTotalClient.setText(chartBean.getList().getXinzeng().getTotaluser());
                tvReportRunAway.setText("超过三个月未到店客户：" + chartBean.getList().getXinzeng().getDay90notin()
                        + "人");

                // Both updaters redraw from scratch, so switching months replaces the old series
                // instead of adding to them.
                updateLineCharts(chartBean.getList().getYingyeer(), chartBean.getList().getXinzeng().getList());
                updatePieCharts(chartBean.getList().getJigong(), chartBean.getList().getType());

            }

            @Override
            public void myFailure(String s) {
            }

            @Override
            public void againRequest() {
                // Retries the same month, since dateIndex has not changed.
                loadChartData();
            }
        });

    }

    /**
     * Fills the staff-income pie from jigongList and the category pie from typeList, showing each
     * chart's no-data overlay when there is nothing to draw.
     */
    private void updatePieCharts(List<ReportChartBean.ListBeanX.JigongBean> jigongList,
                                 List<ReportChartBean.ListBeanX.TypeBean> typeList) {

        // An empty list shows the overlay without calling setData, so the chart underneath keeps
        // whatever it was last given.
        if (jigongList.size() > 0) {
            relativeReportNoDataWorker.setVisibility(View.GONE);

            List<PieChartView.PieceDataHolder> pieceList = new ArrayList<>();
            for (ReportChartBean.ListBeanX.JigongBean bean : jigongList) {
                // Each slice's size comes from the total parsed as a float, its colour from the
                // item's colour string, and its label joins the name and amount with "元".
                pieceList.add(new PieChartView.PieceDataHolder(Float.valueOf(bean.getTotal_payprice()),
                        Color.parseColor(bean.getColor()),
                        bean.getTrade_admin_name() + "," + bean.getTotal_payprice() + "元"));
            }
            pieChartWorkerReport.setData(pieceList);

        } else {
            relativeReportNoDataWorker.setVisibility(View.VISIBLE);
        }

        // Zero-total categories are kept out of the pie and listed in the explanation text
        // instead.
        if (typeList.size() > 0) {
            List<PieChartView.PieceDataHolder> pieceList = new ArrayList<>();
            // The prefix is three characters long, so the length check below is true once at least
            // one non-empty name plus its comma has been appended.
            String text = "*本月";
            double count = 0.0;
            for (ReportChartBean.ListBeanX.TypeBean bean : typeList) {
                // The running sum goes through Calculate with string operands; it decides below
                // whether any category had sales at all.
                count = Calculate.add(count + "", bean.getTotal_price());
                if (Calculate.compare(bean.getTotal_price(), "0") != 0) {
                    pieceList.add(new PieChartView.PieceDataHolder(Float.valueOf(bean.getTotal_price()),
                            Color.parseColor(bean.getColor()),
                            bean.getName() + "," + bean.getTotal_price() + "元"));
                } else {
                    text += bean.getName() + ",";
                }
            }
            // Drops the trailing comma before adding the suffix; for example, categories A with
            // "0" and B with "12.5" give "*本月A 销量为0", and only B becomes a slice.
            if (text.length() > 4) {
                text = text.substring(0, text.length() - 1) + " 销量为0";
                tvReportPartsExplain.setText(text);
            } else {
                tvReportPartsExplain.setText("");
            }

            // When every category is zero the overlay is shown and setData is skipped, even though
            // the explanation text still lists the zero categories.
            if (Calculate.compare(count + "", "0") == 0) {
                relativeReportNoDataParts.setVisibility(View.VISIBLE);
            } else {
                relativeReportNoDataParts.setVisibility(View.GONE);
                pieChartPartsReport.setData(pieceList);
            }

        } else {
            relativeReportNoDataParts.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Redraws the daily income line and the daily new-customer line, each as a single series whose
     * x labels are the entries' day strings.
     */
    @SuppressLint("SetTextI18n")
    private void updateLineCharts(List<ReportChartBean.ListBeanX.YingyeerBean> yingYeeList,
                                  List<ReportChartBean.ListBeanX.XinzengBean.ListBean> peopleList) {
        lineViewIncomeReport.setColorArray(new int[]{Color.parseColor("#15b92b")});
        lineViewIncomeReport.setDrawDotLine(true);//开启点之间连线
        lineViewIncomeReport.setShowPopup(3);//开启弹窗显示

        ArrayList<String> bottomIncome = new ArrayList<>();
        ArrayList<Float> dataList = new ArrayList<>();
        // The income point list stays the same length as the label list: a total that fails to
        // parse as a float is drawn as 0, while the original string is still passed to the month
        // sum.
        if (yingYeeList.size() > 0) {
            double count = 0.0;
            for (ReportChartBean.ListBeanX.YingyeerBean bean : yingYeeList) {
                bottomIncome.add(bean.getTday());
                // For example, totals "100" and "250.5" give a sum of 350.5, shown as "本月总计350.5元"
                // after the day range.
                count = Calculate.add(count + "", bean.getTotal_payprice());

                try {

                    dataList.add(Float.valueOf(bean.getTotal_payprice()));
                } catch (Exception e) {
                    e.printStackTrace();
                    dataList.add(0f);
                }
            }

            // The range shown runs from the first entry's day to the last entry's day. It is
            // cleared when the list is empty.
            tvReportTime.setText("（" + yingYeeList.get(0).getTday() + "~" + yingYeeList.get(yingYeeList.size() - 1).getTday()
                    + ",本月总计" + count + "元）");
        } else {
            tvReportTime.setText("");
        }
        lineViewIncomeReport.setBottomTextList(bottomIncome);
        ArrayList<ArrayList<Float>> mFloatDataList = new ArrayList<>();
        mFloatDataList.add(dataList);
        lineViewIncomeReport.setFloatDataList(mFloatDataList);

        // The customer chart uses the same colour and popup settings as the income chart, but
        // takes integer points through setDataList.
        lineViewAddPeopleReport.setColorArray(new int[]{Color.parseColor("#15b92b")});
        lineViewAddPeopleReport.setDrawDotLine(true);//开启点之间连线
        lineViewAddPeopleReport.setShowPopup(3);//开启弹窗显示

        ArrayList<String> bottomPeople = new ArrayList<>();
        ArrayList<Integer> dataPeople = new ArrayList<>();
        // A count that fails to parse as an Integer is drawn as 0; the sum is cast to int only for
        // display, so "3" and "4" give "本月总计7人".
        if (peopleList.size() > 0) {
            double count = 0.0;
            for (ReportChartBean.ListBeanX.XinzengBean.ListBean bean : peopleList) {
                bottomPeople.add(bean.getTday());
                count = Calculate.add(count + "", bean.getTotal_user());

                try {
                    dataPeople.add(Integer.valueOf(bean.getTotal_user()));
                } catch (Exception e) {
                    e.printStackTrace();
                    dataPeople.add(0);
                }

            }
            tvReportPeople.setText("（" + peopleList.get(0).getTday() + "~" + peopleList.get(peopleList.size() - 1).getTday()
                    + ",本月总计" + (int) count + "人）");
        } else {
            tvReportPeople.setText("");
        }
        lineViewAddPeopleReport.setBottomTextList(bottomPeople);
        ArrayList<ArrayList<Integer>> arrayData = new ArrayList<>();
        arrayData.add(dataPeople);
        lineViewAddPeopleReport.setDataList(arrayData);
    }

    /**
     * The switch dispatches on the clicked view's id; the two arrow cases move one month, and the
     * other cases open related screens or close this one.
     */
    @OnClick({2131231481, 2131231245, 2131231112, 2131231113, 2131231246, 2131231460, 2131231459})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.iv_report_liftTime:
                // At the oldest month (index 0) a toast is shown and no request is made.
                if (dateIndex - 1 == -1) {
                    ToastUtils.show("已经到最开始啦,BOSS");
                    return;
                }
                dateIndex--;
                loadChartData();
                break;
            case R.id.iv_report_rightTime:
                // At the newest month (the last index) a toast is shown and dateIndex is not
                // allowed to reach dateList.size().
                if (dateIndex + 1 == dateList.size()) {
                    ToastUtils.show("已经到最后啦,BOSS");
                    return;
                }
                dateIndex++;
                loadChartData();
                break;
            case R.id.linear_report_water:
                startActivity(BankReceiptActivity.class);
                break;
            case R.id.linear_report_debt:
                startActivity(DebtActivity.class);
                break;
            case R.id.relative_report_runAway:
                startActivity(LongTimeUserActivity.class);
                break;
            case R.id.relative_top_cancel:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Configures lineChartReport with fixed labels and a generated series, then hands the data to
     * the chart.
     */
    private void initLineChart() {
        //调整字体大小
        a_2.a(this, 12);

        List<String> xValues = new ArrayList<>();
        // Produces 31 x labels, from "10.1" to "10.31".
        for (int i = 1; i < 32; i++) {
            xValues.add("10." + i);
        }
        List<e_2> dataList = new ArrayList<>();
        ArrayList<Double> data = new ArrayList<>();
        Random random = new Random();
        // One value per label, each an integer from 1 to 5000 converted to double, so the series
        // matches the 31 labels.
        for (int i = 1; i < 32; i++) {
            data.add((double) random.nextInt(5000) + 1);
        }
        dataList.add(new e_2("营业额", "rmb",
                getResources().getColor(R.color.green_15b_6cb), data));

        com.daivd.chart.b.c_2 chartData = new com.daivd.chart.b.c_2<>("Line chart", xValues, dataList);
        lineChartReport.setLineModel(0);//折线图的线条是弯曲的还是折线

        com.daivd.chart.a.a.a_2 vertical = lineChartReport.getLeftVerticalAxis();
        vertical.b(3);
        vertical.a(true);//虚线
        vertical.a().a(this, 1);
        vertical.c().a(this, 1)
                .b(getResources().getColor(R.color.gray9));

        com.daivd.chart.a.a.a_2 horizontalAxis = lineChartReport.getHorizontalAxis();
        horizontalAxis.b(2);//水平方向上的点分成了多少段
        horizontalAxis.a(true);//虚线效果
        horizontalAxis.c().a(this, 1)
                .b(getResources().getColor(R.color.gray9));

        lineChartReport.setZoom(false);//是否支持缩放
        ((com.daivd.chart.f.a.e_2) lineChartReport.getProvider()).c(true);//是否画折线上转折点的阴影
        ((com.daivd.chart.f.a.e_2) lineChartReport.getProvider()).a(true);//线条是否为虚线效果

        ((com.daivd.chart.f.a.e_2) lineChartReport.getProvider()).a(new CustomMarkView(this));//自定义点击弹窗

        d_2 pointStyle = new d_2();
        pointStyle.a().c(0);//线条上的转折点的样式
        ((com.daivd.chart.f.a.e_2) lineChartReport.getProvider()).a(pointStyle);
        lineChartReport.setShowChartName(false);

        lineChartReport.getMatrixHelper().a(3.0F);//缩放倍数
        lineChartReport.getChartTitle().a(1);//标题的位置
        lineChartReport.getChartTitle().a(0.01f);//标题背景透明度

        a_2 titleStyle = lineChartReport.getChartTitle().a();
        titleStyle.d(getResources().getColor(R.color.black_333));
        titleStyle.b(this, 15);

        lineChartReport.getLegend().a(3);//图例位置
        lineChartReport.getLegend().a(new com.daivd.chart.f.b.g.a_2() {
            @Override
            public float a() {
                return 1;
            }

            @Override
            public float b() {
                return 1;
            }

            @Override
            public void drawPoint(Canvas canvas, float x, float y, int position, boolean isInArea, Paint pointPaint) {

            }
        });
        a_2 legendStyle = lineChartReport.getLegend().a();
        legendStyle.b(this, 1);
        legendStyle.d(getResources().getColor(R.color.white));
        lineChartReport.getLegend().a(0.01f);//图例背景透明度

        lineChartReport.setFirstAnim(false);
        lineChartReport.a(1000);//持续时间
        // The chart data is handed over only after all axis, legend and title settings above have
        // been applied.
        lineChartReport.setChartData(chartData);
    }

}
