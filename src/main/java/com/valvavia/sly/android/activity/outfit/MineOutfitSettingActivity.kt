/*
 * Hosts the outfit and bag settings screen: a ViewPager2 with up to nine pages built from
 * mTabTexts, a TabLayout mirrored to it, and a four-column "more" grid that jumps to any page.
 * mTabTexts sets the order for all three, so tab index, page index and grid index line up. Launch
 * arguments arrive inside an "args" bundle and choose the opening tab after the pager is attached.
 * New-content dots are kept per user in SPUtils as newest-time values; updateOutfitNewFlags shows
 * them and selecting a tab clears them. A gift-code popup sends a redeem request, and
 * onGiftExchangeResponse closes it and shows the success dialog.
 */
package com.valvavia.sly.android.activity.outfit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.bean.outfit.DressNewBean
import com.valvavia.sly.android.bean.outfit.ShopTypeBean
import com.valvavia.sly.android.databinding.ActivityOutfitSettingBinding
import com.valvavia.sly.android.dialog.CommonGiftExchangeSuccessPopup
import com.valvavia.sly.android.dialog.CommonGiftInputPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.outfit.OutfitAttrSelectedEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.bag.BagItemFragment
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.fragment.outfit.bag.BagGameFragment
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment
import com.valvavia.sly.android.fragment.outfit.bag.GiftSettingFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class MineOutfitSettingActivity : VbBaseActivity<ActivityOutfitSettingBinding>() {
    companion object {
        const val OUTFIT_MINE_TAG = "OutfitMine"
        /**
         * Keys inside the "args" bundle: onDataPrepared reads the outfit type, sub type and game
         * id, and onContentViewReady reads the jump source.
         */
        const val EXTRA_OUTFIT_TYPE = "outfitType"
        const val EXTRA_CURRENT_SUB_TYPE = "currentSubType"
        const val EXTRA_JUMP_TO_GAME_ID: String = "jump_to_game_id"
        const val EXTRA_JUMP_FROM: String = "jump_from"

        fun start(
            activity: Activity,
            extra: Bundle? = null
        ) {
            // All extras are nested under the single key "args", so callers must put their values
            // in the Bundle passed here; every read in this class goes through
            // getBundleExtra("args").
            Intent(activity, MineOutfitSettingActivity::class.java).apply {
                extra?.let {
                    putExtra("args", it)
                }
            }.also { activity.startActivity(it) }
        }
    }

    /**
     * Rewires the click handlers for the "more" overlay, gift exchange and card record buttons
     * each time the base class calls this; tapping the overlay itself also closes it.
     */
    override fun onStatusReset() {
        super.onStatusReset()
        binding?.btnMore?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                binding?.layoutMore?.visibility = View.VISIBLE
            }
        })
        binding?.btnMoreClose?.setOnClickListener() { onTipDismissClick(it) }
        binding?.layoutMore?.setOnClickListener() { onTipCloseClick(it) }
        binding?.btnExchange?.setOnClickListener() { onExchangeClick(it) }
        binding?.btnCardRecord?.setOnClickListener { openCardRecord(it) }
    }

    /**
     * Kept in a field so the OK click and onGiftExchangeResponse can reach the popup; each
     * showGiftExchangePopup call replaces it.
     */
    var giftInputPopup: CommonGiftInputPopup? = null
    private val mGiftFragment by lazy { GiftSettingFragment.newInstance() }
    private val mCardFragment by lazy { CardSettingFragment.newInstance() }
    /**
     * Icon and title of each tab in display order. The title is also the lookup key for the page
     * fragment, the grid entry and the tab text, so reordering entries here moves all three
     * together.
     */
    private val mTabTexts by lazy {
        arrayOf<Pair<Int, String>>(
            Pair(R.drawable.ic_outfit_avatar_frame_logo, Type.AVATAR_FRAME.title),
            Pair(R.drawable.ic_outfit_business_card_logo, Type.BUSINESS.title),
            Pair(R.drawable.ic_outfit_badge_logo, Type.BADGE.title),
            Pair(R.drawable.ic_outfit_chat_bubble_logo, Type.CHAT_BUBBLE.title),
            Pair(R.drawable.ic_outfit_mike_wave_logo, Type.MIKE_WAVE.title),
            Pair(R.drawable.ic_outfit_enter_effect_logo, Type.ENTER_EFFECT.title),
            Pair(R.drawable.ic_outfit_page_effect_logo, Type.PAGE_EFFECT.title),
            Pair(R.drawable.ic_my_bag_card_logo, Type.CARD.title),
            Pair(R.drawable.ic_my_bag_gift_logo, "礼物")
        )
    }

    /**
     * Adds one fragment per mTabTexts entry in the same order. The game title, the card title and
     * the gift literal get their own fragments, and any other title becomes a BagItemFragment that
     * carries its Type name under "type". A title that Type.fromTitle cannot resolve adds no page.
     */
    private val mAdapter by lazy {
        MyViewPager2Adapter(this).apply {
            mTabTexts.forEach {
                if (TextUtils.equals(it.second, resources.getString(R.string.shop_game_item))) {
                    addFragment(BagGameFragment.newInstance())
                } else if (TextUtils.equals(it.second, Type.CARD.title)) {
                    addFragment(mCardFragment)
                } else if (TextUtils.equals(it.second, "礼物")) {
                    addFragment(mGiftFragment)
                } else {
                    val type = Type.fromTitle(it.second)
                    type?.let { _type ->
                        val bundle = Bundle().apply {
                            putString("type", _type.toString())
                        }
                        addFragment(BagItemFragment.newInstance(bundle))
                    }
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityOutfitSettingBinding {
        return ActivityOutfitSettingBinding.inflate(inflater, container, true)
    }

    override fun getDefaultLayoutId() = R.layout.mine_bag_header

    override fun initView() {
        super.initView()
        setupTitleBar(resources.getString(R.string.mine_setting_outfit), true, showRightButton = false)

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
                    // The dot view's tag holds the newest time set by updateOutfitNewFlags; a
                    // missing or non-Long tag counts as 0, and then nothing is saved.
                    val newestTime = it.tag as? Long ?: 0L
                    if (newestTime > 0) {
                        val uid = AppUtil.getLoginUser()?.uid
                        // The key uses the tab position, e.g. outfit_newestTime_<uid>_3 for the
                        // fourth tab. The dot is hidden whether or not a time was stored.
                        val key = "outfit_newestTime_${uid}_${tab.position}"
                        SPUtils.getInstance().put(key, newestTime)
                    }
                    it.visibility = View.GONE
                }
                (binding?.rvMore?.adapter as? StBaseAdapter<*, *>)?.let { adapter ->
                    val pos = binding?.vp2?.currentItem ?: 0
                    mTabTexts.getOrNull(pos)?.second?.let { title ->
                        (adapter.data as List<ShopTypeBean>).forEach { item ->
                            item.localSelected = item.title == title
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // After the first tab change, up to Type.values().size pages are kept alive
                // offscreen.
                binding?.vp2?.offscreenPageLimit = Type.values().size
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Does the same save-and-hide as onTabSelected, so tapping the tab that is already
                // selected also clears its dot.
                tab?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
                    val newestTime = it.tag as? Long ?: 0L
                    if (newestTime > 0) {
                        val uid = AppUtil.getLoginUser()?.uid
                        val key = "outfit_newestTime_${uid}_${tab.position}"
                        SPUtils.getInstance().put(key, newestTime)
                    }
                    it.visibility = View.GONE
                }
            }

        })
        //显示更多
        binding?.rvMore?.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            // The first highlight comes from the pager's current item, which is 0 unless the pager
            // is already positioned.
            val pos = binding?.vp2?.currentItem ?: 0
            val selected = mTabTexts.getOrNull(pos)?.second
            // Creates one grid entry per tab in mTabTexts order, so a grid position equals the
            // matching page index.
            val tabTypes = mTabTexts.map { ShopTypeBean(it.second, it.second == selected) }.toMutableList()
            val megaMoreAdapter = ShopTypeAdapter(tabTypes).apply {
                // this is megaMoreAdapter; it is passed so onShopTypeClick can find the entry's
                // index in its data.
                setOnItemClickListener { adapter, view, position ->
                    onShopTypeClick(this, adapter, view, position)
                }
            }
            adapter = megaMoreAdapter
        }
    }

    override fun onDataPrepared() {
        // The pager needs its adapter before TabLayoutMediator.attach() runs, because attach fails
        // on a pager without one.
        binding?.vp2?.adapter = mAdapter
        TabLayoutMediator(
            binding?.tabLayout!!, binding?.vp2!!
        ) { tab_message, position ->
            tab_message.customView?.let {
                val mine = mTabTexts[position]
                it.findViewById<ImageView>(R.id.icon)?.setImageResource(mine.first)
                it.findViewById<TextView>(R.id.content)?.text = mine.second
            }
        }.attach()
        //跳转到指定的页面
        mainHandler.post {
            val outfitType: String? = intent?.getBundleExtra("args")?.getString(
                EXTRA_OUTFIT_TYPE
            )
            // Bundle.getLong gives 0 when the key is absent, so a missing game id counts as no
            // jump.
            val jumpToIndex: Long? = intent?.getBundleExtra("args")?.getLong(
                EXTRA_JUMP_TO_GAME_ID
            )

            Log.i(className, "initData args=${intent?.getBundleExtra("args")}")
            // No tab is chosen unless an outfit type is given, even when a game id is present.
            if (!TextUtils.isEmpty(outfitType)) {
                var index = 0
                try {
                    // Example: outfitType "game", or any game id above 0, picks the game tab and
                    // posts OutfitAttrSelectedEvent with the sub type and game id one second
                    // later. Otherwise the index comes from Type.indexOfOutfitType, defaulting to
                    // 0.
                    index = if ("game" == outfitType || (jumpToIndex ?: 0L) > 0) {
                        mainHandler.postDelayed({
                            EventBus.getDefault().post(
                                OutfitAttrSelectedEvent(
                                    currentSubType = intent?.getBundleExtra(
                                    "args")?.getString(
                                        EXTRA_CURRENT_SUB_TYPE),
                                    targetGameId = jumpToIndex)
                            )
                        }, 1000L)
                        mTabTexts.map { it.second }
                            .indexOf(resources.getString(R.string.shop_game_item))
                    } else {
                        Type.indexOfOutfitType(outfitType)?.toInt() ?: 0
                    }
                } catch (e: Exception) {
                    // On any exception, index stays 0 and the default tab remains selected.
                    Log.e(simpleName, "catch", e)
                }
                Log.i(className, "initData index=$index")
                // Index 0 is already the default tab, and this check also skips the -1 that
                // indexOf returns when the game title is absent.
                if (index > 0) {
                    binding?.tabLayout?.selectTab(binding?.tabLayout?.getTabAt(index))
                }
            }
        }
    }

    private fun onTipDismissClick(v: View) {
        binding?.layoutMore?.visibility = View.GONE
    }

    private fun onTipCloseClick(v: View) {
        binding?.layoutMore?.visibility = View.GONE
    }

    private fun onExchangeClick(v: View) {
        showGiftExchangePopup()
    }

    private fun openCardRecord(v: View) {
        WebViewActivity.startWebView(
            ActivityUtils.getTopActivity(),
            HttpUtil.toCommonH5Url("/user/card/new/record"),
            getString(R.string.my_card_record)
        )
    }


    /**
     * Builds a new input popup on each call and stores it in giftInputPopup. Pressing OK with
     * empty text only shows a hint toast; otherwise the text goes to HttpUtil.redeemCode with this
     * activity. Back and outside taps cannot close the popup, so it stays open until code such as
     * onGiftExchangeResponse dismisses it.
     */
    fun showGiftExchangePopup() {
        // Throws if there is no top activity.
        val activity = ActivityUtils.getTopActivity()!!
        val title = resources.getString(R.string.gift_exchange)
        giftInputPopup = CommonGiftInputPopup(activity, title).apply {
            setOnMyClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    when {
                        v?.id == R.id.btn_ok -> {
                            val message = giftInputPopup?.getMessagetext()
                            if (TextUtils.isEmpty(message)) {
                                this@MineOutfitSettingActivity.showToast(
                                    this@MineOutfitSettingActivity.resources.getString(R.string.gift_exchange_message)
                                )
                            } else {
                                HttpUtil.redeemCode(
                                    this@MineOutfitSettingActivity,
                                    message,
                                    -3
                                )
                            }
                        }
                    }
                }
            })
        }
        XPopup.Builder(activity).run {
            dismissOnTouchOutside(false)
            dismissOnBackPressed(false)
            asCustom(giftInputPopup).show()
        }
    }

    fun showGiftExchangeSuccess(data: GiftExchangeBean?, fromWhere: Int = 0) {
        // Shows the dialog only when the result has at least one item; null data or an empty list
        // shows nothing.
        if ((data?.items?.size ?: 0) > 0) {
            val aty = ActivityUtils.getTopActivity()!!
            val dialog = CommonGiftExchangeSuccessPopup(aty, data, fromWhere).apply {
                setOnMyClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        when (v?.id) {
                            R.id.gift_btn_ok -> {
                                // fromWhere 1 routes with target 2, fromWhere 2 opens the assets
                                // web page, and any other value, including the default 0, gives
                                // the OK button no extra action.
                                when (fromWhere) {
                                    1 -> {
                                        routeTarget(2)
                                    }
                                    2 -> {
                                        WebViewActivity.startWebView(
                                            aty,
                                            HttpUtil.toCommonH5Url("/user/assets")
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
            }
            XPopup.Builder(aty).run {
                isRequestFocus(false)
                dismissOnTouchOutside(false)
                dismissOnBackPressed(false)
                asCustom(dialog).show()
            }
        }
    }

    fun onGiftExchangeResponse(
        data: ResponseItem<GiftExchangeBean>?,
        fromWhere: Int = 0
    ) {
        // The input popup is dismissed even when the data is null or has no items, in which case
        // no success dialog follows.
        giftInputPopup?.dismiss()
        showGiftExchangeSuccess(data?.data, fromWhere)
    }

    //根据更新时间更新新内容标志
    fun updateOutfitNewFlags(data: ResponseItem<List<DressNewBean>>?) {
        // For each entry, type is both part of the stored key and an index into Type.values().
        // Example: type 2 with newestTime 150 and a stored 100 tags the tab of Type.values()[2]
        // with 150 and shows its dot, while a stored value of 150 or more leaves the tab alone.
        val dressNewBean = data?.data
        dressNewBean?.forEach { outfitNewBean ->
            val newestTime = outfitNewBean.newestTime
            val type = outfitNewBean.type
            val key = "outfit_newestTime_${AppUtil.getLoginUser()?.uid}_${type}"
            val lastReadNewestTime = SPUtils.getInstance().getLong(key, 0L)
            Log.i(
                className,
                "updateOutfitNew $newestTime, $lastReadNewestTime. $type:${newestTime > lastReadNewestTime}"
            )
            if (newestTime > lastReadNewestTime) {
                // A type outside Type.values(), or one with no tab index, shows no dot.
                Type.tabIndexOf(Type.values().getOrNull(type)?.toString())?.toInt()?.let { item ->
                    binding?.tabLayout?.getTabAt(item)?.customView?.findViewById<TextView>(R.id.contentDes)?.let {
                        it.tag = newestTime
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The tab already open is cleared at once: its tag is saved under the type id of
        // Type.tabTypes()[selectedIndex], and its dot is hidden.
        binding?.tabLayout?.let {
            val selectedIndex = it.selectedTabPosition
            binding?.tabLayout?.getTabAt(selectedIndex)?.customView?.findViewById<TextView>(R.id.contentDes)
                ?.let {
                    val newestTime = it.tag as? Long ?: 0L
                    if (newestTime > 0) {
                        val uid = AppUtil.getLoginUser()?.uid
                        val key =
                            "outfit_newestTime_${uid}_${
                                Type.typeIdOf(
                                    Type.tabTypes().getOrNull(selectedIndex)?.toString()
                                )
                            }"
                        SPUtils.getInstance().put(key, newestTime)
                    }
                    it.visibility = View.GONE
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is OutfitUpdateEvent -> {
                // Acts only when the event args carry refreshUserInfo set to true.
                messageEvent.args?.getBoolean("refreshUserInfo")?.takeIf { it }?.let {
                    LogUtils.d("MineOutfitSetting -> OutfitUpdateEvent ${messageEvent.type}, ${messageEvent.args}")
                    // Reads the disk-cache entry OutfitUseRequestCode and falls back to 0x10000
                    // when it is absent or not an integer. The entry is removed afterwards, so the
                    // next event falls back again unless it is stored anew.
                    val requestCode =
                        CacheDiskStaticUtils.getString("OutfitUseRequestCode")?.toIntOrNull() ?: 0x10000
                    (binding?.vp2?.let { mAdapter.fragments.getOrNull(it.currentItem) } as? BaseOutfitFragment<*>)?.requestData(
                        requestCode
                    )
                    CacheDiskStaticUtils.remove("OutfitUseRequestCode")
                }
            }
        }
    }

    override fun onContentViewReady(contentView: View?) {
        contentView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val jumpFrom: String? = intent?.getBundleExtra("args")?.getString(
                    EXTRA_JUMP_FROM
                )
                // "1" returns to the previous screen; any other value, including none, calls
                // routeTarget(7).
                if ("1" == jumpFrom) {
                    onBackPressed()
                } else {
                    routeTarget(7)
                }
            }
        })
    }

    private fun onShopTypeClick(
        animateAdapter: ShopTypeAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Returns when the position holds no ShopTypeBean.
        val item = adapter.getItemOrNull(position) as? ShopTypeBean ?: return
        // The grid data follows mTabTexts order, so this index is also the page index. Moving the
        // pager makes the mediator select the matching tab, and that tab's listener then redoes
        // the grid highlight.
        val typeIndex = animateAdapter.data.indexOf(item)
        if (typeIndex >= 0) {
            binding?.vp2?.run {
                setCurrentItem(typeIndex)
            }
            binding?.layoutMore?.visibility = View.GONE
        }
    }
}
