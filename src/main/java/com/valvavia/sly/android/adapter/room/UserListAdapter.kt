/*
 * Binds RoomBlackListBean.Rows items into list rows that show rank, score, avatar, nickname and
 * badges, and supports load-more paging. Construction and the addData, setDiffNewData and setList
 * overrides each pass their rows to fillMemberFlags. fillMemberFlags asks UserProfileUtil for
 * memberFlag values and redraws the list only when a value changed. convert reads the memberIds
 * list set through setMemberIdsList, so a new list takes effect on the next bind. A per-row member
 * flag hides most of the decoration views, and getCheckedUserIds collects the userIds of rows
 * marked checked.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class UserListAdapter(val layoutResId: Int, data: List<RoomBlackListBean.Rows>?, private val hostId: Long) :
    StBaseAdapter<RoomBlackListBean.Rows, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    /**
     * Value 1 clears each row's background and gives the top three rows their own rank
     * backgrounds; any other value leaves the row background untouched.
     */
    var style = 0

    /**
     * When true, convert hides the score view on every row.
     */
    var hideScore = false

    /**
     * Stays null until setMemberIdsList is called; a null or empty list makes isMember return
     * false.
     */
    private var memberIds: List<Long>? = null

    init {
        // Runs after the superclass constructor has taken data, so the first rows get the same
        // memberFlag lookup as rows added later.
        fillMemberFlags(data)
    }

    fun getMemberIdsList(): List<Long>? = memberIds

    /**
     * 设置超管ID列表
     */
    fun setMemberIdsList(memberIds: List<Long>?) {
        this.memberIds = memberIds
    }

    fun isMember(id: Long?): Boolean {
        // The comparison with true turns a null list into false; a null id is passed to contains
        // unchanged.
        return memberIds?.contains(id) == true
    }

    override fun addData(newData: Collection<RoomBlackListBean.Rows>) {
        // The superclass call comes first, so the rows are already held by the adapter when the
        // lookup callback redraws the list.
        super.addData(newData)
        fillMemberFlags(newData)
    }

    override fun setDiffNewData(list: MutableList<RoomBlackListBean.Rows>?) {
        super.setDiffNewData(list)
        fillMemberFlags(list)
    }

    override fun setList(list: Collection<RoomBlackListBean.Rows>?) {
        super.setList(list)
        fillMemberFlags(list)
    }

    /**
     * Writes memberFlag into the profile objects in place, so the rows pick up new values without
     * being replaced. No lookup is made when the collection is null or holds no profile with a
     * positive id.
     */
    fun fillMemberFlags(collection: Collection<RoomBlackListBean.Rows>?) {
        //批量补全会员memberFlags
        collection?.let{
            val dataSource = it.mapNotNull { item ->
                item.userProfile
            }.filter {
                // Profiles with id 0 or below are left out and keep their current memberFlag.
                it.id > 0
            }

            if (dataSource.isNotEmpty()) {
                UserProfileUtil.instance.getMemberFlags(dataSource.map { it.id }) { flags ->
                    var updated = false
                    dataSource.forEach { userProfile ->
                        flags[userProfile.id]?.let {
                            // Only a real change counts: if every returned flag equals the stored
                            // one, no redraw happens.
                            if (userProfile.memberFlag != it) {
                                userProfile.memberFlag = it
                                updated = true
                            }
                        }
                    }

                    if (updated) {
                        // Redraws every row, not only the changed ones, at most once per lookup.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RoomBlackListBean.Rows) {
        val status = dataBean.userProfile?.status ?: 0
        // Status 1 or an id in memberIds makes the row a member; for example, status 0 with a
        // listed id still counts.
        val member = status == 1 || isMember(dataBean.userProfile?.id)

        // checkBox状态(未校验的用户不可选)
        val checkBox = baseViewHolder.getViewOrNull<ImageView>(ViewIds.iv_check_box)
        // The check box is enabled unless the profile's valid is false, and only when available is
        // true; a null profile or null valid passes the first check. If the layout has no check
        // box, the row stays enabled.
        val enable = checkBox?.run {
            isEnabled =
                dataBean.userProfile?.valid != false && dataBean.available
            isSelected = dataBean.checked
            isEnabled
        } ?: true
        baseViewHolder.itemView.run {
            // Disabled rows are drawn at half opacity.
            alpha = if (enable) 1f else 0.5f
            isEnabled = enable
        }

        if (style == 1) {
            // Cleared before the rank switch so a recycled view does not keep a top-three
            // background.
            baseViewHolder.itemView.setBackgroundResource(0)
        }

        // 粉丝排名
        val myRanking = baseViewHolder.getViewOrNull<DrawableText>(ViewIds.my_ranking)
        myRanking?.run {
            // The rank is the row's position from indexOf, which compares by equality and scans
            // the list on each bind. If two rows are equal, both get the first one's rank. For
            // example, the fourth row gives 4, shown as "04".
            val rankitem = data.indexOf(dataBean) + 1
            // Text and background are reset first because a recycled view may still show another
            // rank.
            text = ""
            setBackgroundResource(0)
            when (rankitem) {
                1 -> {
                    setBackgroundResource(R.drawable.ic_society_ranking1)
                    if (style == 1)
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_user_rank1)
                }
                2 -> {
                    setBackgroundResource(R.drawable.ic_society_ranking2)
                    if (style == 1)
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_user_rank2)
                }
                3 -> {
                    setBackgroundResource(R.drawable.ic_society_ranking3)
                    if (style == 1)
                        baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_user_rank3)
                }
                else -> {
                    text = String.format("%02d", rankitem)
                }
            }
        }

        // 粉丝热度
        baseViewHolder.getViewOrNull<TextView>(ViewIds.tv_score)?.run {
            visibility = if (hideScore) View.GONE else View.VISIBLE
            text = dataBean.hot.toString()
        }

        baseViewHolder.getViewOrNull<TextView>(ViewIds.user_status)?.run {
            visibility = if (member) View.VISIBLE else View.GONE
            // Users in memberIds get the first label; status-1 users who are not in the list get
            // the second.
            text = if (isMember(dataBean.userProfile?.id)) "超管" else "官方"
        }

        (baseViewHolder.getViewOrNull<ImageView>(R.id.iv_user_tag))?.run {
            // Hidden by default so a recycled row shows no stale tag; only the userType branches
            // below show it again.
            visibility = View.GONE
        }
        // 头像
        val avatar = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
        val mEntranceView = avatar?.getView<View>(512)
        // Reset on every bind; nothing in this adapter makes it visible.
        mEntranceView?.visibility = View.INVISIBLE
        // userType 1 loads the row's avatar and frame and tags the current user. userType 2 shows
        // a fixed image and a visitor tag. Other types leave the avatar image as it was.
        if (dataBean.userType == 1) {
            GlideImageLoader.instance.loadImage(
                context, dataBean.avatar, avatar?.getView<ImageView>(256)
            )
            avatar?.loadFrame(dataBean.userProfile?.avatarFrame, dataBean.userProfile?.status)

            if (dataBean.userId == AppUtil.instance.getCurrentUser()?.uid) {
                baseViewHolder.getViewOrNull<ImageView>(R.id.iv_user_tag)?.let {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.mipmap.user_tag_self)
                }
            }
        } else if (dataBean.userType == 2) {
            (avatar?.getView<ImageView>(256))?.let {
                GlideImageLoader.instance.loadImageRes(context, R.mipmap.room_visitor, it)
            }

            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_user_tag)?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.mipmap.user_tag_visitor)
            }
        }

        //昵称
        dataBean.nickname?.let {
            val remarkDBManager = RemarkDBManager.getInstance()
            // A null userId is looked up as id 0.
            val remarkUser = remarkDBManager?.findByUserId(dataBean.userId ?: 0)
            var nickname: CharSequence = it
            // A non-empty remark replaces the nickname; an empty or missing remark keeps the
            // nickname.
            if (!remarkUser?.remark.isNullOrEmpty()) {
                nickname = remarkUser?.remark ?: ""
            }
            SpanUtils.with(baseViewHolder.getView(R.id.tv_user_name))
                .append(nickname)
                .setForegroundColor(
                    AppUtil.instance.getMemberColorForType(
                        context,
                        dataBean.userProfile?.member,
                        if (member) 4 else 1,
                        R.color.white,
                    )
                )
                .create()
        }

        // 粉丝牌
        baseViewHolder.getViewOrNull<ViewGroup>(ViewIds.user_fan_level)?.let {
            // The fan card is hidden for members and when the fansCard text is null or empty.
            if (dataBean.fansCard.isNullOrEmpty() || member) {
                it.visibility = View.GONE
            } else {
                fun ViewGroup.view(
                    level: Int,
                    name: CharSequence?,
                ) {
                    this.visibility = View.VISIBLE
                    // The level is clamped through AppUtil before it drives both the name
                    // background level and the level image level; a null level starts from 0.
                    val levelClamp = level.run {
                        AppUtil.instance.clampMaxCount(this)
                    }
                    val teamView = findViewById<TextView>(ViewIds.user_fan_team_name)
                    teamView.text = name
                    teamView.background.level = levelClamp
                    findViewById<ImageView>(ViewIds.user_fan_team_level).also {
                        it.setImageLevel(levelClamp)
                    }
                }
                it.view(dataBean.level ?: 0, dataBean.fansCard)
            }
        }

        // 用户成就/奖章
        baseViewHolder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.let {
            val item = dataBean.userProfile
            val growthLevel = item?.growthLevel ?: -1
            var hasNameplate = false
            // The nameplate is shown only when growthLevel is at least 0, the user is not a member
            // and valid is exactly true. A null profile gives -1, so it stays hidden.
            if (growthLevel >= 0 && !member && item?.valid == true) {
                hasNameplate = true
                it.visibility = View.VISIBLE
                it.setImageLevel(growthLevel)
            }
            if (!hasNameplate) {
                it.visibility = View.GONE
            }
        }

        // 会员
        val memberLevel = AppUtil.instance.getVipLevel(
            dataBean.userProfile?.member ?: "",
            dataBean.userProfile?.memberFlag
                ?: 0
        )
        // The VIP icon is shown only for a positive level on a non-member row.
        baseViewHolder.getViewOrNull<ImageView>(R.id.user_member)?.let {
            if (memberLevel > 0 && !member) {
                it.setImageLevel(memberLevel)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        // 社团
        baseViewHolder.getViewOrNull<ViewGroup>(ViewIds.user_society)?.let {
            // Stays -1 when the profile has no society or the society has no level.
            var level = -1
            dataBean.userProfile?.society?.let {
                level = it?.level?.run { this } ?: -1
            }
            it.visibility = if (member) View.GONE else View.VISIBLE
            it.findViewById<TextView>(ViewIds.user_society_nameplate)?.let { it ->
                it.text = dataBean.userProfile?.society?.nameplate
                // With level -1 or an index past the array, the lookup throws and the catch yields
                // null, so no shadow is set for that bind.
                try {
                    Color.parseColor(
                        it.resources.getStringArray(R.array.ic_society_level_shadow_color)[level],
                    )
                } catch (e: Exception) {
                    null
                }?.let { color ->
                    it.setShadowLayer(1f, 0f, .5f, color)
                }
                // The nameplate text view is hidden when the nameplate is null or empty, even if
                // the society group is visible.
                it.visibility =
                    if (dataBean.userProfile?.society?.nameplate.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.background?.level = level
            }
            it.findViewById<ImageView>(ViewIds.user_society_level)?.also {
                it.setImageLevel(level)
                // The society level icon is hidden for negative levels.
                it.visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }

        // 徽章
        if (dataBean.userProfile?.badge.isNullOrEmpty() || member) {
            // The badge is hidden for members and for empty or missing badge URLs.
            baseViewHolder.getViewOrNull<View>(ViewIds.user_badge)?.visibility = View.GONE
        } else {
            baseViewHolder.getViewOrNull<View>(ViewIds.user_badge)?.visibility = View.VISIBLE
            GlideImageLoader.instance.loadImage(
                context,
                dataBean.userProfile?.badge,
                baseViewHolder.getView(R.id.user_badge),
                0,
            )
        }

        // 房主标签
        (avatar?.getView<ImageView>(4096))?.run {
            // The host marker shows only when userId is non-null and equals hostId; INVISIBLE
            // keeps its space in the layout.
            this.visibility = if (dataBean.userId != null && dataBean.userId == hostId) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        // 性别标识
        baseViewHolder.getViewOrNull<ImageView>(R.id.iv_gender)?.run {
            when (dataBean.userProfile?.gender) {
                1 -> {
                    this.visibility = View.VISIBLE
                    this.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    this.visibility = View.VISIBLE
                    this.setImageResource(R.drawable.ic_mark_women)
                }
                else -> {
                    this.visibility = View.GONE
                }
            }
        }

        baseViewHolder.getViewOrNull<View>(R.id.more_img)?.run {
            // The more button is hidden for the current user's own row but still takes up space.
            visibility = if (dataBean.userId == AppUtil.instance.getCurrentUser()?.uid)
                View.INVISIBLE
            else View.VISIBLE
        }
    }

    /**
     * 获取选中的用户
     */
    fun getCheckedUserIds(): MutableSet<String> {
        val listData = mutableSetOf<String>()
        if (data.size > 0) {
            data.forEach {
                // Unchecked rows and rows with a null userId are skipped. Because the result is a
                // set, duplicate ids become one entry.
                if (it.checked) it.userId?.let {
                    listData.add(it.toString())
                }
            }
        }
        return listData
    }
}
