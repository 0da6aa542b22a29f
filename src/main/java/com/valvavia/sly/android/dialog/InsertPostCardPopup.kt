/*
 * Shows a bottom popup with two tabs, each a ChooseInsertPostFragment built for the same post id
 * with modes 1 and 2, paged by a ViewPager2 and labelled by a TabLayoutMediator. When either
 * fragment reports a picked item, the popup passes it to the listener stored by
 * setOnMyClickListener and then dismisses itself. The pager adapter, and with it both fragments,
 * is built lazily when onCreate first assigns it, so the fragment fields stay null until then.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.listener.ItemClickCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.community.h5.PostSelectBean
import com.valvavia.sly.android.databinding.PopupInsertPostCardBinding
import com.valvavia.sly.android.fragment.community.ChooseInsertPostFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener

class InsertPostCardPopup(
    context: Context,
    postID: Long
) : BottomPopupView(context), View.OnClickListener, LoadingRequestListener,
    ItemClickCallback<PostSelectBean.DataBean> {
    /**
     * Titles are looked up by pager position, so their order must match the order the fragments
     * are added in mAdapter.
     */
    private val mTabTexts: Array<String> by lazy {
        arrayOf(
            "我发布的",
            "我收藏的",
        )
    }
    private var myClickListener: ItemClickCallback<PostSelectBean.DataBean>? = null
    private var publishedFragment: ChooseInsertPostFragment? = null
    private var collectedFragment: ChooseInsertPostFragment? = null
    /**
     * The popup's context must be a FragmentActivity, or this cast throws. Both fragments register
     * this popup as their item callback, so their clicks arrive at onItemClick.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        MyViewPager2Adapter(this@InsertPostCardPopup.context as FragmentActivity).apply {
            publishedFragment = ChooseInsertPostFragment.newInstance(1, postID)
            publishedFragment?.setOnItemClickListener(this@InsertPostCardPopup)
            collectedFragment = ChooseInsertPostFragment.newInstance(2, postID)
            collectedFragment?.setOnItemClickListener(this@InsertPostCardPopup)
            addFragments(
                *arrayOf<Fragment>(
                    publishedFragment!!,
                    collectedFragment!!,
                )
            )
        }
    }
    private var binding: PopupInsertPostCardBinding? = null
    override fun onCreate() {
        super.onCreate()
        binding = PopupInsertPostCardBinding.bind(popupImplView)
        requestFocus()
        binding?.closeImg?.setOnClickListener(this)
        binding?.viewPager?.adapter = mAdapter
        // With only two pages, a limit of 2 keeps the other page built while one is shown.
        binding?.viewPager?.offscreenPageLimit = 2
        TabLayoutMediator(
            binding?.tabPosts!!,
            binding?.viewPager!!
        ) { tabMessage: TabLayout.Tab, i: Int ->
            val customView = tabMessage.customView
            // If a tab has no custom view, the safe calls skip it and that tab gets no title.
            val textView = customView?.findViewById<TextView>(R.id.content)
            textView?.text = mTabTexts[i]
        }.attach()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_insert_post_card
    }

    /**
     * Bound only to the close image, so any click here simply closes the popup.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onItemClick(view: View?, data: PostSelectBean.DataBean) {
        // The outer listener is called before dismissing; if none was set, the item is dropped and
        // the popup still closes.
        myClickListener?.onItemClick(view, data)
        dismiss()
    }

    /**
     * These overrides pick the LoadingRequestListener defaults explicitly and add no behaviour.
     */
    override fun start(type: Int) {
        super<LoadingRequestListener>.start(type)
    }

    override fun <T : Any?> updateData(item: ResponseItem<T>?, type: Int) {
        super<LoadingRequestListener>.updateData(item, type)
    }

    override fun error(e: Throwable?, type: Int) {
        super<LoadingRequestListener>.error(e, type)
    }

    override fun end(type: Int) {
        super<LoadingRequestListener>.end(type)
    }

    override fun requestData(type: Int) {
        super<LoadingRequestListener>.requestData(type)
    }

    override fun isLoadingEnable(type: Int): Boolean {
        return super<LoadingRequestListener>.isLoadingEnable(type)
    }

    fun setOnMyClickListener(onClickListener: ItemClickCallback<PostSelectBean.DataBean>) {
        this.myClickListener = onClickListener
        dismiss()
    }
}
