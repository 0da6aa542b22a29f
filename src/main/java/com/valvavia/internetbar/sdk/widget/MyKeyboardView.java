package com.valvavia.internetbar.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valvavia.internetbar.sdk.input.KeyboardTranslator;

/**
 * The on-screen keyboard of a game: rows of keys, each reporting press and release of its HID
 * usage code (modifiers as their negative codes).
 */
public class MyKeyboardView extends LinearLayout {
    public interface OnKeyListener {
        void onKey(int code, boolean down);
    }

    public static final String[] ROWS = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
    public static final int[] LAST_ROW = {KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_CTRL_LEFT,
            KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER};
    public static final String[] LAST_ROW_NAMES = {"Shift", "Ctrl", "Alt", "Space", "Del", "Enter"};

    public OnKeyListener listener;

    public MyKeyboardView(Context context) {
        this(context, null);
    }

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String row : ROWS) {
            LinearLayout line = newRow();
            for (char c : row.toCharArray()) {
                addKey(line, String.valueOf(c), KeyEvent.keyCodeFromString("KEYCODE_" + c));
            }
        }
        LinearLayout line = newRow();
        for (int i = 0; i < LAST_ROW.length; i++) {
            addKey(line, LAST_ROW_NAMES[i], LAST_ROW[i]);
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.listener = listener;
    }

    private LinearLayout newRow() {
        LinearLayout line = new LinearLayout(getContext());
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addKey(LinearLayout line, String name, int androidKeyCode) {
        final int code = KeyboardTranslator.INSTANCE.translate(androidKeyCode);
        Button key = new Button(getContext());
        key.setText(name);
        key.setAllCaps(false);
        key.setOnTouchListener((v, event) -> {
            if (listener != null) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    listener.onKey(code, true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    listener.onKey(code, false);
                }
            }
            return false;
        });
        line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
