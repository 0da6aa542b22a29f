/*
 * Lets the user pick a followed account and share a card with it as a chat message. initView reads
 * the card id from the intent, binds two lists to two adapters (followList for search results,
 * selectedList for the horizontal selection strip) and starts an initial search; typing or the IME
 * search action runs further searches. onFollowListResponse refills followList, and each row's
 * check flag is the only source of truth: refreshSelectedList rebuilds selectedList from those
 * flags after every click or response. openChatWithCard asks the server to give the card to the
 * first selected user, and onCardGiveResponse turns the result into a custom P2P message sent
 * through MessageHelper, which requires the NIM client to be logged in.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SearchFollowsListAdapter
import com.valvavia.sly.android.adapter.nimmessage.SelectFollowAdapter
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.NoticeH5ReloadEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import core.shared.base.common.callback.SendCallback
import com.valvavia.sly.android.util.AppUtil as MemberColorHelper
import core.shared.base.common.helper.MessageHelper
import core.shared.base.common.helper.StringHelper
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import kotlinx.android.synthetic.main.activity_at_list.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class ChooseFollowsActivity : BaseActivity() {
    /**
     * 1 means single selection: a click clears every other check flag before checking the tapped
     * row; with any other value a click only rebuilds the selection strip.
     */
    private var selectMode = 1
    private var searchAdapter: SearchFollowsListAdapter? = null
    private var selectAdapter: SelectFollowAdapter? = null
    /**
     * Holds "" rather than null once the field is emptied, so the staleness check in
     * onFollowListResponse compares like with like.
     */
    private var keyword: String? = null
    /**
     * The search adapter is built over this same list instance, so results are filled in place
     * with clear/addAll; replacing the list would leave the adapter showing the old one.
     */
    private var followList: MutableList<RoomAvatarInfoBean>? = null
    /**
     * Derived from followList check flags by refreshSelectedList and shared with the selection
     * adapter; never edited directly elsewhere.
     */
    private var selectedList: MutableList<RoomAvatarInfoBean>? = null
    private var cardId: String? = null

    companion object Launcher {
        /**
         * Shared by start (putExtra) and initView (getStringExtra) so both sides use the same
         * extra name.
         */
        private val shareCardIdKey = "share_card_id"
        fun getCardIdKey(): String {
            return shareCardIdKey
        }

        fun start(activity: Activity, card_id: String) {
            val starter = Intent(activity, ChooseFollowsActivity::class.java)
            starter.putExtra(getCardIdKey(), card_id)
            activity.startActivity(starter)
        }
    }

    /**
     * Returns 0 for a null or empty list; otherwise counts rows whose check flag is set.
     */
    private fun getCheckedCount(): Int {
        var count = 0
        if (followList != null) {
            if (followList!!.size > 0) {
                for (map in followList!!) {
                    if (map.check) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Only the first selected entry is used; the !! throws if that entry has no profile id.
     */
    private fun openChatWithSelected() {
        if (selectedList != null) {
            if (selectedList!!.size > 0) {
                val messageItem = selectedList?.get(0)
                SearchRequests.checkReceiver(this, 0, messageItem?.userProfile?.id!!.toString(), "")
            }
        }
    }

    /**
     * Resets flags only; callers must notify the adapter themselves, as the item click handler
     * does.
     */
    private fun uncheckAll() {
        if (followList != null) {
            if (followList!!.size > 0) {
                for (existChecked in followList!!) {
                    if (existChecked.check) {
                        existChecked.check = false
                    }
                }
            }
        }
    }

    /**
     * Skips the initial search when no token is stored, leaving the list empty.
     */
    private fun loadFollows() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            SearchRequests.searchFollowList(this, "", 0)
        }
    }

    override fun bindListeners() {
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit triggers a search. trim(' ') strips only space characters, so a keyword
            // of tabs or newlines stays non-empty.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(et_search.text.toString())) {
                    iv_clean.visibility = View.GONE
                    keyword = ""
                } else if (!TextUtils.isEmpty(et_search.text.toString())) {
                    iv_clean.visibility = View.VISIBLE
                    keyword = et_search.text.toString().trim(' ')
                }
                validateAndSearch()
            }
        })
        // Returning false leaves the action to default handling after the search is issued.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                keyword = et_search.text.toString().trim(' ')
                validateAndSearch()
            }
            false
        }
        // Clearing the text fires afterTextChanged, which resets keyword to "" and searches again
        // for the full list.
        iv_clean.setOnClickListener { et_search.setText("") }
        // Send does not give the card itself; it hands the first selected user's id to
        // checkReceiver.
        btn_send.setOnClickListener { openChatWithSelected() }
    }

    override fun initView() {
        setupTitleBar(resources.getString(R.string.title_share_card), true, showDivider = true)
        // A missing extra leaves cardId null, which is then passed to giveCard unchanged.
        cardId = intent.getStringExtra(shareCardIdKey)
        recycler_view_full.setBackgroundColor(getResources().getColor(R.color.white))
        recycler_view_full.setLayoutManager(LinearLayoutManager(this))
        followList = ArrayList()
        searchAdapter = SearchFollowsListAdapter(R.layout.item_view_select_follows, followList)
        searchAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                LogUtils.d("setOnItemClickListener:position:$position")
                if (selectMode == 1) {
                    uncheckAll()
                    // Guards the lookup by position; unchecked rows stay as cleared by uncheckAll.
                    if (searchAdapter?.data != null && searchAdapter?.data!![position] != null) {
                        val selectedItem = searchAdapter?.data!![position]
                        selectedItem?.check = true
                    }
                    searchAdapter?.notifyDataSetChanged()
                }
                // Runs for every click, even when selectMode is not 1, so the strip and button
                // always track the flags.
                refreshSelectedList()
            }
        })
        recycler_view_full.setAdapter(searchAdapter)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_view_select.setLayoutManager(layoutManager)
        selectedList = ArrayList()
        selectAdapter = SelectFollowAdapter(R.layout.select_follow_item_view, selectedList)
        recycler_view_select.setAdapter(selectAdapter)
        // Called last so both lists and adapters exist before any response arrives.
        loadFollows()
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_at_list
    }

    /**
     * 根据关注列表中被勾选的项重建已选列表，并更新发送按钮状态
     */
    private fun refreshSelectedList() {
        // Rebuilt from scratch, so the strip follows followList order. Example: rows A (checked),
        // B, C (checked) give [A, C] and enable the button; no checks disable it.
        selectedList?.clear()
        if (followList != null && followList!!.size > 0) {
            for (map in followList!!) {
                if (map.check) {
                    selectedList?.add(map)
                }
            }
        }
        selectAdapter?.notifyDataSetChanged()
        btn_send.isEnabled = selectedList?.size!! > 0
    }

    override fun showBottomSend() {
        super.showBottomSend()
        ll_bottom_send.visibility = View.VISIBLE
    }

    /**
     * Keywords with forbidden characters only show a toast; no request is made and the current
     * list stays.
     */
    private fun validateAndSearch() {
        if (StringHelper.hasInvalidChars(keyword)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
        } else {
            SearchRequests.searchFollowList(this, keyword, 0)
        }
    }

    fun onFollowListResponse(response: ResponseItemV2<RoomFollowFanListBean?>?, keyword: String?) {
        // Drops responses for an older keyword, treating null and "" as equal. Example: type "ab",
        // then clear; a late "ab" response is ignored because keyword is now "".
        if ((keyword ?: "") != (this.keyword ?: "")) return
        // The list is cleared before inspecting the response. A null response or null rows is not
        // size 0, so it takes the else branch and shows an empty list instead of the empty view.
        followList?.clear()
        if (response?.data?.rows?.size == 0) {
            empty_view.visibility = View.VISIBLE
            recycler_view_full.visibility = View.GONE
            // No rows for an empty keyword means the user follows nobody, so the search box is
            // hidden as well.
            if (TextUtils.isEmpty(keyword)) {
                empty_view_text.text = "暂未关注他人，关注后才能分享哦～"
                ll_search_input.visibility = View.GONE
            } else {
                empty_view_text.text = "暂时没有内容，稍后再来看看吧~"
            }
        } else {
            response?.data?.rows?.let { followList?.addAll(it) }
            empty_view.visibility = View.GONE
            recycler_view_full.visibility = View.VISIBLE
        }
        searchAdapter?.notifyDataSetChanged()
        // Earlier selections pointed at rows now removed, so the selection is rebuilt from the new
        // rows' flags.
        refreshSelectedList()
    }

    /**
     * Gives the card to the first selected user; the !! throws if that user's profile id is null.
     */
    fun openChatWithCard() {
        if (selectedList != null) {
            if (selectedList!!.size > 0) {
                val item = selectedList?.get(0)
                SearchRequests.giveCard(this, cardId, item?.userProfile?.id!!.toString())
            }
        }
    }

    /**
     * Does nothing when the response or its data is null.
     */
    fun onCardGiveResponse(cardGiveResponse: ResponseItem<CardGiveBean?>?) {
        if (cardGiveResponse != null) {
            val cardGiveBean: CardGiveBean? = cardGiveResponse.data
            if (cardGiveBean != null) {
                sendCardMessage(cardGiveBean)
            }
        }
    }

    private fun sendCardMessage(cardGiveBean: CardGiveBean) {
        // Without a logged-in NIM client, a login event is posted and nothing is sent; the user
        // has to trigger sending again.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("ChooseFollowsActivity -> NIMClient.getStatus() is not login")
            showToast(getString(R.string.nim_not_login))
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        var toBean: RoomAvatarInfoBean? = null
        if (selectedList != null) {
            if (selectedList!!.size > 0) {
                toBean = selectedList?.get(0)!!
            }
        }
        // Covers a selection emptied between the give request and this response.
        if (toBean == null) {
            LogUtils.d("ChooseFollowsActivity -> no select user")
            showToast("请选择一个用户！")
            return
        }
        // The session id combines the receiver id with the account cached under
        // "nim_login_account".
        val session: String = MemberColorHelper.getSessionId(
            toBean!!.userProfile?.id.toString(),
            CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account").account
        )
        val attachment = ShareCardAttachment(
            cardGiveBean.url,
            cardGiveBean.image,
            cardGiveBean.title,
            cardGiveBean.description
        )

        // The card title doubles as the message text alongside the attachment's url, image, title
        // and description.
        val message = MessageBuilder.createCustomMessage(
            session,
            SessionTypeEnum.P2P,
            cardGiveBean.title,
            attachment
        )
        val instance = MessageHelper
        // Prepares the message before sending; passes null as the second argument.
        instance.setupMessage(message, null)
        instance.sendMessage(message, object : SendCallback {
            override fun onFailed(code: Int, errMsg: String) {
                // Failures with an empty message are silent, and the screen stays open with the
                // selection intact.
                if (!TextUtils.isEmpty(errMsg)) showToast(
                    errMsg
                )
            }

            // On success the web page is told to reload through EventBus and this screen closes
            // via onBackPressed.
            override fun onSuccess() {
                LogUtils.d("ChooseFollowsActivity -> sendTextMessage: onSuccess")
                showToast("赠送成功", R.mipmap.icon_tips_success)
                EventBus.getDefault().post(NoticeH5ReloadEvent(WebViewActivity::class.java))
                onBackPressed()
            }

        })
    }
}
