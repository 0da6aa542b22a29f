// Stand-in for XPopup's XPopup.Builder (full and shortened member names): collects a PopupInfo and hands it
// to the popup view it shows. Settings that only tune looks the stand-in does not draw (status and
// navigation bars, dark theme, focus) are accepted and left out.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder hasBlurBg(boolean value) { popupInfo.hasBlurBg = value; return this; }
        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder popupAnimation(PopupAnimation value) { popupInfo.popupAnimation = value; return this; }
        public Builder popupPosition(PopupPosition value) { popupInfo.popupPosition = value; return this; }
        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder offsetX(int value) { popupInfo.offsetX = value; return this; }
        public Builder offsetY(int value) { popupInfo.offsetY = value; return this; }
        public Builder popupWidth(int value) { popupInfo.popupWidth = value; return this; }
        public Builder maxWidth(int value) { popupInfo.maxWidth = value; return this; }
        public Builder maxHeight(int value) { popupInfo.maxHeight = value; return this; }
        public Builder borderRadius(float value) { popupInfo.borderRadius = (int) value; return this; }
        public Builder borderRadius(int value) { popupInfo.borderRadius = value; return this; }
        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }
        public Builder autoOpenSoftInput(Boolean value) { popupInfo.autoOpenSoftInput = value; return this; }
        public Builder hasStatusBarShadow(boolean value) { popupInfo.hasStatusBarShadow = value; return this; }
        public Builder animationDuration(int value) { popupInfo.animationDuration = value; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }
        public Builder hasStatusBar(boolean value) { return this; }
        public Builder hasNavigationBar(boolean value) { return this; }
        public Builder navigationBarColor(int color) { return this; }
        public Builder isLightStatusBar(boolean value) { return this; }
        public Builder isDarkTheme(boolean value) { return this; }
        public Builder isViewMode(boolean value) { return this; }
        public Builder isRequestFocus(boolean value) { return this; }
        public Builder moveUpToKeyboard(Boolean value) { return this; }
        public Builder autoFocusEditText(boolean value) { return this; }
        public Builder enableShowWhenAppBackground(boolean value) { return this; }
        /** A window flag of the popup's host window; the popups here draw in the activity's own window. */
        public Builder enableFlag(boolean value) { return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            return (AttachListPopupView) asCustom(new AttachListPopupView(context, data, iconIds, bindItemLayoutId, listener));
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, boolean enableDrag,
                                                OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            popupInfo.enableDrag = enableDrag;
            return (BottomListPopupView) asCustom(new BottomListPopupView(context, title, data, iconIds, checkedPosition, bindItemLayoutId, listener));
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            return (CenterListPopupView) asCustom(new CenterListPopupView(context, title, data, iconIds, checkedPosition, bindLayoutId, bindItemLayoutId, listener));
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            return asCenterList(title, data, iconIds, checkedPosition, listener, 0, 0);
        }

        public BasePopupView setCustomView(BasePopupView popupView) { return asCustom(popupView); }
        public Builder isCenterHorizontal(boolean value) { popupInfo.isCenterHorizontal = value; return this; }
        public Builder duration(int value) { return animationDuration(value); }
        public BasePopupView popupView(BasePopupView popupView) { return asCustom(popupView); }
        public BasePopupView setPopupView(BasePopupView popupView) { return asCustom(popupView); }
        public BasePopupView attach(BasePopupView popupView) { return asCustom(popupView); }
        public Builder setTouchOutside(boolean value) { return dismissOnTouchOutside(value); }
        /** A setting the stand-in keeps nothing for. */
        public Builder setFullScreen(boolean value) { return this; }
        public Builder setShowListener(XPopupCallback callback) { return setPopupCallback(callback); }
        public Builder setDismissOnBackPressed(Boolean value) { return dismissOnBackPressed(value); }
        public Builder setDismissOnTouchOutside(Boolean value) { return dismissOnTouchOutside(value); }
        /** A setting known only by its shortened name; the stand-in keeps nothing for it. */
        public Builder h0(boolean value) { return this; }
    }

    /** The same Builder under the name popup.XPopup's callers use. */
    public static class PopupBuilder extends Builder {
        public PopupBuilder(Context context) {
            super(context);
        }
    }
}
