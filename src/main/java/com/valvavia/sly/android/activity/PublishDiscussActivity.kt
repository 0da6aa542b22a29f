package com.valvavia.sly.android.activity

import android.app.Activity
import android.os.Bundle
import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.post.DraftItemBean
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * 发布帖子页：在网页编辑器（HttpUtil.getPostEditorUrl）中编辑并发布；圈子、帖子（编辑时）、
 * 标题、内容、游戏等参数以 others 交给页面。页面请求的结果（圈子、社团、话题、图片上传）保存在此。
 */
class PublishDiscussActivity : WebViewActivity() {

    companion object {
        fun start(
            activity: Activity,
            groupId: Long = 0L,
            postId: Long = 0L,
            content: String? = null,
            title: String? = null,
            bundle: Bundle? = null,
            extras: Bundle? = null,
            type: Int = 0,
            gameId: Long = 0L,
            discussGroupTab: Int = 0
        ) {
            val others = Bundle().apply {
                bundle?.let { putAll(it) }
                extras?.let { putAll(it) }
                putLong("groupId", groupId)
                putLong("postId", postId)
                putString("content", content)
                putString("postTitle", title)
                putInt("type", type)
                putLong("gameId", gameId)
                putInt("discussGroupTab", discussGroupTab)
            }
            activity.startActivity(
                WebViewActivity.buildIntent(activity, PublishDiscussActivity::class.java, HttpUtil.getPostEditorUrl(), others = others)
            )
        }

        fun launch(activity: Activity) = start(activity)

        /** 从分享面板发布动态：bundle 带 share_image_path 与 topic_group。 */
        fun loadGroupInfo(activity: Activity, bundle: Bundle? = null) = start(activity, bundle = bundle)
    }

    var post: PostItemBean? = null
    var group: CommunityGroup? = null
    var societyInfo: SocietyInfoBean? = null
    var topics: TopicHotListBean? = null
    var uploadedImage: JsonObject? = null
    var zoneSwitch: JsonObject? = null

    fun onPostResult(item: ResponseItem<PostItemBean>?, type: Int) {
        post = item?.data
    }

    fun onUploadImageResult(response: ResponseItem<JsonObject>?) {
        uploadedImage = response?.data
    }

    fun onSocietyInfoResult(item: ResponseItem<MySocietyBean?>?) {
        mySociety = item?.data
    }

    fun onTopicListResult(item: ResponseItem<TopicHotListBean>?, hot: Boolean, requestCode: Int) {
        topics = item?.data
    }

    fun onGroupDetailLoaded(item: ResponseItem<CommunityGroup?>?, type: Int) {
        group = item?.data
    }

    var draft: DraftItemBean? = null

    fun onDraftResult(response: ResponseItem<DraftItemBean>?, sourceType: Int) {
        draft = response?.data
    }

    fun onZoneSwitchResult(response: ResponseItem<JsonObject>?) {
        zoneSwitch = response?.data
    }

    fun onMemberTypeResult(response: ResponseItem<SocietyInfoBean?>?) {
        societyInfo = response?.data
    }

    /** The post was published: the page closes; a refusal shows the backend's text. */
    fun onPublishResult(item: ResponseItem<JsonObject>?, requestCode: Int) {
        if (item?.isSuccess() == true) finish() else item?.msg?.let { showToast(it) }
    }
}
