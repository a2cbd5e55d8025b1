/* Stand-in for the parkingwang vehicle keyboard's InputView (com.parkingwang.keyboard.view): the plate number field.
   The stand-in takes the characters as text input. */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputView extends EditText {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The plate number typed so far. */
    public String getNumber() {
        return getText().toString();
    }
}
