package app.core.ui.game.controls;

import android.content.Context;

import com.valvavia.internetbar.sdk.widget.BaseFloatView;
import com.valvavia.internetbar.sdk.widget.RockerView;

/**
 * A joystick laid over the game as a virtual key; its direction mode (0 WASD, 1 arrow keys) is
 * what a saved layout records. Its size is in dp.
 */
public class RockerView2 extends BaseFloatView {
    public static final int DEFAULT_SIZE = 120;

    public final RockerView rocker;
    public final int directionMode;
    public int size = DEFAULT_SIZE;

    public RockerView2(Context context, int directionMode) {
        super(context);
        this.directionMode = directionMode;
        rocker = new RockerView(context);
        addView(rocker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setSize(size);
    }

    public int getDirectionMode() {
        return directionMode;
    }

    public void setIcons(int backgroundRes, int rockerRes) {
        rocker.setBackgroundBitmap(backgroundRes);
        rocker.setRockerBitmap(rockerRes);
    }

    public void setRockerBitmap(int resId) {
        rocker.setRockerBitmap(resId);
    }

    public void setOnShakeListener(RockerView.RockerListener listener) {
        rocker.setOnShakeListener(listener);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = Math.max(48, size);
        int px = (int) (this.size * getResources().getDisplayMetrics().density);
        applyStyle(px, px);
    }
}
