/*
 * A shared base for outfit shop and bag pages that lists outfit items, keeps one selected item
 * with an action panel, and turns panel clicks into use, exchange, payment or navigation to
 * wherever an item can be obtained. Item lists are arranged into titled or flat row sets, and for
 * shop items (showType 3) goods details are fetched into goodsInfo, which the price text, button
 * text, enabled state and validity text all read. Results come back through handler methods that
 * refresh the selected item, the button and any open popup, and they post EventBus events that
 * every registered instance receives. The fields selectedItem, actionButtonView, pendingPurchase,
 * currentType and the layoutLoc entry in args are shared across these steps. A main-looper handler
 * redraws the remaining valid time each second once less than a day is left, and it is cleared in
 * onDestroy together with the EventBus registration made in initView.
 */
package com.valvavia.sly.android.fragment.outfit

import com.lxj.xpopup.XPopup

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.Space
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.outfit.BaseOutfitAdapter
import com.valvavia.sly.android.adapter.outfit.OutfitAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.IntimateFriendBean
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.db.UserInfoLoader as UserDbManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.dialog.shop.OutfitPopup
import com.valvavia.sly.android.dialog.shop.ShopExchangePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PayEvent
import com.valvavia.sly.android.event.outfit.OutfitShopUpdateEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment
import com.valvavia.sly.android.fragment.outfit.bag.GiftSettingFragment
import com.valvavia.sly.android.fragment.shop.ShopBaseFragment
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.http.HttpCallback
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.GsonUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils as CommonUtil
import com.valvavia.sly.android.util.RequestSigner as ParamsUtil
import com.valvavia.sly.android.util.DsspReportUtil as ReportUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.DrawableText
import app.listener.ClickListener
import app.listener.ViewClickListener
import app.base.HttpRequester as HttpClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import kotlin.jvm.functions.Function0
import okhttp3.ResponseBody

/**
 * Subclasses supply the action panel through getActionButtonContainer, and the Consumer side
 * (accept) is what an OutfitPopup opened here calls back, because performAction sets this fragment
 * as its mCallback.
 */
abstract class BaseOutfitFragment<VB : ViewBinding> : ShopBaseFragment<VB>(), Consumer<Any?> {
    companion object {
        /**
         * Each request code is a single bit; for example 0x20000 is 131072, the same number that
         * performAction writes as the requestCode string for native payment, and 0x10000 is 65536,
         * the code that updateSelectedItem treats as a request to apply the selected item.
         */
        const val REQUEST_CODE_USE_OUTFIT = 0x000010000
        const val REQUEST_CODE_PAY = 0x000020000
        const val REQUEST_CODE_RENEW = 0x000040000
        const val REQUEST_CODE_GOODS_DETAIL = 0x000080000
        const val REQUEST_CODE_FRIEND_SHIP = 0x000100000
        const val REQUEST_CODE_SHOP_LIST = 0x000200000
        const val REQUEST_CODE_BAG = 0x000400000
        const val REQUEST_CODE_SETTINGS = 0x001000000
        const val FLAG_REFRESH = 1

        // Props types are not outfits
        fun isOutfitType(type: Int?): Boolean {
            // A null type also returns true, because null differs from all five ordinals; only the
            // five props types return false.
            return type != Type.TIME_CARD_PROPS.ordinal && type != Type.EXPERIENCE_PROPS.ordinal && type != Type.REWARD_PROPS.ordinal && type != Type.FREE_INPUT_PROPS.ordinal && type != Type.LEVEL_PROPS.ordinal
        }

        // Member price for VIP users when it is set, retail price otherwise
        fun getPrice(code: String?, goodsInfo: Map<String?, GoodsDetailBean?>?): Float {
            // A missing code, a missing bean or a price string that does not parse all read as 0;
            // for example member "8" and retail "10" give 8 for a VIP and 10 otherwise, and member
            // "0" always falls back to retail.
            val bean = goodsInfo?.get(code)

            val member = bean?.member_price?.toFloatOrNull() ?: 0F
            val retail = bean?.retail_price?.toFloatOrNull() ?: 0F

            return if (member > 0 && AppUtil.isVip()) member else retail
        }
    }

    /**
     * Set only when performAction opens an OutfitPopup; it is dismissed on exchange success and
     * fed new goods details by onGoodsDetailList.
     */
    var popup: OutfitPopup? = null
    /**
     * Null whenever the action panel is hidden; onOutfitListLoaded swaps it for the freshly loaded
     * row with the same id so that status changes show up.
     */
    var selectedItem: OutfitBean? = null
    /**
     * The last view handed to updateOutfitButton, reused by onGoodsDetail and updateSelectedItem
     * to redraw the same button.
     */
    var actionButtonView: View? = null
    /**
     * Stored when the exchange is confirmed, so that onExchangeSuccess can show what was bought in
     * ShopExchangePopup.
     */
    var pendingPurchase: Pair<OutfitBean, GoodsDetailBean?>? = null
    /**
     * Chooses the default item's images, the section titles and the type sent with every use
     * request; item clicks switch it to the clicked item's type.
     */
    var currentType: Type = Type.AVATAR_FRAME

    // Ticks the remaining valid time of the selected item every second
    val shopHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Each handled message calls updateTimeTickSecond, which posts the next message,
                // so one message keeps the tick running until onDestroy clears the queue.
                if (msg.what == 1) {
                    val pair = msg.obj as? Pair<*, *> ?: return
                    updateTimeTickSecond(1, pair.first as Long?, pair.second as Long?)
                }
            }
        }
    }

    /**
     * 42dp, applied by itemDecoration as a right gap after every item, the last one included.
     */
    val mMargin: Int by lazy { SizeUtils.dp2px(42F) }

    /**
     * Calling MarginFactory invokes it, giving 12dp, which GridItemDecoration uses as each grid
     * item's top offset.
     */
    val margin: Int by lazy { MarginFactory() }

    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = mMargin
            }
        }
    }

    /**
     * needSpace makes getAdapter add a footer space; layoutLoc is read from these args everywhere
     * with default 0, and the values 1, 2, 3 and 4 change which texts, buttons and rows appear.
     */
    var args = Bundle().apply {
        putBoolean("needSpace", true)
    }

    val mOnItemClickListener: OnItemClickListener by lazy {
        object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows that are not OutfitBean are ignored entirely, the type switch included.
                val item = adapter.getItemOrNull(position) as? OutfitBean ?: return

                // fromOrdinal can return null, and then currentType stays as it was. This runs
                // before the title check, so a title row with a known type still switches
                // currentType.
                val type = Type.fromOrdinal(item.type)
                if (type != null && type != currentType) {
                    currentType = type

                    Log.i(logTag, "currentType = $currentType")
                }

                if (item.t == StBaseAdapter.Type.TITLE.ordinal) {
                    Log.i(logTag, "点击标题区域")

                    return
                }

                // The panel opens when nothing is selected, when a different item is tapped, or
                // when the panel view exists but is not shown; a second tap on the shown item
                // closes it. With no actionButtonView yet, the isShown check is not false, so
                // tapping the already selected item closes the panel.
                if ((selectedItem == null || (selectedItem != null && item.id != selectedItem!!.id)) || actionButtonView?.isShown == false) {
                    showActionButton(item)

                    updateBorderColor(true, item)
                } else {
                    hideActionButton()

                    updateBorderColor(false, item)
                }
            }
        }
    }

    /**
     * Built once with no request code and the args above; subclasses may override it, and every
     * adapter update in this class goes through it.
     */
    open val listAdapter: BaseOutfitAdapter? by lazy { getAdapter(null, args) }

    /**
     * Keyed by goods code, which for shop items is the item's showValue; onGoodsDetail stores null
     * when a fetch gives no data, and getExchangeText then shows the limit-reached text for that
     * item.
     */
    val goodsInfo: MutableMap<String?, GoodsDetailBean?> by lazy { LinkedHashMap<String?, GoodsDetailBean?>() }

    // Whether the user has an intimate relation with the id in the item's showValue
    fun hasIntimateRelation(item: OutfitBean?): Boolean {
        // The showValue JSON names a relation under "ship" (optLong gives 0 when absent), and it
        // is compared as a string with each cached relation, so a missing cache or no match
        // returns false.
        val showValue = item?.showValue ?: return false
        val friendshipId = JSONObject(showValue).optLong("ship")
        // This cache entry is written by updateData when the REQUEST_CODE_FRIEND_SHIP response
        // arrives.
        val friendShips = CacheMemoryStaticUtils.get("my_friendship_list") as List<IntimateFriendBean>?
        friendShips?.forEach {
            if (it.ship == friendshipId.toString()) {
                return true
            }
        }
        return false
    }

    /**
     * The panel that showActionButton and hideActionButton toggle; when it is null, both only
     * change the selection.
     */
    abstract fun getActionButtonContainer(): View?

    open fun updateOutfitButton(actionButton: View?, item: OutfitBean?, callback: Consumer<Any?>? = null) {
        if (actionButton == null || item == null) {
            return
        }

        actionButtonView = actionButton

        val outfitButton = actionButton.findViewById<Button>(R.id.outfit_confirm_button_action)

        // Status 1 (owned) and 2 (in use) take their text from getExchangeText only for shop
        // items; every other status explains by showType how the item is obtained.
        when (item.status) {
            1 -> {
                when (item.showType) {
                    3 -> {
                        outfitButton?.text = getExchangeText(item)
                    }
                    else -> {
                        outfitButton?.text = "立即使用"
                    }
                }
            }
            2 -> {
                when (item.showType) {
                    3 -> {
                        outfitButton?.text = getExchangeText(item)
                    }
                    else -> {
                        outfitButton?.text = "使用中"
                    }
                }
            }
            else -> {
                when (item.showType) {
                    1 -> {
                        outfitButton?.text = "成长等级不足"
                    }
                    2 -> {
                        outfitButton?.text = "开通会员并使用"
                    }
                    3 -> {
                        outfitButton?.text = getExchangeText(item)
                    }
                    4 -> {
                        outfitButton?.text = "参与活动并使用"
                    }
                    5 -> {
                        // For showType 5 the text depends on whether the user is already in a
                        // society, which also decides the enabled state below.
                        if (!SharedPreferenceUtil.hasSociety()) {
                            outfitButton?.text = "创建/加入社团后获取"
                        } else {
                            outfitButton?.text = "社团等级不足"
                        }
                    }
                    6 -> {
                        outfitButton?.text = "参与活动并使用"
                    }

                    7 -> {
                        // With a relation the problem is its level; without one the user must
                        // first form a relation.
                        if (hasIntimateRelation(item)) {
                            outfitButton?.text = "亲密关系等级不足"
                        } else {
                            outfitButton?.text = "缔结亲密关系后使用"
                        }
                    }
                    8 -> {
                        outfitButton?.text = "前往社团商店兑换"
                    }
                    else -> {
                        outfitButton?.text = "立即使用"
                    }
                }
            }
        }

        // Read once here and captured by the click listener, so later changes to args do not reach
        // a listener that is already bound.
        val layoutLoc = args.getInt("layoutLoc", 0)

        val originalPriceText = actionButton.findViewById<TextView>(R.id.outfit_confirm_button_des)
        if (originalPriceText != null) {
            // The price is looked up by showValue as a goods code, so it is positive only for
            // items whose goods detail has been cached.
            val member = getPrice(item.showValue, goodsInfo)

            // Shown only for a positive price in layouts 1–3 and only for items that are neither
            // owned nor in use.
            originalPriceText.visibility = if (member > 0f && (layoutLoc == 1 || layoutLoc == 2 || layoutLoc == 3) && item.status != 2 && item.status != 1) View.VISIBLE else View.GONE
            // Whole prices drop the decimal: 12.0 prints as 12, while 12.5 stays 12.5, followed by
            // the coin unit.
            originalPriceText.text = "${member.toInt().takeIf { it.toFloat() == member } ?: member}爱游币"
        }

        // In-use items are disabled first. Items that are not owned are also disabled when the
        // requirement cannot be met by a click: low society level while in a society, low intimacy
        // level while a relation exists, or showType 1. Shop items that are unowned or in use are
        // disabled while their goods detail is not cached; for example status 0 with showType 5
        // and no society stays enabled, and a click leads to society recommendations.
        actionButton.isEnabled = (item.status != 2)
        if (item.status != 1 && item.status != 2 && ((item.showType == 5 && SharedPreferenceUtil.hasSociety()) || (item.showType == 7 && hasIntimateRelation(item)) || item.showType == 1)) {
            actionButton.isEnabled = false
        } else if ((item.status == 2 || item.status == 0) && item.showType == 3 && goodsInfo[item.showValue] == null) {
            actionButton.isEnabled = false
        }
        // The listener is replaced on every call, so the button always acts on the item of the
        // latest update.
        actionButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                performAction(item, consumer = callback, layoutLoc = layoutLoc)
            }
        })
    }

    /**
     * requestCode 1 means the call comes from the handler tick, which redraws the selected item's
     * validity text; other codes only store the time and schedule ticks.
     */
    open fun updateTimeTickSecond(requestCode: Int, currentMs: Long?, expireAtMs: Long?) {
        Log.i(logTag, "updateTimeTickSecond loc=${requestCode}, currentMs=${currentMs}, expireAtMs=$expireAtMs.")

        if (currentMs != null) {
            // The stored server time is what updateValidText later reads as the current time.
            SharedPreferenceUtil.setServerTime(currentMs)
        }

        if (requestCode == 1) {
            selectedItem?.run {
                updateValidText(1, this@BaseOutfitFragment.view?.findViewById<TextView>(R.id.outfit_validTxt), this)
            }
        }

        // Removing pending messages first keeps at most one tick queued; a currentMs of 10000
        // schedules a tick carrying 11000, and a null time stays null.
        shopHandler.removeMessages(1)
        shopHandler.sendMessageDelayed(shopHandler.obtainMessage(1, Pair(if (currentMs == null) null else currentMs + 1000, expireAtMs)), 1000)
    }

    /**
     * Saves the returned user JSON and posts an event that onMessageEvent in every registered
     * instance turns into bindUserBalance.
     */
    fun onUserInfo(item: ResponseItem<JsonObject>?, requestCode: Int) {
        item?.data?.let {
            SharedPreferenceUtil.saveUserInfo(it.toString())
        }

        EventBus.getDefault().post(OutfitUpdateEvent(null, Bundle().apply { putBoolean("refreshUserInfo", true) }))
    }

    /**
     * Fills the coin balance and point texts from the current user and wires the recharge,
     * welfare-center and bag buttons; any of these views may be absent from a layout.
     */
    open fun bindUserBalance() {
        Log.i(logTag, "bindUserBalance ${AppUtil.getUser()?.pointInfo}")

        val user = AppUtil.getUser()

        view?.findViewById<TextView>(R.id.ayb_left)
                ?.run {
                    text = user?.balance
                }

        view?.findViewById<View>(R.id.ayb_recharge)?.apply {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    (activity as? BaseActivity)?.openRoute("/roomPay?key=room_gift_coin", mode = 1)
                }
            })
        }

        view?.findViewById<DrawableText>(R.id.yunbei_left)
                ?.run {
                    // Points come from pointInfo.second, and 0 is shown when there is no user or
                    // no point info.
                    text = (user?.pointInfo?.second ?: 0).toString()

                    val state = DrawableText.DrawableState(16)

                    state.isVisible = true
                    // The point icon depends on the user's pointSwitch, and the old icon is used
                    // when there is no user; the icon is drawn at 16dp square.
                    state.drawable = ResourcesCompat.getDrawable(this.resources, if (user != null && user.pointSwitch()) R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old, null)
                    val size = SizeUtils.dp2px(16F)
                    state.setSize(size, size)
                    setLeftState(state)
                }

        view?.findViewById<View>(R.id.yunbei_recharge)?.apply {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    // Without a token the user is sent to log in instead of the welfare-center
                    // page; the report is sent in both cases.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        (activity as BaseActivity).toLogin()
                    } else {
                        WebViewActivity.start(activity as BaseActivity, HttpUtil.getH5Url("/welfareCenter"))
                    }

                    ReportUtil.report(activity, view, "商城", "福利中心", "")
                }
            })
        }

        view?.findViewById<View>(R.id.my_bag)?.apply {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    (activity as? SlyActivity)?.routeTarget(2, Bundle().apply {
                        // The type is passed by enum name, so the receiver gets a name such as
                        // AVATAR_FRAME rather than an ordinal.
                        putString("outfitType", currentType.toString())
                    })
                }
            })
        }
    }

    // Own and in-use items under a "my" title, then the rest under a "recommended" title
    fun generateDataSet(list: List<OutfitBean>?): List<OutfitBean>? {
        // The result is the mine title, the default item, the owned and in-use items in list
        // order, then a recommend title and the remaining items. For example A(status 0), B(status
        // 2) and C(status 1, showType 3) give mine title, default, B, C, recommend title, A, and a
        // copy of C.
        val items = ArrayList<OutfitBean>()
        var noneInUse = true
        list?.forEach {
            when (it.status) {
                1 -> items.add(it)
                2 -> {
                    items.add(it)
                    noneInUse = false
                }
            }
        }

        // A generated row with id 0 that stands for the default look; isDefaultItem recognises it
        // by this name, and performAction sends id 0 when an in-use item is used again.
        val defaultItem = OutfitBean()
        defaultItem.demoUrl = when (currentType) {
            Type.AVATAR_FRAME -> "2131755139"
            Type.BUSINESS -> "2131755143"
            else -> null
        }
        // The image is a resource id written as a string, and types other than those listed fall
        // back to the page-effect default.
        defaultItem.url = when (currentType) {
            Type.AVATAR_FRAME -> R.mipmap.ic_avatar_frame_default
            Type.BUSINESS -> R.mipmap.ic_business_card_default
            Type.BADGE -> R.mipmap.ic_badge_default
            Type.CHAT_BUBBLE -> R.drawable.room_msg_black30_bg
            Type.MIKE_WAVE -> R.raw.lottie_mike_speak_animation
            Type.ENTER_EFFECT -> R.drawable.enter_effect_default
            else -> R.drawable.ic_page_effect_default
        }.toString()
        defaultItem.name = getString(R.string.st_default_description)
        // The default row is shown as in use only when no listed item has status 2.
        defaultItem.status = if (noneInUse) 2 else 1
        defaultItem.id = 0
        items.add(0, defaultItem)

        val mineTitle = OutfitBean(StBaseAdapter.Type.TITLE.ordinal)
        mineTitle.itemDes = "我的" + currentType.title
        items.add(0, mineTitle)

        // Marks where the mine section ends, which is where the recommend title goes.
        val size = items.size
        list?.forEach { outfit ->
            var bean = outfit
            // Owned or in-use shop items are added a second time as copies, so they appear in both
            // sections as separate objects; other items already present are skipped.
            val needCopy = (bean.status == 1 || bean.status == 2) && bean.showType == 3
            if (items.contains(bean) && !needCopy) {
                return@forEach
            }
            if (needCopy) {
                bean = bean.copy()
            }
            items.add(bean)
        }

        // The recommend title appears only if the second pass appended anything.
        if (items.size != size) {
            val recommendTitle = OutfitBean(StBaseAdapter.Type.TITLE.ordinal)
            recommendTitle.itemDes = "推荐" + currentType.title
            items.add(size, recommendTitle)
        }
        return items
    }

    /**
     * A flat variant without titles. Layout 4 keeps every item in list order and adds no default
     * row, while other layouts keep only owned and in-use items behind a default row. Layout 1
     * also switches off the type description and the description of every row.
     */
    fun generateDataSet2(list: List<OutfitBean>?, layoutLoc: Int = 4): List<OutfitBean>? {
        val items = ArrayList<OutfitBean>()
        var noneInUse = true
        list?.forEach {
            it.localAttr?.typeDesEnable = layoutLoc != 1
            it.localAttr?.desEnable = layoutLoc != 1
            when (it.status) {
                1 -> items.add(it)
                2 -> {
                    items.add(it)
                    noneInUse = false
                }
                else -> {
                    if (layoutLoc == 4) {
                        items.add(it)
                    }
                }
            }
        }

        if (layoutLoc != 4) {
            val defaultItem = OutfitBean()
            defaultItem.demoUrl = when (currentType) {
                Type.AVATAR_FRAME -> "2131755139"
                Type.BUSINESS -> "2131755143"
                else -> null
            }
            defaultItem.url = when (currentType) {
                Type.AVATAR_FRAME -> R.mipmap.ic_avatar_frame_default
                Type.BUSINESS -> R.mipmap.ic_business_card_default
                Type.BADGE -> R.mipmap.ic_badge_default
                Type.CHAT_BUBBLE -> R.drawable.room_msg_black30_bg
                Type.MIKE_WAVE -> R.raw.lottie_mike_speak_animation
                Type.ENTER_EFFECT -> R.drawable.enter_effect_default
                else -> R.drawable.ic_page_effect_default
            }.toString()
            // Gives the default row a background colour as JSON under bg_color.
            defaultItem.background = "{\"bg_color\":\"#333741\"}"
            defaultItem.name = getString(R.string.st_default_description)
            defaultItem.status = if (noneInUse) 2 else 1
            defaultItem.id = 0
            // Unlike generateDataSet, the default row carries the current type, so a click on it
            // can switch currentType.
            defaultItem.type = currentType.ordinal
            defaultItem.localAttr?.typeDesEnable = layoutLoc != 1
            items.add(0, defaultItem)
        }
        return items
    }

    /**
     * Maps the DEFAULT and TITLE row kinds to their layouts, turns on stable ids and attaches the
     * shared click listener; a footer Space is added only when the args ask for one.
     */
    open fun getAdapter(requestCode: Int?, args: Bundle? = null): OutfitAdapter {
        val items = SparseIntArray()
        items.put(StBaseAdapter.Type.DEFAULT.ordinal, R.layout.item_view_outfit)
        items.put(StBaseAdapter.Type.TITLE.ordinal, R.layout.item_view_outfit_title)

        return OutfitAdapter(items, null).apply {
            Log.i(logTag, "getAdapter $this")
            setHasStableIds(true)

            setOnItemClickListener(mOnItemClickListener)

            if (args != null && args.getBoolean("needSpace")) {
                Space(this@BaseOutfitFragment.context)
                        .run {
                            // spaceHeight defaults to 84 (42 * 2) before passing through SizeUtils.dp2px.
                            minimumHeight = SizeUtils.dp2px(args.getFloat("spaceHeight", 42F * 2))

                            this@apply.setFooterView(this)
                        }
            }
        }
    }

    /**
     * 30% of the screen width, so 324px on a 1080px-wide screen; GridItemDecoration lays out its
     * columns from this width.
     */
    open fun getItemWidth(): Int {
        return (ViewUtils.getScreenWidth() * 0.3f).toInt()
    }

    override fun initView() {
        // Sets the tag before registering, so the fragment is tagged before it can receive any
        // event.
        setTag("BaseOutfit")

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Called with the newly selected item, or null when the panel closes.
     */
    open fun onActionBeanChanged(item: OutfitBean?) {}

    /**
     * The adapter holds the highlight; this class only passes the selection on.
     */
    open fun updateBorderColor(select: Boolean, b: OutfitBean?) {
        Log.i(logTag, "updateBorderColor, $select, $currentType. ${b?.name}. $listAdapter")
        listAdapter?.updateSelection(select, b)
    }

    // actionType: 0 pays with coins, 1 pays with points, 2 uses the item
    fun performAction(bean: OutfitBean?, goodsDetail: GoodsDetailBean? = null, actionType: Int = 0, consumer: Consumer<Any?>? = null, layoutLoc: Int = 0) {
        // The order of checks matters: an owned item outside layout 4 is used at once whatever
        // actionType says; otherwise actionType 2 uses the item; every other case acts on
        // showType.
        val item = bean ?: return

        if (item.status == 1 && layoutLoc != 4) {
            Log.d(logTag, "click ${item.status}")

            if (consumer != null) {
                val isDefault = isDefaultItem(item.name)
                // The callback gets an empty string for the default row and the item's url
                // otherwise, with an empty string also when url is null.
                consumer.accept(if (isDefault) "" else item.url ?: "")
            }

            // The last argument comes back as the requestCode of onUseOutfitResult, which indexes
            // Type.values(). Int.MAX_VALUE for layoutLoc 1 therefore gives no type.
            HttpUtil.useOutfit(this, currentType.ordinal, item.id, item.useType, if (layoutLoc != 1) currentType.ordinal else Int.MAX_VALUE)
        } else if (actionType == 2) {
            if (isOutfitType(item.type)) {
                // An in-use item sends id 0, the id of the generated default row; props types send
                // nothing and only close the popup.
                HttpUtil.useOutfit(this, currentType.ordinal, if (item.status == 2) 0 else item.id, item.useType, if (layoutLoc != 1) currentType.ordinal else Int.MAX_VALUE)
            } else {
                popup?.dismiss()
            }
        } else {
            when (item.showType) {
                2 -> {
                    (activity as? BaseActivity)?.openVip()
                }
                3 -> {
                    // Nothing happens unless the top activity is a BaseActivity.
                    val topActivity = ActivityUtils.getTopActivity() as? BaseActivity ?: return

                    // With no goodsDetail, as from the action button, the code is null, getPrice
                    // returns 0 and the coin check passes for any balance of 0 or more.
                    val goodsCode = goodsDetail?.code

                    val member = getPrice(goodsCode, goodsInfo)
                    val pointPrice = goodsInfo[goodsCode]?.getPointPrice()
                    val point = pointPrice?.first
                    val pointNum = pointPrice?.second?.toFloatOrNull() ?: 0F
                    val balance = (AppUtil.getUser()?.balance?.toFloatOrNull() ?: 0F)
                    // Coins compare the balance with the member-or-retail price; points use
                    // pointPrice.first to choose the field, 0 for point and 1 for pointD10. For
                    // example a point price of (1, "50") with pointD10 "60" and actionType 1 is
                    // enough.
                    val enough = (balance >= member && actionType == 0)
                            || (point == 0 && (AppUtil.getUser()?.point ?: 0L) >= pointNum && actionType == 1)
                            || (point == 1 && (AppUtil.getUser()?.pointD10?.toFloatOrNull() ?: 0F) >= pointNum && actionType == 1)
                    if (enough) {
                        Log.i(logTag, "showWebViewPopup $goodsDetail")
                        if (CommonUtil.isEmpty(goodsCode)) {
                            // Without a goods code the panel is shown and the OutfitPopup for the
                            // item's type is opened; it shares goodsInfo and calls accept, and it
                            // is kept in popup so that later exchanges and goods details reach it.
                            // An unknown type opens nothing.
                            showActionButton(item)
                            (Type.fromOrdinal(item.type))?.run {
                                val outfitPopup = OutfitPopup(this@BaseOutfitFragment, this, item.showType)
                                outfitPopup.mCallback = this@BaseOutfitFragment
                                outfitPopup.goodsInfos = this@BaseOutfitFragment.goodsInfo
                                popup = outfitPopup
                                outfitPopup.showBottomDialog()
                            }
                        } else {
                            // The confirmation names the item as the type's title for outfit types
                            // and as props otherwise.
                            val name = "${if (isOutfitType(currentType.ordinal)) currentType.title else "道具"}-${item.name}"
                            val builder = SpannableStringBuilder("确定使用 ")
                                    .also {
                                        it.length
                                        if (actionType == 1) {
                                            // The amount is printed like the price line: whole
                                            // numbers without a decimal, and the point unit string
                                            // depends on which point field is used.
                                            it.append("${pointNum.toInt().takeIf { num -> num.toFloat() == pointNum } ?: pointNum}${resources.getString(if (point == 0) R.string.asset_point_old else R.string.asset_point_new)}")
                                        } else {
                                            it.append("${member.toInt().takeIf { num -> num.toFloat() == member } ?: member}爱游币")
                                        }
                                        it.append(" 兑换 ")

                                        val nameLength = it.length
                                        it.append(name)
                                        val color = resources.getColor(R.color.colorAccent)
                                        // The accent colour covers only the appended name, from
                                        // the length recorded just before it to the end.
                                        it.setSpan(ForegroundColorSpan(color), nameLength, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                    }

                            val exchangePopup = CommonPopupV2(activity as BaseActivity, "兑换商品", builder, "取消", "确定")
                            exchangePopup.setClickListener(object : ClickListener {
                                override fun onClick(view: View?) {
                                    // Only the OK button acts; cancelling leaves pendingPurchase
                                    // and the cached code untouched.
                                    if (view?.id == R.id.btn_ok) {
                                        // Both values are stored before the request:
                                        // onExchangeSuccess reads the pair, and error reads the
                                        // cached code to refetch the goods detail when a payment
                                        // fails.
                                        pendingPurchase = Pair(item, goodsDetail)

                                        CacheMemoryStaticUtils.put("payGoodsCode", goodsCode ?: "")
                                        if (actionType == 1) {
                                            // Points are exchanged directly through a request with
                                            // REQUEST_CODE_PAY; coins go through native payment,
                                            // whose requestCode "131072" is REQUEST_CODE_PAY in
                                            // decimal, the code onMessageEvent matches on a
                                            // PayEvent.
                                            HttpUtilV2.exchangeGoods(this@BaseOutfitFragment, goodsCode ?: "", REQUEST_CODE_PAY)
                                        } else {
                                            val params = LinkedHashMap<String, String>()
                                            params["goods_code"] = goodsCode ?: ""
                                            params["goods_num"] = "1"
                                            params["pay_method"] = "7"
                                            params["requestCode"] = "131072"
                                            activity?.let {
                                                val json = com.valvavia.sly.android.sdk.util.GsonUtils.toJson(params, object : TypeToken<Map<String, String>>() {}.type)
                                                NativePayHelper.getInstance().pay(it, json)
                                            }
                                        }
                                    }
                                }
                            })
                            // Touching outside or pressing back does not close the confirmation,
                            // so it ends only through its buttons.
                            XPopup.Builder(activity as BaseActivity)
                                    .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(exchangePopup).show()
                        }
                    } else {
                        // A shortage of points opens the point-shortage prompt; a coin shortage
                        // shows an error toast and opens the coin recharge route.
                        if (actionType == 1) {
                            (activity as? SlyActivity)?.let {
                                SendGiftHelper.showPointShortage(it)
                            }
                        } else {
                            ToastUtil.showError("爱游币余额不足")

                            topActivity.openRoute("/roomPay?key=room_gift_coin", mode = 1)
                        }
                    }
                }
                4 -> {
                    // The showValue JSON names a target; if parsing fails, target type 0 and null
                    // title and value are passed on.
                    val showValue = try {
                        GsonUtils.fromJson(item.showValue, OutfitBean.ShowValueBean::class.java)
                    } catch (e: Exception) {
                        null
                    }

                    Log.i(logTag, "title=${showValue?.target_title}, type=${showValue?.target_type}, value=${showValue?.target_value}")

                    AppUtil.jumpToTarget(activity, showValue?.target_type ?: 0, showValue?.target_title, showValue?.target_value)
                }
                5 -> {
                    SocietyRecommendationActivity.start(activity as BaseActivity)
                }
                6 -> {
                    Log.i(logTag, "postId_showValue=${item.showValue}")
                    // The showValue must be a numeric post id; otherwise nothing opens.
                    item.showValue?.toLongOrNull()?.let {
                        PostDetailActivity.start(activity as BaseActivity, it)
                    }
                }
                7 -> {//我的亲密好友
                    CommonActivity2.launch(activity as BaseActivity, "MineIntimate", Bundle().apply {
                        putString("title", "我的亲密好友")
                        putString("userId", AppUtil.getUser()?.uid.toString())
                        putBoolean("userSelf", true)
                    })
                }
                8 -> {//前往社团商店兑换
                    WebViewActivity.start(activity as BaseActivity, HttpUtil.getH5Url("/society/honors"))
                }
                else -> {
                    // Unknown showTypes are only logged together with the whole item as JSON.
                    Log.e(logTag, "unknown click ${item.showType}, ${CommonUtil.toJson(item)}")
                }
            }
        }
    }

    /**
     * Runs for exchanges, payments and renewals. The purchase popup is shown only while the
     * fragment is resumed, so a payment that completes in the background shows nothing. Loading
     * always stops, user info is requested again and shop listeners are told to refresh, whatever
     * the request code.
     */
    fun onExchangeSuccess(requestCode: Int) {
        popup?.dismiss()

        when (requestCode) {
            REQUEST_CODE_PAY -> {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (activity as? SlyActivity)?.let {
                        ShopExchangePopup(it, pendingPurchase).showWithListener()
                    }
                }

                // The cached code is cleared so that a later payment error does not refetch this
                // goods detail.
                CacheMemoryStaticUtils.remove("payGoodsCode")
            }
            REQUEST_CODE_RENEW -> {
                ToastUtil.showSuccess("续费成功")
            }
        }

        dismissLoading()

        HttpUtil.requestUserInfo(this, requestCode)

        EventBus.getDefault().post(OutfitShopUpdateEvent())
    }

    /**
     * Clears the selection before the hook runs, so onActionBeanChanged(null) sees no selected
     * item.
     */
    open fun hideActionButton() {
        Log.i(logTag, "hideActionButton")

        selectedItem = null

        getActionButtonContainer()?.visibility = View.GONE

        onActionBeanChanged(null)
    }

    /**
     * The selection is set before the goods detail is requested, so onGoodsDetail can match the
     * reply to this item.
     */
    open fun showActionButton(item: OutfitBean) {
        Log.i(logTag, "showActionButton")

        selectedItem = item

        // A cached null counts as missing, so an item whose detail came back empty is fetched
        // again on every selection.
        if (item.showType == 3 && !TextUtils.isEmpty(item.showValue) && goodsInfo[item.showValue] == null) {
            HttpUtil.requestGoodsDetail(this, item.showValue!!, REQUEST_CODE_GOODS_DETAIL)
        }

        // When needShowOutfitButton is false the container's visibility is left as it was; only
        // the validity text and the hook are skipped.
        if (needShowOutfitButton(item)) {
            getActionButtonContainer()?.run {
                visibility = View.VISIBLE
                val view = findViewById<TextView>(R.id.outfit_validTxt)
                if (view != null) {
                    updateValidText(0, view, item)
                }
            }
        }

        onActionBeanChanged(item)
    }

    /**
     * False only for unowned items outside layouts 1–3; a null item returns true.
     */
    fun needShowOutfitButton(item: OutfitBean?): Boolean {
        val layoutLoc = args.getInt("layoutLoc", 0)
        if (item?.status == 0 && layoutLoc != 1 && layoutLoc != 2 && layoutLoc != 3) {
            Log.i(logTag, "needShowOutfitButton ${CommonUtil.toJson(item)}")
            return false
        }
        return true
    }

    /**
     * Stores the detail (null on failure), redraws the selected item's button, and reopens the
     * panel only when some row uses this code, an item is selected and the layout is not 1–3.
     */
    fun onGoodsDetail(goodsDetail: ResponseItem<GoodsDetailBean>?, goodsCode: String) {
        goodsInfo[goodsCode] = goodsDetail?.data

        val needUpdate = listAdapter?.data?.find {
            TextUtils.equals(goodsCode, (it as OutfitBean).showValue)
        } != null

        val layoutLoc = args.getInt("layoutLoc", 0)

        if (needUpdate && selectedItem != null && needShowOutfitButton(selectedItem) && layoutLoc != 1 && layoutLoc != 2 && layoutLoc != 3) {
            getActionButtonContainer()?.run {
                visibility = View.VISIBLE

                val view = findViewById<TextView>(R.id.outfit_validTxt)
                if (view != null) {
                    view.visibility = View.VISIBLE
                    updateValidText(0, view, selectedItem)
                }
            }
        }

        // The button is redrawn even when the panel was not reopened, and no callback is passed.
        updateOutfitButton(actionButtonView, selectedItem)
    }

    /**
     * Builds the validity text: a remaining-time or expiry text from getValidDes, or the
     * introduction when that gives nothing, and for renewable items a clickable renew link. It
     * stays invisible in layouts 1–3.
     */
    open fun updateValidText(requestCode: Int, view: TextView?, item: OutfitBean?) {
        Log.i(logTag, "updateValidText item={${item?.id}_${item?.name}_${item?.validTxt}}")

        if (item == null) {
            return
        }

        if (view != null) {
            val layoutLoc = args.getInt("layoutLoc", 0)
            view.visibility = if (layoutLoc == 1 || layoutLoc == 2 || layoutLoc == 3) View.INVISIBLE else View.VISIBLE

            val member = getPrice(item.showValue, goodsInfo)
            val pointPrice = goodsInfo[item.showValue]?.getPointPrice()
            val point = pointPrice?.first
            val pointNum = pointPrice?.second?.toFloatOrNull() ?: 0F

            view.highlightColor = Color.TRANSPARENT
            val color = view.resources.getColor(R.color.colorAccent)
            // Expiry values are read as year-month-day dates, and a value that does not parse
            // gives no expiry.
            val inputDate = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
            val stringBuilder = SpanUtils.with(view)
                    .append(
                            getValidDes(
                                    requestCode,
                                    SharedPreferenceUtil.getServerTime(),
                                    if (this@BaseOutfitFragment is CardSettingFragment || this@BaseOutfitFragment is GiftSettingFragment) {
                                        // Card and gift settings read the expiry from the item's
                                        // local card; every other page uses expiresAt.
                                        item.localCard?.expires_at
                                    } else {
                                        item.expiresAt
                                    }?.let {
                                        // The item stays valid through the whole expiry day
                                        try {
                                            inputDate.parse(it)?.let { date -> date.time + 1000L * 60 * 60 * 24 }
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                            ) ?: item.introduction ?: ""
                    )
                    .setForegroundColor(color)

            // The renew link is added only to owned or in-use items that are either showType 2 or
            // shop items with a positive coin or point price.
            if ((item.status == 1 || item.status == 2) && (item.showType == 2 || (item.showType == 3 && (member > 0 || pointNum > 0)))) {
                stringBuilder.append("    ")
                        .append("延长有效期 ")
                        .setClickSpan(Color.parseColor("#008EFF"), false) {
                            // The link calls performAction with its defaults: no goods detail,
                            // actionType 0 and layoutLoc 0.
                            performAction(item)
                        }
                        .appendImage(R.drawable.ic_arrow_right2, 2)
                        .setForegroundColor(Color.parseColor("#008EFF"))
            }

            // create() writes the built spans into the view, so the emptiness check that follows
            // sees the new text.
            stringBuilder.create()

            // Hidden when nothing was produced, and always in layouts 1–3.
            view.visibility = if (TextUtils.isEmpty(view.text) || layoutLoc == 1 || layoutLoc == 2 || layoutLoc == 3) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * t1 is the current server time and t2 the expiry, both in milliseconds; null means there is
     * nothing to show. Under a day left gives an hh:mm:ss countdown, 1–6 days gives days and
     * hours, and longer gives the date. For example 3661000 ms left prints 01:01:01, and 90061000
     * ms is 1 day and 25 hours, so it prints 1 day 1 hour.
     */
    fun getValidDes(requestCode: Int, t1: Long?, t2: Long?): String? {
        Log.i(logTag, "getValidDes currentMs=${t1}, expireAtMs=$t2")

        return when {
            t1 == null || t2 == null -> null
            t2 <= t1 -> "已过期"
            else -> {
                val minus = t2 - t1
                val day = TimeUnit.MILLISECONDS.toDays(minus)

                when (day) {
                    in 0L..0L -> {
                        val seconds = minus / 1000

                        // Under a day left this starts the per-second tick, but not when called
                        // from the tick itself (requestCode 1) or with a second or less left.
                        if (seconds > 1 && requestCode != 1) {
                            updateTimeTickSecond(0, t1, t2)
                        }

                        val hours = TimeUnit.SECONDS.toHours(seconds)
                        val minutes = TimeUnit.SECONDS.toMinutes(seconds) - hours * 60
                        val second = TimeUnit.SECONDS.toSeconds(seconds) - hours * 60 * 60 - minutes * 60

                        String.format("%02d:%02d:%02d 后到期", hours, minutes, second)
                    }
                    in 1L..6L -> {
                        "${day}天${TimeUnit.MILLISECONDS.toHours(minus) - day * 24}小时 后到期"
                    }
                    else -> {
                        // Subtracting a day undoes the extra day added in updateValidText, so the
                        // date printed is the stored expiry day.
                        SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(Date(t2 - 1000 * 60 * 60 * 24)) + " 到期"
                    }
                }
            }
        }
    }

    /**
     * Clearing every message stops the tick loop, which would otherwise keep posting itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        shopHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; one method serves user refresh events and payment events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {
        if (event is OutfitUpdateEvent && event.args?.getBoolean("refreshUserInfo") == true) {
            bindUserBalance()
        }

        // Only payment events with REQUEST_CODE_PAY are handled, so other payments in the app are
        // ignored here.
        if (event is PayEvent && event.requestCode == REQUEST_CODE_PAY) {
            onExchangeSuccess(event.requestCode)
        }
    }

    /**
     * goodsCodes is the comma-joined list that onOutfitListLoaded sent; when the reply has no
     * data, every code is recorded as missing through onGoodsDetail.
     */
    open fun onGoodsDetailList(any: ResponseItem<List<GoodsDetailBean>>?, goodsCodes: String) {
        val data = any?.data
        if (data == null) {
            goodsCodes.split(",").forEach {
                onGoodsDetail(null, it)
            }
        } else {
            // Details without a code are dropped; the rest are merged into goodsInfo, so earlier
            // codes that are not in this reply keep their old entries.
            val allInfos = LinkedHashMap<String?, GoodsDetailBean?>()

            data.forEach { bean ->
                bean?.code?.let {
                    allInfos[it] = bean
                }
            }

            goodsInfo.putAll(allInfos)

            listAdapter?.run {
                this.data.forEachIndexed { itemIndex, it ->
                    val item = it as OutfitBean
                    if (item.showType == 3) {
                        val showValue = item.showValue
                        // A shop row is redrawn only when the adapter's previous detail for its
                        // code differs from this reply's.
                        if (showValue?.let { code -> goodsDetails?.get(code) } != showValue?.let { code -> allInfos[code] }) {
                            notifyItemChanged(itemIndex)
                        }

                        // When the selected item uses this code, onGoodsDetail runs again with the
                        // new detail so the button and panel catch up.
                        if (TextUtils.equals(this@BaseOutfitFragment.selectedItem?.showValue, showValue) && !TextUtils.isEmpty(showValue)) {
                            val goodsCode = showValue!!
                            onGoodsDetail(ResponseItem<GoodsDetailBean>().apply {
                                allInfos[goodsCode]?.let { detail -> this.data = detail }
                            }, goodsCode)
                        }
                    }
                }

                // The adapter gets only this reply's details, while the popup below gets all of
                // goodsInfo.
                goodsDetails = allInfos
            }

            popup?.updateContent(goodsInfo)
        }
    }

    /**
     * A null reply does nothing, not even the user reload. On success the request code indexes
     * Type.values(), so Int.MAX_VALUE gives a null type. The code is saved to disk as a string,
     * and the current user is reloaded whatever the result.
     */
    open fun onUseOutfitResult(any: ResponseItem<JsonObject>?, requestCode: Int) {
        if (any == null) {
            return
        }

        if (any.errcode == 0) {
            val type = Type.values().getOrNull(requestCode)

            EventBus.getDefault().post(OutfitUpdateEvent(type, Bundle().apply { putBoolean("requestUserInfo", true) }))
            EventBus.getDefault().post(OutfitShopUpdateEvent())

            CacheDiskStaticUtils.put("OutfitUseRequestCode", requestCode.toString())

            showToast("使用成功", R.mipmap.icon_tips_success)
        } else {
            ToastUtil.showError(any.errmsg)
        }

        AppUtil.getUser()?.run {
            UserDbManager.getInstance().loadUsers(mutableListOf(uid.toString()), null, true)
        }
    }

    open fun onOutfitListLoaded(any: ResponseItem<List<OutfitBean>>?, requestCode: Int) {
        // The list is the answer to requestData, which showed the loading view: it goes now.
        hideLoading()
        // The reply's ts is in seconds, so 1700 becomes 1700000 ms; zero or negative values leave
        // the stored server time alone.
        if (any != null && (any.ts * 1000) > 0) {
            SharedPreferenceUtil.setServerTime(any.ts * 1000)
        }

        // Goods codes are gathered from the rows the adapter currently holds, so they must be in
        // place when this runs.
        listAdapter?.run {
            data?.run {
                val goodsCodes = LinkedHashSet<String>()
                this.forEach {
                    val item = it as OutfitBean
                    if (item.showType == 3 && !TextUtils.isEmpty(item.showValue1)) {
                        val fromJson = try {
                            // The showValue1 JSON lists goods codes; a value that does not parse
                            // adds none.
                            com.valvavia.sly.android.sdk.util.GsonUtils.fromJson<OutfitBean.ShowValue1Bean>(item.showValue1, object : TypeToken<OutfitBean.ShowValue1Bean>() {}.type)
                        } catch (e: Exception) {
                            null
                        }

                        fromJson?.goods_codes?.let {
                            goodsCodes.addAll(it)
                        }
                    }

                    // Swapping in the new row object lets later button updates see the item's new
                    // status.
                    if (this@BaseOutfitFragment.selectedItem?.id == item.id) {
                        this@BaseOutfitFragment.selectedItem = item
                    }
                }

                // The LinkedHashSet drops repeats and keeps first-seen order, so rows listing a,b
                // and b,c send "a,b,c".
                if (goodsCodes.size > 0) {
                    HttpUtil.requestGoodsDetails(this@BaseOutfitFragment, goodsCodes.joinToString(","), REQUEST_CODE_GOODS_DETAIL)
                }
            }
        }
    }

    /**
     * Works only while the panel is shown: it reselects the matching row and redraws its button.
     */
    fun updateSelectedItem(requestCode: Int) {
        Log.i(logTag, "updateSelectedItem $requestCode, ${actionButtonView?.isShown}")

        if (actionButtonView?.isShown == true) {
            listAdapter?.let { adapter ->
                adapter.data.forEach {
                    val item = it as OutfitBean
                    if (item.id == selectedItem?.id) {
                        adapter.updateSelection(true, item)
                        updateOutfitButton(actionButtonView, item)
                        // After a refresh with REQUEST_CODE_USE_OUTFIT, an owned item that is not
                        // a shop item is applied at once; Int.MAX_VALUE makes onUseOutfitResult
                        // post its event without a type.
                        if (REQUEST_CODE_USE_OUTFIT == requestCode && item.status == 1 && item.showType != 3) {
                            HttpUtil.useOutfit(this, currentType.ordinal, item.id, item.useType, Int.MAX_VALUE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the OutfitPopup. Null syncs the popup to the current selection and, outside layout
     * 0, redraws its confirm button and the highlight. An OutfitBean closes the panel and removes
     * the highlight, again outside layout 0; in layout 0 only the popup's item is set.
     */
    override fun accept(t: Any?) {
        val layoutLoc = args.getInt("layoutLoc", 0)
        if (t == null) {
            popup?.mItem = selectedItem
            if (layoutLoc != 0) {
                updateOutfitButton(popup?.mConfirmButton, popup?.mItem)
                updateBorderColor(true, selectedItem)
            }
        } else if (t is OutfitBean && layoutLoc != 0) {
            hideActionButton()
            updateBorderColor(false, t)
        }
    }

    /**
     * Errors that get special handling are marked processed; the rest go to the base handler.
     */
    override fun error(t: Throwable?, requestId: Int) {
        var processed = false

        when (t) {
            is ApiException -> {
                // On a payment or renewal, code 20110 is treated as a coin shortage: error toast
                // and the recharge route. If the top activity is not a BaseActivity, the method
                // returns at once and nothing else runs, not even the base handler.
                if (t.errorCode == 20110) {
                    if (requestId == REQUEST_CODE_PAY || requestId == REQUEST_CODE_RENEW) {
                        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return

                        ToastUtil.showError("爱游币余额不足")

                        activity.openRoute("/roomPay?key=room_gift_coin", mode = 1)

                        processed = true
                    }
                }

                // These codes are handled on any request: 20107 shows the message in a popup,
                // 20121 opens the contact popup when the top activity is a BaseActivity, and 20156
                // and 20157 start face certification.
                when (t.errorCode) {
                    20107 -> {
                        t.message?.run {
                            (activity as? SlyActivity)?.showMessagePopup(this)
                        }

                        processed = true
                    }
                    20121 -> {
                        ActivityUtils.getTopActivity().run {
                            if (this is BaseActivity) {
                                ContactCsPopup(this, t.message).showPopup()
                                processed = true
                            }
                        }
                    }
                    20156, 20157 -> {
                        (activity as? SlyActivity)?.showFaceCertify(t.errorCode, "recharge")

                        processed = true
                    }
                }
            }
        }

        // Any other payment failure refetches the goods detail of the cached code, so the button
        // can reflect the current limit, and shows the limit-reached error.
        if (requestId == REQUEST_CODE_PAY) {
            if (!processed) {
                val code = CacheMemoryStaticUtils.get("payGoodsCode", "")
                if (!TextUtils.isEmpty(code)) {
                    HttpUtil.requestGoodsDetail(this, code, REQUEST_CODE_GOODS_DETAIL)

                    CacheMemoryStaticUtils.remove("payGoodsCode")
                }

                processed = true

                ToastUtil.showError("商品存续天数已达上限，无法兑换")
            }
        }
        // Goods-detail failures are swallowed here; onGoodsDetailList handles missing data itself.
        if (requestId == REQUEST_CODE_GOODS_DETAIL) {
            processed = true
        }

        if (!processed) {
            super.error(t, requestId)
        }
    }

    // Text of the action button for items sold in the shop
    fun getExchangeText(item: OutfitBean): String {
        // The order of checks matters: owned and in-use states come before the missing-detail
        // test, so an unowned item without a cached detail gets the limit-reached text in every
        // layout.
        val layoutLoc = args.getInt("layoutLoc", 0)

        return when {
            item.status == 0 && goodsInfo[item.showValue] != null && (layoutLoc == 1 || layoutLoc == 2 || layoutLoc == 3) -> "立即兑换"
            item.status == 1 -> "立即使用"
            item.status == 2 -> "使用中"
            goodsInfo[item.showValue] == null -> "兑换达上限"
            else -> "立即兑换"
        }
    }

    open fun onExchangeResult(item: ResponseItem<JsonObject>?, requestCode: Int) {
        // Exchange results take the same path as payment success, with their own request code.
        onExchangeSuccess(requestCode)
    }

    /**
     * Requests up to 10 intimate relations with signed parameters that include the token only when
     * one is stored; the reply comes back with REQUEST_CODE_FRIEND_SHIP.
     */
    fun requestFriendshipList() {
        val url = HttpUtil.getApiUrl("/japi/social/ship/list")
        val params = ArrayMap<String, String>()
        params["limit"] = "10"
        val allParams = HashMap<String, String>()
        allParams.putAll(params)
        Log.i("requestData", "onSuccess begin " + IntimateFriendsBean::class.java.toString())
        HttpClient.get(url, ParamsUtil.buildParams(allParams, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
                RequestCallback(this, REQUEST_CODE_FRIEND_SHIP, url))
    }

    /**
     * The relations are cached in memory for hasIntimateRelation; a reply of another shape caches
     * null.
     */
    override fun <T> updateData(any: ResponseItem<T>?, requestFlag: Int) {
        if (requestFlag == REQUEST_CODE_FRIEND_SHIP) {
            val data = any?.data as? IntimateFriendsBean

            CacheMemoryStaticUtils.put("my_friendship_list", data?.ships)
        } else {
            super.updateData(any, requestFlag)
        }
    }

    /**
     * Leading and trailing spaces in the name are ignored.
     */
    fun isDefaultItem(name: String?): Boolean {
        return getString(R.string.st_default_description) == name?.trim()
    }

    /** Reloads the list of [outfitType]; [requestCode] comes back with it (65536: apply the selected item once owned). */
    fun refreshOutfits(outfitType: Type, requestCode: Int) = requestOutfits(outfitType, requestFlag = requestCode)

    /** The outfits of the shop group [groupId]; the loading view shows first when [showLoading]. */
    fun requestOutfitList(showLoading: Boolean, groupId: String?) {
        if (showLoading) showLoading()
        HttpUtil.requestOutfitList(this, groupId = groupId)
    }

    /**
     * Every argument is passed straight through, with the type as its ordinal or null for all
     * types.
     */
    fun requestOutfits(outfitType: Type? = null, refresh: Boolean = true, bizType: String? = null, status: Int? = null, reportTime: Long? = null, refreshSource: Int? = null, showType: Int? = null, requestFlag: Int = 0) {
        HttpUtil.requestOutfitList(this, outfitType?.ordinal, refresh, bizType, status, reportTime, refreshSource, showType, requestFlag)
    }


    /**
     * Sends the reply to the handler that fits the target's type, and the first matching branch
     * wins. On failure only activities, search fragments, fragments and loading listeners are
     * told, with null data.
     */
    class RequestCallback(private val target: BaseView?, private val position: Int, private val url: String?) :
        JsonResponseCallback<ResponseItem<IntimateFriendsBean?>>(target, position) {
        override fun onSuccess(curResponse: ResponseItem<IntimateFriendsBean?>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after ${IntimateFriendsBean::class.java}")
            when (target) {
                is VbBaseActivity<*> -> target.updateData(curResponse, position)
                is BaseSearchFragment<*> -> {
                    target.updateSearchRecommendation2(curResponse, position)
                }
                is InsertSocietyCardPopup -> {
                    target.showRecommendations(curResponse)
                }
                is HotSocietyView -> target.onMySocietyLoaded(curResponse, position)
                is SocietyPostBase -> target.updateMemberLevels(curResponse, position)
                is VbBaseFragment<*> -> target.updateData(curResponse, position)
                is SocietyChatFragment -> target.updateMemberLevels(curResponse, position)
                is RecommendHotSocietyView -> target.onMySocietyLoaded(curResponse, position)
                is LoadingRequestListener -> target.updateData(curResponse, position)
            }
        }

        override fun onFailure(call: retrofit2.Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            when (target) {
                is VbBaseActivity<*> -> target.updateData<Any>(null, position)
                is BaseSearchFragment<*> -> target.updateSearchRecommendation2<Any>(null, position)
                is VbBaseFragment<*> -> target.updateData<Any>(null, position)
                is LoadingRequestListener -> target.updateData<Any>(null, position)
            }
        }
    }

    /**
     * A TypeToken subclass that keeps the generic type for Gson parsing.
     */
    class ShowValue1Token : TypeToken<OutfitBean.ShowValue1Bean>()

    class MapTypeHolder {
        /**
         * Keeps the Map<String, String?> type for Gson parsing.
         */
        class StringMapToken : TypeToken<Map<String, String?>>()
    }

    /**
     * Spreads getItemWidth()-wide items evenly across a grid row and adds a 12dp top gap.
     */
    class GridItemDecoration(private val fragment: BaseOutfitFragment<*>) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager
            val gridLayoutManager = if (layoutManager is GridLayoutManager) layoutManager else return

            val itemCount = gridLayoutManager.spanCount
            val availableWidth = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
            val itemWidth = fragment.getItemWidth()
            val cacheSize = availableWidth / itemCount
            //左右中间的间隙
            if (itemCount == 1) return
            // The leftover width is shared among the gaps between columns. For example 1000px, 3
            // spans and 300px items give 333px per span and 50px gaps, so span 1 gets a left
            // offset of 350−333=17 and span 2 gets 700−666=34.
            val gap_1 = (availableWidth - itemWidth * itemCount) / (itemCount - 1)
            val spanSizeLookup = gridLayoutManager.spanSizeLookup
            val position = parent.getChildAdapterPosition(view)
            val spanIndex = spanSizeLookup.getSpanIndex(position, itemCount)
            // relative vertical position = position / itemCount
            val rvp = position / itemCount
            outRect.left = (itemWidth + gap_1) * spanIndex - cacheSize * spanIndex
            outRect.top = fragment.margin
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it, and it handles
     * message 1 like shopHandler.
     */
    class ShopHandler(private val fragment: BaseOutfitFragment<*>) :
        Handler() {
        override fun handleMessage(msg: Message) {
            // message 1 carries a Pair of two Long values for the time tick update
            if (msg.what == 1) {
                (msg.obj as? Pair<*, *>)?.let {
                    fragment.updateTimeTickSecond(1, it.first as Long?, it.second as Long?)
                }
            }
        }
    }

    /**
     * Computes the 12dp grid margin when invoked through the margin field.
     */
    object MarginFactory : Function0<Int> {
        override fun invoke(): Int = SizeUtils.dp2px(12f)

    }

    /**
     * Each call returns a new empty mutable map.
     */
    object GoodsInfoFactory : Function0<MutableMap<String, GoodsDetailBean>> {
        override fun invoke(): MutableMap<String, GoodsDetailBean> = mutableMapOf()
    }

    /** Loads the page's data: by default the request with code 0. */
    override fun loadData() = requestData()
}
