/*
 * Binds the fragment_avatar_setting layout, whose root is a SmartRefreshLayout, to typed fields
 * for the avatar, the avatar border list and an included confirm-button layout. The inflate
 * methods create the tree and pass it to bind. bind finds children by id in a fixed order, turns
 * the included view into a nested OutfitPopupBottomBinding, and throws a NullPointerException
 * naming the first id that is not found. The refreshLayout field is the root itself.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentAvatarSettingBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final RecyclerView avatarBorderList;

  /**
   * A nested binding for an included layout rather than a single view; its own fields give access
   * to that layout's children.
   */
  @NonNull
  public final OutfitPopupBottomBinding outfitConfirmButton;

  /**
   * The same object as root, exposed under a field name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAvatarSettingBinding(@NonNull SmartRefreshLayout root, @NonNull Avatar avatar,
      @NonNull RecyclerView avatarBorderList,
      @NonNull OutfitPopupBottomBinding outfitConfirmButton,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.avatar = avatar;
    this.avatarBorderList = avatarBorderList;
    this.outfitConfirmButton = outfitConfirmButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAvatarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, the view is added to parent below, which
    // must then be non-null.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.fragment_avatar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the id that was not found; the
    // lookups run in order, so only the first missing view is reported.
    missingId: {
      // This id resolves through the imported com.valvavia.iyoucloud.R, while the next two are
      // written out through com.valvavia.sly.android.R.
      id = R.id.avatar;
      Avatar avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_list;
      RecyclerView avatarBorderList = rootView.findViewById(id);
      if (avatarBorderList == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.outfit_confirm_button;
      // Found as a plain View, because the included layout is exposed as its own binding rather
      // than as a widget type.
      View outfitConfirmButton = rootView.findViewById(id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // Runs only after the included root is known to be present; OutfitPopupBottomBinding.bind
      // then builds the nested binding from that view's children.
      OutfitPopupBottomBinding binding_outfitConfirmButton = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      // Taken from the root by cast with no lookup, so it cannot trigger the missing-id path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentAvatarSettingBinding((SmartRefreshLayout) rootView, avatar,
          avatarBorderList, binding_outfitConfirmButton, refreshLayout);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
