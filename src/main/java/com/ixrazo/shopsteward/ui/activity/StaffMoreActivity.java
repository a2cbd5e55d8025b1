/*
 * Shows a two-column grid of entries fetched from a configured URL, under a header whose
 * background and icon images also come from configured URLs. The response is parsed with Gson into
 * a TerraceManageBean, and setupRecycler builds the grid on success and on failure alike. Tapping
 * an open entry starts one of four screens, chosen by the entry's id. Tapping an entry that is not
 * open shows a notice the user can dismiss.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.a.b_2;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.a.AppConfig;
import com.ixrazo.shopsteward.adapter.TerraceManageAdapter;
import com.ixrazo.shopsteward.base.CommonNoAnalysisCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.TerraceManageBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StaffMoreActivity extends TransparencyBarActivity {
    private TerraceManageAdapter adapter;
    /**
     * Starts empty, so the grid is built with no entries when the request fails or the response
     * list is empty.
     */
    private List<TerraceManageBean.ListBean> listBeans = new ArrayList<>();
    private TerraceManageBean terraceBean;

    @BindView(R.id.iv_staffMore_bg)
    ImageView ivStaffMoreBg;
    @BindView(R.id.iv_staffMore_ico)
    ImageView ivStaffMoreIco;
    @BindView(R.id.relative_staffMore_cancel)
    RelativeLayout relativeStaffMoreCancel;
    @BindView(R.id.tv_staffMore_name)
    TextView tvStaffMoreName;
    @BindView(R.id.recycler_staffMore)
    RecyclerView recyclerStaffMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_more);
        ButterKnife.bind(this);

        GlideUtil.loadNormalNoErrorImg(this, AppConfig.staffMoreBgUrl, ivStaffMoreBg);
        GlideUtil.loadNormalNoErrorImg(this, AppConfig.staffMoreIcoUrl, ivStaffMoreIco);

        loadStaffList();
    }

    private void loadStaffList() {
        // The request is issued from onCreate and again on each retry, and the callback below
        // handles every result.
        b_2
                .a(AppConfig.staffMoreListUrl)
                .b(new CommonNoAnalysisCallBack() {
                    @Override
                    public void mySuccess(String response) {
                        j.b("员工更多列表数据:" + response, new Object[0]);
                        terraceBean = new Gson().fromJson(response, TerraceManageBean.class);
                        // An empty list keeps the previous listBeans, which is the initial empty
                        // list unless an earlier response filled it.
                        if (terraceBean.getList().size() > 0) {
                            listBeans = terraceBean.getList();
                        }

                        // Built after parsing, so the adapter receives the list just assigned.
                        setupRecycler();
                    }

                    @Override
                    public void myFailure(String error) {
                        ToastUtils.show("请求数据失败 !");
                        setupRecycler();
                    }

                    @Override
                    public void againRequest() {
                        // Repeats the whole request, and the same callback handles its result.
                        loadStaffList();
                    }
                });
    }

    private void setupRecycler() {
        // The listener is attached once the load finishes, whether it succeeds or fails. Until then
        // the cancel button does nothing.
        relativeStaffMoreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each call creates a new adapter over listBeans, replacing any earlier adapter on the
        // recycler.
        adapter = new TerraceManageAdapter(listBeans);
        // A span count of 2 lays the entries out in rows of two.
        recyclerStaffMore.setLayoutManager(new GridLayoutManager(StaffMoreActivity.this, 2));
        recyclerStaffMore.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // isOpen must be exactly "y". Position i indexes listBeans, the same list the
                // adapter shows. An open entry whose id is none of 107 to 110 starts nothing.
                if (listBeans.get(i).getIsOpen().equals("y")) {
                    if (listBeans.get(i).getId().equals("107")) {
                        startActivity(IntegralShopActivity.class);
                    } else if (listBeans.get(i).getId().equals("108")) {
                        startActivity(InviteActivity.class);
                    } else if (listBeans.get(i).getId().equals("109")) {
                        startActivity(StudyActivity.class);
                    } else if (listBeans.get(i).getId().equals("110")) {
                        startActivity(JikebaoActivity.class);
                    }
                } else {
                    showNotOpenDialog();
                }
            }
        });

    }

    private void showNotOpenDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_manage_noopen, null);
        MyDialog dialog = new MyDialog(this, view);
        // Being cancellable, the dialog also closes on back; the yes button dismisses it as well.
        dialog.setCancelable(true);
        dialog.show();

        view.findViewById(R.id.tv_manageNoOpen_yes_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
