// Stand-in for XPopup's AttachPopupView: the popup's layout next to the Builder's atView, below it (above
// when popupPosition is Top, or when there is no room below), moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected int defaultOffsetX, defaultOffsetY;
    protected boolean isShowUp;

    public AttachPopupView(Context context) {
        super(context);
    }

    protected void addInnerContent() {
        addImplContent();
    }

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo == null || popupInfo.atView == null) return;
        int[] self = new int[2], at = new int[2];
        getLocationInWindow(self);
        popupInfo.atView.getLocationInWindow(at);
        Rect anchor = new Rect(at[0] - self[0], at[1] - self[1], 0, 0);
        anchor.right = anchor.left + popupInfo.atView.getWidth();
        anchor.bottom = anchor.top + popupInfo.atView.getHeight();
        int w = contentContainer.getMeasuredWidth(), h = contentContainer.getMeasuredHeight();
        int offX = popupInfo.offsetX + defaultOffsetX, offY = popupInfo.offsetY + defaultOffsetY;
        isShowUp = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + h > getHeight() && anchor.top - h >= 0);
        int x;
        if (popupInfo.popupPosition == PopupPosition.Left) x = anchor.left - w - offX;
        else if (popupInfo.popupPosition == PopupPosition.Right) x = anchor.right + offX;
        else x = anchor.right + w > getWidth() ? anchor.right - w - offX : anchor.left + offX;
        int y = popupInfo.popupPosition == PopupPosition.Left || popupInfo.popupPosition == PopupPosition.Right
                ? anchor.top + offY
                : isShowUp ? anchor.top - h - offY : anchor.bottom + offY;
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        contentContainer.layout(x, y, x + w, y + h);
    }
}
