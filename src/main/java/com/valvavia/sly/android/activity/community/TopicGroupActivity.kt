package com.valvavia.sly.android.activity.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityTopicGroupBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ShareUtil

/**
 * A topic's page: its header (avatar, name, post and follower counts, follow state) over the
 * topic's posts, which TopicPostBase loads page by page.
 */
class TopicGroupActivity : VbBaseActivity<ActivityTopicGroupBinding>() {
    private var topicId: Long = -1
    private var group: CommunityGroup? = null
    private val postBase by lazy { TopicPostBase() }

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ActivityTopicGroupBinding {
        return ActivityTopicGroupBinding.inflate(layoutInflater, viewGroup, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        topicId = intent.getLongExtra(EXTRA_ARGS, -1)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        binding?.let { b ->
            b.groupPostContainer.layoutManager = LinearLayoutManager(this)
            b.groupPostContainer.adapter = postBase.adapter
            b.groupBack.setOnClickListener { finish() }
            b.emptyBackImg.setOnClickListener { finish() }
            b.groupAction.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) = followTopic()
            })
            b.groupActionCollapsed.setOnClickListener { b.groupAction.callOnClick() }
            // Sharing first asks for the user's society, which decides whether the team item shows.
            b.ivShare.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) = HttpUtil.getMySociety(this@TopicGroupActivity, REQUEST_SHARE)
            })
        }
    }

    override fun initData() {
        loadTopic()
        postBase.resetPageNum()
        postBase.requestPosts(topicId)
    }

    override fun onDestroy() {
        postBase.unregister()
        super.onDestroy()
    }

    private fun loadTopic() {
        HttpUtil.getTopicGroupInfo(this, topicId, REQUEST_GROUP)
    }

    private fun followTopic() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
        } else {
            HttpUtil.followTopicGroup(this, topicId, group?.followed == true)
        }
    }

    /** A null model (failed request) shows the empty header with its back button. */
    fun onGroupLoaded(model: ResponseItem<CommunityGroup>?) {
        val topic = model?.data
        binding?.detailEmpty?.visibility = if (topic == null) View.VISIBLE else View.GONE
        topic ?: return
        group = topic
        binding?.let { b ->
            GlideImageLoader.instance.loadImage(this, topic.avatar, b.groupAvatar, R.drawable.ic_community_group_default)
            b.groupName.text = topic.name
            b.groupNameCollapsed.text = topic.name
            b.groupPostCount.text = AppUtil.formatCount(topic.post_num)
            b.groupDiscussNumCollapsed.text = AppUtil.formatCount(topic.post_num)
            b.groupFollows.text = AppUtil.formatCount(topic.follow_num)
            val label = if (topic.followed) "已关注" else "关注"
            b.groupAction.text = label
            b.groupAction.isSelected = topic.followed
            b.groupActionCollapsed.text = label
            b.groupActionCollapsed.isSelected = topic.followed
        }
    }

    /** Only a successful follow action reloads the header. */
    fun onFollowResult(model: ResponseItem<JsonObject>?) {
        if (model?.code == 0) loadTopic()
    }

    fun shareGroup(item: ResponseItem<MySocietyBean?>?, type: Int) {
        if (type != REQUEST_SHARE) return
        val existSociety = item?.data?.existSociety == true
        group?.also {
            val landing = CacheMemoryStaticUtils.get("CATCH_SHARE_PAGE_MOBLIELAND", "") as String
            val path = "$landing?action=topic&topicid=${it.id}"
            val title = "邀您参与【${it.name}】话题"
            ShareUtil.shareWebPage(this, path, title, title, it.avatar, null, existSociety, "分享到")
        }
    }

    companion object LAUNCHER {
        const val EXTRA_ARGS = "args"
        const val REQUEST_GROUP = 17
        const val REQUEST_SHARE = 18

        fun start(context: Context, topicId: Long) {
            val intent = Intent(context, TopicGroupActivity::class.java)
            intent.putExtra(EXTRA_ARGS, topicId)
            context.startActivity(intent)
        }
    }
}
