/*
 * Shows a three-column grid of outfits for one type or group, with pull-to-refresh and a popup for
 * acting on the selected item. In initView, currentType and groupId are read from the arguments,
 * and every later requestData uses them. requestData picks either a type-based or a group-based
 * outfit request. When the list arrives, onOutfitListLoaded diffs it into listAdapter. Once the
 * differ commits, onListChanged first runs finishOutfitUpdate, which hides loading and hands the
 * response to the parent, and then notifies the positions that changed. Requests flagged 4194304
 * come from pull-to-refresh, use results and shop-exchange events, and they skip the parent's
 * requestData.
 */
package com.valvavia.splay.android.fragment.shop

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonObject
import com.valvavia.sly.android.adapter.outfit.BaseOutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.databinding.FragmentShopSubBinding
import com.valvavia.sly.android.dialog.shop.OutfitPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.max

/**
 * 子商店
 */
class ShopSubFragment : BaseOutfitFragment<FragmentShopSubBinding>() {

    // 日志标签.
    override val logTag = "ShopSubFragment"

    /**
     * Set from the "outfitGroupId" argument. When it is blank or null, requestData loads by
     * currentType instead of by group.
     */
    private var groupId: String? = null
    /**
     * Read only once, in initData, where it goes to setEnableLoadMore, so changing it later has no
     * effect on the layout.
     */
    var enableRefresh:Boolean=true

    /**
     * 比较新旧装扮列表的属性是否有变动.
     */
    private fun onListChanged(
        stopUpdateRunnable: Runnable, adapter: BaseOutfitAdapter,
        previousList: List<OutfitBean>, currentList: List<OutfitBean>
    ) {
        // This runs before the comparison, so loading is hidden and the parent gets the response
        // before any per-position notification.
        stopUpdateRunnable.run()
        // Walks to the end of the longer list. A position that exists in only one list gives null
        // on the other side, so it counts as changed: with 3 old and 5 new items, positions 3 and
        // 4 are notified.
        val max = max(previousList.size, currentList.size)
        for (i in 0 until max) {
            val oldItem = previousList.getOrNull(i)
            val newItem = currentList.getOrNull(i)
            if (oldItem != newItem) {
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * 滚动到顶部.
     */
    private fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * 获取到数据时
     */
    override fun onOutfitListLoaded(
        response: ResponseItem<List<OutfitBean>>?,
        requestCode: Int
    ) {
        val dataList = response?.data
        // toMutableList always builds a new list, so the differ never receives the adapter's
        // current instance. A null response stays null.
        val currentDataList = generateDataSet2(dataList)?.toMutableList()
        // 回调函数
        val updateTask = Runnable {
            finishOutfitUpdate(response, requestCode)
        }
        // 更新数据.
        val adapter = listAdapter
        // With no adapter, nothing is diffed and finishOutfitUpdate is never reached for this
        // response.
        if (adapter != null) {
            // 是否有数据
            val hasData = adapter.data.size > 0
            adapter.setDiffCallback(object : DiffUtil.ItemCallback<OutfitBean>() {
                override fun areItemsTheSame(
                    oldItem: OutfitBean,
                    newItem: OutfitBean
                ): Boolean {
                    // Items are the same item when both id and type match. Their contents are then
                    // compared with full equality.
                    return oldItem.id == newItem.id && oldItem.type == newItem.type
                }

                override fun areContentsTheSame(
                    oldItem: OutfitBean,
                    newItem: OutfitBean
                ): Boolean {
                    return oldItem == newItem
                }
            })
            // 更新数据.
            adapter.differ.clearAllListListener()
            adapter.differ.addListListener { previousList, currentList ->
                onListChanged(updateTask, adapter, previousList, currentList)
            }
            adapter.setDiffNewData(currentDataList)
            // 页面滚动到顶部.
            if (!hasData) {
                // Posted so the scroll runs after the new items have been laid out.
                binding?.recyclerView?.post { scrollToTop() }
            }
        }
    }

    /**
     * 隐藏Loading后交由父类处理数据.
     */
    private fun finishOutfitUpdate(
        response: ResponseItem<List<OutfitBean>>?,
        requestCode: Int
    ) {
        hideLoading()
        super.onOutfitListLoaded(response, requestCode)
    }

    override fun updateOutfitButton(view: View?, item: OutfitBean?, uiUpdater: Consumer<Any?>?) {
        super.updateOutfitButton(view, item, uiUpdater)
        // After the base class updates the button, the popup is refreshed with the current
        // goodsInfo.
        popup?.updateContent(goodsInfo)
    }

    /**
     * 操作装扮的结果
     */
    override fun onUseOutfitResult(response: ResponseItem<JsonObject>?, requestCode: Int) {
        super.onUseOutfitResult(response, requestCode)
        popup?.dismiss()

        // Reloads with the flag, so the parent's requestData is skipped.
        requestData(4194304)
    }

    override fun getActionButtonContainer(): OutfitPopup {
        val aPopup: OutfitPopup = OutfitPopup(
            this@ShopSubFragment,
            currentType,
            selectedItem?.showType
        )
        aPopup.mLocation = 4
        aPopup.mCallback = this@ShopSubFragment
        // Kept in the field so that later results, errors and onDestroy can update, dismiss or
        // destroy this popup.
        this.popup = aPopup
        return aPopup
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        root: Boolean
    ): FragmentShopSubBinding {
        return FragmentShopSubBinding.inflate(inflater, container, root)
    }

    override fun initData() {
        super.initData()
        // 下拉刷新.
        binding?.refreshLayout?.apply {
            setEnableLoadMore(enableRefresh)
            // A pull-to-refresh reloads with the flag. end() then finishes the refresh animation.
            setOnRefreshListener { requestData(4194304) }

        }
        loadData()
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        // 结束刷新
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(e: Throwable?, requestCode: Int) {
        super.error(e, requestCode)
        hideLoading()

        // 该请求失败时关闭弹窗
        if (131072 == requestCode) {
            popup?.dismiss()
        }
    }

    override fun loadData() {
        bindUserBalance()
        requestData()
        requestFriendshipList()


    }

    override fun initView() {
        super.initView()
        arguments?.getString("outfitType")?.let {
            this@ShopSubFragment.currentType = Type.valueOf(it)
        }
        arguments?.getString("outfitGroupId")?.let {
            this@ShopSubFragment.groupId = it
        }
        args.putInt("layoutLoc", 2)
        binding?.recyclerView?.apply {
            // 设置recyclerView.
            setHasFixedSize(true)
            // Three columns, with predictive item animations turned off.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
            // 内边距.
            ViewUtils.setPadding(
                this,
                left = margin,
                right = margin
            )
            addItemDecoration(itemDecoration)
            val adapter = listAdapter
            if (adapter != null) {
                val gridLayoutManager = (layoutManager as? GridLayoutManager)
                // Uses the adapter's spanSizeLookup, so the adapter decides how many columns each
                // item spans.
                gridLayoutManager?.spanSizeLookup = adapter.spanSizeLookup
            }
            // 设置适配器.
            this.adapter = adapter
        }
        binding?.outfitAybBottom?.root?.apply { this.visibility = View.GONE }

        Log.i(logTag, "mCurrentType=" + currentType + ", mGroupId=" + groupId + ".")
    }

    override fun onDestroy() {
        Log.i(logTag, "onDestroy ...")
        // 解绑.
        popup?.destroy()
        super.onDestroy()
        System.gc()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is OutfitUpdateEvent) {
            // A reload happens only for an event of the same type whose args carry "shopExchange"
            // set to true.
            if (this@ShopSubFragment.currentType == messageEvent.type) {
                messageEvent.args?.getBoolean("shopExchange")?.let {
                    if (it) {
                        requestData(4194304)
                    }
                }
            }
        }
    }

    override fun requestData(requestCode: Int) {
        // 带该标记位的请求不交给父类处理
        if ((requestCode and 4194304) != 4194304) {
            super.requestData(requestCode)
        }
        // The outfit list is requested in every case, after any parent handling.
        if( JsonTextUtils.isBlankOrNull(groupId)){
            requestOutfits(currentType, false)
        }else {
            requestOutfitList(showLoading = false, groupId = groupId)
        }
        bindUserBalance()
    }

    companion object Factory {
        /**
         * Arguments are set only when given. Without them, initView leaves currentType and groupId
         * unchanged.
         */
        fun newInstance(args: Bundle? = null): ShopSubFragment {
            val fragment = ShopSubFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }

    }
}
