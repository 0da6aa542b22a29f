/*
 * Binds the topic insert popup layout to typed fields: a title, the topic list, a tag list view,
 * and four text views for cancel, confirm, count and hint. inflate creates the tree from
 * R.layout.popup_insert_topic and hands the root to bind. bind resolves all seven children in
 * sequence and builds the instance only when every one is found. On a missing child it reports
 * that child's resource name in a NullPointerException instead of returning a partly filled
 * binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.tagview.TopicTagListView;

public final class PopupInsertTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView topicList;

  /**
   * Typed as the app's own TopicTagListView, so the element with this id in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final TopicTagListView topicTagListView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTopicCount;

  @NonNull
  public final TextView tvUnselectHint;

  public PopupInsertTopicBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull RecyclerView topicList, @NonNull TopicTagListView topicTagListView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTopicCount,
      @NonNull TextView tvUnselectHint) {
    this.root = root;
    this.title = title;
    this.topicList = topicList;
    this.topicTagListView = topicTagListView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTopicCount = tvTopicCount;
    this.tvUnselectHint = tvUnselectHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupInsertTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The seven lookups run in alphabetical id order; the first one that returns null stops the
    // rest from being attempted.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_list;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topic_tag_list_view;
      // Because findChildViewById is generic, the assignment target decides the type, and a view
      // of another class here fails with ClassCastException rather than returning null.
      TopicTagListView topicTagListView = ViewBindings.findChildViewById(rootView, id);
      if (topicTagListView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_topic_count;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      id = R.id.tv_unselect_hint;
      TextView tvUnselectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must declare that as its top element.
      return new PopupInsertTopicBinding((LinearLayout) rootView, title, topicList, topicTagListView,
          tvCancel, tvConfirm, tvTopicCount, tvUnselectHint);
    }
    // id was last set just before the failing check. For example, if title and topic_list resolve
    // but topic_tag_list_view does not, id is R.id.topic_tag_list_view, and its full resource name
    // from getResourceName goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupInsertTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is returned
    // unattached; the caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInsertTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false still lets the root's layout attributes be
    // resolved against that parent's type.
    View root = inflater.inflate(R.layout.popup_insert_topic, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, and then parent must not be null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
