/*
 * Shows one outfit item in a full-width bottom popup. The popup holds a preview, optional duration
 * options, a balance and recharge row, and pay or equip buttons, all scaled from a 360-unit-wide
 * design to the screen width. Assigning mItem calls updateContent with the cached goodsInfos map.
 * That method turns the item's goods codes into GoodsDetailBean entries, then rebuilds the bottom
 * section through setupOutfitPriceOrAction, which ends in setupOutfitPrice. Choosing a duration
 * writes mSelectedGoodsDetail, whose setter reruns setupOutfitPrice. Pay clicks are handed to the
 * host fragment's performAction with a mode code, and mCallback hears null before showing and the
 * current item before dismissal.
 */
package com.valvavia.sly.android.dialog.shop

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.view.widget.OutfitIcon
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.Locale

/**
 * mCurrentAttr == 3 enables the duration list and both pay containers; fromMyBag switches the
 * popup to equip mode, where pay clicks send mode 2 and the pay button shows an equip or unequip
 * label instead of a price.
 */
class OutfitPopup(
    private val mHostFragment: BaseOutfitFragment<*>,
    val mCurrentType: Type,
    val mCurrentAttr: Int?,
    val fromMyBag: Boolean = false
) : BaseBottomPopupView(ActivityUtils.getTopActivity(), false), LoadingRequestListener {

    val TAG = "OutfitPopup"

    /**
     * Because beforeShow sends null and this sends mItem, a listener can tell opening from closing
     * by whether the value is null.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        mCallback?.accept(mItem)
        Log.i(TAG, "beforeDismiss")
    }

    override fun beforeShow() {
        super.beforeShow()
        mCallback?.accept(null)
        Log.i(TAG, "beforeShow")
    }

    /**
     * Set to null in onDestroy, so no item is reported after the popup is destroyed.
     */
    var mCallback: Consumer<Any?>? = null

    private var mOutfitIcon: OutfitIcon? = null

    /**
     * Passed unchanged as layoutLoc on every performAction call from the pay buttons.
     */
    var mLocation: Int = 0

    override fun getImplLayoutId(): Int = R.layout.popup_outfit

    override fun getPopupWidth(): Int = ViewUtils.getScreenWidth()

    /**
     * Design heights are multiplied by width/360, e.g. on a 1080 px screen CARD gives 341 * 3 =
     * 1023 px; mCurrentAttr == 3 adds 56 design units to PAINT_FRAME and the default case, while
     * PAGE_EFFECT uses a fixed 566 dp.
     */
    override fun getPopupHeight(): Int {
        return if (fromMyBag) {
            when (mCurrentType) {
                Type.PAINT_FRAME -> 464f * (popupWidth * 1.0f / 360)
                else -> 336f * (popupWidth * 1.0f / 360)
            }.toInt()
        } else {
            when (mCurrentType) {
                Type.PAGE_EFFECT -> SizeUtils.dp2px(566f)
                Type.CARD,
                Type.TIME_CARD_PROPS -> (341f * (popupWidth * 1.0f / 360)).toInt()
                Type.PAINT_FRAME -> {
                    val d = if (mCurrentAttr == 3) 498f else 442f
                    (d * (popupWidth * 1.0f / 360)).toInt()
                }
                else -> {
                    val d = if (mCurrentAttr == 3) 370f else 314f
                    (d * (popupWidth * 1.0f / 360.0f)).toInt()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 物品展示容器
        mOutfitIcon = findViewById<OutfitIcon>(R.id.outfit_display_container).also { icon ->
            val height = when (mCurrentType) {
                Type.PAGE_EFFECT -> SizeUtils.dp2px(376f)
                Type.PAINT_FRAME -> SizeUtils.dp2px(308f)
                else -> popupWidth * 1.0f / 360.0f * 180.0f
            }.toInt()
            with(ViewUtils) {
                icon.setHeight(height)
            }
        }

        // 头像挂件
        findViewById<Avatar>(R.id.avatar)?.also { av ->
            av.getViewState(256).also { vs ->
                val w = (popupWidth * 0.21111111f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
            av.getViewState(512).also { vs ->
                val w = (popupWidth * 0.29444444f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
            av.getViewState(513).also { vs ->
                val w = (popupWidth * 0.29444444f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
            av.getViewState(514).also { vs ->
                val w = (popupWidth * 0.29444444f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
            av.getViewState(516).also { vs ->
                val w = (popupWidth * 0.29444444f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
            av.getViewState(520).also { vs ->
                val w = (popupWidth * 0.29444444f).toInt()
                vs.width = w
                vs.height = w
                av.applyState(vs)
            }
        }

        // Square side is 122/360 of the popup width.
        findViewById<View>(R.id.mike_wave_container)?.also { v ->
            (popupWidth * 0.33888888f).toInt().also {
                with(ViewUtils) { v.setSize(it, it) }
            }
        }

        // 卡片展示
        findViewById<View>(R.id.card_container)?.also { v ->
            (popupWidth * 1.0f / 360.0f * 308.0f * 0.48076922f).also {
                with(ViewUtils) { v.setSize(it.toInt(), (it / 50 * 80).toInt()) }
            }
        }

        // 纯色挂件
        findViewById<View>(R.id.paint_frame_container)?.also { v ->
            (popupWidth * 1.0f / 360.0f * 257f).also {
                with(ViewUtils) { v.setSize(it.toInt(), (it / 257f * 245).toInt()) }
            }
        }

        // 纯色
        findViewById<View>(R.id.paint_container)?.also { v ->
            (popupWidth * 0.33333334f).toInt().also {
                with(ViewUtils) { v.setSize(it, it) }
            }
        }

        // 时长卡道具
        findViewById<View>(R.id.time_card_props_container)?.also { v ->
            (popupWidth * 0.33333334f).toInt().also {
                with(ViewUtils) { v.setSize(it, it) }
            }
        }

        // 购买按钮
        mConfirmButton = findViewById<View>(R.id.outfit_confirm_button_active)

        // The avatar image goes into the Avatar's state-256 child view, cast to ImageView; a
        // missing view or user avatar leaves the cast and the URL null.
        GlideImageLoader.getInstance().loadImage(context, AppUtil.getCurrentUser()?.avatar, findViewById<Avatar>(R.id.avatar)?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
        GlideImageLoader.getInstance().loadImage(context, AppUtil.getCurrentUser()?.avatar, findViewById<ImageView>(R.id.mike_wave_avatar), R.drawable.place_holder_avatar)

        // Runs first with no goods list, so the duration grid is sized for one row and has no
        // items until updateContent supplies them.
        setupOutfitPriceOrAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallback = null
    }

    /**
     * Rebinds the whole bottom section and must finish with setupOutfitPrice, because that call
     * overrides the pay-container visibility set here.
     */
    private fun setupOutfitPriceOrAction(goodList: MutableList<GoodsDetailBean>? = null) {
        Log.i(TAG, "setupOutfitPriceOrAction ${goodList?.size}")
        // 有效期
        findViewById<TextView>(R.id.outfit_price_list_card)?.also { txt ->
            val b =
                goodList?.firstOrNull() ?: mSelectedGoodsDetail
            // Falls back to the current selection when the list is null or empty; the text stays
            // INVISIBLE rather than GONE, so the view keeps its space.
            txt.text = "有效期：${b?.expires_txt}"
            txt.visibility = if (mCurrentAttr == 3 && mCurrentType == Type.CARD && !JsonTextUtils.isBlankOrNull(
                    b?.expires_txt
                )
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        // 购买容器
        findViewById<View>(R.id.outfit_pay_container)?.also { v ->
            with(ViewUtils) {
                v.setMargins(top = SizeUtils.dp2px(if (mCurrentType == Type.CARD) 40f else 20f))
            }
        }

        // 价格列表
        findViewById<RecyclerView>(R.id.outfit_price_list)?.also { rv ->
            // 设置高度
            val numLine = ((goodList?.size ?: 0) - 1) / 3 + 1
            with(ViewUtils) {
                rv.setHeight(SizeUtils.dp2px((50f * numLine)))
            }

            val visible =
                mCurrentAttr == 3 && mCurrentType != Type.CARD && mCurrentType != Type.TIME_CARD_PROPS && !fromMyBag
            rv.visibility = if (visible) View.VISIBLE else View.GONE
            rv.layoutManager = GridLayoutManager(rv.context, 3)
            // The first entry is preselected, and writing mSelectedGoodsDetail through its setter
            // already runs setupOutfitPrice once before the final call below.
            goodList?.forEachIndexed { i, bean ->
                if (i == 0) {
                    bean.localSelected = true
                    mSelectedGoodsDetail = bean
                } else {
                    bean.localSelected = false
                }
            }
            val adapter = PriceAdapter(goodList)
            // Clears every flag before marking the clicked row so only one duration is selected;
            // the setter refreshes prices, and notifyDataSetChanged redraws the selected state.
            adapter.setOnItemClickListener { adapt, _, position ->
                val itemData =
                    adapt.getItemOrNull(position) as? GoodsDetailBean ?: return@setOnItemClickListener
                adapter.data.forEach { it.localSelected = false }
                itemData.localSelected = true
                mSelectedGoodsDetail = itemData
                adapter.notifyDataSetChanged()
            }
            rv.adapter = adapter
        }

        // 余额
        findViewById<TextView>(R.id.ayb_left)?.also { txt ->
            txt.text = AppUtil.getCurrentUser()?.balance
        }

        // 余额充值
        findViewById<TextView>(R.id.ayb_recharge)?.also { txt ->
            txt.setOnClickListener {
                // Dismissing first fires beforeDismiss, so mCallback receives mItem before the
                // recharge page opens.
                dismiss()
                (activity as? BaseActivity)?.apply {
                    openUrlPage("/roomPay?key=room_gift_coin", mode = 1)
                }
            }
        }

        // Sends mode 0 from the shop or 2 from the bag, with no check of the currency switch.
        findViewById<View>(R.id.outfit_pay_0_container)?.also { v ->
            v.visibility = if (mCurrentAttr == 3) View.VISIBLE else View.GONE
            v.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    mHostFragment.performAction(
                        mItem,
                        mSelectedGoodsDetail,
                        if (fromMyBag) {
                            2
                        } else {
                            0
                        },
                        layoutLoc = mLocation
                    )
                }
            })
        }

        findViewById<View>(R.id.outfit_pay_container)?.also { v ->
            v.visibility = if (mCurrentAttr == 3) View.VISIBLE else View.GONE
            v.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    val switchOpen =
                        view?.findViewById<ImageView>(R.id.outfit_pay_icon)?.tag as? Boolean ?: false
                    mHostFragment.performAction(
                        mItem,
                        mSelectedGoodsDetail,
                        if (fromMyBag) {
                            2
                        } else if (switchOpen) {
                            1
                        } else {
                            0
                        },
                        layoutLoc = mLocation
                    )
                }
            })
        }

        findViewById<View>(R.id.outfit_confirm_button)?.also { v ->
            v.visibility = if (mCurrentAttr == 3) View.GONE else View.VISIBLE
        }

        // Must stay last: setupOutfitPrice resets the visibility of both pay containers set above
        // from the actual prices.
        setupOutfitPrice(goodList)
    }

    /**
     * A null map keeps the previous goodsInfos, but the lookups below read m itself, so a null
     * argument yields an empty goods set.
     */
    fun updateContent(m: Map<String?, GoodsDetailBean?>?) {
        Log.i(TAG, "updateContent $mItem, $m")
        if (m != null) {
            goodsInfos = m
        }
        val goodsSet = mItem?.showValue1?.let { showValue1 ->
            Log.i(TAG, "updateContent showValue1=${showValue1}")
            // Malformed JSON is caught and leaves the set empty rather than throwing; goodsSet
            // itself is null only when mItem or showValue1 is null.
            val showValue1Bean: OutfitBean.ShowValue1Bean? = try {
                GsonUtils.fromJson<OutfitBean.ShowValue1Bean>(showValue1, ShowValue1TypeToken().type)
            } catch (e: Exception) {
                null
            }
            // Codes that are absent or mapped to null are skipped, and the set drops duplicate
            // beans, so the list order follows goods_codes.
            mutableSetOf<GoodsDetailBean>().apply {
                showValue1Bean?.goods_codes?.forEach { key ->
                    Log.i(TAG, "updateContent goods_code=$key................")
                    m?.get(key)?.also {
                        Log.i(TAG, "updateContent goods_code=$key,   ${it}")
                        add(it)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.outfit_title)?.also { txt ->
            txt.text = mItem?.name
        }
        findViewById<TextView>(R.id.outfit_des)?.also { txt ->
            txt.text = mItem?.source
        }

        // 过期时间
        findViewById<TextView>(R.id.expired_at)?.also { txt ->
            val isTimeCardProps = fromMyBag && !JsonTextUtils.isBlankOrNull(mItem?.expiresAt) && mCurrentType != Type.TIME_CARD_PROPS
            txt.visibility = if (isTimeCardProps) {
                View.VISIBLE
            } else {
                View.GONE
            }
            txt.textSize = 12f
            txt.setTextColor(txt.resources.getColor(R.color.color_999999))
            txt.text = "${mItem?.expiresAt}到期"
        }

        mOutfitIcon?.bindOutfit(
            mItem,
            Bundle().apply {
                putInt("enableStatus", 2)
                putBoolean("shortCut", false)
            }
        )

        // A null goodsSet passes a null list, which leaves the duration grid empty with one row of
        // height.
        setupOutfitPriceOrAction(goodsSet?.toMutableList())

        // 入场动画
        findViewById<TextView>(R.id.enter_effect)?.also { txt ->
            txt.text = "${AppUtil.getCurrentUser()?.display_name} 来了~"
        }
    }

    /**
     * Overridden so that showing or hiding the view opens or dismisses the popup instead of
     * changing raw visibility.
     */
    override fun setVisibility(visibility: Int) {
        Log.i(TAG, "setVisibility $visibility")
        if (visibility == View.VISIBLE) {
            showBottomDialog()
        } else {
            dismiss()
        }
    }

    /**
     * Built in view mode on the top activity with a 150 ms animation and a 60% black backdrop; the
     * callback is optional.
     */
    fun showBottomDialog(callback: XPopupCallback? = null) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .setPopupCallback(callback)
            .isViewMode(true)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(true)
            .animationDuration(150)
            .asCustom(this)
            .show()
    }

    /**
     * Each assignment rebinds the popup from goodsInfos, so the map must be set before the item,
     * or updateContent called again with it.
     */
    var mItem: OutfitBean? = null
        set(value) {
            field = value
            updateContent(goodsInfos)
        }

    var goodsInfos: Map<String?, GoodsDetailBean?>? = null

    /**
     * One-shot guard: only the first qualifying requestCardRedeemRemain call hits the network, and
     * nothing here resets it.
     */
    var mBoolRequestRemain = true

    fun requestCardRedeemRemain(goodCode: String?) {
        if (mBoolRequestRemain && !goodCode.isNullOrEmpty() && mCurrentType == Type.CARD) {
            Log.i(TAG, "requestCardRedeemRemain(), type.card, good_code: $goodCode")
            mBoolRequestRemain = false
            // A remain of 0 or more shows the count, and exactly 0 hides both pay containers and
            // shows the disabled "无法兑换" confirm button; a negative remain hides the count.
            HttpUtilV2.loadRedeemRemain(this, goodCode) { data ->
                data.data?.let { dt ->
                    if (dt.remain >= 0) {
                        findViewById<TextView>(R.id.remain_times)?.also { txt ->
                            txt.visibility = View.VISIBLE
                            txt.text = "可兑换次数：${dt.remain}"
                        }
                        if (dt.remain == 0) {
                            LogUtils.d(TAG, "requestCardRedeemRemain(), remain=0")
                            findViewById<View>(R.id.outfit_confirm_button)?.also {
                                it.visibility = View.VISIBLE
                            }
                            findViewById<View>(R.id.outfit_pay_0_container)?.also {
                                it.visibility = View.GONE
                            }
                            findViewById<View>(R.id.outfit_pay_container)?.also {
                                it.visibility = View.GONE
                            }
                            mConfirmButton?.also {
                                it.isEnabled = false
                            }
                            mConfirmButton?.findViewById<Button>(R.id.outfit_confirm_button_action)?.also {
                                it.text = "无法兑换"
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.remain_times)?.also { txt ->
                            txt.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the selected duration's code, or else the first list entry's; mSelectedGoodsDetail's
     * setter calls this with no list, so then only the selection counts.
     */
    private fun setupOutfitPrice(goodList: List<GoodsDetailBean>? = null) {
        val goodsCode = mSelectedGoodsDetail?.code ?: goodList?.firstOrNull()?.code
        val price = BaseOutfitFragment.getPrice(goodsCode, goodsInfos)
        Log.i(TAG, "setupOutfitPrice price=${price}")

        // 星缘价格
        val pointPricePair = goodsInfos?.get(goodsCode)?.getPointPrice()
        val pointCurrency = pointPricePair?.first
        val xinghuicoin = pointPricePair?.second?.toFloatOrNull() ?: 0f
        val payableXingyuan = xinghuicoin > 0 && !fromMyBag
        // 当前物品的价格
        val payable = price > 0 && mItem?.showType == 3 && !fromMyBag

        // Visible only when both currencies are payable, so this container then carries the money
        // price.
        findViewById<View>(R.id.outfit_pay_0_container)?.also { v ->
            v.visibility = if (payableXingyuan && payable) View.VISIBLE else View.GONE
        }

        findViewById<DrawableText>(R.id.outfit_pay_0)?.also { v ->
            v.text = (price.toInt().takeIf { it.toFloat() == price } ?: price).toString()
        }

        // The first three clauses together reduce to payableXingyuan || payable, so the container
        // shows whenever either price applies or the popup is in the bag.
        findViewById<View>(R.id.outfit_pay_container)?.also { v ->
            v.visibility = if (payableXingyuan && !payable
                || !payableXingyuan && payable
                || payableXingyuan && payable
                || fromMyBag
            ) View.VISIBLE else View.GONE
        }

        findViewById<DrawableText>(R.id.outfit_pay)?.also { v ->
            if (payableXingyuan || !payable) {
                if (!fromMyBag) {
                    v.text = (xinghuicoin.toInt().takeIf { it.toFloat() == xinghuicoin } ?: xinghuicoin).toString()
                } else {
                    v.text = if (mCurrentType == Type.TIME_CARD_PROPS) {
                        "我知道了"
                    } else {
                        if (mItem?.status == 2) {
                            "卸下"
                        } else {
                            "装扮"
                        }
                    }
                }
            } else {
                v.text = (price.toInt().takeIf { it.toFloat() == price } ?: price).toString()
            }
        }

        // 星缘和钱包切换
        findViewById<ImageView>(R.id.outfit_pay_icon)?.also { v ->
            v.visibility = if (!fromMyBag) View.VISIBLE else View.GONE
            // This tag is what the pay-container click reads as switchOpen, giving mode 1 whenever
            // a point price exists.
            v.tag = payableXingyuan
            v.setImageResource(
                if (!payableXingyuan && payable) {
                    R.drawable.ic_shop_ayb
                } else {
                    // The wallet icon appears only for money-only items; otherwise currency id 0
                    // picks the older point icon and any other id picks the newer one.
                    when (pointCurrency) {
                        0 -> R.drawable.ic_asset_xyg_old
                        else -> R.drawable.ic_asset_xyg
                    }
                }
            )
        }
        findViewById<TextView>(R.id.outfit_action)?.also { v ->
            v.text = when (mItem?.showType) {
                1 -> {
                    val num = mItem?.showValue?.toIntOrNull()
                    if (num == 100) {
                        "传说"
                    } else {
                        "个人V${mItem?.showValue}"
                    }
                }
                5 -> "社团V${mItem?.showValue}"
                4 -> "活动"
                6 -> "活动"
                7 -> "亲密关系"
                2 -> mItem?.showValue?.uppercase(Locale.getDefault())
                8 -> "社团商城兑换"
                else -> ""
            }
            // Hidden when a money price applies or the label is empty.
            v.visibility = if (payable || TextUtils.isEmpty(v.text)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Runs after every price refresh, but the mBoolRequestRemain guard lets only the first
        // CARD call with a non-empty code through.
        requestCardRedeemRemain(goodsCode)
    }

    /**
     * The setter refreshes prices on every assignment, including the preselection inside
     * setupOutfitPriceOrAction.
     */
    private var mSelectedGoodsDetail: GoodsDetailBean? = null
        set(value) {
            field = value
            setupOutfitPrice()
        }

    var mConfirmButton: View? = null

    /**
     * Subclassed so Gson keeps the ShowValue1Bean type at runtime.
     */
    class ShowValue1TypeToken : TypeToken<OutfitBean.ShowValue1Bean>()

    /**
     * 价格列表item
     */
    class PriceAdapter(list: MutableList<GoodsDetailBean>?) :
        StBaseAdapter<GoodsDetailBean, BaseViewHolder>(
            R.layout.item_view_outfit_price,
            list
        ) {

        /**
         * Shows the validity in days and reflects localSelected through the view's selected state.
         */
        override fun convert(holder: BaseViewHolder, item: GoodsDetailBean) {
            holder.getViewOrNull<TextView>(R.id.content)?.also { txt ->
                txt.text = "${item.valid_days}天"
                txt.isSelected = item.localSelected
            }
        }
    }

    private val mItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {

            /**
             * For example, at 1080 px and density 3, sideMargin = (1080 - 936 - 60) / 2 = 42 px.
             */
            val screenWidth = ViewUtils.queryRealDisplaySize().x

            // 首尾两项的外侧间距，使三列居中
            val sideMargin = (screenWidth - SizeUtils.dp2px(104f) * 3 - SizeUtils.dp2px(10f) * 2) / 2

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // An empty adapter gives lastIndex -1, which matches no position; a single item
                // gets sideMargin on both sides, and later items get a 10 dp left gap.
                val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
                val currentIndex = parent.getChildAdapterPosition(view)
                outRect.set(
                    if (currentIndex == 0) {
                        sideMargin
                    } else {
                        SizeUtils.dp2px(10f)
                    },
                    0,
                    if (currentIndex == lastIndex) {
                        sideMargin
                    } else {
                        0
                    },
                    0
                )
            }
        }
    }
}
