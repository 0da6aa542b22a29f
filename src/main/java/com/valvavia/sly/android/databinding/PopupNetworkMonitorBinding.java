/*
 * Binds the popup_network_monitor layout, rooted in a ConstraintLayout, to typed fields. These
 * cover seven rounded images, a Lottie animation view, a number-animating text view, several image
 * and frame containers and a spacer view. inflate creates the tree and passes its root to bind,
 * which resolves each required id in a fixed order and builds the binding only after every lookup
 * succeeds. Several fields have names that differ from their layout ids, so bind, not the field
 * name, sets which id fills each field. The first absent id ends binding with an exception naming
 * that id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.NumberAnimTextView;

public final class PopupNetworkMonitorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomFf;

    /**
     * Filled from the close_img id, not from an id matching the field name.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ConstraintLayout endFl;

    @NonNull
    public final RoundedImageView img01;

    @NonNull
    public final RoundedImageView img02;

    @NonNull
    public final RoundedImageView img03;

    @NonNull
    public final RoundedImageView img04;

    @NonNull
    public final RoundedImageView img05;

    @NonNull
    public final RoundedImageView img06;

    @NonNull
    public final RoundedImageView img07;

    /**
     * Lottie view found under the lottie_network id; playing or configuring the animation is left
     * to callers.
     */
    @NonNull
    public final LottieAnimationView networkAnimation;

    @NonNull
    public final ImageView networkBottom;

    /**
     * Found under the network_btn id, so renaming either the field or the id means keeping bind in
     * step.
     */
    @NonNull
    public final ImageView networkButton;

    @NonNull
    public final ImageView networkDelay;

    @NonNull
    public final TextView networkMessage;

    @NonNull
    public final NumberAnimTextView numberAnim;

    @NonNull
    public final LinearLayout numberLl;

    @NonNull
    public final FrameLayout startFl;

    /**
     * Typed as plain View because bind only needs it to exist; no widget-specific methods are
     * available through this field.
     */
    @NonNull
    public final View topSpaceView;

    /**
     * Held as an ImageView and looked up by the top_text id.
     */
    @NonNull
    public final ImageView topText;

    /**
     * Takes twenty views plus the root, in the order bind passes them; arguments of the same type,
     * such as the seven RoundedImageViews, can be swapped without any error, so keep this order
     * aligned with bind.
     */
    public PopupNetworkMonitorBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomFf, @NonNull ImageView closeImage,
            @NonNull ConstraintLayout endFl, @NonNull RoundedImageView img01,
            @NonNull RoundedImageView img02, @NonNull RoundedImageView img03,
            @NonNull RoundedImageView img04, @NonNull RoundedImageView img05,
            @NonNull RoundedImageView img06, @NonNull RoundedImageView img07,
            @NonNull LottieAnimationView networkAnimation, @NonNull ImageView networkBottom,
            @NonNull ImageView networkButton, @NonNull ImageView networkDelay,
            @NonNull TextView networkMessage, @NonNull NumberAnimTextView numberAnim,
            @NonNull LinearLayout numberLl, @NonNull FrameLayout startFl,
            @NonNull View topSpaceView, @NonNull ImageView topText) {
        this.rootView = rootView;
        this.bottomFf = bottomFf;
        this.closeImage = closeImage;
        this.endFl = endFl;
        this.img01 = img01;
        this.img02 = img02;
        this.img03 = img03;
        this.img04 = img04;
        this.img05 = img05;
        this.img06 = img06;
        this.img07 = img07;
        this.networkAnimation = networkAnimation;
        this.networkBottom = networkBottom;
        this.networkButton = networkButton;
        this.networkDelay = networkDelay;
        this.networkMessage = networkMessage;
        this.numberAnim = numberAnim;
        this.numberLl = numberLl;
        this.startFl = startFl;
        this.topSpaceView = topSpaceView;
        this.topText = topText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupNetworkMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupNetworkMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, lets the inflater build layout params for the root; attaching is
        // left to the next step.
        View root = inflater.inflate(R.layout.popup_network_monitor, parent, false);
        // Needs a non-null parent when true, since addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupNetworkMonitorBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        // Ids are tried from bottom_ff through top_text in the order below, and the block is left
        // at the first null result; if img_03 and img_06 are both absent, only img_03 is reported.
        missingId: {
            id = R.id.bottom_ff;
            FrameLayout bottomFf = ViewBindings.findChildViewById(rootView, id);
            if (bottomFf == null) {
                break missingId;
            }

            // PopupMyKeyListBinding looks up the same close_img id name; each search is confined
            // to the children of the root given here, so the two layouts do not interfere.
            id = R.id.close_img;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.end_fl;
            ConstraintLayout endFl = ViewBindings.findChildViewById(rootView, id);
            if (endFl == null) {
                break missingId;
            }

            // The seven images are checked one by one in numeric order, and each must exist even
            // if a caller uses only some of them.
            id = R.id.img_01;
            RoundedImageView img01 = ViewBindings.findChildViewById(rootView, id);
            if (img01 == null) {
                break missingId;
            }

            id = R.id.img_02;
            RoundedImageView img02 = ViewBindings.findChildViewById(rootView, id);
            if (img02 == null) {
                break missingId;
            }

            id = R.id.img_03;
            RoundedImageView img03 = ViewBindings.findChildViewById(rootView, id);
            if (img03 == null) {
                break missingId;
            }

            id = R.id.img_04;
            RoundedImageView img04 = ViewBindings.findChildViewById(rootView, id);
            if (img04 == null) {
                break missingId;
            }

            id = R.id.img_05;
            RoundedImageView img05 = ViewBindings.findChildViewById(rootView, id);
            if (img05 == null) {
                break missingId;
            }

            id = R.id.img_06;
            RoundedImageView img06 = ViewBindings.findChildViewById(rootView, id);
            if (img06 == null) {
                break missingId;
            }

            id = R.id.img_07;
            RoundedImageView img07 = ViewBindings.findChildViewById(rootView, id);
            if (img07 == null) {
                break missingId;
            }

            id = R.id.lottie_network;
            LottieAnimationView networkAnimation = ViewBindings.findChildViewById(rootView, id);
            if (networkAnimation == null) {
                break missingId;
            }

            id = R.id.network_bottom;
            ImageView networkBottom = ViewBindings.findChildViewById(rootView, id);
            if (networkBottom == null) {
                break missingId;
            }

            id = R.id.network_btn;
            ImageView networkButton = ViewBindings.findChildViewById(rootView, id);
            if (networkButton == null) {
                break missingId;
            }

            id = R.id.network_delay;
            ImageView networkDelay = ViewBindings.findChildViewById(rootView, id);
            if (networkDelay == null) {
                break missingId;
            }

            id = R.id.network_message;
            TextView networkMessage = ViewBindings.findChildViewById(rootView, id);
            if (networkMessage == null) {
                break missingId;
            }

            id = R.id.number_anim;
            NumberAnimTextView numberAnim = ViewBindings.findChildViewById(rootView, id);
            if (numberAnim == null) {
                break missingId;
            }

            id = R.id.number_ll;
            LinearLayout numberLl = ViewBindings.findChildViewById(rootView, id);
            if (numberLl == null) {
                break missingId;
            }

            id = R.id.start_fl;
            FrameLayout startFl = ViewBindings.findChildViewById(rootView, id);
            if (startFl == null) {
                break missingId;
            }

            id = R.id.top_space_view;
            // Any view type satisfies this lookup, since the target is declared as View.
            View topSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (topSpaceView == null) {
                break missingId;
            }

            id = R.id.top_text;
            ImageView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            // Runs only after all twenty lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new PopupNetworkMonitorBinding((ConstraintLayout) rootView, bottomFf, closeImage,
                    endFl, img01, img02, img03, img04, img05, img06, img07, networkAnimation,
                    networkBottom, networkButton, networkDelay, networkMessage, numberAnim,
                    numberLl, startFl, topSpaceView, topText);
        }
        // Turns the failing numeric id into its resource name for the message, for example one
        // ending in id/number_ll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
