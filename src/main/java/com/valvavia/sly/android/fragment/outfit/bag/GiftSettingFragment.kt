/*
 * Lists the user's gift cards in a paged three-column grid, previews the selected card, and lets
 * cards that can be used be activated after a confirmation dialog. requestData advances the shared
 * page counter and asks HttpUtil.getCardList for that page. onListResponse adjusts and sorts the
 * cards through toOutfitBeans and hands them to setupRecycleView, which replaces the list on the
 * first page or appends later pages, then notifies the base class. A refresh sets page back to 0,
 * and a failed load-more steps it back by one. A successful use in onUseResult reloads from the
 * first page.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.adapter.outfit.BaseOutfitAdapter
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentGiftSettingBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import app.listener.ClickListener
import app.listener.ViewClickListener

/**
 * 礼物设置页面
 */
class GiftSettingFragment : BaseOutfitFragment<FragmentGiftSettingBinding>() {

    /**
     * Last page requested; 0 means none yet. requestData increments it before each request, so the
     * first request after a reset fetches page 1.
     */
    private var page = 0
    private val pagerSize = 20
    /**
     * The flag bit makes requestData skip the base-class request and fetch only the card list from
     * page 1.
     */
    fun resetAndReload() {
        page = 0
        requestData(4194304)
    }

    private fun reloadOnRefresh() {
        resetAndReload()
    }

    private fun loadMoreOrEnd(adapter: BaseOutfitAdapter) {
        // Example: with page 2, loading ends only if fewer than 40 items are held; otherwise the
        // next page is requested.
        if (page * pagerSize > adapter.data.size) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else requestData(4194304)
    }

    /**
     * On the first page the whole list is replaced through a diff; on later pages the items are
     * appended. In both cases the base class is then told about the new items so it can restore
     * the selection.
     */
    fun setupRecycleView(dataList: MutableList<OutfitBean>?, requestId: Int) {
        // Wraps the new items, or an empty list when null, in a ResponseItem for the base-class
        // callbacks.
        val onRequestSuccess = Runnable {
            val response = ResponseItem<List<OutfitBean>>()
            response.data = dataList ?: mutableListOf()
            super.onOutfitListLoaded(response, requestId)
            super.updateSelectedItem(requestId)
        }
        // Reads the page counter, which requestData has already advanced, so 1 means a fresh first
        // page. A non-empty first page shows the preview and pushes the grid down by the preview
        // height; an empty one hides the preview and removes the margin.
        if (page == 1) {
            val isNotEmpty = !dataList.isNullOrEmpty()
            Log.i(logTag, "setupRecycleView ${!isNotEmpty}")
            binding?.apply {
                previewContainer.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
                with(ViewUtils) {
                    recyclerView.setMargins(
                        top = if (isNotEmpty) {
                            resources.getDimensionPixelSize(R.dimen.outfit_preview_height)
                        } else 0
                    )
                }
            }
            listAdapter?.apply {
                // Items match by id; contents match by equality, so a changed card with the same
                // id is redrawn in place.
                setDiffCallback(object : DiffUtil.ItemCallback<OutfitBean>() {
                    override fun areContentsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                        return oldItem == newItem
                    }

                    override fun areItemsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                        return oldItem.id == newItem.id
                    }
                })
                // Each first-page load adds a listener. Clearing the old ones first means
                // onRequestSuccess runs once, with this load's data, instead of once for every
                // earlier refresh.
                differ.clearAllListListener()
                differ.addListListener { _, _ ->
                    onRequestSuccess.run()
                }
                // The listener above fires only after the differ has committed this list.
                setDiffNewData(dataList)
            }
        } else {
            // A later page ends the load-more spinner before appending; a null list appends
            // nothing but still runs the callbacks.
            listAdapter?.loadMoreModule?.loadMoreComplete()
            if (dataList != null) {
                listAdapter?.addData(dataList)
            }
            onRequestSuccess.run()
        }
    }

    /**
     * Sorts the given list in place by remain_give_times, highest first, and maps each card to an
     * OutfitBean. A null or empty input yields an empty list.
     */
    fun toOutfitBeans(dataList: MutableList<MyCardListBean.CardList>?): ArrayList<OutfitBean> {
        val result = ArrayList<OutfitBean>()
        dataList?.apply {
            if (size > 1) {
                // Example: remaining counts 0, 3, 1 become 3, 1, 0.
                sortWith { p0, p1 -> compareValues(p1.remain_give_times, p0.remain_give_times) }
            }
            for (card in this) {
                val bean = OutfitBean()
                bean.apply {
                    id = card.id
                    name = card.goods_title
                    url = card.goods_image
                    attr = card.attr
                    type = -1
                    introduction = card.goods_description
                    background = "{\"bg_color\":\"#333741\"}"
                    source = card.source_type_txt
                    // Keeps the source card so isActivatable and the confirm action can read its
                    // fields later.
                    localCard = card
                    localAttr?.typeDesEnable = false
                }
                result.add(bean)
            }
        }
        return result
    }

    /**
     * 点击第一个礼物
     */
    private fun clickFirstItem() {
        // Clicks the first attached row only when nothing is selected; if no row is laid out yet,
        // getChildAt returns null and nothing happens.
        if (selectedItem == null) {
            binding?.recyclerView?.getChildAt(0)?.callOnClick()
        }
    }

    fun sendGift(id: Int, roomId: String? = null, city: String? = null, ts: String? = null, age: Int = 0) {
        HttpUtilV2.activateCard(this, id, roomId, city, ts, age)
    }

    /**
     * Returns early on a null button or outfit. When the card can be used it shows the use button
     * with a confirm dialog; otherwise it shows a centred grey hint instead.
     */
    override fun updateOutfitButton(button: View?, outfit: OutfitBean?, onActive: Consumer<Any?>?) {
        button ?: return
        outfit ?: return
        actionButtonView = button
        // Captured once here; the click listener below uses this value, not a fresh check.
        val showBtnAction = isActivatable(outfit)
        button.findViewById<Button?>(R.id.outfit_confirm_button_action)?.apply {
            isVisible = showBtnAction
            text = if (showBtnAction) "立即使用" else ""
        }
        button.findViewById<View?>(R.id.outfit_confirm_button_active)?.apply {
            // A resource id of 0 removes the background when the card cannot be used.
            setBackgroundResource(if (showBtnAction) R.drawable.bg_outfit_confirm_button_24 else 0)
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    if (showBtnAction) {
                        val activity = ActivityUtils.getTopActivity()
                        val message = SpannableStringBuilder().apply {
                            append("确定要使用 ")
                            val outfitName = "${outfit.name}"
                            val color = resources.getColor(R.color.colorAccent)
                            append(outfitName, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append(" 吗？")
                        }
                        val loadCallback = object : ClickListener {
                            override fun onClick(v: View?) {
                                if (v?.id == R.id.btn_ok) {
                                    // Goods type 30 is not in isActivatable's list, so such cards
                                    // reach this branch and open the invite screen with the card's
                                    // face value. Every other usable card is activated through
                                    // sendGift.
                                    if (outfit.localCard?.goods_type == 30) {
                                        val cid = outfit.localCard?.face_value
                                        InviteIntimacyActivity.start(activity, faceValue = cid.toString())
                                    } else {
                                        outfit.localCard?.let { sendGift(outfit.id, it.goods_type.toString()) }
                                    }
                                }
                            }
                        }
                        val task = CommonPopupV2(activity!!, "温馨提示", message, "取消", "确定")
                        task.setClickListener(loadCallback)
                        task.showPopup()
                    }
                }
            })
        }
        button.findViewById<TextView?>(R.id.outfit_confirm_button_des)?.apply {
            // Constraining both start and end to the parent centres the hint horizontally.
            val params = layoutParams as? ConstraintLayout.LayoutParams
            params?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = params
            isVisible = !showBtnAction
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(resources.getColor(R.color.color_999999))
            setText("当前商品仅支持前往「房间详情-礼物」中进行打赏赠送")
        }
    }

    override fun onActionBeanChanged(bean: OutfitBean?) {
        super.onActionBeanChanged(bean)
        // Loads the selected card's image into the preview, with MP4 content allowed. A null bean
        // clears the name and source texts.
        binding?.giftPreview?.root?.let { imageGift ->
            GlideImageLoader.getInstance().loadImage(
                imageGift,
                requireActivity(),
                bean?.url,
                0,
                4,
                bundle = Bundle().apply { putBoolean("containMp4", true) })
        }
        binding?.previewName?.text = bean?.name ?: ""
        binding?.previewNameSource?.text = bean?.source ?: ""
    }

    /**
     * Cards that activate automatically (auto_activate 2) or have one of the listed goods types
     * get no activate button.
     */
    fun isActivatable(bean: OutfitBean?): Boolean {
        // With no bean or no card, both blocks are skipped and the method returns true.
        bean?.localCard?.apply {
            if (auto_activate == 2) {
                return false
            }
        }
        bean?.localCard?.apply {
            // Example: goods type 19 gives false and goods type 30 gives true.
            val condition = goods_type !in listOf(19, 20, 23, 25, 26, 32, 33, 34, 35, 36, 39, 40)
            return condition
        }
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentGiftSettingBinding {
        return FragmentGiftSettingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getActionButtonContainer(): View? {
        return binding?.outfitConfirmButton?.buttonContainer
    }

    override fun showActionButton(item: OutfitBean) {
        super.showActionButton(item)
        updateOutfitButton(view, item)
    }

    /**
     * Same check as clickFirstItem: when returning to the page with nothing selected, the first
     * row is selected.
     */
    override fun onResume() {
        super.onResume()
        if (selectedItem == null) {
            binding?.recyclerView?.getChildAt(0)?.callOnClick()
        }
    }

    override fun requestData(requestCode: Int) {
        // 4194304 is the request code this page uses for its own card list
        if (requestCode and 4194304 != 4194304) {
            super.requestData(requestCode)
        }
        // The pre-increment means a reset (page 0) fetches page 1, and each later call fetches the
        // next page.
        HttpUtil.getCardList(this, 5,
            ++page, pagerSize, "1")
    }

    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)
        binding?.refreshLayout?.finishRefresh()
        // A failed load-more page (its request code is its page) is asked again by the next load.
        if (requestId > 1 && requestId == page) {
            // A failure of page 1 leaves page at 1; a pull to refresh resets it.
            page -= 1
            listAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    override fun initData() {
        requestData()
    }

    override fun initView() {
        super.initView()
        setTag("GiftSetting")
        binding?.refreshLayout?.setOnRefreshListener { reloadOnRefresh() }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            // Example: a margin of 12 gives 10 px of side padding.
            val padding = margin * 5 / 6
            setPadding(padding, 0, padding, 0)
            addItemDecoration(itemDecoration)
            // The grid has SPAN_COUNT columns, and predictive item animations are turned off.
            layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            adapter = listAdapter?.apply {
                setHasStableIds(true)
                setEmptyView(
                    (activity as BaseActivity).createEmptyView(
                        R.mipmap.gd_discuss_empty, "暂无礼物"))
                // Each load-more event either requests the next page or ends loading, as decided
                // in loadMoreOrEnd.
                loadMoreModule.setOnLoadMoreListener { loadMoreOrEnd(this) }
            }
        }
    }

    /**
     * A null response or card list still goes through setupRecycleView as an empty list, so a
     * first page then shows the empty view.
     */
    fun onListResponse(response: ResponseItem<MyCardListBean>?, requestId: Int) {
        binding?.refreshLayout?.finishRefresh()
        var dataList: MutableList<MyCardListBean.CardList>? = null
        // The response ts, multiplied by 1000, is stored on the data as localTs.
        response?.data?.localTs = response?.let { it.ts * 1000 }
        response?.data?.data?.let { data ->
            for (i in data) {
                if (i.goods_type == 19) {
                    // Goods type 19 cards get 0 remaining give times, so the sort in toOutfitBeans
                    // places them after cards with times left.
                    i.remain_give_times = 0
                }
            }
            // The cards are copied into a new list, so the in-place sort does not reorder the
            // response's own list.
            dataList = data.toMutableList()
        }
        setupRecycleView(toOutfitBeans(dataList), requestId)
        // After a 1000 ms delay, the first row is selected if nothing is selected yet.
        shopHandler.postDelayed({
            clickFirstItem()
        }, 1000)
    }

    fun onUseResult(response: ResponseItem<MyCardListBean>?, requestId: Int) {
        // Success reloads from page 1 and hides the action button. A failure with a blank message
        // shows nothing.
        if (response?.isSuccess == true) {
            resetAndReload()
            ToastHelper.showSuccessTip("使用成功")
            hideActionButton()
        } else if (!JsonTextUtils.isBlankOrNull(response?.message)) {
            ToastHelper.showUnusualTip(response?.message)
        }
    }

    companion object {
        /**
         * Number of columns in the gift grid.
         */
        const val SPAN_COUNT = 3
        fun newInstance(): GiftSettingFragment {
            val ret = GiftSettingFragment()
            return ret
        }
    }
}
