/*
 * Shows the statistics of a finished live broadcast: duration, audience count, mic connection
 * count, gold, and a list of received gifts. start stores the bean under a private key that
 * initViews reads back, so this screen needs to be launched through start.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.LiveEndCountAdapter
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.util.AppUtil as UserManager
import kotlinx.android.synthetic.main.activity_live_end_count.*

/**
 * 结束直播的数据统计界面
 */
class LiveEndCountActivity : BaseActivity() {
    companion object Launcher {
        private const val EXTRA_LIVE_END_COUNT = "live_end_count"
        fun start(activity: Activity, liveEndCount: LiveEndCountBean){
            val intent = Intent(activity, LiveEndCountActivity::class.java)
            intent.putExtra(EXTRA_LIVE_END_COUNT, liveEndCount)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_live_end_count
    }

    override fun bindListeners() {
        close_img.setOnClickListener {
            finish()
        }
    }

    override fun initViews() {
        initStatusBar(R.color.transparent, lightMode = false)
        // The non-null cast throws if the extra is missing or was not written by start.
        val endCountBean = intent.getSerializableExtra(EXTRA_LIVE_END_COUNT) as LiveEndCountBean
        time_tv.text = UserManager.formatDuration(endCountBean.liveDuration)//直播时长
        look_tv.text = "${endCountBean.audienceCount}" // 围观用戶
        mike_tv.text = "${endCountBean.mikeCount}" // 连线人次
        jb_num_tv.text = "${endCountBean.gold}" // 音浪分成

        recycler_view.layoutManager = LinearLayoutManager(this)
        // A null gift list becomes an empty mutable list, which makes the adapter show the empty
        // view set below instead of rows.
        val adapter = LiveEndCountAdapter(R.layout.lec_gift_item_view, endCountBean.giftLogList.orEmpty().toMutableList())
        adapter.setEmptyView(getEmptyView(R.mipmap.gd_comment_empty, "本次直播未收到礼物，下次加油呀~"))
        recycler_view.adapter = adapter
    }

}
