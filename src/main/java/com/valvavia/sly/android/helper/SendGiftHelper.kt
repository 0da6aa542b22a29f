package com.valvavia.sly.android.helper

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.util.AppUtil
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.CustomMessage

/** The popups a gift send shows when the user cannot pay for it. */
object SendGiftHelper {

    /** Too few points: the confirm button opens the point tasks, where points are earned. */
    @JvmStatic
    fun showPointsInsufficient(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        CommonPopupV2(activity, "积分不足", "当前积分不足，完成任务可获得积分", "取消", "去赚积分")
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) WebViewActivity.start(activity, HttpUtil.toCommonH5Url("/point/task"))
                }
            }).showPopup()
    }

    @JvmStatic
    fun showPointShortage(activity: Activity?) = showPointsInsufficient(activity)

    /** Too little balance: the confirm button opens the purse to recharge. */
    @JvmStatic
    fun showRechargeDialog(activity: SlyActivity?) {
        if (activity == null || activity.isFinishing) return
        CommonPopupV2(activity, "余额不足", "当前余额不足，充值后即可赠送", "取消", "去充值")
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) activity.routeTarget(9)
                }
            }).showPopup()
    }

    /** The details of the gift goods, as last loaded. */
    var goodsDetail: GoodsDetailBean? = null

    @JvmStatic
    fun updateGoodsDetail(response: ResponseItem<GoodsDetailBean>?) {
        response?.data?.let { goodsDetail = it }
    }

    /**
     * A card [goods] was given to [userIds]: the card (its title, gift type and the receiver's gain as description,
     * as the chat gift page writes them) goes to each of them as a private message; nothing without an IM login.
     */
    @JvmStatic
    fun updateCardGive(item: ResponseItem<CardGiveBean>?, userIds: List<Long>?, goods: SectionGoodBean.GoodsBean?, quantity: Int) {
        val card = item?.data ?: return
        if (NIMClient.getStatus() != StatusCode.LOGINED) return
        card.title = goods?.title
        card.giftType = goods?.giftType ?: -1
        val charms = goods?.external?.charms ?: 0
        card.description = if (goods?.type == 19) "收礼人 ${if (charms > 0) "魅力值+$charms" else ""}"
            else "收礼人 ${goods?.title}+1${if (charms > 0) "，魅力值+$charms" else ""}"
        val account = CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.account ?: ""
        userIds?.forEach { userId ->
            val attachment = ShareCardAttachment(card.url, card.image, card.title, card.description, userId.toString())
            val message = MessageBuilder.createCustomMessage(AppUtil.getP2PSessionId(userId.toString(), account), SessionTypeEnum.P2P, card.title, attachment)
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        }
    }

    /** The scene pushes shown around a gift's pay page (e.g. on leaving it). */
    private val scenePushes by lazy { ScenePushHelper() }

    @JvmStatic
    fun getScenePushHelper(): ScenePushHelper = scenePushes

    /** The kind of a prop goods, put before its title in a gift message (as the chat gift page names them). */
    @JvmStatic
    fun getTypeLabel(goods: SectionGoodBean.GoodsBean): String = when (goods.type) {
        13 -> "头像框"
        16 -> "名片卡"
        24 -> "徽章"
        28 -> "聊天气泡"
        29 -> "麦位声波"
        else -> ""
    }

    /** The gift animation a gift message carries: [num] of [goods] from [giver] in combo [comboNo], as a gift custom message's JSON. */
    @JvmStatic
    fun generateGiftAnimationJson(num: Int, comboNo: Int, goods: GoodsDetailBean?, giver: UserProfile): String =
        GsonUtils.toJson(CustomMessage(CustomMessage.TYPE_1005, data = CustomData(
            goodsItemId = goods?.id?.toLong() ?: 0L, giftName = goods?.title ?: "", giftImage = goods?.image ?: "",
            giftNum = num, comboNo = comboNo, giver = giver
        )))

    /** Sends the gift [card] to [toAccid] as a private card message with its animation [giftAnim]; nothing without an IM login. */
    @JvmStatic
    fun sendMessage(toAccid: String, card: CardGiveBean, giftAnim: String?) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) return
        val account = CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.account ?: ""
        val attachment = ShareCardAttachment(card.url, card.image, card.title, card.description, toAccid).apply {
            setGift_type(card.giftType.toString())
            setGift_log_id(card.gift_log_id)
            setGiftAnim(giftAnim ?: "")
        }
        val message = MessageBuilder.createCustomMessage(AppUtil.getP2PSessionId(toAccid, account), SessionTypeEnum.P2P, card.title, attachment)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
    }

    /** A paid gift [goods] went to [userIds]: a success says so, a refusal shows the backend's text. */
    @JvmStatic
    fun updatePaymentGoods(
        item: ResponseItem<com.google.gson.JsonObject>?, goods: SectionGoodBean.GoodsBean, remark: String, userIds: List<Long>,
        paymentKey: String, amount: Int, goodsDetail: GoodsDetailBean, quantity: Int, extraCount: Int
    ) {
        if (item?.isSuccess() == true) com.valvavia.sly.android.util.ToastUtil.showSuccessTip("赠送成功")
        else com.valvavia.sly.android.util.ToastUtil.showUnusualTip(item?.msg)
    }
}
