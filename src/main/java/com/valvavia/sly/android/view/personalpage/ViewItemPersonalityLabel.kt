/*
 * Shows a profile's personality labels as a horizontal list, with an empty-state panel when there
 * are none. loadLabel works out whether the profile is the viewer's own, picks the empty text to
 * match, then sends the request with this view as its listener. The response arrives in
 * updateData, which fills the adapter and calls either showLabels or showEmpty, while error swaps
 * in a lock image for one error code. The isOwnProfile flag set in loadLabel decides visibility in
 * both outcomes, so it must be set before a response comes back.
 */
package com.valvavia.sly.android.view.personalpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.databinding.ViewPersonalPageItem2Binding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.SpacingDecoration

/**
 * Description: 个性标签item
 */
class ViewItemPersonalityLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LoadingRequestListener,
    ConstraintLayout((context), attrs, defStyleAttr) {

    /**
     * Stays false until loadLabel runs, and false makes showEmpty hide the whole view.
     */
    var isOwnProfile = false

    /**
     * Built on first access, which is the adapter assignment in initView.
     */
    private val mAdapter by lazy { initAdapter() }

    /**
     * Inflating with this as the parent attaches the layout's children straight to this
     * ConstraintLayout; the property sits before the init block so binding exists when initView
     * runs.
     */
    val binding = ViewPersonalPageItem2Binding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    fun initView() {
        with(binding) {
            title.text = resources.getString(R.string.personality_label)
            emptyImage.setImageResource(R.drawable.ic_empty_style_3)

            with(recyclerView) {
                // Horizontal and not reversed, with 12dp of spacing added between items by the
                // next line.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(12f)))
                adapter = mAdapter
            }

            ivRightArrow.setOnClickListener {
                CommonActivity2.LAUNCHER.launch(
                    ActivityUtils.getTopActivity(), "PersonalityLabel"
                )
            }

            viewMore.setOnClickListener {
                CommonActivity2.LAUNCHER.launch(
                    ActivityUtils.getTopActivity(), "PersonalityLabel"
                )
            }
        }
    }

    /**
     * Only an ApiException with errorCode 20130 is handled; any other error leaves the view as it
     * was.
     */
    override fun error(e: Throwable?, requestCode: Int) {
        if (e is ApiException) {
            if (e.errorCode == 20130) {
                binding.emptyText.text = "记录未公开，无法查看哦~"
                binding.emptyImage.setImageResource(R.drawable.ic_empty_style_lock)
                // showEmpty still checks isOwnProfile, so on another user's profile this hides the
                // whole view rather than showing the lock message.
                showEmpty()
            }
        }
    }

    fun loadLabel(otherUid: String?) {
        // A null or blank otherUid counts as one's own profile. With no current user the uid chain
        // is null, so a non-blank otherUid never matches.
        isOwnProfile = JsonTextUtils.isNullOrBlankOrNull(otherUid) || AppUtil.currentUser?.uid?.toString()
            .equals(otherUid)
        binding.emptyText.text = when (isOwnProfile) {
            true -> "添加你的个性标签，展示更有趣的自己~"
            else -> "这个人很懒，没有设置个性标签"
        }
        // otherUid is passed through unchanged, even when blank.
        HttpUtil.requestPersonalityLabels(this, otherUid)
    }

    fun showLabels() {
        visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // Only the owner gets the arrow that leads to editing.
        binding.ivRightArrow.visibility = if (isOwnProfile) View.VISIBLE else View.GONE
    }

    /**
     * The owner sees the empty panel; a visitor sees nothing at all for a profile with no labels.
     */
    fun showEmpty() {
        if (isOwnProfile) {
            visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.ivRightArrow.visibility = View.GONE
        } else {
            visibility = View.GONE
        }
    }

    override fun <T : Any?> updateData(item: ResponseItem<T>?, requestCode: Int) {
        super.updateData(item, requestCode)
        val data = item?.data
        // The as? cast only checks for a MutableList, not its element type; any other data becomes
        // null, which clears the adapter and leads to showEmpty.
        val list = data as? MutableList<PersonalityLabelBean>
        mAdapter.setList(list)
        if (list.isNullOrEmpty()) {
            showEmpty()
        } else {
            showLabels()
        }
    }

    private fun initAdapter() =
        object : StBaseAdapter<PersonalityLabelBean, BaseViewHolder>(R.layout.item_personality_label) {
            override fun convert(holder: BaseViewHolder, item: PersonalityLabelBean) {
                // getViewOrNull skips binding when the layout lacks label_name.
                holder.getViewOrNull<TextView>(R.id.label_name)?.text = item.name
            }
        }
}
