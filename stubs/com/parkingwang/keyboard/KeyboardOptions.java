/* Stand-in for the parkingwang vehicle keyboard's keyboard view settings (what PopupKeyboard.getKeyboardView() gives). */
package com.parkingwang.keyboard;

public class KeyboardOptions {

    /** Whether a pressed key shows a bubble; the stand-in's keys are the InputView's text input, which has none. */
    public void a(boolean showBubble) {
    }
}
