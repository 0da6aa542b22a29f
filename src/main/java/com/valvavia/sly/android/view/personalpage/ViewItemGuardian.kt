/*
 * A personal-page section that shows up to three of a user's guardians as avatars in a horizontal
 * list, or a placeholder when there are none or they are hidden. loadGuardians sets the title from
 * the hosting PersonalPageActivity, stores the user id and requests the rank list with this view
 * as the LoadingRequestListener. bindGuardians takes a response, fills the adapter and switches
 * between the content and empty states. Tapping an avatar or the right arrow opens
 * GuardRankActivity for the stored userId.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GuardRankActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.GuardianBean
import com.valvavia.sly.android.bean.GuardianRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewPersonalPageItemBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.widget.Avatar

class ViewItemGuardian @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    var userId: String? = null

    /**
     * Created on first access, which is the initViews call made during init, so the RecyclerView
     * and the adapter share one instance.
     */
    private val mAdapter by lazy { initAdapter() }

    lateinit var binding: ViewPersonalPageItemBinding

    init {
        // Inflates with this view as the parent, so the bound views become its children; it must
        // run before initViews, which reads binding.
        binding = ViewPersonalPageItemBinding.inflate(LayoutInflater.from(context), this)
        initViews()
    }

    fun initAdapter(): BaseQuickAdapter<GuardianBean, BaseViewHolder> {
        return object :
            BaseQuickAdapter<GuardianBean, BaseViewHolder>(R.layout.item_page_guardian) {

            override fun convert(holder: BaseViewHolder, item: GuardianBean) {
                val layout = holder.getView<Avatar>(R.id.avatar)
                GlideImageLoader.getInstance().loadImage(
                    layout.context,
                    item.userProfile?.avatar,
                    layout.getView<ImageView>(256),
                    R.drawable.place_holder_avatar
                )

                val avatarFrame = item.userProfile?.avatarFrame
                // A null userProfile passes null for both the frame and the status.
                layout.loadFrame(avatarFrame, item.userProfile?.status, 0)
            }

            // Show at most three guardians in the preview row
            override fun getDefItemCount(): Int {
                // With five rows this returns 3, so only the first three are shown; with two rows
                // the library default is used, which is 2.
                return if (data.size > 3) {
                    3
                } else {
                    super.getDefItemCount()
                }
            }
        }.apply {
            // Every item opens the same rank page, so the adapter, view and position are not used
            // to pick a guardian.
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        GuardRankActivity.start(context, userId)
    }

    private fun onRankClick(
        view: View
    ) {
        GuardRankActivity.start(context, userId)
    }

    fun initViews() {
        binding.emptyText.setText("暂无守护")
        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_3)

        // Horizontal and not reversed, so the avatars run left to right in the order of the rows.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(
                binding.recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // The 10dp gap is converted to pixels before the decoration gets it.
        binding.recyclerView.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(10f)))
        binding.recyclerView.adapter = mAdapter

        binding.rightArrow.setOnClickListener {
            onRankClick(it)
        }
    }

    fun loadGuardians(
        userId: String?
    ) {
        // The title depends only on the hosting activity, not on userId, so it can be set before
        // the id is stored.
        updateTitle()
        // Kept for the click handlers, which open the rank page for this id.
        this.userId = userId
        // Three rows are requested, which matches the three the adapter shows.
        HttpUtilV2.getGuardianRankList(this, userId, pageSize = 3)
    }

    fun showContent() {
        binding.emptyLayout.visibility = GONE
        binding.recyclerView.visibility = VISIBLE
        binding.rightArrow.visibility = VISIBLE
    }

    fun showEmpty() {
        binding.emptyLayout.visibility = VISIBLE
        binding.recyclerView.visibility = GONE
        binding.rightArrow.visibility = GONE
    }

    fun bindGuardians(
        item: ResponseItem<GuardianRankListBean>?
    ) {
        // A null row list clears the adapter, so earlier guardians never stay visible.
        mAdapter.setList(item?.data?.rows)
        if (item?.data?.rows.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
    }

    fun updateTitle() {
        // Requires that the view sits inside a PersonalPageActivity, because the cast is
        // unchecked.
        val activity = ActivityUtils.getActivityByContext(context) as PersonalPageActivity
        binding.title.setText(if (activity.isSelf) "守护我的" else "守护Ta的")
    }

    /**
     * Only an ApiException with one of these codes changes the view; any other error leaves the current
     * content or empty state as it is.
     */
    override fun error(e: Throwable?, tag: Int) {
        when (e) {
            is ApiException -> {
                when (e.errorCode) {
                    // The locked text and image replace the defaults set in initViews. Nothing
                    // here restores them, so a later empty result also shows the locked message.
                    140756, 20130 -> {
                        binding.emptyText.setText("记录未公开，无法查看哦~")
                        binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
                        showEmpty()
                    }
                }
            }

        }
    }
}
