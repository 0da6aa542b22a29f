/*
 * Shows a single hot topic on the home page. requestData picks one id from a comma-separated list
 * and passes it, with this view, to HttpUtil.getTopicDetail. updateTopicHotList then fills the
 * cover, name, description and counts from the first item of a TopicHotListBean response. initData
 * must run first: it shows the placeholder that updateTopicHotList removes and installs the tap
 * handler. topicId is written by updateTopicHotList, while title and mSectionHome are set from
 * outside; all three are read only when the card is tapped.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.OneTopicCardViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout

/**
 * Card that shows one hot topic picked from a comma-separated id list. Tapping it opens the topic
 * shown.
 */
class OneTopicCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<OneTopicCardViewBinding>(context, attrs) {

    /**
     * Tap tracking runs only when this and its sectionKey are both non-null.
     */
    var mSectionHome: SectionHome? = null
    /**
     * Forms the second half of the tracking label; setTitle(null) makes the label end in "_null"
     * through string interpolation.
     */
    private var title: String? = ""
    /** The id of the topic the card shows, which the tap opens. */
    private var topicId: Long? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): OneTopicCardViewBinding {
        return OneTopicCardViewBinding.inflate(inflater, container, attachToParent)
    }

    fun updateTopicHotList(responseData: ResponseItem<TopicHotListBean>?) {
        // A null response or null data leaves the card untouched, with the placeholder still
        // showing and visibility unchanged.
        if (responseData == null
            || responseData.data == null) {
            return
        }

        LogUtils.d("OneTopicCardView:updateTopicHotList")

        removePlaceHolder()

        val topic = responseData.data
        // An empty topic list hides the card, after the placeholder has already been removed.
        if (topic?.data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Only the first topic is shown; any further items in the list are ignored.
        val item = topic?.data?.getOrNull(0)
        item ?: return
        visibility = View.VISIBLE
        topicId = item.id

        GlideImageLoader.getInstance().load(
            context,
            item.background,
            viewBinding?.ivCover,
            bundle = Bundle().apply {
                putBoolean("asDrawable", true)
            }
        )

        if (!TextUtils.isEmpty(item.description)) {
            viewBinding?.tvDescription?.text = item.description
            viewBinding?.tvDescription?.visibility = View.VISIBLE
        } else {
            viewBinding?.tvDescription?.visibility = View.GONE
        }

        viewBinding?.tvName?.text = "#${item.name}"
        viewBinding?.tvDiscussCount?.text = "${AppUtil.formatCountAbbrev(item.discuss_num)} 条讨论"
        viewBinding?.tvUserCount?.text = "${AppUtil.formatCountAbbrev(item.user_num)} 人参与"

        LogUtils.d("OneTopicCardView:updateTopicHotList end")
    }

    fun adjustSize() {
        val layoutParams = viewBinding?.ivCover?.layoutParams
        // Smaller of the two screen dimensions, so the card fits in either orientation
        val min = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight())

        val width = min - context.resources.getDimensionPixelSize(R.dimen.margin_12) * 2
        layoutParams?.apply {
            // Keeps the cover at a 336:118 ratio. For example, a 1080 px short side with margin_12
            // at 36 px gives width 1008 and height 1008 * 118 / 336 = 354 (integer division).
            height = width * 118 / 336
        }
        viewBinding?.ivCover?.layoutParams = layoutParams
    }

    override fun initData() {
        showPlaceHolder()
        adjustSize()
        viewBinding?.clickArea?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // With no top activity the tap does nothing, tracking included; a null topicId
                // skips only the launch.
                val context = ActivityUtils.getTopActivity() ?: return
                topicId?.let { TopicGroupActivity.LAUNCHER.start(context, it) }

                mSectionHome?.let {
                    it.sectionKey?.let { it1 -> AppUtil.trackSectionClick(statisticsCategory, "${it1}_${title}", "") }
                }
            }
        })
    }

    fun requestData(topicIds: String) {
        if (!TextUtils.isEmpty(topicIds)) {
            val split = topicIds.split(",")
            // One id is chosen at random on each call, so "12,34,56" gives index 0, 1 or 2; a
            // single id always uses index 0.
            val index = if (split.size > 1) {
                split.indices.random()
            } else {
                0
            }
            HttpUtil.getTopicDetail(this, 1, 1, split[index])
        } else {
            // An empty id string hides the card and makes no request.
            visibility = View.GONE
        }
    }

    fun setTitle(title: String?) {
        this.title = title
    }

}
