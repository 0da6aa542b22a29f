/*
 * Holds typed references to the children of the game_rank_view layout, whose ConstraintLayout root
 * contains two images, a TabLayout, two text views and a ViewPager2. inflate creates the tree, and
 * bind looks each child up by id in order, returning a binding only if all six are present and
 * throwing otherwise.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class GameRankViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameMore;

  @NonNull
  public final ImageView gameRankAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ViewPager2 viewPager;

  public GameRankViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameMore,
      @NonNull ImageView gameRankAll, @NonNull TabLayout tabLayout, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gameMore = gameMore;
    this.gameRankAll = gameRankAll;
    this.tabLayout = tabLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root; attaching, when
    // asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups run in sequence; the first null breaks out with id set to that view's id, so
    // later views go unchecked.
    missingId: {
      id = R.id.game_more;
      ImageView gameMore = ViewBindings.findChildViewById(rootView, id);
      if (gameMore == null) {
        break missingId;
      }

      id = R.id.game_rank_all;
      ImageView gameRankAll = ViewBindings.findChildViewById(rootView, id);
      if (gameRankAll == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // text1 and text2 are found under the platform ids android.R.id.text1 and
      // android.R.id.text2, so the layout must use those framework ids rather than app ones.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new GameRankViewBinding((ConstraintLayout) rootView, gameMore, gameRankAll, tabLayout,
          text1, text2, viewPager);
    }
    // getResourceName turns the stored id into its full name, for example "android:id/text1" when
    // the framework text view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing null was dereferenced; callers
    // catching by type must expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
