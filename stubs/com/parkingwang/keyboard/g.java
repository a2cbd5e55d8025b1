/* Stand-in for the parkingwang vehicle keyboard's PopupKeyboard under its ProGuard name (com.parkingwang.keyboard.g).
   The stand-in opens no pop-up of its own: the plate is typed through the InputView's system text input. */
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;

public class g {

    private final KeyboardOptions keyboardOptions = new KeyboardOptions();
    private InputView inputView;
    private b_2 controller;

    public g(Context context) {
    }

    /** Attaches the keyboard to the InputView (the library's attach): each change of the text goes to the controller. */
    public void a(InputView inputView, Activity activity) {
        this.inputView = inputView;
        controller = new b_2(inputView);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                controller.numberChanged();
            }
        });
    }

    /** The input controller (the library's getController). */
    public b_2 b() {
        return controller;
    }

    /** The keyboard view's settings (the library's getKeyboardView). */
    public KeyboardOptions c() {
        return keyboardOptions;
    }

    /**
     * Whether the pop-up keyboard is shown (the library's isShown): never, as the stand-in has none. The system
     * input that takes its place hides itself on the back key, and must not be closed when it appears.
     */
    public boolean d() {
        return false;
    }

    /** Hides the keyboard (the library's dismiss): here the InputView's system input. */
    public void b(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }
}
