/*
 * Shows a game's mods from a paged request in a pull-to-refresh list, and starts the game with a
 * chosen mod. When the "loc" argument is 1, it shows at most three mods with a compact row layout
 * and spacing, no list background and no load-more. Otherwise it shows every page with a divider
 * and loads further pages on demand. initListener reads the arguments and wires the list, initView
 * resets paging and requests page 1, and updateData either replaces or appends rows. Tapping a row
 * or its action view leads to showEnableModPopup, which may ask for confirmation before the game
 * starts.
 */
package com.valvavia.sly.android.fragment.game

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.game.GameModAdapter
import com.valvavia.sly.android.bean.GameMod
import com.valvavia.sly.android.bean.GameModBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.game.GameModPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider
import com.lxj.xpopup.XPopup

class GameModFragment : VbBaseFragment<FragmentRecyclerViewBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null): GameModFragment {
            val fragment = GameModFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Number of the last page requested. initView resets it to 0 and requestData pre-increments
     * it, so the first request asks for page 1 and updateData treats page 1 as a fresh list.
     */
    private var page = 0
    private var mGameId = 0L
    /**
     * Receives Pair(data, requestCode) only after a first-page load; later pages do not call it.
     */
    var mCallback: Consumer<Any>? = null

    /**
     * 为 1 时只显示前三项，不显示列表背景，也不加载更多
     */
    private var mLoc: Int = 2

    /**
     * Lazy, so mLoc is read on first access. initListener sets mLoc before touching this or the
     * adapter; otherwise the non-compact variant would be fixed for the fragment's life.
     */
    private val itemDivider: RecyclerView.ItemDecoration by lazy {
        if (mLoc == 1) {
            val w8 = SizeUtils.dp2px(8F)
            val w6 = SizeUtils.dp2px(6F)
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With three items in compact mode, item 0 gets 8dp on top and items 1 and 2
                    // get 6dp. The last item also gets 8dp at the bottom. With no adapter the last
                    // index becomes -1, so no bottom gap is added.
                    val pos = parent.getChildAdapterPosition(view)
                    val px = if (pos == 0) {
                        w8
                    } else {
                        w6
                    }
                    outRect.set(0, px, 0, if (pos == (parent.adapter?.itemCount
                            ?: 0) - 1
                    ) w8 else 0)
                }
            }
        } else {
            RecycleViewDivider(context, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1F), 0)
        }
    }

    /**
     * Also lazy on mLoc, which picks the compact row layout for 1 and the other layout otherwise.
     * A row tap opens the mod popup, whose action area leads to showEnableModPopup, as does a tap
     * on the row's own action view.
     */
    private val adapter: GameModAdapter by lazy {
        GameModAdapter(
            if (mLoc == 1) {
                R.layout.item_view_game_mod
            } else {
                R.layout.item_view_game_mod2
            },
            null
        ).apply {
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Rows that are not a GameMod, or that are out of range, are ignored.
                    val mod = adapter.getItemOrNull(position) as? GameMod ?: return
                    val act = (activity as SlyActivity)
                    GameModPopup(act, mod).apply {
                        mClickFastListener = object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.game_mod_action_container) {
                                    showEnableModPopup(mod)
                                }
                            }
                        }
                    }.showPopup()
                }
            })
            addChildClickViewIds(R.id.game_mod_action)
            setOnItemChildClickListener { adapter, view, position ->
                val mod = adapter.getItemOrNull(position) as? GameMod ?: return@setOnItemChildClickListener
                if (view.id == R.id.game_mod_action) {
                    showEnableModPopup(mod)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecyclerViewBinding.inflate(inflater, container, attachToParent)

    override fun initData() {
        super.initData()
        // Pull-to-refresh restarts from page 1 through initView, and end() stops the refresh
        // indicator when the request finishes.
        binding?.refreshLayout?.setOnRefreshListener {
            initView()
        }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        page = 0
        requestData()
    }

    override fun initListener() {
        super.initListener()
        TAG = "GameModFragment"
        // Without a "loc" argument mLoc stays 2, and a missing gameId becomes 0.
        if (arguments?.containsKey("loc") == true) {
            mLoc = requireArguments().getInt("loc")
        }
        mGameId = arguments?.getLong("gameId") ?: 0L
        Log.i(TAG, "initView mLoc=$mLoc, mGameId=$mGameId")
        binding?.refreshLayout?.setEnableLoadMore(mLoc != 1)
        binding?.recyclerView?.apply {
            if (mLoc == 1) {
                background = null
            }
            // Removing the decoration first keeps a repeated initListener call from adding it
            // twice.
            removeItemDecoration(itemDivider)
            addItemDecoration(itemDivider)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@GameModFragment.adapter
        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        HttpUtil.requestGameModList(
            mGameId, this, ++page
        )
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        val data = response?.data as? GameModBean
        Log.i(TAG, "updateData ${data?.total}")
        if (page == 1) {
            adapter.setList(
                if (mLoc == 1) {
                    data?.data?.take(3)
                } else {
                    data?.data
                }
            )
            // Assumes pages of 10 items. The listener is installed only when the first page
            // reports more than 10 in total and load-more is allowed. For a total of 25, page 2 is
            // requested after page 1 (10 < 25), then page 3 (20 < 25), and after page 3 loading
            // ends (30 >= 25). The total used is the one captured from the first page.
            if (10 < (data?.total ?: 0) && mLoc != 1) {
                adapter.loadMoreModule.setOnLoadMoreListener {
                    if (page * 10 >= (data?.total ?: 0)) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        this.requestData()
                    }
                }
            }
            mCallback?.accept(Pair(data, requestCode))
        } else {
            // Later pages are appended. A null list appends nothing but still closes the loading
            // state.
            adapter.loadMoreModule.loadMoreComplete()
            data?.data?.apply {
                adapter.addData(this)
            }
        }
    }

    private fun showEnableModPopup(mod: GameMod?) {
        // Only mods of type 2 get a confirmation popup. It ignores outside taps and the back key,
        // so the game starts only through btn_ok.
        val confirmEnablePopup = if (mod?.associated_mod_type == 2) {
            CommonPopupV2(
                requireActivity(),
                "温馨提示",
                "即将开启玩法类MOD，存档不会与主体游戏共用，确定开启吗？",
                "取消",
                "确定"
            )
        } else {
            null
        }
        // A null associated_mod_id does nothing. The game is skipped only when this game and mod
        // are already current, isGameOnAndroid is true and GameDetailActivity is on top. Otherwise
        // the id is stored in the memory cache under "associated_mod_id" and the game is started
        // with it.
        val comply: () -> Unit = {
            mod?.associated_mod_id?.toLong()?.apply {
                val current = GameFloatBallManager.getInstance().gameFloatBean?.onlineGame
                val topActivity = ActivityUtils.getTopActivity()
                val isCurrentMod =
                    (current?.gameId == mGameId && current?.modId == this)
                if (!isCurrentMod
                    || !GameFloatBallManager.getInstance().isGameOnAndroid()
                    || topActivity !is GameDetailActivity
                ) {
                    CacheMemoryStaticUtils.put(
                        "associated_mod_id", this
                    )
                    GameManager.instance.startGame(
                        mGameId, modId = this
                    )
                }
            }
        }
        if (confirmEnablePopup == null) {
            comply.invoke()
        } else {
            confirmEnablePopup.setClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    if (v?.id == R.id.btn_ok) {
                        comply.invoke()
                    }
                }
            })
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                confirmEnablePopup
            ).show()
        }
    }
}
