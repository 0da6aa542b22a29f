package com.valvavia.sly.android.helper

import android.app.Activity
import app.base.BaseView
import app.listener.EntityListCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.HsRoomGiftPopup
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

/**
 * A page's gifts: the gift popup over [activity] with the seats and room the page's [SendGiftCallback] gives, the
 * gift messages and their animations; and (companion) the popups a gift send shows when the user cannot pay for it.
 */
class SendGiftHelper(private val activity: Activity?) : BaseView {

    @set:JvmName("assignSendGiftHelperCallback")
    var sendGiftHelperCallback: SendGiftCallback? = null

    fun setSendGiftHelperCallback(callback: SendGiftCallback?) {
        sendGiftHelperCallback = callback
    }

    /** Where the gift popup opens (its mLoc: 0 the room's seats, 2 every seat, 64 a one-to-one chat). */
    @set:JvmName("assignLoc")
    var mLoc: Int = 0

    fun setMLoc(loc: Int) {
        mLoc = loc
    }

    /** The chat session the gifts are sent from, if any. */
    var mSessionId: String? = null

    private var giftPopup: HsRoomGiftPopup? = null

    /**
     * Shows the gift popup over the page with its seats; [targetUserId]'s seat is picked. [fromFlutter]: opened by the Flutter voice room.
     * Its send button buys the chosen gift for the picked seats once the popup's own check (a seat and a gift chosen) passes;
     * on the red packet entry it opens the room's send-packet popup.
     */
    @JvmOverloads
    fun showGiftPopup(targetUserId: Long? = null, fromFlutter: Boolean = false) {
        val host = activity as? BaseActivity ?: return
        if (host.isFinishing) return
        val mikes = sendGiftHelperCallback?.getMikeList()
        if (targetUserId != null) mikes?.forEach { it.localSelected = it.userId == targetUserId }
        val room = sendGiftHelperCallback?.getRoomBean()?.room
        val user = AppUtil.getUser()
        giftPopup = HsRoomGiftPopup(
            host, mikes, null, user?.balance, user?.gold_coin?.toString(), false, room?.roomSerial,
            room != null && room.userId == user?.uid, fromFlutter
        ).also {
            it.mLoc = mLoc
            it.setOnMyClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id != R.id.send_tv) return
                    val goods = it.getSelectedGift() ?: return
                    // The gift list's red packet entry (no goods code) leads to the room's red packets, for no seat.
                    if (goods.code.isNullOrEmpty()) (host as? BaseRoomActivity)?.requestRedPacketSections()
                    else if (it.isPortraitMode()) requestPaymentGoods(true, goods, -1)
                }
            })
            it.showPopup()
        }
    }

    fun dismissGiftPopup() {
        giftPopup?.dismiss()
        giftPopup = null
    }

    /** The seats changed: the open gift popup shows them again. */
    fun updateData() {
        giftPopup?.takeIf { it.isShow }?.updateMikeUsers(null, null, sendGiftHelperCallback?.getMikeList())
    }

    /** Too little balance for a game gift: the recharge popup. */
    fun showYunBeiRecharge() = showRechargeDialog(activity as? SlyActivity)

    /**
     * A gift message of the room ([json], its data, as the room's chat hands it on): its animation plays over the page, and
     * once the receivers' names are in, each receiver's banner runs in the reward layout; the user's own gift's line goes
     * to the page's messages (the chat shows the others' gifts itself and skips the user's own).
     */
    fun notifyShowGiftAnimation(json: JsonObject) {
        val data = giftDataGson.fromJson(json, CustomData::class.java) ?: return
        val own = data.giver?.id == AppUtil.getUser()?.uid
        val receivers = data.receiverIds ?: listOfNotNull(data.receiver?.id)
        val rule = data.animationRule
        val callback = sendGiftHelperCallback
        if (data.giftAnimation.isNotEmpty()) {
            callback?.getGiftAnimView()?.showGift(
                data.giftImage, data.animationEft, data.giftAnimation, rule?.showTimes ?: 1, receivers, giftPopup,
                callback.getMicViews(receivers)
            )
        }
        UserInfoLoader.getInstance().loadUsers(receivers.map { it.toString() }, object : EntityListCallback {
            override fun onEntitiesLoaded(result: List<UserProfile3>) {
                SendGiftAnimationAction(receivers, rule?.aniEnable != false, data, rule, callback?.getRewardLayout())(result)
                if (own) IMessageBeanUserInfosAction(receivers, { bean, _ -> callback?.addMessage(bean) }, json, data)(result)
            }
        })
    }

    /** Buys [goods] as a gift for the popup's picked seats (else the room's owner); [shipType] the relation it asks for. */
    @JvmOverloads
    fun requestPaymentGoods(isPay: Boolean, goods: SectionGoodBean.GoodsBean, shipType: Int, ddRid: String? = null) {
        val targets = giftPopup?.getSelectedMikeUserId() ?: listOfNotNull(sendGiftHelperCallback?.getRoomBean()?.room?.userId)
        val payType = if (goods.giftType == 1) 15 else 7
        targets.forEach { HttpUtil.buyGoods(this, goods.code ?: "", "1", payType, it.toString(), shipType, goods) }
    }

    /** A paid gift [goods] went to [userIds]: a success says so, a refusal shows the backend's text. */
    fun updatePaymentGoods(
        item: ResponseItem<com.google.gson.JsonObject>?, goods: SectionGoodBean.GoodsBean, remark: String, userIds: List<Long>,
        paymentKey: String, amount: Int, goodsDetail: GoodsDetailBean, quantity: Int, extraCount: Int
    ) {
        if (item?.isSuccess() != true) {
            com.valvavia.sly.android.util.ToastUtil.showUnusualTip(item?.msg)
            return
        }
        com.valvavia.sly.android.util.ToastUtil.showSuccessTip("赠送成功")
        // Each receiver gets the gift message (no combo) once the sender's own profile is in.
        withOwnProfile { own -> userIds.forEach { PaymentGoodsUserInfoCallback(goods, item, this, it, quantity.toString(), -1, goodsDetail)(own) } }
    }

    /** Runs [action] with the signed-in user's profile, loaded when not cached. */
    private fun withOwnProfile(action: (UserProfile3) -> Unit) {
        val uid = AppUtil.getUser()?.uid ?: return
        UserInfoLoader.getInstance().loadUsers(listOf(uid.toString()), object : EntityListCallback {
            override fun onEntitiesLoaded(result: List<UserProfile3>) {
                result.firstOrNull { it.userid == uid }?.let(action)
            }
        })
    }

    /** The details of the gift goods, as last loaded. */
    var goodsDetail: GoodsDetailBean? = null

    fun updateGoodsDetail(response: ResponseItem<GoodsDetailBean>?) {
        response?.data?.let { goodsDetail = it }
    }

    /** A card [goods] was given to [userIds]: each of them gets the card message once the sender's own profile is in. */
    fun updateCardGive(item: ResponseItem<CardGiveBean>?, userIds: List<Long>?, goods: SectionGoodBean.GoodsBean?, quantity: Int) {
        if (item?.data == null) return
        withOwnProfile { own -> userIds?.forEach { CardGiveUserInfoCallback(item, goods, this, it)(own) } }
    }

    /** The scene pushes shown around a gift's pay page (e.g. on leaving it). */
    private val scenePushes by lazy { ScenePushHelper() }

    fun getScenePushHelper(): ScenePushHelper = scenePushes

    /** The kind of a prop goods, put before its title in a gift message (as the chat gift page names them). */
    fun getTypeLabel(goods: SectionGoodBean.GoodsBean): String = when (goods.type) {
        13 -> "头像框"
        16 -> "名片卡"
        24 -> "徽章"
        28 -> "聊天气泡"
        29 -> "麦位声波"
        else -> ""
    }

    /** The gift animation a gift message carries: [num] of [goods] from [giver] in combo [comboNo], as a gift custom message's JSON. */
    fun generateGiftAnimationJson(num: Int, comboNo: Int, goods: GoodsDetailBean?, giver: UserProfile): String =
        GsonUtils.toJson(CustomMessage(CustomMessage.TYPE_1005, data = CustomData(
            goodsItemId = goods?.id?.toLong() ?: 0L, giftName = goods?.title ?: "", giftImage = goods?.image ?: "",
            giftNum = num, comboNo = comboNo, giver = giver
        )))

    /** Sends the gift [card] to [toAccid] as a private card message with its animation [giftAnim]; nothing without an IM login. */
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

    companion object {

        /**
         * Reads a gift's data. The game rooms' chat views hand it on serialised from their CustomData, whose profiles carry
         * a Kotlin lazy delegate (UserProfile's dress cache) that Gson can't build back: such fields are skipped.
         */
        private val giftDataGson = com.google.gson.GsonBuilder().setExclusionStrategies(object : com.google.gson.ExclusionStrategy {
            override fun shouldSkipField(f: com.google.gson.FieldAttributes) = f.declaredClass == Lazy::class.java
            override fun shouldSkipClass(clazz: Class<*>?) = false
        }).create()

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
    }
}
