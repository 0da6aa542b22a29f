/*
 * Holds a typed, non-null reference to each view the activity_sign_view layout must provide, so
 * callers can reach them without repeated lookups. The inflate overloads build the view tree from
 * R.layout.activity_sign_view and pass its root to bind. bind looks up 61 views by ID in a fixed
 * order and stops at the first one that is absent. It then either calls the constructor with every
 * view found or throws an error naming the missing ID. The constructor only stores the references
 * it is given, and getRoot returns the ConstraintLayout root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

/**
 * Implements ViewBinding so that code written against that interface can call getRoot. The class
 * only holds view references: it sets no text, images or listeners. All fields are final and are
 * assigned exactly once, in the constructor.
 */
public final class ActivitySignViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first ID bind checks. If content_plan is absent, no other lookup runs, and the error names
   * content_plan even when later views are missing too.
   */
  @NonNull
  public final LinearLayout contentPlan;

  /**
   * First of seven rows, d1 to d7. Each row has a LinearLayout plus its own description and time
   * views, and these are bound as separate fields rather than reached through the container. Each
   * child therefore needs its own ID in the layout, or bind throws.
   */
  @NonNull
  public final LinearLayout d1;

  /**
   * DrawableText is this project's own widget class. The lookup result is assigned to a
   * DrawableText variable in bind, so a view with ID d1_des of any other class throws
   * ClassCastException there.
   */
  @NonNull
  public final DrawableText d1Des;

  @NonNull
  public final TextView d1Time;

  @NonNull
  public final LinearLayout d2;

  @NonNull
  public final DrawableText d2Des;

  @NonNull
  public final TextView d2Time;

  @NonNull
  public final LinearLayout d3;

  @NonNull
  public final DrawableText d3Des;

  @NonNull
  public final TextView d3Time;

  @NonNull
  public final LinearLayout d4;

  @NonNull
  public final DrawableText d4Des;

  @NonNull
  public final TextView d4Time;

  @NonNull
  public final LinearLayout d5;

  @NonNull
  public final DrawableText d5Des;

  @NonNull
  public final TextView d5Time;

  @NonNull
  public final LinearLayout d6;

  @NonNull
  public final DrawableText d6Des;

  @NonNull
  public final TextView d6Time;

  @NonNull
  public final LinearLayout d7;

  @NonNull
  public final DrawableText d7Des;

  /**
   * Only row d7 has a gift box image, and rows d1 to d6 have no matching field. Code that handles
   * the seven rows uniformly has to treat this one separately.
   */
  @NonNull
  public final ImageView d7SignGiftBox;

  @NonNull
  public final TextView d7Time;

  /**
   * Like every field here, this is never null once bind has returned, because bind throws rather
   * than pass a null to the constructor.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRuleIcon;

  /**
   * Declared as a TextView rather than a Button. Any View can take a click listener, so the type
   * only limits which widget methods callers can use without a cast.
   */
  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signDayCount;

  /**
   * One of six gift images with the suffixes One to Six. The message, rate, text and point groups
   * below use the same six suffixes. Nothing in this class links the members of a group except the
   * shared suffix, so callers must select each one by name.
   */
  @NonNull
  public final ImageView signDayGiftFive;

  @NonNull
  public final ImageView signDayGiftFour;

  @NonNull
  public final ImageView signDayGiftOne;

  @NonNull
  public final ImageView signDayGiftSix;

  @NonNull
  public final ImageView signDayGiftThree;

  @NonNull
  public final ImageView signDayGiftTwo;

  @NonNull
  public final TextView signDayMessageFive;

  @NonNull
  public final TextView signDayMessageFour;

  @NonNull
  public final TextView signDayMessageOne;

  /**
   * Rate images are ImageViews, while the message fields with the same suffix are TextViews. bind
   * enforces these types per ID, so swapping an ID between the two kinds of view fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView signDayMessageRateFive;

  @NonNull
  public final ImageView signDayMessageRateFour;

  @NonNull
  public final ImageView signDayMessageRateOne;

  @NonNull
  public final ImageView signDayMessageRateSix;

  @NonNull
  public final ImageView signDayMessageRateThree;

  @NonNull
  public final ImageView signDayMessageRateTwo;

  @NonNull
  public final TextView signDayMessageSix;

  @NonNull
  public final TextView signDayMessageThree;

  @NonNull
  public final TextView signDayMessageTwo;

  @NonNull
  public final TextView signDayTextFive;

  @NonNull
  public final TextView signDayTextFour;

  @NonNull
  public final TextView signDayTextOne;

  @NonNull
  public final TextView signDayTextSix;

  @NonNull
  public final TextView signDayTextThree;

  @NonNull
  public final TextView signDayTextTwo;

  @NonNull
  public final TextView signMessage;

  @NonNull
  public final ImageView signPointFive;

  @NonNull
  public final ImageView signPointFour;

  @NonNull
  public final ImageView signPointOne;

  @NonNull
  public final ImageView signPointSix;

  @NonNull
  public final ImageView signPointThree;

  @NonNull
  public final ImageView signPointTwo;

  /**
   * Declared as ProgressBar, so the view with ID sign_progress_bar must be a ProgressBar or one of
   * its subclasses.
   */
  @NonNull
  public final ProgressBar signProgressBar;

  @NonNull
  public final TextView signTitle;

  /**
   * The name keeps the spelling of its layout ID, sign_title_meessage. bind looks it up through
   * R.id.sign_title_meessage, so the layout ID and that constant must stay in step.
   */
  @NonNull
  public final TextView signTitleMeessage;

  /**
   * Parameter order matches the order in which bind passes its arguments. Many parameters share a
   * type, such as TextView or ImageView, so swapping two of them would still compile but would
   * wire a field to the wrong view.
   */
  public ActivitySignViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentPlan, @NonNull LinearLayout d1, @NonNull DrawableText d1Des,
      @NonNull TextView d1Time, @NonNull LinearLayout d2, @NonNull DrawableText d2Des,
      @NonNull TextView d2Time, @NonNull LinearLayout d3, @NonNull DrawableText d3Des,
      @NonNull TextView d3Time, @NonNull LinearLayout d4, @NonNull DrawableText d4Des,
      @NonNull TextView d4Time, @NonNull LinearLayout d5, @NonNull DrawableText d5Des,
      @NonNull TextView d5Time, @NonNull LinearLayout d6, @NonNull DrawableText d6Des,
      @NonNull TextView d6Time, @NonNull LinearLayout d7, @NonNull DrawableText d7Des,
      @NonNull ImageView d7SignGiftBox, @NonNull TextView d7Time, @NonNull ImageView ivBack,
      @NonNull ImageView ivRuleIcon, @NonNull TextView signBtn, @NonNull TextView signDayCount,
      @NonNull ImageView signDayGiftFive, @NonNull ImageView signDayGiftFour,
      @NonNull ImageView signDayGiftOne, @NonNull ImageView signDayGiftSix,
      @NonNull ImageView signDayGiftThree, @NonNull ImageView signDayGiftTwo,
      @NonNull TextView signDayMessageFive, @NonNull TextView signDayMessageFour,
      @NonNull TextView signDayMessageOne, @NonNull ImageView signDayMessageRateFive,
      @NonNull ImageView signDayMessageRateFour, @NonNull ImageView signDayMessageRateOne,
      @NonNull ImageView signDayMessageRateSix, @NonNull ImageView signDayMessageRateThree,
      @NonNull ImageView signDayMessageRateTwo, @NonNull TextView signDayMessageSix,
      @NonNull TextView signDayMessageThree, @NonNull TextView signDayMessageTwo,
      @NonNull TextView signDayTextFive, @NonNull TextView signDayTextFour,
      @NonNull TextView signDayTextOne, @NonNull TextView signDayTextSix,
      @NonNull TextView signDayTextThree, @NonNull TextView signDayTextTwo,
      @NonNull TextView signMessage, @NonNull ImageView signPointFive,
      @NonNull ImageView signPointFour, @NonNull ImageView signPointOne,
      @NonNull ImageView signPointSix, @NonNull ImageView signPointThree,
      @NonNull ImageView signPointTwo, @NonNull ProgressBar signProgressBar,
      @NonNull TextView signTitle, @NonNull TextView signTitleMeessage) {
    // These are plain assignments with no null checks. @NonNull is an annotation for tools and is
    // not enforced at run time, so the non-null guarantee rests on bind, which calls this
    // constructor only after all 61 lookups have succeeded.
    this.rootView = rootView;
    this.contentPlan = contentPlan;
    this.d1 = d1;
    this.d1Des = d1Des;
    this.d1Time = d1Time;
    this.d2 = d2;
    this.d2Des = d2Des;
    this.d2Time = d2Time;
    this.d3 = d3;
    this.d3Des = d3Des;
    this.d3Time = d3Time;
    this.d4 = d4;
    this.d4Des = d4Des;
    this.d4Time = d4Time;
    this.d5 = d5;
    this.d5Des = d5Des;
    this.d5Time = d5Time;
    this.d6 = d6;
    this.d6Des = d6Des;
    this.d6Time = d6Time;
    this.d7 = d7;
    this.d7Des = d7Des;
    this.d7SignGiftBox = d7SignGiftBox;
    this.d7Time = d7Time;
    this.ivBack = ivBack;
    this.ivRuleIcon = ivRuleIcon;
    this.signBtn = signBtn;
    this.signDayCount = signDayCount;
    this.signDayGiftFive = signDayGiftFive;
    this.signDayGiftFour = signDayGiftFour;
    this.signDayGiftOne = signDayGiftOne;
    this.signDayGiftSix = signDayGiftSix;
    this.signDayGiftThree = signDayGiftThree;
    this.signDayGiftTwo = signDayGiftTwo;
    this.signDayMessageFive = signDayMessageFive;
    this.signDayMessageFour = signDayMessageFour;
    this.signDayMessageOne = signDayMessageOne;
    this.signDayMessageRateFive = signDayMessageRateFive;
    this.signDayMessageRateFour = signDayMessageRateFour;
    this.signDayMessageRateOne = signDayMessageRateOne;
    this.signDayMessageRateSix = signDayMessageRateSix;
    this.signDayMessageRateThree = signDayMessageRateThree;
    this.signDayMessageRateTwo = signDayMessageRateTwo;
    this.signDayMessageSix = signDayMessageSix;
    this.signDayMessageThree = signDayMessageThree;
    this.signDayMessageTwo = signDayMessageTwo;
    this.signDayTextFive = signDayTextFive;
    this.signDayTextFour = signDayTextFour;
    this.signDayTextOne = signDayTextOne;
    this.signDayTextSix = signDayTextSix;
    this.signDayTextThree = signDayTextThree;
    this.signDayTextTwo = signDayTextTwo;
    this.signMessage = signMessage;
    this.signPointFive = signPointFive;
    this.signPointFour = signPointFour;
    this.signPointOne = signPointOne;
    this.signPointSix = signPointSix;
    this.signPointThree = signPointThree;
    this.signPointTwo = signPointTwo;
    this.signProgressBar = signProgressBar;
    this.signTitle = signTitle;
    this.signTitleMeessage = signTitleMeessage;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, narrowing the interface's return
   * type. Callers can therefore use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for use without a parent. It passes null and false, so the root is inflated
   * standalone and never attached. With no parent, LayoutInflater cannot create layout params for
   * the root from the XML.
   */
  @NonNull
  public static ActivitySignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and attaches the root by hand afterwards. Passing
   * parent still lets LayoutInflater build the root's layout params for that parent type. When
   * attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_view, parent, false);
    if (attachToParent) {
      // addView runs before bind. If bind then throws for a missing ID, the root has already been
      // added to the parent.
      parent.addView(root);
    }
    // No binding is returned from inflate unless bind finds every required view.
    return bind(root);
  }

  /**
   * Takes a root that is already inflated, for example one created by some other means, and
   * applies the same checks as inflate. The passed view must be the layout's root, not one of its
   * children, because bind casts it to ConstraintLayout and searches beneath it.
   */
  @NonNull
  public static ActivitySignViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed. The code after the block uses it to build the error message.
    int id;
    // The labelled block gives the method a single exit for failure. Any null lookup breaks out to
    // the throw below, and only the path on which all 61 lookups succeed reaches the return.
    missingId: {
      // ViewBindings.findChildViewById searches the views inside rootView by ID. The lookups run
      // in a fixed order, so when several views are missing, only the first in this order is
      // reported.
      id = R.id.content_plan;
      LinearLayout contentPlan = ViewBindings.findChildViewById(rootView, id);
      if (contentPlan == null) {
        break missingId;
      }

      // Worked case: content_plan is found but d1 is missing. At the break, id holds R.id.d1, so
      // the exception names d1 and not any view checked later.
      id = R.id.d1;
      LinearLayout d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d1_des;
      DrawableText d1Des = ViewBindings.findChildViewById(rootView, id);
      if (d1Des == null) {
        break missingId;
      }

      id = R.id.d1_time;
      TextView d1Time = ViewBindings.findChildViewById(rootView, id);
      if (d1Time == null) {
        break missingId;
      }

      id = R.id.d2;
      LinearLayout d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d2_des;
      DrawableText d2Des = ViewBindings.findChildViewById(rootView, id);
      if (d2Des == null) {
        break missingId;
      }

      id = R.id.d2_time;
      TextView d2Time = ViewBindings.findChildViewById(rootView, id);
      if (d2Time == null) {
        break missingId;
      }

      id = R.id.d3;
      LinearLayout d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d3_des;
      DrawableText d3Des = ViewBindings.findChildViewById(rootView, id);
      if (d3Des == null) {
        break missingId;
      }

      id = R.id.d3_time;
      TextView d3Time = ViewBindings.findChildViewById(rootView, id);
      if (d3Time == null) {
        break missingId;
      }

      id = R.id.d4;
      LinearLayout d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d4_des;
      DrawableText d4Des = ViewBindings.findChildViewById(rootView, id);
      if (d4Des == null) {
        break missingId;
      }

      id = R.id.d4_time;
      TextView d4Time = ViewBindings.findChildViewById(rootView, id);
      if (d4Time == null) {
        break missingId;
      }

      id = R.id.d5;
      LinearLayout d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d5_des;
      DrawableText d5Des = ViewBindings.findChildViewById(rootView, id);
      if (d5Des == null) {
        break missingId;
      }

      id = R.id.d5_time;
      TextView d5Time = ViewBindings.findChildViewById(rootView, id);
      if (d5Time == null) {
        break missingId;
      }

      id = R.id.d6;
      LinearLayout d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d6_des;
      DrawableText d6Des = ViewBindings.findChildViewById(rootView, id);
      if (d6Des == null) {
        break missingId;
      }

      id = R.id.d6_time;
      TextView d6Time = ViewBindings.findChildViewById(rootView, id);
      if (d6Time == null) {
        break missingId;
      }

      id = R.id.d7;
      LinearLayout d7 = ViewBindings.findChildViewById(rootView, id);
      if (d7 == null) {
        break missingId;
      }

      id = R.id.d7_des;
      DrawableText d7Des = ViewBindings.findChildViewById(rootView, id);
      if (d7Des == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the IDs, which is why d7_sign_gift_box is
      // checked between d7_des and d7_time. The same order puts the suffix Five before Four, One,
      // Six, Three and Two in each group of six.
      id = R.id.d7_sign_gift_box;
      ImageView d7SignGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (d7SignGiftBox == null) {
        break missingId;
      }

      id = R.id.d7_time;
      TextView d7Time = ViewBindings.findChildViewById(rootView, id);
      if (d7Time == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rule_icon;
      ImageView ivRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleIcon == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_day_count;
      TextView signDayCount = ViewBindings.findChildViewById(rootView, id);
      if (signDayCount == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_five;
      ImageView signDayGiftFive = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftFive == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_four;
      ImageView signDayGiftFour = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftFour == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_one;
      ImageView signDayGiftOne = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftOne == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_six;
      ImageView signDayGiftSix = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftSix == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_three;
      ImageView signDayGiftThree = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftThree == null) {
        break missingId;
      }

      id = R.id.sign_day_gift_two;
      ImageView signDayGiftTwo = ViewBindings.findChildViewById(rootView, id);
      if (signDayGiftTwo == null) {
        break missingId;
      }

      id = R.id.sign_day_message_five;
      TextView signDayMessageFive = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageFive == null) {
        break missingId;
      }

      id = R.id.sign_day_message_four;
      TextView signDayMessageFour = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageFour == null) {
        break missingId;
      }

      id = R.id.sign_day_message_one;
      TextView signDayMessageOne = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageOne == null) {
        break missingId;
      }

      // Because of that ordering, the six rate lookups fall between sign_day_message_one and
      // sign_day_message_six. If sign_day_message_six and a rate view are both missing, the rate
      // view is the one reported.
      id = R.id.sign_day_message_rate_five;
      ImageView signDayMessageRateFive = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateFive == null) {
        break missingId;
      }

      id = R.id.sign_day_message_rate_four;
      ImageView signDayMessageRateFour = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateFour == null) {
        break missingId;
      }

      id = R.id.sign_day_message_rate_one;
      ImageView signDayMessageRateOne = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateOne == null) {
        break missingId;
      }

      id = R.id.sign_day_message_rate_six;
      ImageView signDayMessageRateSix = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateSix == null) {
        break missingId;
      }

      id = R.id.sign_day_message_rate_three;
      ImageView signDayMessageRateThree = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateThree == null) {
        break missingId;
      }

      id = R.id.sign_day_message_rate_two;
      ImageView signDayMessageRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageRateTwo == null) {
        break missingId;
      }

      id = R.id.sign_day_message_six;
      TextView signDayMessageSix = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageSix == null) {
        break missingId;
      }

      id = R.id.sign_day_message_three;
      TextView signDayMessageThree = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageThree == null) {
        break missingId;
      }

      id = R.id.sign_day_message_two;
      TextView signDayMessageTwo = ViewBindings.findChildViewById(rootView, id);
      if (signDayMessageTwo == null) {
        break missingId;
      }

      id = R.id.sign_day_text_five;
      TextView signDayTextFive = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextFive == null) {
        break missingId;
      }

      id = R.id.sign_day_text_four;
      TextView signDayTextFour = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextFour == null) {
        break missingId;
      }

      id = R.id.sign_day_text_one;
      TextView signDayTextOne = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextOne == null) {
        break missingId;
      }

      id = R.id.sign_day_text_six;
      TextView signDayTextSix = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextSix == null) {
        break missingId;
      }

      id = R.id.sign_day_text_three;
      TextView signDayTextThree = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextThree == null) {
        break missingId;
      }

      id = R.id.sign_day_text_two;
      TextView signDayTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (signDayTextTwo == null) {
        break missingId;
      }

      id = R.id.sign_message;
      TextView signMessage = ViewBindings.findChildViewById(rootView, id);
      if (signMessage == null) {
        break missingId;
      }

      id = R.id.sign_point_five;
      ImageView signPointFive = ViewBindings.findChildViewById(rootView, id);
      if (signPointFive == null) {
        break missingId;
      }

      id = R.id.sign_point_four;
      ImageView signPointFour = ViewBindings.findChildViewById(rootView, id);
      if (signPointFour == null) {
        break missingId;
      }

      id = R.id.sign_point_one;
      ImageView signPointOne = ViewBindings.findChildViewById(rootView, id);
      if (signPointOne == null) {
        break missingId;
      }

      id = R.id.sign_point_six;
      ImageView signPointSix = ViewBindings.findChildViewById(rootView, id);
      if (signPointSix == null) {
        break missingId;
      }

      id = R.id.sign_point_three;
      ImageView signPointThree = ViewBindings.findChildViewById(rootView, id);
      if (signPointThree == null) {
        break missingId;
      }

      id = R.id.sign_point_two;
      ImageView signPointTwo = ViewBindings.findChildViewById(rootView, id);
      if (signPointTwo == null) {
        break missingId;
      }

      // No view in this binding is optional. Each of the 61 lookups is checked for null, and none
      // is allowed to pass through as null.
      id = R.id.sign_progress_bar;
      ProgressBar signProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (signProgressBar == null) {
        break missingId;
      }

      id = R.id.sign_title;
      TextView signTitle = ViewBindings.findChildViewById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      // This is the last lookup. When this check passes, every local variable passed to the
      // constructor below holds a non-null view.
      id = R.id.sign_title_meessage;
      TextView signTitleMeessage = ViewBindings.findChildViewById(rootView, id);
      if (signTitleMeessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // here, after the lookups, so a root of the wrong type is reported only once all the IDs
      // have been found.
      return new ActivitySignViewBinding((ConstraintLayout) rootView, contentPlan, d1, d1Des,
          d1Time, d2, d2Des, d2Time, d3, d3Des, d3Time, d4, d4Des, d4Time, d5, d5Des, d5Time, d6,
          d6Des, d6Time, d7, d7Des, d7SignGiftBox, d7Time, ivBack, ivRuleIcon, signBtn,
          signDayCount, signDayGiftFive, signDayGiftFour, signDayGiftOne, signDayGiftSix,
          signDayGiftThree, signDayGiftTwo, signDayMessageFive, signDayMessageFour,
          signDayMessageOne, signDayMessageRateFive, signDayMessageRateFour, signDayMessageRateOne,
          signDayMessageRateSix, signDayMessageRateThree, signDayMessageRateTwo, signDayMessageSix,
          signDayMessageThree, signDayMessageTwo, signDayTextFive, signDayTextFour, signDayTextOne,
          signDayTextSix, signDayTextThree, signDayTextTwo, signMessage, signPointFive,
          signPointFour, signPointOne, signPointSix, signPointThree, signPointTwo, signProgressBar,
          signTitle, signTitleMeessage);
    }
    // This turns the failed ID into its full resource name so the message is readable, for example
    // "com.valvavia.sly.android:id/sign_btn" when the sign button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException even though no null was dereferenced. Callers
    // that catch other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
