/*
 * Gives typed, final references to the views of one inflated layout whose root is a LinearLayout.
 * Either inflate method builds the view tree and hands its root to bind, or a caller passes an
 * existing root to bind directly. bind resolves each required child by id in a fixed order, then
 * either constructs an instance holding all of them or throws a NullPointerException naming the
 * first id it could not find. Every field is assigned once in the constructor, so an instance
 * keeps referring to the same view objects for its whole life.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.PhotoAddView;

public final class PopupReportViewIncludeDarkBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the view it was given, so that view
   * must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final ImageView reportClose;

  @NonNull
  public final EditText reportEt;

  @NonNull
  public final RecyclerView reportRv;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final FrameLayout titleFl;

  @NonNull
  public final TextView tvLeftCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final PhotoAddView viewPhotoAdd;

  @NonNull
  public final LinearLayout voiceTimeLl;

  @NonNull
  public final TextView voiceTimeTv;

  public PopupReportViewIncludeDarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endTimeLl, @NonNull TextView endTimeTv, @NonNull View lineView,
      @NonNull TextView reportBtn, @NonNull ImageView reportClose, @NonNull EditText reportEt,
      @NonNull RecyclerView reportRv, @NonNull LinearLayout startTimeLl,
      @NonNull TextView startTimeTv, @NonNull FrameLayout titleFl, @NonNull TextView tvLeftCount,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull PhotoAddView viewPhotoAdd,
      @NonNull LinearLayout voiceTimeLl, @NonNull TextView voiceTimeTv) {
    this.rootView = rootView;
    this.endTimeLl = endTimeLl;
    this.endTimeTv = endTimeTv;
    this.lineView = lineView;
    this.reportBtn = reportBtn;
    this.reportClose = reportClose;
    this.reportEt = reportEt;
    this.reportRv = reportRv;
    this.startTimeLl = startTimeLl;
    this.startTimeTv = startTimeTv;
    this.titleFl = titleFl;
    this.tvLeftCount = tvLeftCount;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.viewPhotoAdd = viewPhotoAdd;
    this.voiceTimeLl = voiceTimeLl;
    this.voiceTimeTv = voiceTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static PopupReportViewIncludeDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportViewIncludeDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; a non-null
    // parent is still used by the inflater to build the root's layout params.
    View root = inflater.inflate(R.layout.popup_report_view_include_dark, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout and each of the sixteen ids below can be found among
   * its descendants with a matching view type.
   */
  @NonNull
  public static PopupReportViewIncludeDarkBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, which skips the return and falls through to
    // the throw with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so the error can name exactly which view was missing; for
      // example, if report_et is absent, the first five lookups succeed, id holds R.id.report_et,
      // and the later ids are never searched.
      id = R.id.end_time_ll;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.report_close;
      ImageView reportClose = ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_et;
      EditText reportEt = ViewBindings.findChildViewById(rootView, id);
      if (reportEt == null) {
        break missingId;
      }

      id = R.id.report_rv;
      RecyclerView reportRv = ViewBindings.findChildViewById(rootView, id);
      if (reportRv == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.title_fl;
      FrameLayout titleFl = ViewBindings.findChildViewById(rootView, id);
      if (titleFl == null) {
        break missingId;
      }

      id = R.id.tv_left_count;
      TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_photo_add;
      PhotoAddView viewPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoAdd == null) {
        break missingId;
      }

      id = R.id.voice_time_ll;
      LinearLayout voiceTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeLl == null) {
        break missingId;
      }

      id = R.id.voice_time_tv;
      TextView voiceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is not looked up but passed
      // by cast.
      return new PopupReportViewIncludeDarkBinding((LinearLayout) rootView, endTimeLl, endTimeTv,
          lineView, reportBtn, reportClose, reportEt, reportRv, startTimeLl, startTimeTv, titleFl,
          tvLeftCount, tvTitle, tvTotal, viewPhotoAdd, voiceTimeLl, voiceTimeTv);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so no instance is ever built with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
