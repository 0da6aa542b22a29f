/*
 * Wraps the share_archive_item_view layout, a FrameLayout item with eight children: five
 * TextViews, two ImageViews and a CircleImageView. inflate inflates the layout and passes its root
 * to bind, which looks each child up by id in a fixed order and builds the binding only when all
 * eight are present; the first absent id is turned into a NullPointerException naming it.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShareArchiveItemViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView causeTv;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final CircleImageView shareHead;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView useTv;

  public ShareArchiveItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView causeTv,
      @NonNull ImageView deleteImg, @NonNull TextView infoTv, @NonNull TextView nameTv,
      @NonNull ImageView selectImg, @NonNull CircleImageView shareHead, @NonNull TextView shareTv,
      @NonNull TextView useTv) {
    this.rootView = rootView;
    this.causeTv = causeTv;
    this.deleteImg = deleteImg;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.selectImg = selectImg;
    this.shareHead = shareHead;
    this.shareTv = shareTv;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareArchiveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, with parent only lending layout params;
    // attaching afterwards lets bind receive that root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.share_archive_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareArchiveItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so a break names the first child not found; e.g. with
    // cause_tv through select_img present but share_head absent, the message names share_head, and
    // share_tv and use_tv are never looked up.
    missingId: {
      id = R.id.cause_tv;
      TextView causeTv = ViewBindings.findChildViewById(rootView, id);
      if (causeTv == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.share_head;
      // The assignment casts to CircleImageView, so a view with this id of another type throws
      // ClassCastException rather than reaching the missing-id path.
      CircleImageView shareHead = ViewBindings.findChildViewById(rootView, id);
      if (shareHead == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.use_tv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      return new ShareArchiveItemViewBinding((FrameLayout) rootView, causeTv, deleteImg, infoTv,
          nameTv, selectImg, shareHead, shareTv, useTv);
    }
    // Only reached through a break, so id is always one that was looked up and not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
