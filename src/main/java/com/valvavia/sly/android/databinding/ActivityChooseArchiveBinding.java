package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityChooseArchiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etArchiveRemark;

  @NonNull
  public final RecyclerView rvArchive;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGameName;

  public ActivityChooseArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etArchiveRemark, @NonNull RecyclerView rvArchive, @NonNull TextView tvCount,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.etArchiveRemark = etArchiveRemark;
    this.rvArchive = rvArchive;
    this.tvCount = tvCount;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseArchiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_archive_remark;
      EditText etArchiveRemark = ViewBindings.findChildViewById(rootView, id);
      if (etArchiveRemark == null) {
        break missingId;
      }

      id = R.id.rv_archive;
      RecyclerView rvArchive = ViewBindings.findChildViewById(rootView, id);
      if (rvArchive == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ActivityChooseArchiveBinding((LinearLayout) rootView, etArchiveRemark, rvArchive,
          tvCount, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
