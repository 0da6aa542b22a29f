/*
 * Binds the game record panel: a title bar with a title text and a more control, an empty-state
 * container and a ViewPager2 for pages. inflate builds the LinearLayout tree and passes its root
 * to bind. bind finds the five children by ID in order and builds the holder only when every one
 * exists. A missing child produces a NullPointerException naming its ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;

public final class LayoutGameRecordViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The empty-state container and the pager are both required lookups, so every holder has both;
   * neither is optional.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final TextView tvRecordTitle;

  /**
   * The ViewPager2 comes from AndroidX; it must be present in the layout under the view_pager ID
   * or bind throws.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public LayoutGameRecordViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llTitleBar, @NonNull TextView tvRecordTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llMore = llMore;
    this.llTitleBar = llTitleBar;
    this.tvRecordTitle = tvRecordTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually, so this method always returns the
    // panel root.
    View root = inflater.inflate(R.layout.layout_game_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_empty, ll_more, ll_title_bar, tv_record_title, view_pager; with
    // ll_more and view_pager both absent, the exception names ll_more.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutGameRecordViewBinding((LinearLayout) rootView, llEmpty, llMore, llTitleBar,
          tvRecordTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
