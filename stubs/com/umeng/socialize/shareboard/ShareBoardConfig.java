// Stand-in for the Umeng share SDK: neither WeChat nor QQ is installed on this device, so a share or sign-in answers "not installed".
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;
    public String titleText;
    public String cancelText;
    public boolean cancelVisible = true;
    public PopupWindow.OnDismissListener dismissListener;

    public ShareBoardConfig setShareboardPostion(int position) { return this; }

    public ShareBoardConfig setTitleText(String text) { titleText = text; return this; }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) { return this; }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) { cancelVisible = visible; return this; }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) { return this; }

    public ShareBoardConfig setCancelButtonText(String text) { cancelText = text; return this; }

    public ShareBoardConfig setCancelButtonBackground(int color) { return this; }

    public ShareBoardConfig setCancelButtonTextColor(int color) { return this; }

    public ShareBoardConfig setOnDismissListener(PopupWindow.OnDismissListener listener) { dismissListener = listener; return this; }

    public ShareBoardConfig setShareboardBackgroundColor(int color) { return this; }

    public ShareBoardConfig setTitleTextColor(int color) { return this; }

    public ShareBoardConfig setMenuItemTextColor(int color) { return this; }
}
