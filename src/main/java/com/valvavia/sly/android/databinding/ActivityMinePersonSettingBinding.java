/*
 * Binds the activity_mine_person_setting layout, exposing its root LinearLayout and fifteen
 * descendants: five RelativeLayouts, six text views, an avatar preview, two LinearLayoutCompat
 * containers and a PersonalityLabelListView. The inflate overloads create the tree and pass its
 * root to bind. bind resolves each child by id in alphabetical order of the ids and returns a
 * binding holding all of them. If any id has no matching descendant, bind throws a
 * NullPointerException naming that id instead, so a binding returned by bind never holds a null
 * view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.PersonalityLabelListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMinePersonSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat pageEffect;

  @NonNull
  public final RelativeLayout personAvatar;

  @NonNull
  public final CircleImageView personAvatarPreview;

  @NonNull
  public final TextView personAvatarSub;

  @NonNull
  public final RelativeLayout personBirthday;

  @NonNull
  public final TextView personBirthdaySub;

  @NonNull
  public final RelativeLayout personMessage;

  @NonNull
  public final TextView personMessageSub;

  @NonNull
  public final RelativeLayout personNickname;

  @NonNull
  public final TextView personNicknameSub;

  @NonNull
  public final RelativeLayout personSex;

  @NonNull
  public final TextView personSexSub;

  @NonNull
  public final LinearLayoutCompat personalityLabel;

  @NonNull
  public final PersonalityLabelListView personalityLabelMineList;

  @NonNull
  public final TextView personalityLabelSub;

  /**
   * Assigns the sixteen views as passed; it checks none of them, so callers that skip bind must
   * supply real views.
   */
  public ActivityMinePersonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat pageEffect, @NonNull RelativeLayout personAvatar,
      @NonNull CircleImageView personAvatarPreview, @NonNull TextView personAvatarSub,
      @NonNull RelativeLayout personBirthday, @NonNull TextView personBirthdaySub,
      @NonNull RelativeLayout personMessage, @NonNull TextView personMessageSub,
      @NonNull RelativeLayout personNickname, @NonNull TextView personNicknameSub,
      @NonNull RelativeLayout personSex, @NonNull TextView personSexSub,
      @NonNull LinearLayoutCompat personalityLabel,
      @NonNull PersonalityLabelListView personalityLabelMineList,
      @NonNull TextView personalityLabelSub) {
    this.rootView = rootView;
    this.pageEffect = pageEffect;
    this.personAvatar = personAvatar;
    this.personAvatarPreview = personAvatarPreview;
    this.personAvatarSub = personAvatarSub;
    this.personBirthday = personBirthday;
    this.personBirthdaySub = personBirthdaySub;
    this.personMessage = personMessage;
    this.personMessageSub = personMessageSub;
    this.personNickname = personNickname;
    this.personNicknameSub = personNicknameSub;
    this.personSex = personSex;
    this.personSexSub = personSexSub;
    this.personalityLabel = personalityLabel;
    this.personalityLabelMineList = personalityLabelMineList;
    this.personalityLabelSub = personalityLabelSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePersonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePersonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs; the
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.activity_mine_person_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw, so callers pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePersonSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    // Lookups go in alphabetical order of id, with person_ sorting before personality_ because '_'
    // precedes 'a'; with both person_sex and personality_label absent, person_sex is reported.
    missingId: {
      id = R.id.page_effect;
      LinearLayoutCompat pageEffect = ViewBindings.findChildViewById(rootView, id);
      if (pageEffect == null) {
        break missingId;
      }

      id = R.id.person_avatar;
      RelativeLayout personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.person_avatar_preview;
      CircleImageView personAvatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (personAvatarPreview == null) {
        break missingId;
      }

      id = R.id.person_avatar_sub;
      TextView personAvatarSub = ViewBindings.findChildViewById(rootView, id);
      if (personAvatarSub == null) {
        break missingId;
      }

      id = R.id.person_birthday;
      RelativeLayout personBirthday = ViewBindings.findChildViewById(rootView, id);
      if (personBirthday == null) {
        break missingId;
      }

      id = R.id.person_birthday_sub;
      TextView personBirthdaySub = ViewBindings.findChildViewById(rootView, id);
      if (personBirthdaySub == null) {
        break missingId;
      }

      id = R.id.person_message;
      RelativeLayout personMessage = ViewBindings.findChildViewById(rootView, id);
      if (personMessage == null) {
        break missingId;
      }

      id = R.id.person_message_sub;
      TextView personMessageSub = ViewBindings.findChildViewById(rootView, id);
      if (personMessageSub == null) {
        break missingId;
      }

      id = R.id.person_nickname;
      RelativeLayout personNickname = ViewBindings.findChildViewById(rootView, id);
      if (personNickname == null) {
        break missingId;
      }

      id = R.id.person_nickname_sub;
      TextView personNicknameSub = ViewBindings.findChildViewById(rootView, id);
      if (personNicknameSub == null) {
        break missingId;
      }

      id = R.id.person_sex;
      RelativeLayout personSex = ViewBindings.findChildViewById(rootView, id);
      if (personSex == null) {
        break missingId;
      }

      id = R.id.person_sex_sub;
      TextView personSexSub = ViewBindings.findChildViewById(rootView, id);
      if (personSexSub == null) {
        break missingId;
      }

      id = R.id.personality_label;
      LinearLayoutCompat personalityLabel = ViewBindings.findChildViewById(rootView, id);
      if (personalityLabel == null) {
        break missingId;
      }

      id = R.id.personality_label_mine_list;
      // findChildViewById is generic and casts unchecked, so if the view with this id is not a
      // PersonalityLabelListView the assignment throws ClassCastException rather than breaking
      // out.
      PersonalityLabelListView personalityLabelMineList = ViewBindings.findChildViewById(rootView, id);
      if (personalityLabelMineList == null) {
        break missingId;
      }

      id = R.id.personality_label_sub;
      TextView personalityLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (personalityLabelSub == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityMinePersonSettingBinding((LinearLayout) rootView, pageEffect,
          personAvatar, personAvatarPreview, personAvatarSub, personBirthday, personBirthdaySub,
          personMessage, personMessageSub, personNickname, personNicknameSub, personSex,
          personSexSub, personalityLabel, personalityLabelMineList, personalityLabelSub);
    }
    // getResourceName renders the failing id as its full package:type/name so the message
    // identifies the view; an id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
