/*
 * A personal-page card that shows a user's received gifts as a horizontal row of images, or an
 * empty or locked placeholder instead. It uses the same shared layout and the same request, result
 * and error flow as the game-review card. requestGifts stores the user id and asks for one batch,
 * passing 1 and 10. updateList then switches between content and empty state. Tapping any gift or
 * the arrow opens GiftWallActivity for the stored user.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GiftWallActivity
import com.valvavia.sly.android.bean.GiftWallBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration

class ViewItemGiftWall @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    // Created on first access, which happens inside initViews during construction.
    private val mAdapter: BaseQuickAdapter<GiftWallBean.GiftWallItem, BaseViewHolder> by lazy { createAdapter() }

    // Must stay above the init block, since initViews reads binding while the constructor is still
    // running.
    private val binding: ViewPersonalPageItemBinding =
        ViewPersonalPageItemBinding.inflate(LayoutInflater.from(context), this)

    // Read lazily by both click handlers, so they use whichever id requestGifts stored last, or
    // null if it never ran.
    private var userId: String? = null

    // Only the ApiException code for non-public records changes the UI. Other failures keep the
    // current state.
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

    private fun initViews() {
        binding.title.setText("礼物墙")
        binding.emptyText.setText("暂未收到礼物")
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_2)
        val recyclerView = binding.recyclerView
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(8.0f)))
        }
        // The position is ignored, so every gift opens the same wall page for the stored user
        // rather than that gift.
        mAdapter.setOnItemClickListener { _, _, _ ->
            GiftWallActivity.start(recyclerView.context, userId)
        }
        recyclerView.adapter = mAdapter
        binding.rightArrow.setOnClickListener {
            GiftWallActivity.start(context, userId)
        }
    }

    fun requestGifts(userId: String?) {
        this.userId = userId
        // This view is the listener, so a failure routes to error above.
        HttpUtil.requestGiftWall(this, userId, 1, 10)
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

    fun updateList(item: ResponseItem<GiftWallBean?>?) {
        // A null response, bean or list, or an empty list, shows the placeholder and hides the
        // arrow.
        mAdapter.setList(item?.data?.data)
        if (item?.data?.data.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
    }

    private fun createAdapter(): BaseQuickAdapter<GiftWallBean.GiftWallItem, BaseViewHolder> {
        return object :
            BaseQuickAdapter<GiftWallBean.GiftWallItem, BaseViewHolder>(R.layout.item_page_gift_wall) {
            /**
             * Only the gift image is bound; each row shows nothing else from the item.
             */
            override fun convert(holder: BaseViewHolder, item: GiftWallBean.GiftWallItem) {
                GlideImageLoader.getInstance().loadImage(
                    context,
                    item.gift_image,
                    holder.getView(R.id.iv_item_image),
                )
            }
        }
    }
}
