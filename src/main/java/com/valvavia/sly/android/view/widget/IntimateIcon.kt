/*
 * Compound view showing an avatar in a circular image with a name below it, bound from either of
 * two bean types. The child views are found by id in onFinishInflate, so the view has to be
 * inflated from XML with icon and des children; calling setUp before inflation leaves them null
 * and does nothing.
 */
package com.valvavia.sly.android.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.IntimateBean
import com.valvavia.sly.android.bean.IntimateFriendBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserInfoLoader

import de.hdodenhof.circleimageview.CircleImageView

@SuppressLint("ViewConstructor")
class IntimateIcon : ConstraintLayout {

    private var icon: CircleImageView? = null

    private var desc: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
        desc = findViewById(R.id.des)
    }

    /**
     * The avatar falls back from user to ship_user.
     */
    fun setUp(data: IntimateBean) {
        GlideImageLoader.getInstance().loadImage(
            context,
            data.user?.avatar ?: data.ship_user?.avatar,
            icon
        )
        desc?.text = data.shipName
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setUp(data: IntimateFriendBean) {
        // The avatar comes from the user cache keyed by shipUserId; a null id skips the image but
        // the name is still set.
        data.shipUserId?.let {
            val stranger = UserInfoLoader.getInstance().getUser(it)
            GlideImageLoader.getInstance().loadImage(
                context,
                stranger?.avatar,
                icon,
                0
            )
        }
        desc?.text = data.shipName
    }
}
