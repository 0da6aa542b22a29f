/*
 * Shows one live-room rank board (a rank type plus a daily, weekly or monthly sub-type): it
 * requests the list, fills a previous-period top-three podium, a scrolling current list, a row for
 * the signed-in user's own standing and a countdown to the period's end. The factory stores both
 * type values in the arguments Bundle, onCreate reads them back, and every request and render
 * reads them. initView and pull-to-refresh both call requestRankList, and onRankDataLoaded takes
 * the response and redraws everything. A main-looper Handler drives the countdown through the
 * shared countdown field, and end stops the refresh spinner.
 */
package com.valvavia.sly.android.fragment.room

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomRankListAdapter
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRoomLiveRankSubtypeBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import app.listener.ViewClickListener

/**
 * Every view access goes through nullable binding, so calls that land after the view is gone do
 * nothing.
 */
class RoomLiveRankSubTypeFragment : VbBaseFragment<FragmentRoomLiveRankSubtypeBinding>() {

    /**
     * Passed to the rank request, the list adapter and every setRankValueText call, so it decides
     * both the data fetched and how points are shown.
     */
    private var rankType: Int = 0
    /**
     * Chooses the title, the previous-period image and the period used to work out the countdown
     * end.
     */
    private var rankSubType: Int = 0

    /**
     * Time left, read and lowered only by countdownHandler; a new response overwrites it.
     */
    private var countdown: Long = 0L

    /**
     * Plain view-binding inflation for the fragment layout.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomLiveRankSubtypeBinding {
        return FragmentRoomLiveRankSubtypeBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Starts the first request before the title is set; the title depends only on rankSubType, so
     * the order does not matter. Any sub-type other than the three known values leaves the
     * layout's title text unchanged.
     */
    override fun initView() {
        requestRankList()

        if (rankSubType == RoomRankListActivity.DEFAULT_TYPE) {
            binding?.tvRankTitle?.text = "今日榜单"
        } else if (rankSubType == RoomRankListActivity.FIRST_TYPE) {
            binding?.tvRankTitle?.text = "本周榜单"
        } else if (rankSubType == RoomRankListActivity.SECOND_TYPE) {
            binding?.tvRankTitle?.text = "本月榜单"
        }
    }

    /**
     * Sets up the list, hides the own-rank row until data arrives, and picks the previous-period
     * top-three artwork for the sub-type.
     */
    override fun initListener() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter content changes.
        binding?.rvRankList?.setHasFixedSize(true)
        binding?.rvRankList?.layoutManager =
            LinearLayoutManager(binding?.rvRankList?.context, RecyclerView.VERTICAL, false)

        // Kept hidden until bindMyRank decides from the response whether the row is shown.
        binding?.layoutMyRank?.layoutItem?.visibility = View.GONE
        binding?.layoutMyRank?.layoutItem?.elevation = SizeUtils.dp2px(3f).toFloat()

        if (rankSubType == RoomRankListActivity.DEFAULT_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.mipmap.last_day_top3)
        } else if (rankSubType == RoomRankListActivity.FIRST_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.mipmap.last_week_top3)
        } else if (rankSubType == RoomRankListActivity.SECOND_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.mipmap.last_month_top3)
        }
    }

    /**
     * Arguments are read here, before any view callback, so both rank fields are ready when the
     * first request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback is used only when no arguments Bundle was set; a Bundle without the key
        // gives getInt's 0.
        rankType = arguments?.getInt(ARG_ROOM_RANK_TYPE) ?: RoomRankListActivity.PLAYED_TYPE
        rankSubType =
            arguments?.getInt(ARG_ROOM_RANK_SUBTYPE) ?: RoomRankListActivity.DEFAULT_TYPE
    }

    /**
     * Drops pending ticks so the handler stops posting once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every queued message and callback on this handler, not only
        // countdown ticks.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The fragment itself is passed in, so the response is expected to come back through
     * onRankDataLoaded and end.
     */
    private fun requestRankList() {
        HttpUtilV2.getRoomRankList(this, rankType, rankSubType)
    }

    /**
     * Pull-to-refresh repeats the same request; the spinner is stopped in end.
     */
    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            requestRankList()
        }
    }

    // Shows the remaining time and counts it down once per second
    private val countdownHandler = object: Handler(Looper.getMainLooper()) {
        // Each tick shows the current value and then, if it is above zero, queues the next tick
        // and lowers the value. Example: from 3 it shows 3, 2, 1 and 0 over three seconds, then
        // stops queuing.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_COUNTDOWN_TICK) {
                binding?.tvCountdown?.text = AppUtil.formatCountdown(countdown)

                // At zero no further tick is queued, so the chain ends by itself.
                if (countdown > 0) {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000)
                    countdown -= 1
                }
            }
        }
    }

    /**
     * Returns without touching any view when the item or its data is null, so a failed response
     * leaves the last board on screen.
     */
    fun onRankDataLoaded(item: ResponseItem<RoomRankListBean>?) {
        val data = item
        if (data == null || data.data == null) return

        // Everything is reset first so slots missing from this response do not keep old users.
        // Podium slots use INVISIBLE so they keep their space, while the whole previous-period
        // block uses GONE.
        binding?.layoutLastTop3?.visibility = View.GONE
        binding?.layoutTop1?.visibility = View.INVISIBLE
        binding?.layoutTop2?.visibility = View.INVISIBLE
        binding?.layoutTop3?.visibility = View.INVISIBLE

        // Inside apply, lastRankList, thisRankList, currentTime and userGameRoomRank are the
        // response fields.
        data.data?.apply {
            lastRankList?.let {
                binding?.layoutLastTop3?.visibility = if (it.size > 0) View.VISIBLE else View.GONE
                // Only rankings 1 to 3 fill a slot; any other ranking is skipped. If two entries
                // share a ranking, the later one overwrites the slot.
                for (temp in it) {
                    if (temp.ranking == 1) {
                        binding?.layoutTop1?.visibility = View.VISIBLE

                        // Avatars load only while the fragment has a host activity; the click and
                        // text setup below runs either way.
                        activity?.let {
                            GlideImageLoader.getInstance().loadImage(
                                it,
                                temp.userProfile?.avatar,
                                binding?.avatarTop1?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }

                        // Each click handler keeps its own entry, so a tap opens that user's room
                        // or page.
                        binding?.avatarTop1?.setOnClickListener(object: ViewClickListener() {
                            override fun onViewClick(v: View?) {
                                openRankTarget(temp)
                            }
                        })

                        // A saved remark for the user id is shown in place of the display name
                        // when one exists.
                        binding?.tvNameTop1?.text = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(temp.userProfile?.id, temp.userProfile?.displayName)
                        binding?.tvPointTop1?.text = "${temp.point}"

                        // The false flag separates the podium calls from the own-rank row, which
                        // calls this helper without it.
                        AppUtil.updateRankAnimation(
                            binding?.lottieLivingTop1,
                            binding?.lottieWaveTop1,
                            binding?.layoutLivingTop1,
                            binding?.avatarTop1,
                            temp,
                            false
                        )
                        AppUtil.setRankValueText(binding?.tvPointTop1, temp.point, rankType)
                    }
                    if (temp.ranking == 2) {
                        binding?.layoutTop2?.visibility = View.VISIBLE

                        activity?.let {
                            GlideImageLoader.getInstance().loadImage(
                                it,
                                temp.userProfile?.avatar,
                                binding?.avatarTop2?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }

                        binding?.avatarTop2?.setOnClickListener(object: ViewClickListener() {
                            override fun onViewClick(v: View?) {
                                openRankTarget(temp)
                            }
                        })

                        binding?.tvNameTop2?.text = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(temp.userProfile?.id, temp.userProfile?.displayName)
                        binding?.tvPointTop2?.text = "${temp.point}"

                        AppUtil.updateRankAnimation(
                            binding?.lottieLivingTop2,
                            binding?.lottieWaveTop2,
                            binding?.layoutLivingTop2,
                            binding?.avatarTop2,
                            temp,
                            false
                        )
                        AppUtil.setRankValueText(binding?.tvPointTop2, temp.point, rankType)
                    }
                    if (temp.ranking == 3) {
                        binding?.layoutTop3?.visibility = View.VISIBLE

                        activity?.let {
                            GlideImageLoader.getInstance().loadImage(
                                it,
                                temp.userProfile?.avatar,
                                binding?.avatarTop3?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }

                        binding?.avatarTop3?.setOnClickListener(object: ViewClickListener() {
                            override fun onViewClick(v: View?) {
                                openRankTarget(temp)
                            }
                        })

                        binding?.tvNameTop3?.text = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(temp.userProfile?.id, temp.userProfile?.displayName)
                        binding?.tvPointTop3?.text = "${temp.point}"

                        AppUtil.updateRankAnimation(
                            binding?.lottieLivingTop3,
                            binding?.lottieWaveTop3,
                            binding?.layoutLivingTop3,
                            binding?.avatarTop3,
                            temp,
                            false
                        )
                        AppUtil.setRankValueText(binding?.tvPointTop3, temp.point, rankType)
                    }
                }
            }

            // A null list leaves the previous adapter in place; an empty list still gets a new
            // adapter, which shows the empty view.
            thisRankList?.let {
                binding?.rvRankList?.apply {
                    // A new adapter is built on every response instead of updating the old one.
                    val adapter = RoomRankListAdapter(R.layout.item_view_room_rank_user_list, it, rankType)
                    (activity as? BaseActivity)?.createEmptyView(
                        R.mipmap.room_record_empty,
                        "暂无榜单数据",
                        layoutType = 2
                    )?.let { view ->
                        adapter.setEmptyView(view)
                    }
                    // Tapping a row always opens the personal page, while tapping its avatar goes
                    // through openRankTarget and can enter a room.
                    adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            activity?.let { PersonalPageActivity.start(it, adapter.data[position].userId.toString()) }
                        }
                    })
                    // Registering the avatar id is what makes the child-click listener fire for
                    // it.
                    adapter.addChildClickViewIds(R.id.avatar)
                    adapter.setOnItemChildClickListener { _, _, position ->
                        openRankTarget(adapter.data[position])
                    }
                    this.adapter = adapter
                }
            }

            // With no server time (0 or less) the countdown is neither reset nor restarted.
            if (currentTime > 0) {
                countdown = AppUtil.getRankPeriodEndTime(currentTime, rankSubType)

                // Removing the pending tick first keeps a single tick chain; without it each
                // refresh would add another chain and lower the value faster than once per second.
                countdownHandler.removeMessages(MSG_COUNTDOWN_TICK)
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK)
            }

            // Own-rank row setup runs after the list so the check below can override its
            // visibility.
            bindMyRank(userGameRoomRank)

            // When the current list is null or empty, the own-rank row is hidden even if
            // bindMyRank showed it.
            if ((thisRankList?.size ?: 0) == 0) {
                binding?.layoutMyRank?.layoutItem?.visibility = View.GONE
            }
        }
    }

    /**
     * With no room id the user's personal page opens. Otherwise the host activity joins that room
     * and a click event is tracked.
     */
    fun openRankTarget(temp: RoomRankListBean.RankBean) {
        if (temp.ddRid.isNullOrEmpty()) {
            activity?.let { PersonalPageActivity.start(it, temp.userId.toString()) }
        } else {
            // BaseActivity hosts use enterGameRoom; any other host is cast to
            // BaseStartGameActivity and uses joinGameRoom.
            if (activity is BaseActivity) {
                (activity as BaseActivity).enterGameRoom("2", temp.ddRid)
            } else {
                (activity as BaseStartGameActivity).joinGameRoom("2", temp.ddRid)
            }

            // Only room entries are tracked; personal-page opens send no event.
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "房间位置",
                "直播榜单",
                temp.ddRid)
        }
    }

    /**
     * Fills the pinned row for the signed-in user; a null entry hides the row and skips the rest.
     */
    private fun bindMyRank(bean: RoomRankListBean.RankBean?) {
        if (bean == null) {
            binding?.layoutMyRank?.layoutItem?.isVisible = false
            return
        }

        binding?.layoutMyRank?.layoutItem?.isVisible = true

        // Ranking 0 means not on the board: the row is 62dp high and shows grey text with the gap
        // to getting listed. Any other ranking makes a 66dp row with the larger number and no gap
        // text.
        if (bean.ranking == 0) {
            binding?.layoutMyRank?.layoutItem?.layoutParams?.let {
                it.height = SizeUtils.dp2px(62f)
                binding?.layoutMyRank?.layoutItem?.layoutParams = it
            }
            binding?.layoutMyRank?.tvRanking?.text = "未上榜"
            binding?.layoutMyRank?.tvRanking?.textSize = 11f
            binding?.layoutMyRank?.tvRanking?.setTextColor(resources.getColor(R.color.color_999999))
            binding?.layoutMyRank?.tvDiffValue?.isVisible = true
            binding?.layoutMyRank?.tvDiffValue?.text = "距离上榜差${bean.diffValue}"
        } else {
            // The layout params are reassigned so the new height causes a new layout pass.
            binding?.layoutMyRank?.layoutItem?.layoutParams?.let {
                it.height = SizeUtils.dp2px(66f)
                binding?.layoutMyRank?.layoutItem?.layoutParams = it
            }
            binding?.layoutMyRank?.tvRanking?.textSize = 18f
            binding?.layoutMyRank?.tvRanking?.setTextColor(resources.getColor(R.color.color_959AA5))
            binding?.layoutMyRank?.tvRanking?.text = "${bean.ranking}"
            binding?.layoutMyRank?.tvDiffValue?.isVisible = false
        }
        // Points are set for both branches, listed or not.
        AppUtil.setRankValueText(binding?.layoutMyRank?.tvPoint, bean.point, rankType)

        // Status 1 or 3 marks an official user: 3 shows one label and 1 another. Official users
        // lose the level, VIP, nameplate and badge views below.
        val status = bean.userProfile?.status ?: 0
        var isOfficialUser = false
        if (status == 1 || status == 3) isOfficialUser = true

        binding?.layoutMyRank?.tvOfficial?.apply {
            isVisible = isOfficialUser
            text = if (status == 3) "超管" else "官方"
        }

        // This child of the avatar widget is hidden before the avatar image loads into its other
        // child.
        val avatar = binding?.layoutMyRank?.avatar?.getView<View>(512)
        avatar?.isInvisible = true
        activity?.let { ac ->
            GlideImageLoader.getInstance().loadImage(
                ac,
                bean.userProfile?.avatar,
                binding?.layoutMyRank?.avatar?.getView<View>(256) as ImageView?,
                R.drawable.place_holder_avatar
            )
        }
        // The frame is drawn from the profile's frame value together with its status.
        binding?.layoutMyRank?.avatar?.loadFrame(bean.userProfile?.avatarFrame, bean.userProfile?.status)

        // The nickname colour comes from the member value, using type 4 for official users and 1
        // otherwise, with a default grey-black colour.
        activity?.let { ac ->
            bean.userProfile?.displayName?.let {
                SpanUtils.with(binding?.layoutMyRank?.tvNickname)
                    .append(it)
                    .setForegroundColor(
                        AppUtil.getMemberColorForType(
                            ac,
                            bean.userProfile?.member,
                            if (isOfficialUser) 4 else 1,
                            R.color.color_333333
                        )
                    )
                    .create()
            }
        }

        // Growth level shows only when it is 0 or more, the user is not official and the profile
        // is marked valid; a missing level becomes -1 and hides it.
        val growthLevelView = binding?.layoutMyRank?.layoutSecondLine?.layoutGrowthLevel?.root
        val level = bean.userProfile?.growthLevel ?: -1
        if (level >= 0 && !isOfficialUser && bean.userProfile?.valid == true) {
            growthLevelView?.visibility = View.VISIBLE
            growthLevelView?.setImageLevel(level)
        } else {
            growthLevelView?.visibility = View.GONE
        }

        // Missing member data becomes an empty string and 0, and the badge shows only for a VIP
        // level above 0.
        val member = bean.userProfile?.member ?: ""
        val memberFlag = bean.userProfile?.memberFlag ?: 0
        val vipLevel = AppUtil.getVipLevel(member, memberFlag)
        binding?.layoutMyRank?.layoutSecondLine?.memberSvga?.apply {
            if (vipLevel > 0 && !isOfficialUser) {
                setImageLevel(vipLevel)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Society level defaults to -1 when there is no society. It picks the shadow colour, the
        // nameplate background level and the sign image, and the sign is hidden below 0.
        binding?.layoutMyRank?.layoutSecondLine?.layoutSocietyNameplate?.apply {
            val level = bean.userProfile?.society?.level ?: -1
            nameplate.apply {
                this.text = bean.userProfile?.society?.nameplate
                val colorStrings = resources.getStringArray(R.array.ic_society_level_shadow_color)
                // getOrNull gives null for -1 or any out-of-range level, and parseColor then
                // throws, as it does for a bad colour string. The catch turns both cases into no
                // shadow.
                val shadowColor = try {
                    Color.parseColor(colorStrings.getOrNull(level))
                } catch (e: Exception) {
                    null
                }
                if (shadowColor != null) {
                    this.setShadowLayer(1f, 0f, 0.5f, shadowColor)
                }
                // The nameplate shows only when its text is non-empty, whatever the level.
                this.isVisible = !bean.userProfile?.society?.nameplate.isNullOrEmpty()
                this.background?.level = level
            }
            sign.apply {
                setImageLevel(level)
                isVisible = level >= 0
            }
        }

        // The whole nameplate group is hidden for official users, even when the society fields
        // above are filled.
        binding?.layoutMyRank?.layoutSecondLine?.layoutSocietyNameplate?.layoutNameplate?.isVisible = !isOfficialUser
        // A badge image loads only for non-official users with a non-empty badge value; 0 means no
        // placeholder.
        if (!bean.userProfile?.badge.isNullOrEmpty() && !isOfficialUser) {
            binding?.layoutMyRank?.layoutSecondLine?.ivBadge?.visibility = View.VISIBLE
            activity?.let { ac ->
                GlideImageLoader.getInstance().loadImage(
                    ac,
                    bean.userProfile?.badge,
                    binding?.layoutMyRank?.layoutSecondLine?.ivBadge,
                    0
                )
            }
        } else binding?.layoutMyRank?.layoutSecondLine?.ivBadge?.visibility = View.GONE

        // Gender 1 and 2 pick their icons; any other value, null included, hides the icon.
        binding?.layoutMyRank?.ivGender?.apply {
            when (bean.userProfile?.gender) {
                1 -> {
                    isVisible = true
                    setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    isVisible = true
                    setImageResource(R.drawable.ic_mark_women)
                }
                else -> isVisible = false
            }
        }

        // Same animation helper as the podium, called without the trailing flag.
        AppUtil.updateRankAnimation(
            binding?.layoutMyRank?.lottieLiving,
            binding?.layoutMyRank?.lottieWave,
            binding?.layoutMyRank?.layoutLiving,
            binding?.layoutMyRank?.avatar,
            bean
        )
    }

    /**
     * Runs for any finished request id and stops the refresh spinner whether the load succeeded or
     * not.
     */
    override fun end(requestId: Int) {
        super.end(requestId)

        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Both argument keys are written by newInstance and read in onCreate, so they must stay
     * paired.
     */
    companion object FACTORY {

        const val ARG_ROOM_RANK_TYPE = "room_rank_type"
        const val ARG_ROOM_RANK_SUBTYPE = "room_rank_subtype"

        /**
         * The single message type the countdown handler acts on; other message codes are ignored.
         */
        const val MSG_COUNTDOWN_TICK = 0x2001

        /**
         * With no parameters it builds the default rank type and default sub-type board.
         */
        fun newInstance(
            rankType: Int = RoomRankListActivity.PLAYED_TYPE,
            rankSubType: Int = RoomRankListActivity.DEFAULT_TYPE
        ): RoomLiveRankSubTypeFragment = RoomLiveRankSubTypeFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ROOM_RANK_TYPE, rankType)
                putInt(ARG_ROOM_RANK_SUBTYPE, rankSubType)
            }
        }
    }
}
