/*
 * Shows a full-screen popup with one medal's details above a horizontal strip of all medals in a
 * MedalType. onCreate sets the title and click listeners, builds the list, then shows
 * currentMadel. A tapped row moves the 84dp size through the adapter's shared iconView and calls
 * bindMadel, which fills the detail views and records the medal in shownMadel. A medal counts as
 * earned when createTime is non-empty: earned medals show the colour logo, date line and share
 * button, and unearned ones show the grey logo and progress bar.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.behavior.*
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.MedalType
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

class SocietyMadelShowPopup(
    val hostActivity: Activity,
    val societyName: String?,
    val societyLogo: String?,
    val currentMadel: Medal?,
    val medals: MedalType?,
    var args: Bundle? = null
) : BaseFullScreenPopupView(hostActivity), LoadingRequestListener {

    /**
     * Starts as currentMadel and follows each bindMadel call, so sharing uses whatever is on
     * screen, while currentMadel stays fixed and only decides which row the adapter enlarges.
     */
    private var shownMadel: Medal? = currentMadel

    fun showPopup() {
        XPopup.Builder(hostActivity).isLightStatusBar(false).hasShadowBg(false).asCustom(this).show()
    }

    /**
     * check selects the earned layout; each view lookup is null-tolerant, so missing views are
     * skipped rather than failing.
     */
    fun bindMadel(item: Medal?, check: Boolean) {
        shownMadel = item
        findViewById<ImageView>(R.id.madel_logo)?.let {
            GlideImageLoader.getInstance()
                .loadImage(hostActivity, if (check) item?.logo else item?.logoGrey, it)
        }
        findViewById<TextView>(R.id.madel_name)?.let {
            it.text = item?.name
        }
        findViewById<TextView>(R.id.madel_intro)?.let {
            it.text = item?.intro
        }
        findViewById<TextView>(R.id.madel_des)?.let {
            it.visibility = if (check) View.VISIBLE else View.INVISIBLE
            // Only the text before the first space of createTime is kept; a value without a space
            // is used whole.
            it.text = "${item?.createTime?.substringBefore(" ")}获得"
        }
        findViewById<View>(R.id.progress_container)?.let {
            it.visibility = if (check) View.INVISIBLE else View.VISIBLE
            it.findViewById<AppCompatSeekBar>(R.id.personal_level_progress)?.let { bar ->
                bar.max = item?.getVal ?: 1
                // Progress comes from the MedalType's finishVal, not the item, so every medal in
                // the strip shows the same progress, defaulting to 0.
                bar.progress = medals?.finishVal?.toInt() ?: 0
            }
            it.findViewById<TextView>(R.id.madel_type_tip)?.let { tip ->
                tip.visibility = if (TextUtils.isEmpty(item?.tips)) View.INVISIBLE else View.VISIBLE
                // tips is split on single spaces; for "a b c" the tip shows "a", then " b "
                // coloured with -1, then "c", and missing pieces become empty while pieces after
                // the third are dropped.
                val ts = item?.tips?.split(" ")
                SpanUtils.with(tip).append(ts?.getOrNull(0) ?: "")
                    .append(" ${ts?.getOrNull(1) ?: ""} ").setForegroundColor(-1)
                    .append(ts?.getOrNull(2) ?: "")
                    .create()
            }
        }
        // Unearned medals remove these views with GONE, so they take no space, unlike the
        // INVISIBLE views above.
        findViewById<View>(R.id.none1)?.let {
            it.visibility = if (check) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.i_share)?.let {
            it.visibility = if (check) View.VISIBLE else View.GONE
        }
    }

    /**
     * Creates a new adapter and click listener on every call, replacing any earlier adapter.
     */
    fun updateMadelList() {
        Log.i(
            "SocietyMadelShowPopup",
            "current = ${currentMadel?.let { JsonTextUtils.toJson(it) }}, list = ${medals?.medals?.size}"
        )
        findViewById<TextView>(R.id.madel_title)?.let {
            it.text = "${medals?.name ?: ""}勋章"
        }
        findViewById<RecyclerView>(R.id.madel_list)?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            val lm = LinearLayoutManager(hostActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            recyclerView.layoutManager = lm
            // The adapter gets this popup so it can read currentMadel and hostActivity while
            // binding rows.
            MedalListAdapter(this, medals?.medals).also { listAdapter ->
                listAdapter.setOnItemClickListener { adapter, view, position ->
                    val item = listAdapter.data.getOrNull(position)
                    // shrink the previously selected icon back to the normal size
                    listAdapter.iconView?.let {
                        // Shrinks whichever icon held the large size, whether set by binding or by
                        // an earlier tap.
                        val size = SizeUtils.dp2px(60f)
                        it.R(size)
                        it.Q(size)
                    }
                    // Returns null when the tapped row has no laid-out holder; no icon is then
                    // enlarged, and iconView still points to the icon just shrunk.
                    recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let {
                        it.findViewById<ImageView>(R.id.medal_icon)?.let { icon ->
                            val size = SizeUtils.dp2px(84f)
                            icon.R(size)
                            icon.Q(size)
                            listAdapter.iconView = icon
                        }
                    }
                    // getOrNull gives null for an out-of-range position, which binds as unearned.
                    bindMadel(item, TextUtils.isEmpty(item?.createTime).not())
                }
            }.let {
                recyclerView.adapter = it
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Only i_share is handled here; every click, including close and i_know, first passes to
        // super.
        when (v?.id) {
            R.id.i_share -> {
                // Sharing uses the medal whose details are currently shown.
                shownMadel?.let {
                    // The share popup receives a one-element list holding the shown medal.
                    SocietyMadelSharePopup(hostActivity, societyName, societyLogo, mutableListOf(it), 1).showDialog()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rotating to 6 degrees over Long.MAX_VALUE milliseconds makes the background turn almost
        // imperceptibly; this restarts it on each attach.
        findViewById<View>(R.id.madel_share_bg2)?.animate()?.rotation(6f)?.setDuration(Long.MAX_VALUE)?.start()
    }

    override fun onDetachedFromWindow() {
        // The animation is cancelled before super so it does not keep running once the view is
        // detached.
        findViewById<View>(R.id.madel_share_bg2)?.animate()?.cancel()
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_madel_show
    }

    override fun onCreate() {
        super.onCreate()
        medals?.let {
            findViewById<TextView>(R.id.madel_title)?.let {
                it.text = "${medals?.name ?: ""}勋章"
            }
        }
        findViewById<View>(R.id.ic_close)?.let {
            it.setOnClickListener(this)
        }
        findViewById<View>(R.id.madel_share_bg2)?.let {
            it.animate().rotation(6f).setDuration(Long.MAX_VALUE).start()
        }
        // The list is built before currentMadel is bound, so the adapter's first binding and the
        // detail views both start from currentMadel.
        updateMadelList()
        findViewById<View>(R.id.i_know)?.setOnClickListener(this)
        findViewById<View>(R.id.i_share)?.setOnClickListener(this)
        bindMadel(currentMadel, TextUtils.isEmpty(currentMadel?.createTime).not())
    }
}
