/*
 * Shows the user's follow list as contacts grouped under A–Z letter headings, with a side letter
 * index, and routes taps to chat, profile, follow or room actions. Every refresh (first view,
 * pull-to-refresh, search text change, setPage or reloadList) goes through refreshList to
 * requestData, which calls HttpUtil.getTypeList with the current pageIndex and keyword.
 * updateFollowList takes a follow-list response, fetches the listed users' profiles, and then
 * hands the rows to handleContact. handleContact works out first letters, sorts the rows, inserts
 * title rows and gives the flat list to the adapter. The items and letters lists are rebuilt from
 * scratch on every pass.
 */
package com.valvavia.sly.android.fragment

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ImPopupSwitchEvent
import listener.RoomClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.FollowsListAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.databinding.FragmentFriendsRecyclerViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.fragment.im.ContactsFragment
import com.valvavia.sly.android.fragment.im.IMFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ChineseToPinyin
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.LetterView
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class FriendsFragment : IMFragment<FragmentFriendsRecyclerViewBinding>() {

    /**
     * Sent as a query argument on every request; it changes only through setPage.
     */
    private var pageIndex: Int = 0

    /**
     * Flattened adapter rows: one title row for each letter group, followed by the contact rows in
     * that group.
     */
    private var items: ArrayList<RoomAvatarInfoBean>? = null
    /**
     * Group labels in the order they are first met after sorting; this list also feeds letterView.
     */
    private var letters: ArrayList<String>? = null
    /**
     * Current search text. When it is non-empty and the response has no rows, the viewStub is
     * shown instead of the list.
     */
    private var keyword: String = ""
    /**
     * The adapter is lazy, so it is first built in initListener. By then rowListener, declared
     * below, is already set. View type 0 is a contact row and type 1 is a letter title row.
     */
    private val mAdapter by lazy {
        val typeArray = SparseIntArray().apply {
            put(0, R.layout.item_view_follows_list)
            put(1, R.layout.item_view_friends_title_character)
        }
        FollowsListAdapter(typeArray, null).apply {
            followMode = 1
            // 设置item的点击监听
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // getOrNull drops clicks on a position that is no longer in data.
                    val item = data.getOrNull(position)
                    if(item != null) {
                        // Only contact rows respond; taps on title rows are ignored.
                        if(item.itemType == 0) {
                            val p2pUserInfo = P2PUserInfo()
                            // A missing profile or id becomes an empty string, not null.
                            p2pUserInfo.sly_userId = item.userProfile?.id?.toString() ?: ""// 取用户ID字段
                            p2pUserInfo.nickname = item.userProfile?.displayName
                            p2pUserInfo.avatar = item.userProfile?.avatar
                            p2pUserInfo.status = item.userProfile?.status
                            // When isKeepOnSwitch is set, the chat target is posted as an
                            // ImPopupSwitchEvent of type P2P instead of opening P2PChatActivity.
                            if(isKeepOnSwitch) {
                                EventBus.getDefault().post(ImPopupSwitchEvent(IMPopup.Type.P2P, p2pUserInfo.sly_userId))
                            } else {
                                //跳转到私聊界面
                                val activity = requireActivity()
                                P2PChatActivity.start(activity, p2pUserInfo)
                            }
                        }
                    }
                }
            })
            addChildClickViewIds(R.id.avatar, R.id.tv_follow_btn)//添加需要响应点击事件的子id
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when(view.id) {
                        R.id.avatar -> {  // 点击头像进入个人信息页
                            // The profile page is opened by followerId, not by userProfile.id.
                            PersonalPageActivity.start(
                                activity as BaseActivity,
                                data[position].followerId.toString()
                            )
                        }
                        R.id.tv_follow_btn -> {
                            val info = data[position]
                            // 关系为0或1时直接发起请求，否则弹出菜单
                            if(info.relation == 0 || info.relation == 1) {
                                // Both branches go through contactsFragment, so while it is null
                                // the follow button does nothing.
                                contactsFragment?.apply {
                                    HttpUtil.saveRoomFollow(
                                        this,
                                        1,
                                        info.followerId.toString(),
                                        1
                                    )
                                }
                            } else {
                                contactsFragment?.apply {
                                    showItemMenu(info)
                                }
                            }
                        }
                    }
                }
            })
            setOnMyClickListener(rowListener)
        }
    }
    /**
     * Set from outside; it is the receiver for the follow request and the item menu.
     */
    var contactsFragment: ContactsFragment? = null
    private val rowListener = object : RoomClickListener {
        override fun onRoomClick(dataBean: RoomAvatarInfoBean) {
            // A room id takes priority. The nickname and id are saved to preferences before
            // entering the room. Otherwise a positive gameId opens game details, and a row with
            // neither does nothing.
            if(!TextUtils.isEmpty(dataBean.ddRid)) {
                SharedPreferenceUtil.setFollowsNickNameCurrent(dataBean.userProfile?.displayName)
                SharedPreferenceUtil.setFollowsIdCurrent(dataBean.followerId.toString())
                (activity as BaseActivity).enterRoom("2", dataBean.ddRid)
            } else if(dataBean.gameId > 0L) {
                GameDetailActivity.start(activity as BaseActivity, gameId = dataBean.gameId)
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        val binding = this.binding
        binding?.refreshLayout?.setOnRefreshListener {
            refreshList()
        }
        binding?.searchView?.apply {
            darkMode = true
            // Each text change starts a new request right away, with no delay between keystrokes.
            doAfterTextChanged = {
                keyword = it
                refreshList()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): FragmentFriendsRecyclerViewBinding {
        return FragmentFriendsRecyclerViewBinding.inflate(inflater, container, attachToRoot)
    }

    private fun handleContact(data: MutableList<RoomAvatarInfoBean>) {
        //也不搞什么数据更新了，直接用新数据替换
        UserProfileUtil.getInstance().fetchProfiles(
            data.map { bean -> bean.followerId }.toMutableList()
        )
        {
            for(i in data.indices) {
                var displayName: String? = null
                val followerId = data[i].followerId
                var profile = UserProfileUtil.getInstance().getFromCache(followerId, ProfileVersion.ALL)
                // A non-empty remark overrides the profile name. With no remark and no cached
                // profile the name is empty, so pinyin is empty and the row falls under "#".
                if(TextUtils.isEmpty(data[i].remark)) {
                    if(profile != null) {
                        displayName = profile.displayName
                    }
                } else {
                    displayName = data[i].remark
                }
                data[i].pinyin = ChineseToPinyin.toPinyin(displayName.orEmpty())
                // For example, pinyin "zhang" gives "Z". Empty pinyin gives "", which the regex
                // below turns into "#", as it does any non A–Z start such as a digit.
                data[i].firstLetter = if(data[i].pinyin.isNotEmpty()) data[i].pinyin.substring(0, 1).uppercase(Locale.ROOT) else ""
                if(!"[A-Z]".toRegex().matches(data[i].firstLetter)) {
                    data[i].firstLetter = "#"
                }
            }
            //根据a-z进行排序源数据
            data.sort()
            items = arrayListOf()
            letters = arrayListOf()
            for(i in data.indices) {
                val firstStr = data[i].firstLetter
                if(!letters!!.contains(firstStr)) {
                    // 首字母在A-Z之间单独成组，其余归入"#"
                    if(firstStr.hashCode() >= 65 && firstStr.hashCode() <= 90) {
                        letters!!.add(firstStr)
                        val item = RoomAvatarInfoBean(StBaseAdapter.Type.TITLE.ordinal)
                        item.itemDes = firstStr

                        items!!.add(item)
                    } else {
                        // The "#" heading is added only once, however many non-letter rows there
                        // are.
                        if(!letters!!.contains("#")) {
                            letters!!.add("#")
                            val item = RoomAvatarInfoBean(StBaseAdapter.Type.TITLE.ordinal)
                            item.itemDes = "#"
                            items!!.add(item)
                        }
                    }
                }
                // Every contact is appended after its heading, whether or not a heading was just
                // added.
                items!!.add(data[i])
            }
            // Letters is empty only when data is empty, so the index is hidden for an empty list.
            if(letters!!.size > 0) {
                binding?.letterView?.apply {
                    visibility = View.VISIBLE
                    setLetters(this@FriendsFragment.letters)
                }
            } else {
                binding?.letterView?.apply {
                    visibility = View.GONE
                }
            }
            // setList replaces the adapter's whole content with the rebuilt rows.
            mAdapter.setList(items)
        }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        // Stops the pull-to-refresh animation once a request ends.
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Changes the page and reloads straight away.
     */
    fun setPage(pageIndex: Int) {
        this.pageIndex = pageIndex
        refreshList()
    }

    override fun initView() {
        refreshList()
    }

    override fun initListener() {
        tag = "FriendsFragment"
        binding?.recyclerView?.apply {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = mAdapter
        }
        binding?.letterView?.setCharacterListener(object : LetterView.CharacterListener {
            override fun onCharacterSelected(name: String?) {
                // findPositionByDes finds the title row whose itemDes matches the letter. That row
                // is then scrolled to the top with zero offset.
                var layoutManager = binding?.recyclerView?.layoutManager
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    mAdapter.findPositionByDes(name), 0
                )
            }

            override fun onCharacterReleased() {

            }
        })
    }

    fun updateFollowList(data: ResponseItem<RoomFollowFanListBean>?, requestCode: Int) {
        super.updateData(data, requestCode)
        // An empty result counts as "no match" only while searching. With an empty keyword the
        // normal path runs, and the adapter's empty view covers that case.
        if(keyword.isNotEmpty()&&(data?.data?.rows?.isEmpty() == true)){
            binding?.viewStub?.visibility=View.VISIBLE
            binding?.recyclerView?.visibility=View.GONE
        }else{
            binding?.viewStub?.visibility=View.GONE
            binding?.recyclerView?.visibility=View.VISIBLE
            // forceUpgrade refreshes the cached profiles before handleContact reads them. If rows
            // is null, an empty id list is sent and handleContact is skipped.
            UserProfileUtil.getInstance().fetchProfiles(
                data?.data?.rows?.map { bean -> bean.followerId }?.toMutableList() ?: arrayListOf(),
                forceUpgrade = true,
                version = ProfileVersion.ALL
            )
            {
                data?.data?.rows?.run {
                    handleContact(this)
                }
                // Reveals a hidden search view once the adapter holds data.
                if(binding?.searchView != null && binding?.searchView?.visibility == View.GONE && mAdapter.data.isNotEmpty()) {
                    binding?.searchView?.visibility = View.VISIBLE
                }
                (activity as? BaseActivity)?.apply {
                    // The "no friends" empty view is set only when the host is a BaseActivity and
                    // createEmptyView returns a view.
                    val emptyView = createEmptyView(
                        R.mipmap.follows_fans_no_data, "暂无好友"
                    )
                    if(emptyView != null) {
                        mAdapter?.setEmptyView(emptyView)
                    }
                }
            }
        }

    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // Only pageIndex and keyword vary between calls; the other arguments are fixed.
        HttpUtil.getTypeList(
            this,
            0,
            1,
            500,
            "",
            pageIndex,
            keyword,
            "3"
        )
    }

    fun reloadList() {
        refreshList()
    }

    fun refreshList() {
        // Every refresh uses request code 1.
        requestData(1)
    }

    companion object {
        /**
         * followerId is stored only when args is non-null; nothing in this class reads it back.
         */
        fun newInstance(args: String? = null) = FriendsFragment().apply {
            arguments = Bundle().apply {
                if(args != null) putString("followerId", args)
            }
        }
    }
}
