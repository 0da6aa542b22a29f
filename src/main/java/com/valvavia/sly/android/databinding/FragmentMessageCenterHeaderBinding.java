/*
 * Binds the fragment_message_center_header layout, a LinearLayout root with three parallel rows
 * named lele, message and welfare. Each row has six views: a container, a round icon, a last-time
 * text, a last-content text, a new marker and a shield tag image. inflate builds the tree and
 * passes it to bind, which looks up all eighteen children in a fixed order. It either returns a
 * binding whose final fields hold them or throws, naming the first id not found. Every field is
 * required, so a layout lacking any one of them cannot be bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMessageCenterHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The iv_ prefix is used for every per-row icon, time, marker and tag view, including the
   * last-time TextViews, so the id prefix does not tell the view type; the field types do.
   */
  @NonNull
  public final CircleImageView leleIcon;

  @NonNull
  public final TextView leleLastTime;

  @NonNull
  public final ImageView leleNew;

  @NonNull
  public final ImageView leleShieldTag;

  @NonNull
  public final CircleImageView messageIcon;

  @NonNull
  public final TextView messageLastTime;

  @NonNull
  public final ImageView messageNew;

  @NonNull
  public final ImageView messageShieldTag;

  @NonNull
  public final CircleImageView welfareIcon;

  @NonNull
  public final TextView welfareLastTime;

  @NonNull
  public final ImageView welfareNew;

  @NonNull
  public final ImageView welfareShieldTag;

  /**
   * messageLayout is bound from ll_message_service, while the lele and welfare containers use
   * ll_message_ followed by their row name.
   */
  @NonNull
  public final LinearLayout leleLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout welfareLayout;

  /**
   * The last-content texts use a tv_ prefix, unlike the iv_ last-time texts, so both must be
   * looked up by their exact ids.
   */
  @NonNull
  public final TextView leleLastContent;

  @NonNull
  public final TextView messageLastContent;

  @NonNull
  public final TextView welfareLastContent;

  /**
   * Parameters are ordered with all iv_ views first, then the ll_ containers, then the tv_ texts,
   * matching the lookup order in bind rather than grouping by row. Direct callers must follow this
   * order.
   */
  public FragmentMessageCenterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView leleIcon, @NonNull TextView leleLastTime, @NonNull ImageView leleNew,
      @NonNull ImageView leleShieldTag, @NonNull CircleImageView messageIcon,
      @NonNull TextView messageLastTime, @NonNull ImageView messageNew,
      @NonNull ImageView messageShieldTag, @NonNull CircleImageView welfareIcon,
      @NonNull TextView welfareLastTime, @NonNull ImageView welfareNew,
      @NonNull ImageView welfareShieldTag, @NonNull LinearLayout leleLayout,
      @NonNull LinearLayout messageLayout, @NonNull LinearLayout welfareLayout,
      @NonNull TextView leleLastContent, @NonNull TextView messageLastContent,
      @NonNull TextView welfareLastContent) {
    this.rootView = rootView;
    this.leleIcon = leleIcon;
    this.leleLastTime = leleLastTime;
    this.leleNew = leleNew;
    this.leleShieldTag = leleShieldTag;
    this.messageIcon = messageIcon;
    this.messageLastTime = messageLastTime;
    this.messageNew = messageNew;
    this.messageShieldTag = messageShieldTag;
    this.welfareIcon = welfareIcon;
    this.welfareLastTime = welfareLastTime;
    this.welfareNew = welfareNew;
    this.welfareShieldTag = welfareShieldTag;
    this.leleLayout = leleLayout;
    this.messageLayout = messageLayout;
    this.welfareLayout = welfareLayout;
    this.leleLastContent = leleLastContent;
    this.messageLastContent = messageLastContent;
    this.welfareLastContent = welfareLastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout root itself, and parent only supplies layout
    // params. addView below performs the attach, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow id name order. For example, for a layout lacking both iv_welfare_new and
      // tv_lele_last_content, the exception names iv_welfare_new, the earlier one.
      id = R.id.iv_lele_icon;
      CircleImageView leleIcon = ViewBindings.findChildViewById(rootView, id);
      if (leleIcon == null) {
        break missingId;
      }

      id = R.id.iv_lele_last_time;
      TextView leleLastTime = ViewBindings.findChildViewById(rootView, id);
      if (leleLastTime == null) {
        break missingId;
      }

      id = R.id.iv_lele_new;
      ImageView leleNew = ViewBindings.findChildViewById(rootView, id);
      if (leleNew == null) {
        break missingId;
      }

      id = R.id.iv_lele_shield_tag;
      ImageView leleShieldTag = ViewBindings.findChildViewById(rootView, id);
      if (leleShieldTag == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      CircleImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_last_time;
      TextView messageLastTime = ViewBindings.findChildViewById(rootView, id);
      if (messageLastTime == null) {
        break missingId;
      }

      id = R.id.iv_message_new;
      ImageView messageNew = ViewBindings.findChildViewById(rootView, id);
      if (messageNew == null) {
        break missingId;
      }

      id = R.id.iv_message_shield_tag;
      ImageView messageShieldTag = ViewBindings.findChildViewById(rootView, id);
      if (messageShieldTag == null) {
        break missingId;
      }

      id = R.id.iv_welfare_icon;
      CircleImageView welfareIcon = ViewBindings.findChildViewById(rootView, id);
      if (welfareIcon == null) {
        break missingId;
      }

      id = R.id.iv_welfare_last_time;
      TextView welfareLastTime = ViewBindings.findChildViewById(rootView, id);
      if (welfareLastTime == null) {
        break missingId;
      }

      id = R.id.iv_welfare_new;
      ImageView welfareNew = ViewBindings.findChildViewById(rootView, id);
      if (welfareNew == null) {
        break missingId;
      }

      id = R.id.iv_welfare_shield_tag;
      ImageView welfareShieldTag = ViewBindings.findChildViewById(rootView, id);
      if (welfareShieldTag == null) {
        break missingId;
      }

      // Containers are looked up after all icons, times, markers and tags, so a missing container
      // is reported only when every iv_ view was found.
      id = R.id.ll_message_lele;
      LinearLayout leleLayout = ViewBindings.findChildViewById(rootView, id);
      if (leleLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_service;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_welfare;
      LinearLayout welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }

      id = R.id.tv_lele_last_content;
      TextView leleLastContent = ViewBindings.findChildViewById(rootView, id);
      if (leleLastContent == null) {
        break missingId;
      }

      id = R.id.tv_message_last_content;
      TextView messageLastContent = ViewBindings.findChildViewById(rootView, id);
      if (messageLastContent == null) {
        break missingId;
      }

      id = R.id.tv_welfare_last_content;
      TextView welfareLastContent = ViewBindings.findChildViewById(rootView, id);
      if (welfareLastContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The cast then requires the root
      // to be a LinearLayout; otherwise ClassCastException is thrown, not the NullPointerException
      // below.
      return new FragmentMessageCenterHeaderBinding((LinearLayout) rootView, leleIcon, leleLastTime,
          leleNew, leleShieldTag, messageIcon, messageLastTime, messageNew, messageShieldTag,
          welfareIcon, welfareLastTime, welfareNew, welfareShieldTag, leleLayout, messageLayout,
          welfareLayout, leleLastContent, messageLastContent, welfareLastContent);
    }
    // id holds the last id assigned before the failed lookup. getResourceName resolves it to a
    // full name and itself throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, for example one ending in
    // id/iv_lele_icon when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
