/*
 * Shows a user's recent image posts as a horizontal strip on a personal page, or one of several
 * empty states. loadRecentPosts stores the user id and starts a post-list request with this view
 * as the listener. error reacts to a failed request. onDataLoaded turns a response into (image
 * URL, post id) pairs for the adapter and picks which of showList, showEmptyState or
 * showEmptyPrompt applies. On the owner's own page, an add-photo footer opens the publish screen,
 * and the arrow and view-more open the full post list for userId.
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
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.PersonalPostListActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.community.group.PostImageListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration

class ViewItemRecentDynamic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {
    /**
     * Built lazily on first use in initView; its rows are (image URL, post id) pairs, so a tapped
     * image can open its post.
     */
    private val mAdapter by lazy { initAdapter() }
    /**
     * Add-photo button that becomes the adapter footer only on the owner's own page; onDataLoaded
     * adds or removes it, and initView gives it its image and click action.
     */
    private val mFooterView by lazy {
        ImageView(context)
            .apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
    }
    var binding: ViewPersonalPageItemBinding = ViewPersonalPageItemBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Set by loadRecentPosts and read when the arrow or view-more is tapped, so those taps pass
     * null until a load has started.
     */
    var userId: String? = null

    init {
        initView()
    }

    override fun error(t: Throwable?, requestCode: Int) {
        // Only this one API error code switches to the locked, not-public empty state; any other
        // failure leaves the view as it was.
        if (t is ApiException && t.errorCode == 20130) {
            binding.emptyText.text = "记录未公开，无法查看哦~"
            binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
            showEmptyState()
        }
    }

    private fun initAdapter(): BaseQuickAdapter<Pair<String, Long>, BaseViewHolder> {
        val blockQuoteAdapter = object :
            BaseQuickAdapter<Pair<String, Long>, BaseViewHolder>(R.layout.item_page_recent_dynamic) {

            override fun convert(holder: BaseViewHolder, item: Pair<String, Long>) {
                GlideImageLoader
                    .getInstance()
                    .loadImage(context, item.first, holder.getView(R.id.iv_item_image))
            }

            override fun getDefItemCount(): Int {
                // Caps the strip at five images however many pairs are set, e.g. 8 pairs show 5;
                // onDataLoaded drops the add footer from five images on.
                if (data.size > 5) {
                    return 5
                }
                return super.getDefItemCount()
            }
        }
        // Position i indexes the adapter data, and the pair's second value is the post id passed
        // to the detail screen; the cast requires the host activity to be PersonalPageActivity.
        blockQuoteAdapter.setOnItemClickListener { _, _, i ->
            (ActivityUtils.getActivityByContext(context) as PersonalPageActivity)
                .let {
                    PostDetailActivity.start(it, blockQuoteAdapter.data[i].second)
                }
        }
        return blockQuoteAdapter
    }

    private fun initView() {
        binding.title.text = "最近动态(0)"
        binding.emptyText.text = "这个人很懒，最近没有发布动态~"
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_4)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(12F)))
            // First access to mFooterView, which creates it here.
            mFooterView.setImageResource(R.drawable.ic_page_photo_add)
            it.adapter = mAdapter
        }
        mFooterView.setOnClickListener {
            (ActivityUtils.getActivityByContext(context) as PersonalPageActivity)
                .apply {
                    PublishDiscussActivity.start(this)
                }
        }
        binding.rightArrow.setOnClickListener {
            PersonalPostListActivity.start(context, userId)
        }
        binding.viewMore.setOnClickListener {
            PersonalPostListActivity.start(context, userId)
        }
    }

    fun loadRecentPosts(userId: String?) {
        this.userId = userId
        // This view is the request listener, so a failed request comes back through error above.
        HttpUtilV2.loadPostList(this, userId, 1, 1)
    }

    fun showList() {
        binding.emptyLayout.visibility = GONE
        binding.recyclerView.visibility = VISIBLE
        binding.rightArrow.visibility = VISIBLE
    }

    /**
     * Unlike showEmptyPrompt, this also hides view-more and the arrow, leaving no way to the full
     * list.
     */
    fun showEmptyState() {
        binding.emptyLayout.visibility = VISIBLE
        binding.viewMore.visibility = GONE
        binding.recyclerView.visibility = GONE
        binding.rightArrow.visibility = GONE
    }

    /**
     * Used when posts exist but none has images: the arrow and view-more stay visible so the full
     * list can still be reached.
     */
    fun showEmptyPrompt() {
        binding.rightArrow.visibility = VISIBLE
        binding.emptyLayout.visibility = VISIBLE
        binding.viewMore.visibility = VISIBLE
        binding.recyclerView.visibility = GONE
    }

    fun onDataLoaded(item: ResponseItem<PostImageListBean>?) {
        val personalPageActivity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity
        val result = item?.data?.data

        // Total post count from the response, not a post id; a missing response or field counts as
        // 0, and the value drives both the title and the branch below.
        val pid = item?.data?.post_total ?: 0

        val data = mutableListOf<Pair<String, Long>>()
        // Flattens every image of every post into its own pair; posts with null or empty images
        // add nothing. E.g. post 7 with images a and b, plus post 9 with none, give [(a,7),
        // (b,7)].
        result?.forEach { bean ->
            bean.images?.apply {
                if (this.isNotEmpty()) {
                    forEach {
                        data.add(Pair(it, bean.id))
                    }
                }
            }
        }
        // A missing data list keeps whatever the adapter already held, while an empty one clears
        // it.
        if (result != null) {
            mAdapter.setList(data)
        }

        binding.title.text = String.format("最近动态(%s)", pid)
        when {
            // No posts at all: the owner gets an empty strip holding only the add footer, while
            // others get the empty state with a different image.
            pid == 0 -> {
                //空白处理
                if (personalPageActivity.isSelf) {
                    showList()
                    // showList just made the arrow visible; it is hidden again because there is
                    // nothing further to list.
                    binding.rightArrow.visibility = GONE
                    mAdapter.setFooterView(mFooterView)
                } else {
                    // 是否是空的状态
                    binding.emptyImage.setImageResource(R.drawable.ic_empty_style_7)
                    showEmptyState()
                }
            }

            // Posts exist but none carries an image, so the text points to the user's other posts.
            data.isEmpty() -> {
                //文本处理
                binding.emptyText.text = if (personalPageActivity.isSelf) {
                    "还未发布过图片动态哦~看看我的其他动态"
                } else {
                    "还未发布过图片动态哦~看看Ta的其他动态"
                }
                showEmptyPrompt()
            }

            else -> {
                //列表处理
                showList()
                if (personalPageActivity.isSelf) {
                    // At five or more images the strip is already full from the adapter cap, so
                    // the footer goes; below five it stays after the images.
                    if (data.size >= 5) {
                        mAdapter.removeFooterView(mFooterView)
                    } else {
                        mAdapter.setFooterView(mFooterView)
                    }
                } else {
                    // Visitors never get the add footer, even if an earlier load had attached it.
                    mAdapter.removeFooterView(mFooterView)
                }
            }
        }
    }

}
