/*
 * Inflates the lower_area_layout view tree, or wraps one that already exists, and keeps typed
 * references to its root and nine named views. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and builds the object only when all of them are
 * found; otherwise it throws, naming the first id that is missing. All fields are final and set
 * once in the constructor, so a binding holds exactly the views that were found at bind time.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.ChatFacePanelView;

public final class LowerAreaLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ChatFacePanelView facePanelView;

  @NonNull
  public final ImageView iconLaAudio;

  @NonNull
  public final ImageView iconLaDm;

  @NonNull
  public final ImageView iconLaMp;

  /**
   * This is the same object as rootView, because bind stores the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView laGiftImg;

  @NonNull
  public final EditText laInputEt;

  @NonNull
  public final TextView laUserList;

  public LowerAreaLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView faceBtn,
      @NonNull ChatFacePanelView facePanelView, @NonNull ImageView iconLaAudio,
      @NonNull ImageView iconLaDm, @NonNull ImageView iconLaMp, @NonNull LinearLayout layout,
      @NonNull ImageView laGiftImg, @NonNull EditText laInputEt, @NonNull TextView laUserList) {
    this.rootView = rootView;
    this.faceBtn = faceBtn;
    this.facePanelView = facePanelView;
    this.iconLaAudio = iconLaAudio;
    this.iconLaDm = iconLaDm;
    this.iconLaMp = iconLaMp;
    this.layout = layout;
    this.laGiftImg = laGiftImg;
    this.laInputEt = laInputEt;
    this.laUserList = laUserList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowerAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowerAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // below with addView, so root stays the layout's own top view rather than the parent that a
    // true attach flag would return.
    View root = inflater.inflate(R.layout.lower_area_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowerAreaLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return means
    // every id was found. For example, if face_btn is found but face_panel_view is not, id is left
    // at R.id.face_panel_view, the message names that entry, and no later id is checked.
    missingId: {
      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.face_panel_view;
      ChatFacePanelView facePanelView = ViewBindings.findChildViewById(rootView, id);
      if (facePanelView == null) {
        break missingId;
      }

      id = R.id.icon_la_audio;
      ImageView iconLaAudio = ViewBindings.findChildViewById(rootView, id);
      if (iconLaAudio == null) {
        break missingId;
      }

      id = R.id.icon_la_dm;
      ImageView iconLaDm = ViewBindings.findChildViewById(rootView, id);
      if (iconLaDm == null) {
        break missingId;
      }

      id = R.id.icon_la_mp;
      ImageView iconLaMp = ViewBindings.findChildViewById(rootView, id);
      if (iconLaMp == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before la_gift_img is searched.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.la_gift_img;
      ImageView laGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (laGiftImg == null) {
        break missingId;
      }

      id = R.id.la_input_et;
      EditText laInputEt = ViewBindings.findChildViewById(rootView, id);
      if (laInputEt == null) {
        break missingId;
      }

      id = R.id.la_user_list;
      TextView laUserList = ViewBindings.findChildViewById(rootView, id);
      if (laUserList == null) {
        break missingId;
      }

      return new LowerAreaLayoutBinding((LinearLayout) rootView, faceBtn, facePanelView, iconLaAudio,
          iconLaDm, iconLaMp, layout, laGiftImg, laInputEt, laUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
