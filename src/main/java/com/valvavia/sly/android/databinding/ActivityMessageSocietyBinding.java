/*
 * Binds the views of the activity_message_society layout: a LinearLayout root holding a
 * SmartRefreshLayout, a RecyclerView, an empty-state group and header views. inflate builds the
 * tree and passes its root to bind. bind looks up nine child views by id in field order and throws
 * on the first one missing. Only then does it construct the binding, so each public field is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;

public final class ActivityMessageSocietyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMessageNavMore;

  @NonNull
  public final LinearLayout messageEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as SmartRefreshLayout from the scwang library, so the view with id
   * swipeRefreshLayout must be that class or a subclass; the assignment in bind casts to it.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvOfficialTag;

  @NonNull
  public final TextView tvTitle1;

  private ActivityMessageSocietyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyViewIcon, @NonNull TextView emptyViewText,
      @NonNull ImageView ivBack, @NonNull ImageView ivMessageNavMore,
      @NonNull LinearLayout messageEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvOfficialTag,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewText = emptyViewText;
    this.ivBack = ivBack;
    this.ivMessageNavMore = ivMessageNavMore;
    this.messageEmptyView = messageEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvOfficialTag = tvOfficialTag;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.valvavia.sly.android.R, while the view ids in bind come from the
    // imported com.valvavia.iyoucloud.R. Each name must exist in its class for this to compile.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_message_society, parent, false);
    // The attach happens after inflating with false so that bind receives the root, not the
    // parent. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSocietyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing id. For
    // example, if message_empty_view is absent, the four earlier lookups succeed and id holds
    // message_empty_view's value when the exception is built.
    missingId: {
      id = R.id.empty_view_icon;
      ImageView emptyViewIcon = rootView.findViewById(id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_message_nav_more;
      ImageView ivMessageNavMore = rootView.findViewById(id);
      if (ivMessageNavMore == null) {
        break missingId;
      }

      id = R.id.message_empty_view;
      LinearLayout messageEmptyView = rootView.findViewById(id);
      if (messageEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the other ids, this name is camel case. It must match the layout's id exactly as
      // written, or the lookup returns null and bind throws.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_official_tag;
      TextView tvOfficialTag = rootView.findViewById(id);
      if (tvOfficialTag == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // This is reached only when all nine views are found. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityMessageSocietyBinding((LinearLayout) rootView, emptyViewIcon, emptyViewText,
          ivBack, ivMessageNavMore, messageEmptyView, recyclerView, swipeRefreshLayout,
          tvOfficialTag, tvTitle1);
    }
    // getResourceName converts the failing id to its full resource name for the message. An id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
