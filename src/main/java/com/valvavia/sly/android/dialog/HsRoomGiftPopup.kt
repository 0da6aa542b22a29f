/*
 * A bottom popup for sending gifts in a room. It combines a tab pager of RoomGiftFragment pages, a
 * horizontal list of seats for choosing recipients, the two balances, a count selector and a combo
 * send button. Each fragment gets a back reference to the popup. The chosen gift is read from the
 * current page's goodsAdapter.lastPosition. The chosen recipients are the seats whose
 * localSelected flag is set. The inherited mLoc value switches behaviour: at 2 every seat is a
 * recipient and seat taps are ignored, at 64 updates are skipped and only two tabs exist, and at 0
 * the select-all button shows. onCreate must run before any override that touches mGiftPager,
 * because it is lateinit.
 */
package com.valvavia.sly.android.dialog

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.MikeListAdapter
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GiftGrade
import com.valvavia.sly.android.fragment.room.RoomGiftFragment
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.GiftNumView
import com.valvavia.sly.android.view.widget.DrawableText
import java.lang.ref.WeakReference
import app.listener.ViewClickListener
import com.bumptech.glide.request.target.Target

/**
 * mikeList and balance stay var because updateMikeUsers replaces them. The other constructor
 * values are fixed and are copied into every tab fragment's arguments.
 */
class HsRoomGiftPopup(
    val activity: BaseActivity,//当前activity
    var mikeList: List<MikeListBean.MikeBean>?,//麦位用户列表
    private val freeGift: FreeGiftBean?,//免费礼物信息
    private var balance: String?,//余额
    private var yoodoBalance: String?,//yd余额
    private val isFan: Boolean, // 是否是粉丝团送礼
    private val roomSerial: String?,//房间号
    private val isHost: Boolean, // 是否是房主
    private val isFromFlutter: Boolean = false // opened by the Flutter voice room: no fan-club tab
) : BaseGiftPopup(activity) {

    /**
     * Set in onCreate. Its items' localSelected flags are the single source of which seats are
     * recipients.
     */
    private var mikeAdapter: MikeListAdapter? = null
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mGiftPager: ViewPager2

    /**
     * Tab order fixes each fragment's pager position: 3 tabs for the host or the Flutter room, 2 when mLoc is 64,
     * otherwise 4. Being lazy, it reads mLoc once, on first access.
     */
    private val mTabTexts: Array<String> by lazy {
        if (isHost || isFromFlutter) {
            arrayOf("礼物", "背包", "装扮")
        } else {
            if (mLoc == 64) {
                arrayOf("礼物", "背包")
            } else {
                arrayOf("礼物", "背包", "粉丝团", "装扮")
            }
        }
    }
    /**
     * Builds one RoomGiftFragment per tab text, in the same order, so a pager position maps
     * straight to a fragment index in getFragments(). Every fragment gets identical arguments
     * except tab_key. room_type falls back to 0 when the activity is not a BaseRoomActivity.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(activity).apply {
            mTabTexts.forEach {
                val args = Bundle().apply {
                    putString("tab_key", it)
                    putBoolean("is_portrait_key", false)
                    putSerializable("free_gift_key", freeGift)
                    putBoolean("is_fan", isFan)
                    putString("room_serial", roomSerial)
                    putBoolean("is_host", isHost)
                    putBoolean("is_from_flutter", isFromFlutter)
                    val baseActivity = activity as? BaseRoomActivity
                    putInt("room_type", baseActivity?.roomType ?: 0)
                }
                val f = RoomGiftFragment.newInstance(args)
                f.giftPopup = this@HsRoomGiftPopup
                addFragment(f)
            }
        }
    }

    /**
     * Wires the pager, tabs, seat list, balances and buttons. It runs once when the popup is
     * created.
     */
    override fun onCreate() {
        super.onCreate()
        mGiftPager = findViewById(R.id.gift_pager)
        // Keeps up to two pages on each side of the current one attached, so neighbouring tabs'
        // fragments stay alive.
        mGiftPager.offscreenPageLimit = 2
        // Swiping is off, so the page changes only through the TabLayout.
        mGiftPager.isUserInputEnabled = false
        mGiftPager.adapter = mAdapter

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val mediator = TabLayoutMediator(
            tabLayout, mGiftPager,
        ) { tab: TabLayout.Tab, position: Int ->
            val tabView = tab.customView
            // Writes the label into the tab's custom view. If a tab has no custom view, the safe
            // calls leave it unlabelled.
            tabView?.findViewById<TextView>(R.id.content)?.text = mTabTexts[position]
        }

        mediator.attach()

        // 只有一个麦位时默认选中
        mikeList?.let {
            // With exactly one seat, that seat starts as the recipient, so the user can send
            // without tapping it.
            if (it.size == 1 && isAutoSelectSingleMike()) {
                it[0].localSelected = true
            }
        }

        // The adapter gets a mutable copy of mikeList. The MikeBean objects are shared, so
        // localSelected changes are visible through both lists.
        val adapter = MikeListAdapter(R.layout.gift_mike_item_view, mikeList?.toMutableList())
        adapter.activityRef = WeakReference(activity as? BaseRoomActivity)
        mikeAdapter = adapter
        mikeAdapter?.setOnItemClickListener { _, _, position ->
            if (mLoc == 2) return@setOnItemClickListener
            val item = mikeAdapter?.data?.get(position)
            val userId = item?.userId?.toString()
            if (TextUtils.isEmpty(userId)) {
                if (mLoc != 2) {
                    ToastHelper.showUnusualTip("该麦位无人上麦")
                }
                return@setOnItemClickListener
            }
            // Toggles the seat. A null flag counts as unselected, so the first tap selects it.
            item?.localSelected = item?.localSelected != true
            mikeAdapter?.notifyDataSetChanged()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.mike_recycler_view)
        recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(
            recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mikeAdapter
        refreshBalances()

        findViewById<LinearLayout>(R.id.ayb_recharge_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.yd_recharge_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.send_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.select_gift_num).setOnClickListener(this)
        // Returning true consumes every event, which is required to receive ACTION_UP after
        // ACTION_DOWN. Press replays the combo animation at once. mCurrentDoubleHitPress lets
        // setSelectedMikeCount replay it again while the finger stays down.
        findViewById<FrameLayout>(R.id.double_hit_fl).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mCurrentDoubleHitPress = true
                updateGiftSendStatus(isDoubleHit = true, isForce = true)
                mOnTouchDoubleHitListener?.onActionDown()
            } else if (event.action == MotionEvent.ACTION_UP) {
                mCurrentDoubleHitPress = false
                mOnTouchDoubleHitListener?.onActionUp()
            }
            true
        }

        // 全选按钮
        findViewById<TextView>(R.id.all_select)?.run {
            // Select-all only shows when mLoc is 0, but the click listener is attached in every
            // mode.
            visibility = if(mLoc == 0) View.VISIBLE else View.GONE
            setOnClickListener(SelectAllClickListener(this, this@HsRoomGiftPopup))
        }

    }

    /**
     * Flips the button's selected state and copies that state onto every seat. Starting
     * unselected, the first tap selects all seats and shows "取消"; the next tap clears them all.
     */
    class SelectAllClickListener(
        private val allSelectView: TextView,
        private val popup: HsRoomGiftPopup
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            allSelectView.isSelected = !allSelectView.isSelected
            allSelectView.text = if (allSelectView.isSelected) "取消" else "全选"
            popup.mikeAdapter?.data?.forEach { it.localSelected = allSelectView.isSelected }
            popup.mikeAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the fragments held by the pager adapter when the popup goes away.
        mAdapter.clearFragments()
    }

    override fun getImplLayoutId() = R.layout.popup_room_gift_hs_view

    override fun getSelectedGiftNum(): String {
        return findViewById<TextView>(R.id.gift_num_tv).text.toString()
    }

    /**
     * After the count label is set, the reward preview is recomputed for the selected gift with
     * the parsed count.
     */
    override fun setSelectedGiftNum(giftNum: String) {
        findViewById<TextView>(R.id.gift_num_tv).text = giftNum
        getSelectedGift()?.apply { updateGiftRewardInfo(this, giftNum.toInt()) }
    }

    /**
     * Here the position is a tab index: it reloads that tab's fragment.
     */
    override fun setSelectedPeople(position: Int) {
        val fragment =
            mAdapter.getFragments().getOrNull(position) as? RoomGiftFragment
        fragment?.reloadData()
    }

    override fun resetSelectedGift(all: Boolean) {
        // Clears the gift highlight in every tab except the visible one, or in all tabs when all
        // is true. The upper bound is 2 for the host and 3 otherwise. getOrNull skips indexes with
        // no fragment, for example when only two tabs exist.
        for (position in 0..if (isHost) 2 else 3) {
            if (all || mGiftPager.currentItem != position) {
                val fragment =
                    mAdapter.getFragments().getOrNull(position) as? RoomGiftFragment
                val goodsAdapter = fragment?.goodsAdapter
                    // A null adapter also passes this test, but its safe calls then do nothing.
                    if (goodsAdapter?.lastPosition != -1) {
                        goodsAdapter?.lastPosition = -1
                        goodsAdapter?.notifyDataSetChanged()
                    }
            }
        }
    }

    /**
     * Returns whether a send may go ahead. Outside mLoc 2 it first needs at least one selected
     * seat. Otherwise it shows the recipient hint with a 1500 ms fade and slides the seat area
     * with a 1000 ms move, then returns false. It next needs a gift chosen on the current tab,
     * where -1 means none.
     */
    override fun isPortraitMode(): Boolean {
        if( mLoc != 2 && (mikeAdapter?.getSelectedUserIds()?.size ?: 0) <= 0){
            findViewById<View>(R.id.gift_send_people_img).run {
                visibility = View.VISIBLE
                startAlphaAnim(this, duration = 1500)
            }
            findViewById<View>(R.id.gift_selected_ll).run {
                visibility = View.VISIBLE
                startTranslationYAnim(this, findViewById<View>(R.id.gift_selected_arrow),1000)
            }
            return false
        }
        val fragment =
            mAdapter.getFragments().getOrNull(mGiftPager.currentItem) as? RoomGiftFragment
        if (fragment?.goodsAdapter?.lastPosition == -1) {
            ToastHelper.showUnusualTip("请选择赠送礼物")
            return false
        }
        return true
    }

    /**
     * lastPosition -1 or a missing fragment yields null through getOrNull and the safe calls.
     */
    override fun getSelectedGift(): SectionGoodBean.GoodsBean? {
        LogUtils.d("wwj", "getSelectedGift:${mGiftPager.currentItem}")
        val fragment =
            mAdapter.getFragments().getOrNull(mGiftPager.currentItem) as? RoomGiftFragment
        val goodsAdapter = fragment?.goodsAdapter
        return goodsAdapter?.let { it.data.getOrNull(it.lastPosition) }
    }

    /**
     * Shows the combo counter via GiftNumView.showNumber with GiftGrade.DOUBLE_HIT_NUM_HIGH.value
     * and mikeCount, then scales it in over 400 ms. It replays the combo animation only while the
     * button is still held.
     */
    override fun setSelectedMikeCount(mikeCount: Int) {
        findViewById<GiftNumView>(R.id.double_hit_num_img).run {
            visibility = View.VISIBLE
            showNumber(GiftGrade.DOUBLE_HIT_NUM_HIGH.value, mikeCount)
            mNumAnim.startScaleAnim(this, 400L)
        }
        if (mCurrentDoubleHitPress)
            updateGiftSendStatus(isDoubleHit = true, isForce = true)
    }

    /**
     * In mLoc 2 mode every seat's profile is returned. Otherwise only seats whose userId is among
     * the adapter's selected ids are returned. Seats without a profile are dropped in both cases.
     */
    override fun getSelectedMikeUser(): List<UserProfile>? {
        val userIdList = mikeAdapter?.getSelectedUserIds()
        if (mLoc == 2) {
            return mikeList?.mapNotNull { it.userProfile }
        }
        return mikeList?.filter { userIdList?.contains(it.userId) == true }
            ?.mapNotNull { it.userProfile }
    }

    override fun getSelectedMikeUserId(): List<Long>? {
        if (mLoc == 2) {
            return mikeList?.mapNotNull { it.userId }
        }
        return mikeAdapter?.getSelectedUserIds()
    }

    /**
     * In mLoc 2 mode the count is the first non-null localGroupChatNum among the seats. In other
     * modes it is the selected-id count. The base implementation is used when either is null.
     */
    override fun getSelectedPeople(): Int {
        if (mLoc == 2) {
            val localGroupChatNum =
                mikeList?.firstNotNullOfOrNull { it.localGroupChatNum }
            return localGroupChatNum ?: super.getSelectedPeople()
        }
        return mikeAdapter?.getSelectedUserIds()?.size ?: super.getSelectedPeople()
    }

    override fun refreshGiftList() {
        findViewById<View>(R.id.fan_fl)?.visibility = View.GONE
    }

    override fun showMessage(tipsText: String) {
        findViewById<View>(R.id.fan_fl)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.fan_tv)?.text = tipsText
    }

    /**
     * Ignored entirely when mLoc is 64. Selected ids are captured before the list is swapped, so
     * selection survives a refresh. For example, with 7 and 9 selected, a new list holding users 9
     * and 12 ends with only 9 selected. A single-seat list always ends selected.
     */
    override fun updateMikeUsers(
        balance: String?,
        yoodoBalance: String?,
        mikeList: List<MikeListBean.MikeBean>?
    ) {
        if (mLoc == 64) return
        this.balance = balance
        this.yoodoBalance = yoodoBalance
        val userIdList: List<Long>? = mikeAdapter?.getSelectedUserIds()
        this.mikeList = mikeList
        refreshBalances()
        // At this point the adapter still holds the old data. A null or empty selection clears
        // every old flag before the new list is applied.
        if (mikeAdapter?.getSelectedUserIds()?.isEmpty() != false) {
            mikeAdapter?.clearSelection()
        }
        mikeAdapter?.apply {
            this@HsRoomGiftPopup.mikeList?.apply {
                if (size == 1) {
                    this[0].localSelected = true
                } else {
                    if (userIdList != null) {
                        for (i in indices) {
                            val mic = this@apply[i]
                            if (userIdList.contains(mic.userId)) {
                                mic.localSelected = true
                            }
                        }
                    }
                }
            }
            setList(this@HsRoomGiftPopup.mikeList)
        }
    }

    /**
     * Combo mode swaps the send button for the combo frame and plays a Lottie animation, which
     * isSpecial picks. It restarts the animation only when forced or when the frame is hidden.
     * When the animation ends, the listener calls back with isDoubleHit false, which restores the
     * send button and hides the combo frame and counter.
     */
    override fun updateGiftSendStatus(
        isDoubleHit: Boolean,
        isForce: Boolean,
        isSpecial: Boolean
    ) {
        Log.i("wwj", "updateGiftSendStatus -> isDoubleHit=$isDoubleHit, isForce=$isForce")
        val giftSendView = findViewById<LinearLayout>(R.id.gift_send_fl)
        val doubleHitFl = findViewById<FrameLayout>(R.id.double_hit_fl)
        if (isDoubleHit) {
            val doubleHitImg = findViewById<LottieAnimationView>(R.id.double_hit_img)
            if (isForce || doubleHitFl.visibility != View.VISIBLE) {
                val lottieId =
                    if (isSpecial) R.raw.lottie_double_hit_v1 else R.raw.lottie_double_hit_v2
                doubleHitImg.setAnimation(lottieId)
                // INVISIBLE rather than GONE keeps the send button's space, so the layout does not
                // shift while the combo frame shows.
                giftSendView.visibility = View.INVISIBLE
                doubleHitFl.visibility = View.VISIBLE
                doubleHitImg.cancelAnimation()
                doubleHitImg.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        Log.i("wwj", "onAnimationStart")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        Log.i("wwj", "onAnimationEnd")
                        updateGiftSendStatus(isDoubleHit = false)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        Log.i("wwj", "onAnimationCancel")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        Log.i("wwj", "onAnimationRepeat")
                    }
                })
                doubleHitImg.playAnimation()
            }
        } else {
            giftSendView.visibility = View.VISIBLE
            doubleHitFl.visibility = View.GONE
            findViewById<View>(R.id.double_hit_num_img).visibility = View.GONE
            doubleHitFl.clearAnimation()
        }
    }

    /**
     * Only the exact label "赠送" enables the send button at full opacity. Any other text dims it to
     * 0.4 and disables taps.
     */
    override fun setGiftName(text: String) {
        findViewById<TextView>(R.id.send_tv)?.apply {
            setText(text)
            if (text == "赠送") {
                alpha = 1.0f
                isEnabled = true
            } else {
                alpha = 0.4f
                isEnabled = false
            }
        }
    }

    override fun setSelectedGiftNumVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.select_gift_num).visibility = visibility
    }

    /**
     * Reward figures scale with the count. For example, charms 5, guards 2 and giftNum 3 show
     * "+15" and "+6". With both at 0 the whole reward row is hidden. Type 19 gifts show only the
     * "对方获得" label, without the gift name and count.
     */
    override fun updateGiftRewardInfo(goodBean: SectionGoodBean.GoodsBean, giftNum: Int) {
        val giftValue = goodBean.faceValue
        val giftCharms = goodBean.external?.charms ?: 0
        val giftGuards = goodBean.external?.guards ?: 0
        findViewById<View>(R.id.reward_ll).visibility =
            if (giftCharms == 0 && giftGuards == 0) View.GONE else View.VISIBLE
        if (goodBean.type == 19) {
            findViewById<TextView>(R.id.receive_reward_name).text = "对方获得"
            findViewById<View>(R.id.gold_img).visibility = View.GONE
            findViewById<View>(R.id.gold_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.receive_reward_name).text =
                "对方获得 ${goodBean.title}+$giftNum"
            findViewById<View>(R.id.gold_img).visibility = View.GONE
            findViewById<View>(R.id.gold_tv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.charms_tv).visibility =
            if (giftCharms == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.charms_tv).text = "+" + giftCharms * giftNum
        if (giftGuards == 0) {
            findViewById<View>(R.id.guards_ll).visibility = View.GONE
        } else {
            findViewById<View>(R.id.guards_ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.guards_tv).text = "+" + giftGuards * giftNum
        }
    }

    /**
     * Keeps the free gift as the first item of the first tab. An existing head item with giftType
     * 2 is removed. A new one built from freeGift with the remaining time is inserted when
     * freeGift is non-null.
     */
    override fun startFreeGiftCountdown(
        freeGift: FreeGiftBean?,
        time: Long
    ) {
        val fragment =
            mAdapter.getFragments().getOrNull(0) as? RoomGiftFragment
        val goodsAdapter = fragment?.goodsAdapter ?: return
        val giftList: MutableList<SectionGoodBean.GoodsBean> = goodsAdapter.data
        val oldSize = giftList.size
        var oldFreeGoodsBean: SectionGoodBean.GoodsBean = giftList[0]
        if (oldFreeGoodsBean.giftType == 2) {
            giftList.remove(oldFreeGoodsBean)
        }
        if (freeGift != null) {
            oldFreeGoodsBean = SectionGoodBean.GoodsBean().apply {
                code = freeGift.id.toString()
                title = freeGift.title
                image = freeGift.image
                status = freeGift.status
                freeGiftRemainTime = time
                giftType = 2
                type = freeGift.type
                faceValue = freeGift.faceValue
                external = SectionGoodBean.ExternalBean().apply {
                    charms = freeGift.charms
                    guards = freeGift.guards
                }
            }
            giftList.add(0, oldFreeGoodsBean)
        }
        // Shifts the highlight by the size change so it stays on the same gift. For example, with
        // 10 items and lastPosition 5, removing the old free gift without adding one leaves 9
        // items and lastPosition 4. Adding one where none existed gives 11 items and position 6. A
        // replacement keeps the size, so the position is unchanged.
        if (goodsAdapter.lastPosition != -1 && giftList.size != oldSize) {
            goodsAdapter.lastPosition += giftList.size - oldSize
        }
        goodsAdapter.setList(giftList)
    }

    fun refreshBalances() {
        // 余额为空时显示0
        findViewById<TextView>(R.id.ayb_money_tv)?.apply {
            text = balance ?: "0"
        }
        findViewById<DrawableText>(R.id.yd_money_tv)?.apply {
            text = yoodoBalance ?: "0"
            // Rebuilt on every refresh: a visible, vertically centred left icon sized 16dp square,
            // converted to pixels.
            val drawableState = DrawableText.DrawableState(Gravity.CENTER_VERTICAL).apply {
                isVisible = true
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_gift_yd, null)
                val size = SizeUtils.dp2px(16f)
                setSize(size, size)
            }
            setLeftState(drawableState)
        }
    }

    /**
     * Loads the press GIF into the combo image view. The listener limits it to one loop.
     * DiskCacheStrategy.DATA caches the source data rather than transformed output.
     */
    fun loadDoubleHitImage() {
        (Glide.with(this).asGif()
            .load(R.drawable.double_hit_press)
            .listener(GifLoopRequestListener())
            .diskCacheStrategy(DiskCacheStrategy.DATA) as RequestBuilder<*>)
            .into(findViewById<ImageView>(R.id.double_hit_img))
    }

    /**
     * Returning false from both callbacks lets Glide finish its normal handling: setting the
     * drawable on success, or the error path on failure.
     */
    class GifLoopRequestListener : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A loop count of 1 makes the GIF play once and stop on its last frame.
            resource?.loopCount = 1
            return false
        }
    }

    /** Whether a lone seat is picked on opening (plainest form: yes, as updateMikeUsers always picks it). */
    private fun isAutoSelectSingleMike(): Boolean = true
}
