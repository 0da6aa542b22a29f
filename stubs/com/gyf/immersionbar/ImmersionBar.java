// Stand-in for ImmersionBar: collects bar colours and flags and applies them to the activity's window on
// init().
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor, navigationBarColor;
    private Boolean darkFont, darkNavigationIcon, fitsSystemWindows;
    private BarHide barHide;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight(Fragment fragment) {
        return getStatusBarHeight(fragment.requireContext());
    }

    public ImmersionBar statusBarColor(int colorRes) { return statusBarColorInt(activity.getColor(colorRes)); }
    public ImmersionBar statusBarColorInt(int color) { statusBarColor = color; return this; }
    public ImmersionBar navigationBarColor(int colorRes) { navigationBarColor = activity.getColor(colorRes); return this; }
    public ImmersionBar statusBarDarkFont(boolean dark) { darkFont = dark; return this; }
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) { return statusBarDarkFont(dark); }
    public ImmersionBar navigationBarDarkIcon(boolean dark) { darkNavigationIcon = dark; return this; }
    public ImmersionBar fitsSystemWindows(boolean fits) { fitsSystemWindows = fits; return this; }
    public ImmersionBar hideBar(BarHide barHide) { this.barHide = barHide; return this; }
    public ImmersionBar keyboardEnable(boolean enable) { keyboardEnable = enable; return this; }

    public void init() {
        Window window = activity.getWindow();
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        if (keyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View content = window.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            ((android.view.ViewGroup) content).getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        if (darkFont != null) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            controller.setSystemBarsAppearance(darkFont ? flag : 0, flag);
        }
        if (darkNavigationIcon != null) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(darkNavigationIcon ? flag : 0, flag);
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) controller.hide(WindowInsets.Type.systemBars());
        else if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) controller.hide(WindowInsets.Type.statusBars());
        else if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) controller.hide(WindowInsets.Type.navigationBars());
        else if (barHide == BarHide.FLAG_SHOW_BAR) controller.show(WindowInsets.Type.systemBars());
    }
}
