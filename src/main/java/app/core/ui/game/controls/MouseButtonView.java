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
 * A virtual mouse button of the game screen (1 left, 2 middle, 3 right, 4 wheel down, 5 wheel up)
 * that reports its press and release. Its size is in dp.
 */
public class MouseButtonView extends BaseFloatView {
    public interface Callback {
        void onPress();

        void onRelease();
    }

    public static final String[] NAMES = {"", "左键", "中键", "右键", "滚轮下", "滚轮上"};

    public final TextView label;
    public int mouseButton;
    public int size = KeyButtonView.DEFAULT_SIZE;
    public Callback callback;

    @SuppressLint("ClickableViewAccessibility")
    public MouseButtonView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(Color.DKGRAY);
        setBackground(background);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label.setOnTouchListener((v, event) -> {
            if (callback == null) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                callback.onPress();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                callback.onRelease();
            }
            return true;
        });
        setSize(size);
    }

    public void setMouseButton(int button) {
        mouseButton = button;
        label.setText(button > 0 && button < NAMES.length ? NAMES[button] : String.valueOf(button));
    }

    public int getMouseButton() {
        return mouseButton;
    }

    public void setOnTouchKeyListener(Callback callback) {
        this.callback = callback;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = Math.max(24, size);
        int px = (int) (this.size * getResources().getDisplayMetrics().density);
        applyStyle(px, px);
    }
}
