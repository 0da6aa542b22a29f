/*
 * Gives typed access to the views of item_view_message_list: a LinearLayout root with ten required
 * descendants. These are text views, a RoundedImageView, two nested LinearLayouts and a
 * ConstraintLayout. inflate creates the tree and delegates to bind. bind looks up each child by ID
 * in a fixed order and either builds the binding or throws, naming the first ID it could not find.
 * Fields are final and set once, in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ItemViewMessageListBinding implements ViewBinding {
  /**
   * Root of the item, also returned by getRoot. bind casts its argument to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Several field names differ from their IDs. cardImage comes from iv_message_card_image,
   * cardView from iv_message_card_view, checkDetail from iv_message_check_detail, contentView from
   * iv_message_content_view and listTime from iv_message_list_time.
   */
  @NonNull
  public final TextView cardContent;

  @NonNull
  public final TextView cardTitle;

  /**
   * RoundedImageView from the roundedimageview library. The view with this ID must be that class,
   * or binding throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final LinearLayout checkDetail;

  @NonNull
  public final TextView messageContent;

  /**
   * The only ConstraintLayout in this binding; it holds the view found under
   * iv_message_content_view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView listTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView moreAction;

  public ItemViewMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardContent, @NonNull TextView cardTitle,
      @NonNull RoundedImageView cardImage, @NonNull LinearLayout cardView,
      @NonNull LinearLayout checkDetail, @NonNull TextView messageContent,
      @NonNull ConstraintLayout contentView, @NonNull TextView listTime,
      @NonNull TextView messageTitle, @NonNull ImageView moreAction) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardTitle = cardTitle;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.checkDetail = checkDetail;
    this.messageContent = messageContent;
    this.contentView = contentView;
    this.listTime = listTime;
    this.messageTitle = messageTitle;
    this.moreAction = moreAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout_ attributes yield no LayoutParams. The caller's
    // container has to supply them when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the LayoutParams of the root; attachToRoot stays false, so inflate
    // returns the item root.
    View root = inflater.inflate(R.layout.item_view_message_list, parent, false);
    // If this is true, parent must be non-null, since the root is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMessageListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block.
    int id;
    // The order of the lookups decides which ID gets reported. For example, with
    // iv_message_list_time absent, the seven lookups before it succeed and the exception names
    // iv_message_list_time.
    missingId: {
      id = R.id.iv_card_content;
      TextView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.iv_message_card_image;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_message_card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_message_check_detail;
      LinearLayout checkDetail = ViewBindings.findChildViewById(rootView, id);
      if (checkDetail == null) {
        break missingId;
      }

      // iv_message_content and iv_message_content_view, looked up next, are separate IDs. They
      // fill messageContent and contentView respectively.
      id = R.id.iv_message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.iv_message_content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_message_list_time;
      TextView listTime = ViewBindings.findChildViewById(rootView, id);
      if (listTime == null) {
        break missingId;
      }

      id = R.id.iv_message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      // Every lookup has produced a non-null view by this point; only the root cast can still
      // fail.
      return new ItemViewMessageListBinding((LinearLayout) rootView, cardContent, cardTitle,
          cardImage, cardView, checkDetail, messageContent, contentView, listTime, messageTitle,
          moreAction);
    }
    // id still holds the ID that broke out of the block, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
