/*
 * Binds outfit items both into list rows and into standalone preview layouts. In the adapter,
 * convert either fills a title row or sizes and clips the outfit icon from the item's localAttr,
 * and only then hands the row to the base adapter. The companion bindView reads the bean's type to
 * pick which outfit views to show. It chooses the bean's image or url (or a field parsed out of
 * url) and stores that source in the view's tag before loading it. onViewAttachedToWindow reads
 * those tags back and restarts each animation. The helpers treat a digits-only url as a resource
 * id and any other url as a link or JSON text.
 */
package com.valvavia.sly.android.adapter.outfit

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.fragment.outfit.Type as OutfitType
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.OutfitIcon

/**
 * 装扮列表
 */
class OutfitAdapter(
    layouts: SparseIntArray,
    data: MutableList<OutfitBean>?
) : BaseOutfitAdapter(layouts, data) {

    /**
     * Title rows, whose itemType equals TITLE's ordinal, get only their name and a
     * compound-drawable tint, then return without the base binding. The tint is transparent when
     * numberMode is on and black otherwise. Other rows shape the icon and container from localAttr
     * first, then run the base binding, the name and bindOutfit.
     */
    override fun convert(holder: BaseViewHolder, item: OutfitBean) {
        if (item.itemType == StBaseAdapter.Type.TITLE.ordinal) {
            // If a title layout has no title view, the row is left exactly as it was.
            val name = holder.getViewOrNull<TextView>(R.id.title) ?: return
            name.text = item.name
            TextViewCompat.setCompoundDrawableTintList(
                name,
                ResourcesCompat.getColorStateList(
                    name.resources,
                    if (numberMode) R.color.transparent else R.color.black,
                    null
                )
            )
            return
        }

        val outfitIcon: OutfitIcon? = holder.getViewOrNull(R.id.outfit_icon)
        val localAttr = item.localAttr
        // Size, outline and flags are applied only when the row has an outfit_icon and the item
        // has localAttr. A null iconHeight leaves the recycled view with whatever height it had
        // before.
        if (outfitIcon != null && localAttr != null) {
            localAttr.iconHeight?.let {
                ViewUtils.setHeight(outfitIcon, it)
            }
            outfitIcon.apply {
                this.clipToOutline = true
                // With clipToOutline set, the icon is drawn only inside the outline built from
                // this item's localAttr.
                this.outlineProvider = OutfitOutlineProvider(localAttr)
                this.mEnableOutfitTypeDes = localAttr.typeDesEnable
                this.mEnableOutfitValue = localAttr.valueEnable
            }
        }
        // Width and margins go on outfit_container, not on the icon. The container is looked up
        // again for each attribute, and rows without it are skipped.
        localAttr?.iconWidth?.let {
            val outfitContainerLp: LinearLayoutCompat? = holder.getViewOrNull(R.id.outfit_container)
            if (outfitContainerLp != null) ViewUtils.setWidth(outfitContainerLp, it)
        }
        localAttr?.iconMargin?.let {
            val outfitContainerLp: LinearLayoutCompat? = holder.getViewOrNull(R.id.outfit_container)
            if (outfitContainerLp != null) ViewUtils.setMargins(outfitContainerLp, it)
        }
        // The base binding runs after the icon and container are sized and before the name and
        // icon content are set.
        super.convert(holder, item)

        holder.getViewOrNull<TextView>(R.id.outfit_name)?.text = item.name

        // Rows without an outfit_icon get no outfit content here.
        outfitIcon?.bindOutfit(item)
    }

    /**
     * Each time a row is attached, its animated views are reloaded from the String source bindView
     * left in their tags. A view missing from the layout, or one whose tag is not a String, is
     * left as it was bound.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Avatar frames are restarted with frameType 0 from the tag of the Avatar's child view
        // held under key 512.
        holder.getViewOrNull<Avatar>(R.id.avatar)?.apply {
            (this.getView<View>(512) as AnimViewWrapper?)?.let { frame ->
                this.loadFrame(frame.tag as? String, frameType = 0, autoPlay = true)
            }
        }

        // The business card shortcut's tag holds bean.image, which bindView set only in its
        // shortcut case.
        holder.getViewOrNull<AnimViewWrapper>(R.id.business_card_shortcut)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }

        // Going through bindMikeWave means a digits-only tag restarts the Lottie resource, and any
        // other tag is loaded by Glide.
        holder.getViewOrNull<AnimViewWrapper>(R.id.mike_wave)?.apply {
            bindMikeWave(this, this.tag as? String)
        }

        holder.getViewOrNull<AnimViewWrapper>(R.id.enter_effect_shortcut)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }

        // page_effect_0's tag holds the "bg" field that bindView parsed out of bean.url.
        holder.getViewOrNull<AnimViewWrapper>(R.id.page_effect_0)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }

        // When bindView stored an Int resource id in this tag, the String cast gives null and the
        // view keeps what was bound. A String tag is handled by the checks below.
        holder.getViewOrNull<AnimViewWrapper>(R.id.page_effect_1)?.apply {
            val url = tag as? String
            if (url != null) {
                // A digits-only tag such as "12345" is treated as a resource id. Every wrapped
                // child is hidden, and only the ImageView under key 512 is shown with that
                // resource. A digit string too long for an Int fails toIntOrNull and changes
                // nothing.
                if (TextUtils.isDigitsOnly(url)) {
                    val resId = url.toIntOrNull()
                    if (resId != null) {
                        getViews<View>().forEach { (_, v) ->
                            v?.visibility = View.GONE
                        }
                        (getView(512) as ImageView?)?.apply {
                            visibility = View.VISIBLE
                            setImageResource(resId)
                        }
                    }
                } else {
                    GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
                }
            }
        }

        // Card, paint frame, paint and time card props all reload whatever source bindView chose
        // and stored for them.
        holder.getViewOrNull<AnimViewWrapper>(R.id.card)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }

        holder.getViewOrNull<AnimViewWrapper>(R.id.paint_frame)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }
        holder.getViewOrNull<AnimViewWrapper>(R.id.paint)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }

        holder.getViewOrNull<AnimViewWrapper>(R.id.time_card_props)?.apply {
            val url = tag as? String
            if (url != null) {
                GlideImageLoader.getInstance().loadAnim(this, this.context, url, 0)
            }
        }
    }

    /**
     * These functions bind outfit previews by view id under any root view, so they can be called
     * from outside the adapter. Each one looks views up with findViewById and skips any the layout
     * lacks.
     */
    companion object viewBinder {
        const val TAG = "OutfitAdapter"

        /**
         * shortCut only controls the first hiding pass. The type decides which views are shown,
         * and the bundle's "shortCut" key decides which source each view uses.
         */
        fun bindView(rootView: View?, bean: OutfitBean?, shortCut: Boolean = true, bundle: Bundle? = null) {
            // A caller's bundle is changed in place, with "containMp4" set to true. A new bundle
            // is made only when none is given. The same bundle is passed as load options for page
            // effects and mike wave.
            val bundle = (bundle ?: Bundle()).apply {
                putBoolean("containMp4", true)
            }

            rootView?.apply {
                // Hiding every outfit view first means a reused root shows only the views for this
                // bean's type.
                if (shortCut) {
                    findViewById<View>(R.id.time_card_props_container)?.visibility = View.GONE
                    findViewById<View>(R.id.time_card_props)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_container)?.visibility = View.GONE
                    findViewById<View>(R.id.paint)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_frame_container)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_frame)?.visibility = View.GONE
                    findViewById<View>(R.id.page_effect_container)?.visibility = View.GONE
                    findViewById<View>(R.id.enter_effect_container)?.visibility = View.GONE
                    findViewById<View>(R.id.mike_wave_container)?.visibility = View.GONE
                    findViewById<View>(R.id.mike_wave)?.visibility = View.GONE
                    findViewById<View>(R.id.chat_bubble)?.visibility = View.GONE
                    findViewById<View>(R.id.user_badge)?.visibility = View.GONE
                    findViewById<View>(R.id.card_container)?.visibility = View.GONE
                    findViewById<View>(R.id.business_card_container)?.visibility = View.GONE
                    findViewById<View>(R.id.business_card)?.visibility = View.GONE
                    findViewById<View>(R.id.avatar)?.visibility = View.GONE
                }

                // The shortCut parameter only decides whether every outfit view is hidden first.
                // Choosing image or url below follows the "shortCut" key of bundle instead, which
                // counts as true when bundle or the key is absent.
                val isShortCut = bundle?.getBoolean("shortCut", true) ?: true

                val type = bean?.type
                // A null bean or a null type hides everything even when shortCut is false, and
                // nothing is loaded.
                if (bean == null || type == null) {
                    // 无类型：隐藏全部装扮视图
                    findViewById<View>(R.id.time_card_props_container)?.visibility = View.GONE
                    findViewById<View>(R.id.time_card_props)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_container)?.visibility = View.GONE
                    findViewById<View>(R.id.paint)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_frame_container)?.visibility = View.GONE
                    findViewById<View>(R.id.paint_frame)?.visibility = View.GONE
                    findViewById<View>(R.id.page_effect_container)?.visibility = View.GONE
                    findViewById<View>(R.id.enter_effect_container)?.visibility = View.GONE
                    findViewById<View>(R.id.mike_wave_container)?.visibility = View.GONE
                    findViewById<View>(R.id.mike_wave)?.visibility = View.GONE
                    findViewById<View>(R.id.chat_bubble)?.visibility = View.GONE
                    findViewById<View>(R.id.user_badge)?.visibility = View.GONE
                    findViewById<View>(R.id.card_container)?.visibility = View.GONE
                    findViewById<View>(R.id.business_card_container)?.visibility = View.GONE
                    findViewById<View>(R.id.business_card)?.visibility = View.GONE
                    findViewById<View>(R.id.avatar)?.visibility = View.GONE
                    return@apply
                }

                // Except for -1, types are matched against OutfitType ordinals, so reordering that
                // enum changes which branch a stored type reaches.
                when (type) {
                    -1 -> {
                        // Type -1 clears the image of the Avatar's child under key 256. It then
                        // loads bean.url with frameType 4, ignoring image and the shortcut key.
                        findViewById<Avatar>(R.id.avatar)?.apply {
                            visibility = View.VISIBLE
                            (getView<View>(256) as ImageView?)?.setImageDrawable(null)

                            loadFrame(bean.url, frameType = 4, autoPlay = true)
                        }
                    }
                    OutfitType.AVATAR_FRAME.ordinal -> {
                        findViewById<Avatar>(R.id.avatar)?.apply {
                            visibility = View.VISIBLE

                            // Example: in shortcut mode, an image "a.webp" is used; if image is
                            // blank or null, url is used instead. Outside shortcut mode, url is
                            // used even when image is set.
                            val url = when {
                                isShortCut -> {
                                    if (!JsonTextUtils.isBlankOrNull(bean.image)) {
                                        bean.image
                                    } else {
                                        bean.url
                                    }
                                }
                                else -> {
                                    bean.url
                                }
                            }
                            loadFrame(url, frameType = 0, autoPlay = true)
                        }
                    }
                    // The container is shown in both cases. Only one of the animated shortcut view
                    // and the static ImageView ends up visible.
                    OutfitType.BUSINESS.ordinal -> {
                        val businessCard = findViewById<View>(R.id.business_card_container)
                        businessCard?.visibility = View.VISIBLE

                        when {
                            // The image counts as present when it is non-null and non-empty. Its
                            // tag is stored so onViewAttachedToWindow can reload it.
                            isShortCut && !TextUtils.isEmpty(bean.image) -> {
                                findViewById<AnimViewWrapper>(R.id.business_card_shortcut)?.apply {
                                    visibility = View.VISIBLE
                                    this.tag = bean.image
                                    GlideImageLoader.getInstance()
                                        .loadAnimImage(
                                            this,
                                            context,
                                            bean.image,
                                            0
                                        )
                                }
                                findViewById<ImageView>(R.id.business_card)?.apply {
                                    visibility = View.GONE
                                }
                            }
                            else -> {
                                findViewById<AnimViewWrapper>(R.id.business_card_shortcut)?.apply {
                                    visibility = View.GONE
                                }
                                // The static card is cleared first, so a recycled drawable does
                                // not linger while setImageResourceOrUrl resolves the new image.
                                findViewById<ImageView>(R.id.business_card)?.apply {
                                    visibility = View.VISIBLE
                                    setImageDrawable(null)
                                    setImageResourceOrUrl(this, bean)
                                }
                            }
                        }
                    }
                    OutfitType.BADGE.ordinal -> {
                        // The badge is cleared and then filled by loadIconImage, which accepts a
                        // resource id or a link in url.
                        findViewById<ImageView>(R.id.user_badge)?.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(null)
                            loadIconImage(this, bean)
                        }
                    }
                    OutfitType.CHAT_BUBBLE.ordinal -> {
                        findViewById<TextView>(R.id.chat_bubble)?.apply {
                            visibility = View.VISIBLE
                            // bindChatBubbleText sets the bubble's background and text colour from
                            // bean.url, never from image.
                            bindChatBubbleText(this, bean)
                        }
                    }
                    OutfitType.MIKE_WAVE.ordinal -> {
                        findViewById<View>(R.id.mike_wave_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<AnimViewWrapper>(R.id.mike_wave)?.apply {
                            visibility = View.VISIBLE
                            // The source follows the same rule as avatar frames: image in shortcut
                            // mode when it is not blank, otherwise url.
                            val url = if (isShortCut && !JsonTextUtils.isBlankOrNull(bean.image)) {
                                bean.image
                            } else {
                                bean.url
                            }
                            // Stored so onViewAttachedToWindow can call bindMikeWave again with
                            // the same source. That later call passes no bundle.
                            this.tag = url
                            bindMikeWave(this, url, bundle)
                        }
                    }
                    OutfitType.ENTER_EFFECT.ordinal -> {
                        findViewById<View>(R.id.enter_effect_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        // hasShortcut picks which of the animated view and the text view is
                        // visible. The animated view gets its tag and load in both cases.
                        val hasShortcut = isShortCut && !TextUtils.isEmpty(bean.image)
                        findViewById<AnimViewWrapper>(R.id.enter_effect_shortcut)?.apply {
                            visibility = if (hasShortcut) View.VISIBLE else View.GONE
                            this.tag = bean.image
                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    bean.image,
                                    0
                                )
                        }
                        findViewById<TextView>(R.id.enter_effect)?.apply {
                            visibility = if (!hasShortcut) View.VISIBLE else View.GONE
                            // The text view's background and colour come from bean.url through
                            // bindEnterEffectText.
                            bindEnterEffectText(this, bean)
                        }
                    }
                    // Page effects use two layers. Layer 0 is visible only outside shortcut mode,
                    // and layer 1 is always visible.
                    OutfitType.PAGE_EFFECT.ordinal -> {
                        findViewById<View>(R.id.page_effect_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<AnimViewWrapper>(R.id.page_effect_0)?.apply {
                            visibility = if (!isShortCut) View.VISIBLE else View.GONE

                            // A null or digits-only url gives layer 0 neither a new tag nor a
                            // load.
                            if (bean.url == null
                                || TextUtils.isDigitsOnly(bean.url)
                            ) {
                                return@apply
                            }

                            // url is read as JSON text holding a "bg" field. Any parse failure
                            // gives null, which is then stored as the tag and passed to the
                            // loader.
                            val url = try {
                                JsonTextUtils.getStringField(bean.url, "bg")
                            } catch (e: Exception) {
                                null
                            }

                            tag = url

                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    url,
                                    0,
                                    options = bundle
                                )
                        }
                        findViewById<AnimViewWrapper>(R.id.page_effect_1)?.apply {
                            visibility = View.VISIBLE

                            // A digits-only url turns layer 1 into a plain resource image. A null
                            // url reaches this block too, but it gives no resId, so only the
                            // visibility changes.
                            if (bean.url == null
                                || TextUtils.isDigitsOnly(bean.url)
                            ) {
                                val resId = bean.url?.toIntOrNull()
                                resId?.let {
                                    // The tag becomes an Int here, which the attach callback's
                                    // String cast skips.
                                    tag = it
                                    getViews<View>().forEach { (_, v) ->
                                        v?.visibility = View.GONE
                                    }
                                    (getView(512) as ImageView?)?.apply {
                                        visibility = View.VISIBLE
                                        setImageResource(it)
                                    }
                                }
                                return@apply
                            }

                            // In shortcut mode the image is used as is. Otherwise the "img" field
                            // is parsed from the url JSON, and a failure gives null.
                            val url = if (isShortCut) {
                                bean.image
                            } else {
                                try {
                                    JsonTextUtils.getStringField(bean.url, "img")
                                } catch (e: Exception) {
                                    null
                                }
                            }

                            tag = url

                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    url,
                                    0,
                                    options = bundle
                                )
                        }
                    }
                    OutfitType.CARD.ordinal -> {
                        findViewById<View>(R.id.card_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        // The load reads the tag back, so the stored and loaded sources are always
                        // the same.
                        findViewById<AnimViewWrapper>(R.id.card)?.apply {
                            visibility = View.VISIBLE
                            // Example: in shortcut mode, image is used. Outside it, a non-blank
                            // url is used, and a blank url falls back to image.
                            this.tag =
                                when {
                                    isShortCut -> {
                                        bean.image
                                    }
                                    !JsonTextUtils.isBlankOrNull(bean.url) -> {
                                        bean.url
                                    }
                                    else -> {
                                        bean.image
                                    }
                                }
                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    this.tag as? String,
                                    0,
                                    4
                                )
                        }
                    }
                    OutfitType.PAINT_FRAME.ordinal -> {
                        findViewById<View>(R.id.paint_frame_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<AnimViewWrapper>(R.id.paint_frame)?.apply {
                            visibility = View.VISIBLE

                            // Unlike page effect layer 1, there is no digits-only check. Outside
                            // shortcut mode, url is always parsed as JSON for "img", and a failure
                            // leaves the tag and source null.
                            val url = if (isShortCut) {
                                bean.image
                            } else {
                                try {
                                    JsonTextUtils.getStringField(bean.url, "img")
                                } catch (e: Exception) {
                                    null
                                }
                            }

                            this.tag = url

                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    url,
                                    0,
                                    4
                                )
                        }
                    }
                    OutfitType.PAINT.ordinal -> {
                        findViewById<View>(R.id.paint_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<AnimViewWrapper>(R.id.paint)?.apply {
                            visibility = View.VISIBLE

                            // This follows the same rule as paint frame: image in shortcut mode,
                            // otherwise the "img" field of the url JSON or null.
                            val url = if (isShortCut) {
                                bean.image
                            } else {
                                try {
                                    JsonTextUtils.getStringField(bean.url, "img")
                                } catch (e: Exception) {
                                    null
                                }
                            }

                            this.tag = url

                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    url,
                                    0,
                                    4
                                )
                        }
                    }

                    // These five prop types share one container and one animated view.
                    OutfitType.TIME_CARD_PROPS.ordinal,
                    OutfitType.EXPERIENCE_PROPS.ordinal,
                    OutfitType.REWARD_PROPS.ordinal,
                    OutfitType.FREE_INPUT_PROPS.ordinal,
                    OutfitType.LEVEL_PROPS.ordinal,
                    -> {

                        findViewById<View>(R.id.time_card_props_container)?.visibility =
                            View.VISIBLE

                        // Example: in shortcut mode, or when url is blank, image is used.
                        // Otherwise "img" is parsed from url. Unlike the other branches, a parse
                        // failure falls back to image here instead of null.
                        val url = if (isShortCut || JsonTextUtils.isBlankOrNull(bean.url)) {
                            bean.image
                        } else {
                            try {
                                JsonTextUtils.getStringField(bean.url, "img")
                            } catch (e: Exception) {
                                bean.image
                            }
                        }

                        findViewById<AnimViewWrapper>(R.id.time_card_props)?.apply {
                            this.visibility = View.VISIBLE

                            // Every child of the wrapper is hidden before the load, so nothing
                            // from an earlier bind stays visible.
                            getViews<View>().forEach { (_, v) ->
                                v?.visibility = View.GONE
                            }

                            this.tag = url

                            GlideImageLoader.getInstance()
                                .loadAnimImage(
                                    this,
                                    context,
                                    url,
                                    0,
                                    4
                                )
                        }
                    }

                    else -> {
                        // An unmatched type shows nothing new. The views stay as the shortCut pass
                        // left them, and the root and bean fields are logged.
                        Log.e(TAG, "error on bind. unknown $rootView, ${JsonTextUtils.dumpFields(bean)}")
                    }
                }
            }
        }

        /**
         * A null bean clears the image. A digits-only url is used as a resource id, and any other
         * url, null included, goes to Glide's loadImage.
         */
        fun loadIconImage(imageView: ImageView?, bean: OutfitBean?) {
            imageView?.let {
                if (bean == null) {
                    it.setImageDrawable(null)
                } else {
                    if (bean.url != null
                        && TextUtils.isDigitsOnly(bean.url)
                    ) {
                        // A digit string too long for an Int, such as "99999999999", fails
                        // toIntOrNull and leaves the image unchanged.
                        it.setImageResource(
                            bean.url?.toIntOrNull()
                                ?: return@let
                        )
                    } else {
                        GlideImageLoader.getInstance()
                            .loadImage(it.context, bean.url, it)
                    }
                }
            }
        }

        /**
         * When url is digits-only, the resource id comes from demoUrl rather than url. isPreview
         * forces the id to 0. Non-digit urls are loaded by Glide as they are.
         */
        fun setImageResourceOrUrl(
            imageView: ImageView?,
            bean: OutfitBean?,
            isPreview: Boolean = false
        ) {
            imageView?.let {
                if (bean == null) {
                    it.setImageDrawable(null)
                } else {
                    if (bean.url != null
                        && TextUtils.isDigitsOnly(bean.url)
                    ) {
                        it.setImageResource(
                            if (isPreview) {
                                0
                            } else {
                                // A null or non-numeric demoUrl also gives 0.
                                bean.demoUrl?.toIntOrNull() ?: 0
                            }
                        )
                    } else {
                        GlideImageLoader.getInstance().loadImage(it.context, bean.url, it)
                    }
                }
            }
        }

        /**
         * A null bean clears the background. A digits-only url becomes a background resource with
         * white text. Any other url is read as JSON: "img" gives the background source and
         * "fontColor" the text colour.
         */
        fun bindChatBubbleText(imageView: TextView?, bean: OutfitBean?) {
            imageView?.let {
                if (bean == null) {
                    it.background = null
                } else {
                    if (bean.url != null
                        && TextUtils.isDigitsOnly(bean.url)
                    ) {
                        it.setTextColor(Color.WHITE)
                        it.setBackgroundResource(bean.url?.toIntOrNull()
                            ?: 0)
                    } else {
                        val url = try {
                            JsonTextUtils.getStringField(bean.url, "img")
                        } catch (e: Exception) {
                            null
                        }
                        val fontColor = try {
                            // Example: a fontColor of "#FF3366" is parsed to that colour. A
                            // missing field or any value Color.parseColor rejects falls back to
                            // white.
                            Color.parseColor(
                                JsonTextUtils.getStringField(
                                    bean.url,
                                    "fontColor"
                                )
                            )
                        } catch (e: Exception) {
                            Color.WHITE
                        }
                        it.setTextColor(fontColor)
                        // The background is requested at HIGH priority. Its source is null
                        // whenever parsing "img" failed.
                        GlideImageLoader.getInstance().loadBackground(it.context, url, it, Priority.HIGH, true)
                    }
                }
            }
        }

        /**
         * This repeats bindChatBubbleText's rules for the enter-effect text. A change to one does
         * not reach the other.
         */
        fun bindEnterEffectText(imageView: TextView?, bean: OutfitBean?) {
            imageView?.let {
                if (bean == null) {
                    it.background = null
                } else {
                    if (bean.url != null
                        && TextUtils.isDigitsOnly(bean.url)
                    ) {
                        it.setTextColor(Color.WHITE)
                        it.setBackgroundResource(bean.url?.toIntOrNull()
                            ?: 0)
                    } else {
                        val url = try {
                            JsonTextUtils.getStringField(bean.url, "img")
                        } catch (e: Exception) {
                            null
                        }
                        val fontColor = try {
                            Color.parseColor(
                                JsonTextUtils.getStringField(
                                    bean.url,
                                    "fontColor"
                                )
                            )
                        } catch (e: Exception) {
                            Color.WHITE
                        }
                        it.setTextColor(fontColor)
                        GlideImageLoader.getInstance().loadBackground(it.context, url, it, Priority.HIGH, true)
                    }
                }
            }
        }

        /**
         * A null url hides every wrapped child and loads nothing. A digits-only url plays a raw
         * Lottie resource. Anything else goes to Glide with extra as options, and the attach
         * callback passes no extra.
         */
        fun bindMikeWave(imageView: AnimViewWrapper?, url: String?, extra: Bundle? = null) {
            imageView?.apply wrapper@{
                if (url == null) {
                    getViews<View>().forEach { (_, v) ->
                        v?.visibility = View.GONE
                    }
                    return@wrapper
                }

                // Every other child is hidden so that only the Lottie view under key 514 shows.
                // Its image assets are read from the "images/" folder.
                fun loadLottie(resId: Int) {
                    getViews<View>().forEach { (_, v) ->
                        v?.visibility = View.GONE
                    }
                    (getView(514) as LottieAnimationView?)?.apply {
                        visibility = View.VISIBLE
                        setImageAssetsFolder("images/")
                        // The raw resource is parsed synchronously on the calling thread. If the
                        // result is null, the view stays visible but nothing is set or played.
                        val composition = LottieCompositionFactory.fromRawResSync(this@wrapper.context, resId).value
                        if (composition != null) {
                            setComposition(composition)
                            playAnimation()
                        }
                    }
                }

                if (TextUtils.isDigitsOnly(url)) {
                    // This plain return leaves bindMikeWave itself when the digits do not fit an
                    // Int, so the views stay as they were.
                    loadLottie(url.toIntOrNull() ?: return)
                } else {
                    GlideImageLoader.getInstance().loadAnimImage(this, this.context, url, 0, 4, options = extra)
                }
            }
        }
    }

}
