/*
 * Gives typed access to the views of the activity_mine_setting_about layout, so callers reach each
 * of its fourteen child views through a final field instead of repeated id lookups. Callers either
 * inflate the layout through inflate, which builds the view tree and hands it to bind, or pass an
 * already inflated tree straight to bind. bind looks up every child by id in a fixed order and
 * builds the binding only when all fourteen are present. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the ConstraintLayout at the
 * top of the tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityMineSettingAboutBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ConstraintLayout, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutCurrentVersion;

  @NonNull
  public final RelativeLayout aboutEvaluation;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final TextView aboutUpdateSub;

  @NonNull
  public final RelativeLayout aboutVersion;

  @NonNull
  public final ImageView aboutVersionIcon;

  @NonNull
  public final RelativeLayout internalInvite;

  @NonNull
  public final RelativeLayout settingAgreementCheck;

  @NonNull
  public final RelativeLayout settingPenaltiesRules;

  @NonNull
  public final RelativeLayout settingPlatformMasterRules;

  @NonNull
  public final RelativeLayout settingPrivacyCheck;

  @NonNull
  public final RelativeLayout settingPrivacyChildren;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvRecordNumber;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was actually found in the tree.
   */
  public ActivityMineSettingAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutCurrentVersion, @NonNull RelativeLayout aboutEvaluation,
      @NonNull ImageView aboutLogo, @NonNull TextView aboutUpdateSub,
      @NonNull RelativeLayout aboutVersion, @NonNull ImageView aboutVersionIcon,
      @NonNull RelativeLayout internalInvite, @NonNull RelativeLayout settingAgreementCheck,
      @NonNull RelativeLayout settingPenaltiesRules,
      @NonNull RelativeLayout settingPlatformMasterRules,
      @NonNull RelativeLayout settingPrivacyCheck,
      @NonNull RelativeLayout settingPrivacyChildren, @NonNull TextView tvCopyright,
      @NonNull TextView tvRecordNumber) {
    this.rootView = rootView;
    this.aboutCurrentVersion = aboutCurrentVersion;
    this.aboutEvaluation = aboutEvaluation;
    this.aboutLogo = aboutLogo;
    this.aboutUpdateSub = aboutUpdateSub;
    this.aboutVersion = aboutVersion;
    this.aboutVersionIcon = aboutVersionIcon;
    this.internalInvite = internalInvite;
    this.settingAgreementCheck = settingAgreementCheck;
    this.settingPenaltiesRules = settingPenaltiesRules;
    this.settingPlatformMasterRules = settingPlatformMasterRules;
    this.settingPrivacyCheck = settingPrivacyCheck;
    this.settingPrivacyChildren = settingPrivacyChildren;
    this.tvCopyright = tvCopyright;
    this.tvRecordNumber = tvRecordNumber;
  }

  /**
   * Satisfies ViewBinding by exposing the same root the fields were found under, typed as
   * ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a container
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and it makes inflate return the layout's own top view rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_mine_setting_about, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, such as one set as an activity's content view; it only
   * reads the tree and adds or removes no views.
   */
  @NonNull
  public static ActivityMineSettingAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both about_logo and
      // tv_copyright were absent only about_logo would be reported.
      id = R.id.about_current_version;
      // findChildViewById searches below rootView, and its result is cast to the declared local
      // type, so a view with this id but another class throws ClassCastException instead of
      // reaching the missing-view branch.
      TextView aboutCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutCurrentVersion == null) {
        break missingId;
      }

      id = R.id.about_evaluation;
      RelativeLayout aboutEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (aboutEvaluation == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_update_sub;
      TextView aboutUpdateSub = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpdateSub == null) {
        break missingId;
      }

      id = R.id.about_version;
      RelativeLayout aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_version_icon;
      ImageView aboutVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionIcon == null) {
        break missingId;
      }

      id = R.id.internal_invite;
      RelativeLayout internalInvite = ViewBindings.findChildViewById(rootView, id);
      if (internalInvite == null) {
        break missingId;
      }

      id = R.id.setting_agreement_check;
      RelativeLayout settingAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingAgreementCheck == null) {
        break missingId;
      }

      id = R.id.setting_penalties_rules;
      RelativeLayout settingPenaltiesRules = ViewBindings.findChildViewById(rootView, id);
      if (settingPenaltiesRules == null) {
        break missingId;
      }

      id = R.id.setting_platform_master_rules;
      RelativeLayout settingPlatformMasterRules = ViewBindings.findChildViewById(rootView, id);
      if (settingPlatformMasterRules == null) {
        break missingId;
      }

      id = R.id.setting_privacy_check;
      RelativeLayout settingPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.setting_privacy_children;
      RelativeLayout settingPrivacyChildren = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyChildren == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; this return is the one way out of the
      // labeled block other than a break.
      return new ActivityMineSettingAboutBinding((ConstraintLayout) rootView, aboutCurrentVersion,
          aboutEvaluation, aboutLogo, aboutUpdateSub, aboutVersion, aboutVersionIcon,
          internalInvite, settingAgreementCheck, settingPenaltiesRules, settingPlatformMasterRules,
          settingPrivacyCheck, settingPrivacyChildren, tvCopyright, tvRecordNumber);
    }
    // Every break lands here with id still set to the lookup that failed, and getResourceName
    // turns it into a readable name, e.g. one ending in id/about_version when the about_version
    // row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
