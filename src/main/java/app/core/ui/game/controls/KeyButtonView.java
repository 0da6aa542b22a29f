package app.core.ui.game.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valvavia.internetbar.sdk.widget.BaseFloatView;

/**
 * A virtual key of the game screen: a labelled round button that reports press and release of its
 * key (a HID usage code). Its size is in dp.
 */
public class KeyButtonView extends BaseFloatView {
    public interface OnTouchKeyListener {
        void onKeyDown();

        void onKeyUp();
    }

    public static final int DEFAULT_SIZE = 48;

    public final TextView label;
    public int primaryCode;
    public boolean handShank;
    public int size = DEFAULT_SIZE;
    public OnTouchKeyListener touchKeyListener;

    @SuppressLint("ClickableViewAccessibility")
    public KeyButtonView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.DKGRAY);
        setBackground(background);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label.setOnTouchListener((v, event) -> {
            if (touchKeyListener == null) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                touchKeyListener.onKeyDown();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                touchKeyListener.onKeyUp();
            }
            return true;
        });
        setSize(DEFAULT_SIZE);
    }

    /**
     * handShank marks a key of the built-in gamepad layout, labelled as a pad button.
     */
    public void setKeyCode(int code, boolean handShank) {
        this.primaryCode = code;
        this.handShank = handShank;
        label.setText(labelOf(code));
    }

    public int getPrimaryCode() {
        return primaryCode;
    }

    public void setOnTouchKeyListener(OnTouchKeyListener listener) {
        this.touchKeyListener = listener;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = Math.max(24, size);
        int px = (int) (this.size * getResources().getDisplayMetrics().density);
        applyStyle(px, px);
    }

    /**
     * The key's name: letters, digits and the common keys by name, others by code.
     */
    public static String labelOf(int code) {
        if (code >= 4 && code <= 29) {
            return String.valueOf((char) ('A' + code - 4));
        }
        if (code >= 30 && code <= 38) {
            return String.valueOf((char) ('1' + code - 30));
        }
        switch (code) {
            case 39:
                return "0";
            case 40:
                return "Enter";
            case 41:
                return "Esc";
            case 42:
                return "Back";
            case 43:
                return "Tab";
            case 44:
                return "Space";
            case 79:
                return "→";
            case 80:
                return "←";
            case 81:
                return "↓";
            case 82:
                return "↑";
            case -2:
                return "Shift";
            case -4:
                return "Win";
            case -5:
                return "Alt";
            case -7:
                return "Ctrl";
            default:
                return "K" + code;
        }
    }
}
