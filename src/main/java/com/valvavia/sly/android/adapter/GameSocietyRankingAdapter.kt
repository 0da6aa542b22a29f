/*
 * Binds one row of a society ranking list: a rank badge or two-digit number, the avatar, member
 * count, level nameplate, name, a header naming the creator, the introduction and a capped row of
 * category tags. convert fills each view from the Society item and takes the rank from the item's
 * place in the adapter's data. The creator's name comes from the item's profiles, replaced by a
 * stored remark when one exists. When no name is known, loadUserName fetches the profile and
 * writes the header later, using a view tag on the header to drop results for rows that have since
 * been rebound.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.EntityListCallback
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.view.widget.DrawableText
import kotlin.math.min

/**
 * A null list is passed on as null, and a non-null list is copied into a new mutable list for the
 * base adapter.
 */
class GameSocietyRankingAdapter(@LayoutRes layout: Int, data: List<Society>?):
    StBaseAdapter<Society, BaseViewHolder>(layout, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Society) {
        try {
            holder.getViewOrNull<DrawableText>(ViewIds.society_ranking)?.apply {
                // Rank is one-based, taken from the first position in data equal to this item, so
                // the first item is 1. Ranks 1 to 3 get a badge image and the rest a zero-padded
                // number, so 7 shows as "07".
                val position = data.indexOf(item) + 1
                // Text and background are reset first because a recycled holder keeps whatever the
                // previous row set.
                text = ""
                setBackgroundResource(0)
                when (position) {
                    1 -> setBackgroundResource(R.drawable.ic_society_ranking1)
                    2 -> setBackgroundResource(R.drawable.ic_society_ranking2)
                    3 -> setBackgroundResource(R.drawable.ic_society_ranking3)
                    else -> text = "%02d".format(position)
                }
            }
            // The row background follows the same rank rule: three special images, otherwise the
            // primary color.
            holder.getViewOrNull<View>(ViewIds.main)?.apply {
                val position = data.indexOf(item) + 1
                when (position) {
                    1 -> setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                    2 -> setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                    3 -> setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                    else -> setBackgroundResource(R.color.colorPrimary)
                }
            }

            GlideImageLoader.getInstance().loadImage(context,
                item.showAvatar, holder.getViewOrNull(ViewIds.society_ic))

            holder.getViewOrNull<TextView>(ViewIds.society_member)?.text = context.getString(R.string.society_member_count,
                item.memberCount, item.memberLimit)


            holder.getViewOrNull<ViewGroup>(ViewIds.user_society)?.apply {
                val level = item.level
                visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.user_society_nameplate)?.apply {
                    text = item.nameplate
                    val shadowColors = resources.getStringArray(R.array.ic_society_level_shadow_color)
                    // Shadow colors are an array indexed by level. getOrNull gives null past its
                    // end, parseColor then throws, and the catch leaves the shadow unset instead
                    // of failing the row.
                    val shadowColor = shadowColors.getOrNull(level)
                    val color = try { Color.parseColor(shadowColor) } catch (e: Exception) { null }
                    if (color != null) {
                        setShadowLayer(1f, 0f, 0.5f, color)
                    }
                    visibility = if (TextUtils.isEmpty(item.nameplate)) View.GONE else View.VISIBLE
                    // The nameplate background's drawable level follows the society level, so a
                    // level-aware drawable can pick its image by it.
                    background?.level = level
                }

                findViewById<ImageView>(ViewIds.user_society_level)?.apply {
                    setImageLevel(level)
                    // The level icon is chosen through its image level and hidden for negative
                    // levels.
                    visibility = if (level < 0) View.GONE else View.VISIBLE
                }
            }


            var society_nickname: String? = null

            holder.getViewOrNull<TextView>(ViewIds.society_name)?.apply {
                text = item.name
                // The name gets 6 ems when the nameplate was made visible above and 10 otherwise.
                // This reads the visibility just set, so it must stay after the nameplate block.
                maxEms = if (holder.getViewOrNull<View>(ViewIds.user_society_nameplate)
                        ?.let { it.visibility == View.VISIBLE } == true) 6 else 10
            }
            // 创建者昵称
            society_nickname = item.createUserProfile?.displayName
            // The creator profile's name is preferred, and the member profile is the fallback when
            // the creator profile or its name is missing.
            if (item.createUserProfile == null || society_nickname == null) {
                society_nickname = item.userProfile?.displayName
            }
            var userid: Long? = null
            // The id follows the profile object, not the name, so a creator profile without a name
            // still supplies the id for the remark lookup.
            if (item.createUserProfile != null) {
                userid = item.createUserProfile?.id
            } else {
                userid = item.userProfile?.id
            }

            // A missing id looks up 0.
            val userDBInfo = RemarkDBManager.getInstance()?.findByUserId(userid ?: 0)

            var nickname: String?
            //查询有备注则显示备注
            if (userDBInfo?.remark.isNullOrEmpty()) {
                nickname = society_nickname
            } else {
                nickname = userDBInfo?.remark!!
            }

            // Clearing the tag means a fetch started for this view's previous row no longer
            // matches and cannot overwrite it.
            holder.getViewOrNull<TextView>(ViewIds.society_header)?.setTag(ViewIds.society_header, null)
            // The name is fetched only when no profile name is known and the creator id is
            // positive. A remark alone does not count for this test.
            if (TextUtils.isEmpty(society_nickname)) {
                item.createUser.takeIf { it>0 }?.let { createUser ->
                    holder.getViewOrNull<TextView>(ViewIds.society_header)?.let { loadUserName(createUser, it) }
                }
            } else {
                holder.getViewOrNull<TextView>(ViewIds.society_header)?.text =
                    context.getString(R.string.society_header, nickname)
            }

            holder.getViewOrNull<TextView>(ViewIds.society_intro)?.text = item.introduction
            // The text1 label shows only for a non-empty category list; a null or empty list hides
            // it.
            holder.getViewOrNull<View>(android.R.id.text1)?.visibility =
                item.categories?.isNotEmpty()?.let { if (it) View.VISIBLE else View.GONE } ?: View.GONE
            (holder.getViewOrNull<RecyclerView>(ViewIds.society_play_tag))?.let {
                it.setHasFixedSize(true)
                // The tag row cannot scroll horizontally.
                it.layoutManager = object : LinearLayoutManager(it.context, HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }

                // index starts at the category count, meaning all tags fit. It becomes the index
                // where the running length first exceeds 8, with each tag counting at most 5
                // characters.
                var index = item.categories?.size ?: 0
                var size = 0
                // 标签总长度超出后停止统计
                run breaking@{
                    item.categories?.forEachIndexed { i, s ->
                        size += min(5, s.length)
                        if (size > 8) {
                            index = i
                            return@breaking
                        }
                    }
                }
                // Example: categories "abc", "defgh", "ij" give sums 3, 8 and 10, stopping at
                // index 2, so 2 tags show. Five one-letter tags never pass 8, so index stays 5 and
                // the index>=4 rule shows 4. One more tag is dropped when the stopping sum is 13
                // and index is at least 3. No more than 5 tags are ever shown.
                var list = item.categories?.take(min(5, if (index>=4 || (size>12 && index>=3)) index-1 else index))

                it.adapter = TagAdapter(R.layout.item_view_society_play_tag,
                    list?.toMutableList(), R.drawable.shape_society_play_tag, "#FF888888".toColorInt()).apply {
                    // When the tag list holds fewer entries than the categories, a "..." footer
                    // marks the cut.
                    if (data.size < (item.categories?.size ?: 0)) {
                        val footerView = TextView(it.context).apply {
                            minWidth = SizeUtils.dp2px(16f)
                            text = "  ..."
                            setTextColor(resources.getColor(R.color.color_888888))
                        }
                        setFooterView(footerView)
                    }
                }
            }
        }catch (e:Exception) {
            // Any exception while binding is only logged, and views not yet reached keep their
            // earlier content.
            Log.e("GameSocietyRanking", "error", e)
        }
    }

    // 查找不出用户 卡加载用户名
    fun loadUserName(userId:Long, textView: TextView, isConvert: Boolean = false) {
        // Reads the cached profile. On the first call (isConvert false) the header tag is set to
        // userId to mark which user this view now waits for.
        val userDBInfo = UserInfoLoader.getInstance().getCachedProfile(userId)
        if (!isConvert) {
            textView.setTag(ViewIds.society_header, userId)
        }
        // With no cache entry the text is blanked and a load is requested. The callback re-enters
        // with isConvert true only if the tag still holds this userId. That call shows whatever
        // the cache then holds and does not fetch again, so a failed load cannot loop.
        if (userDBInfo == null && !isConvert) {
            textView.text = ""
            UserInfoLoader.getInstance().loadUsers(listOf(userId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    if (textView.getTag(ViewIds.society_header) == userId) {
                        loadUserName(userId, textView, true)
                    }
                    Log.i("GameSocietyRanking", "onResult ${result.size}")
                }
            })
        } else {
            var nickname = userDBInfo?.displayName
            // The remark is looked up by the cached profile's userid, or 0 when there is no
            // profile, and replaces the display name when non-empty.
            var userDBInfo = RemarkDBManager.getInstance()?.findByUserId(userDBInfo?.userid ?: 0);
            if(!userDBInfo?.remark.isNullOrEmpty()){
                nickname = userDBInfo?.remark
            }
            textView.text = context.getString(R.string.society_header, nickname)
            Log.i("GameSocietyRanking", "userDBInfo $nickname")
        }
    }
}
