// Stand-in for XPopup's BasePopupView: a FrameLayout laid over the activity's decor view that holds the
// popup's own layout (getImplLayoutId), dims what lies behind, and goes away on dismiss(), a touch outside
// or the back key, as its PopupInfo says.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.enums.PopupStatus;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected final FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
            }
        };
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    private static int clamp(int spec, int max) {
        if (max <= 0) return spec;
        int size = MeasureSpec.getSize(spec);
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    protected int getShadowBgColor() {
        return popupInfo != null && popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : Color.parseColor("#7F000000");
    }

    /** The layout params of the container holding the popup's own layout, inside the full-window overlay. */
    protected LayoutParams contentLayoutParams() {
        int w = getPopupWidth(), h = getPopupHeight();
        return new LayoutParams(w > 0 ? w : LayoutParams.WRAP_CONTENT, h > 0 ? h : LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    public Activity getActivity() {
        return ActivityUtils.getActivityByContext(getContext());
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public View getPopupContentView() {
        return contentContainer;
    }

    public View getPopupImplView() {
        return implView;
    }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
            contentContainer.addView(implView);
        }
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::show);
            return this;
        }
        Activity activity = getActivity();
        if (getParent() != null || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        contentContainer.setLayoutParams(contentLayoutParams());
        setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        popupStatus = PopupStatus.Showing;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        post(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            popupStatus = PopupStatus.Show;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
            doAfterShow();
        });
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::dismiss);
            return;
        }
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        doAfterDismiss();
        if (afterDismiss != null) {
            Runnable r = afterDismiss;
            afterDismiss = null;
            r.run();
        }
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, Math.max(0, delay));
    }

    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    protected void onCreate() { n(); }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void doAfterShow() { }
    protected void beforeDismiss() { }
    protected void onDismiss() { }
    protected void doAfterDismiss() { }
    protected void onDestroy() { }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return popupInfo == null || !popupInfo.isClickThrough;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && popupInfo != null) {
            if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return true;
            if (popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The short names some callers use: n() onCreate, r() show, c() dismiss, m() isShow.
    public void n() { }
    public BasePopupView r() { return show(); }
    public void c() { dismiss(); }
    public boolean m() { return isShow(); }
}
