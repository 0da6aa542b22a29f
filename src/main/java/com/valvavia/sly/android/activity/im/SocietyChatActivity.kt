package com.valvavia.sly.android.activity.im

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.fragment.im.SocietyChatFragment

/**
 * 社团群聊页容器：承载 [SocietyChatFragment]，参数为社团群 id。
 */
class SocietyChatActivity : BaseActivity() {

    companion object {
        fun start(context: Context?, teamUserId: String?) {
            if (context == null || teamUserId.isNullOrEmpty()) return
            context.startActivity(
                Intent(context, SocietyChatActivity::class.java).putExtra(SocietyChatFragment.TEAM_USERID, teamUserId)
            )
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        val frame = FrameLayout(this).apply { id = android.R.id.tabcontent }
        container.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val teamUserId = intent.getStringExtra(SocietyChatFragment.TEAM_USERID) ?: return
        if (supportFragmentManager.findFragmentById(frame.id) != null) return
        supportFragmentManager.beginTransaction()
            .replace(frame.id, SocietyChatFragment.newTeamInstance(teamUserId))
            .commitAllowingStateLoss()
    }
}
