/*
 * Binds each queue entry to a row with its avatar, a position label and a selection highlight. The
 * avatar comes from the entry itself. When the entry has no avatar but has a user id, it comes
 * from a profile fetch that is drawn only if the view's tag still holds that id. Selection is kept
 * on each bean as localSelected, and its running pulse as localAnim, so every bind starts or stops
 * the pulse.
 */
package com.valvavia.sly.android.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference

/**
 * 说明: 麦序列表适配器
 */
class MikeListAdapter(
    layoutResId: Int,
    data: MutableList<MikeListBean.MikeBean>?,
    val needCircle: Boolean = true,
    val mikeStyle: Int? = null
) : BaseQuickAdapter<MikeListBean.MikeBean, BaseViewHolder>(layoutResId, data) {

    var activityRef: WeakReference<BaseRoomActivity>? = null
    var userId: Long? = null
    var animator: Animator? = null//动画对象
    var lastPosition = -1//上次选中的列表项
    var roomType: Int? = 1//为空时不显示序号
    /**
     * Clears the flag on every entry and rebinds all rows, so convert hides each highlight and
     * stops each pulse.
     */
    fun clearSelection() {
        data.forEach {
            it.localSelected = false
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MikeListBean.MikeBean) {
        //麦序头像
        val userImg = holder.getViewOrNull<CircleImageView>(R.id.item_img)
        val userPositionTv = holder.getViewOrNull<TextView>(R.id.item_tv)
        val userLight = holder.getViewOrNull<ImageView>(R.id.item_light)
        val itemCircle = holder.getViewOrNull<ImageView>(R.id.item_circle)

        val placeDrawable =
            ResourcesCompat.getDrawable(context.resources, R.mipmap.place_holder, null)
        //麦序头像
        userImg?.setTag(R.id.item_img, item.userId)
        if (item.avatar.isNullOrEmpty() && item.userId != null) {
            val boundUserId = item.userId
            UserProfileUtil.getInstance().fetchProfile(item.userId!!) {
                // 获取到用户资料后显示头像
                if (userImg?.getTag(R.id.item_img) == boundUserId) {
                    GlideImageLoader.getInstance().loadWithOptions(
                        context,
                        it.avatar,
                        placeDrawable,
                        placeDrawable,
                        placeDrawable,
                        userImg,
                        options = Bundle().apply { putBoolean("asDrawable", true) }
                    )
                }
            }
        } else {
            // Clearing the tag makes a fetch still pending for an earlier entry fail its id check,
            // so it cannot overwrite this avatar.
            userImg?.setTag(R.id.item_img, null)
            //麦序头像
            GlideImageLoader.getInstance().loadWithOptions(
                context,
                item.avatar,
                placeDrawable,
                placeDrawable,
                placeDrawable,
                userImg,
                options = Bundle().apply { putBoolean("asDrawable", true) },
            )
        }
        if (roomType == null) {
            userPositionTv?.visibility = View.GONE
        } else {
            //位置有效时才显示
            userPositionTv?.visibility = if (item.position >= 0) View.VISIBLE else View.GONE
            //按麦序样式显示位置文字
            userPositionTv?.text = when (mikeStyle) {
                // With no style, room type 1 counts from the owner seat: position 0 shows 房主 and 3
                // shows 3麦. Any other room type is one-based, so 0 shows 1麦.
                null -> {
                    if (roomType != 1) {
                        "${item.position + 1}麦"
                    } else if (item.position == 0) {
                        "房主"
                    } else {
                        "${item.position}麦"
                    }
                }
                // Style 1: position 0 shows 主持, 5 shows 5麦, and 100 or above shows 专属.
                1 -> {
                    if (item.position == 0) {
                        "主持"
                    } else {
                        if (item.position < 100) {
                            "${item.position}麦"
                        } else "专属"
                    }
                }
                else -> {
                    // Other styles are one-based below 100, so 2 shows 3麦, and 100 or above shows
                    // 专属.
                    if (item.position < 100) {
                        "${item.position + 1}麦"
                    } else "专属"
                }
            }
        }
        if (item.localSelected) {
            if (needCircle) {
                userLight?.visibility = View.VISIBLE
                itemCircle?.visibility = View.VISIBLE
            }
            userPositionTv?.isSelected = true
            // The old pulse loses its listeners and is stopped before a new one starts, so
            // rebinding a row does not stack animators on one view.
            item.localAnim?.apply {
                removeAllListeners()
                end()
                cancel()
            }
            // The started set is kept on the bean so a later bind can stop it.
            item.localAnim = startPulse(userLight, 1000L)
        } else {
            // Deselected rows hide the light and ring whatever needCircle is.
            userLight?.visibility = View.GONE
            itemCircle?.visibility = View.GONE
            userPositionTv?.isSelected = false
            item.localAnim?.apply {
                removeAllListeners()
                end()
                cancel()
            }
        }
    }

    /**
     * Keeps selected entries in list order and drops those without a user id. Gives an empty list,
     * not null, when nothing is selected.
     */
    fun getSelectedUserIds(): List<Long>? {
        return data.filter {
            it.localSelected == true
        }.mapNotNull {
            it.userId
        }
    }

    /**
     * 开启缩放动画
     */
    fun startPulse(view: View?, duration: Long): AnimatorSet {
        // Each axis goes from 1 to 0.8 and back and repeats without end, so the pulse runs until
        // the set is ended or cancelled.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE

        val animatorSet = AnimatorSet()
        // The set's duration applies to each child, so with 1000 ms from convert one
        // shrink-and-return cycle takes one second.
        animatorSet.duration = duration

        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.start()
        return animatorSet
    }
}
