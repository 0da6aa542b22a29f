/*
 * Loads a bag's outfits in two chained requests, first the group names and then the outfit list,
 * and shows them in a three-column grid with a title row above each group. requestData starts the
 * chain, onShopGroupNamesLoaded resets groupOutfits from the names, and onOutfitListLoaded sorts
 * outfits into those groups. onOutfitListLoaded then posts notifyRunnable, which flattens the map
 * into rows, hands them to the adapter's differ and, once the diff is applied, passes the rows to
 * the parent through showResult. Pull-to-refresh and a successful use or unuse request the data
 * again with REQUEST_INIT_GROUP_NAMES, so only the group-name chain runs.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.outfit.BaseOutfitAdapter
import com.valvavia.sly.android.adapter.outfit.OutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.bean.shop.ShopGroupName
import com.valvavia.sly.android.databinding.FragmentSettingGameBinding
import com.valvavia.sly.android.dialog.shop.OutfitPopup
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ViewUtils

class BagGameFragment : BaseOutfitFragment<FragmentSettingGameBinding>() {
    /**
     * Keys keep the order of the group-name response, which sets the order of title rows. A value
     * stays null until a matching outfit arrives.
     */
    private var groupOutfits: LinkedHashMap<ShopGroupName, MutableList<OutfitBean>?> = linkedMapOf()

    /**
     * The shared args object is cleared before layoutLoc is set, so any earlier entries are lost.
     * The adapter is null if getAdapter returns anything other than an OutfitAdapter.
     */
    private val mAdapter: OutfitAdapter? by lazy {
        getFragmentArguments().apply {
            clear()
            putInt("layoutLoc", 3)
        }.run {
            val adapter: BaseOutfitAdapter? = getAdapter(null, this)
            (adapter as? OutfitAdapter)?.run {
                numberMode = true
                this
            }
        }
    }
    override val listAdapter: OutfitAdapter?
        get() = mAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingGameBinding {
        return FragmentSettingGameBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        super.initData()
        binding?.refreshLayout?.setOnRefreshListener { onPullRefresh() }
    }

    fun reloadData(requestCode: Int = 0) {
        requestData(requestCode)
    }

    override fun requestData(requestCode: Int) {
        // requestCode 0 runs both the parent's request and the group-name request. With 1 shl 22
        // set, only the group names are fetched.
        if (!hasFlag(requestCode, REQUEST_INIT_GROUP_NAMES)) {
            super.requestData(requestCode)
        }
        requestShopGroupNames(requestCode)
    }

    /**
     * 请求分组名称，取得后再请求配饰列表
     */
    fun requestShopGroupNames(requestCode: Int = 0) {
        // Passing a Throwable makes the log record the caller's stack trace.
        Log.i(logTag, "requestShopGroupNames", Throwable())
        HttpUtil.requestDressGroupNames(
            this,
            2,
            requestCode
        )
    }

    /**
     * 请求结束，隐藏加载并结束刷新
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        hideLoading()
        // Runs at the end of every request, so the refresh spinner stops even if no list arrives.
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * 请求失败，隐藏加载；操作请求失败时关闭弹窗
     */
    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        hideLoading()
        // Only this request id closes the popup. Other failures leave it open.
        if (requestId == 131072) {
            popup?.dismiss()
        }
    }

    /**
     * 拉取到配饰分组信息后，再请求配饰列表
     */
    fun onShopGroupNamesLoaded(
        item: ResponseItem<List<ShopGroupName>>?,
        requestCode: Int,
        pageNo: Int
    ) {
        // Clearing first drops groups the server no longer returns. Each key starts as null, and
        // pageNo is forwarded but requestCode is not.
        groupOutfits.clear()
        item?.data?.forEach {
            groupOutfits[it] = null
        }
        HttpUtil.requestOutfitList(
            this,
            null,
            true,
            null,
            null,
            null,
            2,
            null,
            pageNo
        )
    }

    /**
     * 拉取到配饰列表
     */
    override fun onOutfitListLoaded(item: ResponseItem<List<OutfitBean>>?, requestCode: Int) {
        val oldList = item?.data
        val newList = mutableListOf<OutfitBean>()
        // Only status 1 or 2 is kept. An outfit whose gameId matches no group is dropped, and if
        // several groups share a gameId the first in key order wins. If item or its data is null,
        // every group stays null and is removed below, so an empty list is shown.
        if (null != oldList) {
            oldList.forEach {
                if (it.status == 1 || it.status == 2) {
                    newList.add(it)
                }
            }
            newList.forEach {
                val nameGroup = groupOutfits.keys.find { name -> name.gameId == it.gameId }
                if (null != nameGroup) {
                    val list = groupOutfits[nameGroup]
                    Log.i(logTag, "updateOutfitList $nameGroup, ${list?.size}")
                    if (null == list) {
                        groupOutfits[nameGroup] = mutableListOf(it)
                    } else {
                        // contains relies on OutfitBean equality, so an outfit already in the
                        // group is not added twice.
                        if (!list.contains(it)) {
                            list.add(it)
                        }
                    }
                }
            }
        }
        //移除为空的key
        val iterator = groupOutfits.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            val list: MutableList<OutfitBean>? = element.value
            if (list.isNullOrEmpty()) {
                iterator.remove()
            }
        }
        // Binding is deferred to shopHandler's queue instead of running inside this callback.
        shopHandler.post(notifyRunnable)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun loadData() {
        requestData()
    }


    override fun initView() {
        super.initView()
        setTag("GameSettingFragment")
        binding?.refreshLayout?.setEnableLoadMore(isEnableLoadMore())

        binding?.recyclerView?.run {
            setHasFixedSize(true)
            // Predictive item animations are turned off for this grid.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
            ViewUtils.setMargins(this, margin, null, margin, null)
            addItemDecoration(itemDecoration)
            val listAdapter = this@BagGameFragment.listAdapter
            listAdapter?.let { outfitAdapter ->
                (layoutManager as? GridLayoutManager)?.run {
                    // Span sizes come from the adapter, so rows can cover a different number of
                    // the three columns.
                    spanSizeLookup = outfitAdapter.spanSizeLookup
                }
            }
            adapter = listAdapter
        }
    }

    override fun getActionButtonContainer(): OutfitPopup {
        val current = selectedItem
        // A new popup is built on each call and kept in popup, so end, error and use results can
        // dismiss it.
        val popup = OutfitPopup(this, currentType, current?.showType, true)
        popup.mLocation = 4
        popup.mCallback = this
        this.popup = popup
        return popup
    }

    override fun updateOutfitButton(view: View?, bean: OutfitBean?, callback: Consumer<Any?>?) {
        super.updateOutfitButton(view, bean, callback)
        // The popup content is refreshed after the parent has updated the button state.
        popup?.updateContent(goodsInfo)
    }

    /**
     * 使用/取消使用成功结果
     */
    override fun onUseOutfitResult(
        item: ResponseItem<JsonObject>?,
        requestCode: Int
    ) {
        super.onUseOutfitResult(item, requestCode)
        popup?.dismiss()
        // After use or unuse succeeds, only the group-name chain is reloaded.
        requestData(REQUEST_INIT_GROUP_NAMES)
    }

    override fun onDestroy() {
        // The popup is destroyed before the parent's teardown.
        popup?.destroy()
        super.onDestroy()
    }

    private fun onPullRefresh() {
        requestData(REQUEST_INIT_GROUP_NAMES)
    }

    companion object {
        /**
         * 带此标记时跳过父类的请求，只重新请求分组名称
         */
        const val REQUEST_INIT_GROUP_NAMES = 1 shl 22

        fun newInstance(): BagGameFragment {
            return BagGameFragment()
        }

        private fun notifyChangedItems(
            adapter: OutfitAdapter,
            notifyRunnable: Runnable,
            previousList: MutableList<OutfitBean>,
            currentList: MutableList<OutfitBean>
        ) {
            // Positions are compared up to the new list's size, so trailing rows that were added
            // are also notified, while rows the differ removed are not. For example, with 5 old
            // and 3 new items, only indices 0 to 2 are compared. The header count is added to map
            // list index to adapter position.
            val size = currentList.size
            repeat(size) {
                if (previousList.getOrNull(it) != currentList.getOrNull(it)) {
                    adapter.notifyItemChanged(adapter.headerLayoutCount + it)
                }
            }
            // The runnable is showResult, which runs after the changed rows have been notified.
            notifyRunnable.run()
        }
    }

    /**
     * Returns the same args object that the adapter setup clears and refills.
     */
    private fun getFragmentArguments() = args

    private val notifyRunnable = Runnable {
        notifyBindData()
    }
    /**
     * Read only in initView, so changing it afterwards does not reach the refresh layout.
     */
    private var enableLoadMore = true

    fun isEnableLoadMore(): Boolean {
        return enableLoadMore
    }

    fun setEnableLoadMore(enableLoadMore: Boolean) {
        this.enableLoadMore = enableLoadMore
    }

    /**
     * Groups A with two outfits and B with one produce five rows: title A, a1, a2, title B, b1. A
     * title's id is the group id, or 0 when that id is null.
     */
    private fun notifyBindData() {
        val outfitList = mutableListOf<OutfitBean>()
        groupOutfits.keys.forEach {
            val title = OutfitBean(StBaseAdapter.Type.TITLE.ordinal)
            title.id = it.id?.toInt() ?: 0
            title.gameId = it.gameId
            title.name = it.name
            outfitList.add(title)
            groupOutfits[it]?.run {
                outfitList.addAll(this)
            }
        }
        val finishLoadMore = Runnable {
            showResult(outfitList)
        }
        listAdapter?.run {
            // Rows match by id and count as unchanged when the beans are equal.
            setDiffCallback(object : DiffUtil.ItemCallback<OutfitBean>() {
                override fun areItemsTheSame(
                    oldItem: OutfitBean,
                    newItem: OutfitBean
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: OutfitBean,
                    newItem: OutfitBean
                ): Boolean {
                    return oldItem == newItem
                }
            })
            // Clearing listeners first stops each reload from stacking another listener, so
            // notifyChangedItems and showResult run once per diff.
            differ.clearAllListListener()
            differ.addListListener { previousList, currentList ->
                notifyChangedItems(this, finishLoadMore, previousList, currentList)
            }
            setDiffNewData(outfitList)
            // The empty view is created only once, and only if the activity is a BaseActivity that
            // returns a view.
            if (!hasEmptyView()) {
                (activity as? BaseActivity)?.run {
                    val emptyView = createEmptyView(
                        R.mipmap.gd_room_empty, "暂无数据"
                    )
                    if (null != emptyView) {
                        setEmptyView(emptyView)
                    }
                }
            }
        }
    }

    /**
     * 显示结果
     */
    private fun showResult(result: MutableList<OutfitBean>) {
        binding?.run {
            refreshLayout.finishRefresh()
        }
        hideLoading()
        // The flattened rows, title rows included, reach the parent as a response with requestCode
        // 0.
        super.onOutfitListLoaded(ResponseItem<List<OutfitBean>>().also {
            it.data = result
        }, 0)
    }


}
