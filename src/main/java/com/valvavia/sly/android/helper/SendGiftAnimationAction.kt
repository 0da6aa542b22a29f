/*
 * Runs once the receivers' profiles have loaded. For each receiver id, it builds a SendGiftBean
 * from the gift and giver data in sourceCustomData and the timing and effects in animationRule. It
 * logs the bean, makes rewardLayout visible and queues the bean with put. A null rewardLayout
 * means the beans are built and logged but never shown.
 */
package com.valvavia.sly.android.helper

import android.util.Log
import android.view.View
import com.valvavia.sly.android.bean.SendGiftBean
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.nim.bean.AnimationRule
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.util.JsonTextUtils
import com.zhangyf.gift.RewardLayout

/**
 * 接收者用户信息查到后执行的回调：为每个接收者在[RewardLayout]中展示送礼动画。
 */
class SendGiftAnimationAction(
    private val msg: List<Long>,
    private val isPlayAnima: Boolean,
    private val sourceCustomData: CustomData,
    private val animationRule: AnimationRule?,
    private val rewardLayout: RewardLayout?
) : (List<UserProfile3>) -> Unit {

    override fun invoke(userProfiles: List<UserProfile3>) {
        msg.forEach { receiverUserId ->
            SendGiftBean().apply {
                aniEnable = isPlayAnima
                theGiftId = sourceCustomData.goodsItemId.toInt()
                giftImage = sourceCustomData.giftImage
                giftName = sourceCustomData.giftName
                theSendGiftSize = sourceCustomData.giftNum
                // A missing giver gives user id 0; the giver's name and avatar become null.
                theUserId = sourceCustomData.giver?.id?.toInt() ?: 0
                giverDisplayName = sourceCustomData.giver?.displayName
                giverAvatar = sourceCustomData.giver?.avatar
                this.receiverUserId = receiverUserId.toInt()
                receiverDisplayName =
                    userProfiles.find { it.userid == receiverUserId }?.displayName
                // The defaults of a 2000 ms stay, bannerEft 1 and numEft 1 apply only when
                // animationRule or its aniEnable is null. Otherwise the rule's values are used
                // whatever aniEnable holds; a rule with aniEnable false and showDuration 3000
                // still gives a 3000 ms stay.
                theGiftStay = if (animationRule?.aniEnable == null) 2000L else animationRule.showDuration.toLong()
                bannerEft = if (animationRule?.aniEnable == null) 1 else animationRule.bannerEft
                numEft = if (animationRule?.aniEnable == null) 1 else animationRule.numEft
            }.let {
                Log.i("SendGiftHelper",  "notifyShowGiftAnimation sendGiftBean=${JsonTextUtils.dumpFields(it)}")
                // Set before each put, so the layout shows even if it was hidden after an earlier
                // gift.
                rewardLayout?.visibility = View.VISIBLE
                rewardLayout?.put(it)
            }
        }
    }

}
