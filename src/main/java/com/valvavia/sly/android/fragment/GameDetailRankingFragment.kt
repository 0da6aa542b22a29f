/*
 * Shows two rankings for the game open in the hosting GameDetailActivity: a society ranking and a
 * play-duration ("dashen") ranking, toggled by a radio group. HttpUtil requests are started here
 * with `this`, and results come back through the public on…Loaded methods, which fill two lazily
 * created adapters. A "my society" card appears only once both the society list and the user's
 * membership (`mySociety`) are present; updateMySocietyRanking runs from both callbacks, so either
 * may arrive first. The membership request is sent with marks 4, 5 and 6, and onMySocietyLoaded
 * branches on that mark to refresh the card, open the user's own society, or open the society
 * tapped in the list.
 */
package com.valvavia.sly.android.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.EntityListCallback
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.adapter.GameSocietyRankingAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.adapter.room.GameRankingAdapter
import com.valvavia.sly.android.bean.GameDurationRankingBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentGameDetailRankingBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3 as UserInfoEntity
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import kotlin.math.min

class GameDetailRankingFragment : VbBaseFragment<FragmentGameDetailRankingBinding>() {

    /**
     * Created on the first non-empty society list and reused afterwards. Its data also supplies
     * the positions used to rank the user's own society.
     */
    private var societyAdapter: GameSocietyRankingAdapter? = null
    /**
     * Created on the first non-empty duration leaderboard and reused afterwards with
     * setNewInstance.
     */
    private var rankingAdapter: GameRankingAdapter? = null

    /**
     * Time in milliseconds of the last accepted leaderboard item click, used for the one-second
     * debounce. Because it starts at 0, the first click always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Latest membership response, replaced on every onMySocietyLoaded, including with null.
     * updateMySocietyRanking reads it to decide whether the card is shown.
     */
    private var mySociety: MySocietyBean? = null
    /**
     * Society number tapped in the ranking list. openSociety sets it before it sends the mark-6
     * membership request, so the mark-6 branch can compare it with the user's own society.
     */
    private var selectedSocietyNo = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, enableSecure: Boolean): FragmentGameDetailRankingBinding {
        return FragmentGameDetailRankingBinding.inflate(inflater, container, enableSecure)
    }

    companion object {
        fun newInstance(): GameDetailRankingFragment {
            return GameDetailRankingFragment()
        }
    }

    override fun initView() {
        // The layout managers are set before requestAllData, so adapters bound from later
        // responses can lay out at once.
        binding?.rvGdrSociety?.layoutManager = LinearLayoutManager(context)
        binding?.rvGdrDashen?.layoutManager = LinearLayoutManager(context)

        requestAllData()
    }

    override fun initData() {
        binding?.gconButton?.setOnClickListener {
            (activity as? GameDetailActivity)?.let {
                it.startGame()
            }
        }
        binding?.btnMySociety?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                requestMySociety()
            }
        })

        // Switching tabs only toggles visibility and logs a click. Both lists are loaded up front,
        // so no request is made here.
        binding?.rgRankingType?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_type_dashen) {
                binding?.lytSocietyRanking?.visibility = View.GONE
                binding?.lytDashenRanking?.visibility = View.VISIBLE

                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "游戏详情页", "排行", "大神")

            } else if (checkedId == R.id.rb_type_society) {
                binding?.lytSocietyRanking?.visibility = View.VISIBLE
                binding?.lytDashenRanking?.visibility = View.GONE

                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "游戏详情页", "排行", "社团")
            }
        }
    }

    /**
     * Reports the radio group's current state; false also when the binding is null.
     */
    fun isSocietyChecked() : Boolean {
        return binding?.rgRankingType?.checkedRadioButtonId == R.id.rb_type_society
    }

    /**
     * Requests the society ranking, the duration leaderboard and, only when a token is stored, the
     * membership with mark 4. Nothing game-specific is requested when the host is not a
     * GameDetailActivity.
     */
    fun requestAllData() {
        (activity as? GameDetailActivity)?.let {
            HttpUtil.requestSocietyGameRanking(this, it.gameId, 2)
        }

        (activity as? GameDetailActivity)?.let {
            HttpUtil.getDurationLeaderboard(this, it.gameId, 2)
        }

        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.getSocietyMembership(this, 4) // 获取我的社团信息
        }
    }

    /**
     * 请求排行数据
     */
    fun requestRankingLists() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.getSocietyMembership(this, 4) // 获取我的社团信息
        }

        (activity as? GameDetailActivity)?.let {
            HttpUtil.getDurationLeaderboard(this, it.gameId, 2)
        }
    }

    /**
     * With no token it starts login instead. Otherwise mark 5 makes onMySocietyLoaded open the
     * user's society, or fall back to requestPage when there is none.
     */
    fun requestMySociety() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            (activity as GameDetailActivity).startLogin()
        } else {
            HttpUtil.getSocietyMembership(this, 5) // 获取我的社团信息
        }
    }

    /**
     * Does nothing without a token. The mode is passed through to HttpUtil.checkAvatar unchanged.
     */
    fun requestPage(mode : Int = 0) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.checkAvatar(this, mode)
        }
    }

    /**
     * A missing result, missing data or missing growthLevel key passes 0 to checkSocietyCreation.
     */
    fun onGrowthLevelLoaded(result: ResponseItem<JsonObject>?) {
        (activity as BaseActivity).checkSocietyCreation(result?.data?.get("growthLevel")?.asInt ?: 0)
    }

    /**
     * A null result or null data is ignored and the previous list stays. An empty list swaps the
     * RecyclerView for the empty view.
     */
    fun onSocietyListLoaded(result: ResponseItem<List<Society>>?) {
        result?.data?.let {
            if (it.isEmpty()) {
                binding?.rvGdrSociety?.visibility = View.GONE
                binding?.emptyViewV8Society?.visibility = View.VISIBLE
            } else {
                binding?.rvGdrSociety?.visibility = View.VISIBLE
                binding?.emptyViewV8Society?.visibility = View.GONE

                // The footer is added only when the adapter is first created with more than 4
                // items. Later responses go through setNewInstance and do not add or remove the
                // footer.
                if (null == societyAdapter) {
                    societyAdapter = GameSocietyRankingAdapter(R.layout.item_view_game_society_ranking, it)
                    societyAdapter?.setOnItemClickListener { _, _, position ->
                        val s = societyAdapter?.data!![position]
                        openSociety(s.societyNo)
                    }
                    //如果数据大于4条，则显示全部
                    if (it.size > 4) {
                        societyAdapter?.run {
                            LayoutInflater.from(requireActivity()).inflate(R.layout.footer_view_v8, binding?.rvGdrSociety, false).apply {
                                addFooterView(this)
                            }
                        }
                    }
                } else {
                    societyAdapter?.setNewInstance(result?.data)
                }
                // Runs on every non-empty response, re-binding the same adapter instance.
                binding?.rvGdrSociety?.adapter = societyAdapter

                // The card is hidden without a token. Otherwise this call covers the case where
                // the membership response (mark 4) came back before the list.
                if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                    binding?.lytMySociety?.visibility = View.GONE
                } else {
                    updateMySocietyRanking()
                }
            }
        }
    }

    /**
     * mySociety is overwritten before branching, so a null result clears it. A null bean skips all
     * branches. Any mark other than 4, 5 or 6 only stores the bean.
     */
    fun onMySocietyLoaded(result: ResponseItem<MySocietyBean>?, ownerMark: Int = 0) {
        mySociety = result?.data
        mySociety?.let {
            if (ownerMark == 4) {
                updateMySocietyRanking()
            } else if (ownerMark == 5) {
                // A societyNo that is null opens nothing.
                if (it.existSociety == true) {
                    it.societyInfoResult?.society?.societyNo?.let { societyNo->
                        SocietyMainActivity.NAVIGATOR.start(requireActivity(), societyNo)
                    }
                } else {
                    requestPage()
                }

            } else if (ownerMark == 6) {
                // If the tapped society is the user's own, it opens the main page. A society that
                // exists but has no societyNo returns without opening anything.
                if (it.existSociety == true) {
                    val societyNo = it.societyInfoResult?.society?.societyNo ?: return
                    if (societyNo == selectedSocietyNo) {
                        SocietyMainActivity.NAVIGATOR.start(requireActivity(), societyNo)
                        return
                    }
                }
                // Otherwise it opens the detail page for the tapped society, whether or not the
                // user belongs to one.
                if (!TextUtils.isEmpty(selectedSocietyNo)) {
                    SocietyDetailActivity.start(
                        requireActivity(),
                        societyNo = selectedSocietyNo
                    )
                }
            }

        }
    }

    /**
     * Needs both a non-empty society list and a membership with existSociety not false. It returns
     * early, hiding the card, when either is missing, so calls from both callbacks are needed for
     * the card to appear.
     */
    private fun updateMySocietyRanking() {
        if ((null == societyAdapter) || (societyAdapter?.data?.size ?: 0 <= 0)) {
            binding?.lytMySociety?.visibility = View.GONE
            return
        }

        if (null == binding) {
            LogUtils.d("GameDetailRankingFragment -> updateMySocietyRanking return1")
            return
        }

        val ctx = this.context
        if (null == ctx) {
            LogUtils.d("GameDetailRankingFragment -> updateMySocietyRanking return2")
            return
        }

        if (mySociety == null || mySociety?.existSociety == false) {
            binding?.lytMySociety?.visibility = View.GONE
            return
        } else {
            binding?.lytMySociety?.visibility = View.VISIBLE
        }

        val mSocietyInfo = mySociety?.societyInfoResult?.society
        if (mSocietyInfo == null) {
            return
        }

        // The rank is the 1-based position of the matching societyNo in the adapter data, and the
        // last match wins. For example, a match at index 2 gives 3, shown as "03"; no match leaves
        // 0.
        var index = 0
        societyAdapter?.data?.forEachIndexed { i, society ->
            if (society.societyNo == mSocietyInfo.societyNo) {
                index = i + 1
            }

        }

        // Only ranks 1 to 50 are shown as numbers. Rank 0 (not found) and anything above 50 show
        // the not-ranked text.
        if (index in 1..50) {
            binding?.tvSocietyRanking?.text = String.format("%02d", index)
        } else {
            binding?.tvSocietyRanking?.text = "暂未上榜"
        }

        GlideImageLoader.getInstance().loadImage(requireContext(), mSocietyInfo.showAvatar, binding?.ivSocietyAvatar)

        binding?.lytSociety?.root?.visibility = View.VISIBLE
        val level = mSocietyInfo.level
        val nameplate = binding?.lytSociety?.tvNameplate
        nameplate?.let {
            it.text = mSocietyInfo.nameplate
            // The society level indexes the shadow colour array. An index outside the array or an
            // unparsable colour is caught, and the nameplate keeps no new shadow.
            val societyNamePlateShadowColors = it.resources.getStringArray(R.array.ic_society_level_shadow_color)
            var colorInt : Int? = null
            try {
                colorInt = Color.parseColor(societyNamePlateShadowColors[level])
            } catch (e: Exception) {

            }
            if (null != colorInt) {
                it.setShadowLayer(1f, 0f, 0.5f, colorInt)
            }
            it.visibility = if(TextUtils.isEmpty(mSocietyInfo.nameplate)) View.GONE else View.VISIBLE

            // The level is also applied as the drawable level of the nameplate background and,
            // below, of the level icon.
            it.background?.level = level
        }
        binding?.lytSociety?.ivSocietyLvel?.setImageLevel(level)

        binding?.tvSocietyName?.let {
            it.text = mSocietyInfo.name

            // 设置最大显示数
            val hasNameplate = !TextUtils.isEmpty(mSocietyInfo.nameplate)
            // The society name's maximum width in ems depends on whether a nameplate is shown
            // beside it.
            val maxEms = if (hasNameplate) 4 else if (hasNameplate) 6 else 7
            it.maxEms = maxEms
        }
        binding?.tvSocietyCount?.text = getString(R.string.society_member_count, mSocietyInfo.memberCount, mSocietyInfo.memberLimit)

        // The creator's profile is preferred; the owner profile is used when the creator profile
        // or its name is missing. A non-empty local remark for that user id replaces the name.
        var displayName = mSocietyInfo.createUserProfile?.displayName
        if (mSocietyInfo.createUserProfile == null || displayName == null) {
            displayName = mSocietyInfo.userProfile?.displayName
        }
        val userId = if (mSocietyInfo.createUserProfile != null) mSocietyInfo.createUserProfile?.id else mSocietyInfo.userProfile?.id
        val remarkDBInfo = RemarkDBManager.getInstance()?.findByUserId(userId ?: 0L)
        val name = if (!remarkDBInfo?.remark.isNullOrEmpty()) remarkDBInfo?.remark!! else displayName
        // When neither profile has a display name, the name is loaded by createUser. Nothing is
        // written if createUser is not positive.
        if (TextUtils.isEmpty(displayName)) {
            // 没有展示名时按创建者 id 异步加载
            if (mSocietyInfo.createUser > 0) {
                binding?.tvHeader?.let {
                    bindDisplayName(mSocietyInfo.createUser.toLong(), it)
                }
            }
        } else {
            binding?.tvHeader?.text = getString(R.string.society_header, name)
        }

        binding?.llMySocietyCategories?.let {
            it.visibility = if (mSocietyInfo.categories.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        binding?.rvMySocietyCategories?.let {
            it.setHasFixedSize(true)
            // Horizontal scrolling is disabled, so only the tags chosen below are visible in one
            // row.
            it.layoutManager = object : LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            // 计算最大显示数
            var tagMax = mSocietyInfo.categories?.size ?: 0
            // Each category counts at most 5 characters. The first category that pushes the total
            // past 8 is excluded. For example, "abcdef", "xy", "abc" give 5, 7, then 10, so tagMax
            // becomes 2.
            var cumulativeLength = 0
            run loop@{
                mSocietyInfo.categories?.forEachIndexed { index, category ->
                    cumulativeLength += min(5, category.length)
                    if(cumulativeLength > 8) {
                        tagMax = index
                        return@loop
                    }
                }
            }
            // A row of 4 or more is cut by one. So is a row of 3 or more whose total went over 12.
            // For example, five one-letter tags total 5, tagMax 5 becomes 4, and the cap of 5
            // leaves 4.
            if(tagMax >= 4 ) {
                tagMax--
            } else if(cumulativeLength > 12 && tagMax >= 3) {
                tagMax--
            }
            tagMax = min(5, tagMax)

            val categories = mSocietyInfo.categories?.take(tagMax)?.toMutableList()
            val adapter = TagAdapter(R.layout.item_view_society_play_tag, categories,
                R.drawable.shape_society_play_tag, Color.parseColor("#FF888888"))

            // An ellipsis footer marks that some categories were left out. For example, 4 of 5
            // tags shown adds "...".
            if ((adapter.data.size < (mSocietyInfo.categories?.size ?: 0))) {
                adapter.setFooterView(TextView(it.context).apply {
                    minWidth = SizeUtils.dp2px(16f)
                    text = "  ..."
                    setTextColor(resources.getColor(R.color.color_888888))
                })
            }

            it.adapter = adapter
        }
    }

    /**
     * On a cache miss it loads the user once, then calls itself with cached = true. The second
     * pass writes the header even if the profile is still missing, so it cannot loop. A non-empty
     * remark for the profile's userid overrides the display name.
     */
    private fun bindDisplayName(userId: Long, vmName: TextView, cached: Boolean = false) {
        val userProfile: UserInfoEntity? = UserInfoLoader.getInstance().getCachedProfile(
            userId)
        if (userProfile == null && !cached) {
            val userIds: MutableList<String> = mutableListOf()
            userIds.add(userId.toString())
            UserInfoLoader.getInstance().loadUsers(userIds, object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserInfoEntity>) {
                    bindDisplayName(userId, vmName, true)
                }
            })
        } else {
            var displayName = userProfile?.displayName
            val remarkDBInfo = RemarkDBManager.getInstance()?.findByUserId(userProfile?.userid ?: 0)
            if (!remarkDBInfo?.remark.isNullOrEmpty()) {
                displayName = remarkDBInfo?.remark!!
            }
            vmName.text = getString(R.string.society_header, displayName)
        }
    }


    /**
     * A null result or null data is ignored. An empty list hides both the list and the "my rank"
     * row. The row is shown only when myLeaderboard carries a userProfile.
     */
    fun onRankingLoaded(result: ResponseItem<GameDurationRankingBean>?) {
        if (result?.data != null) {
            if (result.data?.leaderboardUserList?.isEmpty() == true) {
                binding?.rvGdrDashen?.visibility = View.GONE
                binding?.llMyRank?.visibility = View.GONE
                binding?.emptyViewV8Ranking?.visibility = View.VISIBLE
            } else {
                binding?.rvGdrDashen?.visibility = View.VISIBLE
                binding?.emptyViewV8Ranking?.visibility = View.GONE
                if (result.data?.myLeaderboard?.userProfile == null) {
                    binding?.llMyRank?.visibility = View.GONE
                }else{
                    binding?.llMyRank?.visibility = View.VISIBLE
                    result.data!!.myLeaderboard?.let {
                        updateMyRankArea(it)
                    }
                }
                if (rankingAdapter == null) {
                    rankingAdapter = GameRankingAdapter(R.layout.item_view_gd_ranking, result.data?.leaderboardUserList?.toMutableList())
                    // Without a token a tap starts login. Otherwise taps less than 1000 ms after
                    // the last accepted one are dropped. For example, taps at t=5000 and t=5600
                    // open one personal page.
                    rankingAdapter?.setOnItemClickListener { _, _, position ->
                        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                            (activity as GameDetailActivity).startLogin()
                            return@setOnItemClickListener
                        }
                        // 防止连续点击，间隔 1 秒
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime >= 1000L) {
                            lastClickTime = now
                            val profile = rankingAdapter?.data!![position]
                            PersonalPageActivity.start(
                                requireActivity(),
                                profile.userId.toString()
                            )
                        }
                    }
                    //如果数据大于4条，则显示全部
                    if ((result.data?.leaderboardUserList?.size ?: 0) > 4) {
                        rankingAdapter?.run {
                            LayoutInflater.from(requireActivity()).inflate(R.layout.footer_view_v8, binding?.rvGdrDashen, false).apply {
                                addFooterView(this)
                            }
                        }
                    }

                } else {
                    rankingAdapter?.setNewInstance(result.data?.leaderboardUserList)
                }
                binding?.rvGdrDashen?.adapter = rankingAdapter
            }

        }
    }

    /**
     * 加载我的排名
     */
    private fun updateMyRankArea(bean: GameDurationRankingBean.MyLeaderboard) {
        val ctx = this.context
        if (null == ctx) {
            LogUtils.d("GameDetailRankingFragment -> updateMyRankArea return2")
            return
        }

        if (null == binding) {
            return
        }

        // Positions 1 to 50 are shown zero-padded, for example 7 becomes "07". Anything else shows
        // the not-ranked text.
        if (bean.sort in 1L..50L) {
            binding?.tvRanking?.text = String.format("%02d", bean.sort)
            binding?.tvRanking?.textSize = 14f
        } else {
            binding?.tvRanking?.text = "暂未上榜"
            binding?.tvRanking?.textSize = 14f
        }

        // Status 1 marks a novice. A novice gets the novice tag and name colour variant 4, and the
        // member level icon, badge and society nameplate are hidden.
        val isNovice = bean.userProfile?.status == 1
        binding?.lytNovice?.visibility = if (isNovice) View.VISIBLE else View.GONE

        GlideImageLoader.getInstance().loadImage(
            requireContext(),
            bean.userProfile?.avatar,
            binding?.lytUserHeard?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar
        )

        binding?.lytUserHeard?.run {
            loadFrame(bean.userProfile?.avatarFrame, bean.userProfile?.status)
        }

        // The name is written only when the profile has a display name. A non-empty remark for the
        // profile id replaces it.
        bean.userProfile?.displayName?.let {
            var displayName = it
            val remarkDBInfo = RemarkDBManager.getInstance()?.findByUserId(bean.userProfile?.id ?: 0)
            if (!remarkDBInfo?.remark.isNullOrEmpty()) {
                displayName = remarkDBInfo?.remark!!
            }

            SpanUtils.with(binding?.tvUserName).append(displayName)
                .setForegroundColor(
                    AppUtil.getMemberNameColor(
                        requireContext(),
                        bean.userProfile?.member,
                        if(isNovice) 4 else 1,
                        R.color.color_333333
                    )
                ).create()
        }

        val member = bean.userProfile?.member ?: ""
        // A level of 0 or less hides the member level icon.
        val memberLevel = AppUtil.getMemberLevel(member, bean.userProfile?.memberFlag ?: 0)

        binding?.tvMemberLevel?.ivMemberLevel?.let {
            if (memberLevel <= 0 || isNovice) {
                it.visibility = View.GONE
            }else{
                it.setImageLevel(memberLevel)
                it.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(bean.userProfile?.badge) && !isNovice && null != context) {
            binding?.tvMemberLevel?.ivBadge?.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(requireContext(), bean.userProfile?.badge, binding?.tvMemberLevel?.ivBadge, 0)
        } else {
            binding?.tvMemberLevel?.ivBadge?.visibility = View.GONE
        }

        binding?.llMyRank?.let {
            val iv_gender = it.findViewById<ImageView>(R.id.iv_gender)
            if (null != iv_gender) {
                // Gender 1 and 2 pick the icons. Any other value, or a missing profile, hides the
                // gender mark.
                when (bean.userProfile?.gender) {
                    1 -> {
                        iv_gender.visibility = View.VISIBLE
                        iv_gender.setImageResource(R.drawable.ic_mark_men)
                    }
                    2 -> {
                        iv_gender.visibility = View.VISIBLE
                        iv_gender.setImageResource(R.drawable.ic_mark_women)
                    }
                    else -> iv_gender.visibility = View.GONE
                }
            }
        }

        binding?.tvMemberLevel?.lytSocietyNameplate?.let {
            val society = bean.userProfile?.society
            // A missing society gives level -1. That level hides the level icon and falls outside
            // the colour array, so the catch leaves the shadow unset.
            val levelN = society?.level ?: -1

            it.root.visibility = if (isNovice) View.GONE else View.VISIBLE;

            it.tvNameplate?.let {
                it.text = bean.userProfile?.society?.nameplate

                val societyNamePlateShadowColors = it.resources.getStringArray(R.array.ic_society_level_shadow_color)
                var colorInt : Int? = null
                try {
                    colorInt = Color.parseColor(societyNamePlateShadowColors[levelN])
                } catch (e: Exception) {

                }
                if (null != colorInt) {
                    it.setShadowLayer(1f, 0f, 0.5f, colorInt)
                }

                it.visibility = if(TextUtils.isEmpty(bean.userProfile?.society?.nameplate)) View.GONE else View.VISIBLE;

                it.background?.level = levelN
            }
            it.ivSocietyLvel?.let {
                it.setImageLevel(levelN)
                it.visibility = if(levelN < 0) View.GONE else View.VISIBLE
            }
        }

        // The duration value is formatted by AppUtil.formatDuration.
        binding?.tvUserTime?.text = AppUtil.formatDuration(bean.duration)
    }

    /**
     * 选中指定的社团
     */
    private fun openSociety(societyNo: String) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            (activity as GameDetailActivity).startLogin()
        } else {
            selectedSocietyNo = societyNo
            HttpUtil.getSocietyMembership(this, 6) // 获取我的社团信息
        }
    }
}
