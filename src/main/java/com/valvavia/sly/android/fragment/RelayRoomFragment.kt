package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valvavia.sly.android.adapter.HeadLineAdapter
import com.valvavia.sly.android.bean.HeadLineBO
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.youth.banner.Banner
import com.valvavia.sly.android.bean.HeadLineBean
import com.valvavia.sly.android.bean.RoomGameTagBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.room.GroupBlackBean
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.http.ResponseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间 tab 的接力房页：头条横幅（[HeadLineAdapter]，点开头条中心）在上，接力房列表（[RoomRelayRoolListFragment]）在下；
 * 保存活动横幅、游戏标签、头条与屏蔽配置，刷新事件到来时重新拉取列表。
 */
class RelayRoomFragment : BaseFragment() {

    companion object {
        const val MODE_RELAY = 2

        fun newInstance(): RelayRoomFragment = RelayRoomFragment()
    }

    private var listFragment: RoomRelayRoolListFragment? = null
    var activityBanner: SectionImageBean? = null
    var gameTags: List<RoomGameTagBean> = emptyList()
    var headLine: HeadLineBean? = null
    var groupBlack: GroupBlackBean? = null

    override fun getLayoutId(): Int = 0

    /** The headlines over the list, gone while there are none. */
    private var headlineBanner: Banner<HeadLineBO, HeadLineAdapter>? = null
    private var listContainer: FrameLayout? = null

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, b: Boolean): View {
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            headlineBanner = Banner<HeadLineBO, HeadLineAdapter>(context).apply { visibility = View.GONE }
            addView(headlineBanner, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * resources.displayMetrics.density).toInt()))
            listContainer = FrameLayout(context).apply { id = android.R.id.primary }
            addView(listContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        HttpUtilV2.requestHeadlineList(this, SharedPreferenceUtil.getToken().isNotEmpty())
        val container = listContainer ?: return
        val fragment = childFragmentManager.findFragmentById(container.id) as? RoomRelayRoolListFragment
            ?: RoomRelayRoolListFragment.newInstance(MODE_RELAY).also {
                childFragmentManager.beginTransaction().replace(container.id, it).commitAllowingStateLoss()
            }
        listFragment = fragment
    }

    fun refresh() {
        listFragment?.requestRoomsPage(0)
    }

    /** The join button of the room tab: back to the running game, or into a random room. */
    fun joinOnlineGame() {
        listFragment?.onJoinClick()
    }

    /** Shows the room list from its top. */
    fun resetAppBarOffset() {
        listFragment?.scrollToTop()
    }

    fun showActivityBanner(item: ResponseItem<SectionImageBean>?, key: String?) {
        activityBanner = item?.data
    }

    fun onGameTagsLoaded(response: ResponseItem<List<RoomGameTagBean>>, refresh: Boolean) {
        gameTags = response.data ?: emptyList()
        if (refresh) refresh()
    }

    fun loadHeadlineUserInfo(bean: HeadLineBean) {
        headLine = bean
        headlineBanner?.setAdapter(HeadLineAdapter(bean.data))?.visibility = if (bean.data.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setGroupBlackResponse(response: ResponseItem<GroupBlackBean>?) {
        groupBlack = response?.data
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event is RefreshUIEvent && event.activityClass == RelayRoomFragment::class.java) {
            refresh()
        } else if (event is RefreshMyRoomEvent && event.activityClass == RelayRoomFragment::class.java) {
            refresh()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
