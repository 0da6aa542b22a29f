package com.valvavia.sly.android.activity.im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.fragment.im.P2PChatFragment

/**
 * 单聊页容器：承载 [P2PChatFragment]，参数为对方用户 id、昵称、头像。
 */
class P2PChatActivity : BaseActivity() {

    companion object {
        fun start(context: Context?, info: P2PUserInfo?) {
            info ?: return
            start(context, info.sly_userId, info.nickname, info.avatar)
        }

        fun start(context: Context?, userId: String?, nickname: String? = null, avatar: String? = null, bundle: Bundle? = null) {
            if (context == null || userId.isNullOrEmpty()) return
            context.startActivity(
                Intent(context, P2PChatActivity::class.java)
                    .putExtra(P2PChatFragment.KEY_USER_ID, userId)
                    .putExtra("nickname", nickname)
                    .putExtra("avatar", avatar)
                    .apply { bundle?.let { putExtras(it) } }
            )
        }

        fun startWithUserId(context: Context?, userId: String?, bundle: Bundle? = null) = start(context, userId, bundle = bundle)
    }

    object Launcher {
        fun start(context: Context?, info: P2PUserInfo?) = P2PChatActivity.start(context, info)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        val frame = FrameLayout(this).apply { id = android.R.id.primary }
        container.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val userId = intent.getStringExtra(P2PChatFragment.KEY_USER_ID) ?: return
        supportFragmentManager.beginTransaction()
            .replace(frame.id, P2PChatFragment.newInstance(userId, intent.extras ?: Bundle()))
            .commitAllowingStateLoss()
    }
}
