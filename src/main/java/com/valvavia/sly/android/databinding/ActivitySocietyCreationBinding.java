/*
 * Binds the eighteen required child views of the activity_society_creation layout, rooted at a
 * LinearLayout, to typed final fields. inflate builds the tree, optionally attaches it to a
 * parent, and then hands it to bind, the one place where views are looked up. bind checks each id
 * in a fixed order. On the first absent id it throws with that id's resource name, so a
 * constructed binding never holds a null field.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ActivitySocietyCreationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Four fields share the AppCompatCheckedTextView type: this one, perPeopleApply,
   * societyCreateAllPerson and societyCreatePartPerson. They are told apart only by id, so
   * swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final AppCompatCheckedTextView allPeopleAuto;

  @NonNull
  public final AppCompatCheckedTextView perPeopleApply;

  @NonNull
  public final Button societyCreate;

  @NonNull
  public final AppCompatCheckedTextView societyCreateAllPerson;

  @NonNull
  public final TextView societyCreateLevel;

  @NonNull
  public final TextView societyCreateLevelDown;

  @NonNull
  public final TextView societyCreateLevelUp;

  /**
   * The two CheckBox lookups are cast on assignment. If the layout used another view class under
   * these ids, bind would end in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBox societyCreateNeedLevel;

  @NonNull
  public final CheckBox societyCreateNeedMember;

  @NonNull
  public final LinearLayout societyCreateNeeds;

  @NonNull
  public final AppCompatCheckedTextView societyCreatePartPerson;

  @NonNull
  public final EditText societyIntro;

  @NonNull
  public final ImageView societyIntroClean;

  /**
   * The layout must declare RoundedImageView, or a subclass of it, under society_logo for the
   * typed lookup to succeed.
   */
  @NonNull
  public final RoundedImageView societyLogo;

  @NonNull
  public final FrameLayout societyLogoContainer;

  @NonNull
  public final TextView societyLogoDes;

  @NonNull
  public final EditText societyName;

  @NonNull
  public final ImageView societyNameClean;

  /**
   * Stores the nineteen views, root included, exactly as given and without checks. Only bind
   * ensures they are all present.
   */
  public ActivitySocietyCreationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView allPeopleAuto,
      @NonNull AppCompatCheckedTextView perPeopleApply, @NonNull Button societyCreate,
      @NonNull AppCompatCheckedTextView societyCreateAllPerson,
      @NonNull TextView societyCreateLevel, @NonNull TextView societyCreateLevelDown,
      @NonNull TextView societyCreateLevelUp, @NonNull CheckBox societyCreateNeedLevel,
      @NonNull CheckBox societyCreateNeedMember, @NonNull LinearLayout societyCreateNeeds,
      @NonNull AppCompatCheckedTextView societyCreatePartPerson, @NonNull EditText societyIntro,
      @NonNull ImageView societyIntroClean, @NonNull RoundedImageView societyLogo,
      @NonNull FrameLayout societyLogoContainer, @NonNull TextView societyLogoDes,
      @NonNull EditText societyName, @NonNull ImageView societyNameClean) {
    this.rootView = rootView;
    this.allPeopleAuto = allPeopleAuto;
    this.perPeopleApply = perPeopleApply;
    this.societyCreate = societyCreate;
    this.societyCreateAllPerson = societyCreateAllPerson;
    this.societyCreateLevel = societyCreateLevel;
    this.societyCreateLevelDown = societyCreateLevelDown;
    this.societyCreateLevelUp = societyCreateLevelUp;
    this.societyCreateNeedLevel = societyCreateNeedLevel;
    this.societyCreateNeedMember = societyCreateNeedMember;
    this.societyCreateNeeds = societyCreateNeeds;
    this.societyCreatePartPerson = societyCreatePartPerson;
    this.societyIntro = societyIntro;
    this.societyIntroClean = societyIntroClean;
    this.societyLogo = societyLogo;
    this.societyLogoContainer = societyLogoContainer;
    this.societyLogoDes = societyLogoDes;
    this.societyName = societyName;
    this.societyNameClean = societyNameClean;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which is the inflated tree when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root element gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards. The parent still lets the
    // inflater build layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_society_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyCreationBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Eighteen lookups follow, each ending in the same null check. The labeled block is what lets
    // any of them skip the constructor and land on the throw.
    missingId: {
      id = R.id.all_people_auto;
      // findChildViewById looks only below rootView, so an id on the root element itself would not
      // be found here.
      AppCompatCheckedTextView allPeopleAuto = ViewBindings.findChildViewById(rootView, id);
      if (allPeopleAuto == null) {
        break missingId;
      }

      id = R.id.per_people_apply;
      AppCompatCheckedTextView perPeopleApply = ViewBindings.findChildViewById(rootView, id);
      if (perPeopleApply == null) {
        break missingId;
      }

      id = R.id.society_create;
      Button societyCreate = ViewBindings.findChildViewById(rootView, id);
      if (societyCreate == null) {
        break missingId;
      }

      id = R.id.society_create_all_person;
      AppCompatCheckedTextView societyCreateAllPerson = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateAllPerson == null) {
        break missingId;
      }

      id = R.id.society_create_level;
      TextView societyCreateLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateLevel == null) {
        break missingId;
      }

      id = R.id.society_create_level_down;
      TextView societyCreateLevelDown = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateLevelDown == null) {
        break missingId;
      }

      id = R.id.society_create_level_up;
      TextView societyCreateLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateLevelUp == null) {
        break missingId;
      }

      id = R.id.society_create_need_level;
      CheckBox societyCreateNeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateNeedLevel == null) {
        break missingId;
      }

      id = R.id.society_create_need_member;
      CheckBox societyCreateNeedMember = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateNeedMember == null) {
        break missingId;
      }

      id = R.id.society_create_needs;
      LinearLayout societyCreateNeeds = ViewBindings.findChildViewById(rootView, id);
      if (societyCreateNeeds == null) {
        break missingId;
      }

      id = R.id.society_create_part_person;
      AppCompatCheckedTextView societyCreatePartPerson = ViewBindings.findChildViewById(rootView, id);
      if (societyCreatePartPerson == null) {
        break missingId;
      }

      id = R.id.society_intro;
      EditText societyIntro = ViewBindings.findChildViewById(rootView, id);
      if (societyIntro == null) {
        break missingId;
      }

      id = R.id.society_intro_clean;
      ImageView societyIntroClean = ViewBindings.findChildViewById(rootView, id);
      if (societyIntroClean == null) {
        break missingId;
      }

      id = R.id.society_logo;
      RoundedImageView societyLogo = ViewBindings.findChildViewById(rootView, id);
      if (societyLogo == null) {
        break missingId;
      }

      id = R.id.society_logo_container;
      FrameLayout societyLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyLogoContainer == null) {
        break missingId;
      }

      id = R.id.society_logo_des;
      TextView societyLogoDes = ViewBindings.findChildViewById(rootView, id);
      if (societyLogoDes == null) {
        break missingId;
      }

      id = R.id.society_name;
      EditText societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.society_name_clean;
      ImageView societyNameClean = ViewBindings.findChildViewById(rootView, id);
      if (societyNameClean == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. The root cast must also succeed, or a
      // ClassCastException is thrown.
      return new ActivitySocietyCreationBinding((LinearLayout) rootView, allPeopleAuto,
          perPeopleApply, societyCreate, societyCreateAllPerson, societyCreateLevel,
          societyCreateLevelDown, societyCreateLevelUp, societyCreateNeedLevel,
          societyCreateNeedMember, societyCreateNeeds, societyCreatePartPerson, societyIntro,
          societyIntroClean, societyLogo, societyLogoContainer, societyLogoDes, societyName,
          societyNameClean);
    }
    // id still holds the failed lookup. For example, if society_logo is missing, the thirteen
    // lookups before it have passed, the four after it never run, and the message names
    // society_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the missing id and is thrown
    // as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
