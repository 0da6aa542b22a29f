/*
 * Shows the hot games of one society, identified by the societyNo extra that start() puts on the
 * launching intent. onDataPrepared reads that extra and requests the list through HttpUtil, and
 * pull-to-refresh repeats the same request. end() stops the refresh indicator when a request
 * finishes. updateList switches between the empty view and the list and feeds the adapter, whose
 * items open a game's detail screen.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyHotGameAdapter
import com.valvavia.sly.android.bean.society.SocietyHotGameBean
import com.valvavia.sly.android.databinding.ActivitySocietyHotGameBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class SocietyHotGameActivity :
    VbBaseActivity<ActivitySocietyHotGameBinding>() {

    companion object {
        const val EXTRA_SOCIETY_NO = "societyNo"
        /**
         * A null societyNo still launches the screen, but loadData then sends no request.
         */
        fun start(activity: Activity, societyNo: String?) {
            val intent = Intent(activity, SocietyHotGameActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            activity.startActivity(intent)
        }
    }

    var societyNo: String? = null

    /**
     * Built on first access, which happens when onUIPrepared attaches it to the RecyclerView. A
     * click reads the game id from the adapter's data at the clicked position.
     */
    val mAdapter: SocietyHotGameAdapter by lazy {
        val societyHotGameAdapter =
            SocietyHotGameAdapter(R.layout.item_society_hot_game_list, null)
        societyHotGameAdapter.setOnItemClickListener { adapter, view, position ->
            GameDetailActivity.start(
                this,
                (adapter as SocietyHotGameAdapter).data[position].gameId
            )
        }
        societyHotGameAdapter
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyHotGameBinding {
        return ActivitySocietyHotGameBinding.inflate(inflater, container, true)
    }

    fun updateList(item: ResponseItem<List<SocietyHotGameBean>>?) {
        // Only a present data list with zero entries counts as empty. A null item or null data
        // goes to the else branch, which shows the list and passes null to setList.
        var isEmpty: Boolean = item != null && item.data != null && item.data.size == 0
        if(isEmpty){
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.refreshLayout?.visibility = View.GONE
        } else {
            binding?.emptyView?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.VISIBLE
            mAdapter.setList(item?.data)
        }
    }

    override fun onDataPrepared() {
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO)
        loadData()
    }


    override fun onUIPrepared() {
        super.onUIPrepared()

        initTitleBar(
            resources.getString(R.string.society_hot_game), true,
            false, true
        )
        binding?.recyclerView?.run {
            setHasFixedSize(true)
            // A span count of 1 lays the grid out as a single column.
            layoutManager = GridLayoutManager(this@SocietyHotGameActivity,1)
            adapter = this@SocietyHotGameActivity.mAdapter
        }
    }


    override fun onStatusReset() {
        super.onStatusReset()

        binding?.btnGoMain?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                MainActivity.start(this@SocietyHotGameActivity, false, true)
            }
        })

        // Refresh reuses loadData, so it does nothing while societyNo is null.
        binding?.refreshLayout?.setOnRefreshListener { loadData() }
    }

    fun loadData() {
        // Shadows the property with a non-null local and returns without a request when no society
        // number was given.
        val societyNo = societyNo ?: return
        HttpUtil.getSocietyHotGameList(this, societyNo)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs for every request id, so the refresh indicator stops whichever request ended.
        binding?.refreshLayout?.finishRefresh()
    }

}
