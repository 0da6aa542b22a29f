/*
 * Shows a two-sided room ranking: the previous period's top three pairs in a header, the current
 * period's list, the viewer's own row and a countdown to the period's end. initView and
 * pull-to-refresh call requestRankData. onRankDataLoaded stores the response in rankData, renders
 * once with the server data, then fetches user profiles for every id involved and renders again
 * after merging them. rankData is shared between rendering and the profile callback, and
 * remainingTime is shared with the main-thread timer handler, which onDestroyView stops.
 */
package com.valvavia.sly.android.fragment.rank

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.adapter.rank.RoomRankIntimateAdapter
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRoomLiveRankIntimateBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker

/**
 * 亲密榜单Fragment
 * 显示前三名和其他排名的榜单，包含倒计时功能
 */
class RoomLiveRankIntimateFragment : VbBaseFragment<FragmentRoomLiveRankIntimateBinding>() {

    /**
     * Board type and period subtype, read from arguments in onCreate. They select the request, the
     * header images, the title and how point values are formatted.
     */
    private var rankType = 0
    private var rankSubtype = 0
    /**
     * Countdown value shown in dtLeftTime. It is set from the server's currentTime in
     * renderRankViews and lowered by one on each timer tick.
     */
    private var remainingTime = 0L
    /**
     * Latest response body. It is written by onRankDataLoaded and read by both renders and by the
     * profile callback, which reads it when the callback runs.
     */
    private var rankData: RoomRankListBean? = null

    /**
     * Timer bound to the main looper, so its ticks can touch views directly. Each tick shows the
     * value and then, only if the value is still positive, schedules the next tick 1000 ms later
     * and decrements. Starting from 2, it shows 2, then 1, then 0, and then stops.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == timerMessageWhat) {
                // The binding may already be gone when a late tick arrives, so the safe call turns
                // that into a no-op.
                binding?.dtLeftTime?.setText(AppUtil.formatCountdown(remainingTime))
                if (remainingTime > 0) {
                    sendEmptyMessageDelayed(timerMessageWhat, 1000L)
                    remainingTime--
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRoomLiveRankIntimateBinding {
        // Inflates the generated view binding that every binding?.x access in this class reads.
        return FragmentRoomLiveRankIntimateBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Runs the base end handling for the request id first, then stops the pull-to-refresh
     * indicator so it does not spin after the request finishes.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallbacks apply only when arguments is null. A present bundle that lacks the key
        // gives getInt's 0.
        rankType = arguments?.getInt(rankTypeKey) ?: RoomRankListActivity.PLAYED_TYPE
        rankSubtype = arguments?.getInt(rankSubtypeKey) ?: RoomRankListActivity.DEFAULT_TYPE
    }

    override fun initData() {
        // A pull-to-refresh repeats the same request with the stored type and subtype. Its results
        // replace rankData.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            requestRankData()
        }
    }

    override fun initView() {
        // The first request is sent here, before the title is set. A subtype outside the three
        // handled values leaves the title at whatever the layout provides.
        requestRankData()

        // 设置subtype名称
        if (rankSubtype == RoomRankListActivity.DEFAULT_TYPE) {
            binding?.tvSubtypeName?.text = "今日榜单"
        } else if (rankSubtype == RoomRankListActivity.FIRST_TYPE) {
            binding?.tvSubtypeName?.text = "本周榜单"
        } else if (rankSubtype == RoomRankListActivity.SECOND_TYPE) {
            binding?.tvSubtypeName?.text = "本月榜单"
        }
    }

    override fun initListener() {
        // A fixed size plus a vertical linear manager. The adapter itself is created later, on
        // each render.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }

        // The own-rank row stays hidden until bindUserRank gets a non-null bean.
        binding?.llMyRankingContainer?.visibility = View.GONE
        binding?.llMyRanking?.main?.visibility = View.GONE

        // 根据排名类型设置顶部背景
        if (rankType == RoomRankListActivity.CHARM_TYPE) {
            binding?.ivRoomRankTop3Bottom?.setImageResource(R.drawable.bg_rank_charm_0)
        } else if (rankType == RoomRankListActivity.POWER_TYPE) {
            binding?.ivRoomRankTop3Bottom?.setImageResource(R.drawable.bg_rank_power_0)
        } else if (rankType == RoomRankListActivity.INTIMATE_TYPE) {
            binding?.ivRoomRankTop3Bottom?.setImageResource(R.drawable.bg_rank_intimate_0)
        }

        // 根据子类型设置上期前三名背景
        if (rankSubtype == RoomRankListActivity.DEFAULT_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.mipmap.last_day_top3)
        } else if (rankSubtype == RoomRankListActivity.FIRST_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.drawable.last_week_top3)
        } else if (rankSubtype == RoomRankListActivity.SECOND_TYPE) {
            binding?.ivLastTop3?.setImageResource(R.mipmap.last_month_top3)
        }
    }

    /**
     * rankData is assigned before the null check, so a null response or null data clears the
     * stored bean but returns without re-rendering. The old views stay on screen.
     */
    fun onRankDataLoaded(responseItem: ResponseItem<RoomRankListBean>?) {
        rankData = responseItem?.data
        if (responseItem == null || responseItem.data == null) return

        // 收集所有使用到的userId
        val idsFilter = mutableSetOf<Long>()
        // Gathers every user id needed from the previous list, the current list and the viewer's
        // entry, including both ids of each friendship pair. The set removes repeats, so a user
        // who appears in both lists is requested once.
        rankData?.let { bean ->
            bean.lastRankList?.forEach {
                idsFilter.add(it.userId)
                it.friendshipsUserProfile?.forEach { friendship ->
                    idsFilter.add(friendship.id)
                }
            }
            bean.thisRankList?.forEach {
                idsFilter.add(it.userId)
                it.friendshipsUserProfile?.forEach { friendship ->
                    idsFilter.add(friendship.id)
                }
            }
            bean.userGameRoomRank?.let { rankBean ->
                idsFilter.add(rankBean.userId)
                rankBean.friendshipsUserProfile?.forEach { friendship ->
                    idsFilter.add(friendship.id)
                }
            }
        }

        // 获取用户信息
        UserProfileUtil.getInstance().fetchProfiles(idsFilter.toList(), forceRefresh = true, forceUpgrade = false) { userProfiles ->
            val hashMap = mutableMapOf<Long, UserProfile3>()
            for (userProfile in userProfiles) {
                hashMap[userProfile.userid] = userProfile
            }
            rankData?.let { bean ->
                bean.lastRankList?.forEach { rankBean ->
                    if (rankBean.userProfile == null) {
                        rankBean.userProfile = UserProfile()
                    }
                    rankBean.userProfile?.copyFrom(hashMap[rankBean.userId])

                    // 填充好友用户资料
                    rankBean.friendshipsUserProfile?.forEach { fp ->
                        fp.copyFrom(hashMap[fp.id])
                    }
                }
                bean.thisRankList?.forEach { rankBean ->
                    if (rankBean.userProfile == null) {
                        rankBean.userProfile = UserProfile()
                    }
                    rankBean.userProfile?.copyFrom(hashMap[rankBean.userId])

                    // 填充好友用户资料
                    rankBean.friendshipsUserProfile?.forEach { fp ->
                        fp.copyFrom(hashMap[fp.id])
                    }
                }
                bean.userGameRoomRank?.let { rankBean ->
                    if (rankBean.userProfile == null) {
                        rankBean.userProfile = UserProfile()
                    }
                    rankBean.userProfile?.copyFrom(hashMap[rankBean.userId])

                    // 填充好友用户资料
                    rankBean.friendshipsUserProfile?.forEach { fp ->
                        fp.copyFrom(hashMap[fp.id])
                    }
                }
            }
            // Second render, now with the merged profiles. The render below it runs first, right
            // away, with the server data alone, so the screen fills before the profiles return.
            renderRankViews()
        }
        // First render, using only what the server sent.
        renderRankViews()
    }

    fun requestRankData() {
        // The fragment itself is passed to HttpUtilV2 along with the current type and subtype.
        HttpUtilV2.getRoomRankList(this, rankType, rankSubtype)
    }

    /**
     * Rebuilds the whole screen from rankData each time. The header and the three podium slots are
     * hidden first, so a slot left over from an earlier render does not linger when the new list
     * lacks that ranking.
     */
    fun renderRankViews() {
        binding?.flTop3Area?.visibility = View.GONE
        binding?.llHeadFirst?.visibility = View.INVISIBLE
        binding?.llHeadSecond?.visibility = View.INVISIBLE
        binding?.llHeadThird?.visibility = View.INVISIBLE

        // 渲染前三名
        rankData?.lastRankList?.let { list ->
            binding?.flTop3Area?.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

            // Each bean fills the slot that matches its ranking value. A ranking outside 1..3 is
            // ignored, and when two beans share a ranking the later one overwrites the earlier.
            // Element 0 of friendshipsUserProfile is the left user and element 1 the right user.
            // getOrNull gives null when a pair has fewer entries.
            list.forEach { rankBean ->
                val userProfile0 = rankBean.friendshipsUserProfile?.getOrNull(0)
                val userProfile1 = rankBean.friendshipsUserProfile?.getOrNull(1)

                if (rankBean.ranking == 1) {
                    binding?.llHeadFirst?.visibility = View.VISIBLE

                    // The images load only while the fragment is attached to an activity. Names,
                    // values and click handlers are set either way.
                    activity?.let {
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile0?.avatar,
                            binding?.avatarFirst?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile1?.avatar,
                            binding?.avatarFirst1?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                    }

                    // Tapping a podium avatar opens that side of the pair: index 0 for the main
                    // avatar and index 1 for the second one.
                    binding?.avatarFirst?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 0)
                        }
                    })

                    binding?.avatarFirst1?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 1)
                        }
                    })

                    binding?.iconFirst?.setOnClickListener {
                        onRankBeanClick(rankBean)
                    }

                    // A remark stored in RemarkDBManager is shown in place of the display name
                    // when there is one.
                    binding?.tvRankNameFirst?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile0?.id,
                            userProfile0?.displayName
                        )
                    )
                    binding?.tvRankNameFirst1?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile1?.id,
                            userProfile1?.displayName
                        )
                    )

                    // 设置排名值
                    binding?.dtRankValueFirst?.setText(rankBean.point.toString())

                    // The final false is passed for all three podium slots. The own-rank row uses
                    // the call's default instead.
                    AppUtil.updateRankAnimation(
                        binding?.lottiePersonLivingFirst,
                        binding?.lottiePersonLivingFrameFirst,
                        binding?.llPersonLivingFirst,
                        binding?.avatarFirst,
                        rankBean,
                        false
                    )

                    // 更新排名值文本
                    AppUtil.setRankValueText(
                        binding?.dtRankValueFirst,
                        rankBean.point,
                        rankType
                    )
                }

                if (rankBean.ranking == 2) {
                    binding?.llHeadSecond?.visibility = View.VISIBLE
                    activity?.let {
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile0?.avatar,
                            binding?.avatarSecond?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile1?.avatar,
                            binding?.avatarSecond1?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                    }
                    binding?.avatarSecond?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 0)
                        }
                    })

                    binding?.avatarSecond1?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 1)
                        }
                    })
                    binding?.iconSecond?.setOnClickListener {
                        onRankBeanClick(rankBean)
                    }
                    binding?.tvRankNameSecond?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile0?.id,
                            userProfile0?.displayName
                        )
                    )
                    binding?.tvRankNameSecond1?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile1?.id,
                            userProfile1?.displayName
                        )
                    )

                    binding?.dtRankValueSecond?.setText(rankBean.point.toString())

                    AppUtil.updateRankAnimation(
                        binding?.lottiePersonLivingSecond,
                        binding?.lottiePersonLivingFrameSecond,
                        binding?.llPersonLivingSecond,
                        binding?.avatarSecond,
                        rankBean,
                        false
                    )

                    AppUtil.setRankValueText(
                        binding?.dtRankValueSecond,
                        rankBean.point,
                        rankType
                    )
                }

                if (rankBean.ranking == 3) {
                    binding?.llHeadThird?.visibility = View.VISIBLE
                    activity?.let {
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile0?.avatar,
                            binding?.avatarThird?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                        GlideImageLoader.getInstance().loadImage(
                            it,
                            userProfile1?.avatar,
                            binding?.avatarThird1?.getView<View>(256) as ImageView?,
                            R.drawable.place_holder_avatar
                        )
                    }
                    binding?.avatarThird?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 0)
                        }
                    })

                    binding?.avatarThird1?.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(p0: View?) {
                            openRankTarget(rankBean, 1)
                        }
                    })
                    binding?.iconThird?.setOnClickListener {
                        onRankBeanClick(rankBean)
                    }
                    binding?.tvRankNameThird?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile0?.id,
                            userProfile0?.displayName
                        )
                    )
                    binding?.tvRankNameThird1?.setText(
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(
                            userProfile1?.id,
                            userProfile1?.displayName
                        )
                    )

                    binding?.dtRankValueThird?.setText(rankBean.point.toString())
                    AppUtil.updateRankAnimation(
                        binding?.lottiePersonLivingThird,
                        binding?.lottiePersonLivingFrameThird,
                        binding?.llPersonLivingThird,
                        binding?.avatarThird,
                        rankBean,
                        false
                    )

                    AppUtil.setRankValueText(
                        binding?.dtRankValueThird,
                        rankBean.point,
                        rankType
                    )
                }
            }
        }

        // A new adapter is built on every render. When thisRankList is null, the RecyclerView
        // keeps its previous adapter and rows.
        rankData?.thisRankList?.let { list ->
            binding?.recyclerView?.let { recyclerView ->
                val adapter = RoomRankIntimateAdapter(R.layout.item_view_room_rank_intimate, list, rankType)
                (activity as? BaseActivity)?.createEmptyView(
                    R.mipmap.room_record_empty,
                    "暂无榜单数据",
                    null,
                    null,
                    2
                )?.let { emptyView ->
                    adapter.setEmptyView(emptyView)
                }
                // A tap on a row goes to onRankBeanClick with that row's bean.
                adapter.setOnItemClickListener { adapter, view, position ->
                    onRankBeanClick(adapter.data[position] as RoomRankListBean.RankBean)
                }
                // The avatar or name views must be registered here, or their child clicks never
                // reach the listener below.
                adapter.addChildClickViewIds(
                    R.id.avatar,
                    R.id.avatar1,
                    R.id.tv_user_name,
                    R.id.tv_user_name1
                )
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.avatar, R.id.tv_user_name -> {
                            openRankTarget(adapter.data[position] as RoomRankListBean.RankBean, 0)
                        }
                        R.id.avatar1, R.id.tv_user_name1 -> {
                            openRankTarget(adapter.data[position] as RoomRankListBean.RankBean, 1)
                        }
                        else -> {

                        }
                    }
                }
                recyclerView.setAdapter(adapter)
            }
        }

        // The countdown restarts only while the view exists and the server sent a positive
        // currentTime. Otherwise an already running countdown keeps going with its old value.
        if (view != null && (rankData?.currentTime ?: 0L) > 0L) {
            // The remaining time comes from the server's current time and the subtype's period.
            // Pending ticks are removed before the new one is sent, so only one chain of ticks
            // runs. Otherwise each render would add a chain, and the value would fall faster than
            // once per second.
            remainingTime = AppUtil.getRankPeriodEndTime(
                rankData!!.currentTime,
                rankSubtype
            )
            timerHandler.removeMessages(timerMessageWhat)
            timerHandler.sendEmptyMessage(timerMessageWhat)
        }

        // A null viewer entry hides the own-rank row.
        bindUserRank(rankData?.userGameRoomRank)

        // This runs after bindUserRank, so an empty or missing current list hides the own-rank row
        // even when the viewer's entry exists.
        if ((rankData?.thisRankList?.size ?: 0) == 0) {
            binding?.llMyRanking?.main?.visibility = View.GONE
            binding?.llMyRankingContainer?.visibility = View.GONE
        }
    }

    fun onRankBeanClick(rankBean: RoomRankListBean.RankBean?) {

    }

    /**
     * Fills the viewer's own row. Every branch below sets both the shown and the hidden state,
     * because the same row is rebound on each render.
     */
    fun bindUserRank(rankBean: RoomRankListBean.RankBean?) {
        if (null == rankBean) {
            binding?.llMyRankingContainer?.visibility = View.GONE
            binding?.llMyRanking?.main?.visibility = View.GONE
            return
        }

        binding?.llMyRankingContainer?.visibility = View.VISIBLE
        binding?.llMyRanking?.main?.visibility = View.VISIBLE
        // Clears any background the row carried from the layout or an earlier bind.
        binding?.llMyRanking?.main?.background = null

        // A ranking of 0 means not on the board. The row is shorter (62 against 66 through
        // SizeUtils.dp2px), shows the "未上榜" label in grey and shows the distance to the board. The else
        // branch resets all of these, since the row is reused across renders.
        if (rankBean.ranking == 0) {
            val lp = binding?.llMyRanking?.main?.layoutParams
            lp?.height = SizeUtils.dp2px(62f)
            binding?.llMyRanking?.main?.layoutParams = lp
            // 更新排名显示为"未上榜"
            binding?.llMyRanking?.tvRanking?.text = "未上榜"
            binding?.llMyRanking?.tvRanking?.textSize = 11f
            binding?.llMyRanking?.tvRanking?.setTextColor(resources.getColor(R.color.color_999999))
            binding?.llMyRanking?.tvDiffValue?.visibility = View.VISIBLE
            binding?.llMyRanking?.tvDiffValue?.text = "距离上榜差" + rankBean.diffValue
        } else {
            val lp = binding?.llMyRanking?.main?.layoutParams
            lp?.height = SizeUtils.dp2px(66f)
            binding?.llMyRanking?.main?.layoutParams = lp
            binding?.llMyRanking?.tvRanking?.textSize = 18f
            binding?.llMyRanking?.tvRanking?.setTextColor(resources.getColor(R.color.color_959AA5))
            binding?.llMyRanking?.tvRanking?.text = rankBean.ranking.toString()
            binding?.llMyRanking?.tvDiffValue?.visibility = View.GONE
        }

        // The point text goes through the same rankType formatting as the podium.
        AppUtil.setRankValueText(
            binding?.llMyRanking?.dtRankPoint,
            rankBean.point,
            rankType
        )

        // Status 1 or 3 shows the status label and hides level, VIP, society and badge. Status 3
        // labels "超管" and any other blocked status labels "官方". The label text is set even when it
        // is hidden.
        val isBlocked = rankBean.userProfile?.status == 1 || rankBean.userProfile?.status == 3
        binding?.llMyRanking?.userStatus?.let {
            it.visibility = if (isBlocked) View.VISIBLE else View.GONE
            it.text = if (rankBean.userProfile?.status == 3) "超管" else "官方"
        }

        // This child view of the avatar widget is hidden on every bind. Only the image child and
        // the frame are used here.
        binding?.llMyRanking?.avatar?.getView<View>(512)?.visibility = View.INVISIBLE

        activity?.let {
            GlideImageLoader.getInstance().loadImage(
                it,
                rankBean.userProfile?.avatar,
                binding?.llMyRanking?.avatar?.getView<View>(256) as ImageView?,
                R.drawable.place_holder_avatar
            )
        }

        // The frame takes the user's status, so it can follow the same status values that
        // isBlocked tests.
        binding?.llMyRanking?.avatar?.loadFrame(rankBean.userProfile?.avatarFrame, rankBean.userProfile?.status)

        // The name is set only when displayName is non-null. Otherwise tvUserName keeps the text
        // from the previous bind. The colour is taken from the membership with 4 when blocked and
        // 1 otherwise, falling back to color_333333.
        activity?.let { ctx ->
            rankBean.userProfile?.displayName?.let { displayName ->
                SpanUtils.with(binding?.llMyRanking?.tvUserName).append(displayName).setForegroundColor(
                    AppUtil.getMemberColorForType(
                        ctx,
                        rankBean.userProfile?.member,
                        if (isBlocked) 4 else 1,
                        R.color.color_333333
                    )
                ).create()
            }
        }

        val userLevel = binding?.llMyRanking?.secondLine?.userNameplate?.root
        // -1 stands for no growth level. The nameplate needs a level of at least 0, an unblocked
        // user and valid equal to true. A missing valid counts as false.
        val growthLevel = rankBean.userProfile?.growthLevel ?: -1
        if (growthLevel >= 0 && !isBlocked && (rankBean.userProfile?.valid == true)) {
            userLevel?.visibility = View.VISIBLE
            userLevel?.setImageLevel(growthLevel)
        } else {
            userLevel?.visibility = View.GONE
        }

        // A missing member string becomes "" and a missing flag becomes 0. The icon appears only
        // for a result above 0.
        val vipLevel = AppUtil.getVipLevel(
            rankBean.userProfile?.member ?: "",
            rankBean.userProfile?.memberFlag ?: 0
        )
        val userMember = binding?.llMyRanking?.secondLine?.userMember
        if (vipLevel > 0 && !isBlocked) {
            userMember?.setImageLevel(vipLevel)
            userMember?.visibility = View.VISIBLE
        } else {
            userMember?.visibility = View.GONE
        }

        binding?.llMyRanking?.secondLine?.userSociety?.let {
            // A missing society gives level -1. getOrNull then returns null for -1 or any index
            // past the colour array. parseColor throws on that null or on a malformed string, the
            // empty catch leaves color null, and no shadow is drawn.
            val level = rankBean.userProfile?.society?.level ?: -1
            it.userSocietyNameplate?.let { nameplate ->
                nameplate.text = rankBean.userProfile?.society?.nameplate
                val c = nameplate.resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                var color: Int? = null
                try {
                    color = Color.parseColor(c)
                } catch (e: Exception) {
                }

                if (color != null) {
                    nameplate.setShadowLayer(1f, 0f, 0.5f, color)
                }

                // The nameplate is hidden when its text is null or empty. The background
                // drawable's level follows the society level, including -1.
                nameplate.visibility = if (TextUtils.isEmpty(rankBean.userProfile?.society?.nameplate)) View.GONE else View.VISIBLE
                nameplate.background?.level = level
            }
            it.userSocietyLevel?.setImageLevel(level)
            // The level icon shows only for a level of at least 0.
            it.userSocietyLevel?.visibility = if (level >= 0) View.VISIBLE else View.GONE
        }

        // Blocking hides the whole society block after its parts were set above, so this line
        // decides the block's visibility.
        binding?.llMyRanking?.secondLine?.userSociety?.rootLayout?.visibility = if (isBlocked) View.GONE else View.VISIBLE

        // The badge shows only when its URL is non-empty and the user is not blocked. It loads
        // with 0 as the placeholder.
        if (!TextUtils.isEmpty(rankBean.userProfile?.badge) && !isBlocked) {
            binding?.llMyRanking?.secondLine?.userBadge?.visibility = View.VISIBLE
            activity?.let {
                GlideImageLoader.getInstance().loadImage(
                    it,
                    rankBean.userProfile?.badge,
                    binding?.llMyRanking?.secondLine?.userBadge,
                    0
                )
            }
        } else {
            binding?.llMyRanking?.secondLine?.userBadge?.visibility = View.GONE
        }

        binding?.llMyRanking?.ivGender?.let {
            // 1 and 2 pick the gender marks. Any other value, null included, hides the icon.
            when (rankBean.userProfile?.gender) {
                1 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_women)
                }
                else -> {
                    it.visibility = View.GONE
                }
            }
        }

        AppUtil.updateRankAnimation(
            binding?.llMyRanking?.lottiePersonLiving,
            binding?.llMyRanking?.lottiePersonLivingFrame,
            binding?.llMyRanking?.llPersonLiving,
            binding?.llMyRanking?.avatar,
            rankBean
        )
    }

    /**
     * A non-empty ddRid sends the user to that room through the host activity and records a click.
     * Otherwise a user page opens. type 0 or 1 picks that side of the friendship pair, and null or
     * any other value uses rankBean.userId. Every call in this file passes 0 or 1. With type 1 and
     * a pair of one entry, getOrNull gives null and nothing opens.
     */
    fun openRankTarget(rankBean: RoomRankListBean.RankBean, type: Int? = null) {
        if (!TextUtils.isEmpty(rankBean.ddRid)) {
            // A BaseActivity host joins the room. Any other host is cast to BaseStartGameActivity
            // and enters the game room. Both receive the same "2" argument.
            if (activity is BaseActivity) {
                (activity as BaseActivity).joinRoom(
                    "2",
                    rankBean.ddRid
                )
            } else {
                (activity as BaseStartGameActivity).enterGameRoom(
                    "2",
                    rankBean.ddRid
                )
            }

            // The click is tracked against whatever activity is on top, not necessarily this
            // fragment's host.
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "房间位置",
                "直播榜单",
                rankBean.ddRid
            )
        } else {
            val targetUserId = when (type) {
                0 -> rankBean.friendshipsUserProfile?.getOrNull(0)?.id
                1 -> rankBean.friendshipsUserProfile?.getOrNull(1)?.id
                else -> rankBean.userId
            }
            // The page opens only while the fragment has an activity and a target id was found.
            targetUserId?.let {
                activity?.let { ctx ->
                    PersonalPageActivity.start(ctx, it.toString())
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
         * timerMessageWhat marks the timer's messages, so removeMessages clears only that chain.
         */
        const val rankTypeKey = "room_rank_type"
        const val rankSubtypeKey = "room_rank_subtype"
        const val timerMessageWhat = 8193

        /**
         * Builds the fragment with both ints in its arguments. The defaults match the fallbacks
         * that onCreate uses.
         */
        fun newInstance(
            rankType: Int = RoomRankListActivity.PLAYED_TYPE,
            rankSubtype: Int = RoomRankListActivity.DEFAULT_TYPE
        ): RoomLiveRankIntimateFragment {
            val fragment = RoomLiveRankIntimateFragment()
            val args = Bundle()
            args.putInt(rankTypeKey, rankType)
            args.putInt(rankSubtypeKey, rankSubtype)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending tick when the view goes away, so the timer stops rescheduling itself
        // against a destroyed binding. A later render restarts it only when view is non-null.
        timerHandler.removeCallbacksAndMessages(null)
    }
}
