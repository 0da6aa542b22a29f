/*
 * Shows a user's intimacy relationships as a list of cards, plus a placeholder card for inviting
 * new ones while the list is not full. Loading is a chain. The level config request (code 2) runs
 * first and its result is sorted into the adapter, then its handler issues the next requestData
 * call. The list reply (code 0) fills the adapter and starts a profile load that fills userMap and
 * rebinds. On the owner's page a long press goes through two confirmation popups to an unbind
 * request (code 1), whose success posts an IntimateFriendEvent that this fragment itself receives
 * to request again.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HttpRequester
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.IntimateConfigBean
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.bean.ShipValueBean
import com.valvavia.sly.android.databinding.FragmentIntimateFriendBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.IntimateUnbindPopupView
import com.valvavia.sly.android.event.IntimateFriendEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import app.listener.EntityListCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntimateFriendFragment : VbBaseFragment<FragmentIntimateFriendBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null): IntimateFriendFragment {
            val fragment = IntimateFriendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentIntimateFriendBinding =
        FragmentIntimateFriendBinding.inflate(inflater, parent, attachToParent)

    /**
     * The lazy block reads mSelf only once, so mSelf must be set before the adapter is first
     * touched, as initListener does before attaching it; otherwise long-press unbinding is never
     * registered.
     */
    private val adapter: FriendAdapter by lazy {
        FriendAdapter(this).apply friendAdapter@{
            // 仅本人的页面允许长按解绑
            if (mSelf == true) {
                // Returns true, consuming the long press, only when a top activity exists to show
                // the popup on.
                setOnItemLongClickListener { _, _, position ->
                    ActivityUtils.getTopActivity()?.let { topActivity ->
                        IntimateUnbindPopupView(topActivity).apply {
                            mClickFastListener = (
                                UnbindClickListener(
                                    this@IntimateFriendFragment,
                                    this@friendAdapter,
                                    position
                                )
                            )
                            showUnbindConfirm()
                        }
                        true
                    } ?: false
                }
            }

            // The detail page gets the tapped card's ship user id and relationship id as query
            // parameters.
            setOnItemClickListener { _, _, position ->
                val intimateDetailUrl =
                    "${HttpUtil.buildMainUrl("/commonh5/relationship/connected")}?shipUserId=${data[position].shipUserId}&userFriendshipId=${data[position].id}"
                val topActivity = ActivityUtils.getActivityByContext(this@IntimateFriendFragment.context)
                WebViewActivity.launch(topActivity, intimateDetailUrl)
            }
        }
    }

    private var userId: String? = null
    var mSelf: Boolean? = null
    /**
     * The screen's smaller dimension minus 12dp on each side, computed once when the fragment is
     * constructed; cards and the placeholder are both sized from it.
     */
    val cardWidth: Int = ViewUtils.instance.minSize - SizeUtils.dp2px(12f) * 2

    /**
     * Stops the pull-to-refresh animation whenever a request reports its end.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initListener() {
        setTag("IntimateFriend")
        userId = arguments?.getString("userId")
        // Missing arguments give false, so mSelf is non-null from here on.
        mSelf = arguments?.getBoolean("userSelf", false) ?: false
        Log.i(logTag, "userId = $userId, mSelf = $mSelf")

        binding?.recyclerView?.apply {
            setHasFixedSize(true) // 设置固定大小，优化性能
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, // 垂直方向（上下滑动）
                false
            )
            adapter = this@IntimateFriendFragment.adapter
        }
        // Registered here and released in onDestroy, so refresh events are received for that whole
        // span.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading(time: Long) {
        // Ignores the requested time and always asks the base for 750.
        super.showLoading(750)
    }

    override fun initData() {
        // A pull refresh restarts the chain from the config request, not just the list.
        binding?.refreshLayout?.setOnRefreshListener {
            requestData(2)
        }
    }

    override fun initView() {
        requestData(2)
    }

    private fun onInviteClick(view: View) {
        ActivityUtils.getTopActivity()?.also {
            // Extras naming the user are added only when the loaded profile's userid differs from
            // the current user's uid. A profile that has not loaded yet gives null, which also
            // differs unless there is no current user.
            if (mSelf == true) {
                val bundle = Bundle()
                val user =
                    adapter.userMap[userId?.toLongOrNull()]
                if (user?.userid != AppUtil.getCurrentUser()?.uid) {
                    bundle.putString("user_id", userId)
                    bundle.putString("user_avatar", user?.avatar)
                    bundle.putString("user_name", user?.displayName)
                }
                InviteIntimacyActivity.start(it, bundle)
            } else {
                userId?.let { HttpUtil.sendIntimateInvite(this@IntimateFriendFragment, it) }
            }

            // The click is tracked whenever a top activity exists, on either branch.
            MiniGameTracker.trackClick(
                null,
                view,
                "亲密关系",
                "个人中心-亲密好友",
                "邀请好友"
            )
        }
    }

    private fun updateFooter(show: Boolean) {
        context?.also {
            if (show) {
                adapter.setFooterWithEmptyEnable(true)
                LayoutInflater.from(it).inflate(R.layout.item_view_mine_intimate, null)
                    .apply {
                        // Reuses the card layout as a placeholder: only the name field stays,
                        // showing the invite text, and every other direct child is hidden.
                        setBackgroundResource(R.drawable.ic_intimate_none)
                        (this as? ViewGroup)?.children?.forEach {
                            if (it.id == R.id.intimate_name) {
                                (it as? TextView)?.text = "虚位以待"
                                it.visibility = View.VISIBLE
                            } else it.visibility = View.GONE
                        }
                        setOnClickListener { view ->
                            onInviteClick(view)
                        }
                        adapter.setFooterView(this)
                        // Layout params are read only after setFooterView because a view inflated
                        // with a null root has none until a parent adds it; if they are not margin
                        // params, the margin is skipped.
                        val lp = this.layoutParams as? ViewGroup.MarginLayoutParams
                        lp?.topMargin =
                            SizeUtils.dp2px(10f) // 顶部留 10dp 间距
                        this.layoutParams = lp
                        ViewUtils.instance.setSizeByRatio(this, 0.39880952f, cardWidth, true)
                    }
            } else {
                adapter.removeAllFooterView()
            }
        }
    }

    fun onShipValueLoaded(item: ResponseItem<ShipValueBean>?) {
        // A missing reply or ship value becomes -1 and is handled like any negative value, which
        // only shows a tip.
        val ship = item?.data?.ship ?: -1
        if (ship < 0) {
            ToastHelper.showTip("相互关注才可发起邀请哦~")
        } else {
            val activity = ActivityUtils.getTopActivity()
            val bundle = Bundle()
            val user =
                adapter.userMap[userId?.toLongOrNull()]
            if (user?.userid != AppUtil.getCurrentUser()?.uid) {
                bundle.putString("user_id", userId)
                bundle.putString("user_avatar", user?.avatar)
                bundle.putString("user_name", user?.displayName)
            }
            InviteIntimacyActivity.start(activity, bundle)
        }
    }

    override fun <T> updateData(
        responseData: ResponseItem<T>?,
        requestCode: Int
    ) {
        super.updateData(responseData, requestCode)
        when (requestCode) {
            // The cast and sort run only on a list. On a null reply the apply still runs on the
            // null result, so levelConfigs becomes null and the follow-up request goes ahead
            // anyway.
            2 -> {
                (responseData?.data as? MutableList<IntimateConfigBean>)?.sortedWith(LevelComparator())
                    ?.toMutableList().apply {
                        adapter.levelConfigs = this
                    }
                // Issued only after levelConfigs is set, so cards bound from the list reply
                // already have their configs.
                requestData()
            }

            0 -> {
                val friendsBean = responseData?.data as? IntimateFriendsBean
                adapter.setList(friendsBean?.ships)
                // The placeholder footer is shown unless isFull is exactly 1, including when the
                // reply or its flag is missing.
                updateFooter(friendsBean?.isFull != 1)

                // Collects the page owner's id and both ids of each relationship as strings; the
                // set drops duplicates before the load.
                val set = mutableSetOf<String>()
                userId?.let { set.add(it) }
                friendsBean?.ships?.forEach {
                    it.userId?.let { userId -> set.add(userId.toString()) }
                    it.shipUserId?.let { shipUserId -> set.add(shipUserId.toString()) }
                }
                UserInfoLoader.getInstance().loadUsers(set.toMutableList(), object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        // The map is cleared and refilled on each load, then a full rebind lets
                        // the cards pick up avatars, names and remarks.
                        adapter.userMap.clear()
                        result.forEach {
                            adapter.userMap[it.userid] = it
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
            }

            1 -> {
                // Only a reply with code 0 counts as a successful unbind; the null reply from a
                // failed call shows nothing.
                if (responseData?.code == 0) {
                    ToastHelper.showSuccessTip("解绑成功")
                    EventBus.getDefault()
                        .post(IntimateFriendEvent())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 在主线程接收事件
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is IntimateFriendEvent -> {
                // Also fires after this fragment's own successful unbind, since it posts the event
                // it listens for.
                requestData()
            }
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        when (requestCode) {
            0 -> {
                val url = HttpUtil.buildApiUrl("/japi/social/ship/list")
                val params = ArrayMap<String, String?>()
                // Without a userId the shipUserId parameter is left out entirely.
                if (!TextUtils.isEmpty(userId)) {
                    params["shipUserId"] = userId
                }
                params["limit"] = "10"
                val headerMap: MutableMap<String, String?> = HashMap()
                headerMap.putAll(params)
                Log.i("requestData", "onSuccess begin ${IntimateFriendsBean::class.java}")
                HttpRequester.post(
                    url,
                    RequestSigner.addCommonParamsOptional(
                        headerMap,
                        !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                    ),
                    ShipListCallback(this, requestCode, url)
                )
            }

            2 -> {
                val url = HttpUtil.buildApiUrl("/japi/social/ship/config")
                val headerMap: MutableMap<String, String> = HashMap()
                Log.i("requestData", "onSuccess begin ${List::class.java}")
                HttpRequester.post(
                    url,
                    RequestSigner.addCommonParamsOptional(
                        headerMap,
                        !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                    ),
                    ShipConfigCallback(this, requestCode, url)
                )
            }
        }
    }
}
