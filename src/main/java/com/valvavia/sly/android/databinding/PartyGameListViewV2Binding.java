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

public final class PartyGameListViewV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView recentGameIcon1;

  @NonNull
  public final ImageView recentGameIcon2;

  @NonNull
  public final View recentGameItem1;

  @NonNull
  public final View recentGameItem2;

  @NonNull
  public final TextView recentGameName1;

  @NonNull
  public final TextView recentGameName2;

  @NonNull
  public final FrameLayout recentGamesLayout;

  @NonNull
  public final ImageView sectionImage1;

  @NonNull
  public final ImageView sectionImage2;

  @NonNull
  public final ImageView sectionImage3;

  @NonNull
  public final ImageView sectionImage4;

  @NonNull
  public final ImageView sectionImage5;

  @NonNull
  public final ImageView sectionImage6;

  @NonNull
  public final TextView tvTitle;

  public PartyGameListViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView recentGameIcon1, @NonNull ImageView recentGameIcon2,
      @NonNull View recentGameItem1, @NonNull View recentGameItem2,
      @NonNull TextView recentGameName1, @NonNull TextView recentGameName2,
      @NonNull FrameLayout recentGamesLayout, @NonNull ImageView sectionImage1,
      @NonNull ImageView sectionImage2, @NonNull ImageView sectionImage3,
      @NonNull ImageView sectionImage4, @NonNull ImageView sectionImage5,
      @NonNull ImageView sectionImage6, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recentGameIcon1 = recentGameIcon1;
    this.recentGameIcon2 = recentGameIcon2;
    this.recentGameItem1 = recentGameItem1;
    this.recentGameItem2 = recentGameItem2;
    this.recentGameName1 = recentGameName1;
    this.recentGameName2 = recentGameName2;
    this.recentGamesLayout = recentGamesLayout;
    this.sectionImage1 = sectionImage1;
    this.sectionImage2 = sectionImage2;
    this.sectionImage3 = sectionImage3;
    this.sectionImage4 = sectionImage4;
    this.sectionImage5 = sectionImage5;
    this.sectionImage6 = sectionImage6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyGameListViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyGameListViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_game_list_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyGameListViewV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recent_game_icon1;
      ImageView recentGameIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameIcon1 == null) {
        break missingId;
      }

      id = R.id.recent_game_icon2;
      ImageView recentGameIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameIcon2 == null) {
        break missingId;
      }

      id = R.id.recent_game_item1;
      View recentGameItem1 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameItem1 == null) {
        break missingId;
      }

      id = R.id.recent_game_item2;
      View recentGameItem2 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameItem2 == null) {
        break missingId;
      }

      id = R.id.recent_game_name1;
      TextView recentGameName1 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameName1 == null) {
        break missingId;
      }

      id = R.id.recent_game_name2;
      TextView recentGameName2 = ViewBindings.findChildViewById(rootView, id);
      if (recentGameName2 == null) {
        break missingId;
      }

      id = R.id.recent_games_layout;
      FrameLayout recentGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentGamesLayout == null) {
        break missingId;
      }

      id = R.id.section_image1;
      ImageView sectionImage1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage1 == null) {
        break missingId;
      }

      id = R.id.section_image2;
      ImageView sectionImage2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage2 == null) {
        break missingId;
      }

      id = R.id.section_image3;
      ImageView sectionImage3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage3 == null) {
        break missingId;
      }

      id = R.id.section_image4;
      ImageView sectionImage4 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage4 == null) {
        break missingId;
      }

      id = R.id.section_image5;
      ImageView sectionImage5 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage5 == null) {
        break missingId;
      }

      id = R.id.section_image6;
      ImageView sectionImage6 = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PartyGameListViewV2Binding((LinearLayout) rootView, recentGameIcon1,
          recentGameIcon2, recentGameItem1, recentGameItem2, recentGameName1, recentGameName2,
          recentGamesLayout, sectionImage1, sectionImage2, sectionImage3, sectionImage4,
          sectionImage5, sectionImage6, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
