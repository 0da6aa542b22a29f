/*
 * Runs as a callback that takes a UserProfile3 and sends a gift message for a card-give result. If
 * the response or its data is null it does nothing. Otherwise it fills the response's CardGiveBean
 * with the goods' title, gift type and a receiver description, builds a GoodsDetailBean for the
 * gift, and hands both to SendGiftHelper.sendMessage. The message goes to userId as a string, and
 * its animation JSON is built from count 1, combo -1 and a UserProfile copied from the argument.
 */
package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.http.ResponseItem

class CardGiveUserInfoCallback(
    private val response: ResponseItem<CardGiveBean>?,
    private val goodBean: SectionGoodBean.GoodsBean?,
    private val helper: SendGiftHelper,
    private val userId: Long
) : (UserProfile3) -> Unit {
    override fun invoke(userInfo: UserProfile3) {
        response?.data?.run {
            val goodsBean = goodBean
            // Inside run the receiver is the CardGiveBean, so the qualified this is needed to read
            // the callback's own userId.
            val userId = this@CardGiveUserInfoCallback.userId
            title = goodsBean?.title
            // When the goods are null the gift type becomes -1.
            giftType = goodsBean?.giftType ?: -1
            val faceValue = goodsBean?.faceValue
            val charmValue = goodsBean?.external?.charms ?: 0
            // Type 19 leaves out the "title+1" part. The charm suffix is added only when charms is
            // positive: charms 5 appends 魅力值+5, and charms 0 appends nothing.
            description = if (goodsBean?.type == 19) {
                "收礼人 ${if (charmValue > 0) "魅力值+$charmValue" else ""}"
            } else {
                "收礼人 ${goodsBean?.title}+1${if (charmValue > 0) "，魅力值+$charmValue" else ""}"
            }
            val toAccid = userId.toString()
            val giftDetail = GoodsDetailBean().apply {
                // The detail id comes from remainId, not from the goods id, and is 0 when the
                // goods are absent.
                id = goodsBean?.remainId ?: 0
                code = goodsBean?.code
                title = goodsBean?.title
                image = goodsBean?.image
            }
            val ownProfile = UserProfile()

            ownProfile.copyFrom(userInfo)
            helper.sendMessage(
                toAccid,
                this,
                helper.generateGiftAnimationJson(1, -1, giftDetail, ownProfile)
            )
        }
    }
}
