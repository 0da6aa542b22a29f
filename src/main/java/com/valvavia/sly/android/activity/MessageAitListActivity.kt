/*
 * Hosts a single MessageCommentFragment, created with argument 2, in fragment_container, and sends
 * a message request of type 3 through HttpUtil. The title bar is set up in onDataCleared.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityMessageAitListBinding
import com.valvavia.sly.android.fragment.community.MessageCommentFragment
import com.valvavia.sly.android.http.HttpUtil

class MessageAitListActivity : VbBaseActivity<ActivityMessageAitListBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageAitListActivity::class.java))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMessageAitListBinding {
        // Passing true attaches the inflated layout to container.
        return ActivityMessageAitListBinding.inflate(
            inflater,
            container,
            true,
        )
    }

    override fun initData() {
        val fragment = MessageCommentFragment.Factory.newFragment(
            2
        )
        // commitNowAllowingStateLoss adds the fragment synchronously, so it is in place before
        // requestAitList runs. It also does not throw if the activity state was already saved.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()

        requestAitList()
    }

    private fun requestAitList(){
        HttpUtil.requestMessage(context = this, type = 3)
    }

    override fun onDataCleared() {
        initTitleBar(
            resources.getString(R.string.message_ait),
            showLeftButton = true,
            showDivider = true
        )
    }
}
