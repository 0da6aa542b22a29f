/*
 * Adds the mp_target_view layout's views directly into a caller-supplied parent and keeps
 * references to that parent and six child views, two of them Lottie animations. Unlike an inflate
 * that returns its own root, the only inflate here attaches to the parent and then binds the
 * parent itself. For the same reason there is no overload without a parent. bind throws, naming
 * the first missing id, unless every child is found under the given view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

public final class MpTargetViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView clickAnim;

  @NonNull
  public final ImageView pointer;

  @NonNull
  public final LottieAnimationView pointerAnim;

  @NonNull
  public final LinearLayout targetContainer;

  @NonNull
  public final TextView targetInfo;

  /**
   * Typed as plain View, so callers get no subclass-specific methods for this child.
   */
  @NonNull
  public final View targetView;

  public MpTargetViewBinding(@NonNull View rootView, @NonNull LottieAnimationView clickAnim,
      @NonNull ImageView pointer, @NonNull LottieAnimationView pointerAnim,
      @NonNull LinearLayout targetContainer, @NonNull TextView targetInfo,
      @NonNull View targetView) {
    this.rootView = rootView;
    this.clickAnim = clickAnim;
    this.pointer = pointer;
    this.pointerAnim = pointerAnim;
    this.targetContainer = targetContainer;
    this.targetInfo = targetInfo;
    this.targetView = targetView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MpTargetViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to add the views to and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.mp_target_view, parent);
    // The parent, not a fresh root, is passed on, so getRoot later returns the caller's own
    // container.
    return bind(parent);
  }

  /**
   * rootView here is whatever container holds the layout's views; no cast is applied, so any View
   * type is accepted as the root.
   */
  @NonNull
  public static MpTargetViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // The lookups run from click_anim to target_view. For example, a missing pointer_anim leaves
    // id at R.id.pointer_anim, and the exception names it before target_container is searched.
    missingId: {
      id = R.id.click_anim;
      LottieAnimationView clickAnim = ViewBindings.findChildViewById(rootView, id);
      if (clickAnim == null) {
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

      id = R.id.target_container;
      LinearLayout targetContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer == null) {
        break missingId;
      }

      id = R.id.target_info;
      TextView targetInfo = ViewBindings.findChildViewById(rootView, id);
      if (targetInfo == null) {
        break missingId;
      }

      id = R.id.target_view;
      View targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      // rootView is stored uncast, which is why this binding's root type is plain View.
      return new MpTargetViewBinding(rootView, clickAnim, pointer, pointerAnim, targetContainer,
          targetInfo, targetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
