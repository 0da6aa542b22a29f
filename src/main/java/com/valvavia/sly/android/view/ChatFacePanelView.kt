/*
 * Shows a chat sticker panel made of a horizontal strip of pack tabs above a ViewPager that holds
 * one ChatFaceItemView page per pack. Tapping a tab moves the pager to that page. Each page change
 * stores the page index in selectedPage and rebinds every tab, so only the matching tab gets the
 * highlight background. On attach it calls HttpUtilV2.loadFacePacks with this view as the
 * listener. showFacePacks fills the pager and the tab strip from the same list, so tab index and
 * page index always match, and page events go out through mFacePaneViewContact.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ChatFacePackBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ViewChatFacePanelBinding
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener

/**
 * @description 聊天表情面板视图组件
 */
class ChatFacePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadingRequestListener {


    // 数据绑定实例
    private val binding: ViewChatFacePanelBinding =  ViewChatFacePanelBinding.inflate(
        LayoutInflater.from(context), this
    )

    // 外部事件回调监听器
    var mFacePaneViewContact:AdEventCallback? = null

    // 选中的表情包索引
    private var selectedPage = 0

    // 表情包列表适配器，懒加载
    private val mFaceItemAdapter by lazy { createFaceItemAdapter() }


    /**
     * binding is declared above this block, so it is already inflated when initViews runs; the tab
     * adapter is built lazily on its first use inside initViews.
     */
    init {
        // 设置根布局方向为垂直
        orientation = VERTICAL
        // 初始化视图和事件监听
        initViews()
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        binding.recyclerView.apply {
            // Every page change calls notifyDataSetChanged, and with no item animator those full
            // rebinds do not run change animations on the tabs.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingDecoration(SizeUtils.dp2px(12f))
            )
            // A tab's position is used directly as a page index, which is only valid because
            // showFacePacks hands the same list to both adapters.
            mFaceItemAdapter.setOnItemClickListener { adapter, view, position ->
                binding.viewPager.currentItem = position
            }
            adapter = mFaceItemAdapter
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

                selectedPage = position
                // Rebinding all tabs is what clears the highlight from the tab that was selected
                // before; for example, going from page 1 to page 3 rebinds tab 1 without the
                // background and tab 3 with it.
                mFaceItemAdapter.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The delete button only reports onDismiss; showFacePacks decides whether it is visible at
        // all.
        binding.ivDelete.setOnClickListener {
            mFacePaneViewContact?.onDismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new load, so detaching and attaching the view again requests the
        // packs again.
        HttpUtilV2.loadFacePacks(this)
    }

    /**
     * 创建表情项适配器
     */
    private fun createFaceItemAdapter() = object :
        BaseQuickAdapter<ChatFacePackBean, BaseViewHolder>(R.layout.tab_face_item) {

        override fun convert(holder: BaseViewHolder, item: ChatFacePackBean) {
            GlideImageLoader.instance.loadImage(
                context,
                item.img,
                holder.getView<ImageView>(R.id.iv_image)
            )
            // For example, with selectedPage 2, only the holder at adapter position 2 gets
            // shape_face_pack.
            if (selectedPage == holder.bindingAdapterPosition) {
                holder.itemView.setBackgroundResource(R.drawable.shape_face_pack)
            } else {
                // Resource 0 removes the background, so a recycled holder cannot keep a highlight
                // left from an earlier binding.
                holder.itemView.setBackgroundResource(0)
            }
        }
    }

    /**
     * 展示表情包列表数据
     * @param item 包含表情包列表的响应项
     */
    fun showFacePacks(item: ResponseItem<List<ChatFacePackBean>>?) {
        val list = item?.data
        // The callback gets false for a null response, null data or an empty list, and true
        // otherwise, before the early return.
        mFacePaneViewContact?.onVisibilityChanged(!list.isNullOrEmpty())
        if (list.isNullOrEmpty()) {
            return
        }
        // Each call builds a new pager adapter, so pages cached by the previous adapter are no
        // longer used.
        val adapter = FaceItemPagerAdapter(list, mFacePaneViewContact)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // selectedPage takes the page the pager reports after the new adapter is set, so the
        // highlight matches that page when setList binds the tabs.
        selectedPage = binding.viewPager.currentItem
        mFaceItemAdapter.setList(list)
        // The button is visible only when the callback exists and isDragging returns true at this
        // moment; otherwise it is GONE.
        binding.ivDelete.visibility = if (mFacePaneViewContact?.isDragging() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * FacePack 的Adapter
     */
    class FaceItemPagerAdapter(
        var data: List<ChatFacePackBean>,
        var contact: AdEventCallback?
    ) : PagerAdapter() {

        /**
         * Page views cached by position. destroyItem removes an entry, so a cached view is only
         * reused when a position is instantiated again without being destroyed first.
         */
        private val itemViews = SparseArray<ChatFaceItemView>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            itemViews.remove(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = itemViews.get(position)
            if (view == null) {
                view = ChatFaceItemView(container.context).apply {
                    mCode = data[position].code
                    mFaceItemViewContact = object : MessageListener {
                        override fun dispatchMessage(faceName: String, faceUrl: String) {
                            // With no contact, the face name and URL are dropped.
                            contact?.onEvent(faceName, faceUrl)
                        }

                        override fun isEnabled(): Boolean {
                            // Pages report disabled when there is no contact.
                            return contact?.isVisible() ?: false
                        }
                    }
                }
                itemViews.put(position, view)
            }
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view === obj
        }

    }

    /**
     * These overrides only pass each call on to the LoadingRequestListener defaults.
     */
    override fun end(type: Int) {
        super.end(type)
    }

    override fun error(throwable: Throwable?, type: Int) {
        super.error(throwable, type)
    }

    override fun isLoadingEnable(type: Int): Boolean {
        return super.isLoadingEnable(type)
    }

    override fun requestData(type: Int) {
        super.requestData(type)
    }

    override fun start(type: Int) {
        super.start(type)
    }

    override fun <T> updateData(item: ResponseItem<T>?, type: Int) {
        super.updateData(item, type)
    }
}
