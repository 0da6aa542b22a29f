/*
 * Fills a society-square card with the recommend tag, name, icon, level nameplate, creator avatar
 * and remark name, member and activity figures, a girl/boy ratio bar, one row of play tags and an
 * optional introduction. Every view is looked up with getViewOrNull, so a layout that lacks some
 * of them still binds the rest. The ratio bar is the one place where two views share state: the
 * girl width computed first reaches the boy width through fm.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager

import kotlin.math.max
import kotlin.math.min

class SocietySquareAdapter(
    var isGrayBg: Boolean = false,
    var showTag: Boolean = false,
) : StBaseAdapter<SocietySquareItem, BaseViewHolder>(R.layout.item_view_society_square) {

    override fun convert(holder: BaseViewHolder, item: SocietySquareItem) {
        //推荐
        holder.getViewOrNull<ImageView>(R.id.iv_recommend_tag)?.also { imageView ->
            if(showTag){
                if (item.recommendIcon.isNullOrEmpty()){
                    imageView.visibility=View.GONE
                }else{
                    imageView.visibility=View.VISIBLE
                    GlideImageLoader.getInstance().loadImage(imageView.context, item.recommendIcon, imageView, 0)
                }
            }else{
                imageView.visibility=View.GONE
            }
        }

        //社团名称
        holder.getViewOrNull<TextView>(R.id.society_name)?.text = item.name

        //社团头像
        holder.getViewOrNull<ImageView>(R.id.society_icon)?.also { imageView ->
            imageView.setImageDrawable(null)
            GlideImageLoader.getInstance()
                .loadImage(imageView.context, item.showAvatar, imageView, 0)
        }
        //社团段位
        holder.getViewOrNull<View>(R.id.user_society)?.apply {
            val level = item.level
            val name = item.nameplate

            visibility = View.VISIBLE

            findViewById<TextView?>(R.id.user_society_nameplate)?.apply {
                visibility = if (!TextUtils.isEmpty(name)) View.VISIBLE else View.GONE
                // The shadow colour comes from a string array indexed by level. A negative or
                // out-of-range level, or a value that Color.parseColor rejects, yields null and no
                // shadow layer is set.
                val qc = resources.getStringArray(R.array.ic_society_level_shadow_color)
                    .getOrNull(level).let {
                        var color: Int? = null;
                        try {
                            color = Color.parseColor(it);
                        } catch (e: Exception) {
                        }
                        color
                    }

                qc?.also { shadowQuickColor ->
                    setShadowLayer(1.0F, 0.0F, .5f, shadowQuickColor)
                }
                text = name

                // The background drawable's level follows the society level, as the level image
                // below does through setImageLevel.
                background?.level = level
            }

            findViewById<ImageView>(R.id.user_society_level)?.apply {
                setImageLevel(level)
                // The level image is shown only for levels of 0 and above.
                visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }

        //头像
        holder.getViewOrNull<ImageView>(R.id.society_header_avatar)?.also {
            // The image is cleared before loading, so a recycled view does not show the previous
            // row's avatar while the new one arrives.
            it.setImageDrawable(null)
            GlideImageLoader.getInstance().loadImage(it.context, item.avatar, it)
        }

        //创建者名称
        RemarkDBManager.getInstance()
            ?.getRemarkOrDefault(item.createUser, item.displayName)
            .also {
                holder.getViewOrNull<TextView>(R.id.society_header_name)?.text = it
            }

        //社团成员
        holder.getViewOrNull<TextView>(R.id.society_member)?.also {
            // Example: 12 members with a limit of 50 show as "12/50".
            it.text = "${item.memberCount}/${item.memberLimit}"
        }

        //是否最近有人在线
        holder.getViewOrNull<View>(R.id.society_online)?.also {
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
            // between rows.
            it.visibility = if (item.recentlyOnline) View.VISIBLE else View.INVISIBLE
        }
        //活跃数
        holder.getViewOrNull<TextView>(R.id.society_active)?.also {
            it.text = "周活跃 ${item.weeklyActiveVal}"
        }

        //男，女比值
        var fm = .3f

        // The girl width is 0.816 times the girl share, clamped to between fm (0.3) and 0.516, or
        // 0.408 when there are no members. Example: 6 girls and 4 boys give 0.4896, while 1 girl
        // and 9 boys give 0.0816, which is raised to 0.3.
        holder.getViewOrNull<TextView>(R.id.society_square_girl)?.also {
            it.text = "${item.girlNum}"
            val percent =
                if (item.girlNum + item.boyNum <= 0) .408f else max(
                    min(
                        .516f,
                        (.816f * item.girlNum) / (item.girlNum + item.boyNum)
                    ), fm
                )
            fm = percent
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.matchConstraintPercentWidth = percent
            }
            it.layoutParams = params
        }
        holder.getViewOrNull<TextView>(R.id.society_square_boy)?.also {
            it.text = "${item.boyNum}"
            // The boy bar takes the rest of 0.816, so the two bars always add up to 0.816.
            // Example: a girl width of 0.4896 leaves 0.3264. If the girl view is absent, fm stays
            // 0.3 and the boy bar gets 0.516.
            val percent = .816f - fm
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.matchConstraintPercentWidth = percent
            }
            it.layoutParams = params
        }
        //玩法标签
        holder.getViewOrNull<View>(android.R.id.text1)
            ?.visibility =
            if (item.categories.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.getViewOrNull<RecyclerView>(R.id.society_play_tag)?.apply {
            setHasFixedSize(true)
            //标签单行排列，不滚动
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }

            //标签累计字数（每个最多计5）超过18时，从超出的标签处截断
            var t = item.categories?.size ?: 0
            var count = 0
            for ((pos, tag) in item.categories.orEmpty().withIndex()) {
                count += min(5, tag.length)
                if (count > 18) {
                    t = pos
                    break
                }
            }

            // At most five tags are kept, and one fewer than t when truncation happened past the
            // fourth tag. In the example above, t is 4 and four tags are kept.
            val abb =
                item.categories?.take(min(5, if (t > 4 && count > 18) t - 1 else t))?.toMutableList()


            val color = Color.parseColor("#FF888888")
            val adapter = TagAdapter(
                R.layout.item_view_society_play_tag,
                abb,
                R.drawable.shape_society_play_tag,
                color
            )
            // The "..." footer appears only when fewer tags are shown than min(5, total). In the
            // example, 4 is less than 5, so it is added. Otherwise any old footer is removed,
            // because the views are recycled.
            if (adapter.data.size < min(5, item.categories?.size ?: 0)) {
                adapter.setFooterView(TextView(context).apply {
                    minWidth = SizeUtils.dp2px(16.0f)
                    text = "  ..."
                    setTextColor(resources.getColor(R.color.color_888888))
                })
            } else {
                adapter.removeAllFooterView()
            }
            this.adapter = adapter
        }
        //社团介绍
        if (!item.introduction.isNullOrEmpty()) {
            holder.getViewOrNull<View>(R.id.society_square_intro)?.visibility = View.VISIBLE

            // SpanUtils applies setBold and setForegroundColor to the preceding append, so only
            // the 社团介绍： prefix is bold and dark, and create() writes the spans into this TextView.
            holder.getViewOrNull<TextView>(R.id.society_square_des)?.apply {
                this.let { textView ->
                    SpanUtils.with(this)
                        .append("社团介绍：")
                        .setBold()
                        .setForegroundColor(textView.resources.getColor(R.color.color_333333))
                        .append(item.introduction ?: "")
                        .create()
                }
            }
        } else {
            holder.getViewOrNull<View>(R.id.society_square_intro)?.visibility = View.GONE
        }
    }
}
