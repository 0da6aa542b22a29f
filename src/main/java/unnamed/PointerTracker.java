package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.valvavia.internetbar.sdk.manager.SocketManager;

/**
 * One finger on the stream used as an absolute mouse: the first finger moves the remote cursor to
 * where it touches and holds the left button while down; a quick tap of the second finger is a
 * right click. Positions are scaled from the view to the video size.
 */
public final class PointerTracker {
    public static final long TAP_TIME = 300;
    public static final long LONG_PRESS_TIME = 650;

    public final int pointerIndex;
    public final int videoWidth;
    public final int videoHeight;
    public final View view;
    public long downTime;
    public boolean down;

    public PointerTracker(int pointerIndex, int videoWidth, int videoHeight, View view) {
        this.pointerIndex = pointerIndex;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.view = view;
    }

    public int getPointerIndex() {
        return pointerIndex;
    }

    public void press(int x, int y) {
        down = true;
        downTime = SystemClock.uptimeMillis();
        if (pointerIndex == 0) {
            moveTo(x, y);
            SocketManager.getInstance().mouse(2, 1, 0, 0, 0, 0, 0, 1);
        }
    }

    public void release(int x, int y) {
        if (!down) {
            return;
        }
        down = false;
        if (pointerIndex == 0) {
            moveTo(x, y);
            SocketManager.getInstance().mouse(2, 1, 0, 0, 0, 0, 0, 0);
        } else if (SystemClock.uptimeMillis() - downTime < TAP_TIME) {
            SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 1);
            SocketManager.getInstance().mouse(2, 3, 0, 0, 0, 0, 0, 0);
        }
    }

    public void moveTo(int x, int y) {
        if (pointerIndex != 0 || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int vx = Math.round((float) x * videoWidth / view.getWidth());
        int vy = Math.round((float) y * videoHeight / view.getHeight());
        SocketManager.getInstance().mouse(3, 0, vx, vy, 0, 0, 0, 0);
    }

    public boolean isLongPress() {
        return down && SystemClock.uptimeMillis() - downTime >= LONG_PRESS_TIME;
    }

    /**
     * Forgets a finger without sending its release.
     */
    public void reset() {
        down = false;
    }
}
