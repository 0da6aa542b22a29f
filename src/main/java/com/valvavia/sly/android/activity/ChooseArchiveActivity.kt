/*
 * Lets the user pick one game archive from a list passed in the intent, write a description for
 * it, and submit both for the given game id. The adapter's lastPosition holds the choice, with -1
 * meaning none. Archives whose share is 1 cannot be picked. The submit button sits in the
 * toolbar's right layout. Its handler checks for a choice and a non-blank description before
 * submitArchive sends the game id, archive id and remark through HttpUtil.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.adapter.GameArchiveAdapter
import com.valvavia.sly.android.bean.society.ArchiveBean
import com.valvavia.sly.android.databinding.ActivityChooseArchiveBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.ToastUtil
import java.util.ArrayList

class ChooseArchiveActivity : VbBaseActivity<ActivityChooseArchiveBinding>() {

    /**
     * Null until onDataPrepared builds it from the intent list.
     */
    var archiveAdapter: GameArchiveAdapter? = null

    override fun onStatusReset() {
        binding?.etArchiveRemark?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed text, so " ab " shows "2/30"; input is not cut at 30 here.
                binding?.tvCount?.text =
                    StringBuilder().append(s?.trim()?.length ?: 0).append("/30").toString()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityChooseArchiveBinding.inflate(inflater, container, true)

    override fun onDataPrepared() {
        initToolbar(
            resources.getString(R.string.choose_archive),
            checkDuplicateClick = true,
            enableMenu = true
        )

        binding?.tvGameName?.text =
            "当前选择游戏：" + intent.getStringExtra(EXTRA_GAME_NAME)
        binding?.rvArchive?.layoutManager = LinearLayoutManager(this)
        // The list is the extra put in by start.
        val archiveList =
            intent.getSerializableExtra(EXTRA_ARCHIVE_LIST) as ArrayList<ArchiveBean>
        archiveAdapter =
            GameArchiveAdapter(R.layout.choose_archive_item_view, archiveList).apply {
                setOnItemClickListener { _, _, position ->
                    // share 为 1 的存档不可选择
                    if (data[position].share == 1) {
                        return@setOnItemClickListener
                    }
                    // Only one row is selected at a time; every row is redrawn so the old
                    // selection clears.
                    lastPosition = position
                    notifyDataSetChanged()
                }
            }
        // With exactly one archive that can be chosen, it is chosen in advance, so the user can
        // submit without tapping it.
        if (archiveList.size == 1 && archiveList[0].share != 1) {
            archiveAdapter?.lastPosition = 0
        }
        binding?.rvArchive?.adapter = archiveAdapter
    }

    /**
     * This view is inflated from toolbar_right_view_02, given by getToolbarRightLayoutId.
     */
    override fun onContentViewReady(contentRootView: View?) {
        contentRootView?.findViewById<TextView>(R.id.item_tv)?.text = "提交"
            contentRootView?.findViewById<TextView>(R.id.item_tv)?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    // -1 means no archive has been picked yet.
                    if (archiveAdapter?.lastPosition == -1) {
                        ToastUtil.showUnusualTip("请选择存档")
                        return
                    }
                    // Trimmed here, so a description of only spaces is rejected.
                    val archiveRemark = binding?.etArchiveRemark?.text?.trim()
                    if (TextUtils.isEmpty(archiveRemark)) {
                        ToastUtil.showUnusualTip("请添加存档说明")
                        return
                    }
                    submitArchive()
                }
            })
    }

    /**
     * A loading indicator is enabled for every request id.
     */
    override fun isLoadingEnable(requestId: Int) = true

    override fun getToolbarRightLayoutId(): Int = R.layout.toolbar_right_view_02

    private fun submitArchive() {
        archiveAdapter?.let {
            // Falls back to 0 if the game id extra is missing.
            val gameId = intent.getLongExtra(EXTRA_GAME_ID,0)
            // lastPosition is not -1 here, because the submit handler returns earlier in that
            // case.
            val archiveId =
                it.data[it.lastPosition].id
            // The remark is sent untrimmed, while the check before submitting used the trimmed
            // text.
            val remark = binding?.etArchiveRemark?.text.toString()
            HttpUtil.requestArchiveSubmit(this, gameId, archiveId, remark)
        }
    }

    fun openClubArchive(){
        // Opens ClubArchiveActivity with the argument 1.
        ClubArchiveActivity.start(this, 1)
    }

    companion object {

        const val EXTRA_ARCHIVE_LIST = "archive_list"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"

        /**
         * All three values go in as extras; onDataPrepared reads the list and game name, and
         * submitArchive reads the game id.
         */
        fun start(
            context: Activity, list: ArrayList<ArchiveBean>?,
            gameId: Long,
            gameName: String?
        ) {
            val intent = Intent(context, ChooseArchiveActivity::class.java)
            intent.putExtra(EXTRA_ARCHIVE_LIST, list)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_GAME_NAME, gameName)
            context.startActivity(intent)
        }
    }
}
