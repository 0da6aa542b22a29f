/*
 * Binds dialog_custom_upgrade_v1, whose root is a LinearLayout, to eleven typed child references,
 * including pb and tvProgress. inflate always hands its view to bind, and bind resolves each id
 * once in field order. It returns the holder only if every id is found and otherwise throws a
 * NullPointerException. Several ids here, such as descScroll, go_to_market, pb and tv_progress,
 * are also bound by other classes in this package. Each binding searches only under its own root,
 * so the shared names do not clash.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogCustomUpgradeV1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView descScroll;

  @NonNull
  public final LinearLayout downloadingProgressContainer;

  @NonNull
  public final Button goToMarket;

  @NonNull
  public final LinearLayout llUpdateOptional;

  @NonNull
  public final ContentLoadingProgressBar pb;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ConstraintLayout upgradeBg;

  @NonNull
  public final TextView upgradeDesc;

  @NonNull
  public final TextView upgradeDescTitle;

  @NonNull
  public final ImageView versionchecklibVersionDialogCancel;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  /**
   * Sets each field once; because the fields are final, swapping a view means building a new
   * binding through bind.
   */
  public DialogCustomUpgradeV1Binding(@NonNull LinearLayout rootView,
      @NonNull ScrollView descScroll, @NonNull LinearLayout downloadingProgressContainer,
      @NonNull Button goToMarket, @NonNull LinearLayout llUpdateOptional,
      @NonNull ContentLoadingProgressBar pb, @NonNull TextView tvProgress,
      @NonNull ConstraintLayout upgradeBg, @NonNull TextView upgradeDesc,
      @NonNull TextView upgradeDescTitle, @NonNull ImageView versionchecklibVersionDialogCancel,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.descScroll = descScroll;
    this.downloadingProgressContainer = downloadingProgressContainer;
    this.goToMarket = goToMarket;
    this.llUpdateOptional = llUpdateOptional;
    this.pb = pb;
    this.tvProgress = tvProgress;
    this.upgradeBg = upgradeBg;
    this.upgradeDesc = upgradeDesc;
    this.upgradeDescTitle = upgradeDescTitle;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  /**
   * Returns the root LinearLayout, not upgradeBg, which is a ConstraintLayout child found by id.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUpgradeV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUpgradeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is the layout root that bind casts; a
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_custom_upgrade_v1, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUpgradeV1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On a break, id still holds the id of the failed lookup, which the code after the block turns
    // into the exception text. For example, a layout lacking pb throws naming pb after descScroll
    // through llUpdateOptional were found.
    missingId: {
      id = R.id.descScroll;
      ScrollView descScroll = ViewBindings.findChildViewById(rootView, id);
      if (descScroll == null) {
        break missingId;
      }

      id = R.id.downloading_progress_container;
      LinearLayout downloadingProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgressContainer == null) {
        break missingId;
      }

      id = R.id.go_to_market;
      Button goToMarket = ViewBindings.findChildViewById(rootView, id);
      if (goToMarket == null) {
        break missingId;
      }

      id = R.id.ll_update_optional;
      LinearLayout llUpdateOptional = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateOptional == null) {
        break missingId;
      }

      id = R.id.pb;
      ContentLoadingProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // upgrade_bg is a ConstraintLayout found under the LinearLayout root by id, separate from
      // the root itself.
      id = R.id.upgrade_bg;
      ConstraintLayout upgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBg == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a wrong root
      // type shows up as a ClassCastException and not as the missing-view error.
      return new DialogCustomUpgradeV1Binding((LinearLayout) rootView, descScroll,
          downloadingProgressContainer, goToMarket, llUpdateOptional, pb, tvProgress, upgradeBg,
          upgradeDesc, upgradeDescTitle, versionchecklibVersionDialogCancel,
          versionchecklibVersionDialogCommit);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
