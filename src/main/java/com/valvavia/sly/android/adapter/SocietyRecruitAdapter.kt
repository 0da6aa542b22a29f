/*
 * Binds each RecruitsRows entry into a recycled row view, choosing the layout by the row's type.
 * Type 1 shows a horizontal strip of societies through a nested SocietySquareHotAdapter. Type 0
 * fills a recruit card with avatars, nameplate, tags, entry conditions, required games, welfare
 * and content. Any other type hides both layouts. Clicks are forwarded to the
 * SocietyActionListener registered with setOnMyClickListener, which is read at click time.
 * selectedSocietyNo is only consulted during binding, so a change shows only after the affected
 * rows are rebound.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.SocietyActionListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.society.SocietyApplyConditionBean
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean.RecruitsRows
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean.RecruitsRows.SocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

/**
 * Layouts come from the SparseIntArray passed to StBaseAdapter, and both row views are looked up
 * with getViewOrNull, so a layout lacking one of them still binds.
 */
class SocietyRecruitAdapter(layoutResIds: SparseIntArray, data: MutableList<RecruitsRows>?) :
    StBaseAdapter<RecruitsRows, BaseViewHolder>(layoutResIds, data) {
    /**
     * Society number that marks a card as already joined; null means no card matches.
     */
    var selectedSocietyNo: String? = null
    /**
     * Stays null until setOnMyClickListener is called, and until then every click handler here
     * does nothing.
     */
    private var listener: SocietyActionListener? = null
    override fun convert(holder: BaseViewHolder, e: RecruitsRows) {
        val itemView: LinearLayout? =
            holder.getViewOrNull<LinearLayout>(R.id.item_recruits_view)
        val itemViewSquare: LinearLayout? =
            holder.getViewOrNull<LinearLayout>(R.id.item_hot_society_view)
        // Listeners are reassigned on every bind so a recycled holder never keeps the previous
        // row's society.
        itemView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                listener?.onSocietyClick(e.societyRecruit?.society)
            }
        })
        // Each branch sets the visibility of both row views, because a recycled holder may still
        // show whichever view its last row used.
        if (e.type == 1) {
            itemViewSquare?.setVisibility(View.VISIBLE)
            itemView?.setVisibility(View.GONE)
            val recyclerView: RecyclerView = holder.getView(R.id.recycler_view)
            // A fresh layout manager and adapter are created on every bind of this row, replacing
            // whatever the recycled holder held.
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            val adapter: BaseQuickAdapter<SocietyBean, BaseViewHolder> = SocietySquareHotAdapter(
                R.layout.item_society_square_hot_list,
                e.societyList?.toMutableList()
            )
            // The position indexes the nested adapter's own data, taken from the row's
            // societyList, not this adapter's rows.
            adapter.setOnItemClickListener { adapter, view, position ->
                listener?.onSocietyClick(
                    (adapter as SocietySquareHotAdapter).data[position]
                )
            }
            recyclerView.setAdapter(adapter)
        } else if (e.type == 0) {
            itemView?.setVisibility(View.VISIBLE)
            itemViewSquare?.setVisibility(View.GONE)
            GlideImageLoader.instance
                .load(context, e.societyRecruit?.society?.showAvatar,
                    holder.getView(
                        R.id.item_avatar
                    )
                )
            GlideImageLoader.instance
                .load(context, e.societyRecruit?.society?.createUserAvatar,
                    holder.getView(
                        R.id.item_create_avatar
                    )
                )
            holder.setText(
                R.id.item_name,
                e.societyRecruit?.society?.name
            )
            val societyView: View? =
                holder.getViewOrNull<View>(R.id.user_society)
            if (societyView != null) {
                // A missing level becomes -1, which later hides the level icon and finds no shadow
                // colour.
                val level = e.societyRecruit?.society?.level ?: -1
                val nameplate = e.societyRecruit?.society?.nameplate ?: ""
                societyView.setVisibility(View.VISIBLE)
                val nameplateView =
                    societyView.findViewById<TextView>(R.id.user_society_nameplate)
                if (nameplateView != null) {
                    nameplateView.setVisibility(if (TextUtils.isEmpty(nameplate)) View.GONE else View.VISIBLE)
                    val colors =
                        nameplateView.resources
                            .getStringArray(R.array.ic_society_level_shadow_color)
                    // getOrNull returns null for -1 or any level past the end of the colour array.
                    // Any exception from parsing is swallowed, leaving colorInt null so no shadow
                    // is applied.
                    val color = colors.getOrNull(level)
                    var colorInt: Int? = null
                    try {
                        colorInt = android.graphics.Color.parseColor(color)
                    } catch (e: Exception) {
                    }
                    if (colorInt != null) nameplateView.setShadowLayer(
                        1f,
                        0f,
                        0.5f,
                        colorInt
                    )
                    nameplateView.setText(nameplate)
                    // Drawable levels select the background variant matching the society level.
                    // The same value drives the level image below.
                    nameplateView.background?.setLevel(level)
                }
                val levelView =
                    societyView.findViewById<ImageView>(R.id.user_society_level)
                if (levelView != null) {
                    levelView.setImageLevel(level)
                    levelView.setVisibility(if (level >= 0) View.VISIBLE else View.GONE)
                }
            }

            holder.setText(
                R.id.item_create_name,
                "团长：" + e.societyRecruit?.society?.createUserName
            )
            holder.setText(
                R.id.item_recruits_time,
                AppUtil.formatRelativeTime(e.societyRecruit?.updateTime)
            )
            val more: ImageView? = holder.getViewOrNull<ImageView>(R.id.item_recruits_more)
            more?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    listener?.onMoreClick(e, view)
                }
            })
            val join: TextView? = holder.getViewOrNull<TextView>(R.id.item_recruits_join)
            if (join != null) {
                // TextUtils.equals counts two nulls as equal, so an unset selection is checked
                // first and never matches.
                val isJoined = selectedSocietyNo != null &&
                    TextUtils.equals(selectedSocietyNo, e.societyRecruit?.societyNo)
                join.isSelected = isJoined
                join.text = if (isJoined) "已加入" else "＋申请加入"
                // Passing null clears a listener left from an earlier bind, so a joined card
                // ignores taps on the join button.
                join.setOnClickListener(if (isJoined) null else object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        listener?.onApplyClick(e.societyRecruit?.society)
                    }
                })
            }
            // The header uses the framework id text1 and is shown only when the society has at
            // least one category.
            val playTagHeader: View? =
                holder.getViewOrNull<View>(android.R.id.text1)
            if (playTagHeader != null) {
                playTagHeader.setVisibility(
                    if (e.societyRecruit?.society?.categories
                            ?.isNotEmpty() == true
                    ) View.VISIBLE else View.GONE
                )
            }
            val playTagList: RecyclerView? =
                holder.getViewOrNull<RecyclerView>(R.id.society_play_tag)
            if (playTagList != null) {
                playTagList.setHasFixedSize(true)
                playTagList.setLayoutManager(TagFlowLayoutManager(playTagList.context))
                var tag: MutableList<String>?

                /**
                 * 标签总字数上限（每个标签最多计5个字）
                 */
                var maxChar = 8 * 2
                // maxSize starts as the full tag count and is cut to the index where the weighted
                // total first passes maxChar. Later tags are then skipped, so count keeps the
                // total that passed the limit. Example: lengths 5,5,5,5 count 5,10,15,20; at index
                // 3 the total passes 16, so maxSize becomes 3.
                var maxSize = e.societyRecruit?.society?.categories?.size ?: 0
                var count = 0
                e.societyRecruit?.society?.categories?.forEachIndexed { index, s ->
                    if (index >= maxSize) return@forEachIndexed
                    count += minOf(5, s.length)
                    if (count > maxChar) {
                        maxSize = index
                        return@forEachIndexed
                    }
                }

                // When the cut came at index 4 or later, one more tag is dropped, and never more
                // than five are kept. Example: lengths 3,3,3,3,5 total 17 at index 4, so take(3).
                // Eight two-letter tags total exactly 16, never pass the limit, and take(5).
                tag =
                    e.societyRecruit?.society?.categories
                        ?.take(
                            minOf(
                                5,
                                if (maxSize >= 4 && count > maxChar) maxSize - 1 else maxSize
                            )
                        )//最多显示5个标签
                        ?.toMutableList()


                val adapter: BaseQuickAdapter<String, BaseViewHolder> = TagAdapter(
                    R.layout.item_view_society_play_tag, tag,
                    R.drawable.shape_society_play_tag,
                    Color.parseColor("#FF888888")
                )
                // A trailing ellipsis footer is added only when tags were dropped, judged by
                // comparing the shown count with the full category list.
                if (adapter.data.size < (e.societyRecruit?.society?.categories?.size
                        ?: 0)
                ) {
                    val textView = TextView(playTagList.context)
                    textView.minWidth = SizeUtils.dp2px(16f)
                    textView.text = "  ..."
                    textView.setTextColor(textView.resources.getColor(R.color.color_888888))
                    adapter.setFooterView(textView)
                }
                playTagList.setAdapter(adapter)
            }

            val applyCondition: TextView? =
                holder.getViewOrNull<TextView>(R.id.recruit_applyCondition)

            // The condition is stored as a JSON string. A null or malformed value leaves this
            // null, and the card then shows the open-to-all label.
            var applyConfition: SocietyApplyConditionBean? = null
            try {
                applyConfition = GsonUtils.fromJson(
                    e.societyRecruit?.society?.applyCondition,
                    SocietyApplyConditionBean::class.java
                )
            } catch (e: Exception) {
            }
            // Only type 1 restricts entry. With both memberLimit and growthLevel set, the text
            // offers either route. With neither set, the text is empty.
            val condition =
                if (applyConfition == null || applyConfition.type != 1) "所有人" else if (applyConfition.memberLimit != null && applyConfition.growthLevel != null) {
                    "会员或成长等级达" + applyConfition.growthLevel + "级的用户"
                } else if (applyConfition.memberLimit != null) {
                    "会员"
                } else if (applyConfition.growthLevel != null) {
                    "成长等级达" + applyConfition.growthLevel + "级的用户"
                } else {
                    ""
                }
            applyCondition?.setText(condition)
            val requireActive: TextView? =
                holder.getViewOrNull<TextView>(R.id.recruit_activeVal)
            requireActive?.setText(e.societyRecruit?.activeVal)
            val requireGames: RecyclerView? =
                holder.getViewOrNull<RecyclerView>(R.id.game_require)
            if (requireGames != null) {
                requireGames.setHasFixedSize(true)
                requireGames.setLayoutManager(LinearLayoutManager(requireGames.context,
                    RecyclerView.HORIZONTAL,
                    false))
                // The inner adapter binds only each game's logo, with the row's games list as its
                // data.
                requireGames.setAdapter(object :
                    StBaseAdapter<GameLibraryBean.DataBean, BaseViewHolder>(
                        R.layout.item_view_society_recruit_game,
                        e.societyRecruit?.games?.toMutableList()
                    ) {
                    override fun convert(
                        holder: BaseViewHolder,
                        item: GameLibraryBean.DataBean
                    ) {
                        GlideImageLoader.instance.load(context, item.logo,
                            holder.getViewOrNull<ImageView>(R.id.game_icon)
                        )
                    }
                })
            }

            val welfareRequire: TextView? =
                holder.getViewOrNull<TextView>(R.id.recruit_welfare_require)
            if (welfareRequire != null) {
                // The welfare line is hidden when the text is null or empty. The text is still
                // assigned, so a recycled view never shows stale welfare.
                welfareRequire.setVisibility(if (TextUtils.isEmpty(e.societyRecruit?.welfare)) View.GONE else View.VISIBLE)
                welfareRequire.setText(e.societyRecruit?.welfare)
            }

            val contentTitle: View? =
                holder.getViewOrNull<View>(R.id.recruit_content)
            // The content title follows the same null-or-empty rule as the content text below it.
            contentTitle?.setVisibility(if (TextUtils.isEmpty(e.societyRecruit?.content)) View.GONE else View.VISIBLE)
            val content: TextView? =
                holder.getViewOrNull<TextView>(R.id.item_recruits_content)
            content?.setText(e.societyRecruit?.content)
        } else {
            // Rows of any type other than 0 or 1 leave both views gone, so the row shows no
            // content.
            itemView?.setVisibility(View.GONE)
            itemViewSquare?.setVisibility(View.GONE)
        }
    }

    /**
     * Replaces any earlier listener. Rows already bound pick up the new one because their handlers
     * read the field when clicked.
     */
    fun setOnMyClickListener(onClickListener: SocietyActionListener) {
        this.listener = onClickListener
    }
}
