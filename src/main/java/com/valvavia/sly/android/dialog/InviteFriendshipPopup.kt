/*
 * Shows a bottom sheet that invites a target user into a relationship whose kind is picked by
 * faceValue, and pays for it with a gift bought either with coins or with intimacy points.
 * onCreate starts three independent asynchronous loads: the current relationship value, the gift
 * list and the target's profile. Their results land in shipValue, selectedGoods and targetProfile,
 * so none of these can be relied on until the matching response has arrived. The submit button
 * checks the chosen payment against those values, then opens CloseFriendInvitePopup, whose confirm
 * button calls sendGift. Success ends in onInviteSent and any failure ends in error.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class InviteFriendshipPopup(context: Context, shipUserId: Long, faceValue: Int) : BaseBottomPopupView(context),
    LoadingRequestListener {

    /**
     * Picks the relationship kind: values 1 to 6 choose the styling in onCreate. The gift whose
     * faceValue equals it is the one offered. Values above 4 also force a relationship subtype
     * choice in showCloseFriendPopup.
     */
    private val faceValue = faceValue
    private val targetUserId: Long = shipUserId
    private var selectedGoods: SectionGoodBean.GoodsBean? = null
    private var targetProfile: UserProfile? = null
    /** 0：爱游币；1：亲密度 */
    private var payType = 0
    /**
     * Stays null until updateShipValue runs; the intimacy branch of submit treats null as 0.
     */
    private var shipValue: Int? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_invite_friendship
    }

    override fun onCreate() {
        super.onCreate()

        //加载关系值
        loadShipValue()
        loadGoodsList()
        val avatar = AppUtil.currentUser?.avatar
        GlideImageLoader.getInstance().loadImage(context, avatar, findViewById(R.id.my_header))

        // Asynchronous. targetProfile stays null until this callback runs.
        UserProfileUtil.getInstance().fetchProfile(targetUserId){
            // Only id, avatar and displayName are copied; this partial profile is what
            // CloseFriendInvitePopup receives, or null if the user submits before this callback
            // fires.
            this.targetProfile = UserProfile().apply {
                id = it.userid
                this.avatar = it.avatar
                displayName = it.displayName
            }
            GlideImageLoader.getInstance().loadImage(context, it.avatar, findViewById(R.id.invite_header))
            findViewById<TextView>(R.id.invite_nick).text = "邀请 ${it.displayName}"
        }


        val llView           = findViewById<LinearLayout>(R.id.invite_ll)
        val faceValueTv  = findViewById<TextView>(R.id.invite_face_value)
        val faceImageIv        = findViewById<ImageView>(R.id.invite_face_img)
        // A faceValue outside 1 to 6 matches no branch, so the layout keeps its default
        // background, text and image.
        when(faceValue){
            1 -> {
                llView.setBackgroundResource(R.drawable.hy_bg_popup)
                faceValueTv.text = "缔结 好友 关系"
                faceImageIv.setImageResource(R.drawable.img_hy_value)
            }
            2 -> {
                llView.setBackgroundResource(R.drawable.cp_bg_popup)
                faceValueTv.text = "缔结 CP 关系"
                faceImageIv.setImageResource(R.drawable.img_cp_value)
            }
            3 -> {
                llView.setBackgroundResource(R.drawable.xd_bg_popup)
                faceValueTv.text = "缔结 兄弟 关系"
                faceImageIv.setImageResource(R.drawable.img_xd_value)
            }
            4 -> {
                llView.setBackgroundResource(R.drawable.gm_bg_popup)
                faceValueTv.text = "缔结 闺蜜 关系"
                faceImageIv.setImageResource(R.drawable.img_gm_value)
            }
            5 -> {
                llView.setBackgroundResource(R.drawable.zj_bg_popup)
                faceValueTv.text = "缔结 知己 关系"
                faceImageIv.setImageResource(R.drawable.img_zj_value)
            }
            6 -> {
                llView.setBackgroundResource(R.drawable.st_bg_popup)
                faceValueTv.text = "缔结 师徒 关系"
                faceImageIv.setImageResource(R.drawable.img_st_value)
            }
        }

        findViewById<View>(R.id.item_01).setOnClickListener (this)
        findViewById<View>(R.id.item_02).setOnClickListener (this)
        findViewById<View>(R.id.invite_submit).setOnClickListener (this)

        // payType starts at 0, so the coin option is highlighted on first show.
        if(payType == 0){
            findViewById<View>(R.id.item_01).isSelected = true
        }else if(payType == 1){
            findViewById<View>(R.id.item_02).isSelected = true
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    private fun loadShipValue(){
        HttpUtil.requestShipValue(this, targetUserId.toString())
    }

    /**
     * Receives the relationship value between the current user and targetUserId; a missing
     * response or data leaves shipValue null.
     */
    fun updateShipValue(response: ResponseItem<ShipValueBean>?) {
        this.shipValue = response?.data?.shipVal
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.item_01 -> {
                clearSelection()
                v.isSelected = true
                payType = 0
                updatePayType()
            }

            R.id.item_02 -> {
                clearSelection()
                v.isSelected = true
                payType = 1
                updatePayType()
            }

            R.id.invite_submit -> {
                // Submit does nothing while selectedGoods is null, that is, before the gift list
                // arrives or when no gift matches faceValue.
                selectedGoods?.let {
                    if(payType == 0){
                        LogUtils.eTag("InviteFriendshipPopup", "balance=${AppUtil.currentUser?.balance}, retailPrice=${it.retailPrice}")
                        val currentStatus = AppUtil.currentUser
                        // The top-up redirect fires only when no free copies remain and the
                        // balance is below the price. For example, remain 0, balance 5 and
                        // retailPrice 10 give compareTo -1, which opens the pay page. With remain
                        // 2, the popup opens regardless of balance.
                        if ((it.remain <= 0) && BigDecimal(currentStatus?.balance
                                ?: null).compareTo(BigDecimal(it.retailPrice)) == -1
                        ) {
                            (activity as BaseActivity)?.openUrlPage("/roomPay?key=room_gift_coin", 1)
                            ToastHelper.showUnusualTip("爱游币余额不足")
                            return
                        }
                        showCloseFriendPopup()
                    }else{
                        // Example: shipValue null and friendshipValue 20 give s = 0 < 20, so the
                        // coin-purchase prompt is shown instead of the invite popup.
                        val s: Int = shipValue ?: 0
                        val d = it.external?.friendshipValue ?: 0
                        if(s < d){
                            object : CommonPopupV2(context, "温馨提示", "", "取消", "立即缔结", true) {
                                override fun applySpan(messageTv: TextView) {
                                    super.applySpan(messageTv)
                                    SpanUtils
                                        .with(messageTv)
                                        .append("亲密度不足，是否花费 ")
                                        .append(it.retailPrice.toString()+"爱游币")
                                        .setForegroundColor(Color.parseColor("#F56F28"))
                                        .append(" 缔结亲密关系？")
                                        .create()
                                }
                            }.setClickListener(object : ViewClickListener() { override fun onViewClick(it: View?) {
                                // Confirming switches to the coin option first, so the
                                // re-triggered submit runs the coin branch with its balance check
                                // rather than this prompt again.
                                if (it != null && it.id == R.id.btn_ok) {
                                    //去购买
                                    findViewById<View>(R.id.item_01).callOnClick()
                                    findViewById<View>(R.id.invite_submit).callOnClick()
                                }
                            } }).showPopup()
                        }else{
                            showCloseFriendPopup()
                        }
                    }
                }
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * Receives failures from the requests this popup starts. ApiException codes with special
     * handling are routed to the top activity; any other ApiException shows its message, and other
     * throwables show the generic service_error text.
     */
    override fun error(t: Throwable?, requestCode: Int) {
        if(t is ApiException) {
            var processed = false
            when(t.errorCode) {
                20107 -> {
                    t.message?.let { msg ->
                        (ActivityUtils.getTopActivity() as? SlyActivity)?.showMessagePopup(msg)
                    }
                    processed = true
                }
                // processed is set only inside let, so if the top activity is not a BaseActivity
                // this code falls through to the plain toast.
                20121 -> {
                    (ActivityUtils.getTopActivity() as? BaseActivity)?.let {act ->
                        ContactCsPopup(act, t.message).showPopup()
                        processed = true
                    }
                }
                // Unlike 20121, these codes count as processed even when the top activity is not a
                // SlyActivity, so nothing is shown in that case.
                20156, 20157 -> {
                    (ActivityUtils.getTopActivity() as? SlyActivity)?.apply {
                        showFaceCertify(t.errorCode, "sendGift")
                    }
                    processed = true
                }
            }
            if(!processed){
                ToastHelper.showUnusualTip(t.message)
            }
        }else{
            ToastHelper.showUnusualTip(resources.getString(R.string.service_error))
        }
    }

    /**
     * shipReverse defaults to -2, the same value showCloseFriendPopup treats as "no subtype
     * chosen". Callers pass -1 for faceValue up to 4, or the chosen subtype otherwise. payType
     * decides the endpoint, so it must not change between submit and confirmation.
     */
    fun sendGift(giftInfo: SectionGoodBean.GoodsBean?, shipReverse: Int = -2){
        if(giftInfo == null) return
        if(payType == 1){
            //使用关系值
            HttpUtil.sendFriendshipGift(this, giftInfo.code?:"", targetUserId.toString(), shipReverse)
        }else{
            //使用爱游币礼物
            HttpUtil.sendGift(this, giftInfo.code?:"", "1", if(giftInfo.giftType == 1) 15 else 7, targetUserId.toString(), extend = giftInfo, shipReverse = shipReverse)
        }
    }

    private fun loadGoodsList() {
        HttpUtil.requestSectionGoods(this, "friendship_gift_goods_v2", pageSize = 50)
    }

    /**
     * Scans the whole list, so if several goods share faceValue the last one wins. When none
     * match, selectedGoods keeps its previous value, and the remain lookup runs only if that value
     * has a code.
     */
    fun findGoodsByFaceValue(response: ResponseItem<SectionGoodBean>?) {
        response?.data?.goods?.let { goods ->
            goods.forEach {
                if(it.faceValue == faceValue){
                    selectedGoods = it
                }
            }

            selectedGoods?.code?.let {
                requestGoodsByCode(it)
            }
        }
    }

    private fun requestGoodsByCode(goodCode: String) {
        HttpUtil.requestGoodsRemain(this, goodCode)
    }

    /**
     * Copies the remain count from the entry whose goodsCode matches the selected gift.
     * refreshView then redraws, which is the first time gift details appear.
     */
    fun updateRemain(res: ResponseItem<List<CardGoodTotalBean>>?) {
        res?.data?.forEach {
            if (TextUtils.equals(selectedGoods?.code, it.goodsCode)) {
                selectedGoods?.remain = it.remain
            }
        }
        refreshView()
    }

    private fun refreshView() {
        selectedGoods?.let {
            // Example: remain 3 shows "余3"; remain 0 or below hides the label, and submit then
            // applies the coin balance check.
            if (it.remain > 0) {
                val remainNumTv = findViewById<TextView>(R.id.remain_num_tv)
                remainNumTv.visibility = View.VISIBLE
                remainNumTv.text = "余${it.remain}"
            } else {
                val remainNumTv = findViewById<View>(R.id.remain_num_tv)
                remainNumTv.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_gift_name).text = it.title

            findViewById<TextView>(R.id.ayb_tv).text = "${it.retailPrice}爱游币"
            // A missing friendshipValue becomes -1, so the intimacy option is hidden whenever the
            // gift has no positive intimacy price.
            val shipVal = it.external?.friendshipValue ?: -1
            if(shipVal > 0){
                findViewById<View>(R.id.item_02).visibility = View.VISIBLE
                findViewById<TextView>(R.id.qmd_tv).text = "${it.external?.friendshipValue}亲密度"
            } else {
                findViewById<View>(R.id.item_02).visibility = View.GONE
            }
            // Called last so the price label reflects both the loaded gift and whichever payment
            // option is currently selected.
            updatePayType()
        }
    }

    /**
     * Shows the price in the selected currency: the intimacy amount when payType is 1, otherwise
     * retailPrice, along with the matching icon.
     */
    private fun updatePayType() {
        val tv = findViewById<TextView>(R.id.pay_type_tv)
        tv.text = if(payType == 1) selectedGoods?.external?.friendshipValue.toString() else selectedGoods?.retailPrice.toString()
        tv.setCompoundDrawablesWithIntrinsicBounds(if(payType == 1) tv.resources.getDrawable(R.drawable.ic_qmd_invite) else tv.resources.getDrawable(R.drawable.ic_ayb_invite), null, null, null)
    }

    /**
     * The two payment items act as a single-choice group; onClick clears both before selecting the
     * tapped one.
     */
    private fun clearSelection() {
        findViewById<View>(R.id.item_01).isSelected = false
        findViewById<View>(R.id.item_02).isSelected = false
    }


    /** 显示亲密关系/好友类型选择Popup **/
    private fun showCloseFriendPopup(){
        val closeFriend = CloseFriendInvitePopup(context, faceValue, targetProfile)
        closeFriend.setOnMyClickListener(object : ViewClickListener() { override fun onViewClick(it: View?) {
            if(it?.id == R.id.ok_tv){

                //判断是否满足选择好友类型条件
                if(faceValue > 4){
                    if(closeFriend.mShipReverse != -2){
                        sendGift(selectedGoods, closeFriend.mShipReverse)
                    }else{
                        ToastHelper.showUnusualTip("请选择亲密关系类型")
                        return
                    }
                }else{
                    sendGift(selectedGoods, -1)
                }
            }
            // Reached after sending, or when a button other than ok_tv is pressed; either way the
            // inner popup closes, while this popup stays open until onInviteSent.
            closeFriend.dismiss()
        } })
        closeFriend.showPopup()
    }

    /**
     * Runs after a successful send. It posts UserInfoRequestEvent so MainActivity can reload user
     * data, such as the coin balance spent here, then closes this popup.
     */
    fun onInviteSent() {
        ToastHelper.showSuccessTip("邀请发送成功，请耐心等待对方回应哦~")
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        // 发送邀请成功后再关闭弹窗
        dismiss()
    }
}
