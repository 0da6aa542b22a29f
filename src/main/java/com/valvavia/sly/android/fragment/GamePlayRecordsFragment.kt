/*
 * Shows two paged lists of the signed-in user's recent games and live-broadcast sessions, with a
 * radio group picking which recycler view is visible. initView requests page 1 of both lists.
 * HttpUtil and HttpUtilV2 are handed the fragment, and their results arrive through
 * showGameRecords, showLiveRecords and end. The two page counters are the shared state: at page 1
 * a fresh adapter is built and load-more is wired, and any later page is appended to the existing
 * adapter. The clean bar follows the checked tab and that tab's row count, and its confirm dialog
 * clears only the checked list.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.RoomLiveEndActivity
import com.valvavia.sly.android.adapter.GamePlayRecordsAdapter
import com.valvavia.sly.android.adapter.LiveRecordAdapter
import com.valvavia.sly.android.bean.LiveRecordBean
import com.valvavia.sly.android.bean.PlayRecordBean
import com.valvavia.sly.android.databinding.FragmentRecyclerGameRecentBinding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup

/**
 * 最近游玩
 */
class GamePlayRecordsFragment : VbBaseFragment<FragmentRecyclerGameRecentBinding>() {

    /**
     * Replaced on every page-1 game response. It stays null until the first one arrives, and
     * updateCleanButton counts null as zero rows.
     */
    var gameAdapter: GamePlayRecordsAdapter? = null//游戏列表适配器
    /**
     * Page number sent with each game request. At 1 the next response replaces the list, and above
     * 1 it is appended.
     */
    var gamePage = 1//当前游戏记录页
    var liveAdapter: LiveRecordAdapter? = null//直播列表适配器
    var livePage = 1//当前直播记录页

    companion object FragmentFactory {
        fun newInstance() =
            GamePlayRecordsFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        data: ViewGroup?,
        bool: Boolean
    ): FragmentRecyclerGameRecentBinding {
        return FragmentRecyclerGameRecentBinding.inflate(inflater, data, bool)
    }

    override fun initView() {
        // Both lists are requested at start, so switching tabs later shows loaded rows without
        // sending a request.
        binding?.gameRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.liveRecyclerView?.layoutManager = LinearLayoutManager(context)
        loadGameRecords()
        loadLiveRecords()
    }

    override fun initData() {
        //下拉刷新
        binding?.swipeRefresh?.setOnRefreshListener {
            // Only the list under the checked tab is reset to page 1 and reloaded. The other tab
            // keeps its rows and page.
            val isGameRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_game_record
            if (isGameRecord) {
                gamePage = 1
                loadGameRecords()
            } else {
                livePage = 1
                loadLiveRecords()
            }
        }
        //类型选择
        binding?.typeRadioGroup
            ?.setOnCheckedChangeListener { radioGroup, checkedId ->
                when (checkedId) {
                    //游戏记录
                    R.id.rb_game_record -> {
                        binding?.gameRecyclerView?.visibility = View.VISIBLE
                        binding?.liveRecyclerView?.visibility = View.GONE
                    }
                    //开播记录
                    R.id.rb_live_record -> {
                        binding?.gameRecyclerView?.visibility = View.GONE
                        binding?.liveRecyclerView?.visibility = View.VISIBLE
                    }
                }
                // Recomputes the clean bar for the newly checked tab. The page-1 handlers only set
                // the bar when their own tab was checked as the response arrived.
                updateCleanButton()
            }

        // 清空按钮点击事件
        binding?.recentCleanLayout?.setOnClickListener {
            showCleanDialog()
        }
    }

    /**
     * 显示清空确认对话框
     */
    fun showCleanDialog() {
        val isGameRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_game_record
        // The dialog title names whichever list the checked tab shows.
        val title = if (isGameRecord) getString(R.string.recent_clean_game_record) else getString(R.string.recent_clean_live_record)
        val content = getString(R.string.recent_clean_message)

        val centerPopup = CommonPopupCenter(
            activity as BaseActivity,
            title,
            content,
            "取消",
            "确定"
        )
        centerPopup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.btn_ok -> {
                        // 点击确定，清空记录
                        val isGameRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_game_record
                        if (isGameRecord) {
                            HttpUtil.clearGameRecords(this@GamePlayRecordsFragment)
                        } else {
                            HttpUtilV2.clearLiveRecords(this@GamePlayRecordsFragment)
                        }
                    }
                }
            }
        })
        // Outside taps and back presses are disabled, so the popup closes only through its own
        // buttons.
        XPopup.Builder(activity as BaseActivity).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).asCustom(centerPopup).show()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs when any request ends, so the pull-to-refresh spinner stops after whichever list
        // answered.
        binding?.swipeRefresh?.finishRefresh()
    }

    fun loadGameRecords() {
        // Without a stored token no request is sent, so no response handler runs for this call.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            return
        }
        // Asks for gamePage with a page size of 10.
        HttpUtil.consumePlaytime(this, gamePage, 10, 0)
    }

    fun loadLiveRecords() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            return
        }
        HttpUtilV2.loadLiveRecords(this, livePage, 10, 0)
    }

    /**
     * Resets to the first page so the response rebuilds the adapter rather than appending to it.
     */
    fun reloadGameRecords() {
        gamePage = 1
        loadGameRecords()
    }

    fun reloadLiveRecords() {
        livePage = 1
        loadLiveRecords()
    }

    fun showGameRecords(item: ResponseItem<PlayRecordBean>?) {
        // A first page creates a new adapter, which drops earlier rows and the old load-more
        // listener, so a refresh does not stack duplicates.
        if (gamePage == 1) {
            val list = item?.data?.data
            gameAdapter = GamePlayRecordsAdapter(R.layout.item_view_game_play_record, list)
            gameAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // Compares loaded rows with the total from this captured page-1 response. For
                // example, a total of 23 with pages of 10 loads 10, then 20, then 23 rows. At 23
                // loading ends and a footer is added instead of requesting page 4.
                if (gameAdapter?.data?.size == item?.data?.total) {
                    gameAdapter?.loadMoreModule?.loadMoreEnd(true)
                    gameAdapter?.run {
                        val footerView =
                            LayoutInflater.from(requireActivity())
                                .inflate(
                                    R.layout.footer_view_v4,
                                    binding?.gameRecyclerView,
                                    false
                                )
                        addFooterView(footerView)
                    }
                } else {
                    // The counter is incremented before loading so the response takes the append
                    // branch below.
                    gamePage++
                    loadGameRecords()
                }
            }
            // The empty view is shown by the adapter when the page-1 list has no rows.
            val emptyView = (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon, "暂无数据")
            gameAdapter?.setEmptyView(emptyView)
            binding?.gameRecyclerView?.adapter = gameAdapter

            // 更新清空按钮状态
            val isGameRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_game_record
            // This shows the button when rows exist and hides it for an empty list.
            if (isGameRecord) {
                val gameCount = gameAdapter?.data?.size ?: 0
                if (gameCount > 0) {
                    binding?.recentCleanLayout?.visibility = View.VISIBLE
                    binding?.cleanText?.text = "清空游戏记录"
                } else {
                    binding?.recentCleanLayout?.visibility = View.GONE
                }
            }
        } else {
            // Later pages append their rows, and loadMoreComplete lets load-more fire again at the
            // next scroll end.
            item?.data?.data?.let {
                gameAdapter?.addData(it)
            }
            gameAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    fun showLiveRecords(response: ResponseItem<LiveRecordBean>) {
        if (livePage == 1) {
            // The live adapter starts empty and is filled by setList below, after it has been
            // attached.
            liveAdapter = LiveRecordAdapter()
            liveAdapter?.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_detail) {
                    val activity = activity
                    if (activity != null) {
                        // Opens the end-of-live screen for the tapped row's roomSerial, but only
                        // while the fragment still has an activity.
                        RoomLiveEndActivity.startWithRoomSerial(activity, liveAdapter?.data?.get(position)?.roomSerial ?: "");
                    }
                }
            }
            liveAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // Uses totalRows from this page-1 response to stop paging, the same way the game
                // list uses total.
                if (liveAdapter?.data?.size == response.data?.totalRows) {
                    liveAdapter?.loadMoreModule?.loadMoreEnd(true)
                    liveAdapter?.run {
                        val footerView =
                            LayoutInflater.from(requireActivity())
                                .inflate(
                                    R.layout.footer_view_v4,
                                    binding?.gameRecyclerView,
                                    false
                                )
                        addFooterView(footerView)
                    }
                } else {
                    livePage++
                    loadLiveRecords()
                }
            }
            binding?.liveRecyclerView?.adapter = liveAdapter
            val emptyView = (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon, "暂无数据")
            liveAdapter?.setEmptyView(emptyView)
            // setList fills the adapter with the first page. A null rows value leaves the empty
            // view showing.
            liveAdapter?.setList(response.data?.rows)

            // 更新清空按钮状态
            val isLiveRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_live_record
            if (isLiveRecord) {
                // The count is read after setList, so the bar reflects the rows just loaded.
                val liveCount = liveAdapter?.data?.size ?: 0
                if (liveCount > 0) {
                    binding?.recentCleanLayout?.visibility = View.VISIBLE
                    binding?.cleanText?.text = "清空开播记录"
                } else {
                    binding?.recentCleanLayout?.visibility = View.GONE
                }
            }
        } else {
            // Appends the next page and re-enables load-more, in the same way as the game list.
            response.data?.rows?.let {
                liveAdapter?.addData(it)
            }
            liveAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 更新清空按钮显示状态
     */
    fun updateCleanButton() {
        // A count defaults to 0 when its adapter has not been created, which keeps the bar hidden.
        val gameCount = gameAdapter?.data?.size ?: 0
        val liveCount = liveAdapter?.data?.size ?: 0
        val isGameRecord = binding?.typeRadioGroup?.checkedRadioButtonId == R.id.rb_game_record

        if (isGameRecord) {
            if (gameCount > 0) {
                binding?.recentCleanLayout?.visibility = View.VISIBLE
                // Here the label comes from string resources, while the page-1 handlers set
                // literal text.
                binding?.cleanText?.text = getString(R.string.recent_clean_game_record)
            } else {
                binding?.recentCleanLayout?.visibility = View.GONE
            }
        } else {
            if (liveCount > 0) {
                binding?.recentCleanLayout?.visibility = View.VISIBLE
                binding?.cleanText?.text = getString(R.string.recent_clean_live_record)
            } else {
                binding?.recentCleanLayout?.visibility = View.GONE
            }
        }
    }
}
