/*
 * Wraps the inflated post_detail_float_view layout and gives typed access to its root LinearLayout
 * and ten required children. They include the app's RichEditor and VideoPlayer views alongside
 * standard layouts, a NestedScrollView and TextViews. The two inflate overloads create the view
 * tree and hand it to bind, which can also be called directly. bind checks each child id in a
 * fixed order and builds the binding only when all ten are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.RichEditor;
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class PostDetailFloatViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout dragLayout;

  /**
   * Bound from game_tips_sv and kept separately from gameTipsText; bind does not check that the
   * text view sits inside this scroll view.
   */
  @NonNull
  public final NestedScrollView gameTipsScroll;

  @NonNull
  public final TextView gameTipsText;

  @NonNull
  public final LinearLayout postLayout;

  /**
   * Typed as the app's RichEditor class, so the view with id rich_Editor must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final LinearLayout tutorialLayout;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerLayout;

  /**
   * Receives the ten children in the order bind finds them, storing only references with no
   * validation.
   */
  public PostDetailFloatViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull LinearLayout dragLayout,
      @NonNull NestedScrollView gameTipsScroll, @NonNull TextView gameTipsText,
      @NonNull LinearLayout postLayout, @NonNull RichEditor richEditor,
      @NonNull LinearLayout tutorialLayout, @NonNull TextView postTitle,
      @NonNull VideoPlayer videoPlayer, @NonNull FrameLayout videoPlayerLayout) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.dragLayout = dragLayout;
    this.gameTipsScroll = gameTipsScroll;
    this.gameTipsText = gameTipsText;
    this.postLayout = postLayout;
    this.richEditor = richEditor;
    this.tutorialLayout = tutorialLayout;
    this.postTitle = postTitle;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLayout = videoPlayerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only contributes layout parameters.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.post_detail_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailFloatViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.close_tv;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.drag_ll;
      LinearLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      // This id is checked third, after close_tv and drag_ll. A layout lacking both game_tips_sv
      // and video_player therefore reports game_tips_sv.
      id = R.id.game_tips_sv;
      NestedScrollView gameTipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsScroll == null) {
        break missingId;
      }

      id = R.id.game_tips_tv;
      TextView gameTipsText = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsText == null) {
        break missingId;
      }

      id = R.id.post_ll;
      LinearLayout postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.rich_Editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.tutorial_ll;
      LinearLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The generic lookup is cast to VideoPlayer on assignment. A view of another class under
      // this id throws ClassCastException instead of reaching the missing-view path.
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_ll;
      FrameLayout videoPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLayout == null) {
        break missingId;
      }

      // The root cast runs last, after all ten lookups, so a root that is not a LinearLayout fails
      // here even when every child exists.
      return new PostDetailFloatViewBinding((LinearLayout) rootView, closeText, dragLayout,
          gameTipsScroll, gameTipsText, postLayout, richEditor, tutorialLayout, postTitle,
          videoPlayer, videoPlayerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
