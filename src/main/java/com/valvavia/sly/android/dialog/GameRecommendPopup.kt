/*
 * Shows a centered popup with up to two columns: key layout recommendations (vbs) and guide posts
 * (guides). onCreate first wires the click listeners. For each non-empty list it then reveals that
 * column, attaches its adapter and asks UserProfileUtil to fetch the authors' profiles. The rows
 * are set only in the fetch callback, so the adapters can read avatars and names from the profile
 * cache. Button taps on a vbs row go to onRecommendButtonClick with a type code and are tracked.
 * Tapping a guide row opens the post detail screen.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.GameGuidesBean
import com.valvavia.sly.android.bean.GameVbsBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.util.MiniGameTracker

/**
 * The view is built only in code with its data lists, so it has none of the standard view
 * constructors that lint expects.
 */
@SuppressLint("ViewConstructor")
class GameRecommendPopup(
    context: Context,
    var vbs: List<GameVbsBean>?,
    var guides: List<GameGuidesBean>?
) : CenterPopupView(context) {

    // type: 1 = try, 2 = get, 3 = use
    var onRecommendButtonClick: ((type: Int, keyRecommendBean: GameVbsBean) -> Unit)? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Both adapters are created lazily on first access. That happens in setupListeners, so the
     * listeners and the RecyclerView share one instance.
     */
    private val vbsAdapter by lazy {
        newVbsAdapter()
    }

    private val guidesAdapter by lazy {
        newGuidesAdapter()
    }

    private fun newVbsAdapter(): BaseQuickAdapter<GameVbsBean, BaseViewHolder> {
        return VbsAdapter()
    }

    private fun newGuidesAdapter(): BaseQuickAdapter<GameGuidesBean, BaseViewHolder> {
        return GuidesAdapter()
    }


    override fun onCreate() {
        super.onCreate()
        // This runs before the adapters are attached, which forces the lazy adapters into
        // existence so that later assignments reuse them.
        setupListeners()

        if (!vbs.isNullOrEmpty()) {
            findViewById<View>(R.id.ll_left)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.key_recycler_view)?.apply {
                adapter = vbsAdapter
                // The list is filled only inside the profile callback, so convert finds each
                // author's profile cached. Until the callback runs, the column is visible but
                // empty.
                vbs?.map { it.user_id }?.toMutableList()?.let { userIds ->
                    UserProfileUtil.getInstance().fetchProfiles(userIds, version = ProfileVersion.V1) {
                        vbsAdapter.setList(vbs)
                    }
                }
            }
        }

        if (!guides.isNullOrEmpty()) {
            findViewById<View>(R.id.ll_right)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.strategy_recycler_view)?.apply {
                adapter = guidesAdapter
                guides?.map { it.user_id }?.toMutableList()?.let { userIds ->
                    UserProfileUtil.getInstance().fetchProfiles(userIds, version = ProfileVersion.V1) {
                        guidesAdapter.setList(guides)
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        findViewById<View>(R.id.iv_close).setOnClickListener(::onCloseClick)
        vbsAdapter.setOnItemChildClickListener { _, view, position -> onVbsChildClick(view, position) }
        guidesAdapter.setOnItemClickListener { _, view, position -> onGuidesItemClick(view, position) }
    }

    /**
     * For example, tapping tv_gain invokes the callback with type 2 and leaves the popup open. Try
     * (1) and use (3) also dismiss it. Any other child id is ignored.
     */
    private fun onVbsChildClick(view: View, position: Int) {
        val item = vbsAdapter.getItem(position)
        when (view.id) {
            R.id.tv_experience -> {
                onRecommendButtonClick?.invoke(1, item)
                MiniGameTracker.trackClick(null, view, "游戏内-按键推荐", "试用", item.target_id.toString())
                dismiss()
            }

            R.id.tv_gain -> {
                onRecommendButtonClick?.invoke(2, item)
                MiniGameTracker.trackClick(null, view, "游戏内-按键推荐", "获取", item.target_id.toString())
            }

            R.id.tv_use -> {
                onRecommendButtonClick?.invoke(3, item)
                MiniGameTracker.trackClick(null, view, "游戏内-按键推荐", "使用", item.target_id.toString())
                dismiss()
            }
        }
    }

    private fun onGuidesItemClick(view: View, position: Int) {
        val item = guidesAdapter.getItem(position)
        // Opens the guide's post by target_id, records the click, then closes the popup.
        PostDetailActivity.start(context, item.target_id)
        MiniGameTracker.trackClick(null, view, "游戏内-攻略推荐", "攻略推荐", item.target_id.toString())
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_key_recommend
    }

    /**
     * Caps the popup height at 320dp, converted to pixels for the device density; at density 3
     * that is 960px.
     */
    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(320f)
    }
}
