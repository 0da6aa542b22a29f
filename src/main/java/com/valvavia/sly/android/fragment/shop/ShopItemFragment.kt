/*
 * Shows a three-column shop grid of outfit items, grouped either by shop group (when headerType is
 * "game") or by outfit attr. requestData picks the path: game mode fetches a dress group list that
 * arrives in updateData, while other modes load outfits that arrive in onOutfitListLoaded. Both
 * paths fill outfitsByGroup, then submitGroupedList flattens the groups into the adapter and posts
 * the group names to the header over EventBus. The OutfitAttrSelectedEvent handler and the
 * idle-scroll runnable later reuse that map. In game mode, scrolling tracks the group under the
 * middle of the screen and posts it as the selected sub type.
 */
package com.valvavia.sly.android.fragment.shop

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.ShopActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.outfit.BaseOutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.bean.outfit.ShopOutfitBean
import com.valvavia.sly.android.bean.shop.ShopGroupName
import com.valvavia.sly.android.databinding.FragmentShopItemBinding
import com.valvavia.sly.android.dialog.shop.OutfitPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.outfit.OutfitAttrSelectedEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.event.shop.ShopHeaderSubListEvent
import com.valvavia.sly.android.event.shop.ShopSubTypeSelectedEvent
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ViewUtils
import kotlin.jvm.Volatile
import org.greenrobot.eventbus.EventBus

class ShopItemFragment : BaseOutfitFragment<FragmentShopItemBinding>() {
    /**
     * Read from the "HeaderType_title" argument in initListener; the value "game" switches
     * grouping, requests, titles and scroll tracking.
     */
    private var headerType: String? = null

    /**
     * Filled only by updateData in game mode; group ids are matched against each entry's id to
     * find a group's name and gameId.
     */
    private var shopOutfits: MutableList<ShopOutfitBean?>? = null
    /**
     * The last sub type name posted by the scroll runnable, kept so the same name is not posted
     * again.
     */
    @Volatile
    private var currentSubType: String? = null
    /**
     * Only takes effect if set before initListener and initEvent apply it to the refresh layout.
     */
    private var loadMoreEnabled = true

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /**
     * A LinkedHashMap keeps keys in insertion order, which sets the order of groups in the grid
     * and in the header list. In attr mode key 0 holds every item.
     */
    private var outfitsByGroup = LinkedHashMap<Int?, MutableList<OutfitBean?>?>()
    /**
     * Row index of a scroll started by scrollToSubTitleByName, or -1. While this row stays
     * visible, the idle runnable does not override the chosen sub type.
     */
    private var scrollTargetPosition = -1
    /**
     * Makes onResume load data only the first time.
     */
    private var firstResume = true

    override fun updateOutfitButton(
        actionBtn: View?,
        item: OutfitBean?, callback: Consumer<Any?>?
    ) {
        // Refreshes the open popup, if any, with the goods info after the base class updates the
        // button.
        super.updateOutfitButton(actionBtn, item, callback)
        popup?.updateContent(this.goodsInfo)
    }

    /**
     * Result path for the non-game mode: rebuilds outfitsByGroup from scratch on every load, then
     * hands off to submitGroupedList.
     */
    public override fun onOutfitListLoaded(
        response: ResponseItem<List<OutfitBean>>?,
        requestCode: Int
    ) {
        if (context == null) {
            return
        }
        outfitsByGroup.clear()
        // The list is copied to a mutable list so it can be sorted in place.
        val showOutfits: MutableList<OutfitBean?>? = generateDataSet2(response?.data)?.toMutableList<OutfitBean?>()
        if (showOutfits != null) {
            if (showOutfits.size > 1) {
                // Sorting by attr first makes group keys enter the map in ascending attr order
                // after key 0. For example, attrs [3, 1, null] sort to [null, 1, 3], giving keys
                // 0, 1, 3.
                showOutfits.sortWith(AttrComparator())
            }
            for (outfit in showOutfits) {
                // group 0 collects every item
                var groupList = outfitsByGroup[0]
                if (groupList == null) {
                    outfitsByGroup[0] = ArrayList(mutableListOf<OutfitBean?>(outfit))
                } else {
                    groupList.add(outfit)
                }

                // An item whose key is null is stored only in group 0.
                val groupId: Int? = getGroupKey(outfit)
                if (groupId != null) {
                    groupList = outfitsByGroup[groupId]
                    if (groupList == null) {
                        outfitsByGroup[groupId] = ArrayList<OutfitBean?>(mutableListOf<OutfitBean?>(outfit))
                    } else {
                        groupList.add(outfit)
                    }
                }
            }
        }

        submitGroupedList(response, requestCode)
    }

    override fun onUseOutfitResult(response: ResponseItem<JsonObject>?, requestCode: Int) {
        // After the base handling of the use-outfit response, closes the popup and reloads with
        // the 4194304 flag, which requestData treats as skipping the base request.
        super.onUseOutfitResult(response, requestCode)
        popup?.dismiss()
        requestData(4194304)
    }

    /**
     * Shared by both modes: drops empty groups, builds the flat adapter list and header entries,
     * and finishes through setList.
     */
    private fun submitGroupedList(
        response: ResponseItem<List<OutfitBean>>?,
        requestCode: Int
    ) {
        // Empty groups are removed first so they produce neither a title row nor a header entry.
        val iterator = outfitsByGroup.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isNullOrEmpty()) {
                iterator.remove()
            }
        }
        val flattenedList: MutableList<OutfitBean?> = ArrayList<OutfitBean?>()
        for (groupId in outfitsByGroup.keys) {
            if (groupId == null) {
                continue
            }
            // In game mode, each group becomes a title row followed by at most six of its items.
            if (TextUtils.equals(headerType, "game")) {
                val title = OutfitBean(StBaseAdapter.Type.TITLE.ordinal)
                // The group key is looked up as a ShopOutfitBean id, matching how updateData keys
                // the map.
                val shopOutfit: ShopOutfitBean? = shopOutfits?.find { shopOutfit: ShopOutfitBean? ->
                    shopOutfit?.id == groupId
                }
                title.id = groupId
                title.gameId = shopOutfit?.gameId
                title.name = shopOutfit?.name
                // type -1 marks the row as a group title; the child-click handler uses it to open
                // the group instead of an outfit type.
                title.type = -1
                flattenedList.add(title)
                val groupItems = outfitsByGroup.get(groupId)
                groupItems?.let {
                    flattenedList.addAll(it.take(6))
                }
            } else if (groupId != 0) {
                val groupItems = outfitsByGroup.get(groupId)
                if (groupItems != null) {
                    flattenedList.addAll(groupItems)
                }
            }
        }

        if (TextUtils.equals(headerType, "game")) {
            // Game mode sends one header entry per remaining group key, named from the matching
            // shop group.
            val groups = outfitsByGroup.keys.map { groupId ->
                val shopOutfit: ShopOutfitBean? = shopOutfits?.find { candidate -> candidate?.id == groupId }
                com.valvavia.sly.android.bean.shop.ShopGroupName(
                    id = groupId?.toLong(),
                    name = shopOutfit?.name,
                    gameId = shopOutfit?.gameId
                )
            }
            EventBus.getDefault().post(ShopHeaderSubListEvent(headerType, groups))
        } else {
            // Other modes send a fixed header list from the string array. Each name maps to id 1
            // to 4 when it equals one of the four sort strings, otherwise 0. For example, a name
            // equal to outfit_attr_sort_3 becomes id 3.
            val groups = resources.getStringArray(R.array.outfit_attr_sort_default).map { groupName: String? ->
                val groupValue = when (groupName) {
                    getString(R.string.outfit_attr_sort_1) -> 1
                    getString(R.string.outfit_attr_sort_2) -> 2
                    getString(R.string.outfit_attr_sort_3) -> 3
                    getString(R.string.outfit_attr_sort_4) -> 4
                    else -> 0
                }
                com.valvavia.sly.android.bean.shop.ShopGroupName(id = groupValue.toLong(), name = groupName)
            }
            EventBus.getDefault().post(ShopHeaderSubListEvent(headerType, groups))
        }

        // The runnable is called from the differ's list listener, so loading is hidden and the
        // base callback runs only once the new list has been committed.
        this.setList(
            Runnable {
                this@ShopItemFragment.hideLoading()
                super@ShopItemFragment.onOutfitListLoaded(
                    response,
                    requestCode
                )
            }, flattenedList
        )
    }

    /**
     * Game mode groups by gameId converted to Int; other modes group by attr. A null item or field
     * gives a null key.
     */
    private fun getGroupKey(item: OutfitBean?): Int? {
        if (TextUtils.equals(headerType, "game")) {
            return item?.gameId?.toInt()
        }
        return item?.attr
    }

    override fun initEvent() {
        super.initEvent()
        binding?.refreshLayout?.setEnableLoadMore(this.loadMoreEnabled)
        // Pull-to-refresh reloads with the flag that skips the base request.
        binding?.refreshLayout?.setOnRefreshListener {
            this@ShopItemFragment.requestData(4194304)
        }
    }

    override fun getActionButtonContainer(): OutfitPopup {
        // A new popup is built on every call and kept in popup, so later updates, dismissals and
        // onDestroy act on the most recent one.
        val popup = OutfitPopup(this, this.currentType, selectedItem?.showType)
        popup.mLocation = 4
        popup.mCallback = this
        this.popup = popup
        return popup
    }

    override fun initView() {
        super.initView()
        // Friendship data is requested only when the fragment shows enter effects, either by its
        // type or by its header title.
        if (this.currentType == Type.ENTER_EFFECT || TextUtils.equals(headerType, Type.ENTER_EFFECT.title)) {
            requestFriendshipList()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentShopItemBinding {
        return FragmentShopItemBinding.inflate(inflater, container, attachToParent)
    }

    override fun initListener() {
        super.initListener()
        setTag("ShopItemFragment")
        // headerType is set here, so the mode-dependent setup below depends on it.
        this.headerType = arguments?.getString("HeaderType_title")
        args.putInt("layoutLoc", 1)
        binding?.refreshLayout?.setEnableLoadMore(this.loadMoreEnabled)

        binding?.recyclerView?.apply {
            val adapter = this@ShopItemFragment.listAdapter
            setHasFixedSize(true)
            // Three spans; predictive item animations are turned off for this grid.
            layoutManager = object :
                GridLayoutManager(this.context, GRID_SPAN_COUNT) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }

            ViewUtils.setMargins(this, left = margin, right = margin)
            addItemDecoration(itemDecoration)
            if (adapter != null) {
                val layoutManager = this.layoutManager
                val gridLayoutManager = if (layoutManager is GridLayoutManager) layoutManager else null
                // Span sizes come from the adapter, and are only wired when the layout manager is
                // a GridLayoutManager.
                gridLayoutManager?.spanSizeLookup = adapter.spanSizeLookup
                // Only taps on the title child view open the sub-list screen.
                adapter.addChildClickViewIds(R.id.title)
                adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val item = adapter.getItemOrNull(position) as? OutfitBean
                        if (item == null) {
                            return
                        }
                        val activity = requireActivity()
                        val bundle = Bundle()
                        bundle.putString("title", item.name)
                        // Group title rows (type -1) pass their group id; other rows pass the
                        // outfit type found from their type code.
                        if (item.type == -1) {
                            bundle.putString("outfitGroupId", item.id.toString())
                        } else {
                            val type = Type.findByCode(item.type)
                            bundle.putString("outfitType", type.toString())
                        }
                        CommonActivity2.launch(activity, "ShopSub", bundle)
                    }
                })
            }

            // The adapter is attached after its span lookup and click listener are set.
            this.adapter = adapter
            // Sub type tracking by scroll runs only in game mode.
            if (TextUtils.equals(this@ShopItemFragment.headerType, "game")) {
                attachScrollListener(this)
            }
        }
    }

    override fun onDestroy() {
        Log.i(this.logTag, "onDestroy")
        popup?.destroy()
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // A shop-exchange update for this fragment's type triggers a reload with the skip flag and
        // ends handling there.
        if (event is OutfitUpdateEvent) {
            if (this.currentType == event.type && event.args != null) {
                val exchange = event.args!!.getBoolean("shopExchange")
                if (exchange) {
                    this.requestData(4194304)
                    return
                }
            }
        }
        // An attr selection aimed at this header either scrolls to a group title (game mode) or
        // replaces the grid with that single group.
        if (event is OutfitAttrSelectedEvent) {
            if (this.headerType == event.currentType) {
                if (TextUtils.equals(this.headerType, "game")) {
                    scrollToSubTitleByName(event.currentSubType)
                } else {
                    // The adapter and laid-out views are cleared first so the group list is shown
                    // from an empty state. Because idRes is used as the map key, 0 shows every
                    // item.
                    listAdapter?.setNewInstance(null)
                    binding?.recyclerView?.removeAllViewsInLayout()
                    this.setList(
                        null,
                        outfitsByGroup.get(event.idRes)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            requestData()
        }
    }

    public override fun requestData(requestType: Int) {
        // Bitwise test: when the 4194304 bit is set, the base request is skipped, but the
        // fragment's own request below always runs. For example, passing 4194304 sends only the
        // group or outfit request.
        if ((requestType and 4194304) != 4194304) {
            super.requestData(requestType)
        }
        if (TextUtils.equals(this.headerType, "game")) {
            // In game mode updateData expects this response's data to be a list of ShopOutfitBean.
            HttpUtil.getDressGroupList(this, GAME_REQUEST_ID, requestType)
        } else {
            requestOutfits(Type.findByTitle(this.headerType), false)
        }
    }

    override fun <T> updateData(t: ResponseItem<T>?, requestType: Int) {
        // Responses for request type 1048576 are ignored.
        if (requestType == 1048576) {
            return
        }
        if (TextUtils.equals(this.headerType, "game")) {
            // Game mode rebuilds the groups keyed by shop group id. All items are also wrapped in
            // a ResponseItem, so the base list callback receives them through submitGroupedList.
            outfitsByGroup.clear()
            shopOutfits = t?.data as? MutableList<ShopOutfitBean?>
            val showList: MutableList<OutfitBean?> = ArrayList<OutfitBean?>()
            shopOutfits?.forEach { shopOutfit ->
                outfitsByGroup.put(shopOutfit?.id, shopOutfit?.dressItems?.toMutableList<OutfitBean?>())
                shopOutfit?.dressItems?.let {
                    showList.addAll(it)
                }
            }
            submitGroupedList(ResponseItem<List<OutfitBean>>().apply { this.data = showList.filterNotNull() }, requestType)
        } else {
            super.updateData(t, requestType)
        }
    }

    override fun end(requestType: Int) {
        super.end(requestType)
        // Stops the pull-to-refresh animation once any request finishes.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun error(t: Throwable?, requestType: Int) {
        super.error(t, requestType)
        hideLoading()
        // A failure for request type 131072 also closes the popup.
        if (requestType == 131072) {
            popup?.dismiss()
        }
    }

    /**
     * Finds the adapter row for a sub type name and scrolls to it. A null index (no list or no
     * type) or -1 (no match) leaves the scroll unchanged.
     */
    fun scrollToSubTitleByName(subTitle: String?) {
        val index = if (TextUtils.equals(headerType, "game")) {
            (listAdapter?.data as? MutableList<OutfitBean?>)?.indexOfFirst {
                TextUtils.equals(subTitle, it?.name)
            }
        } else {
            val type = Type.findByTitle(subTitle)
            if (type == null) {
                null
            } else {
                (listAdapter?.data as? MutableList<OutfitBean?>)?.indexOfFirst {
                    // Outside game mode, the matching row has both id and type equal to the type's
                    // ordinal.
                    type.ordinal == it?.id && type.ordinal == it?.type
                }
            }
        }
        if (index == null) return

        Log.i(logTag, "scrollToSubTitle subTitle=$subTitle, index=$index")

        if (index >= 0) {
            // Recorded so the idle runnable leaves this selection alone while the row is visible.
            scrollTargetPosition = index
            scrollRecyclerToPosition(binding?.recyclerView, index)
        }

    }

    // Once scrolling stops, selects the sub type of the item in the middle of the visible range
    private val scrollToSubTitleRunnable = Runnable {
        // Only a GridLayoutManager is handled; otherwise nothing happens.
        val manager = binding?.recyclerView?.layoutManager as? GridLayoutManager ?: return@Runnable

        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()

        // Negative positions (no fully visible row) are clamped to 0. For example, first=3 and
        // last=11 give mid=7.
        val mid = (Math.max(first, 0) + Math.max(last, 0)) / 2

        Log.i(
            this@ShopItemFragment.logTag,
            ("scrollToSubTitle mPos=$scrollTargetPosition. first=$first, last=$last, mid=$mid")
        )
        if (first <= scrollTargetPosition && scrollTargetPosition <= last) {
            return@Runnable
        }
        // Stops if there is no item at the middle position.
        val midItem = listAdapter?.getItemOrNull(mid) as OutfitBean? ?: return@Runnable

        // Posts a selection for each group containing an item with the middle item's id. A name
        // already held both here and by the ShopActivity is skipped.
        for (groupId in outfitsByGroup.keys) {
            val match = outfitsByGroup[groupId]?.firstOrNull { it?.id == midItem.id } ?: continue
            val name: String? = if (groupId == null) {
                null
            } else if (TextUtils.equals(headerType, "game")) {
                shopOutfits?.firstOrNull { groupId == it?.id }?.name
            } else {
                Type.findByCode(groupId)?.title
            }
            if (TextUtils.equals(name, currentSubType)) {
                val shopActivity = activity as? ShopActivity
                if (TextUtils.equals(name, shopActivity?.currentSubType)) {
                    continue
                }
            }
            currentSubType = name
            Log.i(logTag, "scrollToSubTitle currentType=$headerType, currentSubType=$name")
            EventBus.getDefault().post(ShopSubTypeSelectedEvent(headerType, name))
        }
    }

    /**
     * Moves the list so the target row ends up at the top, choosing by where it sits relative to
     * the attached children.
     */
    fun scrollRecyclerToPosition(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null) return
        val firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

        when {
            position < firstVisibleItemPosition -> {
                // A target above the first attached child is reached with a plain smooth scroll.
                recyclerView.smoothScrollToPosition(position)
            }

            position <= lastVisibleItemPosition -> {
                // A target among the attached children is reached by scrolling by that child's top
                // offset. For example, with first=10 and position=13, child 3 is used.
                val targetIndex = position - firstVisibleItemPosition
                if (targetIndex in 0 until recyclerView.childCount) {
                    val topView = recyclerView.getChildAt(targetIndex)
                    recyclerView.smoothScrollBy(0, topView.top)
                }
            }

            else -> {
                // 滚动到最上
                val smoothScroller: LinearSmoothScroller = NoSnapSmoothScroller(requireContext())
                // A target below the attached children uses a scroller that snaps it to the top
                // instead of the nearest edge.
                smoothScroller.targetPosition = position
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Replaces the adapter contents through its differ and runs runnable once the new list is
     * committed; an empty view is then installed.
     */
    fun setList(runnable: Runnable?, list: MutableList<OutfitBean?>?) {
        val adapter: BaseOutfitAdapter = listAdapter ?: return
        adapter.removeAllHeaderView()
        adapter.removeEmptyView()
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<OutfitBean>() {
            override fun areItemsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                // Row identity uses both id and type, so a title row and an item sharing an id are
                // treated as different rows.
                return oldItem.id == newItem.id && oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                return oldItem == newItem
            }
        })
        // Earlier listeners are cleared so a previous call's runnable does not run again on this
        // update.
        adapter.getDiffer().clearAllListListener()
        adapter.getDiffer().addListListener { previousList, currentList ->
            notifyChangedItems(
                runnable,
                adapter,
                previousList,
                currentList
            )
        }
        adapter.setDiffNewData(list)
        ((activity as? BaseActivity)?.let {
            it.createEmptyView(
                R.mipmap.gd_room_empty, "暂无数据"
            )
        })?.let {
            adapter.setEmptyView(
                it
            )
        }
    }


    /**
     * Snaps the target row to the start of the list in both directions.
     */
    class NoSnapSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * compareValues orders null attrs before any value.
     */
    private class AttrComparator : Comparator<OutfitBean?> {
        override fun compare(obj: OutfitBean?, obj2: OutfitBean?): Int {
            return compareValues(obj?.attr, obj2?.attr)
        }
    }

    fun attachScrollListener(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any pending runnable is removed before posting, so only one check runs per
                    // idle state.
                    shopHandler.removeCallbacks(scrollToSubTitleRunnable)
                    shopHandler.post(scrollToSubTitleRunnable)
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // When the user starts dragging, the programmatic target is released so
                    // tracking follows the user again.
                    scrollTargetPosition = -1
                }
            }
        })
    }

    companion object {
        const val GRID_SPAN_COUNT = 3

        /**
         * Request id passed for the game-mode group list.
         */
        const val GAME_REQUEST_ID: Int = 2

        /**
         * Runs the completion runnable first, then notifies every index where the two lists differ
         * by equals. Indices beyond the shorter list compare against null, so with sizes 5 and 7,
         * indices 5 and 6 are notified.
         */
        private fun notifyChangedItems(
            runnable: Runnable?,
            adapter: BaseOutfitAdapter,
            oldList: List<OutfitBean?>,
            newList: List<OutfitBean?>
        ) {
            runnable?.run()
            val maxSize = Math.max(oldList.size, newList.size)

            for (i in 0 until maxSize) {
                val old = oldList.getOrNull(i)
                val new = newList.getOrNull(i)
                if (old != new) {
                    adapter.notifyItemChanged(i)
                }
            }
        }

        fun newInstance(args: Bundle? = null): ShopItemFragment {
            val fragment = ShopItemFragment()
            // Arguments are only set when given, so the fragment's arguments stay unset otherwise.
            if (args != null) fragment.arguments = args
            return fragment
        }
    }
}
