/* Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder), ProGuard setter names. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int buttonTextSize = 17;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int contentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Colour of the confirm button. */
    public OptionsPickerBuilder a(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /** Colour of the cancel button. */
    public OptionsPickerBuilder b(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /** Text size of the two buttons, in sp. */
    public OptionsPickerBuilder h(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
        return this;
    }

    /** Colour of the lines around the chosen items. */
    public OptionsPickerBuilder k(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** Text colour of the chosen items. */
    public OptionsPickerBuilder l(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /** Text size of the items, in sp. */
    public OptionsPickerBuilder j(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /** Builds the picker (the library's build()). */
    public OptionsPickerView a() {
        return new OptionsPickerView(this);
    }
}
