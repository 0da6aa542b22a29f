/*
 * Shows the user's saved comment drafts in two lists, one for drafts whose game_id matches the
 * game id passed in through the starting Intent and one for all other drafts, and returns a tapped
 * draft to the caller as an activity result. onDataPrepared sets up the toolbar and calls
 * requestDrafts, which asks HttpUtil for the list. showDrafts takes the response, splits it by
 * game id, builds a fresh adapter for each list and sets the header, empty-layout and toolbar-view
 * visibility. Per-item delete icons and the toolbar clear-all button go through
 * HttpUtil.deleteCommentDraft. deleteDraft then updates both lists and posts a DraftDeleteEvent
 * addressed to PublishDiscussActivity.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.listener.ClickListener
import app.listener.ItemActionListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.community.CommentTestDraftListAdapter
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean
import com.valvavia.sly.android.databinding.ActivityCmntTestDraftBoxBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.DraftDeleteEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider

import java.io.Serializable

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

class CommentTestDraftBoxActivity :
    VbBaseActivity<ActivityCmntTestDraftBoxBinding>() {

    /**
     * This is shared by both item-click handlers, so a tap on either list counts toward the same
     * 1000 ms window. For example, a tap at 5000 ms is accepted, one at 5600 ms is dropped, and
     * one at 6100 ms is accepted.
     */
    private var lastClickTime: Long = 0

    /**
     * Holds the view handed to onContentViewReady, which contains the clear-all button. It is
     * shown only while drafts exist and hidden when there are none or after everything is cleared.
     */
    private var emptyView: View? = null
    private var page = 1
    /**
     * Only page 1 is ever requested, so the screen shows at most one response of up to this many
     * drafts.
     */
    private var pageSize = 200

    private var gameAdapter: CommentTestDraftListAdapter? = null
    private var otherAdapter: CommentTestDraftListAdapter? = null

    companion object {

        const val EXTRA_GAME_ID = "extra_game_id"

        /**
         * Starts the screen for a result. The caller reads the chosen draft from the "draft" extra
         * in onActivityResult under requestCode.
         */
        fun start(baseActivity: Activity, requestCode: Int, gameId: Long) {
            val intent = Intent(baseActivity, CommentTestDraftBoxActivity::class.java)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            baseActivity.startActivityForResult(intent, requestCode)
        }

        /**
         * Ignores taps within 1000 ms of the last accepted tap. It then puts the tapped game-list
         * draft into the result under "draft" and calls onBackPressed, which closes the screen and
         * delivers RESULT_OK to the caller.
         */
        private fun onGameDraftItemClick(
            activity: CommentTestDraftBoxActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val current = System.currentTimeMillis()
            if (current - activity.lastClickTime < 1000) {
                return
            }
            activity.lastClickTime = current
            activity.setResult(
                Activity.RESULT_OK, Intent().putExtra(
                    "draft", activity.gameAdapter?.data?.get(position) as Serializable
                )
            )
            activity.onBackPressed()
        }


        /**
         * Mirrors onGameDraftItemClick, but reads the draft from otherAdapter. The position
         * indexes that adapter's own data list.
         */
        private fun onOtherDraftItemClick(
            activity: CommentTestDraftBoxActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val current = System.currentTimeMillis()
            if (current - activity.lastClickTime < 1000) {
                return
            }
            activity.lastClickTime = current
            activity.setResult(
                Activity.RESULT_OK, Intent().putExtra(
                    "draft", activity.otherAdapter?.data?.get(position) as Serializable
                )
            )
            activity.onBackPressed()
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityCmntTestDraftBoxBinding {
        // Passing true attaches the inflated layout directly to container.
        return ActivityCmntTestDraftBoxBinding.inflate(inflater, container, true)
    }

    override fun getDefaultLayoutId(): Int {
        // This is the toolbar's right-side layout. Its root arrives in onContentViewReady and
        // holds the clear-all text view.
        return R.layout.toolbar_right_view_clean_all
    }


    override fun onContentViewReady(parent: View?) {
        emptyView = parent
        // The clear-all view stays hidden until showDrafts finds at least one draft.
        emptyView?.visibility = View.GONE
        parent?.findViewById<TextView>(R.id.item_tv)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The popup cannot be dismissed by touching outside it or pressing back. The user
                // must choose one of its two buttons.
                commonPopup = CommonPopupV2(this@CommentTestDraftBoxActivity, "温馨提示", "清空草稿后不可恢复，确定要清空吗？", "取消", "清空草稿")
                commonPopup?.setClickListener(object : ClickListener {
                    override fun onClick(btn: View?) {
                        if (btn?.id == R.id.btn_ok) {
                            // The bean is null and the type is 1, the same value deleteDraft
                            // treats as "clear everything".
                            HttpUtil.deleteCommentDraft(this@CommentTestDraftBoxActivity, null, 1)
                        }
                    }
                })
                XPopup.Builder(this@CommentTestDraftBoxActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(commonPopup)
                    .show()
            }
        })
    }

    /**
     * 初始化RecyclerView
     */
    fun initRecyclerViews() {
        binding?.rvGameDrafts?.let {
            // Saving is disabled, and each list gets a vertical LinearLayoutManager plus a page
            // divider. Adapters are attached later, in showDrafts.
            it.isSaveEnabled = false
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(RecycleViewDivider.createForPage(it.context))
        }
        binding?.rvOtherDrafts?.let {
            it.isSaveEnabled = false
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(RecycleViewDivider.createForPage(it.context))
        }
    }


    /**
     * 删除草稿
     */
    fun deleteDraft(bean: CmntDraftListBean.DataBean?, type: Int = 0) {
        // Type 0 removes a single draft. Any other value clears both lists.
        if (type == 0) {
            bean?.let {
                // Removes the bean from both adapters, because a draft sits in only one list and
                // remove is asked of each. Each header is then shown only if its list still has
                // items.
                EventBus.getDefault().post(DraftDeleteEvent(PublishDiscussActivity::class.java, bean.id))
                gameAdapter?.remove(it)
                otherAdapter?.remove(it)
                if ((gameAdapter?.data?.size ?: 0) > 0) binding?.gameDraftHeader?.visibility =
                    View.VISIBLE else binding?.gameDraftHeader?.visibility = View.GONE
                if ((otherAdapter?.data?.size ?: 0) > 0) binding?.otherDraftHeader?.visibility =
                    View.VISIBLE else binding?.otherDraftHeader?.visibility = View.GONE
                // Hides the clear-all view once the two lists together hold zero drafts. For
                // example, 0 game drafts plus 0 other drafts gives 0.
                if (otherAdapter?.data?.size?.let { otherSize ->
                        gameAdapter?.data?.size?.plus(otherSize)
                    } == 0
                ) emptyView?.visibility = View.GONE
            }
        } else {
            // Id 0L is posted here to signal that every draft was removed, not one specific draft.
            EventBus.getDefault().post(DraftDeleteEvent(PublishDiscussActivity::class.java, 0L))
            gameAdapter?.data?.clear()
            gameAdapter?.notifyDataSetChanged()
            otherAdapter?.data?.clear()
            otherAdapter?.notifyDataSetChanged()
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * 显示草稿
     */
    fun showDrafts(item: ResponseItem<CmntDraftListBean>?) {
        // A null response or null draft list leaves the current lists untouched.
        if (item != null && item.data?.data != null) {
            val data = item.data?.data
            // If drafts exist, the clear-all view is shown and the empty layout hidden. If the
            // list is empty, the reverse applies.
            if ((data?.size ?: 0) > 0) {
                emptyView?.visibility = View.VISIBLE
                binding?.emptyLayout?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                binding?.emptyLayout?.visibility = View.VISIBLE
            }

            val gameArray = mutableListOf<CmntDraftListBean.DataBean>()
            val otherArray = mutableListOf<CmntDraftListBean.DataBean>()
            data?.forEach {
                // A missing extra reads as 0, so only drafts with game_id 0 would land in the game
                // list.
                if (it.game_id == intent.getLongExtra(EXTRA_GAME_ID, 0)) {
                    gameArray.add(it)
                } else {
                    otherArray.add(it)
                }
            }

            if (gameArray.size > 0) binding?.gameDraftHeader?.visibility = View.VISIBLE else binding?.gameDraftHeader?.visibility =
                View.GONE
            if (otherArray.size > 0) binding?.otherDraftHeader?.visibility = View.VISIBLE else binding?.otherDraftHeader?.visibility =
                View.GONE

            // Each call builds new adapters and replaces the old ones. Repeating the request
            // therefore rebuilds the lists rather than appending to them.
            gameAdapter =
                CommentTestDraftListAdapter(R.layout.item_view_cmnt_test_draft_list, gameArray)
            gameAdapter?.setOnItemClickListener { adapter, view, position ->
                onGameDraftItemClick(this, adapter, view, position)
            }
            gameAdapter?.setOnMyClickListener(
                object : ItemActionListener<CmntDraftListBean.DataBean> {
                    override fun onDelete(dataBean: CmntDraftListBean.DataBean) {
                        // Both lists send item deletion through the same call with type 0.
                        HttpUtil.deleteCommentDraft(this@CommentTestDraftBoxActivity, dataBean, 0)
                    }
                })

            otherAdapter =
                CommentTestDraftListAdapter(R.layout.item_view_cmnt_test_draft_list, otherArray)
            otherAdapter?.setOnItemClickListener { adapter, view, position ->
                onOtherDraftItemClick(this, adapter, view, position)
            }
            otherAdapter?.setOnMyClickListener(
                object : ItemActionListener<CmntDraftListBean.DataBean> {
                    override fun onDelete(dataBean: CmntDraftListBean.DataBean) {
                        HttpUtil.deleteCommentDraft(this@CommentTestDraftBoxActivity, dataBean, 0)
                    }
                })
            // Only the lower list gets the spacer footer, sized with SizeUtils.dp2px(20f).
            otherAdapter?.addFooterView(Space(this).apply {
                minimumHeight = SizeUtils.dp2px(20f)
            })

            // Attaching the adapters here relies on initRecyclerViews having already set the
            // layout managers.
            binding?.rvGameDrafts?.adapter = gameAdapter
            binding?.rvOtherDrafts?.adapter = otherAdapter
        }
    }

    /**
     * 请求草稿
     */
    fun requestDrafts() {
        // The last argument, 0, is passed unchanged to HttpUtil.
        HttpUtil.getCommentDraftList(
            this,
            page,
            pageSize,
            0
        )
    }

    /**
     * 数据准备
     */
    override fun onDataPrepared() {
        // Shows the title and the right-side view. The draft request starts right after.
        initToolbar(resources.getString(R.string.lable_post_draft_box), true, showRightView = true)
        requestDrafts()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // The RecyclerViews are configured here rather than in onDataPrepared.
        initRecyclerViews()
    }

}
