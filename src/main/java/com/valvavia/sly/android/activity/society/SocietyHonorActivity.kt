/*
 * Shows one society's honor page, built from a single server response keyed by society number.
 * onDataCleared reads the number from the launching intent, onDataPrepared posts the request
 * through SocietyHonorCallback, and the callback's updateData stores the response in honorBean and
 * calls renderHonor. renderHonor works in two passes. Level 0 fills the header, the top three
 * members, the medal, event-medal and interact lists, and asks UserInfoLoader for users whose
 * profiles are not cached; once they arrive, level 1 redraws only the member and interact parts.
 * Click handlers are static companion methods that take the activity and read its societyNo and
 * honorBean.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpRequester
import app.listener.EntityListCallback
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.EventMedal
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.SocietyHonorBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyHonorBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.society.SocietyInteractShowPopup
import com.valvavia.sly.android.dialog.society.SocietyMadelShowPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2
import com.lxj.xpopup.XPopup
import com.umeng.socialize.UMShareAPI
import kotlin.math.max
import kotlin.math.min

/**
 * 社团荣誉
 */
class SocietyHonorActivity : VbBaseActivity<ActivitySocietyHonorBinding>() {
    /**
     * Society number from the intent extra; when it is null or empty, onDataPrepared sends no
     * request and the page stays unfilled.
     */
    private var societyNo: String? = null

    /**
     * Latest response, replaced on every updateData (with null when the request fails), and read
     * by renderHonor and by the rule, medal-wall and detail handlers.
     */
    private var honorBean: SocietyHonorBean? = null
    public override fun onStatusReset() {
        // Every listener delegates to a companion method and passes this activity in, so the
        // handlers reach state only through the activity's fields.
        binding?.backButton?.setOnClickListener { onBackClick(this, it) }
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(this) }
        binding?.loginButton?.setOnClickListener { openLoginPage(this, it) }
        binding?.levelButton?.setOnClickListener { openLevelPage(this, it) }
        binding?.memberRankingButton?.setOnClickListener { openMemberRanking(this, it) }
        binding?.medalWallButton?.setOnClickListener { openMedalWall(this, it) }
        binding?.medalExplanationButton?.setOnClickListener { openMedalExplanation(this, it) }
        binding?.ruleButton?.setOnClickListener { onRuleClick(this) }
        binding?.interactRuleButton?.setOnClickListener { onInteractRuleClick(this) }

        binding?.titleBackground?.isEnabled = false

        // Scroll distance over which the title background goes from transparent to opaque; see
        // onTitleScroll.
        val margin = resources.getDimensionPixelOffset(R.dimen.margin_top_after_toolbar)
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, sx, sy, ox, oy ->
            onTitleScroll(margin, this, v, sx, sy, ox, oy)
        })
    }

    /**
     * Pull-to-refresh calls this too, so each refresh re-requests the whole page with request code
     * 0, and endLoading stops the refresh spinner afterwards.
     */
    override fun onDataPrepared() {
        if (!TextUtils.isEmpty(societyNo)) {
            val url = HttpUtil.getHttpApiUrl("/japi/social/society/honor/all")
            val params = ArrayMap<String, String?>()
            params["societyNo"] = societyNo
            val map = HashMap<String, String?>()
            map.putAll(params)
            Log.i("requestData", "onSuccess begin ${SocietyHonorBean::class.java}")
            // The signer gets a HashMap copy of the params and a flag that is true only when a
            // login token is stored.
            HttpRequester.post(url, RequestSigner.addCommonParamsOptional(map, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
                SocietyHonorCallback(this, 0, url)
            )
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("SocietyHonorActivity")
        setStatusBar(android.R.color.transparent, android.R.color.transparent, darkFont = false)
        // societyNo must be set here before onDataPrepared runs, or no request is sent.
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO)
    }

    /**
     * Passing true attaches the inflated layout straight to the supplied container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyHonorBinding {
        return ActivitySocietyHonorBinding.inflate(inflater, container, true)
    }

    /**
     * 递进式刷新状态
     * @param level Int
     */
    private fun renderHonor(level: Int = 0) {
        // Level 0 is the full render and level 1 the refresh after missing profiles load; each
        // block below checks which levels it serves. A null bean, as after a failed request,
        // leaves the views as they were.
        val result = honorBean ?: return
        if (level == 0) {
            binding?.societyNameText?.text = result.name
            // 社团等级
            binding?.levelImage?.setImageLevel(result.level ?: -1)
            binding?.nameplate?.rootLayout?.visibility = View.VISIBLE
            binding?.nameplate?.userSocietyNameplate?.apply {
                // Nameplate text is hidden when the response has none, though the nameplate root
                // above is always shown.
                this.visibility = if (TextUtils.isEmpty(result.nameplate)) View.GONE else View.VISIBLE
                this.text = result.nameplate
                // The shadow color comes from a string array indexed by society level. A null
                // level gives index -1, and any index outside the array throws inside runCatching,
                // so no shadow is set.
                val resources = this.resources.getStringArray(R.array.ic_society_level_shadow_color)
                var index = result.level ?: -1
                val color = kotlin.runCatching { Color.parseColor(resources[index]) }.getOrNull()
                if (color != null) {
                    this.setShadowLayer(1f, 0f, 0.5F, color)
                }
                // The background drawable level follows the same index, so a missing level sets
                // -1.
                background?.level = index // 设置level层级
            }
            binding?.nameplate?.userSocietyLevel?.setImageLevel(result.level ?: -1)
            // The level icon is hidden when the level is missing or negative.
            binding?.nameplate?.userSocietyLevel?.visibility = if ((result.level ?: -1) >= 0) View.VISIBLE else View.GONE

            // avatarImage
            GlideImageLoader.getInstance().load(this, result.showAvatar, binding?.avatarImage)
            // 当前活跃
            binding?.activeValueText?.text = AppUtil.formatCountAbbrev(result.currentActiveVal ?: 0L)
            binding?.totalActiveText?.text = AppUtil.formatCountAbbrev(result.totalActiveVal ?: 0L)
        }
        // Collects ids of users whose profiles are not cached yet, for the single loadUsers call
        // at the end of level 0.
        val ids = mutableListOf<String>()
        if (level == 0 || level == 1) {
            // Top3
            result.members?.forEachIndexed { index, it ->
                val number = it.userId
                // A null userId becomes 0 and skips the cache lookup, so that slot counts as
                // uncached and "0" is queued.
                val uid = number?.toLong() ?: 0L
                val profile = if (number != null) UserInfoLoader.getInstance().getCachedProfile(uid) else null
                // 备注显示
                val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(profile?.userid, profile?.displayName)
                // Only the first three members are drawn; entries past index 2 are ignored.
                when (index) {
                    0 -> {
                        // When the profile is not cached, the avatar is tagged with the user id
                        // and the id is queued. The level-1 pass after loadUsers then draws the
                        // avatar and name from the filled cache.
                        if (profile == null) {
                            binding?.firstMemberAvatar?.setTag(TAG_USER_ID_KEY, uid)
                            ids.add(uid.toString())
                        } else {
                            GlideImageLoader.getInstance().load(this, profile.avatar, binding?.firstMemberAvatar)
                            binding?.firstMemberName?.text = name
                        }
                        // The level badge comes from the member entry itself, in both the cached
                        // and the uncached case, with 0 and an empty name as defaults.
                        binding?.firstMemberLevel?.root?.setLevel(it.level ?: 0, it.levelName ?: "")
                    }
                    1 -> {
                        if (profile == null) {
                            binding?.secondMemberAvatar?.setTag(TAG_USER_ID_KEY, uid)
                            ids.add(uid.toString())
                        } else {
                            GlideImageLoader.getInstance().load(this, profile.avatar, binding?.secondMemberAvatar)
                            binding?.secondMemberName?.apply {
                                setTextColor(resources.getColor(R.color.title_bar_color))
                                text = name
                            }
                        }
                        binding?.secondMemberLevel?.root?.setLevel(it.level ?: 0, it.levelName ?: "")
                    }
                    2 -> {
                        if (profile == null) {
                            binding?.thirdMemberAvatar?.setTag(TAG_USER_ID_KEY, uid)
                            ids.add(uid.toString())
                        } else {
                            GlideImageLoader.getInstance().load(this, profile.avatar, binding?.thirdMemberAvatar)
                            binding?.thirdMemberName?.apply {
                                setTextColor(resources.getColor(R.color.title_bar_color))
                                text = name
                            }
                        }
                        binding?.thirdMemberLevel?.root?.setLevel(it.level ?: 0, it.levelName ?: "")
                    }
                }
            }
        }
        if (level == 0) {
            // 社团勋章
            binding?.medalList?.apply {
                // The medal adapter is built only at level 0, since it shows no user data that
                // level 1 could add.
                this.setHasFixedSize(true)
                this.layoutManager = LinearLayoutManager(this@SocietyHonorActivity, RecyclerView.HORIZONTAL, false)
                val thisApply = object : StBaseAdapter<Medal, BaseViewHolder>(R.layout.item_view_society_medal, result.medals) {
                    // An empty createTime shows the grey logo and a blank time. A set createTime
                    // selects the colored logo and a relative-time text.
                    override fun convert(holder: BaseViewHolder, item: Medal) {
                        // medal_icon
                        GlideImageLoader.getInstance().load(this@SocietyHonorActivity,
                            if (TextUtils.isEmpty(item.createTime)) item.logoGrey else item.logo,
                            holder.getViewOrNull<ImageView>(R.id.medal_icon), 0
                        )
                        val iconText = holder.getViewOrNull<TextView>(R.id.medal_name)
                        iconText?.text = item.name
                        val timeText = holder.getViewOrNull<TextView>(R.id.medal_des)
                        timeText?.text = (if (item.createTime.isNullOrEmpty()) "" else AppUtil.formatRelativeTime(item.createTime).toString()) + ""
                    }
                }
                // A click looks the medal up in this adapter's data and opens its detail popup.
                thisApply.setOnItemClickListener { adapter, view, position -> openHonorMedalDetail(thisApply, this@SocietyHonorActivity, adapter, view, position) }
                this.adapter = thisApply
            }
        }
        if (level == 0) {
            // 事件勋章小队
            binding?.eventMedalList?.apply {
                this.setHasFixedSize(true)
                this.layoutManager = LinearLayoutManager(this@SocietyHonorActivity, RecyclerView.HORIZONTAL, false)
                val thisApply = object : StBaseAdapter<EventMedal, BaseViewHolder>(R.layout.item_view_society_match, result.eventMedals) {
                    override fun convert(holder: BaseViewHolder, item: EventMedal) {
                        // The row's root view must itself be the image; if it is not an ImageView,
                        // nothing is loaded.
                        GlideImageLoader.getInstance().loadImage(this@SocietyHonorActivity, item.logo, holder.itemView as? ImageView)
                    }
                }
                // Shown in place of the list when eventMedals is null or empty.
                val emptyView = LayoutInflater.from(this@SocietyHonorActivity).inflate(R.layout.society_honor_empty, null)
                if (emptyView != null) {
                    emptyView.visibility = View.VISIBLE
                    thisApply.setEmptyView(emptyView)
                    (emptyView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = SizeUtils.dp2px(6f)
                        this.bottomMargin = SizeUtils.dp2px(24f)
                    }
                }
                // A click opens a popup attached to the tapped item showing that medal's intro.
                thisApply.setOnItemClickListener { adapter, view, position -> showEventMedalIntro(this@SocietyHonorActivity, this, thisApply, adapter, view, position) }
                this.adapter = thisApply
            }
        }
        if (level == 0 || level == 1) {
            // 社团互动小队
            binding?.interactList?.apply {
                this.setHasFixedSize(true)
                this.layoutManager = LinearLayoutManager(this@SocietyHonorActivity, RecyclerView.VERTICAL, false)
                // Rebuilt at level 0 and again at level 1, so avatars of users fetched by
                // loadUsers appear on the second pass.
                val thisApply = object : StBaseAdapter<Medal, BaseViewHolder>(R.layout.item_view_society_interact, result.interactMedals) {
                    override fun convert(holder: BaseViewHolder, item: Medal) {
                        holder.getViewOrNull<ImageView>(R.id.society_interact_icon)?.also {
                            GlideImageLoader.getInstance().load(this@SocietyHonorActivity, item.logo, it)
                        }
                        holder.getViewOrNull<TextView>(R.id.society_interact_name)?.text = item.name
                        // 详情
                        holder.getViewOrNull<TextView>(R.id.society_interact_des)?.text = item.briefIntro
                        // Rows are recycled, so all four avatar slots are hidden and their
                        // pending-user tags cleared before this medal's users are applied.
                        val u = holder.getViewOrNull<ImageView>(R.id.society_interact_user)?.apply {
                            this.visibility = View.GONE
                            this.setTag(TAG_USER_ID_KEY, null)
                        }
                        val u1 = holder.getViewOrNull<ImageView>(R.id.society_interact_user1)?.apply {
                            this.visibility = View.GONE
                            this.setTag(TAG_USER_ID_KEY, null)
                        }
                        val u2 = holder.getViewOrNull<ImageView>(R.id.society_interact_user2)?.apply {
                            this.visibility = View.GONE
                            this.setTag(TAG_USER_ID_KEY, null)
                        }
                        val u3 = holder.getViewOrNull<ImageView>(R.id.society_interact_user3)?.apply {
                            this.visibility = View.GONE
                            this.setTag(TAG_USER_ID_KEY, null)
                        }
                        holder.getViewOrNull<View>(R.id.society_interact_detail_des)?.visibility = View.GONE
                        // userIds is comma-separated, and only a null or empty list counts as no
                        // users and shows the detail text. An empty string splits into one blank
                        // entry, so the text stays hidden and the blank entry is skipped below.
                        val userIds = item.userIds?.split(",")
                        if (userIds.isNullOrEmpty()) {
                            holder.getViewOrNull<View>(R.id.society_interact_detail_des)?.visibility = View.VISIBLE
                        } else {
                            userIds.forEachIndexed { index, uid ->
                                if (TextUtils.isEmpty(uid)) return@forEachIndexed
                                // Entries that are not numbers are skipped.
                                val longUid = uid.toLongOrNull() ?: return@forEachIndexed
                                val profile = UserInfoLoader.getInstance().getCachedProfile(longUid)
                                if (profile == null) {
                                    // With several ids, the first three use slots u1 to u3; with
                                    // exactly one id, slot u is used. For "12,34", index 0 goes to
                                    // u1 and index 1 to u2, and a fourth id has no slot.
                                    if (userIds.size > 1) {
                                        if (index == 0) u1?.setTag(TAG_USER_ID_KEY, longUid)
                                        if (index == 1) u2?.setTag(TAG_USER_ID_KEY, longUid)
                                        if (index == 2) u3?.setTag(TAG_USER_ID_KEY, longUid)
                                    } else {
                                        if (index == 0) u?.setTag(TAG_USER_ID_KEY, longUid)
                                    }
                                    ids.add(uid)
                                } else {
                                    // For a cached user the matching slot becomes visible and
                                    // shows the avatar, with a placeholder while it loads.
                                    if (userIds.size > 1) {
                                        when (index) {
                                            0 -> {
                                                u1?.visibility = View.VISIBLE
                                                GlideImageLoader.getInstance().load(this@SocietyHonorActivity, profile.avatar, u1, R.drawable.place_holder_avatar)
                                            }
                                            1 -> {
                                                u2?.visibility = View.VISIBLE
                                                GlideImageLoader.getInstance().load(this@SocietyHonorActivity, profile.avatar, u2, R.drawable.place_holder_avatar)
                                            }
                                            2 -> {
                                                u3?.visibility = View.VISIBLE
                                                GlideImageLoader.getInstance().load(this@SocietyHonorActivity, profile.avatar, u3, R.drawable.place_holder_avatar)
                                            }
                                        }
                                    } else {
                                        u?.visibility = View.VISIBLE
                                        GlideImageLoader.getInstance().load(this@SocietyHonorActivity, profile.avatar, u, R.drawable.place_holder_avatar)
                                    }
                                }
                            }
                        }
                    }
                }
                // A click opens the full list page or a picker, depending on how many users the
                // medal has; see openInteractDetail.
                thisApply.setOnItemClickListener { adapter, view, position -> openInteractDetail(thisApply, this@SocietyHonorActivity, adapter, view, position) }
                this.adapter = thisApply
            }
        }

        // Only level 0 requests missing profiles, so the level-1 render started by the callback
        // does not trigger another load.
        if (level == 0) {
            // The interact rows bind only after this call, so the users they show are gathered here.
            result.interactMedals?.forEach { medal ->
                medal.userIds?.split(",")?.take(3)?.forEach { uid ->
                    val longUid = uid.toLongOrNull() ?: return@forEach
                    // Only the first three ids per medal are checked, matching the slots a row can
                    // show.
                    if (UserInfoLoader.getInstance().getCachedProfile(longUid) == null) ids.add(uid)
                }
            }
            // When the profiles arrive, the second pass redraws the member and interact parts from
            // the now filled cache.
            UserInfoLoader.getInstance().loadUsers(ids, object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    if (isLoggingEnabled) Log.i(simpleName2, "刷新用户信息 onResult " + result.size)
                    renderHonor(1)
                }
            })
        }
    }

    override fun endLoading(requestCode: Int) {
        super.endLoading(requestCode)
        // Ends the pull-to-refresh animation once a request finishes.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to UMShareAPI so that share flows started from this page can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun <T : Any?> updateData(item: ResponseItem<T>?, requestCode: Int) {
        // SocietyHonorCallback passes the response on success and null on failure. A payload that
        // is not a SocietyHonorBean also becomes null.
        honorBean = item?.data as? SocietyHonorBean
        renderHonor()
    }

    companion object {
        private const val EXTRA_SOCIETY_NO = "societyNo"
        /**
         * View-tag key under which an avatar view keeps the id of a user whose profile is still
         * loading.
         */
        private const val TAG_USER_ID_KEY = 2147483643

        /**
         * From an Activity, the page starts for a result using the "requestCode" int from extras,
         * or 0 when extras is null or lacks it. Other contexts use a plain start.
         */
        fun start(context: Context, societyNo: String?, extras: Bundle? = null) {
            val intent = Intent(context, SocietyHonorActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            if (context is Activity) {
                context.startActivityForResult(intent, extras?.getInt("requestCode") ?: 0)
            } else {
                context.startActivity(intent)
            }
        }
        @JvmStatic private fun onBackClick(activity: SocietyHonorActivity, view: View) {
            activity.onBackPressed()
        }
        @JvmStatic private fun onRuleClick(activity: SocietyHonorActivity) {
            CommonPopupV2(activity, "社团赛事奖章说明", "积极参加社团/官方举办活动，活动中获得指定名次后，可获得对应的赛事奖章，具体的获得名次方式参见各活动规则说明。", null, "").showPopup()
        }
        @JvmStatic private fun onInteractRuleClick(activity: SocietyHonorActivity) {
            // Builds the rule text from every interact medal: its name and a newline, then its
            // intro and two newlines, with null fields as empty strings. No medals gives "".
            val text = activity.honorBean?.interactMedals?.let {
                var a = ""
                it.forEach {
                    a += ((if (it.name == null) "" else it.name) + '\n')
                    a += ((if (it.intro == null) "" else it.intro) + '\n' + '\n')
                }
                a
            } ?: ""
            SocietyHonorPlayRuleActivity.start(activity, text)
        }
        @JvmStatic private fun onTitleScroll(margin: Int, activity: SocietyHonorActivity, view: NestedScrollView, sx: Int, sy: Int, ox: Int, oy: Int) {
            // The ratio is clamped to 0..1. With margin 200, sy 100 gives 0.5 and sy 400 gives 1;
            // computeGradientColor turns that into the title background color.
            val num = sy*1.0f/margin
            var alpha = 1.0f
            val value = min(alpha, max(0.0f, num))
            val color = activity.computeGradientColor(value)
            activity.binding?.titleBackground?.setBackgroundColor(color)
        }
        /**
         * Item clicks in the event-medal intro popup do nothing.
         */
        @JvmStatic private fun onEmptyIntroClick(index: Int, text: String?) {}
        @JvmStatic private fun onRefresh(activity: SocietyHonorActivity) {
            // Re-sends the honor request; its response re-renders the whole page from level 0.
            activity.onDataPrepared()
        }
        @JvmStatic private fun openLoginPage(activity: SocietyHonorActivity, view: View) {
            activity.openLogin()
        }
        @JvmStatic private fun openLevelPage(activity: SocietyHonorActivity, view: View) {
            // Opens the society-level web page for this society number and records the click
            // against the nameplate view.
            WebViewActivity.launch(activity, HttpUtil.getCommonH5Url("/society/level") + ""+ activity.societyNo, activity.getString(R.string.society_level))
            MiniGameTracker.trackClick(null, activity.binding?.nameplate?.root, "", "", "社团等级页面")
        }
        @JvmStatic private fun openMemberRanking(activity: SocietyHonorActivity, view: View) {
            SocietyMemberRankingActivity.start(activity, activity.societyNo)
        }
        @JvmStatic private fun openMedalWall(activity: SocietyHonorActivity, view: View) {
            val societyNo = activity.societyNo
            val extras = Bundle().also {
                it.putString("societyName", activity.honorBean?.name)
                // The medal wall receives the society name and avatar in extras alongside the
                // number.
                it.putString("societyLogo", activity.honorBean?.showAvatar)
            }
            SocietyMadelWallActivity.start(activity, societyNo, extras)
        }
        @JvmStatic private fun openMedalExplanation(activity: SocietyHonorActivity, view: View) {
            val extras = Bundle().also {
                it.putString("title", "社团勋章墙说明")
            }
            CommonActivity.LAUNCHER.start(activity, "SocietyMadelExplanation", extras)
        }
        @JvmStatic private fun openHonorMedalDetail(thisApply: StBaseAdapter<Medal, BaseViewHolder>, activity: SocietyHonorActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A position outside the adapter data gives a null medal instead of an exception, and
            // the popup still opens.
            val medal = kotlin.runCatching { thisApply.data[position] }.getOrNull()
            val societyName = activity.honorBean?.name
            val societyLogo = activity.honorBean?.showAvatar
            val extras = Bundle().apply {
                putString("societyNo", activity.societyNo)
            }
            SocietyMadelShowPopup(activity, societyName, societyLogo, medal, null, extras).showPopup()
        }
        @JvmStatic private fun showEventMedalIntro(activity: SocietyHonorActivity, thisRun: HorizontalRecyclerView2, thisApply: StBaseAdapter<EventMedal, BaseViewHolder>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The popup is anchored at the tapped row's view; if no holder is found for that
            // position, the anchor is null.
            val thisLet = XPopup.Builder(activity).isLightStatusBar(true).atView(thisRun.findViewHolderForAdapterPosition(position)?.itemView).hasShadowBg(false)
            val medal = kotlin.runCatching { thisApply.data[position] }.getOrNull()
            // The list has a single entry, the medal's intro, which is null when the position was
            // invalid.
            thisLet.asAttachList(arrayOf(medal?.intro), null, { index, text -> onEmptyIntroClick(index, text)}, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view).show()
        }
        @JvmStatic private fun openInteractDetail(thisApply: StBaseAdapter<Medal, BaseViewHolder>, activity: SocietyHonorActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val medal = kotlin.runCatching { thisApply.data[position] }.getOrNull()
            // Counts the comma-separated ids. "1,2,3,4" gives 4 and opens the full page, "1,2"
            // gives 2 and opens the picker popup, and null gives 0 and does nothing. An empty
            // string counts as 1.
            val size = medal?.userIds?.split(",")?.size ?: 0
            if (size > 3) {
                val extras = Bundle().apply {
                    putString("societyInteractName", medal?.name)
                    putString("societyNo", activity.societyNo)
                    putString("medalId", medal?.id?.toString())
                }
                CommonActivity2.LAUNCHER.launch(activity, "SocietyInteract", extras)
            } else {
                if (size <= 0) return
                SocietyInteractShowPopup(activity, activity.societyNo, medal).showUserPicker()
            }
        }
    }
}
