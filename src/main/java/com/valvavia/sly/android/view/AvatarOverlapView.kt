/*
 * Shows a fixed number of circular avatars in a row, each shifted right so that it partly covers
 * its neighbour. Construction reads size, border, spacing, count and stacking order from XML
 * attributes, builds every avatar view once and hides the whole control. setAvatarList later loads
 * image URLs into those same views with Glide and makes the control visible, so the count cannot
 * change after construction.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.view.CircleImageView

/**
 * <pre>
 * 头像叠加控件
 *
 * </pre>
 */
class AvatarOverlapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Views in creation order; index j always pairs with list item j in setAvatarList, whatever
     * the drawing order.
     */
    private val avatarViews: ArrayList<CircleImageView> = ArrayList()

    private var avatarSize = 0f
    private var borderWidth = 0f
    private var borderColor: Int = 0x00000000
    private var overlapMargin = 0f
    private var maxCount = 0
    private var stackOrder =
        0  // 0=highest num on front, 1=lowest num on front

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarOverlapView)
        // Attributes are read by position in the styleable array. The defaults are a 24dp size, a
        // 1dp white border, a 16dp step, 3 avatars and order 0.
        avatarSize = ta.getDimension(2, SizeUtils.dp2px(24f).toFloat())
        borderWidth = ta.getDimension(0, SizeUtils.dp2px(1f).toFloat())
        borderColor = ta.getColor(1, 0xFFFFFFFF.toInt())
        overlapMargin = ta.getDimension(3, SizeUtils.dp2px(16f).toFloat())
        maxCount = ta.getInteger(4, 3)
        stackOrder = ta.getInteger(5, 0)
        ta.recycle()
        createAvatarViews()
    }

    private fun createAvatarViews() {
        for (j in 0 until maxCount) {
            val iv = CircleImageView(context)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            val rl = LayoutParams(avatarSize.toInt(), avatarSize.toInt())
            // Each avatar starts one step further right. With the defaults, avatar 2 sits at 32dp
            // and, being 24dp wide, covers the last 8dp of avatar 1.
            rl.leftMargin = (j * overlapMargin).toInt()
            iv.setBorderWidth(borderWidth.toInt())
            iv.setBorderColor(borderColor)

            // Later children draw on top. Appending puts the highest index in front, while
            // inserting each view at 0 reverses the order and puts index 0 in front.
            if(stackOrder == 0) {
                addView(iv, j, rl)
            } else {
                addView(iv, 0, rl)
            }


            avatarViews.add(iv)
        }

        visibility = View.GONE
    }

    private fun loadAvatar(img: String, iv: ImageView) {
        Glide.with(context).load(img)
            .placeholder(R.mipmap.place_holder)
            .error(R.mipmap.place_holder)
            .into(iv)
    }

    fun setAvatarList(avatars: List<String>) {
        // URLs beyond the view count are ignored, and views without a URL are hidden. An empty
        // list hides every avatar but still shows the control.
        if (avatars.size > avatarViews.size) {
            avatarViews.forEachIndexed { index, imageView ->
                loadAvatar(avatars[index], imageView)
                imageView.visibility = View.VISIBLE
            }
        } else {
            avatarViews.forEachIndexed { index, imageView ->
                if (index >= avatars.size) {
                    imageView.visibility = View.GONE
                } else {
                    loadAvatar(avatars[index], imageView)
                    imageView.visibility = View.VISIBLE
                }
            }
        }
        visibility = View.VISIBLE
    }
}
