/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a bottom dialog with three linked
   wheels; the confirm button reports the chosen positions. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView {

    private final OptionsPickerBuilder options;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    /** The items of the three wheels (the library's setPicker): the second and third follow the first's choice. */
    public void a(List<?> options1Items, List<? extends List<?>> options2Items,
                  List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /** Shows the picker (the library's show()). */
    public void d() {
        // This stub always shows the picker in a Dialog, while the library attaches its view to
        // the activity's decor view unless dialog mode is turned on in the builder.
        final Dialog dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消", options.cancelColor, Gravity.START);
        final TextView submit = button("确定", options.submitColor, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        final WheelView wheel1 = wheel(wheels);
        final WheelView wheel2 = wheel(wheels);
        final WheelView wheel3 = wheel(wheels);
        content.addView(wheels);

        option1 = 0;
        wheel1.setAdapter(adapter(options1Items));
        wheel1.setOnItemSelectedListener(index -> {
            option1 = index;
            showSecond(wheel2, wheel3);
        });
        wheel2.setOnItemSelectedListener(index -> {
            option2 = index;
            showThird(wheel3);
        });
        wheel3.setOnItemSelectedListener(index -> option3 = index);
        showSecond(wheel2, wheel3);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            options.listener.onOptionsSelect(option1, option2, option3, submit);
            dialog.dismiss();
        });
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void showSecond(WheelView wheel2, WheelView wheel3) {
        option2 = 0;
        // The library's setPicker accepts null second or third lists and hides those wheels, but
        // this stub always builds three wheels and throws a NullPointerException here when the
        // second list is null, and in showThird when the third list is null.
        wheel2.setAdapter(adapter(option1 < options2Items.size() ? options2Items.get(option1) : null));
        wheel2.setCurrentItem(0);
        showThird(wheel3);
    }

    private void showThird(WheelView wheel3) {
        option3 = 0;
        List<? extends List<?>> areas = option1 < options3Items.size() ? options3Items.get(option1) : null;
        wheel3.setAdapter(adapter(areas != null && option2 < areas.size() ? areas.get(option2) : null));
        wheel3.setCurrentItem(0);
    }

    private TextView button(String text, int color, int gravity) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(options.buttonTextSize);
        button.setGravity(gravity);
        button.setPadding(40, 30, 40, 30);
        return button;
    }

    private WheelView wheel(LinearLayout wheels) {
        WheelView wheel = new WheelView(options.context, null);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static WheelAdapter adapter(final List<?> items) {
        return new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object item) {
                return items.indexOf(item);
            }
        };
    }
}
