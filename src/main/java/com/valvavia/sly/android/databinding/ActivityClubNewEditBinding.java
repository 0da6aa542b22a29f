package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.PhotoAddView;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityClubNewEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editor;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final View expandBar;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final PhotoAddView photoAdd;

  @NonNull
  public final TextView popupTip;

  @NonNull
  public final SwitchCompat switchConfirm;

  @NonNull
  public final SwitchCompat switchNewcomer;

  @NonNull
  public final SwitchCompat switchPopup;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final TextView wordCount;

  public ActivityClubNewEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editor,
      @NonNull ImageView expandArrow, @NonNull View expandBar,
      @NonNull ExpandableLayout expandableLayout, @NonNull PhotoAddView photoAdd,
      @NonNull TextView popupTip, @NonNull SwitchCompat switchConfirm,
      @NonNull SwitchCompat switchNewcomer, @NonNull SwitchCompat switchPopup,
      @NonNull SwitchCompat switchTop, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.editor = editor;
    this.expandArrow = expandArrow;
    this.expandBar = expandBar;
    this.expandableLayout = expandableLayout;
    this.photoAdd = photoAdd;
    this.popupTip = popupTip;
    this.switchConfirm = switchConfirm;
    this.switchNewcomer = switchNewcomer;
    this.switchPopup = switchPopup;
    this.switchTop = switchTop;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubNewEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubNewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_club_new_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubNewEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.expand_bar;
      View expandBar = ViewBindings.findChildViewById(rootView, id);
      if (expandBar == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.photo_add;
      PhotoAddView photoAdd = ViewBindings.findChildViewById(rootView, id);
      if (photoAdd == null) {
        break missingId;
      }

      id = R.id.popup_tip;
      TextView popupTip = ViewBindings.findChildViewById(rootView, id);
      if (popupTip == null) {
        break missingId;
      }

      id = R.id.switch_confirm;
      SwitchCompat switchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchConfirm == null) {
        break missingId;
      }

      id = R.id.switch_newcomer;
      SwitchCompat switchNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (switchNewcomer == null) {
        break missingId;
      }

      id = R.id.switch_popup;
      SwitchCompat switchPopup = ViewBindings.findChildViewById(rootView, id);
      if (switchPopup == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.word_count;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ActivityClubNewEditBinding((LinearLayout) rootView, editor, expandArrow, expandBar,
          expandableLayout, photoAdd, popupTip, switchConfirm, switchNewcomer, switchPopup,
          switchTop, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
