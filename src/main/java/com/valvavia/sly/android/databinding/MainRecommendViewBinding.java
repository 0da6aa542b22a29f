/*
 * Inflates the main_recommend_view layout, or wraps one that already exists, and keeps typed
 * references to its LinearLayout root and eight views: rounded images, labels and a RecyclerView.
 * Both inflate overloads lead to bind. bind resolves each child by id in declaration order and
 * throws on the first one that is absent, so a returned binding always has every field non-null.
 * The layout field is not a separate child: it is the root cast again.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class MainRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final RoundedImageView gameLogo;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  public MainRecommendViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView coverImg, @NonNull RoundedImageView gameLogo,
      @NonNull TextView gameName, @NonNull TextView labelTv, @NonNull LinearLayout layout,
      @NonNull TextView playTv, @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.gameLogo = gameLogo;
    this.gameName = gameName;
    this.labelTv = labelTv;
    this.layout = layout;
    this.playTv = playTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent
    // while still returning the root itself. Attaching happens in the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.main_recommend_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRecommendViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // The labeled block stands in for a chain of null checks. Each lookup sets id first, so a
    // break carries the id that failed. For example, a missing playTv leaves id as R.id.playTv,
    // and getResourceName turns it into the name used in the exception message.
    missingId: {
      id = R.id.coverImg;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.gameLogo;
      RoundedImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // This reuses the root instead of searching for a child, so it can never break to the throw;
      // a root of another type fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.playTv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and layout are passed the same object.
      return new MainRecommendViewBinding((LinearLayout) rootView, coverImg, gameLogo, gameName,
          labelTv, layout, playTv, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
