/*
 * A vertical side index bar. The constructor fills it with equal-height TextViews for A to Z and
 * then "#", and each one is also recorded in mStringTextViewMap under its label. Taps are passed
 * to the registered CharacterClickListener. setSelectBg resets every recorded entry to gray with
 * no background, then highlights the one it is given.
 */
package com.ixrazo.shopsteward.base.car_select_type;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrazo.shopsteward.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 按字母检索的自定义控件
 */
public class LetterView extends LinearLayout {

    private Context mContext;
    /**
     * Maps each label to its view, so setSelectBg can find a view by its text.
     */
    private Map<String, TextView> mStringTextViewMap = new HashMap<String, TextView>();

    private CharacterClickListener mListener;

    /**
     * Only the XML-inflation constructor exists, so the entries are built as soon as the view is
     * inflated.
     */
    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // 26 letters and "#" give 27 children, and a weight of 1 gives each child the same share
        // of the height.
        for (char i = 'A'; i <= 'Z'; i++) {
            addView(buildTextLayout("" + i));
        }
        addView(buildTextLayout("#"));
    }

    /**
     * 构建字母控件View
     */
    private TextView buildTextLayout(String character) {
        // A height of MATCH_PARENT with weight 1 inside a vertical layout splits the bar's height
        // evenly between the entries.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_899));
        textView.setText(character);
        // If no listener has been set yet, the tap is ignored.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickCharacter(character);
                }
            }
        });
        mStringTextViewMap.put(character, textView);
        return textView;
    }

    /**
     * 构建箭头控件View
     */
    private TextView buildImageLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        textView.setClickable(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_899));
        textView.setText("热");
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickArrow();
                }
            }
        });
        mStringTextViewMap.put("热", textView);
        return textView;
    }

    /**
     * 设置点击事件监听器
     */
    public void setCharacterListener(CharacterClickListener listener) {
        mListener = listener;
    }

    /**
     * 对字母/箭头 控件进行选中状态的 img & textColor 设置
     */
    public void setSelectBg(String character) {
        // Every entry is reset first, so at most one entry is highlighted at a time.
        for (Map.Entry<String, TextView> entry : mStringTextViewMap.entrySet()) {
            entry.getValue().setTextColor(mContext.getResources().getColor(R.color.gray_899));
            entry.getValue().setBackground(null);
        }

        // The character must be a recorded label; any other string makes get return null and this
        // line throw.
        mStringTextViewMap.get(character).setTextColor(mContext.getResources().getColor(R.color.white));
        mStringTextViewMap.get(character).setBackgroundResource(R.drawable.bg_oval_blue_327);
    }

    /**
     * 字母/箭头 控件点击事件监听接口
     */
    public interface CharacterClickListener {
        /**
         * Gets the label of the entry that was tapped, e.g. "A" or "#".
         */
        void clickCharacter(String character);

        void clickArrow();
    }

}
