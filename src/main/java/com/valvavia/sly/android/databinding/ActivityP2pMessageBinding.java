/*
 * Gives typed references to the sixteen child views of the private message screen layout, plus its
 * root, so callers use fields instead of repeated lookups. Callers either use inflate, which
 * inflates the layout and passes its root to bind, or call bind on a view they have already
 * inflated. bind looks up each child by id in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws, naming the first id that failed. Every field is final and
 * set once in the private constructor.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;

public final class ActivityP2pMessageBinding implements ViewBinding {
    /**
     * Root of the layout that bind received, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final EditText inputMessageEt;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMessageNavMore;

    @NonNull
    public final ImageView ivMessageShieldTag;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llHeadFunc;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvCurrentGame;

    @NonNull
    public final TextView tvHeadFunc;

    @NonNull
    public final TextView tvHeadFuncHint;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvUserInvalid;

    @NonNull
    public final TextView userStatus;

    /**
     * Stores the references without checking them; bind is the only caller and has already
     * rejected every null lookup.
     */
    private ActivityP2pMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
            @NonNull EditText inputMessageEt, @NonNull ImageView ivBack,
            @NonNull ImageView ivMessageNavMore, @NonNull ImageView ivMessageShieldTag,
            @NonNull LinearLayout layoutEdit, @NonNull LinearLayout llEdit,
            @NonNull LinearLayout llHeadFunc, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvCurrentGame,
            @NonNull TextView tvHeadFunc, @NonNull TextView tvHeadFuncHint,
            @NonNull TextView tvNickName, @NonNull TextView tvUserInvalid,
            @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.inputMessageEt = inputMessageEt;
        this.ivBack = ivBack;
        this.ivMessageNavMore = ivMessageNavMore;
        this.ivMessageShieldTag = ivMessageShieldTag;
        this.layoutEdit = layoutEdit;
        this.llEdit = llEdit;
        this.llHeadFunc = llHeadFunc;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCurrentGame = tvCurrentGame;
        this.tvHeadFunc = tvHeadFunc;
        this.tvHeadFuncHint = tvHeadFuncHint;
        this.tvNickName = tvNickName;
        this.tvUserInvalid = tvUserInvalid;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that was passed to bind, not a copy or a fresh inflation.
        return rootView;
    }

    @NonNull
    public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root afterwards when asked; parent
        // here only supplies layout parameters for the root.
        View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_p2p_message, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast in the final constructor call throws
     * ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static ActivityP2pMessageBinding bind(@NonNull View rootView) {
        // The last looked-up id is kept so a missing view can be reported by name.
        int id;
        // Each break skips the return and falls through to the error path below the block, so
        // reaching the return means all sixteen lookups found a view.
        missingId: {
            id = R.id.btn_send;
            // findViewById searches rootView and its descendants; if the id belongs to a view of
            // another type, this assignment throws ClassCastException rather than taking the
            // missing-view path.
            Button btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.input_message_et;
            EditText inputMessageEt = rootView.findViewById(id);
            if (inputMessageEt == null) {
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

            id = R.id.iv_message_shield_tag;
            ImageView ivMessageShieldTag = rootView.findViewById(id);
            if (ivMessageShieldTag == null) {
                break missingId;
            }

            // This id and the layout come from com.valvavia.sly.android.R while the other ids come
            // from com.valvavia.iyoucloud.R; each id must match a view in the inflated layout or bind
            // throws.
            id = com.valvavia.sly.android.R.id.layout_edit;
            LinearLayout layoutEdit = rootView.findViewById(id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.ll_head_func;
            LinearLayout llHeadFunc = rootView.findViewById(id);
            if (llHeadFunc == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_current_game;
            TextView tvCurrentGame = rootView.findViewById(id);
            if (tvCurrentGame == null) {
                break missingId;
            }

            id = R.id.tv_head_func;
            TextView tvHeadFunc = rootView.findViewById(id);
            if (tvHeadFunc == null) {
                break missingId;
            }

            id = R.id.tv_head_func_hint;
            TextView tvHeadFuncHint = rootView.findViewById(id);
            if (tvHeadFuncHint == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_user_invalid;
            TextView tvUserInvalid = rootView.findViewById(id);
            if (tvUserInvalid == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = rootView.findViewById(id);
            if (userStatus == null) {
                break missingId;
            }

            // The constructor arguments must stay in the same order as its parameter list, because
            // several neighbouring parameters share a type and a swap would still compile.
            return new ActivityP2pMessageBinding((LinearLayout) rootView, btnSend, inputMessageEt,
                    ivBack, ivMessageNavMore, ivMessageShieldTag, layoutEdit, llEdit, llHeadFunc,
                    recyclerView, swipeRefreshLayout, tvCurrentGame, tvHeadFunc, tvHeadFuncHint,
                    tvNickName, tvUserInvalid, userStatus);
        }
        // Example: if tv_nick_name is absent, id still holds that value when the break jumps here,
        // so the message names it. The lookups after it are never tried, so only the first missing
        // view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails as soon as a view is missing instead of returning a partly filled binding, so
        // every non-null field is guaranteed once bind returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
