// Stand-in for XPopup's XPopupUtils (full and shortened member names): window sizes and popup sizing.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

public class XPopupUtils {
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Gives content the popup's own size where set, else keeps it within the maximum sizes; then runs afterApply. */
    public static void applyPopupSize(ViewGroup content, int maxWidth, int maxHeight, int popupWidth, int popupHeight, Runnable afterApply) {
        content.post(() -> {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params != null) {
                if (popupWidth > 0) params.width = popupWidth;
                else if (maxWidth > 0 && content.getMeasuredWidth() > maxWidth) params.width = maxWidth;
                if (popupHeight > 0) params.height = popupHeight;
                else if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) params.height = maxHeight;
                content.setLayoutParams(params);
            }
            if (afterApply != null) afterApply.run();
        });
    }

    public static int A(Context context) { return getAppHeight(context); }
    public static int B(Context context) { return getScreenWidth(context); }
    public static int t(Context context) { return getAppWidth(context); }
}
