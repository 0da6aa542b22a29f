/*
 * Runs the in-room gift sheet: a tabbed ViewPager2 of RoomGiftFragment pages, a horizontal list of
 * mike seats to pick recipients from, balance views, and a send or double-hit control. The
 * fragments call back through setGiftPopup, and BaseGiftPopup calls the overrides here to read the
 * selected gift, count and recipients, and to push new mike users or a free-gift countdown. Tab
 * labels and fragments are both built from mTabTexts, so a page index is also a tab index.
 * Recipient handling branches on mLoc: when it is 2, every mike entry counts as selected and seat
 * clicks are ignored.
 */
package com.valvavia.sly.android.dialog.room

import android.animation.Animator
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.MikeListAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GiftGrade
import com.valvavia.sly.android.dialog.BaseGiftPopup
import com.valvavia.sly.android.fragment.room.RoomGiftFragment
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.WindowInsetsUtil
import com.valvavia.sly.android.view.GiftNumView
import com.valvavia.sly.android.view.widget.DrawableText
import java.lang.ref.WeakReference
import app.listener.ViewClickListener
import com.bumptech.glide.request.target.Target

class RoomGiftPopup(
    val activity: BaseActivity,
    private var mikeList: List<MikeListBean.MikeBean>?,
    private val freeGiftBean: FreeGiftBean?,
    private var balance: String?,
    private var yoodo: String?,
    private val isFan: Boolean,
    private val roomSerial: String?,
    private val isHost: Boolean,
    private val associatedType: Int? = 1,
    private val mikeStyle: Int? = null,
    private val isFromFlutter: Boolean = false,
) : BaseGiftPopup(activity) {
    /**
     * Assigned in onCreate; methods that read currentItem need onCreate to have run first.
     */
    private lateinit var mGiftPager: ViewPager2
    private var mMikeAdapter: MikeListAdapter? = null
    var mGoodsDetails: ArrayMap<String, GoodsDetailBean>? = null

    /**
     * Together with isHost and isFromFlutter, these two flags pick the three-tab layout in
     * mTabTexts and the last-tab index in setupTabListener.
     */
    private val isType4 = associatedType == 4
    private val isType5 = associatedType == 5

    /**
     * Built on first use, which is in onCreate: one RoomGiftFragment per label in mTabTexts, in
     * the same order, so page i shows the tab labelled mTabTexts[i].
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(activity).also { adapter ->
            mTabTexts.forEach { t ->
                val fragment = RoomGiftFragment.newInstance(bundleOf(
                    "tab_key" to t,
                    "is_portrait_key" to true,
                    "free_gift_key" to freeGiftBean,
                    "is_fan" to isFan,
                    "room_serial" to roomSerial,
                    "is_host" to this.isHost,
                    "room_type" to ((activity as? BaseRoomActivity)?.roomType?:0),
                    ).apply {
                        // The key is left out of the bundle when associatedType is null, rather
                        // than stored as null.
                        associatedType?.let { putInt("associated_type", it) }
                        putBoolean("is_from_flutter", isFromFlutter)
                    })
                // Gives each fragment a back-reference so it can call into this popup.
                fragment.setGiftPopup(this)
                adapter.addFragment(fragment)
            }
        }
    }
    /**
     * Three labels for host, type 4, type 5 or Flutter use. Otherwise two when mLoc is 64 and four
     * in all other cases. The value is read once, so mLoc must already be set when the adapter or
     * a tab first reads it.
     */
    private val mTabTexts: Array<String> by lazy {
        if (isHost || isType4 || isType5 || isFromFlutter) arrayOf("礼物", "背包", "装扮") else
            if (mLoc == 64){
                arrayOf("礼物", "背包")
            } else{
                arrayOf("礼物", "背包", "粉丝团", "装扮")
            }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_gift_view
    }

    /**
     * Under Flutter with a visible navigation bar, the height is the fixed gift-popup dimension
     * plus the nav-bar height, so the sheet stays clear of the bar. Otherwise it uses the base
     * height.
     */
    override fun getPopupHeight(): Int {
        if (isFromFlutter && BarUtils.isNavBarVisible(activity)) {
            return resources.getDimensionPixelSize(R.dimen.gift_popup_height) + BarUtils.getNavBarHeight()
        }
        return super.getPopupHeight()
    }

    override fun onCreate() {
        super.onCreate()

        mGiftPager = findViewById(R.id.gift_pager)
        // Keeps two pages on each side alive, so every tab's fragment and its selection survive
        // paging.
        mGiftPager.offscreenPageLimit = 2
        mGiftPager.adapter = mAdapter

        // The mediator builds one tab per adapter page and labels it through configureTab.
        TabLayoutMediator(findViewById(R.id.tab_layout), mGiftPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()

        // 初始化麦位数据适配器
        mikeList?.let {
            // A single seat is preselected in the second mLoc group. onMikeItemClick ignores
            // clicks in that mode, so this is the only way that seat becomes selected.
            if (it.size == 1 && isLocSecondGroup()) {
                it[0].localSelected = true
            }
        }
        val mikeAdapter = MikeListAdapter(R.layout.gift_mike_item_view, mikeList, true, mikeStyle)
        mikeAdapter.setActivityRef(WeakReference(activity as? BaseRoomActivity))
        mMikeAdapter = mikeAdapter
        mikeAdapter.setAssociatedType(associatedType)
        mMikeAdapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                this@RoomGiftPopup.onMikeItemClick(adapter, view, position)
            }
        }
        findViewById<RecyclerView>(R.id.mike_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mMikeAdapter
        }
        // Fills the balance views from the constructor values before any update arrives.
        updateMoneyViews()

        findViewById<LinearLayout>(R.id.ayb_recharge_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.yd_recharge_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.send_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.select_gift_num).setOnClickListener(this)
        findViewById<View>(R.id.info_img).setOnClickListener(this)
        // The touch listener handles press and release itself, not a click, so holding the button
        // keeps the double-hit running.
        findViewById<FrameLayout>(R.id.double_hit_fl).setOnTouchListener() { v, event ->
            onDoubleHitTouch(v, event)
        }

        findViewById<TextView>(R.id.all_select)?.apply {
            // "Select all" is shown only when mLoc is 0.
            visibility = if (mLoc == 0) View.VISIBLE else View.GONE
            setOnClickListener(SelectAllClickListener(this, this@RoomGiftPopup))
        }

        // Pads the container bottom by the keyboard height, so the sheet's content moves above an
        // open keyboard.
        WindowInsetsUtil.handOnKeyBoardListener(activity, object : WindowInsetsUtil.InsetsChangeCallback {
            override fun onInsetsChanged(keyboardHeight: Int, isVirtualKey: Boolean) {
                findViewById<View>(R.id.container).setPadding(0, 0, 0, keyboardHeight)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pager fragments when the popup is destroyed.
        mAdapter.clearFragments()
    }

    /**
     * onCreate does not register this listener; it takes effect only after this method is called.
     * On the last tab it shows info_img and records a tracking click, and on any other tab it
     * hides info_img.
     */
    fun setupTabListener() {
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Index 2 for the three-tab layouts and 3 otherwise is the last tab of the
                // three-tab layout and of the four-tab layout.
                if (tab?.position == if (isHost || isType4 || isType5 || isFromFlutter) 2 else 3) {
                    findViewById<View>(R.id.info_img).visibility = View.VISIBLE
                    MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "亲密关系", "接力房", "密友")
                } else {
                    findViewById<View>(R.id.info_img).visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Sets the text on both the standard tab and any custom view's content TextView, so either tab
     * style shows the label.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = mTabTexts[position]
        tab.customView?.findViewById<TextView>(R.id.content)?.apply {
            text = mTabTexts[position]
        }
    }

    /**
     * Here the position is used as a fragment index. Out-of-range indexes or non-RoomGiftFragment
     * pages are skipped by getOrNull and the safe cast.
     */
    override fun setSelectedPeople(position: Int) {

        ( mAdapter.fragments.getOrNull(position) as? RoomGiftFragment)?.reloadData()
    }

    /**
     * Clears the gift selection (lastPosition -1) on each page, skipping the current page unless
     * all is true. The loop covers 3 pages for a host and 4 otherwise; indexes past the real page
     * count give null and do nothing.
     */
    override fun resetSelectedGift(all: Boolean) {
        val size = if (isHost) 3 else 4
        for (i in 0 until size) {
            if (!all && mGiftPager.currentItem==i) { continue }
            val fragment = mAdapter.fragments.getOrNull(i) as? RoomGiftFragment
            // Pages that already have no selection are left alone, to avoid a needless full
            // rebind.
            val isNoSelection = fragment != null  &&
                    fragment.goodsAdapter?.lastPosition == -1
            if (!isNoSelection) {
                fragment?.goodsAdapter?.lastPosition = -1
                fragment?.goodsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reveals the fan banner with the given text; refreshGiftList hides it again.
     */
    override fun showMessage(message: String) {
        findViewById<View>(R.id.fan_fl)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.fan_tv).text = message
    }

    override fun updateMikeUsers(
        balance: String?,
        yoodo: String?,
        mikeList: List<MikeListBean.MikeBean>?
    ) {
        // Ignored entirely when mLoc is 64, so balances and seats are not updated there.
        if (mLoc == 64) return
        this.balance = balance
        this.yoodo = yoodo
        // The selected IDs are captured before the list is replaced, so the previous choice can be
        // reapplied by userId to the new entries.
        val selectedIds = mMikeAdapter?.selectedUserIds
        this.mikeList = mikeList
        updateMoneyViews()
        if (mMikeAdapter?.selectedUserIds.isNullOrEmpty()) {
            mMikeAdapter?.clearSelection()
        }
        // The incoming list's entries are flagged in place before setList. For example, if user 42
        // was selected and is still on a seat in the new list, that entry comes back selected.
        mMikeAdapter?.setList(this.mikeList?.also { list ->
            if (list.size == 1 && isLocSecondGroup()) {
                list[0].localSelected = true
            } else if (!selectedIds.isNullOrEmpty()) {
                for (i in 0 until list.size) {
                    if (selectedIds.contains(list[i].userId)) {
                        list[i].localSelected = true
                    }
                }
            }
        })
    }

    /**
     * Null balances show as "0". The yoodo view's left icon is rebuilt at 16dp square on every
     * call.
     */
    fun updateMoneyViews() {
        findViewById<TextView>(R.id.ayb_money_tv)?.text = balance ?: "0"
        findViewById<DrawableText>(R.id.yd_money_tv)?.apply {
            text = yoodo ?: "0"
            val state = DrawableText.DrawableState(16)
            state.isVisible = true
            state.drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.icon_gift_yd, null)
            state.setSize(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f)
            )
            setLeftState(state)
        }
    }

    /**
     * For a double hit, the Lottie animation is only re-armed when forced or when the double-hit
     * frame is not yet visible; keep chooses between the two animation files. The send row goes
     * INVISIBLE rather than GONE, so the layout keeps its space. When the animation ends, the view
     * falls back to the normal send state.
     */
    override fun updateGiftSendStatus(
        isDoubleHit: Boolean,
        isForce: Boolean,
        keep: Boolean,
    ) {
        Log.i("GiftPopup", "updateGiftSendStatus -> isDoubleHit=$isDoubleHit, isForce=$isForce")
        val sendLayout = findViewById<LinearLayout>(R.id.gift_send_fl)
        val doubleHitFl = findViewById<FrameLayout>(R.id.double_hit_fl)
        if (isDoubleHit) {
            val loading = findViewById<LottieAnimationView>(R.id.double_hit_img)
            if (isForce || doubleHitFl.visibility != View.VISIBLE){
                loading.setAnimation(if (keep) R.raw.lottie_double_hit_v1 else R.raw.lottie_double_hit_v2)
                sendLayout.visibility = View.INVISIBLE
                doubleHitFl.visibility = View.VISIBLE
                // Cancels any running playback, so the animation restarts from the start on each
                // forced press.
                loading.cancelAnimation()
                loading.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        Log.i("GiftPopup", "onAnimationStart")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        Log.i("GiftPopup", "onAnimationEnd")
                        updateGiftSendStatus(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        Log.i("GiftPopup", "onAnimationCancel")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        Log.i("GiftPopup", "onAnimationRepeat")
                    }
                })
                loading.playAnimation()
            }

        } else {
            sendLayout.visibility = View.VISIBLE
            doubleHitFl.visibility = View.GONE
            findViewById<View>(R.id.double_hit_num_img).visibility = View.GONE
            // The non-double-hit branch restores the send row and hides both the double-hit frame
            // and the combo counter.
            doubleHitFl.clearAnimation()
        }
    }

    /**
     * Loads the press GIF into the same double_hit_img view the Lottie code uses.
     * LoopOnceGifListener makes it play once, and DiskCacheStrategy.DATA caches the source bytes.
     */
    fun loadDoubleHitImage() {
        val imageView = findViewById<ImageView>(R.id.double_hit_img)
        Glide.with(this)
            .asGif()
            .load(R.drawable.double_hit_press)
            .listener(LoopOnceGifListener())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imageView)
    }

    /**
     * 设置赠送礼物文案
     */
    override fun setGiftName(text: String) {
        findViewById<TextView>(R.id.send_tv)?.apply {
            this.text = text
            // The button is enabled only for these two exact labels; any other text dims it to 0.4
            // alpha and disables it.
            if (text == "赠送"  || text == "加入粉丝团") {
                alpha = 1f
                isEnabled = true
            } else {
                alpha = 0.4f
                isEnabled = false
            }
        }
    }

    /**
     * 礼物按钮事件处理：连点功能
     */
    private fun onDoubleHitTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN. mCurrentDoubleHitPress stays true from down until up or cancel.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mCurrentDoubleHitPress = true
                updateGiftSendStatus(true, true)
                mOnTouchDoubleHitListener?.onActionDown()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mCurrentDoubleHitPress = false
                mOnTouchDoubleHitListener?.onActionUp()
            }
        }
        return true
    }

    /**
     * Shows the combo count with a 400ms animation. While the finger is still down, it also
     * force-restarts the double-hit animation, so a held press keeps animating with each new
     * count.
     */
    override fun showDoubleHitNum(num: Int) {
        val numView = findViewById<GiftNumView>(R.id.double_hit_num_img)
        numView.visibility = View.VISIBLE
        numView.setNum(GiftGrade.DOUBLE_HIT_NUM_HIGH.value, num)
        mNumAnim.start(numView, 400L)
        if (mCurrentDoubleHitPress) {
            updateGiftSendStatus(true, true)
        }
    }

    override fun setSelectedGiftNumVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.select_gift_num).visibility = visibility
    }

    /**
     * The label is set first. The reward preview is then recalculated only if a gift with a
     * non-empty code is selected, using the label parsed as an integer.
     */
    override fun setSelectedGiftNum(num: String) {
        // 设置UI
        findViewById<TextView>(R.id.gift_num_tv).text = num
        getSelectedGift()?.apply {
            if (TextUtils.isEmpty(code)) { return }
            updateGiftRewardInfo(this, num.toInt())
        }
    }

    /**
     * Reward amounts scale with count. For example, charms 5 and count 10 show "+50". The whole
     * reward row is hidden only when both charms and guards are 0; a null external block counts as
     * 0 for both.
     */
    override fun updateGiftRewardInfo(goodsBean: SectionGoodBean.GoodsBean, count: Int) {
        val faceValue = goodsBean.faceValue
        val charms = goodsBean.external?.charms ?: 0
        val guardsNum = goodsBean.external?.guards ?: 0
        findViewById<View>(R.id.reward_ll).apply {
            visibility = if (charms == 0 && guardsNum == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Type 19 shows the recipient label without the gift title and count; other types append
        // "title+count". Both branches hide the gold views.
        if (goodsBean.type==19) {
            findViewById<TextView>(R.id.receive_reward_name).text = "对方获得"
            findViewById<View>(R.id.gold_img).visibility = View.GONE
            findViewById<View>(R.id.gold_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.receive_reward_name).text = "对方获得 ${goodsBean.title}+$count"
            findViewById<View>(R.id.gold_img).visibility = View.GONE
            findViewById<View>(R.id.gold_tv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.charms_tv).apply {
            visibility = if (charms == 0) View.GONE else View.VISIBLE
            text = "+${charms * count}"
        }
        if (guardsNum == 0) {
            findViewById<View>(R.id.guards_ll).visibility = View.GONE
        } else {
            findViewById<View>(R.id.guards_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.guards_tv).text = "+${guardsNum * count}"
        }
    }

    override fun getSelectedGiftNum(): String {
        return findViewById<TextView>(R.id.gift_num_tv).text.let {
            it.toString()
        }
    }

    /**
     * Reads the selection of the page currently shown. A lastPosition of -1, or any index outside
     * data, gives null through getOrNull.
     */
    override fun getSelectedGift(): SectionGoodBean.GoodsBean? {
        LogUtils.d("GiftPopup", "getSelectedGift:${mGiftPager.currentItem}")
        val fragment = mAdapter.fragments.getOrNull(mGiftPager.currentItem) as? RoomGiftFragment
        return fragment?.goodsAdapter?.let {
            it.data.getOrNull(it.lastPosition)
        }
    }

    /**
     * When mLoc is 2, the count is the first non-null localGroupChatNum in mikeList. Otherwise it
     * is the number of selected user IDs. The base value is used only when the chosen source is
     * null; an empty selection gives 0.
     */
    override fun getSelectedPeople(): Int {
        var count = 0
        if (mLoc == 2) {
            count = mikeList?.mapNotNull { it.localGroupChatNum }?.firstOrNull()?:super.getSelectedPeople()

        } else {
            count = mMikeAdapter?.selectedUserIds?.size?:super.getSelectedPeople()
        }
        return count
    }

    /**
     * When mLoc is 2, every entry's userId is returned regardless of localSelected. Otherwise only
     * the adapter's selected IDs are returned.
     */
    override fun getSelectedMikeUserId(): List<Long>? {
        return if (mLoc == 2) {
             mikeList?.mapNotNull {
                it.userId
            }
        } else {
            mMikeAdapter?.selectedUserIds
        }

    }

    /**
     * This mirrors getSelectedMikeUserId. Entries without a userProfile are dropped in both
     * branches.
     */
    override fun getSelectedMikeUser(): List<UserProfile>? {
        val selectedIds = mMikeAdapter?.selectedUserIds
        return if (mLoc == 2) {
            mikeList?.mapNotNull { item ->
                item.userProfile
            }
        } else {
            // 收集所有被选中项的数据
            mikeList?.filter { item ->
                selectedIds != null && selectedIds.contains(item.userId)
            }?.mapNotNull { item ->
                item.userProfile
            }
        }
    }

    /**
     * Acts as a pre-send check. Outside mLoc 2 with no recipient selected, it animates the
     * recipient hints and returns false. With no gift chosen on the current page, it shows a toast
     * and returns false. Otherwise it returns true.
     */
    override fun isPortraitMode(): Boolean {
        if (mLoc != 2) {
            if ((mMikeAdapter?.selectedUserIds?.size?:0) <= 0) {
                findViewById<View>(R.id.gift_send_people_img).apply {
                    visibility = View.VISIBLE
                    showTipAnim(this, 1500L)
                }
                findViewById<View>(R.id.gift_selected_ll).apply {
                    visibility = View.VISIBLE
                    showArrowTipAnim(this, findViewById<View>(R.id.gift_selected_arrow), 1000L)
                }
                return false
            }
        }
        mAdapter.fragments.getOrNull(mGiftPager.currentItem)?.let { item ->
            val fragment = item as? RoomGiftFragment
            fragment?.goodsAdapter?.let { adapter ->
                if (adapter.lastPosition == -1) {
                    ToastHelper.showUnusualTip("请选择赠送礼物")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Keeps a free-gift item at index 0 of the first page and shifts lastPosition so the same gift
     * stays selected. With an old free item, no new bean and lastPosition 3, the item is removed
     * and the selection moves to 2. If lastPosition was 0 it becomes -1, meaning no selection.
     * With no old item and a new bean, lastPosition 3 becomes 4 before insertion. Replacing an
     * existing free item leaves the index unchanged.
     */
    override fun startFreeGiftCountdown(bean: FreeGiftBean?, timeRemainSeconds: Long) {
        val fragment = mAdapter.fragments.getOrNull(0) as? RoomGiftFragment
        val adapter = fragment?.goodsAdapter
        adapter?.apply {
            if (data.getOrNull(0)?.giftType == 2) {
                data.removeAt(0)
                if (bean == null && lastPosition != -1) {
                    this.lastPosition--
                }
            } else {
                if (lastPosition != -1 && bean != null) {
                    this.lastPosition++
                }
            }
            if (bean != null) {
                // The free gift is turned into a regular GoodsBean marked giftType 2, which is the
                // marker the next call checks for at index 0.
                val goodsBean = SectionGoodBean.GoodsBean().also {
                    it.code = bean.id.toString()
                    it.title = bean.title
                    it.image = bean.image
                    it.status = bean.status
                    it.freeGiftRemainTime = timeRemainSeconds
                    it.giftType = 2
                    it.type = bean.type
                    it.faceValue = bean.faceValue
                    it.external = SectionGoodBean.ExternalBean().also {
                        it.charms = bean.charms
                        it.guards = bean.guards
                    }
                }

                data.add(0, goodsBean)
            }
            // setList is called even when nothing was inserted, so a removal is also redrawn.
            setList(data)
        }
    }

    override fun refreshGiftList() {
        findViewById<View>(R.id.fan_fl)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Seat clicks do nothing when mLoc is 2 or in the second group, where recipients are fixed. An
     * empty seat (blank userId) shows a toast; otherwise the seat's localSelected flag is toggled
     * and the list is redrawn.
     */
    private fun onMikeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mLoc == 2 || isLocSecondGroup()) {
            return
        }
        val mikeBean = mMikeAdapter?.data?.get(position)
        val userId = mikeBean?.userId?.toString()
        if (TextUtils.isEmpty(userId)) {
            if (mLoc!=2) {
                ToastHelper.showUnusualTip("该麦位无人上麦")
            }
        } else {
            mikeBean?.localSelected = !(mikeBean?.localSelected?:false)
            mMikeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Toggles the view's selected state and label, then applies that state to every mike entry and
     * redraws the whole list.
     */
    private class SelectAllClickListener(private val selectAllView: TextView, private val dialog: RoomGiftPopup) :
        ViewClickListener() {
        override fun onViewClick(view: View?) {
            selectAllView.isSelected = !selectAllView.isSelected
            selectAllView.text = if (selectAllView.isSelected) "取消" else "全选"
            dialog.mMikeAdapter?.data?.forEach {
                it.localSelected = selectAllView.isSelected
            }
            dialog.mMikeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Limits the GIF to a single loop when it loads. Returning false from both callbacks lets
     * Glide go on with its default handling of the drawable or the error.
     */
    private class LoopOnceGifListener : RequestListener<GifDrawable> {

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            resource?.setLoopCount(1)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }
}
