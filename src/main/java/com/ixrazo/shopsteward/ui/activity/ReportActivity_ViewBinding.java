/*
 * Binds views from the report screen's layout to fields on a ReportActivity and removes those
 * links again. The constructor looks up each view by resource id and stores it on the activity,
 * checking that it exists and has the expected type. For seven of those views it also stores a
 * private reference and installs a click listener that forwards to target.mClick. unbind()
 * reverses this: it nulls every activity field, then uses the private references to detach the
 * listeners. The activity must not be used through these fields after unbind() runs.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daivd.chart.core.LineChart;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.mychart.LineView;
import com.ixrazo.shopsteward.base.piechart.PieChartView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value marks the binding as already
   * cleared.
   */
  private ReportActivity target;

  /**
   * The seven private view fields below mirror only the clickable views, so unbind() can still
   * reach them to detach listeners after the activity's own fields have been nulled.
   */
  private View viewRelativeTopCancel;

  private View viewIvReportLiftTime;

  private View viewIvReportRightTime;

  private View viewRelativeReportRunAway;

  private View viewLinearReportDebt;

  private View viewLinearReportWater;

  private View viewRelativeReportNoDataWorker;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views in the order of the assignments below, and stops at the first required view
   * that is missing or of the wrong type by throwing. The activity may then be left partly bound.
   */
  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the field and method in the exception raised when the id
    // is absent from source.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled. Every clickable view here calls the same mClick, so mClick
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type cast in one call; it is used for views
    // that get no listener and need no private reference.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvReportTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_report_todayMoney, "field 'tvReportTodayMoney'", TextView.class);
    target.tvReportTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_report_totalMoney, "field 'tvReportTotalMoney'", TextView.class);
    target.tvReportDebt = Utils.findRequiredViewAsType(source, R.id.tv_report_debt, "field 'tvReportDebt'", TextView.class);
    // Same pattern as the cancel view: find, cast to ImageView, keep the raw view for unbind(),
    // and route clicks to mClick.
    view = Utils.findRequiredView(source, R.id.iv_report_liftTime, "field 'ivReportLiftTime' and method 'mClick'");
    target.ivReportLiftTime = Utils.castView(view, R.id.iv_report_liftTime, "field 'ivReportLiftTime'", ImageView.class);
    viewIvReportLiftTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_rightTime, "field 'ivReportRightTime' and method 'mClick'");
    target.ivReportRightTime = Utils.castView(view, R.id.iv_report_rightTime, "field 'ivReportRightTime'", ImageView.class);
    viewIvReportRightTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.lineChartReport = Utils.findRequiredViewAsType(source, R.id.lineChart_report, "field 'lineChartReport'", LineChart.class);
    target.lineViewIncomeReport = Utils.findRequiredViewAsType(source, R.id.lineView_income_report, "field 'lineViewIncomeReport'", LineView.class);
    target.pieChartWorkerReport = Utils.findRequiredViewAsType(source, R.id.pieChart_worker_report, "field 'pieChartWorkerReport'", PieChartView.class);
    target.pieChartPartsReport = Utils.findRequiredViewAsType(source, R.id.pieChart_parts_report, "field 'pieChartPartsReport'", PieChartView.class);
    target.tvReportTotalClient = Utils.findRequiredViewAsType(source, R.id.tv_report_totalClient, "field 'tvReportTotalClient'", TextView.class);
    target.lineViewAddPeopleReport = Utils.findRequiredViewAsType(source, R.id.lineView_addPeople_report, "field 'lineViewAddPeopleReport'", LineView.class);
    target.tvReportRunAway = Utils.findRequiredViewAsType(source, R.id.tv_report_runAway, "field 'tvReportRunAway'", TextView.class);
    // The clickable container is bound separately from its text field tvReportRunAway above, and
    // only the container receives clicks.
    view = Utils.findRequiredView(source, R.id.relative_report_runAway, "field 'relativeReportRunAway' and method 'mClick'");
    target.relativeReportRunAway = Utils.castView(view, R.id.relative_report_runAway, "field 'relativeReportRunAway'", RelativeLayout.class);
    viewRelativeReportRunAway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvReportTotalRepertory = Utils.findRequiredViewAsType(source, R.id.tv_report_totalRepertory, "field 'tvReportTotalRepertory'", TextView.class);
    target.tvReportSelectData = Utils.findRequiredViewAsType(source, R.id.tv_report_selectData, "field 'tvReportSelectData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_report_debt, "field 'linearReportDebt' and method 'mClick'");
    target.linearReportDebt = Utils.castView(view, R.id.linear_report_debt, "field 'linearReportDebt'", LinearLayout.class);
    viewLinearReportDebt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_report_water, "field 'linearReportWater' and method 'mClick'");
    target.linearReportWater = Utils.castView(view, R.id.linear_report_water, "field 'linearReportWater'", LinearLayout.class);
    viewLinearReportWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The scroll containers are bound only as fields, so the activity can control scrolling of the
    // report and its horizontal charts.
    target.nsReport = Utils.findRequiredViewAsType(source, R.id.ns_report, "field 'nsReport'", NestedScrollView.class);
    target.hsReportIncome = Utils.findRequiredViewAsType(source, R.id.hs_report_income, "field 'hsReportIncome'", HorizontalScrollView.class);
    target.hsAddPeopleIncome = Utils.findRequiredViewAsType(source, R.id.hs_addPeople_income, "field 'hsAddPeopleIncome'", HorizontalScrollView.class);
    // The worker no-data container is clickable, so taps on it reach mClick.
    view = Utils.findRequiredView(source, R.id.relative_report_noDataWorker, "field 'relativeReportNoDataWorker' and method 'mClick'");
    target.relativeReportNoDataWorker = Utils.castView(view, R.id.relative_report_noDataWorker, "field 'relativeReportNoDataWorker'", RelativeLayout.class);
    viewRelativeReportNoDataWorker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // Unlike the worker no-data container, this one gets no listener, so taps on it never reach
    // mClick.
    target.relativeReportNoDataParts = Utils.findRequiredViewAsType(source, R.id.relative_report_noDataParts, "field 'relativeReportNoDataParts'", RelativeLayout.class);
    target.tvReportPeople = Utils.findRequiredViewAsType(source, R.id.tv_report_people, "field 'tvReportPeople'", TextView.class);
    target.tvReportPartsExplain = Utils.findRequiredViewAsType(source, R.id.tv_report_partsExplain, "field 'tvReportPartsExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second call finds target already null and throws instead of failing later on the nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so even if a later step throws, the
    // binding already counts as cleared.
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree; any later access
    // through them gets null.
    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvReportTodayMoney = null;
    target.tvReportTotalMoney = null;
    target.tvReportDebt = null;
    target.ivReportLiftTime = null;
    target.ivReportRightTime = null;
    target.tvReportTime = null;
    target.lineChartReport = null;
    target.lineViewIncomeReport = null;
    target.pieChartWorkerReport = null;
    target.pieChartPartsReport = null;
    target.tvReportTotalClient = null;
    target.lineViewAddPeopleReport = null;
    target.tvReportRunAway = null;
    target.relativeReportRunAway = null;
    target.tvReportTotalRepertory = null;
    target.tvReportSelectData = null;
    target.linearReportDebt = null;
    target.linearReportWater = null;
    target.nsReport = null;
    target.hsReportIncome = null;
    target.hsAddPeopleIncome = null;
    target.relativeReportNoDataWorker = null;
    target.relativeReportNoDataParts = null;
    target.tvReportPeople = null;
    target.tvReportPartsExplain = null;

    // Each listener holds the activity through the final target parameter, so detaching it removes
    // that reference from views that may outlive the binding.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewIvReportLiftTime.setOnClickListener(null);
    viewIvReportLiftTime = null;
    viewIvReportRightTime.setOnClickListener(null);
    viewIvReportRightTime = null;
    viewRelativeReportRunAway.setOnClickListener(null);
    viewRelativeReportRunAway = null;
    viewLinearReportDebt.setOnClickListener(null);
    viewLinearReportDebt = null;
    viewLinearReportWater.setOnClickListener(null);
    viewLinearReportWater = null;
    viewRelativeReportNoDataWorker.setOnClickListener(null);
    viewRelativeReportNoDataWorker = null;
  }
}
