/*
 * Lets the user pick a target user, one of six face-value goods and a sending mode, then send a
 * close-friend invite or a paid relationship gift to that user. onDataPrepared requests the goods
 * list, and onGoodsLoaded stores it and requests remaining counts for the joined codes.
 * onRemainLoaded merges those counts in and redraws the chosen goods. The click handlers and
 * popups share the mutable fields mode, faceValue, goodsList and targetProfile, and each send path
 * reads them only at click time. sendGift turns the current state into either an applyFriendship
 * or a payGift request. error and the public load callbacks react to what those requests return.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityInviteIntimacyBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CloseFriendInvitePopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class InviteIntimacyActivity : VbBaseActivity<ActivityInviteIntimacyBinding>() {

    companion object {
        /**
         * Key of the Bundle extra from which onDataPrepared reads the strings user_id, user_avatar
         * and user_name.
         */
        const val EXTRA_ARGS = "args"

        /**
         * Key of a face value passed as a string; onDataPrepared parses it to an int, and values 1
         * to 6 select the matching face view after a delay.
         */
        const val EXTRA_FACE_VALUE = "face_value"

        /**
         * Request type handed to applyFriendship; error uses it so that the code 60200 prompt
         * appears only for failures of that request.
         */
        const val REQUEST_SEND_INVITE = 0x801

        /**
         * A null bundle or a null or empty faceValue is simply left out of the intent, so the
         * screen then opens with no target user and face value 1.
         */
        fun start(activity: Activity, bundle: Bundle? = null, faceValue: String? = "") {
            val intent = Intent(activity, InviteIntimacyActivity::class.java)
            if (null != bundle) {
                intent.putExtra(EXTRA_ARGS, bundle)
            }
            if (!TextUtils.isEmpty(faceValue)) {
                intent.putExtra(EXTRA_FACE_VALUE, faceValue)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Set either from the intent bundle or from the follow portrait popup; its id is sent as a
     * string in every invite and gift request.
     */
    private var targetProfile: UserProfile? = null

    /**
     * Filled by onGoodsLoaded; the remain of each item is overwritten later by onRemainLoaded.
     */
    private var goodsList: List<SectionGoodBean.GoodsBean>? = null

    /**
     * 0 routes a send through the balance check and the close-friend popup, and sendGift then
     * calls payGift; 1 sends a plain friend invite, and sendGift then calls applyFriendship.
     */
    private var mode = 0

    /**
     * Matched against GoodsBean.faceValue by findSelectedGoods; the six face views set it to 1
     * through 6.
     */
    private var faceValue = 1

    /**
     * Stored by onShipValueLoaded, which treats null as 0 when comparing it.
     */
    private var shipValue: Int? = null

    /**
     * Joins the codes with commas and no trailing separator, e.g. codes A, B, C give "A,B,C"; an
     * empty list gives an empty string.
     */
    private fun buildGoodsCodes(models: List<SectionGoodBean.GoodsBean>): String {
        val builder = StringBuilder()
        models.forEachIndexed { i, model ->
            if (i == 0) {
                builder.append(model.code)
            } else {
                builder.append(",${model.code}")
            }
        }
        return builder.toString()
    }

    /**
     * Returns the first loaded goods whose faceValue equals the current field, or null before the
     * list arrives or when nothing matches. Callers invoke it again each time, so the result
     * always follows the latest faceValue.
     */
    private fun findSelectedGoods(): SectionGoodBean.GoodsBean? {
        goodsList?.forEach { model ->
            if (model.faceValue == faceValue) {
                return model
            }
        }
        return null
    }

    override fun initStatusBar() {
        setStatusBar(R.color.transparent, isDarkFont = false, isFullScreen = false)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ActivityInviteIntimacyBinding {
        return ActivityInviteIntimacyBinding.inflate(inflater, parent, true)
    }

    override fun onStatusReset() {
        binding?.f?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Runs the back handling and then also calls finish explicitly.
                onBackPressed()
                finish()
            }
        })
        binding?.i?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Opens the shared CommonActivity on the page key IntimateExplan, with the title
                // passed in the bundle.
                CommonActivity.start(
                    this@InviteIntimacyActivity,
                    "IntimateExplan",
                    Bundle().apply {
                        putString("title", "亲密好友说明")
                    }
                )
            }
        })
        binding?.j?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                showFollowPortraitPopup()
            }
        })

        binding?.c?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Sending is ignored until the goods for the current face value have loaded.
                if (findSelectedGoods() == null) {
                    return
                }
                if (mode == 0) {
                    // In mode 0 a send is blocked only when no stock remains and the balance is
                    // below retailPrice. For example, remain 0 with balance 5 and price 10 gives
                    // compareTo -1, so the pay page opens and a toast appears. With remain 2 the
                    // balance is never checked.
                    val remain = findSelectedGoods()?.remain!!
                    if (remain <= 0 && BigDecimal(AppUtil.getCurrentUser()?.balance).compareTo(BigDecimal(findSelectedGoods()?.retailPrice)) == -1) {
                        openUrlPage(
                            "/roomPay?key=room_gift_coin",
                            openType = 1
                        )
                        ToastUtil.showUnusualTip("爱游币余额不足")
                        return
                    }
                }
                // Mode 1 skips the popup and sends the invite directly with the target id; mode 0
                // continues to the close-friend popup.
                if (mode == 1) {
                    HttpUtil.sendFriendInvite(
                        this@InviteIntimacyActivity,
                        targetProfile?.id.toString()
                    )
                } else {
                    showCloseFriendPopup()
                }
            }
        })

        // Each of the six face views clears all six highlights, selects itself, sets its face
        // value (q 1, o 2, u 3, p 4, v 5, r 6) and redraws the goods.
        binding?.q?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.q?.setSelected(true)
                faceValue = 1
                refreshGoodsView()
            }
        })
        binding?.o?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.o?.setSelected(true)
                faceValue = 2
                refreshGoodsView()
            }
        })
        binding?.u?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.u?.setSelected(true)
                faceValue = 3
                refreshGoodsView()
            }
        })
        binding?.p?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.p?.setSelected(true)
                faceValue = 4
                refreshGoodsView()
            }
        })
        binding?.v?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.v?.setSelected(true)
                faceValue = 5
                refreshGoodsView()
            }
        })
        binding?.r?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearFaceSelection()
                binding?.r?.setSelected(true)
                faceValue = 6
                refreshGoodsView()
            }
        })

        // The mode views only switch the highlight and the mode field; they do not redraw
        // anything, because mode only affects what happens on send.
        binding?.d?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearModeSelection()
                v?.setSelected(true)
                mode = 0
            }
        })
        binding?.e?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                clearModeSelection()
                v?.setSelected(true)
                mode = 1
            }
        })

    }

    /**
     * The goods request is fired first and answers asynchronously. faceValue is assigned here
     * right away, so the later onRemainLoaded redraw shows the same face value as the delayed
     * click.
     */
    override fun onDataPrepared() {
        // 请求商品
        requestGoodsList()
        // 读取传入的用户
        val args = intent?.getBundleExtra(EXTRA_ARGS)
        if (null != args && !TextUtils.isEmpty(args.getString("user_id"))) {
            targetProfile = UserProfile().apply {
                // user_id is parsed to Long; avatar and name are copied as given, and a missing
                // name becomes an empty string.
                id = args.getString("user_id")?.toLong() ?: 0
                avatar = args.getString("user_avatar")
                displayName = args.getString("user_name") ?: ""
            }
            refreshUserView()
        }
        // 是否指定的商品
        val faceValueText = intent.getStringExtra(EXTRA_FACE_VALUE)
        if (null != faceValueText) {
            faceValue = Integer.parseInt(faceValueText)
            // Each case clicks the matching face view after 200 ms, so its highlight and redraw
            // run as on a tap. Values outside 1 to 6 fall back to q, e.g. "9" leaves faceValue at
            // 9 until the delayed click resets it to 1.
            when (faceValue) {
                1 -> {
                    //默认面值商品
                    Handler(Looper.getMainLooper()).postDelayed({ clickFirstFaceButton() }, 200)
                }

                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed({ clickSecondFaceButton() }, 200)
                }

                3 -> {
                    Handler(Looper.getMainLooper()).postDelayed({ clickThirdFaceButton() }, 200)
                }

                4 -> {
                    Handler(Looper.getMainLooper()).postDelayed({ clickFourthFaceButton() }, 200)
                }

                5 -> {
                    Handler(Looper.getMainLooper()).postDelayed({ clickFifthFaceButton() }, 200)
                }

                6 -> {
                    Handler(Looper.getMainLooper()).postDelayed({ clickSixthFaceButton() }, 200)
                }

                else -> {
                    //默认面值商品
                    Handler(Looper.getMainLooper()).postDelayed({ clickDefaultFaceButton() }, 200)
                }
            }
        }
        // 赠送形式
        when (mode) {
            // mode is still at its initial 0 on a fresh start, so this usually highlights d.
            0 -> {
                binding?.d?.setSelected(true)
            }

            1 -> {
                binding?.e?.setSelected(true)
            }
        }
    }

    /**
     * Resets only the views: the face highlight goes back to q and c is disabled until
     * refreshUserView enables it again.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        clearFaceSelection()
        binding?.q?.setSelected(true)
        binding?.c?.setEnabled(false)
    }

    /**
     * handled records whether one of the known codes already showed its own UI. Only unhandled
     * errors, other than the 60200 case below, fall through to the base handler.
     */
    override fun error(throwable: Throwable?, type: Int) {
        var handled = false
        if (throwable is ApiException) {
            when (throwable.errorCode) {
                20107 -> {
                    throwable.message?.let {
                        showMessagePopup(it)
                    }
                    handled = true
                }

                20156, 20157 -> {
                    showFaceCertify(throwable.errorCode, "sendGift")
                    handled = true
                }

                20121 -> {
                    ContactCsPopup(this@InviteIntimacyActivity, throwable.message).show()
                    handled = true
                }
            }
        }
        // Code 60200 on the invite request offers the paid route instead. When no goods match the
        // current face value, the method returns without showing anything.
        if (type == REQUEST_SEND_INVITE && throwable is ApiException && throwable.errorCode == 60200) {
            val product = findSelectedGoods() ?: return
            object : CommonPopupV2(
                this@InviteIntimacyActivity,
                "温馨提示",
                "",
                "取消",
                "立即缔结",
                true
            ) {

                override fun applySpan(messageTv: TextView) {
                    super.applySpan(messageTv)
                    // The message shows the selected goods' retailPrice in a highlight colour
                    // between two fixed text parts.
                    SpanUtils.with(messageTv)
                        .append("亲密度不足，是否花费 ")
                        .append(product.retailPrice + "爱游币")
                        .setForegroundColor(
                            Color.parseColor("#F56F28")
                        )
                        .append(" 缔结亲密关系？")
                        .create()
                }

            }.setClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            // Confirming switches to mode 0 and replays the send click, so the
                            // stock and balance check and then the close-friend popup follow as on
                            // a normal tap.
                            clearModeSelection()
                            binding?.d?.setSelected(true)
                            mode = 0
                            binding?.c?.callOnClick()
                        }
                    }
                }
            }).show()
        } else if (!handled) {
            super.error(throwable, type)
        }
    }

    private fun clearFaceSelection() {
        binding?.q?.setSelected(false)
        binding?.o?.setSelected(false)
        binding?.u?.setSelected(false)
        binding?.p?.setSelected(false)
        binding?.v?.setSelected(false)
        binding?.r?.setSelected(false)
    }

    private fun clearModeSelection() {
        binding?.d?.setSelected(false)
        binding?.e?.setSelected(false)

    }

    /**
     * These helpers go through callOnClick rather than setting fields, so the face listeners
     * update the selection, faceValue and display together; the default helper clicks the same
     * view as the first.
     */
    private fun clickFirstFaceButton() {
        binding?.q?.callOnClick()
    }

    private fun clickSecondFaceButton() {
        binding?.o?.callOnClick()
    }

    private fun clickThirdFaceButton() {
        binding?.u?.callOnClick()
    }

    private fun clickFourthFaceButton() {
        binding?.p?.callOnClick()
    }

    private fun clickFifthFaceButton() {
        binding?.v?.callOnClick()
    }

    private fun clickSixthFaceButton() {
        binding?.r?.callOnClick()
    }

    private fun clickDefaultFaceButton() {
        binding?.q?.callOnClick()
    }

    /**
     * The popup receives the current faceValue and target. On confirm, face values 1 to 4 send
     * with invite type -1. Face values 5 and 6 need a relationship type from the popup: while
     * mShipReverse is still -2 a toast appears and the early return keeps the popup open. Every
     * other click dismisses it.
     */
    private fun showCloseFriendPopup() {
        val popup = CloseFriendInvitePopup(this, faceValue, targetProfile)
        popup.setOnMyClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                when (v?.id) {
                    R.id.ok_tv -> {
                        if (faceValue <= 4) {
                            sendGift(findSelectedGoods(), -1)
                        } else {
                            if (popup.mShipReverse == -2) {
                                ToastUtil.showUnusualTip("请选择亲密关系类型")
                                return
                            }
                            sendGift(findSelectedGoods(), popup.mShipReverse)
                        }
                        // Tracking is recorded only after a send was started from the confirm
                        // button.
                        MiniGameTracker.trackClick(
                            this@InviteIntimacyActivity,
                            v,
                            "亲密关系",
                            "个人中心-亲密好友",
                            "邀请弹窗-确定按钮"
                        )
                    }
                }
                popup.dismiss()
            }
        })
        popup.showPopup()
    }

    private fun showFollowPortraitPopup() {
        // On btn_send the chosen user's profile replaces the target. If it is null, targetProfile
        // becomes null and refreshUserView leaves the previous views as they were.
        val popup = ChooseFollowPortraitPopup(this, 5)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.btn_send -> {
                        val profile = popup.clickUserData?.userProfile
                        targetProfile = profile
                        refreshUserView()
                        popup.dismiss()
                    }
                }
            }

        })
        // Closes on an outside touch and does not move up for the keyboard.
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .moveUpToKeyboard(false)
            .isDarkTheme(false)
            .asCustom(popup)
            .show()
    }

    private fun requestGoodsList() {
        // Requests up to 50 goods under the list key friendship_gift_goods_v2.
        HttpUtil.getFriendshipGoodsList(this, "friendship_gift_goods_v2", pageSize = 50)
    }

    /**
     * A null response or null goods leaves goodsList unchanged and requests no remaining counts.
     */
    fun onGoodsLoaded(item: ResponseItem<SectionGoodBean>?) {
        val data = item?.data
        data?.goods?.let {
            goodsList = it
            requestGoodsRemain(buildGoodsCodes(it))
        }
    }

    private fun requestGoodsRemain(codes: String) {
        HttpUtil.getCardGoodsTotal(this, codes)
    }

    fun onRemainLoaded(response: ResponseItem<List<CardGoodTotalBean>>?) {
        // Matches each goods item to the totals by code; items with no matching total keep their
        // previous remain. The redraw runs even when the response is null.
        goodsList?.forEach { product ->
            response?.data?.forEach { totalModel ->
                if (TextUtils.equals(product.code, totalModel.goodsCode)) {
                    product.remain = totalModel.remain
                }
            }
        }
        refreshGoodsView()
    }

    /**
     * Does nothing when no goods match, so the previous image, title and price stay on screen.
     */
    private fun refreshGoodsView() {
        val product = findSelectedGoods()
        product?.let {
            GlideImageLoader.getInstance().loadImage(this, it.image, binding?.g)
            // A count of 0 or less makes l INVISIBLE rather than GONE, so the layout keeps its
            // space.
            if (it.remain > 0) {
                binding?.l?.setVisibility(View.VISIBLE)
                binding?.l?.text = "余${it.remain}"
            } else {
                binding?.l?.setVisibility(View.INVISIBLE)
            }
            binding?.m?.text = it.title
            binding?.b?.text = it.retailPrice + "爱游币"
            val addition = it.external
            // A missing external block or friendshipValue counts as -1, which hides e and leaves k
            // unchanged.
            if ((addition?.friendshipValue ?: -1) > 0) {
                binding?.e?.setVisibility(View.VISIBLE)
                binding?.k?.text = "${it.external?.friendshipValue}亲密度"
            } else {
                binding?.e?.setVisibility(View.GONE)
            }
        }
    }

    private fun refreshUserView() {
        val profile = targetProfile
        profile?.let {
            GlideImageLoader.getInstance().loadImage(this, it.avatar, binding?.h)
            // 备注名
            var name = it.displayName
            // A non-empty remark stored locally for this user id takes precedence over the display
            // name.
            val entity = RemarkDBManager.getInstance()?.findByUserId(it.id)
            if (!entity?.remark.isNullOrEmpty()) {
                name = entity?.remark!!
            }
            binding?.n?.text = name
            // Sending stays disabled until a target has been shown here.
            binding?.c?.setEnabled(true)
            binding?.j?.setBackgroundResource(R.mipmap.icon_circle_dash_yellow)
        }
    }

    /**
     * Compares the fetched relationship value with the goods' friendshipValue, with null treated
     * as 0 on both sides. For example, 30 against 50 shows the paid prompt, while 60 against 50
     * goes straight to the close-friend popup.
     */
    fun onShipValueLoaded(response: ResponseItem<ShipValueBean>?) {
        shipValue = response?.data?.shipVal
        val product = findSelectedGoods() ?: return
        if ((shipValue ?: 0) < (product.external?.friendshipValue ?: 0)) {
            object : CommonPopupV2(
                this@InviteIntimacyActivity,
                "温馨提示",
                "",
                "取消",
                "立即缔结",
                true
            ) {

                override fun applySpan(messageTv: TextView) {
                    super.applySpan(messageTv)
                    SpanUtils.with(messageTv)
                        .append("亲密度不足，是否花费 ")
                        .append(product.retailPrice + "爱游币")
                        .setForegroundColor(
                            Color.parseColor("#F56F28")
                        )
                        .append(" 缔结亲密关系？")
                        .create()
                }

            }.setClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            // Clicking d sets mode 0 before c is clicked, so the replayed send
                            // takes the paid path.
                            binding?.d?.callOnClick()
                            binding?.c?.callOnClick()
                        }
                    }
                }
            }).show()
        } else {
            showCloseFriendPopup()
        }
    }

    /**
     * inviteType defaults to -2; the popup passes -1 or the chosen relationship type. A null
     * product sends nothing, and a null code is sent as an empty string.
     */
    private fun sendGift(product: SectionGoodBean.GoodsBean?, inviteType: Int = -2) {
        product?.let {
            if (mode == 1) {
                // Only this request carries REQUEST_SEND_INVITE, which is how error recognises its
                // failures.
                HttpUtil.applyFriendship(
                    this@InviteIntimacyActivity,
                    it.code ?: "",
                    targetProfile?.id.toString(),
                    inviteType,
                    REQUEST_SEND_INVITE
                )
            } else {
                // The gift is sent with a fixed "1", and the value 15 is used when giftType is 1,
                // otherwise 7.
                HttpUtil.payGift(
                    this@InviteIntimacyActivity,
                    it.code ?: "",
                    "1",
                    if (product.giftType == 1) 15 else 7,
                    targetProfile?.id.toString(),
                    inviteType = inviteType,
                    goods = it
                )
            }
        }
    }

    fun onInviteSent() {
        ToastUtil.showSuccessTip("邀请发送成功，请耐心等待对方回应哦~")
        // Posts a user info refresh request aimed at MainActivity, then leaves this screen.
        EventBus.getDefault().post(
            UserInfoRequestEvent(
                MainActivity::class.java
            )
        )
        onBackPressed()
    }
}
