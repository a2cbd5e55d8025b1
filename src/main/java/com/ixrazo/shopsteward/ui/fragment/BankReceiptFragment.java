/*
 * Shows a paged, pull-to-refresh list of receipt rows for one fixed type, optionally filtered by a
 * month and a staff member that the user picks. Each filter lives in a field that loadData reads
 * when it builds its POST parameters; both pickers store the new value and then call k() on the
 * refresh layout rather than loading directly. Pages pile up in receiptList, which the adapter was
 * built on: a refresh clears that list and resets page to 1, while load-more raises page first.
 * The first load waits until the fragment becomes visible, and both the success and failure
 * callbacks return early once the views have been unbound.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.BankReceiptAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.BankReceiptBean;
import com.ixrazo.shopsteward.bean.DateBank;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class BankReceiptFragment extends BaseFragment {


    @BindView(R.id.tv_bankReceipt_month)
    TextView tvBankReceiptMonth;
    @BindView(R.id.linear_bankReceipt_selectMonth)
    LinearLayout linearBankReceiptSelectMonth;
    @BindView(R.id.tv_bankReceipt_staff)
    TextView tvBankReceiptStaff;
    @BindView(R.id.linear_bankReceipt_selectStaff)
    LinearLayout linearBankReceiptSelectStaff;
    @BindView(R.id.recycler_bankReceipt)
    RecyclerView recyclerBankReceipt;
    @BindView(R.id.sr_bankReceipt)
    SmartRefreshLayout srBankReceipt;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    private BankReceiptAdapter adapter;
    /**
     * Holds every page loaded since the last refresh; the adapter is built on this same list, and
     * each successful response passes it back through setNewData.
     */
    private List<BankReceiptBean.ListBean> receiptList = new ArrayList<>();
    private BankReceiptBean receiptBean;
    /**
     * Month filter taken from a DateBank upload date, a year and a two-digit month joined by a
     * dash, such as "2021-03"; while it is empty, no daymonth parameter is sent.
     */
    private String selectedMonth = "";//选择月
    /**
     * Staff id from the people picker; while it is empty, no trade_admin_id parameter is sent.
     */
    private String staffId = "";
    /**
     * One-based page number sent with each request; load-more raises it before loading, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Cleared on the first visible hint, so only the first time the fragment becomes visible
     * starts a load by itself; later loads come from the refresh layout's listeners.
     */
    private boolean isFirstLoad = true;
    /**
     * Month choices for the picker wheel, filled once by initDateList in onCreateView.
     */
    private List<DateBank> dateList = new ArrayList<>();
    /**
     * Wheel position of the chosen month, starting at the entry for the current month; it follows
     * the wheel while the user scrolls and is read only when the confirm button is pressed.
     */
    private int selectedIndex;
    Unbinder unbinder;
    /**
     * Sent unchanged as the type parameter of every request.
     */
    private String type;

    public BankReceiptFragment(String type) {
        this.type = type;
    }


    /**
     * Views must be bound first because initRecyclerView and initRefresh touch bound fields, and
     * the adapter must exist before initRefresh registers listeners that call
     * adapter.notifyDataSetChanged.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_receipt, null);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initDateList();
        initRefresh();
        return view;
    }

    /**
     * Loads only on the first call with isVisibleToUser true; the flag is cleared before loadData,
     * so later visible hints do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

    /**
     * Refresh empties the list and redraws it before resetting page to 1, so old rows vanish while
     * the first page loads; load-more only asks for the next page, whose rows are appended on
     * success.
     */
    private void initRefresh() {
        srBankReceipt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                receiptList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();

            }
        });
        srBankReceipt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();

            }
        });
    }

    /**
     * Builds the parameters in insertion order: type, page, then daymonth and trade_admin_id only
     * when their filters are non-empty. For example, page 2 with month "2021-03" and no staff
     * sends type, page=2 and daymonth=2021-03.
     */
    private void loadData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("page", page + "");
        if (selectedMonth.length() > 0) {
            params.put("daymonth", selectedMonth);
        }
        if (staffId.length() > 0) {
            params.put("trade_admin_id", staffId);
        }
        OkGoUtil.post("http://api.store-service.example/v1/stock/getList", params, new DialogCallBack() {
            @Override
            public void mySuccess(String json) {
                // unbind nulls the view fields in onDestroyView, so a response that arrives after
                // the view is gone is dropped here.
                if (srBankReceipt == null) {
                    return;
                }
                srBankReceipt.g();
                srBankReceipt.h();
                receiptBean = gson.fromJson(json, BankReceiptBean.class);
                // A non-empty page is appended. An empty page shows the no-data view only when it
                // is the first page, so reading past the last page keeps the rows already shown.
                if (receiptBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    receiptList.addAll(receiptBean.getList());

                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srBankReceipt.i();
                }
                // Runs after either branch, so the adapter is handed receiptList itself even when
                // the page was empty.
                adapter.setNewData(receiptList);
            }

            @Override
            public void myFailure(String res) {
                // Undoes the raise made by load-more so the next attempt asks for the same page
                // again; page 1 is never lowered. This runs before the view check, so it happens
                // even after the view is gone.
                if (page > 1) {
                    page--;
                }
                if (srBankReceipt == null) {
                    return;
                }
                srBankReceipt.g();
                srBankReceipt.h();
                // On failure the no-data view is shown only when no rows are listed.
                if (receiptList.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Repeats the request with the fields as they stand at retry time, so the page and
                // filters are those in effect then.
                loadData();
            }
        });
    }

    /**
     * Builds one entry per month from January 2020 through December 2080, 732 in all. Each entry
     * holds a display label, the year, the unpadded month and an upload date with a two-digit
     * month; for y=2021 and j=3 the upload date is "2021-03" and the month field is "3".
     */
    private void initDateList() {
        for (int y = 2020; y < 2081; y++) {
            for (int j = 1; j < 13; j++) {
                String month;
                if (j > 9) {
                    month = j + "";
                } else {
                    month = "0" + j;
                }
                dateList.add(new DateBank(y + "年" + j + "月", y + "", j + "", y + "-" + month));
            }
        }


        // Finds the entry for today's year and month by comparing strings, which works because the
        // month field is unpadded, like Calendar.MONTH + 1; March 2021 lands on index 14. Outside
        // 2020–2080 nothing matches, and selectedIndex keeps its default of 0.
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).getYear().equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) &&
                    dateList.get(i).getMonth().equals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1))) {
                selectedIndex = i;
            }
        }

    }

    private void initRecyclerView() {
        adapter = new BankReceiptAdapter(receiptList);
        recyclerBankReceipt.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerBankReceipt.setAdapter(adapter);
    }

    /**
     * Both rows reach here through the view binding's debounced listener. Picking a staff member
     * stores the id sent as trade_admin_id, shows the name, then calls k() on the refresh layout,
     * as the month picker's confirm button does.
     */
    @OnClick({R.id.linear_bankReceipt_selectMonth, R.id.linear_bankReceipt_selectStaff})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bankReceipt_selectMonth:
                showMonthPicker();
                break;
            case R.id.linear_bankReceipt_selectStaff:
                PublicMethodUtils.showSelectPop(mActivity, new PublicMethodUtils.SelectPeople() {
                    @Override
                    public void selectPeople(String id, String name) {
                        staffId = id;
                        tvBankReceiptStaff.setText(name);
                        srBankReceipt.k();
                    }
                });
                break;
        }
    }

    /**
     * Opens a bottom dialog as wide as the screen, with a cyclic wheel of dateList labels that
     * starts at selectedIndex. Scrolling updates selectedIndex at once, but only the confirm
     * button copies the entry's upload date into selectedMonth. Cancelling leaves the filter
     * unchanged, though the wheel reopens at the scrolled position.
     */
    private void showMonthPicker() {
        View mContent = LayoutInflater.from(mActivity).inflate(R.layout.pop_bank_receipt_time, null);
        final MyBottomDialog dialog = new MyBottomDialog(mActivity, mContent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the screen width by rewriting the window's layout params.
        lp.width = DensityUtil.getScreenWidth(mActivity);
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.show();

        WheelView wheelView = mContent.findViewById(R.id.wheelView_selectTime);
        wheelView.setTextSize(18);
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return dateList.size();
            }

            @Override
            public Object getItem(int i) {
                return dateList.get(i).getShowDate();
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        // Cyclic mode lets the wheel wrap from the last entry, December 2080, back to January
        // 2020.
        wheelView.setCyclic(true);
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedIndex = i;
            }
        });

        mContent.findViewById(R.id.tv_bankReceiptTime_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mContent.findViewById(R.id.tv_bankReceiptTime_sure_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the filter and the label get the upload-date form, e.g. "2021-03", not the
                // display label.
                selectedMonth = dateList.get(selectedIndex).getUploadDate();
                tvBankReceiptMonth.setText(selectedMonth);
                dialog.dismiss();
                srBankReceipt.k();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the click listeners; the network callbacks rely
        // on that null to skip their work after this point.
        unbinder.unbind();
    }
}
