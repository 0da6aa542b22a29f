// Stand-in for XPopup's PopupInfo: the settings the Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean hasBlurBg = false;
    public Boolean hasStatusBarShadow = false;
    public Boolean autoOpenSoftInput = false;
    public Boolean enableDrag = true;
    public boolean isThreeDrag = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isClickThrough = false;
    public boolean isCenterHorizontal = false;
    public int shadowBgColor = 0;
    public int animationDuration = -1;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public int offsetX, offsetY;
    public int popupWidth, popupHeight, maxWidth, maxHeight;
    public int borderRadius;
    public XPopupCallback xPopupCallback;
}
