/*
 * A personal-page card that shows a user's recent game reviews in a horizontal list, or an empty
 * or locked placeholder instead. requestComments stores the user id and starts the request with
 * this view as the LoadingRequestListener. Results arrive through updateList, which fills the
 * adapter and picks content or empty state. error switches to the locked placeholder. The stored
 * id is reused by the arrow button, and tapping a review opens its detail page only when its
 * game's status is 1.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.PersonalGameCommentActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.SpacingDecoration

import per.wsj.library.AndRatingBar

class ViewItemGameComment @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    // Built lazily, but initViews reads it during construction, so the adapter exists as soon as
    // the view does.
    private val mAdapter: BaseQuickAdapter<GameCommentListBean.CommentBean, BaseViewHolder> by lazy { createAdapter() }

    // Declared above the init block so it is initialized before initViews runs. Passing this as
    // the parent attaches the inflated layout directly into this ConstraintLayout.
    private val binding: ViewPersonalPageItemBinding =
        ViewPersonalPageItemBinding.inflate(LayoutInflater.from(context), this)

    // Stays null until requestComments runs, so tapping the arrow before that passes a null id to
    // PersonalGameCommentActivity.
    private var userId: String? = null

    // Errors other than an ApiException carrying this code leave the current state untouched.
    override fun error(t: Throwable?, requestCode: Int) {
        if (t is ApiException) {
            val e: ApiException = t
            // 20130: the user's records are not public
            if (e.errorCode == 20130) {
                binding.emptyText.setText("记录未公开，无法查看哦~")
                binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
                showEmpty()
            }
        }
    }

    init {
        initViews()
    }

    // These texts and the image are defaults; error replaces them for the non-public case.
    private fun initViews() {
        binding.title.setText("游戏测评")
        binding.emptyText.setText("这个人很懒，最近没有发布评测~")
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_3)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 8 dp is converted to pixels here because SpacingDecoration takes a pixel value.
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(8.0f)))
            adapter = mAdapter
        }
        binding.rightArrow.setOnClickListener {
            PersonalGameCommentActivity.start(context, userId)
        }
    }

    fun requestComments(userId: String?) {
        // Saved before the request so the arrow button opens the same user's list as the one being
        // loaded.
        this.userId = userId
        // Passes 1 and 5 to the request; failures come back through error on this view.
        HttpUtil.requestGameComments(this, userId, 1, 5)
    }

    private fun showContent() {
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.rightArrow.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.rightArrow.visibility = View.GONE
    }

    fun updateList(item: ResponseItem<GameCommentListBean?>?) {
        // Every missing level in the chain (response, bean, list) yields null here, and the check
        // below treats null and an empty list the same way: both show the placeholder.
        mAdapter.setList(item?.data?.data)
        if (item?.data?.data.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
    }

    private fun createAdapter(): BaseQuickAdapter<GameCommentListBean.CommentBean, BaseViewHolder> {
        return object :
            BaseQuickAdapter<GameCommentListBean.CommentBean, BaseViewHolder>(R.layout.item_page_game_score) {
            override fun convert(
                holder: BaseViewHolder, item: GameCommentListBean.CommentBean
            ) {
                GlideImageLoader.getInstance().loadImage(
                    context,
                    item.game?.logo,
                    holder.getView(R.id.iv_item_image),
                )
                // A null game leaves both the logo and the title as null; play_time is shown
                // through AppUtil.formatDurationHm.
                holder.setText(R.id.tv_item_title, item.game?.name)
                    .setText(R.id.tv_item_text, AppUtil.formatDurationHm(item.play_time))
                holder.getView<AndRatingBar>(R.id.ratingBar).rating = item.score
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Only games with status 1 open the review detail; any other status, or a null
                // game, shows the collection_game_down toast.
                if (item.game?.status == 1) {
                    // The cast requires this view to be hosted in a PersonalPageActivity; any
                    // other host makes it throw ClassCastException.
                    val activity =
                        ActivityUtils.getActivityByContext(this@ViewItemGameComment.context) as PersonalPageActivity
                    CommentDetailActivity.start(activity, item.id, 0)
                } else {
                    ToastHelper.showUnusualTip(
                        this@ViewItemGameComment.context.getString(R.string.collection_game_down)
                    )
                }
            }
        }
    }
}
