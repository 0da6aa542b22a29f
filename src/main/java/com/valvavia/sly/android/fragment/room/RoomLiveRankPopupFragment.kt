/*
 * Shows a popup ranking board for a room. A day/week/month radio group picks the period, and the
 * fragment sends an HTTP request tagged with rankType and rankSubType. A response passed to
 * bindRankData fills four things: the previous period's top three, the current list, the viewer's
 * own row and a countdown. rankType is read once from the arguments in onCreate. rankSubType
 * follows the checked radio button and is used to drop responses for a tab that is no longer
 * selected. Clicking a ranked user enters that user's room when the entry has a room id, or
 * otherwise opens their personal page, and then asks the listener to dismiss the popup.
 */
package com.valvavia.sly.android.fragment.room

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

import app.listener.RoomRankPopListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomRankListAdapter
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRoomLiveRankPopupBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil

class RoomLiveRankPopupFragment : VbBaseFragment<FragmentRoomLiveRankPopupBinding>() {

    /**
     * Which board this popup shows. It is read from the arguments in onCreate, sent with every
     * request, passed to setRankPointText for point formatting, and chooses the button style in
     * initListener.
     */
    private var rankType: Int = RoomRankListActivity.PLAYED_TYPE

    /**
     * Period of the board, driven by the radio group. Day maps to DEFAULT_TYPE, week to FIRST_TYPE
     * and month to SECOND_TYPE. Each response's dately must equal this value or it is ignored.
     */
    private var rankSubType: Int = RoomRankListActivity.DEFAULT_TYPE

    /**
     * The listener receives onDismiss after any click on a ranked user, and onRankClick with
     * rankType from the button in the viewer's own row.
     */
    fun setOnRoomRankPopListener(onRoomRankPopListenerIn: RoomRankPopListener) {
        this.listener = onRoomRankPopListenerIn
    }

    private var listener: RoomRankPopListener? = null

    /**
     * Ticks left on the countdown. It is reset from the server time on each accepted response and
     * lowered by one for each one-second tick of timerHandler.
     */
    private var remainingTime = 0L

    /**
     * Runs on the main looper, so handleMessage can write to the countdown view directly. Each
     * tick posts the next one, forming a single chain.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_COUNTDOWN) {
                // The value is shown before it is lowered. Starting from 3, the view shows 3, 2, 1
                // and then 0 across about three seconds, and then stops.
                mBinding?.tvCountdown?.text = AppUtil.formatCountdown(remainingTime)
                if (remainingTime > 0) {
                    // At 0 no next tick is posted, so the view stays on formatCountdown(0) until a
                    // new response restarts the chain.
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                    remainingTime--
                }
            }
        }
    }

    companion object {

        const val ROOM_RANK_TYPE_KEY = "room_rank_type"
        /**
         * The only message code the handler acts on. removeMessages uses it so that a restart does
         * not leave two tick chains running.
         */
        const val MSG_COUNTDOWN = 0x2001

        /**
         * The type is stored in the arguments bundle rather than in a field, and onCreate reads it
         * back from there. Without a type, the board is PLAYED_TYPE.
         */
        fun createInstance(type: Int = RoomRankListActivity.PLAYED_TYPE): RoomLiveRankPopupFragment {
            return RoomLiveRankPopupFragment().apply {
                arguments = Bundle().apply {
                    putInt(ROOM_RANK_TYPE_KEY, type)
                }
            }
        }
    }

    /**
     * Host activity, read by initListener for the room-owner check and by bindRankData to forward
     * monthly charm data. Nothing in this class assigns it, and a null value skips both uses.
     */
    var gameActivity: BaseStartGameActivity? = null
    /**
     * Current room. Its room userId is required for charm requests, and its room ddRid and game id
     * are passed when opening a personal page.
     */
    var roomBean: GameRoomBean? = null

    override fun initView() {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): FragmentRoomLiveRankPopupBinding {
        return FragmentRoomLiveRankPopupBinding.inflate(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so the PLAYED_TYPE fallback applies only
        // when there are no arguments at all.
        rankType = arguments?.getInt(ROOM_RANK_TYPE_KEY)
            ?: RoomRankListActivity.PLAYED_TYPE
    }

    override fun onDestroy() {
        // A null token removes every pending message, so no countdown tick reaches the views after
        // the fragment is destroyed.
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()

        // The listener is attached before the day button is checked, so that checking it goes
        // through selectSubtype and sends the first request.
        mBinding?.rgSubtype?.setOnCheckedChangeListener { _, checkedId ->
            selectSubtype(checkedId)
        }

        mBinding?.rbSubtypeDay?.isChecked = true
    }

    private fun selectSubtype(checkedId: Int) {
        // An id outside the three buttons leaves rankSubType unchanged, but the header image and
        // list are still reloaded.
        when (checkedId) {
            R.id.rb_subtype_day -> {
                rankSubType = RoomRankListActivity.DEFAULT_TYPE
            }

            R.id.rb_subtype_month -> {
                rankSubType = RoomRankListActivity.SECOND_TYPE
            }

            R.id.rb_subtype_week -> {
                rankSubType = RoomRankListActivity.FIRST_TYPE
            }

            else -> {}
        }
        // The header image is swapped before the request goes out, so it changes right away while
        // the list waits for the response.
        updateTopImage()
        loadRankList()
    }


    /**
     * Picks the title image above the previous period's top three. Any other subtype value leaves
     * the current image in place.
     */
    private fun updateTopImage() {
        if (rankSubType == RoomRankListActivity.DEFAULT_TYPE) {
            mBinding?.ivLastTopTitle?.setImageResource(R.mipmap.last_day_top3_popup)

        } else if (rankSubType == RoomRankListActivity.FIRST_TYPE) {
            mBinding?.ivLastTopTitle?.setImageResource(R.mipmap.last_week_top3_popup)

        } else if (rankSubType == RoomRankListActivity.SECOND_TYPE) {

            mBinding?.ivLastTopTitle?.setImageResource(R.mipmap.last_month_top3_popup)

        }
    }

    private fun loadRankList() {

        // The charm board is requested with the room owner's id. If roomBean, its room or the
        // userId is null, no request is sent and the board keeps showing its previous data.
        if (rankType == RoomRankListActivity.CHARM_TYPE) {
            val ownerId = roomBean?.room?.userId
            if(ownerId != null) {
                HttpUtilV2.getRoomRankList(
                    this,
                    rankType,
                    rankSubType,
                    ownerId,
                )
            }
        } else {
            HttpUtilV2.getRoomRankList(
                this,
                rankType,
                rankSubType,
            )
        }
    }

    /**
     * Applies one ranking response. A null response or null data changes nothing. req and dately
     * are the type and period of the response, and only dately is checked against this popup's
     * state.
     */
    fun bindRankData(
        dataIn: ResponseItem<RoomRankListBean>?,
        req: Int,
        dately: Int,
    ) {
        if (dataIn?.data != null) {
            // Monthly charm data is forwarded to a BaseRoomActivity host before the period check,
            // so the host gets it even when another tab is shown.
            if (req == RoomRankListActivity.CHARM_TYPE && dately == RoomRankListActivity.SECOND_TYPE) {
                val roomActivity = gameActivity
                if (roomActivity != null && roomActivity is BaseRoomActivity) {
                    roomActivity.updateCharmRankData(dataIn)
                }
            }
            // Drops stale responses. If day is tapped and then week, a day reply with dately
            // DEFAULT_TYPE arrives while rankSubType is FIRST_TYPE and is ignored.
            if (dately != rankSubType) return

            // 清空一下用户信息
            mBinding?.layoutLastTop?.visibility = View.GONE
            // INVISIBLE keeps each podium slot's space, so a missing rank leaves a gap instead of
            // shifting the other two.
            mBinding?.layoutTop1?.visibility = View.INVISIBLE
            mBinding?.layoutTop2?.visibility = View.INVISIBLE
            mBinding?.layoutTop3?.visibility = View.INVISIBLE

            // 绑定前3的用户
            dataIn.data?.lastRankList?.let { list ->
                mBinding?.layoutLastTop?.visibility = if (list.isEmpty()) {
                    // A null list leaves the section hidden by the reset above, and an empty list
                    // hides it too.
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Slots are chosen by each entry's ranking field, not by its position in the list.
                // Rankings other than 1 to 3 are skipped, and a repeated ranking overwrites the
                // earlier entry.
                list.forEach { profile ->
                    val remarkName = RemarkDBManager.instance()?.getRemarkName(
                        profile.userProfile?.id,
                        profile.userProfile?.displayName
                    )
                    if (profile.ranking == 1) {
                        mBinding?.layoutTop1?.visibility = View.VISIBLE
                        activity?.let {
                            // The avatar is loaded only while the fragment is attached to an
                            // activity. Otherwise the image view keeps whatever it showed before.
                            GlideImageLoader.instance.loadImage(
                                it,
                                profile.userProfile?.avatar,
                                mBinding?.avatarTop1?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }
                        // A fresh click listener holds this entry and this fragment, so a click
                        // acts on the user that is shown now.
                        mBinding?.avatarTop1?.setOnClickListener(RankOneClickListener(profile,this))

                        mBinding?.tvNameTop1?.text = remarkName
                        // This plain number is replaced by the setRankPointText call below, which
                        // formats the same view according to rankType.
                        mBinding?.tvPointTop1?.text = profile.point.toString()

                        AppUtil.showTopRankEffect(
                            mBinding?.lottieFrontTop1,
                            mBinding?.lottieBackTop1,
                            mBinding?.llEffectTop1,
                            mBinding?.avatarTop1,
                            profile,
                            false
                        )

                        AppUtil.setRankPointText(mBinding?.tvPointTop1,profile.point,rankType)

                    }
                    // Second place follows the same steps as first, writing into the layoutTop2
                    // views.
                    if (profile.ranking == 2) {
                        mBinding?.layoutTop2?.visibility = View.VISIBLE

                        activity?.let {
                            GlideImageLoader.instance.loadImage(
                                it,
                                profile.userProfile?.avatar,
                                mBinding?.avatarTop2?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }
                        mBinding?.avatarTop2?.setOnClickListener(RankTwoClickListener(profile,this))
                        mBinding?.tvNameTop2?.text = remarkName
                        mBinding?.tvPointTop2?.text = profile.point.toString()

                        AppUtil.showTopRankEffect(
                            mBinding?.lottieFrontTop2,
                            mBinding?.lottieBackTop2,
                            mBinding?.llEffectTop2,
                            mBinding?.avatarTop2,
                            profile,
                            false
                        )

                        AppUtil.setRankPointText(mBinding?.tvPointTop2,profile.point,rankType)
                    }
                    // Third place follows the same steps again, writing into the layoutTop3 views.
                    if (profile.ranking == 3) {
                        mBinding?.layoutTop3?.visibility = View.VISIBLE

                        activity?.let {
                            GlideImageLoader.instance.loadImage(
                                it,
                                profile.userProfile?.avatar,
                                mBinding?.avatarTop3?.getView<View>(256) as ImageView?,
                                R.drawable.place_holder_avatar
                            )
                        }
                        mBinding?.avatarTop3?.setOnClickListener(RankThreeClickListener(profile,this))
                        mBinding?.tvNameTop3?.text = remarkName
                        mBinding?.tvPointTop3?.text = profile.point.toString()

                        AppUtil.showTopRankEffect(
                            mBinding?.lottieFrontTop3,
                            mBinding?.lottieBackTop3,
                            mBinding?.llEffectTop3,
                            mBinding?.avatarTop3,
                            profile,
                            false
                        )
                        AppUtil.setRankPointText(mBinding?.tvPointTop3,profile.point,rankType)
                    }
                }
            }

            dataIn.data?.thisRankList?.let { list ->
                mBinding?.rvRankList?.apply {
                    // Each accepted response builds a new adapter and sets it on the list,
                    // replacing the previous one.
                    val adapter = RoomRankListAdapter(
                        R.layout.item_view_room_rank_user_list,
                        list,
                        rankType
                    )
                    // activity here is the fragment's host. A host that is not a BaseActivity is
                    // cast to BaseStartGameActivity to build the same empty view.
                    if (activity is BaseActivity) {
                        val emptyView = (activity as BaseActivity).getEmptyView(
                            R.mipmap.room_record_empty,
                            "暂无榜单数据",
                            layoutType = 2,
                        )
                        if (emptyView != null) {
                            adapter.setEmptyView(emptyView)
                        }
                    } else {
                        val emptyView = (activity as BaseStartGameActivity).getEmptyView(
                            R.mipmap.room_record_empty,
                            "暂无榜单数据",
                            layoutType = 2,
                        )
                        if (emptyView != null) {
                            adapter.setEmptyView(emptyView)
                        }
                    }
                    // Tapping a row opens that user's personal page with the current room id, and
                    // with game id 0 when the game is missing.
                    adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClicked(
                            baseAdapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int,
                        ) {
                            activity?.let {
                                PersonalPageActivity.start(
                                    it,
                                    adapter.data[position].userId.toString(),
                                    roomBean?.room?.ddRid,
                                    roomBean?.game?.id ?: 0L
                                )
                            }
                        }
                    })

                    // Taps on a row's avatar are routed separately to onRankItemChildClick, which
                    // can enter the user's room instead of opening the profile.
                    adapter.addChildClickViewIds(R.id.avatar)
                    adapter.setOnItemChildClickListener { _adapter, view, position ->
                        onRankItemChildClick(adapter, _adapter, view, position)
                    }
                    setAdapter(adapter)
                }
            }

            val serverTime = dataIn.data?.currentTime ?: 0L
            // The countdown restarts only when the server sends a time greater than zero.
            // Otherwise any running countdown keeps going from its old value.
            if (serverTime > 0) {
                val ladtime = AppUtil.getCountdownSeconds(dataIn.data?.currentTime!!, rankSubType)
                this.remainingTime = ladtime
                // Pending ticks are removed before the new chain starts. Two chains would lower
                // remainingTime twice per second.
                timerHandler.removeMessages(MSG_COUNTDOWN)
                timerHandler.sendEmptyMessage(MSG_COUNTDOWN)
            }
            bindUserRank(dataIn.data?.userGameRoomRank)

            // This check runs after bindUserRank and overrides it: an empty or null current list
            // hides the viewer's row even if bindUserRank just showed it.
            if (dataIn.data?.thisRankList?.size ?: 0 == 0) {
                mBinding?.includeMyRank?.layoutContent?.visibility = View.GONE
            }
        }
    }

    /**
     * Click action for the first-place avatar. An entry with a room id enters that room, otherwise
     * the user's personal page opens, and either way the listener's onDismiss is called.
     * RankTwoClickListener and RankThreeClickListener do the same for places two and three.
     */
    class RankOneClickListener(
        private val bean: RoomRankListBean.RankBean,
        private val fragment: RoomLiveRankPopupFragment,
    ) : ViewClickListener() {
        override fun onSingleClick(v: View?) {
            val ddRid = bean.ddRid
            if (!TextUtils.isEmpty(ddRid)) {
                // BaseActivity hosts call enterGameRoom and all other hosts call switchGameRoom,
                // both with the same arguments.
                if (fragment.activity is BaseActivity) {
                    (fragment.activity as BaseActivity).enterGameRoom(
                        "2",
                        bean.ddRid
                    )
                } else {
                    (fragment.activity as BaseStartGameActivity).switchGameRoom(
                        "2",
                        bean.ddRid
                    )
                }

            } else {
                fragment.activity?.let {
                    PersonalPageActivity.start(
                        it,
                        bean.userId.toString(),
                        fragment.roomBean?.room?.ddRid,
                        fragment.roomBean?.game?.id ?: 0L
                    )
                }
            }
            fragment.listener?.onDismiss()
        }
    }

    class RankTwoClickListener(
        private val bean: RoomRankListBean.RankBean,
        private val fragment: RoomLiveRankPopupFragment,
    ) : ViewClickListener() {
        override fun onSingleClick(v: View?) {
            val ddRid = bean.ddRid
            if (!TextUtils.isEmpty(ddRid)) {
                if (fragment.activity is BaseActivity) {
                    (fragment.activity as BaseActivity).enterGameRoom(
                        "2",
                        bean.ddRid
                    )
                } else {
                    (fragment.activity as BaseStartGameActivity).switchGameRoom(
                        "2",
                        bean.ddRid
                    )
                }
            } else {
                fragment.activity?.let {
                    PersonalPageActivity.start(
                        it,
                        bean.userId.toString(),
                        fragment.roomBean?.room?.ddRid,
                        fragment.roomBean?.game?.id ?: 0L
                    )
                }
            }

            fragment.listener?.onDismiss()
        }
    }

    class RankThreeClickListener(
        private val bean: RoomRankListBean.RankBean,
        private val fragment: RoomLiveRankPopupFragment,
    ) : ViewClickListener() {
        override fun onSingleClick(v: View?) {
            val ddRid = bean.ddRid
            if (!TextUtils.isEmpty(ddRid)) {
                if (fragment.activity is BaseActivity) {
                    (fragment.activity as BaseActivity).enterGameRoom(
                        "2",
                        bean.ddRid
                    )
                } else {
                    (fragment.activity as BaseStartGameActivity).switchGameRoom(
                        "2",
                        bean.ddRid
                    )
                }
            } else {
                fragment.activity?.let {
                    PersonalPageActivity.start(
                        it,
                        bean.userId.toString(),
                        fragment.roomBean?.room?.ddRid,
                        fragment.roomBean?.game?.id ?: 0L
                    )
                }
            }

            fragment.listener?.onDismiss()
        }
    }

    /**
     * Fills the viewer's own row. A null rank hides the row. A ranking of 0 shows a 62dp row with
     * the unranked label and the gap to the board. Any other ranking shows a 66dp row with the
     * rank number in 18sp and hides the gap.
     */
    private fun bindUserRank(rankBeanIn: RoomRankListBean.RankBean?) {
        // 绑定自己的排名
        if (rankBeanIn == null) {
            mBinding?.includeMyRank?.layoutContent?.visibility = View.GONE
            return
        }
        mBinding?.includeMyRank?.layoutContent?.visibility = View.VISIBLE

        if (rankBeanIn.ranking == 0) {
            val layoutParams = mBinding?.includeMyRank?.layoutContent?.layoutParams
            layoutParams?.height = SizeUtils.dp2px(62f)
            mBinding?.includeMyRank?.layoutContent?.layoutParams = layoutParams

            mBinding?.includeMyRank?.tvRanking?.text = "未上榜"
            mBinding?.includeMyRank?.tvRanking?.textSize = 11f
            mBinding?.includeMyRank?.tvRanking?.setTextColor(resources.getColor(R.color.color_999999))

            mBinding?.includeMyRank?.tvDiff?.visibility = View.VISIBLE
            mBinding?.includeMyRank?.tvDiff?.text = "距离上榜差${rankBeanIn.diffValue}"

        } else {
            val layoutParams = mBinding?.includeMyRank?.layoutContent?.layoutParams

            layoutParams?.height = SizeUtils.dp2px(66f)
            mBinding?.includeMyRank?.layoutContent?.layoutParams = layoutParams

            mBinding?.includeMyRank?.tvRanking?.textSize = 18f
            mBinding?.includeMyRank?.tvRanking?.setTextColor(resources.getColor(R.color.color_959AA5))
            mBinding?.includeMyRank?.tvRanking?.text = rankBeanIn.ranking.toString()

            mBinding?.includeMyRank?.tvDiff?.visibility = View.GONE
        }
        AppUtil.setRankPointText(mBinding?.includeMyRank?.tvPoint,rankBeanIn.point,rankType)
        val userProfile = rankBeanIn.userProfile
        val userType = userProfile?.status ?: 0
        // Status 1 or 3 counts as official, and 3 gets the "超管" label instead of "官方". Official
        // users hide the growth level, member icon, nameplate and badge, and their name colour
        // uses variant 4 instead of 1.
        val isOfficialAppraiser = userType == 1 || userType == 3

        mBinding?.includeMyRank?.tvOfficial?.apply {
            visibility = if (isOfficialAppraiser) View.VISIBLE else View.GONE
            text = if (userType == 3) "超管" else "官方"
        }

        mBinding?.includeMyRank?.avatar?.getView<View>(512)?.visibility = View.INVISIBLE
        activity?.let {
            GlideImageLoader.instance.loadImage(
                it,
                rankBeanIn.userProfile?.avatar,
                mBinding?.includeMyRank?.avatar?.getView<View>(256) as ImageView?,
                R.drawable.place_holder_avatar
            )
        }

        activity?.let {
            val name = rankBeanIn.userProfile?.displayName
            // A null display name leaves tvName as it was, so text from an earlier bind can
            // remain.
            if (name != null) {
                SpanUtils.with(mBinding?.includeMyRank?.tvName)
                    .append(name)
                    .setForegroundColor(
                        AppUtil.getMemberNameColor(
                            it, rankBeanIn.userProfile?.member, if (isOfficialAppraiser) 4 else 1, R.color.color_333333
                        )
                    ).create()
            }
        }

        val levelGrowth = rankBeanIn.userProfile?.growthLevel ?: -1
        // The growth level shows only when it is 0 or above, the user is not official and valid is
        // true. A missing profile gives -1, which hides it.
        if (levelGrowth >= 0 && !isOfficialAppraiser && (rankBeanIn.userProfile?.valid == true)) {
            mBinding?.includeMyRank?.secondLine?.growthLevel?.root?.visibility = View.VISIBLE
            mBinding?.includeMyRank?.secondLine?.growthLevel?.root?.setImageLevel(levelGrowth)
        } else {
            mBinding?.includeMyRank?.secondLine?.growthLevel?.root?.visibility = View.GONE
        }

        // A missing member string or flag falls back to an empty string and 0. The icon shows only
        // for a level above 0 and a non-official user.
        val levelAuth = AppUtil.getMemberLevel(
            rankBeanIn.userProfile?.member ?: "",
            rankBeanIn.userProfile?.memberFlag ?: 0
        )
        mBinding?.includeMyRank?.secondLine?.memberSvga?.apply {
            if (levelAuth > 0 && !isOfficialAppraiser) {
                setImageLevel(levelAuth)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val society = rankBeanIn.userProfile?.society
        // A missing society gives level -1. getOrNull then returns null, and any parse failure
        // also becomes null, so no shadow is set in either case.
        val level = society?.level ?: -1
        mBinding?.includeMyRank?.secondLine?.societyNameplate?.apply {
            tvNameplate?.apply {
                text = rankBeanIn.userProfile?.society?.nameplate
                val shadowColorString = resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                val shadowColor = try {
                    Color.parseColor(shadowColorString)
                } catch (e: Exception) {
                    null
                }
                if (shadowColor != null) {
                    setShadowLayer(1f, 0f, 0.5f, shadowColor)
                }
                visibility = if (TextUtils.isEmpty(rankBeanIn.userProfile?.society?.nameplate)) View.GONE else View.VISIBLE
                background?.level = level
            }
            ivSocietyLevel?.apply {
                setImageLevel(level)
                visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }
        // For official users this hides the whole nameplate block, whatever the society fields set
        // above.
        mBinding?.includeMyRank?.secondLine?.societyNameplate?.layoutNameplate?.visibility = if (isOfficialAppraiser) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(rankBeanIn.userProfile?.badge) && !isOfficialAppraiser) {
            mBinding?.includeMyRank?.secondLine?.ivBadge?.visibility = View.VISIBLE
            activity?.let {
                GlideImageLoader.instance.loadImage(
                    it,
                    rankBeanIn.userProfile?.badge,
                    mBinding?.includeMyRank?.secondLine?.ivBadge,
                    0
                )
            }
        } else {
            mBinding?.includeMyRank?.secondLine?.ivBadge?.visibility = View.GONE
        }

        mBinding?.includeMyRank?.ivGender?.apply {
            // Gender 1 shows the male mark and 2 the female mark. Null or any other value hides
            // the icon.
            when (rankBeanIn.userProfile?.gender) {
                1 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_mark_men)
                }

                2 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_mark_women)
                }

                else -> {
                    visibility = View.GONE
                }
            }
        }

        AppUtil.showRankEffect(mBinding?.includeMyRank?.lottieFront,mBinding?.includeMyRank?.lottieBack,mBinding?.includeMyRank?.llEffect,mBinding?.includeMyRank?.avatar,rankBeanIn)

        // The button only reports rankType to the listener. Unlike the user clicks, it does not
        // call onDismiss.
        mBinding?.includeMyRank?.btnRank?.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View?) {
                listener?.onRankClick(rankType)
            }
        })
    }

    /**
     * Same choice as the top-three click listeners, but reading the entry from the adapter's data
     * at the tapped position: a room id enters the room, otherwise the personal page opens, then
     * the listener's onDismiss is called.
     */
    private fun onRankItemChildClick(
        rankAdapter: RoomRankListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val ddRid = rankAdapter.data[position].ddRid
        if (!TextUtils.isEmpty(ddRid)) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).enterGameRoom(
                    "2",
                    rankAdapter.data[position].ddRid
                )
            } else {
                (activity as BaseStartGameActivity).switchGameRoom(
                    "2",
                    rankAdapter.data[position].ddRid
                )
            }
        } else {
            activity?.let {
                PersonalPageActivity.start(
                    it,
                    rankAdapter.data[position].userId.toString(),
                    roomBean?.room?.ddRid,
                    roomBean?.game?.id ?: 0L
                )
            }
        }
        listener?.onDismiss()
    }

    /**
     * Sets up the parts of the view that do not depend on a response. The viewer's row stays
     * hidden until bindUserRank fills it, and the button's look depends on rankType.
     */
    override fun initListener() {
        mBinding?.rvRankList?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        mBinding?.includeMyRank?.layoutContent?.visibility = View.GONE

        // The 3dp elevation is converted to pixels, because View.elevation takes a float in
        // pixels.
        mBinding?.includeMyRank?.layoutContent?.elevation = SizeUtils.dp2px(3f).toFloat()
        mBinding?.includeMyRank?.viewOwnerTip?.visibility = View.GONE
        mBinding?.includeMyRank?.btnRank?.visibility = View.VISIBLE


        // For rankType values other than these three, the button stays visible with whatever
        // background and text the layout gives it.
        if (rankType == RoomRankListActivity.PLAYED_TYPE) {
            mBinding?.includeMyRank?.btnRank?.setBackgroundResource(R.drawable.shape_room_rank_played_bg_btn)
            mBinding?.includeMyRank?.btnRank?.text = "我要冲榜"
        } else if (rankType == RoomRankListActivity.POWER_TYPE) {
            mBinding?.includeMyRank?.btnRank?.setBackgroundResource(R.drawable.shape_room_rank_power_bg_btn)
            mBinding?.includeMyRank?.btnRank?.text = "我要冲榜"
        } else if (rankType == RoomRankListActivity.CHARM_TYPE) {
            // gameActivity is read only here, so it must be assigned before this runs for the
            // owner check to apply. The room owner sees a tip in place of the button, and
            // INVISIBLE keeps the button's space.
            if (gameActivity != null && gameActivity!!.isRoomOwner()) {
                mBinding?.includeMyRank?.btnRank?.visibility = View.INVISIBLE
                mBinding?.includeMyRank?.viewOwnerTip?.visibility = View.VISIBLE

            } else {
                mBinding?.includeMyRank?.btnRank?.setBackgroundResource(R.drawable.shape_room_rank_charm_bg_btn)
                mBinding?.includeMyRank?.btnRank?.text = "为Ta打榜"
            }

        }
    }

}
