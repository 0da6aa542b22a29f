/*
 * A search screen whose mode (society, group or post) and optional group id come from intent
 * extras that Launcher.start writes. In onDataPrepared the activity reads those extras, loads
 * saved keywords from SPUtils into history, shows them as tags in the tag view, and attaches the
 * matching result fragment. Typing updates rtext, and the keyboard search action or a history tag
 * then calls search(). search() checks the keyword and passes it to
 * resultFragment.onKeywordChanged. Only the keyboard path records the keyword, through addHistory,
 * which rewrites the stored slots and rebuilds the tags.
 */
package com.valvavia.sly.android.activity.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.databinding.ActivitySearchSimpleBinding
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.fragment.community.SearchCirclePostFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.fragment.search.SearchGroupResultFragment
import com.valvavia.sly.android.fragment.search.SearchSocietyResultFragment
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.view.tagview.Tag
import com.valvavia.sly.android.view.tagview.TagView

class SimpleSearchActivity : VbBaseActivity<ActivitySearchSimpleBinding>() {

    /**
     * Keyword as last captured from the input field, trimmed of spaces and control characters;
     * search() reads it.
     */
    private var rtext: String? = null
    private var user: User? = null
    private var _searchType: String? = null
    private var resultFragment: BaseSearchFragment<*>? = null
    /**
     * Tag views built from history, where entry i becomes a tag with id i.
     */
    private var tags = ArrayList<Tag>()
    private var history: ArrayList<String> = ArrayList<String>()
    /**
     * Caps both the in-memory list and the number of storage slots read, written and removed; POST
     * mode lowers it to 8.
     */
    private var _maxRecords = 10
    // Storage key prefix; the record index is appended to it
    private val _recordKey: String
        get() {
            // Depends on _searchType and user, so onDataPrepared sets both before history is
            // loaded; e.g. type post and uid 42 give "search_post_record_42_", and slot 3 is
            // "search_post_record_42_3".
            return "search_${_searchType}_record_${user?.uid}_"
        }
    /**
     * Stays -1 unless the caller passed a group id; it is only handed to the post result fragment.
     */
    private var groupId = -1L

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySearchSimpleBinding =
        ActivitySearchSimpleBinding.inflate(
            inflater, container, true
        )

    override fun setupViews() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white)
            .fitsSystemWindows(false)
            .init()
    }

    override fun applyEvent() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = binding?.etSearch?.text
                // An emptied field hides the results and shows the history panel again.
                if (TextUtils.isEmpty(text)) {
                    binding?.fragmentContainer?.visibility = View.GONE
                    binding?.llSearchHistory?.visibility = View.VISIBLE
                    binding?.ivClean?.visibility = View.GONE
                    rtext = ""
                } else {
                    binding?.ivClean?.visibility = View.VISIBLE
                    // Characters at or below space are stripped from both ends, so input of only
                    // spaces leaves rtext empty and search() rejects it.
                    rtext = binding?.etSearch?.text.toString().trim { it <= ' ' }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //取消按钮
        binding?.tvCancel?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
        //点击搜索历史条目
        binding?.tagviewSearchHistory?.onTagClickListener =
            TagView.OnTagClickListener { _: TagView?, tag: Tag ->
                if (!TextUtils.isEmpty(tag.getTitle())) {
                    // Placing the cursor at the end of the inserted title lets the user keep
                    // typing after it.
                    binding?.etSearch?.setText(tag.getTitle())
                    binding?.etSearch?.setSelection(tag.getTitle().length)
                    rtext = binding?.etSearch?.text.toString().trim { it <= ' ' }
                    binding?.llSearchHistory?.visibility = View.GONE
                    // Called without record, so tapping a history tag does not move that keyword
                    // to the front.
                    search()
                }
            }
        //回车键
        binding?.etSearch?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding?.llSearchHistory?.visibility = View.GONE
                KeyboardUtils.hideSoftInput(this) //关闭软键盘
                rtext = binding?.etSearch?.text.toString().trim { it <= ' ' }
                // The keyboard search action is the only path that passes record=true.
                search(true)
                return@setOnEditorActionListener true
            }
            false
        }
        binding?.tvClean?.setOnClickListener {
            // Post mode asks for confirmation before clearing; the other modes clear at once.
            if (_searchType == POST)
                showConfirmDialog("", "") {
                    _clearHistory()
                }
            else
                _clearHistory()
        }
        binding?.ivClean?.setOnClickListener {
            binding?.etSearch?.setText("")
        }
    }

    /**
     * Moves a repeated keyword to the front rather than storing it twice, then trims the list to
     * _maxRecords; e.g. [a,b,c] plus b gives [b,a,c].
     */
    fun addHistory(text: String) {
        if (history.contains(text)) {
            //去重
            history.remove(text)
        }
        history.add(0, text)
        // One add can exceed the cap by one at most, so dropping a single oldest entry restores
        // the limit.
        if (history.size > _maxRecords) {
            //去掉最后一个
            history.removeAt(history.lastIndex)
        }
        _saveHistory()
        _buildTags()
        binding?.tagviewSearchHistory?.setTags(tags)
    }

    private fun _clearHistory() {
        _removeSavedHistory()
        history.clear()
        tags.clear()
        binding?.tagviewSearchHistory?.setTags(tags)
        // history was just cleared, so this always hides the panel.
        binding?.llSearchHistory?.visibility = if (history.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Blank slots are skipped, so saved slots 0 and 2 load as a two-entry list with no gap.
     */
    private fun _loadHistory() {
        history.clear()
        for (idx in 0 until _maxRecords) {
            val x: String = SPUtils.getInstance().getString(_recordKey + idx)
            if (!TextUtils.isEmpty(x)) {
                history.add(x)
            }
        }
    }

    /**
     * Empty strings are skipped but indices keep counting, so a tag id always matches its position
     * in history.
     */
    private fun _buildTags() {
        tags.clear()
        for (i in history.indices) {
            val s = history[i]
            if (!TextUtils.isEmpty(s)) {
                val tag = Tag()
                tag.setId(i.toLong())
                tag.setChecked(true)
                tag.setTitle(s)
                tags.add(tag)
            }
        }
    }

    private fun _saveHistory() {
        // Every slot is wiped first, so the stored slots hold exactly what history holds after the
        // rewrite.
        _removeSavedHistory()
        for (i in history.indices) {
            val s = history[i]
            if (!TextUtils.isEmpty(s)) {
                SPUtils.getInstance().put(_recordKey + i, s)
            }
        }
    }

    private fun _removeSavedHistory() {
        for (idx in 0 until _maxRecords) {
            SPUtils.getInstance().remove(_recordKey + idx)
        }
    }

    /**
     * rtext!! cannot throw here because TextUtils.isEmpty treats null as empty and the first
     * branch takes it.
     */
    fun search(record: Boolean = false) {
        val isEmpty = TextUtils.isEmpty(rtext)
        if (isEmpty) {
            showToast("请输入您要搜索的内容")
        } else if (CommonUtil2.containsSpecialChars(rtext)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
        } else {
            if (record) addHistory(rtext!!)
            //显示搜索结果
            binding?.fragmentContainer?.visibility = View.VISIBLE
            // If the search type had no matching fragment, resultFragment is null: the container
            // is shown but no search runs.
            resultFragment?.onKeywordChanged(rtext!!)
        }
    }

    override fun onDataPrepared() {
        initTitleBar(showBack = false)
        user = AppUtil.getCurrentUser()
        _searchType = intent.getStringExtra(EXTRA_KEY)
        groupId = intent.getLongExtra(EXTRA_GROUP_ID, -1)
        // Must come after _searchType and user are set, because every storage key is built from
        // them.
        _loadHistory()
        if (history.isNotEmpty()) {
            binding?.llSearchHistory?.visibility = View.VISIBLE
            _buildTags()
            binding?.tagviewSearchHistory?.setTags(tags)
        } else {
            binding?.llSearchHistory?.visibility = View.GONE
        }

        binding?.etSearch?.requestFocus()

        // A missing type extra means no fragment is attached, and searches only toggle visibility.
        _searchType?.let { type ->
            resultFragment = when (type) {
                SOCIETY -> SearchSocietyResultFragment.newInstance(true)
                GROUP -> {
                    binding?.etSearch?.hint = ""
                    SearchGroupResultFragment.newInstance(
                        needDes = false
                    )
                }
                POST -> {
                    binding?.etSearch?.hint = ""
                    binding?.tvRecord?.text = ""
                    _maxRecords = 8
                    SearchCirclePostFragment.newInstance(groupId)
                }
                else -> {
                    Log.e(className, "error on KEY = $type")
                    null
                }
            }
            // commitNowAllowingStateLoss attaches the fragment synchronously, tagged with the type
            // string, so it is in place before any search reaches it.
            resultFragment?.let { f ->
                supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_container, f, type)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    companion object Launcher {
        /**
         * groupId defaults to -1, the same fallback onDataPrepared uses when the extra is missing.
         */
        fun start(activity: Activity, key: String, groupId: Long = -1L) {
            val intent = Intent(activity, SimpleSearchActivity::class.java).apply {
                putExtra(EXTRA_KEY, key)
                putExtra(EXTRA_GROUP_ID, groupId)
            }
            activity.startActivity(intent)
        }

        const val EXTRA_KEY = "key"
        const val EXTRA_GROUP_ID = "groupId"
        const val TAG = "SimpleSearchActivity"
        /**
         * The three accepted values of EXTRA_KEY; each one picks a result fragment in
         * onDataPrepared and keeps its own history keys.
         */
        const val SOCIETY = "society"
        const val GROUP = "group"
        const val POST = "post"

    }
}
