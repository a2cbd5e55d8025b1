/*
 * Shows car brands fetched from the server and returns the one the user taps to the calling
 * screen. onCreate binds the views and starts loadBrands. The adapter, layout manager and
 * listeners are only created once the brand JSON arrives, so bindListeners depends on initRecycler
 * having run first. A LetterView side index scrolls the list to a letter, and scrolling the list
 * highlights the letter of the first visible entry. Picking a brand puts its id, name and logo
 * into the result intent with result code 888 and closes the screen.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.SelectCarTypeAdapterNew;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.car_select_type.Contact;
import com.ixrazo.shopsteward.base.car_select_type.LetterView;
import com.ixrazo.shopsteward.bean.SelectCarBrandBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SelectCarTypeActivity extends TransparencyBarActivity
{

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_selectCarType)
    RecyclerView recyclerSelectCarType;
    @BindView(R.id.letter_selectCarType)
    LetterView letterSelectCarType;
    /**
     * Stays null until initRecycler runs. The letter index callbacks scroll through this field,
     * not through the RecyclerView.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Replaced wholesale by the parsed server list. The same list is handed to the adapter and
     * later indexed by the picked position to build the result.
     */
    private List<SelectCarBrandBean.ListBean> brandList = new ArrayList<>();
    private SelectCarBrandBean brandBean;
    private SelectCarTypeAdapterNew adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type);
        ButterKnife.bind(this);
        tvTopTitle.setText("选择品牌");
        loadBrands();
    }

    /**
     * Posts with an empty parameter map. againRequest simply calls loadBrands again. Nothing is
     * done on failure, so the list stays empty and no listeners are attached.
     */
    private void loadBrands()
    {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String url = "http://backend.example/v1/car/getBrand";
        OkGoUtil.post(url, paramMap, new DialogCallBack()
        {
            @Override
            public void mySuccess(String result)
            {
                brandBean = new Gson().fromJson(result, SelectCarBrandBean.class);
                brandList = brandBean.getList();
                // initRecycler must run before bindListeners, because bindListeners calls
                // adapter.setOnItemSelectListener and adapter is null until initRecycler assigns
                // it.
                initRecycler();
                bindListeners();
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                loadBrands();
            }
        });
    }

    private void bindListeners()
    {
        letterSelectCarType.setCharacterListener(new LetterView.CharacterClickListener()
        {
            @Override
            public void clickCharacter(String character)
            {
                // An offset of 0 pins the row found for the letter to the top of the list instead
                // of only scrolling it into view.
                int position = adapter.findPosition(character);
                layoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void clickArrow()
            {
                // The arrow jumps back to the first row, the same way a letter jumps to its row.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        //监听列表滚动事件
        recyclerSelectCarType.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the RecyclerView's own manager rather than the field. It returns early
                // unless that manager is a LinearLayoutManager, since only that type offers
                // findFirstVisibleItemPosition.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null)
                {
                    return;
                }
                if (!(layoutManager instanceof LinearLayoutManager))
                {
                    return;
                }

                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                //获取第一个可见view的位置
                int lastItemPosition = linearManager.findFirstVisibleItemPosition();
                // NO_POSITION is returned when no row is visible, for example while the list is
                // empty.
                if (lastItemPosition == RecyclerView.NO_POSITION)
                {
                    return;
                }
                //根据position获取数据model
                Contact menuModel = adapter.getContacts().get(lastItemPosition);
                //获取显示文字
                String tag = "" + menuModel.getmName().charAt(0);
                // Only the first character of the name is used, uppercased with the English
                // locale; "audi" gives "A".
                String sortLetters = tag.toUpperCase(Locale.ENGLISH);
                // For a one-character string, hashCode equals the character code, so this is a
                // range check from 'A' (65) to 'Z' (90). "B" (66) passes, while "1" (49) fails and
                // only highlights if it is "#". Any other character leaves the current highlight
                // as it is.
                if (sortLetters.hashCode() >= "A".hashCode() && sortLetters.hashCode() <= "Z".hashCode())
                {
                    letterSelectCarType.setSelectBg(sortLetters);
                }
                else
                {
                    if (sortLetters.equals("#"))
                    {
                        letterSelectCarType.setSelectBg(sortLetters);
                    }
                }
            }
        });
        //点击列表回调
        adapter.setOnItemSelectListener(new SelectCarTypeAdapterNew.OnItemSelectListener()
        {
            @Override
            public void onItemSelected(int position)
            {
                Intent intent = new Intent();
                // The adapter's position is used directly as an index into brandList to fill the
                // three extras.
                intent.putExtra("brandId", brandList.get(position).getId());
                intent.putExtra("brandName", brandList.get(position).getName());
                intent.putExtra("brandImg", brandList.get(position).getLogo_image());
                // The caller must check for result code 888 to read brandId, brandName and
                // brandImg.
                setResult(888, intent);
                finish();
            }
        });
    }

    private void initRecycler()
    {
        adapter = new SelectCarTypeAdapterNew(this, brandList);
        layoutManager = new LinearLayoutManager(this);
        recyclerSelectCarType.setLayoutManager(layoutManager);
        recyclerSelectCarType.setAdapter(adapter);
    }

    /**
     * Cancel calls finish without setResult, so the caller receives none of the brand extras.
     */
    @OnClick({R.id.relative_top_cancel,
              R.id.linear_child_selectCarType})
    void mClick(View view)
    {
        switch (view.getId())
        {
            case R.id.relative_top_cancel:
                finish();
                break;
            default:
                break;
        }
    }

}
