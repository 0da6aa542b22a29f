/*
 * Reacts to a gift flight animation. While it plays, the GiftNumView is hidden. When it ends, the
 * counter reappears with a scale pop, and a GiftDeliveryAnim carries the gift image to the
 * receiver's mike avatar. That delivery is skipped if the SendGiftBean tagged on targetView has
 * aniEnable set.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import android.view.animation.Animation
import app.gift.GiftDeliveryAnim
import com.valvavia.sly.android.bean.SendGiftBean
import com.valvavia.sly.android.view.GiftNumView

class GiftAnimationListener(
    private val giftNumView: GiftNumView?,
    private val targetView: View?,
    private val activity: BaseRoomActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        giftNumView?.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animation?) {
        giftNumView?.visibility = View.VISIBLE
        giftNumView?.playScaleAnimation()
        // The bean comes from the view tag. A missing tag, or one that is not a SendGiftBean,
        // gives null and skips delivery.
        val sendGiftBean = targetView?.tag as? SendGiftBean
        val aniEnable = sendGiftBean?.aniEnable
        if (aniEnable == true) {
            return
        }
        val giftImage = sendGiftBean?.giftImage
        // Delivery also needs a non-null giftImage; the target avatar is looked up by
        // receiverUserId converted to Long.
        if (sendGiftBean != null && giftImage != null) {
            GiftDeliveryAnim(activity, giftImage, roomGiftPopup = activity.giftPopup)
                .deliverGift(
                    activity.getMikeAvatarViews(
                        listOf(
                            sendGiftBean.receiverUserId.toLong()
                        )
                    ).first()
                )
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
