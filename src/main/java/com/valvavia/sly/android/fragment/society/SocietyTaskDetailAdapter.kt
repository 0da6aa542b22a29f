/*
 * Binds each task-detail item to one row showing its name, an animated progress bar and its active
 * value as text. The bar's scale comes from maxValue, which the fragment sets before handing over
 * a new list, so every row in that list is drawn against the same maximum. On each bind the
 * animator kept in the bar's tag is cancelled and a new one runs from 0 up to the item's value. On
 * API 22 and above the curve is picked at random from four interpolators.
 */
package com.valvavia.sly.android.fragment.society

import android.animation.ValueAnimator
import android.os.Build
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.SocietyTaskDetailBean
import com.valvavia.sly.android.view.widget.DrawableText
import kotlin.math.max
import kotlin.math.roundToLong
import kotlin.random.Random

class SocietyTaskDetailAdapter :
    StBaseAdapter<SocietyTaskDetailBean, BaseViewHolder>(R.layout.item_view_society_task_detail, null) {
    /**
     * Shared upper bound for every bar. It starts at 1 so the duration ratio has a nonzero divisor
     * before the fragment assigns it.
     */
    var maxValue: Int = 1
    /**
     * Holds four curves, indexed 0 to 3, which matches the range of Random.nextInt(0, 4) below.
     */
    val interpolators by lazy {
        val list = ArrayList<BaseInterpolator>()
        list.add(LinearInterpolator())
        list.add(DecelerateInterpolator())
        list.add(AccelerateInterpolator())
        list.add(AccelerateDecelerateInterpolator())
        list
    }

    /**
     * Copies each animation frame into the bar. A non-Int animated value falls back to 0.
     */
    private fun updateProgress(progressBar: ProgressBar, animation: ValueAnimator) {
        val frameValue = animation.animatedValue as? Int
        progressBar.progress = frameValue ?: 0
        progressBar.postInvalidate()
    }

    override fun convert(holder: BaseViewHolder, item: SocietyTaskDetailBean) {
        holder.getViewOrNull<TextView>(R.id.name)?.also {
            it.text = item.name
        }

        holder.getViewOrNull<ProgressBar>(R.id.progress_bar)?.also { progress ->
            progress.max = maxValue
            // Sets a floor of 5% of the maximum so small positive values stay visible. For
            // example, maxValue 220 gives a floor of 11, so an activeVal of 3 animates to 11.
            val minVal = (progress.max * 0.05f).toInt()
            (progress.getTag(R.id.progress_bar) as? ValueAnimator)?.cancel()
            // Duration is 500 ms times activeVal divided by maxValue: 100 against 220 gives about
            // 227 ms. A zero or negative value targets 0 and gets a duration of 0 ms.
            val anim =
                ValueAnimator.ofInt(0, if (item.activeVal > 0) max(minVal, item.activeVal) else 0)
                    .setDuration(
                        (500 * (item.activeVal * 1.0f / maxValue)).roundToLong().coerceAtLeast(0L)
                    )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // If the index is out of range, the linear curve is used.
                val curve = interpolators.getOrNull(Random.nextInt(0, 4)) ?: interpolators[0]
                anim.interpolator = curve
            } else {
                anim.interpolator = DecelerateInterpolator()
            }
            anim.addUpdateListener {
                updateProgress(progress, it)
            }
            anim.start()
            // Stores the running animator on the bar so the next bind of this view can cancel it.
            progress.setTag(R.id.progress_bar, anim)
        }

        holder.getViewOrNull<DrawableText>(R.id.progress_des)?.also {
            it.text = item.activeVal.toString()
        }

    }
}
