/*
 * Holds typed references to the views of the activity_club_setting layout so callers can reach
 * them without their own view lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by resource id in a
 * fixed order and passes them all to the constructor. The first id not found ends binding with a
 * NullPointerException naming that id, so an instance returned by bind has every field set. The
 * user_society child is wrapped in its own SocietyNameplateBinding rather than kept as a plain
 * view, and the root must be a NestedScrollView.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

/**
 * Every field is public and final, so consumers read views directly and cannot swap them after
 * construction; implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityClubSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree: bind casts the view it receives to this type and getRoot returns it,
   * so this is the view a caller places on screen.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same alphabetical order of
   * ids, which keeps the long positional constructor call at the end of bind aligned; many
   * parameters share a type, so a misplaced argument would still compile.
   */
  @NonNull
  public final ImageView allPeopleImg;

  @NonNull
  public final LinearLayout allPeopleLl;

  @NonNull
  public final LinearLayout clubNameplate;

  @NonNull
  public final ImageView conditionArrow;

  @NonNull
  public final LinearLayout conditionJoinView;

  @NonNull
  public final LinearLayout conditionLl;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final TextView conditionTvMessage;

  @NonNull
  public final LinearLayout conditionTvView;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final ImageView headArrow;

  /**
   * Typed as the rounded image widget from the makeramen library rather than a plain ImageView, so
   * the head_img view in the layout must be that class or bind fails.
   */
  @NonNull
  public final RoundedImageView headImg;

  @NonNull
  public final LinearLayout headLl;

  /**
   * Read from the info_arrwo id, and code that uses it must use that same spelling.
   */
  @NonNull
  public final ImageView infoArrwo;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout levelLl;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView lookAllPeople;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView nameplateArrow;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View nameplateLine;

  @NonNull
  public final LinearLayout nameplateLl;

  @NonNull
  public final TextView nameplateStatus;

  @NonNull
  public final TextView nameplateTv;

  @NonNull
  public final ImageView noticeArrowOne;

  @NonNull
  public final ImageView noticeArrowTwo;

  @NonNull
  public final LinearLayout noticeLlOne;

  @NonNull
  public final LinearLayout noticeLlTwo;

  @NonNull
  public final TextView noticeTvOne;

  @NonNull
  public final TextView noticeTvTwo;

  @NonNull
  public final ImageView partGrowUpImg;

  @NonNull
  public final LinearLayout partGrowUpLl;

  @NonNull
  public final TextView partGrowUpMinus;

  @NonNull
  public final TextView partGrowUpPlus;

  @NonNull
  public final TextView partGrowUpValue;

  @NonNull
  public final ImageView partMemberImg;

  @NonNull
  public final LinearLayout partMemberLl;

  @NonNull
  public final LinearLayout partPeopleConfig;

  @NonNull
  public final ImageView partPeopleImg;

  @NonNull
  public final LinearLayout partPeopleLl;

  /**
   * bind only finds this list; it attaches no adapter, so anything shown in it comes from the
   * caller.
   */
  @NonNull
  public final RecyclerView peopleRv;

  @NonNull
  public final RelativeLayout rlMessageNotify;

  @NonNull
  public final TextView statusTv;

  /**
   * bind attaches no listener, so its checked state is whatever the layout or the caller sets.
   */
  @NonNull
  public final SwitchCompat switchNewMessageNotify;

  /**
   * A nested binding for the included layout at user_society, not a View; that layout's children
   * are reached through this binding.
   */
  @NonNull
  public final SocietyNameplateBinding userSociety;

  /**
   * Only stores the references in the order given; the annotations are not checked at runtime, so
   * bind is the path that guarantees every argument is present.
   */
  public ActivityClubSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView allPeopleImg, @NonNull LinearLayout allPeopleLl,
      @NonNull LinearLayout clubNameplate, @NonNull ImageView conditionArrow,
      @NonNull LinearLayout conditionJoinView, @NonNull LinearLayout conditionLl,
      @NonNull TextView conditionTv, @NonNull TextView conditionTvMessage,
      @NonNull LinearLayout conditionTvView, @NonNull TextView explainTv,
      @NonNull ImageView headArrow, @NonNull RoundedImageView headImg,
      @NonNull LinearLayout headLl, @NonNull ImageView infoArrwo, @NonNull LinearLayout infoLl,
      @NonNull TextView infoTv, @NonNull LinearLayout levelLl, @NonNull TextView levelTv,
      @NonNull TextView lookAllPeople, @NonNull ImageView nameArrow, @NonNull LinearLayout nameLl,
      @NonNull TextView nameTv, @NonNull ImageView nameplateArrow, @NonNull View nameplateLine,
      @NonNull LinearLayout nameplateLl, @NonNull TextView nameplateStatus,
      @NonNull TextView nameplateTv, @NonNull ImageView noticeArrowOne,
      @NonNull ImageView noticeArrowTwo, @NonNull LinearLayout noticeLlOne,
      @NonNull LinearLayout noticeLlTwo, @NonNull TextView noticeTvOne,
      @NonNull TextView noticeTvTwo, @NonNull ImageView partGrowUpImg,
      @NonNull LinearLayout partGrowUpLl, @NonNull TextView partGrowUpMinus,
      @NonNull TextView partGrowUpPlus, @NonNull TextView partGrowUpValue,
      @NonNull ImageView partMemberImg, @NonNull LinearLayout partMemberLl,
      @NonNull LinearLayout partPeopleConfig, @NonNull ImageView partPeopleImg,
      @NonNull LinearLayout partPeopleLl, @NonNull RecyclerView peopleRv,
      @NonNull RelativeLayout rlMessageNotify, @NonNull TextView statusTv,
      @NonNull SwitchCompat switchNewMessageNotify, @NonNull SocietyNameplateBinding userSociety) {
    this.rootView = rootView;
    this.allPeopleImg = allPeopleImg;
    this.allPeopleLl = allPeopleLl;
    this.clubNameplate = clubNameplate;
    this.conditionArrow = conditionArrow;
    this.conditionJoinView = conditionJoinView;
    this.conditionLl = conditionLl;
    this.conditionTv = conditionTv;
    this.conditionTvMessage = conditionTvMessage;
    this.conditionTvView = conditionTvView;
    this.explainTv = explainTv;
    this.headArrow = headArrow;
    this.headImg = headImg;
    this.headLl = headLl;
    this.infoArrwo = infoArrwo;
    this.infoLl = infoLl;
    this.infoTv = infoTv;
    this.levelLl = levelLl;
    this.levelTv = levelTv;
    this.lookAllPeople = lookAllPeople;
    this.nameArrow = nameArrow;
    this.nameLl = nameLl;
    this.nameTv = nameTv;
    this.nameplateArrow = nameplateArrow;
    this.nameplateLine = nameplateLine;
    this.nameplateLl = nameplateLl;
    this.nameplateStatus = nameplateStatus;
    this.nameplateTv = nameplateTv;
    this.noticeArrowOne = noticeArrowOne;
    this.noticeArrowTwo = noticeArrowTwo;
    this.noticeLlOne = noticeLlOne;
    this.noticeLlTwo = noticeLlTwo;
    this.noticeTvOne = noticeTvOne;
    this.noticeTvTwo = noticeTvTwo;
    this.partGrowUpImg = partGrowUpImg;
    this.partGrowUpLl = partGrowUpLl;
    this.partGrowUpMinus = partGrowUpMinus;
    this.partGrowUpPlus = partGrowUpPlus;
    this.partGrowUpValue = partGrowUpValue;
    this.partMemberImg = partMemberImg;
    this.partMemberLl = partMemberLl;
    this.partPeopleConfig = partPeopleConfig;
    this.partPeopleImg = partPeopleImg;
    this.partPeopleLl = partPeopleLl;
    this.peopleRv = peopleRv;
    this.rlMessageNotify = rlMessageNotify;
    this.statusTv = statusTv;
    this.switchNewMessageNotify = switchNewMessageNotify;
    this.userSociety = userSociety;
  }

  /**
   * Satisfies ViewBinding with the narrower NestedScrollView return type, so callers get the
   * scroll container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent until someone adds it to one.
   */
  @NonNull
  public static ActivityClubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params while inflating, then attaches by hand when asked;
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityClubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed here: with true, LayoutInflater returns the parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_club_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Takes a view already inflated from activity_club_setting; rootView must be a NestedScrollView
   * and contain all 48 ids looked up below, or binding fails.
   */
  @NonNull
  public static ActivityClubSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each break leaves the block early and skips the return, so control falls to the exception
    // below; the label shares its name with the later String local, which Java allows because
    // labels have their own namespace.
    missingId: {
      // The id is stored before each lookup, which lets the error name the failing view; lookups
      // run in this order, so with head_img and people_rv both absent the message names head_img.
      id = R.id.all_people_img;
      // findChildViewById searches the views beneath rootView, not rootView itself, and its
      // generic result is cast to the declared type on assignment, so an id on an incompatible
      // widget class throws ClassCastException here instead of returning null.
      ImageView allPeopleImg = ViewBindings.findChildViewById(rootView, id);
      if (allPeopleImg == null) {
        break missingId;
      }

      id = R.id.all_people_ll;
      LinearLayout allPeopleLl = ViewBindings.findChildViewById(rootView, id);
      if (allPeopleLl == null) {
        break missingId;
      }

      id = R.id.club_nameplate;
      LinearLayout clubNameplate = ViewBindings.findChildViewById(rootView, id);
      if (clubNameplate == null) {
        break missingId;
      }

      id = R.id.condition_arrow;
      ImageView conditionArrow = ViewBindings.findChildViewById(rootView, id);
      if (conditionArrow == null) {
        break missingId;
      }

      id = R.id.condition_join_view;
      LinearLayout conditionJoinView = ViewBindings.findChildViewById(rootView, id);
      if (conditionJoinView == null) {
        break missingId;
      }

      id = R.id.condition_ll;
      LinearLayout conditionLl = ViewBindings.findChildViewById(rootView, id);
      if (conditionLl == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.condition_tv_message;
      TextView conditionTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (conditionTvMessage == null) {
        break missingId;
      }

      id = R.id.condition_tv_view;
      LinearLayout conditionTvView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTvView == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.head_arrow;
      ImageView headArrow = ViewBindings.findChildViewById(rootView, id);
      if (headArrow == null) {
        break missingId;
      }

      id = R.id.head_img;
      // A head_img declared as a plain ImageView in the layout is found but fails the cast to
      // RoundedImageView at this assignment.
      RoundedImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.info_arrwo;
      ImageView infoArrwo = ViewBindings.findChildViewById(rootView, id);
      if (infoArrwo == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.level_ll;
      LinearLayout levelLl = ViewBindings.findChildViewById(rootView, id);
      if (levelLl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.look_all_people;
      TextView lookAllPeople = ViewBindings.findChildViewById(rootView, id);
      if (lookAllPeople == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.name_ll;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nameplate_arrow;
      ImageView nameplateArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameplateArrow == null) {
        break missingId;
      }

      id = R.id.nameplate_line;
      // Any view satisfies View, so this lookup fails only when the id is absent.
      View nameplateLine = ViewBindings.findChildViewById(rootView, id);
      if (nameplateLine == null) {
        break missingId;
      }

      id = R.id.nameplate_ll;
      LinearLayout nameplateLl = ViewBindings.findChildViewById(rootView, id);
      if (nameplateLl == null) {
        break missingId;
      }

      id = R.id.nameplate_status;
      TextView nameplateStatus = ViewBindings.findChildViewById(rootView, id);
      if (nameplateStatus == null) {
        break missingId;
      }

      id = R.id.nameplate_tv;
      TextView nameplateTv = ViewBindings.findChildViewById(rootView, id);
      if (nameplateTv == null) {
        break missingId;
      }

      id = R.id.notice_arrow_one;
      ImageView noticeArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (noticeArrowOne == null) {
        break missingId;
      }

      id = R.id.notice_arrow_two;
      ImageView noticeArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (noticeArrowTwo == null) {
        break missingId;
      }

      id = R.id.notice_ll_one;
      LinearLayout noticeLlOne = ViewBindings.findChildViewById(rootView, id);
      if (noticeLlOne == null) {
        break missingId;
      }

      id = R.id.notice_ll_two;
      LinearLayout noticeLlTwo = ViewBindings.findChildViewById(rootView, id);
      if (noticeLlTwo == null) {
        break missingId;
      }

      id = R.id.notice_tv_one;
      TextView noticeTvOne = ViewBindings.findChildViewById(rootView, id);
      if (noticeTvOne == null) {
        break missingId;
      }

      id = R.id.notice_tv_two;
      TextView noticeTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (noticeTvTwo == null) {
        break missingId;
      }

      id = R.id.part_grow_up_img;
      ImageView partGrowUpImg = ViewBindings.findChildViewById(rootView, id);
      if (partGrowUpImg == null) {
        break missingId;
      }

      id = R.id.part_grow_up_ll;
      LinearLayout partGrowUpLl = ViewBindings.findChildViewById(rootView, id);
      if (partGrowUpLl == null) {
        break missingId;
      }

      id = R.id.part_grow_up_minus;
      TextView partGrowUpMinus = ViewBindings.findChildViewById(rootView, id);
      if (partGrowUpMinus == null) {
        break missingId;
      }

      id = R.id.part_grow_up_plus;
      TextView partGrowUpPlus = ViewBindings.findChildViewById(rootView, id);
      if (partGrowUpPlus == null) {
        break missingId;
      }

      id = R.id.part_grow_up_value;
      TextView partGrowUpValue = ViewBindings.findChildViewById(rootView, id);
      if (partGrowUpValue == null) {
        break missingId;
      }

      id = R.id.part_member_img;
      ImageView partMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (partMemberImg == null) {
        break missingId;
      }

      id = R.id.part_member_ll;
      LinearLayout partMemberLl = ViewBindings.findChildViewById(rootView, id);
      if (partMemberLl == null) {
        break missingId;
      }

      id = R.id.part_people_config;
      LinearLayout partPeopleConfig = ViewBindings.findChildViewById(rootView, id);
      if (partPeopleConfig == null) {
        break missingId;
      }

      id = R.id.part_people_img;
      ImageView partPeopleImg = ViewBindings.findChildViewById(rootView, id);
      if (partPeopleImg == null) {
        break missingId;
      }

      id = R.id.part_people_ll;
      LinearLayout partPeopleLl = ViewBindings.findChildViewById(rootView, id);
      if (partPeopleLl == null) {
        break missingId;
      }

      id = R.id.people_rv;
      RecyclerView peopleRv = ViewBindings.findChildViewById(rootView, id);
      if (peopleRv == null) {
        break missingId;
      }

      id = R.id.rl_message_notify;
      RelativeLayout rlMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageNotify == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.switch_new_message_notify;
      SwitchCompat switchNewMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNewMessageNotify == null) {
        break missingId;
      }

      id = R.id.user_society;
      // Fetched as a plain View because the included layout is wrapped by its own binding on the
      // next step rather than stored directly.
      View userSociety = ViewBindings.findChildViewById(rootView, id);
      if (userSociety == null) {
        break missingId;
      }
      // Hands the included layout's own child lookups to SocietyNameplateBinding.bind, which runs
      // only after this class's other 47 ids have all been found.
      SocietyNameplateBinding binding_userSociety = SocietyNameplateBinding.bind(userSociety);

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a NestedScrollView, and that happens only after all the lookups.
      return new ActivityClubSettingBinding((NestedScrollView) rootView, allPeopleImg, allPeopleLl,
          clubNameplate, conditionArrow, conditionJoinView, conditionLl, conditionTv,
          conditionTvMessage, conditionTvView, explainTv, headArrow, headImg, headLl, infoArrwo,
          infoLl, infoTv, levelLl, levelTv, lookAllPeople, nameArrow, nameLl, nameTv, nameplateArrow,
          nameplateLine, nameplateLl, nameplateStatus, nameplateTv, noticeArrowOne, noticeArrowTwo,
          noticeLlOne, noticeLlTwo, noticeTvOne, noticeTvTwo, partGrowUpImg, partGrowUpLl,
          partGrowUpMinus, partGrowUpPlus, partGrowUpValue, partMemberImg, partMemberLl,
          partPeopleConfig, partPeopleImg, partPeopleLl, peopleRv, rlMessageNotify, statusTv,
          switchNewMessageNotify, binding_userSociety);
    }
    // Converts the numeric id into its full resource name, such as
    // com.valvavia.sly.android:id/all_people_img when the first lookup failed, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; catching it is the only way
    // to tell a layout missing required views from a successful bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
