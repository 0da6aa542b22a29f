/*
 * Binds guide_keyboard_view, a FrameLayout root. It holds a Button, a keyboard-area LinearLayout,
 * content, hint and message TextViews, a pointer ImageView, two LottieAnimationView instances, a
 * target FrameLayout, and two plain Views. The inflate overloads build the root without attaching
 * it, attach it only on request, and then call bind. bind finds all eleven children by id in
 * declaration order and throws an exception naming the first one it cannot find. The fields then
 * give callers typed access to each child.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

public final class GuideKeyboardViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any view with id blank_view is accepted without a cast failure.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final Button btnKeyN;

  /**
   * clickAnim and pointerAnim are separate Lottie views, found by ids click_anim and pointer_anim.
   */
  @NonNull
  public final LottieAnimationView clickAnim;

  @NonNull
  public final LinearLayout llKeyboardArea;

  /**
   * Found by id message_fl; that view must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView messageFl;

  @NonNull
  public final ImageView pointer;

  @NonNull
  public final LottieAnimationView pointerAnim;

  @NonNull
  public final FrameLayout targetView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  /**
   * Like blankView, a plain View, so any view type with id view_cursor is accepted.
   */
  @NonNull
  public final View viewCursor;

  /**
   * Stores the eleven views and the root without checks; bind is what makes sure each one exists.
   */
  public GuideKeyboardViewBinding(@NonNull FrameLayout rootView, @NonNull View blankView,
      @NonNull Button btnKeyN, @NonNull LottieAnimationView clickAnim,
      @NonNull LinearLayout llKeyboardArea, @NonNull TextView messageFl, @NonNull ImageView pointer,
      @NonNull LottieAnimationView pointerAnim, @NonNull FrameLayout targetView,
      @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull View viewCursor) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.btnKeyN = btnKeyN;
    this.clickAnim = clickAnim;
    this.llKeyboardArea = llKeyboardArea;
    this.messageFl = messageFl;
    this.pointer = pointer;
    this.pointerAnim = pointerAnim;
    this.targetView = targetView;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.viewCursor = viewCursor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters to the root.
    View root = inflater.inflate(R.layout.guide_keyboard_view, parent, false);
    // Requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKeyboardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that resource, skipping the return.
    missingId: {
      id = R.id.blank_view;
      // blank_view is checked first, so it is the one reported when several ids are absent.
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btn_key_n;
      Button btnKeyN = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyN == null) {
        break missingId;
      }

      id = R.id.click_anim;
      LottieAnimationView clickAnim = ViewBindings.findChildViewById(rootView, id);
      if (clickAnim == null) {
        break missingId;
      }

      id = R.id.ll_keyboard_area;
      LinearLayout llKeyboardArea = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardArea == null) {
        break missingId;
      }

      id = R.id.message_fl;
      TextView messageFl = ViewBindings.findChildViewById(rootView, id);
      if (messageFl == null) {
        break missingId;
      }

      id = R.id.pointer;
      ImageView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.pointer_anim;
      LottieAnimationView pointerAnim = ViewBindings.findChildViewById(rootView, id);
      if (pointerAnim == null) {
        break missingId;
      }

      id = R.id.target_view;
      FrameLayout targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_cursor;
      View viewCursor = ViewBindings.findChildViewById(rootView, id);
      if (viewCursor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven lookups succeed, so a root of
      // another type fails with ClassCastException only at this point.
      return new GuideKeyboardViewBinding((FrameLayout) rootView, blankView, btnKeyN, clickAnim,
          llKeyboardArea, messageFl, pointer, pointerAnim, targetView, tvContent, tvHint, viewCursor
          );
    }
    // For example, if view_cursor alone is absent, every earlier lookup succeeds and the message
    // ends in id/view_cursor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
