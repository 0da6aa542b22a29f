/*
 * Popup attached to an anchor that switches virtual controls between mode 1, keyboard-mouse, and
 * mode 2, gamepad, and opens a control item. setModeLayout highlights one tab, relabels and shows
 * or hides the items, and writes the mode into the GameConfigInfo passed in. onCreate applies the
 * stored mode, registers clicks and applies the row visibility flags. onClick reads the current
 * mode back from which tab is selected and reports to the listener. Tab clicks only report a
 * requested change; the layout changes only when setModeLayout runs again.
 */
package com.valvavia.sly.android.sdk.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.valvavia.sly.android.sdk.R;
import com.valvavia.sly.android.sdk.bean.GameConfigInfo;

public class MouseGamePadPopup extends AttachPopupView implements View.OnClickListener {

    /**
     * Held by reference; setModeLayout writes the chosen mode into this caller-supplied object.
     */
    private GameConfigInfo mGameConfigInfo;
    private OnMouseGamePadListener mOnMouseGamePadListener;

    public void setOnMouseGamePadListener(OnMouseGamePadListener onMouseGamePadListener) {
        mOnMouseGamePadListener = onMouseGamePadListener;
    }

    /**
     * Mode values are 1 and 2. The full flag is true only for the third item, cvk_item_03.
     */
    public interface OnMouseGamePadListener {
        void changeMode(int mode);

        void clickKeyboard(boolean full);

        void clickGamePad(boolean full);

        void clickMouseRocker();
    }

    /**
     * mSupportHandle shows the gamepad tab row; mHideKeyMouseModel hides the keyboard-mouse row.
     * Both are read once in onCreate.
     */
    private boolean mSupportHandle;
    private boolean mHideKeyMouseModel;

    public MouseGamePadPopup(@NonNull Context context, GameConfigInfo gameConfigInfo, boolean support, boolean hideKeyMouseModel) {
        super(context);
        mGameConfigInfo = gameConfigInfo;
        mSupportHandle = support;
        mHideKeyMouseModel = hideKeyMouseModel;
    }

    /**
     * Clears both tabs so that after setModeLayout exactly one tab is selected and underlined.
     */
    private void cleanAllSelected() {
        findViewById(R.id.key_mouse_tv).setSelected(false);
        findViewById(R.id.key_mouse_line).setVisibility(View.GONE);
        findViewById(R.id.game_pad_tv).setSelected(false);
        findViewById(R.id.game_pad_line).setVisibility(View.GONE);
    }

    /**
     * Any mode other than 1 gets the gamepad layout and is stored back as 2. For example, a stored
     * 0 shows the gamepad layout and changes the config to 2. findViewById must work here, so the
     * popup content must already be inflated.
     */
    public void setModeLayout(int mode) {
        cleanAllSelected();
        if (mode == 1) {
            findViewById(R.id.key_mouse_tv).setSelected(true);
            findViewById(R.id.key_mouse_line).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.cvk_item_01)).setText("鼠标与摇杆");
            findViewById(R.id.cvk_item_02).setVisibility(View.VISIBLE);
            findViewById(R.id.cvk_item_03).setVisibility(View.VISIBLE);
            mGameConfigInfo.getVkConfig().setMode(1);
        } else {
            findViewById(R.id.game_pad_tv).setSelected(true);
            findViewById(R.id.game_pad_line).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.cvk_item_01)).setText("手柄");
            findViewById(R.id.cvk_item_02).setVisibility(View.GONE);
            findViewById(R.id.cvk_item_03).setVisibility(View.VISIBLE);
            mGameConfigInfo.getVkConfig().setMode(2);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before listeners are registered, so restoring the stored mode fires no callbacks.
        setModeLayout(mGameConfigInfo.getVkConfig().getMode());

        findViewById(R.id.key_mouse_tv).setOnClickListener(this);
        findViewById(R.id.game_pad_tv).setOnClickListener(this);

        findViewById(R.id.cvk_item_01).setOnClickListener(this);
        findViewById(R.id.cvk_item_02).setOnClickListener(this);
        findViewById(R.id.cvk_item_03).setOnClickListener(this);

        if (mSupportHandle) {
            findViewById(R.id.game_pad_ll).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.game_pad_ll).setVisibility(GONE);
        }

        if (mHideKeyMouseModel) {
            findViewById(R.id.game_km_ll).setVisibility(GONE);
        } else {
            findViewById(R.id.game_km_ll).setVisibility(VISIBLE);
        }
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.mouse_gamepad_width);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_cvk_mode_view;
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click is ignored and even the item buttons leave the popup open.
        if (mOnMouseGamePadListener == null) {
            return;
        }

        // changeMode fires only when the other tab is selected, so tapping the active tab does
        // nothing. The popup stays open.
        if (v.getId() == R.id.key_mouse_tv) {
            boolean selected = findViewById(R.id.game_pad_tv).isSelected();
            if (selected) {
                mOnMouseGamePadListener.changeMode(1);
            }
        } else if (v.getId() == R.id.game_pad_tv) {
            boolean selected = findViewById(R.id.key_mouse_tv).isSelected();
            if (selected) {
                mOnMouseGamePadListener.changeMode(2);
            }
        } else if (v.getId() == R.id.cvk_item_01) {
            // Gamepad mode sends clickGamePad(false); keyboard-mouse mode sends clickMouseRocker.
            boolean selected = findViewById(R.id.game_pad_tv).isSelected();
            if (selected) {
                mOnMouseGamePadListener.clickGamePad(false);
            } else {
                mOnMouseGamePadListener.clickMouseRocker();
            }
            dismiss();
        } else if (v.getId() == R.id.cvk_item_02) {
            // cvk_item_02 is visible only in mode 1, so this path occurs in keyboard-mouse mode.
            mOnMouseGamePadListener.clickKeyboard(false);
            dismiss();
        } else if (v.getId() == R.id.cvk_item_03) {
            // The same item opens the full gamepad in mode 2 and the full keyboard in mode 1.
            boolean selected = findViewById(R.id.game_pad_tv).isSelected();
            if (selected) {
                mOnMouseGamePadListener.clickGamePad(true);
            } else {
                mOnMouseGamePadListener.clickKeyboard(true);
            }
            dismiss();
        }
    }
}
