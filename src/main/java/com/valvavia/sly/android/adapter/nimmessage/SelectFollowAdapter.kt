/*
 * Binds each RoomAvatarInfoBean row of a follow-selection list. The avatar goes into image slot 1
 * of the Avatar widget, an on-mic marker shows when the profile status is 1, and the frame in slot
 * 2 is drawn only while off mic. The society block is filled from the profile's society nameplate
 * and level. That level number picks a text shadow color and the nameplate background's drawable
 * level, and it also sets the level image.
 */
package com.valvavia.sly.android.adapter.nimmessage

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.view.widget.Avatar

class SelectFollowAdapter :
    BaseQuickAdapter<RoomAvatarInfoBean, BaseViewHolder>, LoadMoreModule {

    constructor(layoutResId: Int, data: MutableList<RoomAvatarInfoBean>?) : super(layoutResId, data)

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RoomAvatarInfoBean) {
        ImageLoader.getInstance()
            .loadImage(context, dataBean.userProfile?.avatar, baseViewHolder.getView<Avatar>(R.id.avatar).getImageView(1))
        // A null profile or status counts as off mic.
        val onMic = (dataBean.userProfile?.status == 1)
        baseViewHolder.getViewOrNull<View>(R.id.user_status)?.visibility = if (onMic) View.VISIBLE else View.GONE

        // 头像框
        (dataBean.userProfile?.avatarFrame ?: "").let { avatarFrame ->
            val avatarBack: ImageView? = baseViewHolder.getView<Avatar>(R.id.avatar).getImageView(2)
            // The frame is hidden while on mic or when its url is empty. INVISIBLE keeps its
            // space. A null avatarFrame is treated as an empty url.
            avatarBack?.apply {
                if (avatarFrame.isNotEmpty() && !onMic) {
                    visibility = View.VISIBLE
                    ImageLoader.getInstance().loadImage(context, avatarFrame, this)
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }

        // 公会
        baseViewHolder.getViewOrNull<ViewGroup>(R.id.user_society)?.apply {
            // A missing society gives -1, which matches no shadow color and hides the level image.
            val societyLevel = dataBean.userProfile?.society?.level ?: -1
            // The container is shown on every row; only its children hide themselves.
            visibility = View.VISIBLE

            val societyRankTextView = findViewById<TextView>(R.id.user_society_nameplate)
            societyRankTextView?.apply {
                text = dataBean.userProfile?.society?.nameplate

                // The level indexes the string array directly, so level 2 reads its third entry.
                // getOrNull gives null for -1 or a level past the end, and an entry that
                // parseColor rejects also gives null, in which case no shadow is set here.
                val shadowColor =
                    resources.getStringArray(com.valvavia.sly.android.R.array.ic_society_level_shadow_color)
                        .getOrNull(societyLevel)
                        ?.run {
                            try {
                                Color.parseColor(this)
                            } catch (e: Exception) {
                                null
                            }
                        }
                shadowColor?.apply {
                    setShadowLayer(1F, 0F, 0.5F, shadowColor)
                }
                visibility =
                    if (TextUtils.isEmpty(dataBean.userProfile?.society?.nameplate)) View.GONE else View.VISIBLE
                val gradientDrawable = this.background
                // The background drawable is switched by the same level number, as the level image
                // is below.
                gradientDrawable?.level = societyLevel
            }

            val societyRankImageView = findViewById<ImageView>(R.id.user_society_level)
            societyRankImageView?.apply {
                setImageLevel(societyLevel)
                visibility = if (societyLevel < 0) View.GONE else View.VISIBLE
            }
        }
    }
}
