/*
 * Shows a bottom sheet with two pages of game props, one to buy and one of items already owned,
 * and one action button that buys or uses what the current page has selected. showPopup opens it,
 * and onCreate registers for EventBus, builds both PropsBuyFragment pages, wires clicks and fills
 * in the balances. dismiss unregisters and clears the fragments. Ordinary goods are paid through
 * NativePayHelper, and a GamePayEvent carrying PAY_REQUEST_CODE turns that payment into a props
 * order. Point-priced goods go through HttpUtilV2.purchaseGoods, and owned outfits go straight to
 * requestPropsOrder.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.event.GamePayEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.PropsBuyFragment
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.widget.DrawableText
import java.util.LinkedHashMap
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The pager adapter is built from context, which is why it must be a FragmentActivity. gameId,
 * useUid and serialNo pass unchanged into every props order request.
 */
@SuppressLint("ViewConstructor")
class PropsBuyPopup(
    var context: FragmentActivity,
    var gameId: Long,
    var useUid: Long,
    var serialNo: String? = null
) : BottomPopupView(context), LoadingRequestListener {

    /**
     * The order of fragments in this adapter is the page order, and tabPosition indexes its
     * fragments list.
     */
    private val mAdapter by lazy { MyViewPager2Adapter(this.context) }
    /**
     * Tab titles by page index. TabLayoutMediator indexes this array with each page position, so
     * it must be as long as the fragment list.
     */
    private val mTabTexts by lazy { arrayOf("道具购买", "我的道具") }

    /**
     * The view lookups are lazy because they are first read in onCreate, after the popup has
     * inflated getImplLayoutId.
     */
    private val viewPage2 by lazy { findViewById<ViewPager2>(R.id.view_page2) }
    private val actionTv by lazy { findViewById<TextView>(R.id.action_tv) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
    private val aybMoneyTv by lazy { findViewById<TextView>(R.id.ayb_money_tv) }
    private val ydMoneyTv by lazy { findViewById<DrawableText>(R.id.yd_money_tv) }

    /**
     * Starts at 0 to match ViewPager2's first page, then follows onPageSelected.
     */
    private var tabPosition = 0
    /**
     * Set only by page 1's enable listener, and read only while tabPosition is not 0.
     */
    private var enabled: Boolean = false

    public override fun getImplLayoutId(): Int = R.layout.popup_props_buy

    /**
     * Unregistering stops further GamePayEvents from starting orders for a closed popup. Clearing
     * the adapter drops both fragments.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        mAdapter.clearFragments()
    }

    /**
     * errorCode 20110 goes down the same route as a low balance and shows a fixed tip. Any other
     * ApiException shows its own message.
     */
    override fun error(t: Throwable?, requestCode: Int) {
        if (t is ApiException) {
            if (t.errorCode == 20110) {
                handleInsufficientBalance()
                ToastHelper.showUnusualTip("爱游币余额不足")
            } else {
                ToastHelper.showUnusualTip(t.message)
            }
        }
    }

    /**
     * Registration comes before wiring, so pay events posted while the popup is shown reach
     * onMessageEvent.
     */
    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        initViewPager()
        bindClickListeners()
        updateMoneyDisplay()
    }

    /**
     * Runs on the main thread. Only events whose requestCode equals the one payGoods writes into
     * its JSON become an order for that goodsCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is GamePayEvent) {
            val event = messageEvent
            if (event.requestCode == PAY_REQUEST_CODE) {
                HttpUtilV2.requestPropsOrder(
                    this@PropsBuyPopup,
                    gameId,
                    useUid,
                    serialNo,
                    event.goodsCode
                )
            }
        }
    }

    /**
     * Does nothing unless the top activity is a BaseActivity, which is then routed to target 9
     * with no extras.
     */
    fun handleInsufficientBalance() {
        val baseActivity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        baseActivity.routeTarget(9)
    }

    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasStatusBarShadow(false)
            .asCustom(this)
            .show()
    }

    /**
     * Code "G1" gives {goods_code=G1, goods_num=1, pay_method=7, requestCode=10000} as JSON, and a
     * null code becomes "". Nothing is paid when there is no top activity.
     */
    fun payGoods(bean: SectionGoodBean.GoodsBean) {
        val payMap: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        payMap["goods_code"] = bean.code ?: ""
        payMap["goods_num"] = "1"
        payMap["pay_method"] = "7"
        payMap["requestCode"] = PAY_REQUEST_CODE.toString()
        val json = GsonUtils.toJson(
            payMap,
            object : TypeToken<Map<String, String>>() {}.type
        )
        val topActivity = ActivityUtils.getTopActivity() ?: return
        val payHelper = NativePayHelper.getInstance()
        payHelper.startGoodsPay(topActivity, json)
    }

    /**
     * Same route as handleInsufficientBalance, but with rechargeType "1" in the bundle.
     */
    fun openRechargePage() {
        val baseActivity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        val bundle = Bundle()
        bundle.putString("rechargeType", "1")
        baseActivity.routeTarget(9, bundle)
    }

    /**
     * On success, asks for a user info refresh for MainActivity, then orders goodsCode. On failure
     * or a null item, shows item's message, which is null when item is null.
     */
    fun onBuyResult(goodsCode: String, item: ResponseItem<Any?>?) {
        if (item != null && item.isSuccess) {
            EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
            HttpUtilV2.requestPropsOrder(this, gameId, useUid, serialNo, goodsCode)
        } else {
            ToastHelper.showUnusualTip(item?.message)
        }
    }

    /**
     * Page 0 means the item was bought and used, any other page means an owned item was used. The
     * popup then closes.
     */
    fun onPurchaseSuccess() {
        if (tabPosition == 0) {
            ToastHelper.showSuccessTip("道具购买成功，已成功使用")
        } else {
            ToastHelper.showSuccessTip("道具使用成功")
        }
        dismiss()
    }

    companion object {
        /**
         * Tags pay requests from this popup so onMessageEvent can match their results.
         */
        const val PAY_REQUEST_CODE: Int = 10000
    }

    /**
     * A missing user or value shows "0". The 16dp point icon depends on pointSwitch(), and the
     * older icon is used when there is no user.
     */
    fun updateMoneyDisplay() {
        val user = AppUtil.getCurrentUser()
        aybMoneyTv.text = user?.balance ?: "0"
        ydMoneyTv?.let {
            it.text = user?.pointInfo?.second ?: "0"

            val lState = DrawableText.DrawableState(16)
            lState.visible = true
            lState.drawable = ResourcesCompat.getDrawable(
                it.resources,
                if (user != null && user.pointSwitch()) R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old,
                null
            )
            val iconSize = SizeUtils.dp2px(16f)
            lState.setSize(iconSize, iconSize)
            it.setLeftState(lState)
        }
    }

    /**
     * Page 0 always shows the button. On page 1 the button follows enabled, and INVISIBLE keeps
     * its space so the layout does not shift.
     */
    fun updateActionVisibility() {
        if (tabPosition == 0) {
            actionTv.visibility = View.VISIBLE
        } else {
            // 根据enabled状态控制显示隐藏
            if (enabled) {
                actionTv.visibility = View.VISIBLE
            } else {
                actionTv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only page 1 gets an enable listener. Each change reapplies visibility at once, which has no
     * effect while page 0 is shown.
     */
    fun initViewPager() {
        // 初始化Fragment
        mAdapter.addFragment(PropsBuyFragment.newInstance(0, gameId))
        mAdapter.addFragment(PropsBuyFragment.newInstance(1, gameId).apply {
            setEnableListener(object : PropsBuyFragment.OnEnableChangeListener{
                override fun enable(enable: Boolean) {
                    this@PropsBuyPopup.enabled = enable
                    updateActionVisibility()
                }
            })
        })

        viewPage2.adapter = mAdapter

        // Keeps tabPosition, the button label and its visibility in step with swipes and tab taps.
        viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabPosition = position
                actionTv.text = if (position == 0) "购买" else "使用"
                updateActionVisibility()
            }
        })

        TabLayoutMediator(
            tabLayout, viewPage2
        ) { tab: TabLayout.Tab, i: Int ->
            val contentTv = tab.customView?.findViewById<TextView>(R.id.content)
            // Tabs with a custom view get their text on its content TextView, and plain tabs get
            // it on the tab itself.
            if (contentTv != null) contentTv.text = mTabTexts[i] else tab.text = mTabTexts[i]
        }.attach()
    }

    /**
     * Tapping the coin balance takes the low-balance route, and tapping the point balance opens
     * recharge.
     */
    fun bindClickListeners() {
        aybMoneyTv.setOnClickListener {
            handleInsufficientBalance()
        }
        ydMoneyTv.setOnClickListener {
            openRechargePage()
        }

        actionTv.setOnClickListener {
            // Reads the selection of the current page's fragment. Nothing happens without a
            // selection or a logged-in user.
            val fragment = mAdapter.fragments[tabPosition] as PropsBuyFragment
            val selectedItem = fragment.getSelectedItem() ?: return@setOnClickListener
            val user = AppUtil.getCurrentUser() ?: return@setOnClickListener

            when (selectedItem) {
                is SectionGoodBean.GoodsBean -> {
                    // giftType 7、8 按积分价格支付
                    if (selectedItem.giftType == 7 || selectedItem.giftType == 8) {
                        // goods.first picks the currency: 0 compares user.point, and 1 compares
                        // pointD10 parsed as a float. Any other value leaves insufficient true.
                        // Unparsable prices count as 0 and always pass. For example, first 1,
                        // price "50" and pointD10 "30" give 30 < 50, so recharge is offered.
                        val goods = selectedItem.getPointPrice()
                        var insufficient = true
                        if (goods.first == 0) {
                            val ayb = user.point
                            val payAyb = goods.second?.toFloatOrNull()?:0f
                            if (ayb >= (payAyb)){
                                insufficient = false
                            }
                        } else if (goods.first == 1) {
                            val d10 = user.pointD10
                            val payD10 = goods.second?.toFloatOrNull()?:0f
                            if ((d10?.toFloatOrNull() ?: 0f) >= payD10) {
                                insufficient = false
                            }
                        }

                        // The dialog appears only for a SlyActivity, but the click returns either
                        // way without buying.
                        if (insufficient) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is SlyActivity) {
                                SendGiftHelper.showRechargeDialog(topActivity)
                            }
                            return@setOnClickListener
                        }
                        HttpUtilV2.purchaseGoods(
                            this@PropsBuyPopup,
                            selectedItem.code.orEmpty()
                        )
                    } else {
                        // Balance "12.5" and retailPrice "10" give 12.5 >= 10, so native payment
                        // starts. With balance "8" the user is routed away and told the balance is
                        // too low.
                        val coinPrice = user.balance?.toFloatOrNull() ?: 0f
                        val goodsPrice = selectedItem.retailPrice?.toFloatOrNull() ?: 0f
                        if (coinPrice >= goodsPrice) {
                            payGoods(selectedItem)
                        } else {
                            handleInsufficientBalance()
                            ToastHelper.showUnusualTip("爱游币余额不足")
                        }
                    }

                }

                is OutfitBean -> {
                    // Outfits are ordered by id with no balance check.
                    HttpUtilV2.requestPropsOrder(
                        this@PropsBuyPopup,
                        gameId,
                        useUid,
                        serialNo,
                        outfitId = selectedItem.id
                    )
                }
            }
        }
    }

}
