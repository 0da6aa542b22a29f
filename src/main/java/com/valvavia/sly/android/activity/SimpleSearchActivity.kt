/*
 * Runs a search screen in which typed text is passed to a results fragment picked by an Intent
 * extra, and keeps a per-user list of recent keywords. The history lives in memory as a
 * most-recent-first list, is mirrored into SPUtils slots keyed by user uid and index, and is drawn
 * as tags. initData must run first: it loads the user, rebuilds the tags and adds the fragment,
 * and the listeners from initListeners depend on that state.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.databinding.ActivitySearchSimpleBinding
import com.valvavia.sly.android.fragment.BaseSearchFragment
import com.valvavia.sly.android.fragment.SearchSocietyResultFragment
import com.valvavia.sly.android.view.tagview.Tag
import com.valvavia.sly.android.view.tagview.TagListView
import com.valvavia.sly.android.view.tagview.TagView

import com.valvavia.sly.android.util.AppUtil as MemberColorHelper
import com.valvavia.sly.android.util.StringUtil

class SimpleSearchActivity : VbBaseActivity<ActivitySearchSimpleBinding>() {

    companion object {
        const val TAG = "SimpleSearchActivity"

        const val SOCIETY_TYPE = "society"
        /**
         * Its value picks the results fragment in initData; only SOCIETY_TYPE yields one.
         */
        private const val EXTRA_KEY = "key"
        /**
         * Caps both the in-memory history and the number of stored slots, 0 through 9.
         */
        private const val MAX_RECORDS = 10
        private const val RECORD_KEY_PREFIX = "search_society_record"

        fun start(activity: Activity, key: String) {
            val starter = Intent(activity, SimpleSearchActivity::class.java)
            starter.putExtra(EXTRA_KEY, key)
            activity.startActivity(starter)
        }
    }

    private var keyword: String? = null
    /**
     * While null, addToHistory and loadHistory do nothing, so no history is kept.
     */
    private var user: User? = null
    private val tags = ArrayList<Tag>()
    /**
     * Index 0 is the newest keyword, and list position matches the stored slot index.
     */
    private var history: ArrayList<String> = ArrayList()
    private var searchFragment: BaseSearchFragment? = null

    /**
     * The keyword moves to the front without duplicates. For example, [b, a, c] plus a gives [a,
     * b, c], and an 11th entry drops the oldest. It then persists the list and redraws the tags.
     */
    private fun addToHistory(key: String) {
        user?.let {
            if (history.contains(key)) {
                history.remove(key)
            }
            history.add(0, key)
            while (history.size > MAX_RECORDS) history.removeAt(history.size - 1)
            saveHistory()
            refreshTags()
            binding?.tlvHistory?.setTags(tags)
        }
    }

    /**
     * Needs user to be non-null. A key looks like prefix_uid_index.
     */
    private fun getSearchKey(index: Int): String {
        return "${RECORD_KEY_PREFIX}_${user!!.uid}_$index"
    }

    /**
     * Empty slots are skipped, so any gaps in storage close up in the loaded list.
     */
    private fun loadHistory() {
        history.clear()
        user?.let {
            for (i in 0 until MAX_RECORDS) {
                val local = SPUtils.getInstance().getString(getSearchKey(i))
                if (!TextUtils.isEmpty(local)) {
                    history.add(local)
                }
            }
        }
    }

    /**
     * Each tag id is the keyword's index in history; empty entries get no tag.
     */
    private fun refreshTags() {
        tags.clear()
        var index = 0
        val size = history.size
        while (index < size) {
            if (!TextUtils.isEmpty(history[index])) {
                val tag = Tag()
                tag.id = index
                tag.isChecked = true
                tag.title = history[index]
                tags.add(tag)
            }
            index++
        }
    }

    private fun clearSavedHistory() {
        for (i in 0 until MAX_RECORDS) {
            SPUtils.getInstance().remove(getSearchKey(i))
        }
    }

    /**
     * Stops on empty text or special characters before anything is saved or searched. Only ifSave
     * = true records the keyword in history.
     */
    private fun search(ifSave: Boolean = false) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入您要搜索的内容")
            return
        } else {
            if (StringUtil.hasSpecialChar(keyword)) {
                showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
                return
            }
        }
        if (ifSave) {
            addToHistory(keyword!!)
        }

        searchFragment?.doSearch(keyword!!)
    }

    /**
     * Every slot is cleared first. Without that, shrinking from 5 to 3 entries would leave slots 3
     * and 4 behind to be reloaded later.
     */
    private fun saveHistory() {
        clearSavedHistory()
        for (i in 0 until history.size) {
            if (!TextUtils.isEmpty(history[i])) {
                SPUtils.getInstance().put(getSearchKey(i), history[i])
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(true, 0.2f)
            fitsSystemWindows(false)
            init()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivitySearchSimpleBinding {
        return ActivitySearchSimpleBinding.inflate(inflater, container, true)
    }

    override fun initListeners() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text shows history and sends an empty keyword to the fragment, skipping
            // search() and its empty check. Any other text runs a live search that is not saved.
            override fun afterTextChanged(s: Editable?) {
                val t = binding?.etSearch?.text
                if (TextUtils.isEmpty(t)) {
                    // to show history
                    binding?.llHistory?.visibility = View.VISIBLE
                    binding?.ivClear?.visibility = View.GONE
                    keyword = ""
                    searchFragment?.doSearch(keyword)
                } else {
                    binding?.llHistory?.visibility = View.GONE
                    binding?.ivClear?.visibility = View.VISIBLE
                    // trim(' ') strips only spaces, not tabs or newlines.
                    keyword = binding?.etSearch?.text.toString().trim(' ')
                    search()
                }
            }
        })
        binding?.tvCancel?.setOnClickListener {
            onBackPressed()
        }
        // Setting the text also fires afterTextChanged, which already searches, so this search()
        // runs a second time. Neither call saves the keyword.
        binding?.tlvHistory?.onTagClickListener = object : TagListView.OnTagClickListener {
            override fun onTagClick(view: TagView?, tag: Tag) {
                if (!TextUtils.isEmpty(tag.getTitle())) {
                    binding?.etSearch?.setText(tag.getTitle())
                    binding?.etSearch?.setSelection(tag.getTitle().length)
                    keyword = binding?.etSearch?.text.toString().trim(' ')
                    search()
                }
            }
        }
        // Only the IME search action records history. Returning false leaves the event unconsumed.
        binding?.etSearch?.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding?.llHistory?.visibility = View.GONE
                KeyboardUtils.hideSoftInput(this)
                keyword = binding?.etSearch?.text.toString().trim(' ')
                search(true)
            }
            false
        }
        // Clears the stored slots, the memory list and the tags, then hides the history panel.
        binding?.tvClearHistory?.setOnClickListener {
            clearSavedHistory()
            history.clear()
            tags.clear()
            binding?.tlvHistory?.setTags(tags)
            binding?.llHistory?.visibility = View.GONE
        }

        binding?.ivClear?.setOnClickListener {
            binding?.etSearch?.setText("")
        }
    }

    /**
     * The user must be loaded before loadHistory, because history is per uid.
     */
    override fun initData() {
        initTitleBar(showTitleBar = false)
        user = MemberColorHelper.getUser()
        loadHistory()
        if (history.size <= 0) {
            binding?.llHistory?.visibility = View.GONE
        } else {
            refreshTags()
            binding?.tlvHistory?.setTags(tags)
        }

        binding?.etSearch?.requestFocus()

        val key = intent.getStringExtra(EXTRA_KEY)
        if (key != null) {
            // An unknown key logs an error and leaves searchFragment null, so every doSearch call
            // is skipped.
            searchFragment = when (key) {
                SOCIETY_TYPE -> {
                    // 社团搜索
                    SearchSocietyResultFragment.newInstance()
                }
                else -> {
                    Log.e(TAG, "error on KEY = $key")
                    null
                }
            }
            // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before
            // any later search reaches it.
            searchFragment?.let { frag ->
                supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                    .add(
                        R.id.fragment_container,
                        frag, key
                    ).commitNowAllowingStateLoss()
            }
        }
    }
}
