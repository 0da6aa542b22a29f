/*
 * Lets the user pick someone to mention with @ and returns that user's id and chosen name to the
 * activity that opened the screen. start opens the screen for a result under REQUEST_CODE.
 * onDataPrepared sets up the list and sends an empty-keyword search through HttpUtil, and the text
 * watcher and the search key send more searches as the keyword changes. showFollowFanList builds
 * an adapter from a response's rows, and tapping a row returns RESULT_OK with the two extras.
 * searchKeyword is shared state: the watcher and the editor action write it, and searchUsers reads
 * it.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.FollowsListAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.databinding.ActivityAtListBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.SharedPreferenceUtil

class AtListActivity : VbBaseActivity<ActivityAtListBinding>() {

    private var followsAdapter: FollowsListAdapter? = null

    private var searchKeyword: String? = null


    companion object {
        const val EXTRA_AT_USER_NAME = "REQUEST_AT_USER_NAME"
        const val EXTRA_AT_USER_ID = "REQUEST_AT_USER_ID"
        /**
         * The chosen user comes back to the caller's onActivityResult under this code, carrying
         * EXTRA_AT_USER_NAME and EXTRA_AT_USER_ID.
         */
        const val REQUEST_CODE = 0x11

        //以等待结果的方式打开@用户列表页
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AtListActivity::class.java), REQUEST_CODE)
        }
    }

    override fun onStatusReset() {
        //关键词变化的监控
        binding?.searchEdit?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val text: Editable? = binding?.searchEdit?.text
                // Clearing the box sets the keyword to an empty string, so the searchUsers call
                // below sends the same empty-keyword request that loadFollowList sends.
                if (TextUtils.isEmpty(text.toString())) {
                    //切换到显示关注fans列表
                    binding?.followList?.visibility = View.VISIBLE
                    binding?.clearButton?.visibility = View.GONE
                    searchKeyword = ""
                } else {
                    if (!TextUtils.isEmpty(text.toString())) {
                        binding?.clearButton?.visibility = View.VISIBLE
                        // trim(' ') strips only spaces, so "  tom " becomes "tom" while tabs or
                        // newlines stay in the keyword.
                        searchKeyword = binding?.searchEdit?.text.toString().trim(' ')
                    }
                }
                // This runs on every edit, so typing "tom" one letter at a time sends three
                // requests.
                searchUsers()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // The handler returns false, so the event is left unconsumed and the editor's default
        // handling still runs.
        binding?.searchEdit?.setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }
        binding?.clearButton?.setOnClickListener { v -> clearSearchText(v) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityAtListBinding {
        // attachToParent is true, so the inflated root is added to container at once.
        return ActivityAtListBinding.inflate(inflater, container, true)
    }


    /**
     * 加载关注列表
     */
    private fun loadFollowList() {

        val token = SharedPreferenceUtil.getToken()
        // Without a saved token no first request is made, and the list stays empty until the user
        // types.
        if (!TextUtils.isEmpty(token)) {
            HttpUtil.searchUsers(this, "", 0)

        }
    }

    /**
     * 搜索
     */
    private fun searchUsers() {
        //关键词包含非法字符时提示
        if (CommonUtil2.hasIllegalFileChars(searchKeyword)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
        } else {
            // Only keywords that pass the character check reach the server; a rejected keyword
            // leaves the list as it was.
            HttpUtil.searchUsers(this, searchKeyword, 0)
        }


    }


    /**
     * 显示关注列表
     */
    fun showFollowFanList(response: ResponseItem<RoomFollowFanListBean>?, keywords: String?) {

        // A new adapter is built from each response and replaces the previous one at the end of
        // this method.
        followsAdapter = FollowsListAdapter(R.layout.item_view_follows_list_default, response?.data?.rows)

        // 处理空页面
        if (TextUtils.isEmpty(keywords)) {
            var emptyView = createEmptyView(R.mipmap.follows_fans_no_data, "暂未关注他人，关注后才能@他哦～")
            if (emptyView != null) followsAdapter?.setEmptyView(emptyView)
        } else {
            var searchEmptyView = createEmptyView(R.mipmap.search_empty_icon, "暂时没有内容，稍后再来看看吧~")
            if (searchEmptyView != null) followsAdapter?.setEmptyView(searchEmptyView);
        }

        followsAdapter?.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
            override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // position indexes the adapter's current data, and safe calls on the nullable cast
                // let a missing profile give null extras.
                val bean = followsAdapter?.data?.get(position) as RoomAvatarInfoBean?
                val db: RemarkDBManager? = RemarkDBManager.getInstance()
                // The returned name comes from RemarkDBManager, given the user's id and display
                // name, not straight from the profile.
                val showRemarkName = db?.getRemarkOrDefault(
                    bean?.userProfile?.id,
                    bean?.userProfile?.displayName)
                val intent = Intent()
                intent.putExtra(EXTRA_AT_USER_NAME, showRemarkName)
                intent.putExtra(EXTRA_AT_USER_ID, (followsAdapter?.data?.get(position) as RoomAvatarInfoBean?)?.userProfile?.id)
                // The result is set before onBackPressed closes the screen, so the caller receives
                // the extras.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        })

        binding?.followList?.adapter = followsAdapter

    }

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.title_at_list), true, showDivider = true)
        binding?.followList?.apply {
            setBackgroundColor(resources.getColor(R.color.white))
            layoutManager = LinearLayoutManager(this@AtListActivity)
        }
        loadFollowList()
    }

    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Hides the keyboard and rereads the keyword, trimming spaces the same way as the
            // watcher.
            KeyboardUtils.hideSoftInput(this)
            searchKeyword = binding?.searchEdit?.text.toString().trim(' ')
            searchUsers()
        }
        return false
    }

    private fun clearSearchText(v: View) {
        // Setting empty text fires afterTextChanged, which hides the clear button and resends the
        // empty-keyword request.
        binding?.searchEdit?.setText("")
    }
}
