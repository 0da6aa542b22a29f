/*
 * Binds the views of a recommended-game popup item so callers reach its cover image, tag list and
 * two text views as typed fields. The inflate methods create the layout and hand the new view to
 * bind. Callers can also pass an already inflated view straight to bind. bind resolves each child
 * once and either returns a binding with all five fields set or throws.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

/**
 * item_popup_recommend_game.xml
 */
public final class ItemPopupRecommendGameBinding implements ViewBinding {
    /**
     * The root view itself, not a child found by id; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final RecyclerView tagRecycler;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameType;

    public ItemPopupRecommendGameBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView coverImage,
            @NonNull RecyclerView tagRecycler,
            @NonNull TextView gameName,
            @NonNull TextView gameType
    ) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.tagRecycler = tagRecycler;
        this.gameName = gameName;
        this.gameType = gameType;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPopupRecommendGameBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so when a check fails it still holds the
        // missing id and the message below names exactly that child; a layout without tv_game_name
        // passes two checks and stops at the third with viewId set to that id.
        int viewId = R.id.iv_cover;
        RoundedImageView coverImage = (RoundedImageView) ViewBindings.findChildViewById(view, viewId);
        if (coverImage != null) {
            viewId = R.id.recycler_view_tag;
            RecyclerView tagRecycler = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (tagRecycler != null) {
                viewId = R.id.tv_game_name;
                TextView gameName = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (gameName != null) {
                    viewId = R.id.tv_game_type;
                    TextView gameType = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (gameType != null) {

                        // The root is cast rather than looked up, so a root that is not a
                        // ConstraintLayout fails with a ClassCastException instead of the
                        // missing-view error.
                        return new ItemPopupRecommendGameBinding((ConstraintLayout) view, coverImage, tagRecycler, gameName, gameType);
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPopupRecommendGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from
        // parent without adding the view; attaching happens below, which needs a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.item_popup_recommend_game, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPopupRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }
}
