/*
 * Runs as a callback that takes a UserProfile3 and sends a paid-gift message. It builds a new
 * CardGiveBean from the goods and the gift_log_id in the response JSON, then sends it to userId
 * through SendGiftHelper.sendMessage. The animation JSON attached to the message is built from
 * goodsNum, comboNo and the given GoodsDetailBean. Unlike CardGiveUserInfoCallback, it still sends
 * when the response is null, with an empty log id.
 */
package com.valvavia.sly.android.helper

import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.http.ResponseItem

class PaymentGoodsUserInfoCallback(
    private val goodBean: SectionGoodBean.GoodsBean?,
    private val response: ResponseItem<JsonObject>?,
    private val helper: SendGiftHelper,
    private val userId: Long,
    private val goodsNum: String,
    private val comboNo: Int,
    private val goodsDetailBean: GoodsDetailBean?
) : (UserProfile3) -> Unit {
    override fun invoke(userInfo: UserProfile3) {
        val cardGiveBean = CardGiveBean().apply {
            title = goodBean?.title
            image = goodBean?.image
            giftType = goodBean?.giftType ?: -1
            // A missing response, data or field gives an empty log id.
            gift_log_id = response?.data?.get("gift_log_id")?.asString ?: ""
        }
        // Gift type 5 only occurs with non-null goods, and it prefixes the title as "label-title"
        // using helper.getTypeLabel.
        if (cardGiveBean.giftType == 5) {
            cardGiveBean.title = "${goodBean?.let { helper.getTypeLabel(it) }}-${goodBean?.title}"
        }
        val faceValue = goodBean?.faceValue
        val charmValue = goodBean?.external?.charms ?: 0
        // Type 19 leaves out "title+1", and the charm suffix appears only for positive charms, as
        // in CardGiveUserInfoCallback.
        cardGiveBean.description = if (goodBean?.type == 19) {
            "收礼人 ${if (charmValue > 0) "魅力值+${charmValue}" else ""}"
        } else {
            "收礼人 ${goodBean?.title}+1${if (charmValue > 0) "，魅力值+${charmValue}" else ""}"
        }
        val toAccid = userId.toString()
        val ext = helper.generateGiftAnimationJson(
            goodsNum.toInt(),
            comboNo,
            goodsDetailBean,
            UserProfile().apply { copyFrom(userInfo) }
        )
        helper.sendMessage(toAccid, cardGiveBean, ext)
    }
}
