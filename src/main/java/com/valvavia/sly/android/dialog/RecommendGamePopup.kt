/*
 * Shows a centered popup listing recommended games for one scene push. onCreate runs initView,
 * which binds the title, close button and list, and routes item clicks through the host activity.
 * requestGamePushList reads game ids from the scene's JSON push config and asks HttpUtil for
 * games, passing this popup as the listener. When a response reaches onGamePushDataLoaded, the
 * popup reports whether any games arrived, then fills the adapter.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.PopupRecommendGameAdapter
import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener

/**
 * 热门推荐弹窗
 */
@SuppressLint("ViewConstructor")
class RecommendGamePopup(context: Context, val scenePushBean: ScenePushBean) : CenterPopupView(context),
    LoadingRequestListener {

    /**
     * Gets true only when the response holds at least one game; a null response or empty list
     * gives false.
     */
    var canShowPopupCallback: ((Boolean) -> Unit)? = null
    private val mGameAdapter: PopupRecommendGameAdapter by lazy { PopupRecommendGameAdapter() }

    /**
     * Views are looked up lazily on first use, so they can only be read once the layout has been
     * inflated, as in onCreate.
     */
    private val mIvClose by lazy { findViewById<View>(R.id.iv_close) }
    private val mTvTitle by lazy { findViewById<TextView?>(R.id.tv_title) }
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    fun initView() {
        // A blank scene title falls back to the default heading.
        mTvTitle?.text = scenePushBean.title.ifEmpty { "热门推荐" }
        mIvClose.setOnClickListener {
            dismiss()
        }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mGameAdapter

        // Clicks do nothing unless the host activity is a BaseActivity; otherwise the tapped
        // game's associated type and id go to route 1.
        mGameAdapter.setOnItemClickListener { _, _, position ->
            (activity as? BaseActivity)?.let { slyActivity ->
                val item = mGameAdapter.getItem(position)
                val arg = Bundle()
                arg.putInt("associated_type", item.associatedType)
                arg.putLong("gameId", item.id)
                slyActivity.routeTarget(1, arg)
            }
        }
    }


    /**
     * 请求游戏推端游戏列表
     */
    fun requestGamePushList() {
        // If the config does not parse, gameIds is passed as null.
        val pushConfig = GsonUtils.fromJson(scenePushBean.pushConfig, PushConfig::class.java)
        HttpUtil.instance.getGamePushList(this, count = 3, gameIds = pushConfig?.gameIds, type = 1)
    }

    /**
     * 服务接口回调：推荐游戏列表
     */
    fun onGamePushDataLoaded(item: ResponseItem<MutableList<GamePushBean>>?) {
        // The caller is told before the list is filled.
        canShowPopupCallback?.invoke(!item?.data.isNullOrEmpty())
        mGameAdapter.setList(item?.data)

    }

    override fun getImplLayoutId(): Int {
        // Picks between two layouts depending on the AppUtil check.
        return if (AppUtil.instance.isLeleCloudGame()) {
            R.layout.popup_recommend_game
        } else {
            R.layout.popup_recommend_game2
        }
    }

    override fun onCreate() {
        initView()
    }
}
