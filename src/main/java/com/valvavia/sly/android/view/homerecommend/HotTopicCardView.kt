/*
 * Shows a card of hot topics as horizontal rows of up to three topics each, filled from a topic
 * list response and filtered to the requested ids. initData shows a placeholder and wires the
 * title click; requestData asks HttpUtil for topics using the section's page size; bindTopicsByIds
 * picks the wanted topics, caps them at nine and hands them to bindTopicRows, which removes the
 * placeholder and builds the adapter. mShowType and mSectionHome are shared state: the show type
 * is read when the adapter is built and on each title click, and mSectionHome is read when
 * requesting and when clicking.
 */
package com.valvavia.sly.android.view.homerecommend

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.TopicAllListActivity
import com.valvavia.sly.android.adapter.HotTopicRecommendAdapter
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.databinding.HotTopicCardViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener

class HotTopicCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<HotTopicCardViewBinding>(context, attrs) {
    companion object {
        const val TYPE_DEFAULT = 1 //默认组件类型
        const val TYPE_ALTERNATE = 2 //替补类型
    }

    //当前类型  1: 默认组件  2: 替补组件
    var mShowType = TYPE_DEFAULT

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): HotTopicCardViewBinding {
        return HotTopicCardViewBinding.inflate(inflater, container, attachToParent)
    }


    /**
     * 数据处理 渲染组件
     */
    fun bindTopicRows(info: List<TopicHotListBean.DataBean>) {

        // An empty list leaves the placeholder showing and the RecyclerView untouched.
        if (info.isNotEmpty()) {

            //有数据 隐藏placeholder loading页面
            removePlaceHolder()

            //每行放置3个 向上取整
            val rows = Math.ceil((info.size.toFloat() /3).toDouble()).toInt()

            val list = ArrayList<List<TopicHotListBean.DataBean>>()

            //分几行 每行3个  最后一行不够3个占位
            for (i in  0 until  rows){
                val rowList = arrayListOf<TopicHotListBean.DataBean>()
                // With 7 topics the counts are 3 (7 > 3), then 3 (4 > 3), then 1, so the last row
                // just holds fewer items.
                val listNum = if  ((info.size -  i * 3) > 3) 3 else info.size  - (i * 3)

                for (j in 0 until listNum){
                    rowList.add(info[i * 3 + j])
                }

                list.add(rowList)

            }

            viewBinding?.recyclerView?.apply {
                this.setHasFixedSize(true)
                this.isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The show type is captured here, so setShowType must be called before binding for
                // the adapter to see it.
                adapter = HotTopicRecommendAdapter(
                    R.layout.hot_topic_item_view_home, list.toMutableList(), context as Activity, mShowType
                )
            }
        }
    }

    /**
     * 热门话题 指定id
     */
    fun bindTopicsByIds(res: ResponseItem<TopicHotListBean?>?, contentId: String?) {

        val topicList = arrayListOf<TopicHotListBean.DataBean>()
        //按id 过滤
        if (res?.data != null) {
            res.data?.apply {
                // Looping over the ids and filtering for each one keeps the result in contentId
                // order, and an id listed twice adds its topic twice.
                contentId?.split(",")?.apply {
                    for (id in this) {
                        data?.apply {
                            topicList.addAll(filter { id == it.id.toString() })
                        }
                    }
                }
                //列表只放3行
                bindTopicRows(topicList.take(9).toList())
            }
        }

        // Visibility follows the filtered list, so a null response, a null contentId or no
        // matching id hides the card.
        if (topicList.isNotEmpty()) {
            this.visibility = VISIBLE
        } else {
            this.visibility = GONE
        }


    }

    /**
     * 数据初始化
     */
    override fun initData() {

        //设置placeholder
        showPlaceHolder()
        //热门话题 列表入口
        viewBinding?.titleTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val latestActivity = ActivityUtils.getTopActivity() ?: return

                TopicAllListActivity.start(latestActivity)
                // The topic list opens in every case, but the click is tracked only when a section
                // key is set.
                if (mSectionHome?.sectionKey != null){
                    if (mShowType == TYPE_DEFAULT){
                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(),
                            null, statisticsCategory, viewBinding?.titleTv?.text.toString(),
                            "查看更多")
                    }else if (mShowType == TYPE_ALTERNATE){
                        // The alternate type reports under a fixed category instead of
                        // statisticsCategory.
                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", viewBinding?.titleTv?.text.toString(), "查看更多")
                    }
                }
            }
        })
    }
    /**
     * 设置当前类型
     */
    fun setShowType(type: Int) {
        mShowType = type
    }
    /**
     * 获取热门话题 列表数据 默认最多9条
     */
    fun requestData(topicIds: String) {
        // An empty id string sends no request.
        if (!TextUtils.isEmpty(topicIds)) {
            //是指定id获取话题
                val pageSize = mSectionHome?.payload?.pageSize
                // Page 1 is requested, with the section payload's pageSize or 9 when that is
                // missing.
                HttpUtil.requestTopicList(this@HotTopicCardView, 1, pageSize ?: 9, topicIds)
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title:String?){
        viewBinding?.titleTv?.text = title
    }

    /**
     * Must be set before requestData and before clicks for its page size and section key to be
     * used.
     */
    var mSectionHome: SectionHome? = null
}
