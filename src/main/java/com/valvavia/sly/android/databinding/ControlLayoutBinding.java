/*
 * Binds the views of the control_layout resource to typed, final fields so callers can reach each
 * widget without their own lookups. A caller gets an instance in one of two ways: through the
 * inflate methods, which build the view tree and hand its root to bind, or by calling bind
 * directly on a tree that already exists. bind looks up every required child by resource id in a
 * fixed order and builds the binding only when all of them are found. The first id that is not
 * found ends the search and is reported by its resource name in a NullPointerException. Once
 * built, the object only holds references and does no further work on the views.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the LinearLayout at the top
 * of the tree. Every field is final and set once in the constructor, so a binding cannot be
 * repointed at another tree after creation; rebinding means calling bind or inflate again.
 */
public final class ControlLayoutBinding implements ViewBinding {
    /**
     * The top of the inflated tree and the value getRoot returns. Through bind it is the same
     * object as rootLayoutAlias, because both are filled from the one rootView cast to
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView addKeyTv;
    @NonNull
    public final TextView allTv;
    /**
     * Each field's declared type must match the view class the layout declares for its id. In bind
     * the generic lookup result is cast to the field type on assignment, so a mismatch fails there
     * with a ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final ImageView customImg01;
    @NonNull
    public final ImageView customImg02;
    @NonNull
    public final FrameLayout customImgFl01;
    @NonNull
    public final FrameLayout customImgFl02;
    @NonNull
    public final LinearLayout customLl01;
    @NonNull
    public final LinearLayout customLl02;
    @NonNull
    public final TextView customTv01;
    @NonNull
    public final TextView customTv02;
    @NonNull
    public final TextView defaultKey;
    @NonNull
    public final FrameLayout defaultKeyFl;
    @NonNull
    public final TextView gamePad;
    @NonNull
    public final FrameLayout gamePadFl;
    @NonNull
    public final TextView gyroscopeNum;
    /**
     * gyroscopeSeekbar, ktSeekbar and msSeekbar are plain SeekBar references. This class sets no
     * range, progress or listener on them, so those come from the layout resource or from whoever
     * holds the binding.
     */
    @NonNull
    public final SeekBar gyroscopeSeekbar;
    /**
     * The Switch fields each have a TextView field with the same stem (keyHideSwitch and
     * keyHideTv, for example). The binding does not connect their states or texts; any link
     * between them is up to the caller.
     */
    @NonNull
    public final Switch gyroscopeSwitch;
    @NonNull
    public final TextView gyroscopeTitle;
    @NonNull
    public final TextView gyroscopeTv;
    @NonNull
    public final Switch keyHideSwitch;
    @NonNull
    public final TextView keyHideTv;
    @NonNull
    public final Switch keyIconSwitch;
    @NonNull
    public final TextView keyIconTv;
    @NonNull
    public final Switch keyInfoSwitch;
    @NonNull
    public final TextView keyInfoTv;
    @NonNull
    public final Switch keyVibrateSwitch;
    @NonNull
    public final TextView keyVibrateTv;
    @NonNull
    public final SeekBar ktSeekbar;
    @NonNull
    public final TextView ktTitle;
    @NonNull
    public final TextView ktTv;
    @NonNull
    public final TextView mouseModel01;
    @NonNull
    public final TextView mouseModel02;
    @NonNull
    public final TextView mouseModel03;
    @NonNull
    public final TextView mouseModel04;
    /**
     * mouseModelImg01, 02 and 04 are LottieAnimationView while mouseModelImg03 is a plain
     * ImageView. Code that treats the four as one group can only rely on ImageView methods, and
     * animation calls work only on the Lottie ones.
     */
    @NonNull
    public final LottieAnimationView mouseModelImg01;
    @NonNull
    public final LottieAnimationView mouseModelImg02;
    @NonNull
    public final ImageView mouseModelImg03;
    @NonNull
    public final LottieAnimationView mouseModelImg04;
    @NonNull
    public final LinearLayout mouseModelLl01;
    @NonNull
    public final LinearLayout mouseModelLl02;
    @NonNull
    public final LinearLayout mouseModelLl03;
    @NonNull
    public final LinearLayout mouseModelLl04;
    @NonNull
    public final SeekBar msSeekbar;
    @NonNull
    public final TextView msTitle;
    @NonNull
    public final TextView msTv;
    /**
     * Not a separate child view: bind assigns it the same rootView cast to LinearLayout, so for
     * bindings made by bind it equals rootLayout. The public constructor does not enforce that, so
     * a binding built by hand could hold two different layouts here.
     */
    @NonNull
    public final LinearLayout rootLayoutAlias;
    @NonNull
    public final ImageView defaultRecommendImg;
    @NonNull
    public final ImageView gpRecommendImg;
    @NonNull
    public final LinearLayout gyroscopeLl;
    @NonNull
    public final TextView moreKeyTv;
    @NonNull
    public final LinearLayout recommendLl;
    /**
     * bind attaches no adapter or layout manager to this RecyclerView, so any list content depends
     * on what the caller or the layout resource supplies.
     */
    @NonNull
    public final RecyclerView recommendRv;
    @NonNull
    public final TextView shareKeyTv;
    @NonNull
    public final TextView tvOpenGuide;

    /**
     * Stores the given references and nothing else. It does no lookup, inflation or validation, so
     * any view passed in is used as given. bind is the path that guarantees every argument was
     * found in the same tree.
     */
    public ControlLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView addKeyTv,
            @NonNull TextView allTv, @NonNull ImageView customImg01,
            @NonNull ImageView customImg02, @NonNull FrameLayout customImgFl01,
            @NonNull FrameLayout customImgFl02, @NonNull LinearLayout customLl01,
            @NonNull LinearLayout customLl02, @NonNull TextView customTv01,
            @NonNull TextView customTv02, @NonNull TextView defaultKey,
            @NonNull FrameLayout defaultKeyFl, @NonNull TextView gamePad,
            @NonNull FrameLayout gamePadFl, @NonNull TextView gyroscopeNum,
            @NonNull SeekBar gyroscopeSeekbar, @NonNull Switch gyroscopeSwitch,
            @NonNull TextView gyroscopeTitle, @NonNull TextView gyroscopeTv,
            @NonNull Switch keyHideSwitch, @NonNull TextView keyHideTv,
            @NonNull Switch keyIconSwitch, @NonNull TextView keyIconTv,
            @NonNull Switch keyInfoSwitch, @NonNull TextView keyInfoTv,
            @NonNull Switch keyVibrateSwitch, @NonNull TextView keyVibrateTv,
            @NonNull SeekBar ktSeekbar, @NonNull TextView ktTitle, @NonNull TextView ktTv,
            @NonNull TextView mouseModel01, @NonNull TextView mouseModel02,
            @NonNull TextView mouseModel03, @NonNull TextView mouseModel04,
            @NonNull LottieAnimationView mouseModelImg01,
            @NonNull LottieAnimationView mouseModelImg02, @NonNull ImageView mouseModelImg03,
            @NonNull LottieAnimationView mouseModelImg04, @NonNull LinearLayout mouseModelLl01,
            @NonNull LinearLayout mouseModelLl02, @NonNull LinearLayout mouseModelLl03,
            @NonNull LinearLayout mouseModelLl04, @NonNull SeekBar msSeekbar,
            @NonNull TextView msTitle, @NonNull TextView msTv,
            @NonNull LinearLayout rootLayoutAlias, @NonNull ImageView defaultRecommendImg,
            @NonNull ImageView gpRecommendImg, @NonNull LinearLayout gyroscopeLl,
            @NonNull TextView moreKeyTv, @NonNull LinearLayout recommendLl,
            @NonNull RecyclerView recommendRv, @NonNull TextView shareKeyTv,
            @NonNull TextView tvOpenGuide) {
        // Plain assignments in field order. The @NonNull marks are hints for static analysis and
        // are not checked at run time, so a null passed here is stored and only fails later when
        // the field is used.
        this.rootLayout = rootLayout;
        this.addKeyTv = addKeyTv;
        this.allTv = allTv;
        this.customImg01 = customImg01;
        this.customImg02 = customImg02;
        this.customImgFl01 = customImgFl01;
        this.customImgFl02 = customImgFl02;
        this.customLl01 = customLl01;
        this.customLl02 = customLl02;
        this.customTv01 = customTv01;
        this.customTv02 = customTv02;
        this.defaultKey = defaultKey;
        this.defaultKeyFl = defaultKeyFl;
        this.gamePad = gamePad;
        this.gamePadFl = gamePadFl;
        this.gyroscopeNum = gyroscopeNum;
        this.gyroscopeSeekbar = gyroscopeSeekbar;
        this.gyroscopeSwitch = gyroscopeSwitch;
        this.gyroscopeTitle = gyroscopeTitle;
        this.gyroscopeTv = gyroscopeTv;
        this.keyHideSwitch = keyHideSwitch;
        this.keyHideTv = keyHideTv;
        this.keyIconSwitch = keyIconSwitch;
        this.keyIconTv = keyIconTv;
        this.keyInfoSwitch = keyInfoSwitch;
        this.keyInfoTv = keyInfoTv;
        this.keyVibrateSwitch = keyVibrateSwitch;
        this.keyVibrateTv = keyVibrateTv;
        this.ktSeekbar = ktSeekbar;
        this.ktTitle = ktTitle;
        this.ktTv = ktTv;
        this.mouseModel01 = mouseModel01;
        this.mouseModel02 = mouseModel02;
        this.mouseModel03 = mouseModel03;
        this.mouseModel04 = mouseModel04;
        this.mouseModelImg01 = mouseModelImg01;
        this.mouseModelImg02 = mouseModelImg02;
        this.mouseModelImg03 = mouseModelImg03;
        this.mouseModelImg04 = mouseModelImg04;
        this.mouseModelLl01 = mouseModelLl01;
        this.mouseModelLl02 = mouseModelLl02;
        this.mouseModelLl03 = mouseModelLl03;
        this.mouseModelLl04 = mouseModelLl04;
        this.msSeekbar = msSeekbar;
        this.msTitle = msTitle;
        this.msTv = msTv;
        this.rootLayoutAlias = rootLayoutAlias;
        this.defaultRecommendImg = defaultRecommendImg;
        this.gpRecommendImg = gpRecommendImg;
        this.gyroscopeLl = gyroscopeLl;
        this.moreKeyTv = moreKeyTv;
        this.recommendLl = recommendLl;
        this.recommendRv = recommendRv;
        this.shareKeyTv = shareKeyTv;
        this.tvOpenGuide = tvOpenGuide;
    }

    /**
     * Satisfies ViewBinding by returning the stored root. The return type is narrowed to
     * LinearLayout, so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience form for a tree with no parent. It delegates with a null parent and
     * attachToParent false, so the result is never added to any ViewGroup. Without a parent, the
     * inflater has nothing to build layout params for the root from.
     */
    @NonNull
    public static ControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates control_layout and binds it. When attachToParent is true, parent must be non-null,
     * because parent.addView is called on it directly. The returned binding's root is always the
     * layout's own top view, never the parent.
     */
    @NonNull
    public static ControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it create layout
        // params suited to that parent. Attaching here instead would make inflate return the
        // parent rather than the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.control_layout, parent, false);
        // Attachment is done by hand after inflation so the root can be added while the local
        // variable still points at the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id or type mismatch surfaces from bind. In that case the view may already
        // have been added to parent before the exception is thrown.
        return bind(root);
    }

    /**
     * Resolves each required child of rootView by id, in a fixed order, and returns a binding only
     * if all are present. rootView must be a LinearLayout, and every looked-up view must match its
     * declared field type. A missing id throws NullPointerException naming it; a non-LinearLayout
     * root throws ClassCastException at the alias cast. Binding the same tree twice yields two
     * bindings that share the same view objects.
     */
    @NonNull
    public static ControlLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, this is the value
        // the failure path turns into a name, so it must be set before each lookup, as every step
        // here does.
        int id;
        // Labelled block used as a single exit for all failures. Each null check breaks out of it
        // to the shared error code below, and the success path returns from inside it, so the code
        // after the block runs only when some view was not found.
        missingId: {
            id = R.id.add_key_tv;
            // ViewBindings.findChildViewById searches below rootView and returns null when no view
            // has the id. The result is cast to the variable's type on assignment. The id and type
            // are declared in control_layout.
            TextView addKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (addKeyTv == null) {
                break missingId;
            }

            id = R.id.cl_all_tv;
            TextView allTv = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first miss. For example, if cl_all_tv is absent, id still holds
            // R.id.cl_all_tv, the break skips every later check, and the message names that id
            // even if later views are missing too.
            if (allTv == null) {
                break missingId;
            }

            id = R.id.cl_custom_img_01;
            ImageView customImg01 = ViewBindings.findChildViewById(rootView, id);
            if (customImg01 == null) {
                break missingId;
            }

            id = R.id.cl_custom_img_02;
            ImageView customImg02 = ViewBindings.findChildViewById(rootView, id);
            if (customImg02 == null) {
                break missingId;
            }

            id = R.id.cl_custom_img_fl_01;
            FrameLayout customImgFl01 = ViewBindings.findChildViewById(rootView, id);
            if (customImgFl01 == null) {
                break missingId;
            }

            id = R.id.cl_custom_img_fl_02;
            FrameLayout customImgFl02 = ViewBindings.findChildViewById(rootView, id);
            if (customImgFl02 == null) {
                break missingId;
            }

            id = R.id.cl_custom_ll_01;
            LinearLayout customLl01 = ViewBindings.findChildViewById(rootView, id);
            if (customLl01 == null) {
                break missingId;
            }

            id = R.id.cl_custom_ll_02;
            LinearLayout customLl02 = ViewBindings.findChildViewById(rootView, id);
            if (customLl02 == null) {
                break missingId;
            }

            id = R.id.cl_custom_tv_01;
            TextView customTv01 = ViewBindings.findChildViewById(rootView, id);
            if (customTv01 == null) {
                break missingId;
            }

            id = R.id.cl_custom_tv_02;
            TextView customTv02 = ViewBindings.findChildViewById(rootView, id);
            if (customTv02 == null) {
                break missingId;
            }

            id = R.id.cl_default_key;
            TextView defaultKey = ViewBindings.findChildViewById(rootView, id);
            if (defaultKey == null) {
                break missingId;
            }

            id = R.id.cl_default_key_fl;
            FrameLayout defaultKeyFl = ViewBindings.findChildViewById(rootView, id);
            if (defaultKeyFl == null) {
                break missingId;
            }

            id = R.id.cl_game_pad;
            TextView gamePad = ViewBindings.findChildViewById(rootView, id);
            if (gamePad == null) {
                break missingId;
            }

            id = R.id.cl_game_pad_fl;
            FrameLayout gamePadFl = ViewBindings.findChildViewById(rootView, id);
            if (gamePadFl == null) {
                break missingId;
            }

            id = R.id.cl_gyroscope_num;
            TextView gyroscopeNum = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeNum == null) {
                break missingId;
            }

            id = R.id.cl_gyroscope_seekbar;
            SeekBar gyroscopeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeSeekbar == null) {
                break missingId;
            }

            id = R.id.cl_gyroscope_switch;
            Switch gyroscopeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeSwitch == null) {
                break missingId;
            }

            id = R.id.cl_gyroscope_title;
            TextView gyroscopeTitle = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeTitle == null) {
                break missingId;
            }

            id = R.id.cl_gyroscope_tv;
            TextView gyroscopeTv = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeTv == null) {
                break missingId;
            }

            id = R.id.cl_key_hide;
            Switch keyHideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keyHideSwitch == null) {
                break missingId;
            }

            id = R.id.cl_key_hide_tv;
            TextView keyHideTv = ViewBindings.findChildViewById(rootView, id);
            if (keyHideTv == null) {
                break missingId;
            }

            id = R.id.cl_key_icon;
            Switch keyIconSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keyIconSwitch == null) {
                break missingId;
            }

            id = R.id.cl_key_icon_tv;
            TextView keyIconTv = ViewBindings.findChildViewById(rootView, id);
            if (keyIconTv == null) {
                break missingId;
            }

            id = R.id.cl_key_info;
            Switch keyInfoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keyInfoSwitch == null) {
                break missingId;
            }

            id = R.id.cl_key_info_tv;
            TextView keyInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (keyInfoTv == null) {
                break missingId;
            }

            id = R.id.cl_key_vibrate;
            Switch keyVibrateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keyVibrateSwitch == null) {
                break missingId;
            }

            id = R.id.cl_key_vibrate_tv;
            TextView keyVibrateTv = ViewBindings.findChildViewById(rootView, id);
            if (keyVibrateTv == null) {
                break missingId;
            }

            id = R.id.cl_kt_seekbar;
            SeekBar ktSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (ktSeekbar == null) {
                break missingId;
            }

            id = R.id.cl_kt_title;
            TextView ktTitle = ViewBindings.findChildViewById(rootView, id);
            if (ktTitle == null) {
                break missingId;
            }

            id = R.id.cl_kt_tv;
            TextView ktTv = ViewBindings.findChildViewById(rootView, id);
            if (ktTv == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_01;
            TextView mouseModel01 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModel01 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_02;
            TextView mouseModel02 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModel02 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_03;
            TextView mouseModel03 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModel03 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_04;
            TextView mouseModel04 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModel04 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_img_01;
            LottieAnimationView mouseModelImg01 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelImg01 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_img_02;
            LottieAnimationView mouseModelImg02 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelImg02 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_img_03;
            ImageView mouseModelImg03 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelImg03 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_img_04;
            LottieAnimationView mouseModelImg04 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelImg04 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_ll_01;
            LinearLayout mouseModelLl01 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelLl01 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_ll_02;
            LinearLayout mouseModelLl02 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelLl02 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_ll_03;
            LinearLayout mouseModelLl03 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelLl03 == null) {
                break missingId;
            }

            id = R.id.cl_mouse_model_ll_04;
            LinearLayout mouseModelLl04 = ViewBindings.findChildViewById(rootView, id);
            if (mouseModelLl04 == null) {
                break missingId;
            }

            id = R.id.cl_ms_seekbar;
            SeekBar msSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (msSeekbar == null) {
                break missingId;
            }

            id = R.id.cl_ms_title;
            TextView msTitle = ViewBindings.findChildViewById(rootView, id);
            if (msTitle == null) {
                break missingId;
            }

            id = R.id.cl_ms_tv;
            TextView msTv = ViewBindings.findChildViewById(rootView, id);
            if (msTv == null) {
                break missingId;
            }

            // The root needs no lookup, since it is the view passed in; it is only cast. This cast
            // runs after all the cl_ lookups have passed, so a tree missing one of those reports
            // the missing id before a wrong root type is ever noticed.
            LinearLayout rootLayoutAlias = (LinearLayout) rootView;

            // The checks below follow the same pattern for ids outside the cl_ prefix. The order
            // of checks decides which id is reported when several are missing.
            id = R.id.default_recommend_img;
            ImageView defaultRecommendImg = ViewBindings.findChildViewById(rootView, id);
            if (defaultRecommendImg == null) {
                break missingId;
            }

            id = R.id.gp_recommend_img;
            ImageView gpRecommendImg = ViewBindings.findChildViewById(rootView, id);
            if (gpRecommendImg == null) {
                break missingId;
            }

            id = R.id.gyroscope_ll;
            LinearLayout gyroscopeLl = ViewBindings.findChildViewById(rootView, id);
            if (gyroscopeLl == null) {
                break missingId;
            }

            id = R.id.more_key_tv;
            TextView moreKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (moreKeyTv == null) {
                break missingId;
            }

            id = R.id.recommend_ll;
            LinearLayout recommendLl = ViewBindings.findChildViewById(rootView, id);
            if (recommendLl == null) {
                break missingId;
            }

            id = R.id.recommend_rv;
            RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
            if (recommendRv == null) {
                break missingId;
            }

            id = R.id.share_key_tv;
            TextView shareKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (shareKeyTv == null) {
                break missingId;
            }

            id = R.id.tv_open_guide;
            TextView tvOpenGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenGuide == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null. rootView is
            // cast again for the first argument and is also passed as rootLayoutAlias, which is
            // why the two fields refer to the same object.
            return new ControlLayoutBinding((LinearLayout) rootView, addKeyTv, allTv,
                    customImg01, customImg02, customImgFl01, customImgFl02, customLl01, customLl02,
                    customTv01, customTv02, defaultKey, defaultKeyFl, gamePad, gamePadFl,
                    gyroscopeNum, gyroscopeSeekbar, gyroscopeSwitch, gyroscopeTitle, gyroscopeTv,
                    keyHideSwitch, keyHideTv, keyIconSwitch, keyIconTv, keyInfoSwitch, keyInfoTv,
                    keyVibrateSwitch, keyVibrateTv, ktSeekbar, ktTitle, ktTv, mouseModel01,
                    mouseModel02, mouseModel03, mouseModel04, mouseModelImg01, mouseModelImg02,
                    mouseModelImg03, mouseModelImg04, mouseModelLl01, mouseModelLl02,
                    mouseModelLl03, mouseModelLl04, msSeekbar, msTitle, msTv, rootLayoutAlias,
                    defaultRecommendImg, gpRecommendImg, gyroscopeLl, moreKeyTv, recommendLl,
                    recommendRv, shareKeyTv, tvOpenGuide);
        }
        // Turns the numeric id left in id into its resource name, in the package:type/entry form
        // that Resources.getResourceName returns. For example, a missing cl_ms_tv is reported as a
        // name ending in id/cl_ms_tv. This uses the resources of rootView's context, so the id
        // must belong to those resources for the name lookup to succeed.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled with NullPointerException rather than a null return, so callers
        // never receive a partly filled binding. Code that binds optional layouts must catch this
        // exception or make sure every id is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
