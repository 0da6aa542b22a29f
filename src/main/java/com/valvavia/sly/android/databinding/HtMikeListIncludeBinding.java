/*
 * Ties the views of the ht_mike_list_include layout to typed fields, so callers can reach each one
 * without calling findViewById themselves. The inflate methods build the view tree from that
 * layout and hand its root to bind. bind looks up every required child by resource ID in a fixed
 * order and passes the results to the constructor. The views come in numbered groups: six of most
 * kinds, only five micDisable and wantPlay icons, and six nested AnimViewBinding objects built
 * from the views it finds. Once constructed, the binding just holds final references and never
 * looks the views up again.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot; every field is
 * public, final and set exactly once in the constructor.
 */
public final class HtMikeListIncludeBinding implements ViewBinding {
  /**
   * The layout's top view, stored as a LinearLayout because bind casts whatever root it is given
   * to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of six RelativeLayouts found by ids ht_ci_0 to ht_ci_5; in every group below, the digit
   * in a field name matches the digit in its resource id.
   */
  @NonNull
  public final RelativeLayout ciLayout0;

  @NonNull
  public final RelativeLayout ciLayout1;

  @NonNull
  public final RelativeLayout ciLayout2;

  @NonNull
  public final RelativeLayout ciLayout3;

  @NonNull
  public final RelativeLayout ciLayout4;

  @NonNull
  public final RelativeLayout ciLayout5;

  /**
   * Avatar is the app's own widget type; these six are looked up by ht_ci_head_p0 to
   * ht_ci_head_p5.
   */
  @NonNull
  public final Avatar headAvatar0;

  @NonNull
  public final Avatar headAvatar1;

  @NonNull
  public final Avatar headAvatar2;

  @NonNull
  public final Avatar headAvatar3;

  @NonNull
  public final Avatar headAvatar4;

  @NonNull
  public final Avatar headAvatar5;

  /**
   * Six icons looked up by ht_iv_control_p0 to ht_iv_control_p5.
   */
  @NonNull
  public final ImageView controlIcon0;

  @NonNull
  public final ImageView controlIcon1;

  @NonNull
  public final ImageView controlIcon2;

  @NonNull
  public final ImageView controlIcon3;

  @NonNull
  public final ImageView controlIcon4;

  @NonNull
  public final ImageView controlIcon5;

  /**
   * This group and the wantPlayIcon group run only from index 1 to 5 (ids ending _p1 to _p5), so
   * code that loops over slots 0 to 5 must not expect a field for index 0 here.
   */
  @NonNull
  public final ImageView micDisableIcon1;

  @NonNull
  public final ImageView micDisableIcon2;

  @NonNull
  public final ImageView micDisableIcon3;

  @NonNull
  public final ImageView micDisableIcon4;

  @NonNull
  public final ImageView micDisableIcon5;

  @NonNull
  public final ImageView wantPlayIcon1;

  @NonNull
  public final ImageView wantPlayIcon2;

  @NonNull
  public final ImageView wantPlayIcon3;

  @NonNull
  public final ImageView wantPlayIcon4;

  @NonNull
  public final ImageView wantPlayIcon5;

  /**
   * The very same object as rootView: bind assigns the cast root rather than looking up a child,
   * so changing one changes the other.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Six icons looked up by ht_mike_host_0 to ht_mike_host_5.
   */
  @NonNull
  public final ImageView micHostIcon0;

  @NonNull
  public final ImageView micHostIcon1;

  @NonNull
  public final ImageView micHostIcon2;

  @NonNull
  public final ImageView micHostIcon3;

  @NonNull
  public final ImageView micHostIcon4;

  @NonNull
  public final ImageView micHostIcon5;

  /**
   * Holds a nested binding rather than a view; bind finds the view with id ht_mike_wave_0 and
   * passes it to AnimViewBinding.bind, so the inner views are reached through this object.
   */
  @NonNull
  public final AnimViewBinding micWave0;

  @NonNull
  public final AnimViewBinding micWave1;

  @NonNull
  public final AnimViewBinding micWave2;

  @NonNull
  public final AnimViewBinding micWave3;

  @NonNull
  public final AnimViewBinding micWave4;

  @NonNull
  public final AnimViewBinding micWave5;

  /**
   * Six TextViews looked up by ht_tv_role_p0 to ht_tv_role_p5.
   */
  @NonNull
  public final TextView roleText0;

  @NonNull
  public final TextView roleText1;

  @NonNull
  public final TextView roleText2;

  @NonNull
  public final TextView roleText3;

  @NonNull
  public final TextView roleText4;

  @NonNull
  public final TextView roleText5;

  public HtMikeListIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ciLayout0, @NonNull RelativeLayout ciLayout1,
      @NonNull RelativeLayout ciLayout2, @NonNull RelativeLayout ciLayout3,
      @NonNull RelativeLayout ciLayout4, @NonNull RelativeLayout ciLayout5,
      @NonNull Avatar headAvatar0, @NonNull Avatar headAvatar1, @NonNull Avatar headAvatar2,
      @NonNull Avatar headAvatar3, @NonNull Avatar headAvatar4, @NonNull Avatar headAvatar5,
      @NonNull ImageView controlIcon0, @NonNull ImageView controlIcon1,
      @NonNull ImageView controlIcon2, @NonNull ImageView controlIcon3,
      @NonNull ImageView controlIcon4, @NonNull ImageView controlIcon5,
      @NonNull ImageView micDisableIcon1, @NonNull ImageView micDisableIcon2,
      @NonNull ImageView micDisableIcon3, @NonNull ImageView micDisableIcon4,
      @NonNull ImageView micDisableIcon5, @NonNull ImageView wantPlayIcon1,
      @NonNull ImageView wantPlayIcon2, @NonNull ImageView wantPlayIcon3,
      @NonNull ImageView wantPlayIcon4, @NonNull ImageView wantPlayIcon5,
      @NonNull LinearLayout contentLayout, @NonNull ImageView micHostIcon0,
      @NonNull ImageView micHostIcon1, @NonNull ImageView micHostIcon2,
      @NonNull ImageView micHostIcon3, @NonNull ImageView micHostIcon4,
      @NonNull ImageView micHostIcon5, @NonNull AnimViewBinding micWave0,
      @NonNull AnimViewBinding micWave1, @NonNull AnimViewBinding micWave2,
      @NonNull AnimViewBinding micWave3, @NonNull AnimViewBinding micWave4,
      @NonNull AnimViewBinding micWave5, @NonNull TextView roleText0, @NonNull TextView roleText1,
      @NonNull TextView roleText2, @NonNull TextView roleText3, @NonNull TextView roleText4,
      @NonNull TextView roleText5) {
    // Plain stores in declaration order, with no validation, so a caller other than bind must
    // supply every reference itself.
    this.rootView = rootView;
    this.ciLayout0 = ciLayout0;
    this.ciLayout1 = ciLayout1;
    this.ciLayout2 = ciLayout2;
    this.ciLayout3 = ciLayout3;
    this.ciLayout4 = ciLayout4;
    this.ciLayout5 = ciLayout5;
    this.headAvatar0 = headAvatar0;
    this.headAvatar1 = headAvatar1;
    this.headAvatar2 = headAvatar2;
    this.headAvatar3 = headAvatar3;
    this.headAvatar4 = headAvatar4;
    this.headAvatar5 = headAvatar5;
    this.controlIcon0 = controlIcon0;
    this.controlIcon1 = controlIcon1;
    this.controlIcon2 = controlIcon2;
    this.controlIcon3 = controlIcon3;
    this.controlIcon4 = controlIcon4;
    this.controlIcon5 = controlIcon5;
    this.micDisableIcon1 = micDisableIcon1;
    this.micDisableIcon2 = micDisableIcon2;
    this.micDisableIcon3 = micDisableIcon3;
    this.micDisableIcon4 = micDisableIcon4;
    this.micDisableIcon5 = micDisableIcon5;
    this.wantPlayIcon1 = wantPlayIcon1;
    this.wantPlayIcon2 = wantPlayIcon2;
    this.wantPlayIcon3 = wantPlayIcon3;
    this.wantPlayIcon4 = wantPlayIcon4;
    this.wantPlayIcon5 = wantPlayIcon5;
    this.contentLayout = contentLayout;
    this.micHostIcon0 = micHostIcon0;
    this.micHostIcon1 = micHostIcon1;
    this.micHostIcon2 = micHostIcon2;
    this.micHostIcon3 = micHostIcon3;
    this.micHostIcon4 = micHostIcon4;
    this.micHostIcon5 = micHostIcon5;
    this.micWave0 = micWave0;
    this.micWave1 = micWave1;
    this.micWave2 = micWave2;
    this.micWave3 = micWave3;
    this.micWave4 = micWave4;
    this.micWave5 = micWave5;
    this.roleText0 = roleText0;
    this.roleText1 = roleText1;
    this.roleText2 = roleText2;
    this.roleText3 = roleText3;
    this.roleText4 = roleText4;
    this.roleText5 = roleText5;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; layout params from the root element are not applied
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static HtMikeListIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed when attachToParent is true, because the root is then added to it.
   */
  @NonNull
  public static HtMikeListIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent;
    // the parent still supplies the layout params used during inflation.
    View root = inflater.inflate(R.layout.ht_mike_list_include, parent, false);
    // Attaching is done here with addView instead of by the inflater, so the returned binding is
    // always rooted at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child in the inflated layout surfaces from bind as a NullPointerException.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView, which must be a LinearLayout, and fails on the
   * first id that is not found.
   */
  @NonNull
  public static HtMikeListIncludeBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after any break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below. The
    // block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // Lookups go in this fixed order, and later ids are never tried once one fails. For example,
      // if ht_ci_2 is absent, ht_ci_0 and ht_ci_1 are found, and the error names ht_ci_2 even if
      // later views are missing too.
      id = R.id.ht_ci_0;
      // ViewBindings.findChildViewById searches the views inside rootView and returns null when
      // the id is not found, instead of throwing.
      RelativeLayout ciLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout0 == null) {
        break missingId;
      }

      id = R.id.ht_ci_1;
      RelativeLayout ciLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout1 == null) {
        break missingId;
      }

      id = R.id.ht_ci_2;
      RelativeLayout ciLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout2 == null) {
        break missingId;
      }

      id = R.id.ht_ci_3;
      RelativeLayout ciLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout3 == null) {
        break missingId;
      }

      id = R.id.ht_ci_4;
      RelativeLayout ciLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout4 == null) {
        break missingId;
      }

      id = R.id.ht_ci_5;
      RelativeLayout ciLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (ciLayout5 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p0;
      Avatar headAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar0 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p1;
      Avatar headAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar1 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p2;
      Avatar headAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar2 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p3;
      Avatar headAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar3 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p4;
      Avatar headAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar4 == null) {
        break missingId;
      }

      id = R.id.ht_ci_head_p5;
      Avatar headAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (headAvatar5 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p0;
      ImageView controlIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon0 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p1;
      ImageView controlIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon1 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p2;
      ImageView controlIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon2 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p3;
      ImageView controlIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon3 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p4;
      ImageView controlIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon4 == null) {
        break missingId;
      }

      id = R.id.ht_iv_control_p5;
      ImageView controlIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon5 == null) {
        break missingId;
      }

      id = R.id.ht_iv_microphone_disable_p1;
      ImageView micDisableIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (micDisableIcon1 == null) {
        break missingId;
      }

      id = R.id.ht_iv_microphone_disable_p2;
      ImageView micDisableIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (micDisableIcon2 == null) {
        break missingId;
      }

      id = R.id.ht_iv_microphone_disable_p3;
      ImageView micDisableIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (micDisableIcon3 == null) {
        break missingId;
      }

      id = R.id.ht_iv_microphone_disable_p4;
      ImageView micDisableIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (micDisableIcon4 == null) {
        break missingId;
      }

      id = R.id.ht_iv_microphone_disable_p5;
      ImageView micDisableIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (micDisableIcon5 == null) {
        break missingId;
      }

      id = R.id.ht_iv_want_play_p1;
      ImageView wantPlayIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (wantPlayIcon1 == null) {
        break missingId;
      }

      id = R.id.ht_iv_want_play_p2;
      ImageView wantPlayIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (wantPlayIcon2 == null) {
        break missingId;
      }

      id = R.id.ht_iv_want_play_p3;
      ImageView wantPlayIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (wantPlayIcon3 == null) {
        break missingId;
      }

      id = R.id.ht_iv_want_play_p4;
      ImageView wantPlayIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (wantPlayIcon4 == null) {
        break missingId;
      }

      id = R.id.ht_iv_want_play_p5;
      ImageView wantPlayIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (wantPlayIcon5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; that happens only
      // after all the preceding lookups have succeeded.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ht_mike_host_0;
      ImageView micHostIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon0 == null) {
        break missingId;
      }

      id = R.id.ht_mike_host_1;
      ImageView micHostIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon1 == null) {
        break missingId;
      }

      id = R.id.ht_mike_host_2;
      ImageView micHostIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon2 == null) {
        break missingId;
      }

      id = R.id.ht_mike_host_3;
      ImageView micHostIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon3 == null) {
        break missingId;
      }

      id = R.id.ht_mike_host_4;
      ImageView micHostIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon4 == null) {
        break missingId;
      }

      id = R.id.ht_mike_host_5;
      ImageView micHostIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (micHostIcon5 == null) {
        break missingId;
      }

      // Fetched as a plain View, because its only use is as input to the nested
      // AnimViewBinding.bind call.
      id = R.id.ht_mike_wave_0;
      View micWave0 = ViewBindings.findChildViewById(rootView, id);
      if (micWave0 == null) {
        break missingId;
      }
      // Runs before the next wave lookup, so a failure inside the nested bind is thrown before any
      // later id is tried.
      AnimViewBinding binding_micWave0 = AnimViewBinding.bind(micWave0);

      id = R.id.ht_mike_wave_1;
      View micWave1 = ViewBindings.findChildViewById(rootView, id);
      if (micWave1 == null) {
        break missingId;
      }
      AnimViewBinding binding_micWave1 = AnimViewBinding.bind(micWave1);

      id = R.id.ht_mike_wave_2;
      View micWave2 = ViewBindings.findChildViewById(rootView, id);
      if (micWave2 == null) {
        break missingId;
      }
      AnimViewBinding binding_micWave2 = AnimViewBinding.bind(micWave2);

      id = R.id.ht_mike_wave_3;
      View micWave3 = ViewBindings.findChildViewById(rootView, id);
      if (micWave3 == null) {
        break missingId;
      }
      AnimViewBinding binding_micWave3 = AnimViewBinding.bind(micWave3);

      id = R.id.ht_mike_wave_4;
      View micWave4 = ViewBindings.findChildViewById(rootView, id);
      if (micWave4 == null) {
        break missingId;
      }
      AnimViewBinding binding_micWave4 = AnimViewBinding.bind(micWave4);

      id = R.id.ht_mike_wave_5;
      View micWave5 = ViewBindings.findChildViewById(rootView, id);
      if (micWave5 == null) {
        break missingId;
      }
      AnimViewBinding binding_micWave5 = AnimViewBinding.bind(micWave5);

      // The last group; once all six role texts are found, nothing else in this method can fail
      // before the binding is built.
      id = R.id.ht_tv_role_p0;
      TextView roleText0 = ViewBindings.findChildViewById(rootView, id);
      if (roleText0 == null) {
        break missingId;
      }

      id = R.id.ht_tv_role_p1;
      TextView roleText1 = ViewBindings.findChildViewById(rootView, id);
      if (roleText1 == null) {
        break missingId;
      }

      id = R.id.ht_tv_role_p2;
      TextView roleText2 = ViewBindings.findChildViewById(rootView, id);
      if (roleText2 == null) {
        break missingId;
      }

      id = R.id.ht_tv_role_p3;
      TextView roleText3 = ViewBindings.findChildViewById(rootView, id);
      if (roleText3 == null) {
        break missingId;
      }

      id = R.id.ht_tv_role_p4;
      TextView roleText4 = ViewBindings.findChildViewById(rootView, id);
      if (roleText4 == null) {
        break missingId;
      }

      id = R.id.ht_tv_role_p5;
      TextView roleText5 = ViewBindings.findChildViewById(rootView, id);
      if (roleText5 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many parameters
      // share a type, so swapping two of them compiles but binds the wrong views.
      return new HtMikeListIncludeBinding((LinearLayout) rootView, ciLayout0, ciLayout1, ciLayout2,
          ciLayout3, ciLayout4, ciLayout5, headAvatar0, headAvatar1, headAvatar2, headAvatar3,
          headAvatar4, headAvatar5, controlIcon0, controlIcon1, controlIcon2, controlIcon3,
          controlIcon4, controlIcon5, micDisableIcon1, micDisableIcon2, micDisableIcon3,
          micDisableIcon4, micDisableIcon5, wantPlayIcon1, wantPlayIcon2, wantPlayIcon3,
          wantPlayIcon4, wantPlayIcon5, contentLayout, micHostIcon0, micHostIcon1, micHostIcon2,
          micHostIcon3, micHostIcon4, micHostIcon5, binding_micWave0, binding_micWave1,
          binding_micWave2, binding_micWave3, binding_micWave4, binding_micWave5, roleText0,
          roleText1, roleText2, roleText3, roleText4, roleText5);
    }
    // Turns the numeric id into its resource name, with package, type and entry, so the exception
    // message reads like "Missing required view with ID: <package>:id/ht_ci_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
