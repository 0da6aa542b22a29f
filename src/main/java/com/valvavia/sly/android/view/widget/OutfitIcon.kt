/*
 * Renders an outfit tile from an OutfitBean: a background color, up to two animated background
 * images, either a single type label or a game-and-type block, and a value badge. Child views are
 * looked up in onFinishInflate, so any flag set before that only stores its value. bindOutfit
 * reads its display switches from the Bundle on every call and writes them through the mEnable*
 * properties, whose setters toggle child visibility. It then fills each enabled part and calls
 * OutfitAdapter.bindView last. Background image URLs are kept in the views' tags so that
 * onAttachedToWindow can load them again.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.outfit.OutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.util.JsonTextUtils

/**
 * attrs has no default, so both generated overloads take an AttributeSet. It is kept as a property
 * because readAttributes reads it from init.
 */
class OutfitIcon @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val TAG = "OutfitIcon"
    private var bgView: ImageView? = null
    private var animBg1: AnimViewWrapper? = null
    private var animBg2: AnimViewWrapper? = null
    private var typeDesView: TextView? = null
    private var gameTypeDesLayout: LinearLayout? = null
    private var valueView: ImageView? = null

    /**
     * These setters change visibility only when the value actually changes. Before onFinishInflate
     * the child is still null, so only the field is stored, and onFinishInflate applies it later.
     */
    var mEnableOutfitTypeDes = true
        set(value) {
            if (field == value) return
            field = value
            typeDesView?.visibility = if (value) View.VISIBLE else View.GONE
        }
    var mEnableOutfitValue = true
        set(value) {
            if (field == value) return
            field = value
            valueView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Unlike the two flags above, this setter has no equality check and reapplies visibility to
     * all three background views on every write.
     */
    var mEnableBackground = true
        set(value) {
            field = value
            bgView?.visibility = if (field) View.VISIBLE else View.GONE
            animBg1?.visibility = if (field) View.VISIBLE else View.GONE
            animBg2?.visibility = if (!field) View.GONE else View.VISIBLE
        }
    private var defaultBgColor: Int = 0

    /**
     * The color also becomes the fallback that bindOutfit uses when the bean has no usable
     * bg_color.
     */
    fun setDefaultBgColor(color: Int) {
        defaultBgColor = color
        bgView?.setBackgroundColor(color)
    }

    /**
     * Reads the two flags as raw boolean attributes in the app namespace, defaulting to true. Any
     * exception leaves the flags unchanged.
     */
    fun readAttributes() {
        try {
            mEnableOutfitTypeDes = attrs?.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "enableTypeDes", true
            ) ?: true
            mEnableOutfitValue = attrs?.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "enableValue", true
            ) ?: true
        } catch (e: Exception) {
        }
    }

    /**
     * The game block is shown only for PAINT_FRAME, PAINT and TIME_CARD_PROPS beans while the type
     * flag is on, with Type matched by ordinal against bean.type. typeDesView is shown only when
     * that block is hidden and already has text, so the two never show together. Inside the block,
     * each label hides itself when its text is empty.
     */
    fun updateTypeDesView(bean: OutfitBean?, args: Bundle?) {
        if (bean == null) return
        gameTypeDesLayout?.let {
            if ((bean.type == Type.PAINT_FRAME.ordinal
                        || bean.type == Type.PAINT.ordinal
                        || bean.type == Type.TIME_CARD_PROPS.ordinal)
                && mEnableOutfitTypeDes
            ) {
                gameTypeDesLayout?.visibility = View.VISIBLE
            } else {
                gameTypeDesLayout?.visibility = View.GONE
            }
            it.findViewById<TextView>(R.id.game_name)?.let { nameView ->
                nameView.visibility = if (JsonTextUtils.isEmpty(bean.gameName)) View.GONE else View.VISIBLE
                nameView.text = bean.gameName
            }
            it.findViewById<TextView>(R.id.type_des)?.let { desView ->
                desView.visibility =
                    if (JsonTextUtils.isEmpty(Type.of(bean.type)?.title)) View.GONE else View.VISIBLE
                desView.text = Type.of(bean.type)?.title
            }
        }
        typeDesView?.let {
            val showTypeDesView = gameTypeDesLayout?.visibility != View.VISIBLE
            it.visibility = if (showTypeDesView && !JsonTextUtils.isEmpty(it.text)) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null bean resets the tile to the default color with no images. It also clears the
     * background tags, so onAttachedToWindow will not reload old URLs. Otherwise the three
     * switches come from the args keys, each true when args or the key is missing, so every bind
     * replaces values that came from XML or were set by hand.
     */
    fun bindOutfit(bean: OutfitBean?, args: Bundle? = null) {
        if (bean == null) {
            bgView?.let { it.setBackgroundColor(defaultBgColor) }
            bgView?.let { it.setImageDrawable(null) }
            animBg1?.let { it.release(); it.tag = null }
            animBg2?.let { it.release(); it.tag = null }
            typeDesView?.text = ""
            valueView?.let { it.setImageDrawable(null) }
            gameTypeDesLayout?.visibility = View.GONE
            return
        }
        mEnableOutfitTypeDes = args?.getBoolean("enableTypeDes", true) ?: true
        if (mEnableOutfitTypeDes) {
            typeDesView?.let {
                // Four prop types share one fixed label; every other type uses its Type title,
                // which may be null.
                it.text =
                    if (bean.type == Type.EXPERIENCE_PROPS.ordinal ||
                        bean.type == Type.REWARD_PROPS.ordinal ||
                        bean.type == Type.FREE_INPUT_PROPS.ordinal ||
                        bean.type == Type.LEVEL_PROPS.ordinal
                    )
                        "派对游戏道具"
                    else
                        Type.of(bean.type)?.title
            }
            updateTypeDesView(bean, args)
        } else {
            gameTypeDesLayout?.visibility = View.GONE
        }
        mEnableOutfitValue = args?.getBoolean("enableValue", true) ?: true
        if (mEnableOutfitValue) {
            valueView?.let {
                // attr values 2, 3 and 4 pick the three value icons; any other value passes 0
                // instead of a drawable.
                it.setImageResource(
                    when (bean.attr) {
                        2 -> R.drawable.ic_outfit_value_1
                        3 -> R.drawable.ic_outfit_value_2
                        4 -> R.drawable.ic_outfit_value_3
                        else -> 0
                    }
                )
            }
        }
        mEnableBackground = args?.getBoolean("enableBackground", true) ?: true
        if (mEnableBackground) {

            // A missing bg_color, or one that parseColor rejects, falls back to defaultBgColor.
            val bgColor = JsonTextUtils.getStringField(bean.background, "bg_color").let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    kotlin.runCatching { Color.parseColor(it) }.getOrNull()
                }
            }
            bgView?.let { it.setBackgroundColor(bgColor ?: defaultBgColor) }

            // bit0 控制背景图1，bit1 控制背景图2
            val enableStatus = args?.getInt("enableStatus", 0x01) ?: 0x01
            // The infix and binds tighter than ==, so this tests bit 0. The default 0x01 shows
            // only the first image, 0x03 shows both, and 0x02 shows only the second.
            if (enableStatus and 0x01 == 0x01) {
                val bg1 = try {
                    JsonTextUtils.getStringField(bean.background, "bg_img1")
                } catch (e: Exception) {
                    null
                }
                if (JsonTextUtils.isEmpty(bg1)) {
                    animBg1?.visibility = View.GONE
                } else {
                    animBg1?.visibility = View.VISIBLE
                    animBg1?.tag = bg1
                    GlideImageLoader.getInstance().loadAnimView(animBg1, context, bg1, 0)
                }
            } else {
                animBg1?.visibility = View.GONE
            }

            if (enableStatus and 0x02 == 0x02) {
                val bg2 = try {
                    JsonTextUtils.getStringField(bean.background, "bg_img2")
                } catch (e: Exception) {
                    null
                }
                if (JsonTextUtils.isEmpty(bg2)) {
                    animBg2?.visibility = View.GONE
                } else {
                    animBg2?.visibility = View.VISIBLE
                    animBg2?.tag = bg2
                    GlideImageLoader.getInstance().loadAnimView(animBg2, context, bg2, 0)
                }
            } else {
                animBg2?.visibility = View.GONE
            }
        }
        OutfitAdapter.bindView(this, bean, bundle = args)
    }

    /**
     * Reloads each animated background that still carries a URL tag; tags cleared by a null bind
     * are skipped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animBg1?.let {
            (it.tag as? String)?.let { d -> GlideImageLoader.getInstance().loadAnimView(it, it.context, d, 0) }
        }
        animBg2?.let {
            (it.tag as? String)?.let { d -> GlideImageLoader.getInstance().loadAnimView(it, it.context, d, 0) }
        }
    }

    /**
     * Children are found by id and take on the current flag values. A missing id leaves its field
     * null, and calls made on it through ?. then do nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        defaultBgColor = ContextCompat.getColor(context, R.color.outfit_icon_bg_color)
        bgView = findViewById<ImageView?>(R.id.outfit_bg)?.apply { setBackgroundColor(defaultBgColor) }
        animBg1 = findViewById(R.id.outfit_bg1)
        animBg2 = findViewById(R.id.outfit_bg2)
        typeDesView = findViewById<TextView>(R.id.outfit_type_des)?.apply {
            visibility = if (mEnableOutfitTypeDes) View.VISIBLE else View.GONE
        }
        gameTypeDesLayout = findViewById(R.id.game_type_des)
        valueView = findViewById<ImageView?>(R.id.outfit_value)?.apply {
            visibility = if (!mEnableOutfitValue) View.GONE else View.VISIBLE
        }
    }

    init {
        readAttributes()
    }
}
