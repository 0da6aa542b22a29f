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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.animator.BlurAnimator;
import com.lxj.xpopup.animator.ShadowBgAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected final FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /** The dimming behind the popup, following a drag or drawer fraction. */
    protected ShadowBgAnimator shadowBgAnimator;
    /** The blurred-looking backdrop of popups with hasBlurBg. */
    protected BlurAnimator blurAnimator;
    /** Takes the popup off the window and tells of it; popup kinds that close by their own motion post it. */
    protected final Runnable doAfterDismissTask = this::finishDismiss;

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
        if (getInnerLayoutId() != 0) addView(LayoutInflater.from(context).inflate(getInnerLayoutId(), this, false));
        shadowBgAnimator = new ShadowBgAnimator(this, getShadowBgColor());
        blurAnimator = new BlurAnimator(this, getShadowBgColor());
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
        return implView != null ? implView : contentContainer;
    }

    /** Puts the popup's own layout (getImplLayoutId) into its container, as each popup kind's addInnerContent does. */
    protected final void addImplContent() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
            contentContainer.addView(implView);
        }
    }

    /** Builds the popup's content once, before onCreate; each popup kind puts its layout in here. */
    protected void initPopupContent() { }

    /** The layout laid over the whole popup when it is made (a drag or drawer frame); 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** How long the popup's show and dismiss motions last, in ms (the Builder's animationDuration, else 300). */
    protected int getAnimationDuration() {
        return popupInfo != null && popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : 300;
    }

    /** The colour of the status bar shade of popups that have one. */
    protected int getStatusBarBgColor() {
        return Color.parseColor("#55000000");
    }

    /** Runs when the popup shows; a popup kind with its own motion (a drag or drawer frame) starts it here. */
    protected void doShowAnimation() { }

    /** Runs when the popup starts going away; a popup kind with its own motion closes it here. */
    protected void doDismissAnimation() { }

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
            initPopupContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        contentContainer.setLayoutParams(contentLayoutParams());
        setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        popupStatus = PopupStatus.Showing;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        doShowAnimation();
        post(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            popupStatus = PopupStatus.Show;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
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
        doDismissAnimation();
        finishDismiss();
    }

    private void finishDismiss() {
        if (popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismiss;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        // As in the library, doAfterDismiss runs while the view is still in the window (popups post through its handler there).
        doAfterDismiss();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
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

    protected void onCreate() { }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void doAfterShow() { }
    protected void beforeDismiss() { }
    protected void onDismiss() { }
    protected void doAfterDismiss() { }
    protected void onDestroy() { }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeInternalFragments();
        onDestroy();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    /** Simple class names of the fragments this popup shows in its host activity; they go when it is destroyed. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        if (names == null || names.isEmpty() || !(getContext() instanceof FragmentActivity)) return;
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        for (Fragment fragment : new ArrayList<>(manager.getFragments())) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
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

    /** Created with the popup's content, resumed while shown, stopped when dismissed, destroyed with it. */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** A hook under its shortened name that popups may override; the stand-in has nothing to do in it. */
    public void d() { }
}
