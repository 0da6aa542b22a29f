/*
 * Runs the screen for choosing a gift and giving it to one chat member, either in a society group
 * chat or in a private chat. The launch extras supply the society and the receiver, and three tab
 * pages of ChatGiftFragment hold the gift lists. A click on send reads the item selected on the
 * current page, checks the buyer's balance for that gift type and opens a confirm or invite popup.
 * The popup then sends a purchase request through HttpUtil, passing this activity and the item.
 * The success handlers build a gift card and send it as a NIM custom message to the P2P or team
 * session, then finish with the message as the result.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.listener.ClickListener
import app.listener.ViewClickListener
import app.listener.IMMessageCallback

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.bean.SectionGoodBean.GoodsBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityTeamChatSendGiftBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.CloseFriendInvitePopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.event.im.SendGiftEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.ChatGiftFragment
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.cast
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.ToastUtil

import java.io.Serializable
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * 社团内聊天中发送礼物
 *
 */
class TeamChatSendGiftActivity :
    VbBaseActivity<ActivityTeamChatSendGiftBinding>() {

    /**
     * Read from the "society_info" extra in onDataPrepared; its extension data is attached to team
     * messages in sendCardMessageTo.
     */
    var society: Society? = null
    /**
     * Null or empty means a private chat: it hides moreIv and blocks the receiver picker, and it
     * routes the card to a P2P session and labels tracking events as private chat.
     */
    var societyNo: String? = null
    /**
     * The gift receiver, set from the launch extra or replaced by the picker result; without it
     * the send button stays grey and onSendGiftClick does nothing.
     */
    var userProfile: UserProfile? = null

    /**
     * The tab titles double as page keys: each page's fragment gets its title under "tab_key", and
     * list index equals ViewPager position.
     */
    private val mTabTexts by lazy { arrayOf("礼物", "背包", "装扮") }

    /**
     * Adds one fragment per tab title in order, so mAdapter.fragments[i] is the page shown at
     * position i; the other methods look up pages by this index.
     */
    private val mAdapter by lazy {
        MyViewPager2Adapter(this).apply {
            mTabTexts.forEach { text ->
                addFragment(ChatGiftFragment.newInstance(Bundle().apply {
                    putString("tab_key", text)
                }))
            }
        }
    }

    /**
     * Wires the two clicks: the receiver area opens the member picker, and the send button runs
     * the balance checks and popups in onSendGiftClick.
     */
    override fun onStatusReset() {
        super.onStatusReset()

        mBinding?.apply {
            //添加礼物
            userLayout.setOnClickListener(object : ViewClickListener() {

                override fun onViewClick(v: View?) {
                    // The member picker needs a society number, so in a private chat the click
                    // does nothing and the receiver stays fixed.
                    societyNo?.let {
                        TeamSendGiftSelectedActivity.start(
                            this@TeamChatSendGiftActivity,
                            it,
                            Bundle().apply {
                                // The result comes back in onActivityResult under this code (100),
                                // where the picked "userData" profile replaces the receiver.
                                putInt("requestCode", REQUEST_CODE_SELECT_GIFT)
                            },
                        )
                    }
                }
            })

            //赠送礼物
            sendBtn.setOnClickListener(object : ViewClickListener() {

                override fun onViewClick(v: View?) {
                    onSendGiftClick()
                }
            })
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityTeamChatSendGiftBinding {
        return ActivityTeamChatSendGiftBinding.inflate(
            inflater,
            container,
            true
        )
    }

    /**
     * Reads the launch extras before the pages and the receiver view are set up, because
     * refreshUserInfo and the tab tracking both depend on societyNo and userProfile.
     */
    override fun onDataPrepared() {
        //初始化顶部
        initTitleBar(resources.getString(R.string.title_team_send_gift), true, false, true)

        //获取数据
        society = intent.getSerializableExtra("society_info") as? Society
        societyNo = society?.societyNo
        userProfile = intent.getSerializableExtra("userBean") as? UserProfile
        //判断是社团类型还是私聊类型，然后初始化界面
        societyNo?.let {
            // A society number means the group chat layout, which shows moreIv; otherwise the
            // branch below hides it.
            mBinding?.moreIv?.visibility = View.VISIBLE
        } ?: let {
            mBinding?.moreIv?.visibility = View.GONE
        }

        addTabListener()

        // The offscreen limit of 4 is above the three pages, so every page stays alive while the
        // user switches tabs.
        mBinding?.viewPager?.let { viewPager2 ->
            //设置ViewPager适配器
            viewPager2.offscreenPageLimit = 4
            viewPager2.adapter = mAdapter

            //将TabLayout和Viewpager2关联
            mBinding?.tabLayout?.let { tabLayout ->
                TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                    val tabContentTv = tab.customView?.findViewById<TextView>(R.id.content)
                    // The title is set only when the tab has a custom view with a content
                    // TextView; otherwise the tab keeps no text.
                    tabContentTv?.text = mTabTexts[position]
                }.attach()
            }
        }

        //刷新用户基本信息
        refreshUserInfo()
    }

    /**
     * Only selection of position 2, the third tab, sends a tracking event, labelled with the chat
     * kind taken from societyNo.
     */
    private fun addTabListener() {
        mBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                val position = tab.position
                if (position == 2) {
                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(),
                        null,
                        "亲密关系",
                        if (societyNo == null) "私聊" else "社团群聊",
                        "密友"
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    /**界面刷新*/
    private fun refreshUserInfo() {
        // Shows the receiver's remark name from the local remark database and the avatar, then
        // syncs the send button with the currently selected item; nothing changes without a
        // receiver.
        userProfile?.let { profile ->
            val remark = RemarkDBManager.getInstance()?.getRemarkName(profile.id, profile.displayName)
            mBinding?.nameTv?.text = remark //设置备注
            GlideImageLoader.getInstance().loadImage(
                this,
                profile.avatar,
                mBinding?.avatarIv
            )
            updateSendButton(getCurrentGoods())

        }
    }

    /**刷新当前选中礼物状态*/
    fun refreshGiftState() {
        // Public entry point for a change in the selected item: shows why the item can't be given,
        // greys or enables the send button, clears other pages' selections and tracks relationship
        // gifts.
        val goodsBean = getCurrentGoods()
        //获取能否赠送
        val able = goodsBean?.able
        // Only able values -4 and -5 get a toast; any other value, null included, shows nothing
        // here.
        when (able) {
            -4 -> {
                ToastUtil.showUnusualTip("未加入社团，无法赠送~")
            }

            -5 -> {
                ToastUtil.showUnusualTip("社团等级不足，无法赠送~")
            }
        }
        // clearGoodsSelection then runs so that only the current page keeps a selected item, which
        // keeps getCurrentGoods consistent with what the user sees.
        updateSendButton(goodsBean)
        //清除其他页面的选中
        clearGoodsSelection()
        //添加埋点信息
        if (goodsBean?.giftType == 4) {
            MiniGameTracker.trackClick(
                this,
                null,
                "亲密关系",
                if (societyNo == null) "私聊" else "社团群聊",
                when (goodsBean.faceValue) {
                    1 -> "好友"
                    2 -> "CP"
                    3 -> "兄弟"
                    4 -> "闺蜜"
                    5 -> "知己"
                    6 -> "师徒"
                    else -> ""
                },
            )
        }
    }

    /**
     * Only changes the button background; clicks are still received, and onSendGiftClick repeats
     * the same test before acting.
     */
    private fun updateSendButton(goodsBean: GoodsBean?) {
        userProfile?.let { profile ->
            goodsBean?.let {
                // Grey for a membership gift (giftType 3) whose type is 0 or less, or for any item
                // whose able is 0 or less; for example giftType 3 with type 0 is grey even if able
                // is 1.
                if (((it.giftType == 3 && it.type <= 0) || it.able <= 0)) {
                    //置灰
                    mBinding?.sendBtn?.setBackgroundResource(R.drawable.shape_chat_send_gift_un_bg)
                } else {
                    //可点击
                    mBinding?.sendBtn?.setBackgroundResource(R.drawable.shape_archive_btn)
                }
                // Returns early so the fallback below greys the button only when there is no
                // receiver or no selected item.
                return
            }
        }
        //置灰
        mBinding?.sendBtn?.setBackgroundResource(R.drawable.shape_chat_send_gift_un_bg)
    }


    /**刷新当前ViewPager显示的Fragment*/
    private fun refreshCurrentFragment() {
        // The current page index is -1 without a binding, and getOrNull(-1) is null, so nothing is
        // refreshed.
        val fragmentObj =
            mAdapter.fragments.getOrNull(mBinding?.viewPager?.currentItem ?: -1) ?: return
        val fragment = fragmentObj as? ChatGiftFragment
        fragment?.refresh()
    }

    /**
     * 获取当前显示fragment选中的item
     */
    private fun getCurrentGoods(): GoodsBean? {
        val fragmentObj =
            mAdapter.fragments.getOrNull(mBinding?.viewPager?.currentItem ?: -1) ?: return null
        val selected = (fragmentObj as? ChatGiftFragment)?.getGoodsAdapter()
        // lastPosition is the adapter's selected row; -1 or any index past the data gives null,
        // meaning no selection.
        return selected?.data?.getOrNull(selected.lastPosition)
    }

    /**点击赠送礼物按钮*/
    private fun onSendGiftClick() {
        // Checks the balance for each gift type in order and returns at the first failure after
        // opening a recharge page or a shortage notice; only items that pass reach a confirm or
        // invite popup.
        val goodsBean = this.getCurrentGoods()
        if (userProfile == null || goodsBean == null) {
            return
        }
        // Same test as updateSendButton, so a grey button never starts a purchase.
        if ((goodsBean.giftType == 3 && goodsBean.type <= 0) || goodsBean.able <= 0) return
        // Pair of price kind (0 for points, 1 for D10) and value string; only the giftType 5
        // branch reads it.
        val goodsPrice = goodsBean.getPointPrice()
        val priceType = goodsPrice?.first //0-点数 1-D10
        val priceValue = goodsPrice?.second //具体的D10或点数值

        //处理爱游币道具
        if (goodsBean.giftType == 0) {
            val user = AppUtil.getUser()
            // compareTo returning -1 means the balance is below the retail price; for example
            // balance 5 against price 10 opens the coin recharge page.
            if (BigDecimal(user?.balance).compareTo(BigDecimal(goodsBean.retailPrice)) == -1) {
                //爱游币时，如果当前爱游币不足，则弹爱游币充值页
                openPage("/roomPay?key=room_gift_coin", null, 1)
                ToastUtil.showUnusualTip("爱游币余额不足")
                return
            }
        }

        //处理道具的油豆价格
        if (goodsBean.giftType == 1) {
            val user = AppUtil.getUser()
            if (BigDecimal(user?.yoodo).compareTo(BigDecimal(goodsBean.yoodoPrice)) == -1) {
                //购买时，如果当前油豆不足，则弹油豆充值页
                openPage("/roomPay?key=room_gift_yoodo", null, 1)
                ToastUtil.showUnusualTip("油豆余额不足")
                return
            }
        }

        //点数小于,且无次数，走点数支付流程
        if (goodsBean.giftType == 7) {
            // Point gifts are blocked only when points are short and no free uses remain: 50
            // points against a price of 100 with remain 2 still goes on to the confirm popup.
            val point = AppUtil.getUser()?.point ?: 0L
            val goodsPoint = goodsBean.point_price

            if (BigDecimal(point).compareTo(BigDecimal(goodsPoint)) == -1 && goodsBean.remain == 0) {
                SendGiftHelper.showPointsInsufficient(this)
                return
            }
        }

        if (goodsBean.giftType == 8) {
            val point = AppUtil.getUser()?.pointD10
            val goodsPoint = goodsBean.point_d10_price

            // The same rule with the D10 balance and D10 price; types 0, 1, 7 and 8 then reach the
            // final else and open the confirm popup.
            if (BigDecimal(point).compareTo(BigDecimal(goodsPoint)) == -1 && goodsBean.remain == 0) {
                SendGiftHelper.showPointsInsufficient(this)
                return
            }
        }

        // Membership gifts reach the confirm popup only when type is above 0, which the guard
        // above already requires.
        if (goodsBean.giftType == 3) {
            if (goodsBean.type > 0) {
                //礼物会员
                showConfirmPopup(goodsBean)
            }
        } else if (goodsBean.giftType == 4) {
            if (goodsBean.faceValue > 0) {
                //爱游币时，如果当前爱游币不足，则弹爱游币充值页
                val balance = BigDecimal(AppUtil.getUser()?.balance)
                val price = BigDecimal(goodsBean.retailPrice)
                // Coins are demanded only when the balance is short and remain is below 1, so a
                // remaining use lets the invite go ahead without coins.
                if (balance.compareTo(price) == -1 && goodsBean.remain < 1) {
                    openPage("/roomPay?key=room_gift_coin", null, 1)
                    ToastUtil.showUnusualTip("爱游币余额不足")
                    return
                }
                //弹出亲密关系邀请框
                val pop = CloseFriendInvitePopup(
                    this,
                    goodsBean.faceValue,
                    userProfile
                )
                // The invite popup sends the request itself and does not use the confirm popup.
                pop.setOnMyClickListener(object : ClickListener {

                    override fun onClick(v: View?) {
                        // Kinds 1 to 4 are sent with ship type -1, while kinds 5 and 6 need a
                        // direction chosen in the popup; -2 means none was chosen yet.
                        if (v?.id == R.id.ok_tv) {
                            //1. 好友，2. CP，3. 兄弟，4. 闺蜜，5. 知己，6. 师徒
                            if (goodsBean.faceValue <= 4) {
                                sendGiftRequest(-1)
                            } else if (pop.mShipReverse == -2) {
                                ToastUtil.showUnusualTip("请选择亲密关系类型")
                                // Returns before dismiss so the popup stays open for the user to
                                // choose a direction.
                                return
                            } else {
                                sendGiftRequest(pop.mShipReverse)
                            }
                            //添加埋点信息
                            MiniGameTracker.trackClick(
                                this@TeamChatSendGiftActivity,
                                v,
                                "亲密关系",
                                if (societyNo == null) "私聊" else "社团群聊",
                                "邀请弹窗-确定按钮",
                            )

                        }
                        // Reached after a confirmed send and after any other click, so every other
                        // button just closes the popup.
                        pop.dismiss()
                    }
                })
                pop.showPopup()
            }
        } else if (goodsBean.giftType == 5) {
            //判断道具支付方式
            if (goodsBean.able <= 0) return

            // A retail price, when present, is checked against the coin balance before the point
            // checks.
            if (!TextUtils.isEmpty(goodsBean.retailPrice)) {
                val user = AppUtil.getUser()
                if (BigDecimal(user?.balance).compareTo(BigDecimal(goodsBean.retailPrice)) == -1) {
                    openPage("/roomPay?key=room_gift_coin", null, 1)
                    ToastUtil.showUnusualTip("爱游币余额不足")
                    return
                }
            }

            // The point check follows the price kind from getPointPrice: 0 compares points with
            // point_price, 1 compares D10 with point_d10_price, where a null price counts as "0".
            if (!TextUtils.isEmpty(priceValue)) {
                if (priceType == 0) {
                    val point = AppUtil.getUser()?.point ?: 0L
                    if (BigDecimal(point).compareTo(BigDecimal(goodsBean.point_price)) == -1) {
                        SendGiftHelper.showPointsInsufficient(this)
                        return
                    }
                }

                if (priceType == 1) {
                    val point = AppUtil.getUser()?.pointD10 ?: "0"
                    if (BigDecimal(point).compareTo(BigDecimal(goodsBean.point_d10_price ?: "0")) == -1) {
                        SendGiftHelper.showPointsInsufficient(this)
                        return
                    }
                }
            }

            // A type 5 item with a non-zero D10 price is retagged as type 8, or with a non-zero
            // point price as type 7, and the confirm popup opens. The new type is written onto the
            // bean held in the fragment's list, so the confirmed send and any later click on the
            // same item take the type 7 or 8 path, and sendGiftRequest routes it to buyGoodsWithPoint.
            if (!TextUtils.isEmpty(goodsBean.point_d10_price) && BigDecimal(goodsBean.point_d10_price).compareTo(
                    BigDecimal.ZERO
                ) != 0
            ) {
                goodsBean.giftType = 8
                showConfirmPopup(goodsBean)
            } else if (!TextUtils.isEmpty(goodsBean.point_price) && BigDecimal(goodsBean.point_price).compareTo(
                    BigDecimal.ZERO
                ) != 0
            ) {
                goodsBean.giftType = 7
                showConfirmPopup(goodsBean)
            } else {
                showConfirmPopup(goodsBean)
            }
        } else if (goodsBean.giftType == 6 && !TextUtils.isEmpty(goodsBean.point_d10_price) && BigDecimal(
                goodsBean.point_d10_price
            ).compareTo(BigDecimal.ZERO) != 0
        ) {
            // giftType 6 is retagged the same way without any balance check here; for example D10
            // price "0" and point price "20" fail the first test and become type 7.
            goodsBean.giftType = 8
            showConfirmPopup(goodsBean)
        } else if (goodsBean.giftType == 6 && !TextUtils.isEmpty(goodsBean.point_price) && BigDecimal(
                goodsBean.point_price
            ).compareTo(BigDecimal.ZERO) != 0
        ) {
            goodsBean.giftType = 7
            showConfirmPopup(goodsBean)
        } else {
            showConfirmPopup(goodsBean)
        }
    }

    /** 显示确认弹窗 */
    private fun showConfirmPopup(bean: GoodsBean) {
        // The message names the receiver and the gift in bold, white in night mode and dark grey
        // otherwise; only the confirm button sends the request, with the default ship type -2.
        val pop = object : CommonPopupV2(
            this,
            "赠送礼物",
            "",
            "取消",
            "立即赠送",
            true
        ) {
            override fun applySpan(messageTv: TextView) {
                super.applySpan(messageTv)

                val userSelectedGiftName = bean.title
                //文本
                SpanUtils
                    .with(messageTv)
                    .append("确认给")
                    .append(" ${userProfile?.displayName} ")
                    .setForegroundColor(if (AppUtil.isNightMode()) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append("赠送")
                    .append(" $userSelectedGiftName ")
                    .setForegroundColor(if (AppUtil.isNightMode()) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append("吗？")
                    .create()
            }
        }
        pop.setClickListener(object : ViewClickListener() {

            override fun onViewClick(v: View?) {
                if (v?.id == R.id.btn_ok) {
                    //赠送礼物
                    sendGiftRequest()
                }
            }
        })
        pop.showDialog()
    }

    /** 发送赠送道具请求*/
    private fun sendGiftRequest(shipType: Int = -2) {
        // Reads the item again from the current page instead of taking a parameter; this finds the
        // bean retagged in onSendGiftClick only while the same item stays selected.
        val goodsBean = getCurrentGoods() ?: return
        if (goodsBean.giftType == 3) {
            HttpUtil.sendVipGift(
                this,
                goodsBean.code,
                userProfile?.let { listOf(it.id) },
                0,
                null,
                goodsBean
            )
        } else if (goodsBean.giftType == 7 || goodsBean.giftType == 8) {
            // Types 7 and 8, including items retagged from 5 or 6, buy one unit for the receiver
            // through the point purchase request.
            HttpUtil.buyGoodsWithPoint(
                this,
                goodsBean.code ?: "",
                "1",
                userProfile?.id.toString(),
                shipType = shipType,
                bean = goodsBean,
            )
        } else {
            // Every other type buys one unit through buyGoods, with 15 for giftType 1 (yoodo
            // price) and 7 for all other types.
            HttpUtil.buyGoods(
                this,
                goodsBean.code ?: "",
                "1",
                if (goodsBean.giftType == 1) 15 else 7,
                userProfile?.id.toString(),
                shipType = shipType,
                bean = goodsBean
            )

        }
    }


    /**
     * 清除列表选择
     */
    private fun clearGoodsSelection() {
        // Skips the current page and any page whose adapter has no selection; index 3 has no
        // fragment, so getOrNull returns null and the loop moves on.
        for (i in 0..3) {
            if (mBinding?.viewPager?.currentItem == i)
                continue

            val fragment =
                mAdapter.fragments.getOrNull(i) ?: continue
            val selected = (fragment as? ChatGiftFragment)?.getGoodsAdapter()
            // A cleared page is redrawn so its old highlight disappears.
            if (selected?.lastPosition == -1)
                continue

            //去掉之前的选中
            (fragment as? ChatGiftFragment)?.getGoodsAdapter()?.lastPosition = -1
            (fragment as? ChatGiftFragment)?.getGoodsAdapter()?.notifyDataSetChanged()
        }
    }

    /** The gift was bought for the chat's users: it is sent as after any purchase. */
    fun onGiftSendResponse(item: ResponseItem<JsonObject>?, goods: GoodsBean) = onGiftSendSuccess(item.cast(), goods)

    /**
     * 赠送礼物成功后发送礼物消息
     */
    fun onGiftSendSuccess(
        response: ResponseItem<JsonObject?>?,
        bean: GoodsBean?
    ) {
        // Handles a purchase response: relationship invites only show a notice and refresh the
        // page, while every other gift is turned into a chat card.
        if (bean?.giftType == 4) {
            //邀请发送成功，请耐心等待对方回应哦~
            ToastUtil.showSuccess("邀请发送成功，请耐心等待对方回应哦~")
            //刷新当前礼物
            refreshCurrentFragment()
            return
        }

        val cardGiveBean = CardGiveBean()
        cardGiveBean.title = bean?.title
        cardGiveBean.image = bean?.image
        cardGiveBean.giftType = bean?.giftType ?: -1
        // The server's gift_log_id is copied into the card and the attachment, and is empty when
        // the response lacks it.
        cardGiveBean.gift_log_id = response?.data?.get("gift_log_id")?.asString ?: ""

        // Cosmetic items get a type prefix: type 13 with title "X" becomes "头像框-X", and a type
        // with no label gives "-X".
        if (cardGiveBean.giftType == 5){
            cardGiveBean.title = "${bean?.let { getTypeLabel(it) }}-${bean?.title}"
        }

        val charms = bean?.external?.charms ?: 0
        // Items of type 19 show only the charm gain, others show "收礼人 title+1"; with charms 10 the
        // charm part reads "魅力值+10", and with charms 0 it is dropped.
        cardGiveBean.description =
            if (bean != null && bean.type == 19) {
                "收礼人 ${if (charms > 0) "魅力值+$charms" else ""}"
            } else {
                "收礼人 ${bean?.title}+1${if (charms > 0) "，魅力值+$charms" else ""}"
            }
        sendCardMessage(cardGiveBean)
    }

    /**
     * 赠送礼物成功后发送礼物消息
     */
    fun onCardGiftSuccess(
        response: ResponseItem<CardGiveBean?>?,
        bean: GoodsBean?
    ) {
        // Unlike onGiftSendSuccess, the card comes from the server, so its image, url and log id
        // are kept and only title, type and description are replaced; the page refreshes even when
        // data is null.
        val data = response?.data
        if (data != null) {
            data.title = bean?.title
            data.giftType = bean?.giftType ?: -1
            val charms = bean?.external?.charms ?: 0
            data.description =
                if (bean != null && bean.type == 19) {
                    "收礼人 ${if (charms > 0) "魅力值+$charms" else ""}"
                } else {
                    "收礼人 ${bean?.title}+1${if (charms > 0) "，魅力值+$charms" else ""}"
                }
            sendCardMessage(data)
        }

        //刷新当前礼物
        refreshCurrentFragment()
    }

    /** 道具类型名称 */
    private fun getTypeLabel(bean: GoodsBean): String {
        // Only these five types get a label; any other type gives an empty string.
        return when (bean.type) {
            13 -> "头像框"
            16 -> "名片卡"
            24 -> "徽章"
            28 -> "聊天气泡"
            29 -> "麦位声波"
            else -> ""
        }
    }

    /**
     * 赠送名片消息
     *
     */
    private fun sendCardMessage(bean: CardGiveBean) {
        //未选择社团时发给个人，否则发到社团群聊
        if (TextUtils.isEmpty(societyNo)) {
            // The P2P session id is built from the receiver id and the logged-in account, which
            // must be cached as a LoginInfo under "nim_login_account", or the cast fails.
            userProfile?.let {
                val sessionId: String =
                    AppUtil.getSessionId(
                        it.id.toString(),
                        (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
                    )
                sendCardMessageTo(bean, sessionId, userProfile?.id.toString(), SessionTypeEnum.P2P)
                return
            }
        }
        // Also reached in a private chat with no receiver; societyNo is then empty, so
        // sendCardMessageTo stops with a prompt to choose a user.
        sendCardMessageTo(bean, societyNo, userProfile?.id.toString(), SessionTypeEnum.Team)
    }

    /**
     * 发送礼物卡片消息
     *
     * @param receiverId
     * @param sessionType
     */
    private fun sendCardMessageTo(
        bean: CardGiveBean,
        accountId: String?,
        receiverId: String?,
        sessionType: SessionTypeEnum
    ) {
        // If the NIM client is not logged in, no message is built: a login is requested over
        // EventBus and the user is told.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("TeamChatSendGiftActivity -> NIMClient.getStatus() is not login")
            showToast(getString(R.string.nim_not_login))
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
            return
        }

        // In a P2P send this is the session id, and in a team send it is the society number.
        if (TextUtils.isEmpty(accountId)) {
            showToast("请选择一个用户")
            return
        }

        // Both kinds carry the same attachment fields; only the text differs, because the team
        // text names the receiver for the other members.
        val message: IMMessage = if (sessionType == SessionTypeEnum.P2P) { //点对点消息
            val content = "送你一个「${bean.title}」"
            val attachment = ShareCardAttachment(
                bean.url,//点的跳转路径
                bean.image,//图片路径
                content,
                bean.description,
                receiverId
            )
            attachment.gift_type = bean.giftType.toString()
            attachment.gift_log_id = bean.gift_log_id
            MessageBuilder.createCustomMessage(accountId, sessionType, content, attachment)
        } else {
            val content = "送给 " + userProfile?.displayName + " 一个 「${bean.title}」"
            val attachment = ShareCardAttachment(
                bean.url,//点的跳转路径
                bean.image,//图片路径
                content,
                bean.description,
                receiverId
            )
            attachment.gift_type = bean.giftType.toString()
            attachment.gift_log_id = bean.gift_log_id
            MessageBuilder.createCustomMessage(
                accountId,
                SessionTypeEnum.Team,
                content,
                attachment
            )

        }

        // P2P messages get extensions built without a society, and team messages get the current
        // society.
        if (message.sessionType == SessionTypeEnum.P2P) {
            NimMessageSendUtil.addExtension(message, null)
        } else if (message.sessionType == SessionTypeEnum.Team) {
            NimMessageSendUtil.addExtension(message, society)
        }
        // Success is reported through onMessageResend; send errors only show a non-empty error
        // text and leave the screen open.
        NimMessageSendUtil.sendMessage(message, object : IMMessageCallback {

            override fun onMessageResend(imMessage: IMMessage) {
                //发消息成功
                LogUtils.d("WebViewActivity -> sendTextMessage: onSuccess")
                // The event is posted before the lifecycle check, so listeners hear of the sent
                // gift even if the screen is already closing.
                EventBus.getDefault().post(SendGiftEvent(sessionType, message))
                if (isFinishing || isDestroyed)
                    return
                showToast("赠送成功", R.mipmap.icon_tips_success)
                // The caller that started the screen with REQUEST_CODE_TEAM_GIFT receives
                // RESULT_OK with the sent message under EXTRA_RESULT_IM_MESSAGE.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_RESULT_IM_MESSAGE, message as Serializable)
                })
                finish()
            }

            override fun onMessageSendError(
                imMessage: IMMessage,
                errorCode: Int,
                errMsg: String
            ) {
                if (!TextUtils.isEmpty(errMsg)) {
                    showToast(errMsg)
                }
            }
        })

    }

    /**
     * Handles request errors: API code 20121 opens the customer service popup with the server
     * message, 20156 and 20157 open face certification for "sendGift", and everything else goes to
     * the base handler.
     */
    override fun error(t: Throwable?, requestId: Int) {
        var dialogShow = false
        if (t is ApiException) {
            if (t.errorCode == 20121) {
                //风控处理
                dialogShow = true
                ContactCsPopup(
                    this,
                    t.message
                ).showDialog()
            } else if (t.errorCode == 20156 || t.errorCode == 20157) {
                dialogShow = true
                showFaceCertify(t.errorCode, "sendGift")
            }
        }
        // The base handler runs only when neither special dialog was shown, so the user never sees
        // both.
        if (!dialogShow)
            super.error(t, requestId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any result for REQUEST_CODE_SELECT_GIFT that holds a
        // UserProfile under "userData" replaces the receiver, and no profile leaves it unchanged.
        when (requestCode) {
            REQUEST_CODE_SELECT_GIFT -> {
                val bean = data?.getSerializableExtra("userData") as? UserProfile
                bean?.let {
                    userProfile = it
                    refreshUserInfo()
                }
            }
        }
    }

    companion object{

        /**
         * The receiver may be null, in which case the screen opens with a greyed send button until
         * a receiver is picked.
         */
        fun start(
            activity: Activity,
            society: Society?,
            userProfile: UserProfile? = null
        ) {
            val intent = Intent(activity, TeamChatSendGiftActivity::class.java).apply {
                putExtra(EXTRA_SOCIETY_INFO, society)
                putExtra(EXTRA_USER_BEAN, userProfile)
            }
            // Started for a result so the caller gets the sent IM message when the gift card goes
            // out.
            activity.startActivityForResult(intent, REQUEST_CODE_TEAM_GIFT)
        }

        const val EXTRA_SOCIETY_INFO = "society_info"
        const val EXTRA_USER_BEAN = "userBean"

        /**
         * The extra key under which the sent IMMessage is returned to the caller.
         */
        const val EXTRA_RESULT_IM_MESSAGE = "REQUEST_RESULT_IM_MESSAGE"
        /** 赠送礼物请求码*/
        const val REQUEST_CODE_TEAM_GIFT = 4113
        /** 选择用户赠送礼物请求码*/
        const val REQUEST_CODE_SELECT_GIFT = 100
    }
}
