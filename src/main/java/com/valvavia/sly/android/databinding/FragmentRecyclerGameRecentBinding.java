/*
 * Holds typed references to the views of the fragment_recycler_game_recent layout: a
 * RelativeLayout root with two RecyclerViews, two RadioButtons, a RadioGroup, a
 * SmartRefreshLayout, a LinearLayout and a TextView below it. Inflation and binding both end in
 * bind. bind requires all eight ids and throws on the first one it cannot find, so a binding it
 * returns has no null fields.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentRecyclerGameRecentBinding implements ViewBinding {
  /**
   * getRoot returns this; bind fills it by casting the passed root to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final RecyclerView liveRecyclerView;

  @NonNull
  public final RadioButton gameRecordRadio;

  @NonNull
  public final RadioButton liveRecordRadio;

  @NonNull
  public final LinearLayout recentCleanLayout;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Bound from swipeRefreshLayout, a camelCase id unlike the others, and typed as the
   * SmartRefreshLayout from the com.scwang library.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView cleanText;

  /**
   * Copies each argument into its final field without checks.
   */
  public FragmentRecyclerGameRecentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gameRecyclerView, @NonNull RecyclerView liveRecyclerView,
      @NonNull RadioButton gameRecordRadio, @NonNull RadioButton liveRecordRadio,
      @NonNull LinearLayout recentCleanLayout, @NonNull RadioGroup typeRadioGroup,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView cleanText) {
    this.rootView = rootView;
    this.gameRecyclerView = gameRecyclerView;
    this.liveRecyclerView = liveRecyclerView;
    this.gameRecordRadio = gameRecordRadio;
    this.liveRecordRadio = liveRecordRadio;
    this.recentCleanLayout = recentCleanLayout;
    this.typeRadioGroup = typeRadioGroup;
    this.swipeRefresh = swipeRefresh;
    this.cleanText = cleanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerGameRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not placed in
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerGameRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand afterwards keeps one path for both
    // cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler_game_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerGameRecentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that failed.
    int id;
    missingId: {
      // The eight lookups run in this fixed order, and the first null result skips the rest.
      id = R.id.game_recycler_view;
      RecyclerView gameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_recycler_view;
      RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerView == null) {
        break missingId;
      }

      id = R.id.rb_game_record;
      RadioButton gameRecordRadio = ViewBindings.findChildViewById(rootView, id);
      if (gameRecordRadio == null) {
        break missingId;
      }

      id = R.id.rb_live_record;
      RadioButton liveRecordRadio = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordRadio == null) {
        break missingId;
      }

      id = R.id.recent_clean;
      LinearLayout recentCleanLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentCleanLayout == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_clean_text;
      TextView cleanText = ViewBindings.findChildViewById(rootView, id);
      if (cleanText == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; the RelativeLayout cast throws if the root is
      // another type.
      return new FragmentRecyclerGameRecentBinding((RelativeLayout) rootView, gameRecyclerView,
          liveRecyclerView, gameRecordRadio, liveRecordRadio, recentCleanLayout, typeRadioGroup,
          swipeRefresh, cleanText);
    }
    // Resolves the failing id to its resource name for the message, such as the entry rg_type when
    // the RadioGroup is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
