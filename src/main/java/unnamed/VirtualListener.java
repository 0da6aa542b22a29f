package unnamed;

import android.view.View;

import com.valvavia.internetbar.sdk.activity.GameActivity;
import com.valvavia.internetbar.sdk.manager.SocketManager;
import com.valvavia.internetbar.sdk.widget.MyKeyboardView;

/**
 * The on-screen keyboard of a game screen: sends its keys to the cloud PC and shows or hides it on
 * a tap while virtual keys are in use. While the edit bar shows, a key pressed is added to the
 * scheme as a key button instead.
 */
public final class VirtualListener implements MyKeyboardView.OnKeyListener {
    public final GameActivity activity;
    public final MyKeyboardView keyboardView;
    public boolean visible;

    public VirtualListener(GameActivity activity, MyKeyboardView keyboardView) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        keyboardView.setOnKeyListener(this);
    }

    /**
     * The modifier value of a modifier key code, 0 for any other key.
     */
    public int getKeyCode(int primaryCode) {
        return GameActivity.KEY_MAP.mapCode(primaryCode);
    }

    /**
     * Whether the keyboard may show; hiding it also takes it off the screen.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    public void onTap() {
        if (visible) {
            keyboardView.setVisibility(keyboardView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onKey(int code, boolean down) {
        if (activity.getVirtualLayout().getVisibility() == View.VISIBLE) {
            if (down) {
                activity.addDefaultKeyButton(code);
            }
            return;
        }
        int modifier = getKeyCode(code);
        SocketManager.getInstance().keyboard(modifier == 0 ? code : 0, modifier, down ? 1 : 0);
    }
}
