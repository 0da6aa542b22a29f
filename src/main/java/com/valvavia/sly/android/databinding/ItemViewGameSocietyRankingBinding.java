/*
 * Binds the item_view_game_society_ranking layout to typed view references for a society ranking
 * row. The inflate overloads inflate the layout and pass its root to bind. bind resolves nine
 * child views by id, one after another, and throws a NullPointerException naming the first missing
 * id. The root is exposed twice, as rootView and as layout, because bind casts the same root view
 * for both.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewGameSocietyRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView societyHeader;

  @NonNull
  public final RoundedImageView societyIcon;

  @NonNull
  public final TextView societyIntro;

  @NonNull
  public final DrawableText societyMember;

  @NonNull
  public final TextView societyName;

  @NonNull
  public final LinearLayout societyNameContainer;

  @NonNull
  public final HorizontalRecyclerView societyPlayTag;

  @NonNull
  public final DrawableText societyRanking;

  /**
   * Refers to the child with the framework id android.R.id.text1, not to an id from the app's R
   * class.
   */
  @NonNull
  public final TextView firstText;

  public ItemViewGameSocietyRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView societyHeader,
      @NonNull RoundedImageView societyIcon, @NonNull TextView societyIntro,
      @NonNull DrawableText societyMember, @NonNull TextView societyName,
      @NonNull LinearLayout societyNameContainer,
      @NonNull HorizontalRecyclerView societyPlayTag, @NonNull DrawableText societyRanking,
      @NonNull TextView firstText) {
    this.rootView = rootView;
    this.layout = layout;
    this.societyHeader = societyHeader;
    this.societyIcon = societyIcon;
    this.societyIntro = societyIntro;
    this.societyMember = societyMember;
    this.societyName = societyName;
    this.societyNameContainer = societyNameContainer;
    this.societyPlayTag = societyPlayTag;
    this.societyRanking = societyRanking;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGameSocietyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGameSocietyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the inflated root rather than parent,
    // which bind requires; attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_game_society_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGameSocietyRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.society_header;
      TextView societyHeader = ViewBindings.findChildViewById(rootView, id);
      if (societyHeader == null) {
        break missingId;
      }

      // The field is named societyIcon, but the id in the layout is society_ic.
      id = R.id.society_ic;
      RoundedImageView societyIcon = ViewBindings.findChildViewById(rootView, id);
      if (societyIcon == null) {
        break missingId;
      }

      id = R.id.society_intro;
      TextView societyIntro = ViewBindings.findChildViewById(rootView, id);
      if (societyIntro == null) {
        break missingId;
      }

      id = R.id.society_member;
      DrawableText societyMember = ViewBindings.findChildViewById(rootView, id);
      if (societyMember == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.society_name_container;
      LinearLayout societyNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyNameContainer == null) {
        break missingId;
      }

      id = R.id.society_play_tag;
      HorizontalRecyclerView societyPlayTag = ViewBindings.findChildViewById(rootView, id);
      if (societyPlayTag == null) {
        break missingId;
      }

      id = R.id.society_ranking;
      DrawableText societyRanking = ViewBindings.findChildViewById(rootView, id);
      if (societyRanking == null) {
        break missingId;
      }

      // The framework id is searched here, so the layout must give this child
      // android:id="@android:id/text1" or binding stops at this step.
      id = android.R.id.text1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      return new ItemViewGameSocietyRankingBinding((ConstraintLayout) rootView, layout,
          societyHeader, societyIcon, societyIntro, societyMember, societyName,
          societyNameContainer, societyPlayTag, societyRanking, firstText);
    }
    // getResourceName returns package:type/entry. A missing society_play_tag is reported with the
    // app's package and id/society_play_tag, and a missing text1 as android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
