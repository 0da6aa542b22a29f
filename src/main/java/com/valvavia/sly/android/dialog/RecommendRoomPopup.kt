/*
 * Shows a centered popup that recommends rooms for a ScenePushBean. onCreate parses the bean's
 * pushConfig JSON into PushConfig and requests a room list with it. showRoomList fills the list
 * from the response. Tapping a room sends the top activity into that room, closes the popup and
 * records two tracking events. While a game-scene popup is open, the memory-cache key
 * "game_scene_is_show" is set. Every dismissal removes that key again and stores the dismissal
 * time under the push id.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.ClickListener

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.room.RoomRecommendListAdapter
import com.valvavia.sly.android.bean.PushConfig
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

class RecommendRoomPopup(
    context: Context,
    private val adImageBean: ScenePushBean,
    private val gameId: Long?,
) :
    CenterPopupView(context), View.OnClickListener, LoadingRequestListener {

    private var onClickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_recommend_room
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_ad_image_width)
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_recommend_room_height)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.item_close).setOnClickListener(this)
        // Set only for game scenes and removed in onDismiss, so the flag is present only while
        // such a popup is open.
        if (adImageBean.isGameScene) {
            CacheMemoryUtils.getInstance().put("game_scene_is_show", true)
        }
        requestRoomRecommend()
    }

    private fun requestRoomRecommend() {
        // With no pushConfig no request is sent and the list stays empty. A missing roomRec
        // becomes 0 and missing section keys become "".
        adImageBean.pushConfig?.let { pushConfig ->
            val config = GsonUtils.fromJson(pushConfig, PushConfig::class.java)
            HttpUtil.getRoomRecommendList(
                this,
                gameId = gameId,
                roomRec = config.roomRec ?: 0,
                sectionKeys = config.roomUserSectionKeys ?: ""
            )
        }
    }

    //房间推荐列表
    fun showRoomList(response: ResponseItem<MutableList<RoomRelayListBean.Rows>?>?) {
        // If the layout has no recycler_view, the response is ignored.
        val recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)
        recyclerView?.let {
            it.setHasFixedSize(true)
            it.setLayoutManager(LinearLayoutManager(it.context))

            val roomAdapter = RoomRecommendListAdapter(
                R.layout.item_recommend_room_view, response?.getData()
            )
            roomAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = roomAdapter.data[position]
                // How the room is entered depends on the top activity's type, both with "2" and
                // the room's ddRid. For any other activity no room is entered, but the popup still
                // closes and both events are tracked.
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) {
                    activity.goToQueueStatus("2", bean.ddRid)
                } else if (activity is BaseStartGameActivity) {
                    activity.joinRoom("2", bean.ddRid)
                }
                dismiss()
                MiniGameTracker.trackClick(
                    activity,
                    view,
                    "游戏退出推荐",
                    "banner资源点击",
                    bean.ddRid
                )
                // The second event looks up the top activity again and passes no view.
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    "房间位置",
                    "游戏退出弹窗-房间推荐",
                    bean.ddRid
                )
            }
            it.adapter = roomAdapter
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (adImageBean.isGameScene) {
            CacheMemoryUtils.getInstance().remove("game_scene_is_show")
        }
        // Records the time on every dismissal, keyed by the push id, whether it came from the
        // close button or a room tap.
        SharedPreferenceUtil.setShowAdImageTime(adImageBean.id, System.currentTimeMillis())
    }

    /**
     * The close button runs the optional external listener first, then closes the popup.
     */
    override fun onClick(v: View?) {
        if (null != onClickListener) {
            onClickListener?.onClick(v)
        }
        dismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Back press and outside touches are ignored, so within this class only the close button or a
     * room tap closes the popup.
     */
    fun showPopup() {
        XPopup.Builder(getContext())
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
