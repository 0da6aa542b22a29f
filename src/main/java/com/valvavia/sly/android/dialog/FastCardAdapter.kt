/*
 * Binds each card entry into a list row whose margins, width and content depend on its position,
 * the item count, cardCount and the popup's mPreSortBean. convert sizes the row first, then picks
 * between the buy-and-use and use buttons and sends clicks on either to the popup. Next it fills
 * the two hint lines, and last it styles the ll_fast_in_card_use view according to its runtime
 * type. The popup's queue data is read on every bind, so it should be set before the adapter is
 * notified; rv only supplies resources.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.FastInBottomPopup.Companion.TAG
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.sdk.util.SpanUtils

import kotlin.math.max

class FastCardAdapter(
    private val cardCount: Int,
    private val popup: FastInBottomPopup,
    private val rv: RecyclerView,
    layoutResId: Int,
    cardList: List<MyCardListBean.CardList>
) : StBaseAdapter<MyCardListBean.CardList, BaseViewHolder>(layoutResId, cardList) {

    /**
     * Runs for each bound row, so every value it sets is assigned on both branches; a recycled
     * view could otherwise keep margins, visibility or text from an earlier row.
     */
    override fun convert(holder: BaseViewHolder, item: MyCardListBean.CardList) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // With three items: row 0 gets start 12dp and end 8dp, row 1 gets 0 and 8dp, and row 2
        // gets 0 and 12dp. A single item gets 12dp on both sides.
        if (holder.adapterPosition == 0) {
            params.marginStart = SizeUtils.dp2px(12f)
        } else {
            params.marginStart = 0
        }
        if (holder.adapterPosition == itemCount - 1) {
            params.marginEnd = SizeUtils.dp2px(12f)
        } else {
            params.marginEnd = SizeUtils.dp2px(8f)
        }
        // A single row fills the width. With several rows, each wraps and ll_fast_in_bg is fixed
        // at SizeUtils.dp2px(320f).
        val singleData = itemCount == 1
        params.width = if (singleData) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.itemView.layoutParams = params

        // getViewOrNull lets the same code serve item layouts that lack some of these views; a
        // missing view is simply skipped.
        var needChange = holder.getViewOrNull<View>(R.id.ll_fast_in_bg)
        needChange?.run {
            val params2 = this.layoutParams
            params2.width =
                if (singleData) ViewGroup.LayoutParams.MATCH_PARENT else SizeUtils.dp2px(320f)
            this.layoutParams = params2
        }

        // cardCount > 0 shows btn_use and hides btn_buy_and_use; zero or a negative count does the
        // reverse.
        needChange = holder.getViewOrNull(R.id.btn_buy_and_use)
        needChange?.let {
            it.visibility = if (cardCount > 0) View.GONE else View.VISIBLE
            it.setOnClickListener(popup)
        }
        needChange = holder.getViewOrNull(R.id.btn_use)
        needChange?.let {
            it.visibility = if (cardCount > 0) View.VISIBLE else View.GONE
            it.setOnClickListener(popup)
        }

        // The main hint set here is overwritten further down when ll_fast_in_card_use is a
        // TextView and isFast is between 1 and 6.
        val tvHint = if (cardCount > 0) item.goods_title else "享专属速进通道，快速进游戏"
        holder.setText(R.id.tv_main_hint, tvHint)

        if (cardCount > 0) {
            holder.setText(R.id.tv_sub_hint, "有效期至 ${item.expires_at}")
        } else {
            // Without cards, the sub hint shows the queue position, with waitNum defaulting to "1"
            // when no pre-sort data is present.
            holder.getViewOrNull<TextView>(R.id.tv_sub_hint)?.let {
                val builder = SpanUtils.with(it)
                    .append("预计排 ")
                    .append(popup.mPreSortBean?.waitNum ?: "1")
                    .setForegroundColor(rv.resources.getColor(R.color.colorAccent))
                    .append(" 位")

                // waitDuration is read as seconds: "150" gives 150/60 + 1 = 3.5, shown as 3. A
                // value that does not parse as a number leaves out the whole wait-time part.
                popup.mPreSortBean?.waitDuration?.toLongOrNull()?.let { t ->
                    val mins = t / 60f + 1
                    // The floor of 1 covers negative durations: "-300" gives -5 + 1 = -4, shown as
                    // 1.
                    val mins2 = max(1f, mins).toInt()
                    builder.append("，等待少于 ").append(mins2.toString())
                        .setForegroundColor(rv.resources.getColor(R.color.colorAccent))
                        .append(" 分钟")
                }
                val text = builder.create()
                Log.i("FastInBottomPopup", "waitDuration=${popup.mPreSortBean?.waitDuration}, $text")
            }
        }

        val textView = holder.getViewOrNull<View>(R.id.ll_fast_in_card_use)
        // The same id is checked by view type. A TextView gets queue styling, while an ImageView
        // is only shown or hidden.
        when (textView) {
            is TextView -> {
                var notFastBg = holder.getViewOrNull<View>(R.id.ll_not_fast_bg)
                // A missing isFast becomes 0, which falls through to the logged else branch and
                // leaves the text and backgrounds unchanged.
                val fromType = popup.mPreSortBean?.isFast ?: 0
                //使用哪种卡 1 普通加速卡 2 天翼卡 3 vvip 4 vip  5 包夜  6 包日
                when (fromType) {
                    1 -> {
                        textView.text = "速进队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_fast_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_fast_bg)
                        holder.setText(R.id.tv_main_hint, "享专属速进通道，快速进游戏")
                    }
                    2 -> {
                        textView.text = "天翼会员队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_ty_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_ty_bg)
                        holder.setText(R.id.tv_main_hint, "享天翼专属加速通道，快速进游戏")
                    }
                    3 -> {
                        textView.text = "高级会员队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_vvip_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_vvip_bg)
                        holder.setText(R.id.tv_main_hint, "享VVIP专属加速通道，快速进游戏")
                    }
                    4 -> {
                        textView.text = "标准会员队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_vip_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_vip_bg)
                        holder.setText(R.id.tv_main_hint, "享VIP专属加速通道，快速进游戏")
                    }
                    5 -> {
                        textView.text = "包夜畅玩队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_by_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_by_bg)
                        holder.setText(R.id.tv_main_hint, "享包夜畅玩加速通道，快速进游戏")
                    }
                    6 -> {
                        textView.text = "包日畅玩队列"
                        textView.setBackgroundResource(R.drawable.shape_sort_day_logo)
                        notFastBg?.setBackgroundResource(R.drawable.shape_sort_day_bg)
                        holder.setText(R.id.tv_main_hint, "享包日畅玩加速通道，快速进游戏")
                    }
                    else -> Log.e(TAG, "fastType= $fromType")
                }
            }
            is ImageView -> {
                // The comparison is by reference, so only the row holding the very object at
                // data[0] shows the image. An equal but separate copy hides it.
                textView.visibility = if (data.getOrNull(0) !== item) View.GONE else View.VISIBLE
            }
            else -> {}
        }
    }
}
