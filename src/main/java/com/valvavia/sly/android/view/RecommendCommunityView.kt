/*
 * Shows a recommended community group as a card with avatar, cover, name, post and follow counts,
 * and a list of its posts. initData runs initViews to wire the cover click and the post list.
 * bindData then fills the card from a ResponseItem, and loadPushList starts the HTTP request for
 * the current gameId and zone. groupId and the adapter field are the state that bindData writes
 * and the click handlers and post list read.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.GroupCirclePushAdapter
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.community.group.CommunityGroupPushBean
import com.valvavia.sly.android.bean.community.group.CommunityPushPostBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewRecommendCommunityBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class RecommendCommunityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<ViewRecommendCommunityBinding>(context, attrs) {
    var gameId: Long? = null
    /**
     * Given true only when the bound response carries data, and false for a null item or null
     * data.
     */
    var canShowPopupCallback: ((Boolean) -> Unit)? = null
    private var adapter: GroupCirclePushAdapter? = null

    /**
     * 0 means no group is bound yet, and the cover click ignores it.
     */
    private var groupId: Long = 0L

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean,
    ): ViewRecommendCommunityBinding {
        return ViewRecommendCommunityBinding.inflate(inflater, container, attachToRoot)
    }

    private fun initViews() {
        viewBinding?.run {
            coverBackground.setOnClickListener {
                if (groupId != 0L) {
                    CommunityGroupActivity.start(context, groupId)
                }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = GroupCirclePushAdapter().apply {
                    // Each row is cast to CommunityPushPostBean to read the post id it opens.
                    this.setOnItemClickListener { _, _, position ->
                        val id = (data[position] as CommunityPushPostBean).id
                        PostDetailActivity.start(
                            this@run.recyclerView.context,
                            id,
                        )
                    }
                }.also {
                    // Stored so bindData can fill the list once profiles have been fetched.
                    this@RecommendCommunityView.adapter = it
                }
            }
        }
    }

    fun bindData(item: ResponseItem<CommunityGroupPushBean>?) {
        canShowPopupCallback?.invoke(item?.data != null)
        // With null data, nothing below runs and the previous contents stay on screen.
        item?.data?.let {
            groupId = it.id
            GlideImageLoader.instance.loadImage(
                context,
                it.avatar,
                viewBinding?.circleAvatar
            )
            // The same avatar image is loaded into both the circle avatar and the cover
            // background.
            GlideImageLoader.instance.loadImage(
                context,
                it.avatar,
                viewBinding?.coverBackground
            )
            viewBinding?.circleTitle?.text = it.name
            // SpanUtils styles the most recently appended span, so only the label text gets the
            // white_80 colour, e.g. "12" followed by " 帖子".
            SpanUtils.with(viewBinding?.postCount).append(it.postNum.toString())
                .append(" 帖子").setForegroundColor(ContextCompat.getColor(context, R.color.white_80)).create()
            SpanUtils.with(viewBinding?.followCount).append(it.followNum.toString())
                .append(" 关注").setForegroundColor(ContextCompat.getColor(context, R.color.white_80)).create()
            val posts = it.posts
            if (posts != null) {
                val uids = posts.map { post -> post.userId }
                // Posts by users 5, 5 and 7 lead to a fetch for [5, 7] only.
                val userIds = uids.distinct()
                if (userIds.isNotEmpty()) {
                    // The posts are shown only after the profile fetch calls back, and if there
                    // are no posts or no user ids, the list is not updated at all.
                    UserProfileUtil.getInstance().fetchProfiles(
                        userIds.toMutableList(),
                        version = ProfileVersion.V1,
                        callback = {
                            adapter?.setList(posts)
                        })
                }
            }
        }
    }

    override fun initData() {
        initViews()
    }

    fun loadPushList(config: PushConfig?) {
        // Passes this view, the current gameId and the zoneId from config, which is null when
        // config is null.
        HttpUtil.requestCommunityGroupPush(this, gameId, config?.zoneId)
    }
}
