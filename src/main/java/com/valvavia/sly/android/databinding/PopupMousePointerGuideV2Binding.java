/*
 * Wraps the popup_mouse_pointer_guide_v2 layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Callers get an instance from inflate, which builds the
 * view tree and hands its root to bind, or they call bind directly on a tree that already exists.
 * bind looks up each required id under the root in a fixed order and builds the binding only when
 * every lookup succeeds. The first id that resolves to nothing stops binding with an exception
 * that names it. The included operation guide area is exposed as its own nested binding rather
 * than as a raw view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.game.DoubleFingerSlidingView;
import com.valvavia.sly.android.view.game.GuideKeyboardView;
import com.valvavia.sly.android.view.game.MousePointerView;
import com.valvavia.sly.android.view.game.TouchScreenView;
import com.valvavia.sly.android.view.widget.DrawableText;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was created for.
 */
public final class PopupMousePointerGuideV2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final DoubleFingerSlidingView doubleFingerSlidingView;

    @NonNull
    public final DrawableText dtFinishHint;

    @NonNull
    public final LinearLayout finishArea;

    @NonNull
    public final GuideKeyboardView guideKeyboardView;

    @NonNull
    public final ImageView imgTopClose;

    @NonNull
    public final ImageView imgTopInfo;

    @NonNull
    public final ImageView ivStep;

    @NonNull
    public final MousePointerView mousePointerView;

    /**
     * Nested binding for the included operation guide layout; that layout's own child views are
     * reached through this object, not through fields here.
     */
    @NonNull
    public final LayoutOperationGuideBinding operationGuideArea;

    @NonNull
    public final LinearLayout titleArea;

    @NonNull
    public final FrameLayout topArea;

    @NonNull
    public final TouchScreenView touchScreenView;

    @NonNull
    public final TextView tvFinishAgain;

    @NonNull
    public final TextView tvFinishLastStep;

    @NonNull
    public final TextView tvFinishNextStep;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvTopKeyboard;

    @NonNull
    public final TextView tvTopText;

    /**
     * Stores each argument as given without checking it; the annotations declare non-null but do
     * not enforce it, so going through bind is what ensures every view is present.
     */
    public PopupMousePointerGuideV2Binding(@NonNull FrameLayout rootView,
            @NonNull DoubleFingerSlidingView doubleFingerSlidingView,
            @NonNull DrawableText dtFinishHint, @NonNull LinearLayout finishArea,
            @NonNull GuideKeyboardView guideKeyboardView, @NonNull ImageView imgTopClose,
            @NonNull ImageView imgTopInfo, @NonNull ImageView ivStep,
            @NonNull MousePointerView mousePointerView,
            @NonNull LayoutOperationGuideBinding operationGuideArea,
            @NonNull LinearLayout titleArea, @NonNull FrameLayout topArea,
            @NonNull TouchScreenView touchScreenView, @NonNull TextView tvFinishAgain,
            @NonNull TextView tvFinishLastStep, @NonNull TextView tvFinishNextStep,
            @NonNull TextView tvStepTitle, @NonNull TextView tvTopKeyboard,
            @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.doubleFingerSlidingView = doubleFingerSlidingView;
        this.dtFinishHint = dtFinishHint;
        this.finishArea = finishArea;
        this.guideKeyboardView = guideKeyboardView;
        this.imgTopClose = imgTopClose;
        this.imgTopInfo = imgTopInfo;
        this.ivStep = ivStep;
        this.mousePointerView = mousePointerView;
        this.operationGuideArea = operationGuideArea;
        this.titleArea = titleArea;
        this.topArea = topArea;
        this.touchScreenView = touchScreenView;
        this.tvFinishAgain = tvFinishAgain;
        this.tvFinishLastStep = tvFinishLastStep;
        this.tvFinishNextStep = tvFinishNextStep;
        this.tvStepTitle = tvStepTitle;
        this.tvTopKeyboard = tvTopKeyboard;
        this.tvTopText = tvTopText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMousePointerGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params are not generated from any parent, so a
        // caller that needs them should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMousePointerGuideV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root;
        // attaching is always left false here and done by hand below.
        View root = inflater.inflate(R.layout.popup_mouse_pointer_guide_v2, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly; bind then runs on the same root whether or not it was added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMousePointerGuideV2Binding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in field order, and the block is left at the first null result, so if
        // several views are absent only the earliest in this sequence is reported; for example, a
        // layout missing both iv_step and tv_top_text reports iv_step.
        missingId: {
            id = R.id.double_finger_sliding_view;
            // findChildViewById searches the children of rootView, not rootView itself, so the
            // root view can never satisfy one of these ids.
            DoubleFingerSlidingView doubleFingerSlidingView = ViewBindings.findChildViewById(rootView, id);
            if (doubleFingerSlidingView == null) {
                break missingId;
            }

            id = R.id.dt_finish_hint;
            DrawableText dtFinishHint = ViewBindings.findChildViewById(rootView, id);
            if (dtFinishHint == null) {
                break missingId;
            }

            id = R.id.finish_area;
            LinearLayout finishArea = ViewBindings.findChildViewById(rootView, id);
            if (finishArea == null) {
                break missingId;
            }

            id = R.id.guide_keyboard_view;
            GuideKeyboardView guideKeyboardView = ViewBindings.findChildViewById(rootView, id);
            if (guideKeyboardView == null) {
                break missingId;
            }

            id = R.id.img_top_close;
            ImageView imgTopClose = ViewBindings.findChildViewById(rootView, id);
            if (imgTopClose == null) {
                break missingId;
            }

            id = R.id.img_top_info;
            ImageView imgTopInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgTopInfo == null) {
                break missingId;
            }

            id = R.id.iv_step;
            ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
            if (ivStep == null) {
                break missingId;
            }

            id = R.id.mouse_pointer_view;
            MousePointerView mousePointerView = ViewBindings.findChildViewById(rootView, id);
            if (mousePointerView == null) {
                break missingId;
            }

            id = R.id.operation_guide_area;
            // Kept as a plain View because only its presence is checked here; the typed wrapper
            // comes from the nested bind call that follows.
            View operationGuideArea = ViewBindings.findChildViewById(rootView, id);
            if (operationGuideArea == null) {
                break missingId;
            }
            // The included layout is bound partway through the sequence, so any exception thrown
            // by this call leaves the method directly instead of through the missing-id message
            // below.
            LayoutOperationGuideBinding binding_operationGuideArea = LayoutOperationGuideBinding.bind(operationGuideArea);

            id = R.id.title_area;
            LinearLayout titleArea = ViewBindings.findChildViewById(rootView, id);
            if (titleArea == null) {
                break missingId;
            }

            id = R.id.top_area;
            FrameLayout topArea = ViewBindings.findChildViewById(rootView, id);
            if (topArea == null) {
                break missingId;
            }

            id = R.id.touch_screen_view;
            TouchScreenView touchScreenView = ViewBindings.findChildViewById(rootView, id);
            if (touchScreenView == null) {
                break missingId;
            }

            id = R.id.tv_finish_again;
            TextView tvFinishAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishAgain == null) {
                break missingId;
            }

            id = R.id.tv_finish_last_step;
            TextView tvFinishLastStep = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishLastStep == null) {
                break missingId;
            }

            id = R.id.tv_finish_next_step;
            TextView tvFinishNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishNextStep == null) {
                break missingId;
            }

            id = R.id.tv_step_title;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_keyboard;
            TextView tvTopKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (tvTopKeyboard == null) {
                break missingId;
            }

            id = R.id.tv_top_text;
            TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
            if (tvTopText == null) {
                break missingId;
            }

            // Reached only when every lookup and the nested bind have succeeded; the cast throws
            // ClassCastException if the root passed in is not a FrameLayout, even though every
            // child was found.
            return new PopupMousePointerGuideV2Binding((FrameLayout) rootView, doubleFingerSlidingView,
                    dtFinishHint, finishArea, guideKeyboardView, imgTopClose, imgTopInfo, ivStep,
                    mousePointerView, binding_operationGuideArea, titleArea, topArea, touchScreenView,
                    tvFinishAgain, tvFinishLastStep, tvFinishNextStep, tvStepTitle, tvTopKeyboard,
                    tvTopText);
        }
        // Converts the numeric id of the first missing view into its resource name for the
        // message, for example a name ending in id/tv_top_text.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
