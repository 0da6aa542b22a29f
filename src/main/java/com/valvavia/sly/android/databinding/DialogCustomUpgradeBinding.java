/*
 * Binds the dialog_custom_upgrade layout, whose root is a ConstraintLayout, to thirteen typed
 * child references. These are text, scroll, button, image and layout views. Callers get an
 * instance from inflate or bind, and bind looks up each id once in the order the fields are
 * declared. Because every field is final, a holder keeps pointing at the same views for its whole
 * life.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogCustomUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView VersionNameDesc;

  @NonNull
  public final ScrollView descScroll;

  @NonNull
  public final Button goToMarket;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llUpdateOptional;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView upgradeDesc;

  @NonNull
  public final TextView upgradeDescTitle;

  @NonNull
  public final ImageView upgradeIcon;

  @NonNull
  public final TextView upgradeTips;

  @NonNull
  public final ImageView versionchecklibVersionDialogCancel;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  /**
   * Assigns all fourteen references with no checks; bind calls it only once every lookup has
   * returned a view.
   */
  public DialogCustomUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView VersionNameDesc, @NonNull ScrollView descScroll,
      @NonNull Button goToMarket, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llUpdateOptional, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContent, @NonNull TextView upgradeDesc,
      @NonNull TextView upgradeDescTitle, @NonNull ImageView upgradeIcon,
      @NonNull TextView upgradeTips, @NonNull ImageView versionchecklibVersionDialogCancel,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.VersionNameDesc = VersionNameDesc;
    this.descScroll = descScroll;
    this.goToMarket = goToMarket;
    this.llMain = llMain;
    this.llUpdateOptional = llUpdateOptional;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.upgradeDesc = upgradeDesc;
    this.upgradeDescTitle = upgradeDescTitle;
    this.upgradeIcon = upgradeIcon;
    this.upgradeTips = upgradeTips;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is a detached view with no layout
    // params made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the layout root itself, which
    // bind needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_custom_upgrade, parent, false);
    // Attaching after inflation gives the same final tree as inflating with true but keeps the
    // root in hand; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block is left either by return, when all thirteen views are found, or by break,
    // which falls through to the throw below with id set to the lookup that failed.
    missingId: {
      id = R.id.VersionNameDesc;
      TextView VersionNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (VersionNameDesc == null) {
        break missingId;
      }

      id = R.id.descScroll;
      ScrollView descScroll = ViewBindings.findChildViewById(rootView, id);
      if (descScroll == null) {
        break missingId;
      }

      id = R.id.go_to_market;
      Button goToMarket = ViewBindings.findChildViewById(rootView, id);
      if (goToMarket == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_update_optional;
      LinearLayout llUpdateOptional = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateOptional == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, such as upgradeDesc, and snake_case, such as rl_content,
      // while every field is camelCase. Match views to the XML by the R.id names used here, not by
      // field names.
      id = R.id.upgradeDesc;
      TextView upgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDesc == null) {
        break missingId;
      }

      id = R.id.upgradeDescTitle;
      TextView upgradeDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDescTitle == null) {
        break missingId;
      }

      id = R.id.upgradeIcon;
      ImageView upgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (upgradeIcon == null) {
        break missingId;
      }

      id = R.id.upgradeTips;
      TextView upgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTips == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      ImageView versionchecklibVersionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      Button versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogCustomUpgradeBinding((ConstraintLayout) rootView, VersionNameDesc,
          descScroll, goToMarket, llMain, llUpdateOptional, rlBottom, rlContent, upgradeDesc,
          upgradeDescTitle, upgradeIcon, upgradeTips, versionchecklibVersionDialogCancel,
          versionchecklibVersionDialogCommit);
    }
    // getResourceName gives the package, type and entry of id, so the message shows a full
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
