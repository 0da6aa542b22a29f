/*
 * Shows a horizontal list of recently played games and opens the matching detail screen when an
 * item is tapped. initData installs the horizontal layout manager, and requestData asks HttpUtil
 * for played games with the arguments 0 and 10. bindData hides the view on an empty response.
 * Otherwise it builds the adapter and its click handler once, and on later calls it only replaces
 * the adapter's list. Taps are throttled, filtered by item state, and routed by associated type.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.adapter.RecentPlayAdapter
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.databinding.HomeRecentPlayViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.VbFrameLayout

class HomeRecentPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<HomeRecentPlayViewBinding>(context, attrs) {

    /**
     * Shared by every item, so a tap on any item blocks taps on all items for one second.
     */
    private var lastClickTime : Long = 0L

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean
    ): HomeRecentPlayViewBinding {
        return HomeRecentPlayViewBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Created on the first non-empty bindData and then reused, which keeps one click listener and
     * one throttle for the life of the view.
     */
    private var adapter: RecentPlayAdapter? = null

    fun bindData(item: ResponseItem<RecentPlayBean>?) {
        val size = item?.data?.data?.size ?: 0
        if (size <= 0) {
            setVisibility(View.GONE)
            return
        }

        setVisibility(View.VISIBLE)

        // Later responses only swap the data, and the existing listener reads the item from the
        // adapter at tap time.
        val currentAdapter = this.adapter
        if (currentAdapter != null) {
            currentAdapter.setList(item?.data?.data)
            return
        }

        val adapter = RecentPlayAdapter(R.layout.recent_play_item_view, item?.data?.data?.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            val activity = ActivityUtils.getTopActivity()
            val context = if (activity is BaseActivity) {
                activity
            } else {
                null
            }

            val timeMillis = System.currentTimeMillis()
            // The time is recorded before the availability and status checks, so even an ignored
            // tap starts a new one-second window.
            if (timeMillis - lastClickTime < 1000) {
                return@setOnItemClickListener
            } else {
                lastClickTime = timeMillis
            }

            if (!this@HomeRecentPlayView.adapter!!.data[position].available) {
                return@setOnItemClickListener
            }

            // Items with status 10 do not respond to taps.
            if (this@HomeRecentPlayView.adapter!!.data[position].status == 10) {
                return@setOnItemClickListener
            }

            // Associated type 3 opens the mobile game detail screen. Every other type opens
            // GameDetailActivity with the id as a Long under "game_id". Both paths require a
            // BaseActivity on top.
            if (adapter.data[position].associated_type == 3) {
                context?.let {
                    MobileGameDetailActivity.start(context, this@HomeRecentPlayView.adapter?.data?.get(position)?.id!!.toLong())
                }
            } else if (context != null) {
                val intent = Intent(context, GameDetailActivity::class.java)
                intent.putExtra("game_id", this@HomeRecentPlayView.adapter?.data?.get(position)?.id!!.toLong())
                context?.startActivity(intent)
            }
        }

        viewBinding?.recentPlayList?.adapter = adapter
        this.adapter = adapter
    }

    fun requestData() {
        // Passes this view to HttpUtil with the arguments 0 and 10.
        HttpUtil.getPlayedGames(this, 0, 10)
    }

    override fun initData() {
        viewBinding?.recentPlayList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
