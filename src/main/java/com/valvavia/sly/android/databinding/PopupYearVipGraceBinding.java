/*
 * Wraps the inflated popup_year_vip_grace layout and holds typed references to its root
 * LinearLayout and nineteen required children: two LinearLayouts, three ImageViews and fourteen
 * TextViews. The inflate overloads create the view tree and pass it to bind, which callers can
 * also use directly on a view inflated elsewhere. bind looks up every child in a fixed order and
 * constructs the binding only once all nineteen are found. Otherwise it throws with the resource
 * name of the first missing id. All fields are final and are set only by the constructor.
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
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupYearVipGraceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from the llMain id, a child distinct from rootView; bind never substitutes the root for
   * it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The five desc fields come from tvDesc1 to tvDesc5 and the five title fields from tvTitle1 to
   * tvTitle5. bind checks all the desc ids before any title id.
   */
  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView desc4;

  @NonNull
  public final TextView desc5;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout privCard;

  @NonNull
  public final TextView renewButton;

  @NonNull
  public final ImageView subStar1;

  @NonNull
  public final ImageView subStar2;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView mainTitle;

  /**
   * Takes twenty views in the same order bind passes them. Because many parameters share the
   * TextView type, swapping two arguments still compiles, so a direct caller must keep this order
   * exactly.
   */
  public PopupYearVipGraceBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout mainLayout, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull TextView desc4, @NonNull TextView desc5,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView bottomText,
      @NonNull LinearLayout privCard, @NonNull TextView renewButton, @NonNull ImageView subStar1,
      @NonNull ImageView subStar2, @NonNull TextView subtitle, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainLayout = mainLayout;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.bottomText = bottomText;
    this.privCard = privCard;
    this.renewButton = renewButton;
    this.subStar1 = subStar1;
    this.subStar2 = subStar2;
    this.subtitle = subtitle;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupYearVipGraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupYearVipGraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters and the
    // optional addView then attaches the root. That step requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_year_vip_grace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupYearVipGraceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each one, so on failure it holds
      // exactly the id that returned null. For example, a layout lacking both tvDesc3 and
      // yearVipTitle reports tvDesc3, since that id is checked earlier.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView desc4 = ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.tvDesc5;
      TextView desc5 = ViewBindings.findChildViewById(rootView, id);
      if (desc5 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.tvTitle5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.yearVipBottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // privCard is one of two LinearLayout children. A view of another class under this id makes
      // the generic lookup's assignment fail with ClassCastException rather than taking the
      // missing-view path.
      id = R.id.yearVipPrivCard;
      LinearLayout privCard = ViewBindings.findChildViewById(rootView, id);
      if (privCard == null) {
        break missingId;
      }

      id = R.id.yearVipRenewBtn;
      TextView renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.yearVipSubStar1;
      ImageView subStar1 = ViewBindings.findChildViewById(rootView, id);
      if (subStar1 == null) {
        break missingId;
      }

      id = R.id.yearVipSubStar2;
      ImageView subStar2 = ViewBindings.findChildViewById(rootView, id);
      if (subStar2 == null) {
        break missingId;
      }

      id = R.id.yearVipSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.yearVipTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // Every local is non-null by this point. The root cast to LinearLayout happens only now, so
      // a wrong root type surfaces after all nineteen lookups succeed.
      return new PopupYearVipGraceBinding((LinearLayout) rootView, closeButton, mainLayout, desc1,
          desc2, desc3, desc4, desc5, title1, title2, title3, title4, title5, bottomText, privCard,
          renewButton, subStar1, subStar2, subtitle, mainTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package-qualified
    // resource name for the message, and it throws Resources.NotFoundException itself if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
