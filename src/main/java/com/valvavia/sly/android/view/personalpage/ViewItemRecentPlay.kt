/*
 * Shows the games a user played recently as a horizontal strip of logos and names, or an empty
 * state. loadRecentPlays starts the request with this view as the listener. error switches to a
 * locked empty state for one API error code. bindData hands the list to the adapter and chooses
 * between showList and showEmptyState. Each row is dimmed and labelled unless its status is 1, and
 * a tap opens the game's detail screen from the top activity.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.PlayedRecentlyBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration

class ViewItemRecentPlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {
    /**
     * Created lazily on first use in initView.
     */
    private val mAdapter by lazy { initAdapter() }
    var binding: ViewPersonalPageItemBinding = ViewPersonalPageItemBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        initView()
    }

    override fun error(t: Throwable?, requestCode: Int) {
        // Only this API error code shows the not-public message and lock image; other failures
        // change nothing.
        if (t is ApiException && t.errorCode == 140510) {
            binding.emptyText.text = "记录未公开，无法查看哦~"
            binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
            showEmptyState()
        }
    }

    private fun initAdapter(): BaseQuickAdapter<PlayedRecentlyBean, BaseViewHolder> {
        val blockQuoteAdapter = object :
            BaseQuickAdapter<PlayedRecentlyBean, BaseViewHolder>(R.layout.item_page_recent_play) {

            override fun convert(holder: BaseViewHolder, item: PlayedRecentlyBean) {
                GlideImageLoader
                    .getInstance()
                    .loadImage(context, item.logo, holder.getView(R.id.iv_item_image))
                holder.setText(R.id.tv_item_text, item.name)
                // Hidden first because holders are reused, so a label shown for an unavailable
                // game does not stay on a later available one.
                holder.setGone(R.id.tv_unable_text, true)
                // Status 1 shows at full opacity. Any other value, null included, is dimmed to 0.3
                // with a label: 10 gets the not-supported text, and every other value gets the
                // taken-down text.
                if (item.status == 1) {
                    holder.getView<ImageView>(R.id.iv_item_image).alpha = 1F
                } else {
                    holder.getView<ImageView>(R.id.iv_item_image).alpha = 0.3F
                    if (item.status == 10) {
                        holder.setVisible(R.id.tv_unable_text, true)
                            .setText(R.id.tv_unable_text, "本端不支持")
                    } else {
                        holder.setVisible(R.id.tv_unable_text, true)
                            .setText(R.id.tv_unable_text, "已下架")
                    }
                }
                // Only status 1 leaves the row clickable; null or any other status turns
                // clickability off on each bind.
                holder.itemView.isClickable = item.status != null && item.status == 1
                holder.getView<ImageView>(R.id.iv_member_type).let {
                    // vip gets one badge and hvip and vvip share another; any other or null member
                    // type hides the badge, which also clears one left by a reused row.
                    when (item.memberType) {
                        "vip" -> {
                            it.visibility = VISIBLE
                            it.setImageResource(R.drawable.icon_vip_54)
                        }

                        "hvip", "vvip" -> {
                            it.visibility = VISIBLE
                            it.setImageResource(R.drawable.icon_vvip_54)
                        }

                        else -> {
                            it.visibility = GONE
                        }
                    }
                }
            }
        }
        // Opens the detail screen for the tapped game, converting its id to Long; if there is no
        // top activity, the tap does nothing.
        blockQuoteAdapter.setOnItemClickListener { _, _, i ->
            ActivityUtils.getTopActivity()?.let {
                GameDetailActivity.start(it, blockQuoteAdapter.data[i].id.toLong())
            }
        }
        return blockQuoteAdapter
    }

    private fun initView() {
        binding.title.text = "最近常玩"
        binding.emptyText.text = "这个人很懒，最近没有玩游戏~"
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_1)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(12F)))
            it.adapter = mAdapter
        }
    }

    fun showList() {
        binding.emptyLayout.visibility = GONE
        binding.recyclerView.visibility = VISIBLE
        // The header's right text is shown only alongside a non-empty list.
        binding.rightText.visibility = VISIBLE
    }

    fun showEmptyState() {
        binding.emptyLayout.visibility = VISIBLE
        binding.recyclerView.visibility = GONE
        binding.rightText.visibility = GONE
    }

    fun bindData(item: ResponseItem<List<PlayedRecentlyBean>>?) {
        // The list is set before the check, so the rows always follow the latest response.
        mAdapter.setList(item?.data)
        // A null response, null data and an empty list all lead to the empty state.
        if (item?.data.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showList()
        }
    }

    fun loadRecentPlays(userId: String?) {
        // The userId is not kept; this view is the listener, so a failed request reaches error
        // above.
        HttpUtil.getRecentlyPlayed(this, userId)
    }

}
