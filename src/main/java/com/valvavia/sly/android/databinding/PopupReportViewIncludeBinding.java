/*
 * Inflates or wraps the popup_report_view_include layout under a LinearLayout root and keeps typed
 * references to its seventeen-view form: title area, close image, report text field, list, photo
 * picker, start, end and voice time rows with their texts, count and total texts, a divider and
 * the report button. Either inflate overload inflates the resource and passes the root to bind.
 * bind resolves sixteen children in a fixed order and throws on the first one absent. getRoot
 * returns the LinearLayout that bind received.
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

public final class PopupReportViewIncludeBinding implements ViewBinding {
  /**
   * Set from the view given to bind by a cast, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final TextView endTimeTv;

  /**
   * Typed only as View, so any element with id line_view satisfies the lookup whatever its class.
   */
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

  /**
   * A custom view from this app's view package; the element with id view_photo_add must be that
   * class or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final PhotoAddView viewPhotoAdd;

  @NonNull
  public final LinearLayout voiceTimeLl;

  @NonNull
  public final TextView voiceTimeTv;

  /**
   * Takes the root and the sixteen found children in the order bind finds them; bind passes each
   * one only after a non-null check.
   */
  public PopupReportViewIncludeBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static PopupReportViewIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent-based layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportViewIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from the
    // parent. Attaching is done by the next branch, which throws NullPointerException from addView
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popup_report_view_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReportViewIncludeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The sixteen lookups run in field order, end_time_ll through voice_time_tv, and each sets id
    // before its find. A missing voice_time_tv is found only after the other fifteen succeed,
    // while a missing end_time_ll stops the search at once with nothing else looked up.
    missingId: {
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
      // The result is typed as plain View, so unlike the other lookups this one cannot throw
      // ClassCastException; only absence fails.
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
      // The found view is cast to PhotoAddView; a view with this id but of another class throws
      // ClassCastException instead of a missing-view error.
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

      // The constructor runs only if all sixteen lookups return views; the cast of rootView
      // happens here, after the children are checked, so a layout missing a child reports that
      // child even if its root type is also wrong.
      return new PopupReportViewIncludeBinding((LinearLayout) rootView, endTimeLl, endTimeTv,
          lineView, reportBtn, reportClose, reportEt, reportRv, startTimeLl, startTimeTv, titleFl,
          tvLeftCount, tvTitle, tvTotal, viewPhotoAdd, voiceTimeLl, voiceTimeTv);
    }
    // The id still holds the last one tried, the missing view, which getResourceName turns into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
