/* Stand-in for the parkingwang vehicle keyboard's KeyboardInputController under its ProGuard name
   (com.parkingwang.keyboard.b_2): keeps the plate type and tells the listeners about each number. */
package com.parkingwang.keyboard;

import android.text.InputFilter;
import android.util.Log;
import android.widget.Button;

import com.parkingwang.keyboard.view.InputView;

public class b_2 {

    private final InputView inputView;
    private boolean newEnergy;
    private boolean debug;
    private b_3 lockTypeProxy;
    private e_2 onInputChangedListener;

    b_2(InputView inputView) {
        this.inputView = inputView;
        applyLength();
    }

    /** Shows the number (the library's updateNumber); an 8-character number is a new-energy plate. */
    public void a(String number) {
        newEnergy = number != null && number.length() == 8;
        applyLength();
        inputView.setText(number);
    }

    /** Logs each number when enabled (the library's setDebugEnabled). */
    public b_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Binds the lock-type button: a click switches between ordinary and new-energy plates. */
    public b_2 a(b_3 lockTypeProxy) {
        this.lockTypeProxy = lockTypeProxy;
        lockTypeProxy.button.setOnClickListener(v -> {
            newEnergy = !newEnergy;
            applyLength();
            numberChanged();
        });
        return this;
    }

    public void a(e_2 listener) {
        onInputChangedListener = listener;
    }

    /** Tells the listeners the number and whether it is complete: 7 characters, 8 for a new-energy plate. */
    void numberChanged() {
        String number = inputView.getNumber();
        boolean complete = number.length() == (newEnergy ? 8 : 7);
        if (debug) {
            Log.d("KeyboardInput", "number " + number + (newEnergy ? " (new energy)" : "") + ", complete " + complete);
        }
        if (onInputChangedListener != null) {
            onInputChangedListener.a(number, complete);
        }
        if (lockTypeProxy != null) {
            lockTypeProxy.a(newEnergy);
        }
    }

    private void applyLength() {
        inputView.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(newEnergy ? 8 : 7)});
    }

    /** The lock-type button's proxy (the library's ButtonProxyImpl): told the plate type after each change. */
    public static class b_3 {

        private final Button button;

        public b_3(Button button) {
            this.button = button;
        }

        /** Shows the plate type on the button: selected for a new-energy plate. */
        public void a(boolean newEnergy) {
            button.setSelected(newEnergy);
        }
    }

    /** Listener of the number (the library's OnInputChangedListener). */
    public interface e_2 {

        void a(String number, boolean complete);
    }
}
