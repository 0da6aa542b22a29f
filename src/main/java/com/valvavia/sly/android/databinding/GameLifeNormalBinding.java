/*
 * Wraps the game_life_normal layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every required view by ID, then either returns a fully populated instance or
 * throws, naming the first view it could not find. The private constructor sets each field once
 * and the class holds no other state, so a binding always reflects the single tree it was built
 * from.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GameLifeNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootLayout, because bind passes the root view in
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView accountHeaderImg;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView bindAccountTv;

  @NonNull
  public final LinearLayout bindLl;

  @NonNull
  public final TextView explainOpenSteam;

  /**
   * Unlike the other fields, this one is not found by ID. bind casts the root itself, so
   * rootLayout and getRoot() give the same instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView gameNumberTv;

  @NonNull
  public final TextView gameSuccessTv;

  @NonNull
  public final TextView gameTimeTv;

  @NonNull
  public final ImageView imgEpic;

  @NonNull
  public final ImageView imgSteam;

  @NonNull
  public final ImageView imgXbox;

  @NonNull
  public final LinearLayout normalLl;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final LinearLayout syncLl;

  @NonNull
  public final TextView timeUnitsTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field here is
   * ever null.
   */
  private GameLifeNormalBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView accountHeaderImg, @NonNull TextView accountNameTv,
      @NonNull TextView bindAccountTv, @NonNull LinearLayout bindLl,
      @NonNull TextView explainOpenSteam, @NonNull LinearLayout rootLayout,
      @NonNull TextView gameNumberTv, @NonNull TextView gameSuccessTv,
      @NonNull TextView gameTimeTv, @NonNull ImageView imgEpic, @NonNull ImageView imgSteam,
      @NonNull ImageView imgXbox, @NonNull LinearLayout normalLl, @NonNull ImageView refreshImg,
      @NonNull TextView refreshTv, @NonNull LinearLayout settingLl, @NonNull TextView settingTv,
      @NonNull LinearLayout syncLl, @NonNull TextView timeUnitsTv) {
    this.rootView = rootView;
    this.accountHeaderImg = accountHeaderImg;
    this.accountNameTv = accountNameTv;
    this.bindAccountTv = bindAccountTv;
    this.bindLl = bindLl;
    this.explainOpenSteam = explainOpenSteam;
    this.rootLayout = rootLayout;
    this.gameNumberTv = gameNumberTv;
    this.gameSuccessTv = gameSuccessTv;
    this.gameTimeTv = gameTimeTv;
    this.imgEpic = imgEpic;
    this.imgSteam = imgSteam;
    this.imgXbox = imgXbox;
    this.normalLl = normalLl;
    this.refreshImg = refreshImg;
    this.refreshTv = refreshTv;
    this.settingLl = settingLl;
    this.settingTv = settingTv;
    this.syncLl = syncLl;
    this.timeUnitsTv = timeUnitsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLifeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the new root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLifeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params, but attach is false
    // so inflate returns the layout's own root rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.game_life_normal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLifeNormalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // This labeled block lets every failed lookup jump straight to the throw below while id still
    // holds the ID that was missing; only a complete run reaches the return.
    missingId: {
      id = R.id.account_header_img;
      CircleImageView accountHeaderImg = rootView.findViewById(id);
      if (accountHeaderImg == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = rootView.findViewById(id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.bind_account_tv;
      TextView bindAccountTv = rootView.findViewById(id);
      if (bindAccountTv == null) {
        break missingId;
      }

      id = R.id.bind_ll;
      LinearLayout bindLl = rootView.findViewById(id);
      if (bindLl == null) {
        break missingId;
      }

      id = R.id.explain_open_steam;
      TextView explainOpenSteam = rootView.findViewById(id);
      if (explainOpenSteam == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. A root from inflate
      // is the layout's top element.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.game_number_tv;
      TextView gameNumberTv = rootView.findViewById(id);
      if (gameNumberTv == null) {
        break missingId;
      }

      id = R.id.game_success_tv;
      TextView gameSuccessTv = rootView.findViewById(id);
      if (gameSuccessTv == null) {
        break missingId;
      }

      // This ID constant comes from com.valvavia.iyoucloud.R, not the imported R. findViewById
      // matches on the int value alone.
      id = com.valvavia.iyoucloud.R.id.game_time_tv;
      TextView gameTimeTv = rootView.findViewById(id);
      if (gameTimeTv == null) {
        break missingId;
      }

      id = R.id.img_epic;
      ImageView imgEpic = rootView.findViewById(id);
      if (imgEpic == null) {
        break missingId;
      }

      id = R.id.img_steam;
      ImageView imgSteam = rootView.findViewById(id);
      if (imgSteam == null) {
        break missingId;
      }

      id = R.id.img_xbox;
      ImageView imgXbox = rootView.findViewById(id);
      if (imgXbox == null) {
        break missingId;
      }

      id = R.id.normal_ll;
      LinearLayout normalLl = rootView.findViewById(id);
      if (normalLl == null) {
        break missingId;
      }

      id = R.id.refresh_img;
      ImageView refreshImg = rootView.findViewById(id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = rootView.findViewById(id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = rootView.findViewById(id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.sync_ll;
      LinearLayout syncLl = rootView.findViewById(id);
      if (syncLl == null) {
        break missingId;
      }

      id = R.id.time_units_tv;
      TextView timeUnitsTv = rootView.findViewById(id);
      if (timeUnitsTv == null) {
        break missingId;
      }

      // The root is cast again here, for the private rootView field.
      return new GameLifeNormalBinding((LinearLayout) rootView, accountHeaderImg, accountNameTv,
          bindAccountTv, bindLl, explainOpenSteam, rootLayout, gameNumberTv, gameSuccessTv,
          gameTimeTv, imgEpic, imgSteam, imgXbox, normalLl, refreshImg, refreshTv, settingLl,
          settingTv, syncLl, timeUnitsTv);
    }
    // If, for example, the first four lookups succeed and explain_open_steam is absent, id still
    // holds that ID, the later lookups never run, and getResourceName turns the int into a
    // readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
