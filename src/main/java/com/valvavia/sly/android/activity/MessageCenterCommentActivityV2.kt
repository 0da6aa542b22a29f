/*
 * Presents comment messages in two ViewPager2 pages with tabs: the first page is a
 * MessageCommentFragment built with 0 and the second one built with 1. It requests type-2 messages
 * through HttpUtil in initData and again on each new intent. Both fragments are created only when
 * initData first reads the lazy mAdapter; until then postFragment and replyFragment are null, and
 * the result, event and new-intent handlers skip them. A ReplyAndCommentDeleteEvent aimed at this
 * class refreshes only the fragment of the selected tab.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityMessageCenterCommentBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import com.valvavia.sly.android.fragment.community.MessageCommentFragment
import com.valvavia.sly.android.http.HttpUtil

class MessageCenterCommentActivityV2 : VbBaseActivity<ActivityMessageCenterCommentBinding>() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    MessageCenterCommentActivityV2::class.java
                )
            )
        }
    }

    /**
     * Reading this assigns both fragment fields as a side effect. The order passed to addFragments
     * makes page 0 the posts fragment and page 1 the replies fragment.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        postFragment = MessageCommentFragment.Factory.newFragment(0)
        replyFragment = MessageCommentFragment.Factory.newFragment(1)
        MyViewPager2Adapter(this).apply {
            addFragments(
                postFragment!!,
                replyFragment!!
            )
        }
    }

    private var postFragment: MessageCommentFragment? = null
    private var replyFragment: MessageCommentFragment? = null

    /**
     * Indexed by tab position, so it needs one entry for each of the two pages in mAdapter.
     */
    private val mTabTexts: Array<String> by lazy {
        arrayOf("帖子", "评测")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMessageCenterCommentBinding {
        return ActivityMessageCenterCommentBinding.inflate(
            inflater,
            container,
            true,
        )
    }

    override fun initData() {
        initTitleBar(
            resources.getString(R.string.message_comment),
            showLeftButton = true,
            showDivider = true
        )

        binding?.run {
            viewPager.run {
                adapter = mAdapter
                binding?.tabLayout?.apply {
                    // attach creates one tab per adapter page and calls bindTabText for each tab
                    // with its index, which is 0 and 1 here.
                    TabLayoutMediator(this, viewPager) { tabMessage, i ->
                        bindTabText(tabMessage, i)
                    }.attach()
                }
            }
        }

        requestCommentList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both fragments receive every result, whichever page is showing.
        postFragment?.onActivityResult(requestCode, resultCode, data)
        replyFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is ReplyAndCommentDeleteEvent){
            // Events naming any other activity class are ignored, so a delete made elsewhere does
            // not refresh these lists.
            if(MessageCenterCommentActivityV2::class.java == messageEvent.activityClass){
                when {
                    // Tab 0 maps to postFragment and tab 1 to replyFragment, following the page
                    // order in mAdapter.
                    binding?.tabLayout?.selectedTabPosition == 0 -> {
                        postFragment?.refreshPosts()
                    }
                    binding?.tabLayout?.selectedTabPosition == 1 -> {
                        replyFragment?.refreshReplies()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this new intent rather than the one that first
        // started the activity.
        setIntent(intent)
        requestCommentList()
        postFragment?.refreshPosts()
        replyFragment?.refreshReplies()
    }

    private fun bindTabText(tabMessage: TabLayout.Tab, i: Int) {
        // Text is set only when the tab has a custom view containing a content TextView; otherwise
        // this code leaves the tab unlabelled.
        tabMessage.customView?.findViewById<TextView>(R.id.content)?.apply {
                text = mTabTexts[i]
        }
    }

    private fun requestCommentList(){
        HttpUtil.requestMessage(context = this, type = 2)
    }
}
