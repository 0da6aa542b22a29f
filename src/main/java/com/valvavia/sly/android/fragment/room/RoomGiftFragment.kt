/*
 * Shows one tab of a room gift panel as a goods list, choosing what to load from the tab label in
 * its arguments and turning each server response into SectionGoodBean.GoodsBean items tagged with
 * a giftType. initView starts the request for the tab. For the room and bag paths, the loaded
 * goods are matched against per-code card totals that fill remain and remainId before the list is
 * built. Every path ends in submitGoods, which sets up the adapter and layout on the first call
 * and diffs the new list against the adapter's data after that. The fields sectionGoods, bagGoods,
 * latestGoods and pendingFullUpdate carry state between a request and its follow-up callback, and
 * requesting, driven by start and end, keeps bag requests from overlapping.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GiftGoodsAdapter
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.databinding.FragmentRoomGiftBinding
import com.valvavia.sly.android.dialog.BaseGiftPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.listener.GiftGoodsDiffUtilCallback
import java.math.BigDecimal
import java.util.Collections

class RoomGiftFragment : VbBaseFragment<FragmentRoomGiftBinding>() {

    companion object {
        /**
         * Tab labels compared with the TAB_KEY argument to pick the request in initView, the
         * empty-list text in submitGoods and the extra work in onResume.
         */
        const val TAB_VALUE_ONE = "礼物"
        const val TAB_VALUE_TWO = "背包"
        const val TAB_VALUE_THREE = "密友"
        const val TAB_VALUE_FOUR = "装扮"
        const val TAB_VALUE_FIVE = "粉丝团"
        const val TAB_KEY = "tab_key"
        const val FREE_GIFT_KEY = "free_gift_key"
        const val IS_PORTRAIT_KEY = "is_portrait_key"
        const val IS_FAN_KEY = "is_fan"
        const val IS_FROM_FLUTTER_KEY = "is_from_flutter"
        const val ROOM_SERIAL_KEY = "room_serial"
        const val IS_HOST_KEY = "is_host"
        const val ROOM_TYPE_KEY = "room_type"
        const val ASSOCIATED_TYPE_KEY = "associated_type"

        /**
         * Request id sent with bag requests; start and end compare against it to raise and clear
         * the requesting flag.
         */
        const val REQUEST_GIFT_GOODS = 0x11

        /**
         * With a null bundle, the arguments field stays null after initView, so every lookup falls
         * back to its default and no request is started.
         */
        fun newInstance(bundle: Bundle? = null): RoomGiftFragment =
            RoomGiftFragment().also {
                it.setArguments(bundle)
            }
    }

    /**
     * Shadows the Fragment's own arguments and is only filled in initView, so any lookup made
     * before initView runs sees null.
     */
    private var arguments: Bundle? = null
    /**
     * Created by the first submitGoods call; its lastPosition of -1 means no gift is selected yet.
     */
    var goodsAdapter: GiftGoodsAdapter? = null
    var giftPopup: BaseGiftPopup? = null
    /**
     * True between start and end for REQUEST_GIFT_GOODS, so a second bag load during an open
     * request is dropped.
     */
    private var requesting: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) =
        FragmentRoomGiftBinding.inflate(inflater, container, attachToRoot)


    /**
     * Goods kept by onRoomGoodsLoaded until card totals arrive for the non-1 branch of
     * onCardGoodsLoaded.
     */
    private var sectionGoods: List<SectionGoodBean.GoodsBean>? = null

    /**
     * Goods kept by onFreeGoodsLoaded and read by assembleGiftList; while it is null,
     * assembleGiftList submits an empty list.
     */
    private var bagGoods: List<SectionGoodBean.GoodsBean>? = null

    /**
     * The newest list handed to submitGoods, applied in one go when the diff reported inserts,
     * moves or changes.
     */
    private var latestGoods: List<SectionGoodBean.GoodsBean>? = null
    /**
     * Set by the diff callbacks except onRemoved; submitGoods clears it before dispatching and
     * checks it afterwards.
     */
    private var pendingFullUpdate = false
    /**
     * Makes the tab-specific onResume work for the friendship, dress-up and fan-group tabs happen
     * only on the first resume.
     */
    private var firstResume = true

    fun loadBagGoods() {
        if (requesting) return
        HttpUtil.requestBagGoods(this, requestId = REQUEST_GIFT_GOODS)
    }

    /**
     * Builds a fresh bean by copying the listed fields one by one, so later changes to the copy do
     * not touch the source bean; fields not listed, such as status or expiresAt, keep their
     * defaults.
     */
    fun copyGoods(
        it: SectionGoodBean.GoodsBean,
        giftType: Int = 0
    ): SectionGoodBean.GoodsBean {
        val goodsBean = SectionGoodBean.GoodsBean()
        goodsBean.yoodoPrice = it.yoodoPrice
        goodsBean.retailPrice = it.retailPrice
        goodsBean.title = it.title
        goodsBean.image = it.image
        goodsBean.buyTimes = it.buyTimes
        goodsBean.code = it.code
        goodsBean.crossedPrice = it.crossedPrice
        goodsBean.description = it.description
        goodsBean.faceValue = it.faceValue
        goodsBean.giveGoodsName = it.giveGoodsName
        goodsBean.introduction = it.introduction
        goodsBean.label = it.label
        goodsBean.memberPrice = it.memberPrice
        goodsBean.monthPrice = it.monthPrice
        goodsBean.validPeriod = it.validPeriod
        goodsBean.type = it.type
        goodsBean.remainBuyTimes = it.remainBuyTimes
        goodsBean.maxBuyNum = it.maxBuyNum
        goodsBean.point = it.point
        goodsBean.able = it.able
        goodsBean.remain = it.remain
        goodsBean.remainId = it.remainId
        goodsBean.friendships = it.friendships
        goodsBean.external = it.external
        goodsBean.point_price = it.point_price
        goodsBean.pointValue = it.pointValue
        goodsBean.pointD10 = it.pointD10
        goodsBean.point_d10_price = it.point_d10_price

        goodsBean.giftType = giftType
        return goodsBean
    }

    /**
     * Merges card totals into bagGoods, keeps only goods that have a non-zero price, optionally
     * inserts a red-packet entry and a free gift at the front, then submits the result and
     * restores the selection if none is set.
     */
    fun assembleGiftList(item: ResponseItem<List<CardGoodTotalBean>>?) {
        val realGiftList = arrayListOf<SectionGoodBean.GoodsBean>()
        bagGoods?.let {
            // If arguments exist but the key is missing, getInt gives 0 and getBoolean false; only
            // a null bundle yields null here.
            val isHost = arguments?.getBoolean(IS_HOST_KEY, false)
            val associatedType = arguments?.getInt(ASSOCIATED_TYPE_KEY)
            val isSetAssociatedType4 = associatedType == 4
            val isSetAssociatedType5 = associatedType == 5
            val isSetAssociatedType6 = associatedType == 6
            val isHostGiftType = isHost == true
            val isFromFlutter = arguments?.getBoolean(IS_FROM_FLUTTER_KEY) ?: false

            // When any of these holds, goods whose external.joinFansGroup is 1 are left out below.
            val isNoGift =
                isHostGiftType || isSetAssociatedType4 || isSetAssociatedType5 || isSetAssociatedType6 || isFromFlutter
            val giftList = arrayListOf<SectionGoodBean.GoodsBean>()
            // The totals are written into the shared bagGoods items themselves, not only into the
            // copies added to giftList.
            it.forEach { goods ->
                item?.data?.forEach {
                    if (TextUtils.equals(goods.code, it.goodsCode)) {
                        goods.remain = it.remain
                        goods.remainId = it.remainId
                    }
                }

                // 取第一个非零价格决定礼物类型
                arrayListOf(
                    Pair(goods.retailPrice, 0),
                    Pair(goods.yoodoPrice, 1),
                    Pair(goods.point_d10_price, 8),
                    Pair(goods.point_price, 7)
                ).firstOrNull { pair ->
                    !TextUtils.isEmpty(pair.first) && BigDecimal(pair.first).compareTo(BigDecimal.ZERO) != 0
                }?.let { pair ->
                    val isJoinFansGroup = goods.external?.joinFansGroup == 1
                    // 上述情况下跳过 joinFansGroup 等于 1 的礼物
                    if (!isNoGift || !isJoinFansGroup) {
                        // Both branches give the same result, since copyGoods already defaults
                        // giftType to 0.
                        if (pair.second == 0) {
                            giftList.add(copyGoods(goods))
                        } else {
                            giftList.add(copyGoods(goods, pair.second))
                        }
                    }
                }
            }

            // Room type 4 is treated as a paid room, which suppresses the red-packet entry; being
            // host alone does not suppress it.
            val roomType = arguments?.getInt(ROOM_TYPE_KEY)
            val isPaidRoom = roomType == 4
            val hasRedPackets =
                !isPaidRoom && !isSetAssociatedType4 && !isSetAssociatedType5 && !isSetAssociatedType6 && !isFromFlutter && !TextUtils.isEmpty(
                    SPStaticUtils.getString(
                        "room_gift_red_packets_image_url", null
                    )
                )
            if (hasRedPackets) {
                val redPacketBean = SectionGoodBean.GoodsBean()
                redPacketBean.code = ""
                redPacketBean.title = "发红包"
                redPacketBean.image =
                    SPStaticUtils.getString("room_gift_red_packets_image_url", null)
                redPacketBean.retailPrice = ""
                // The stored value is a 1-based slot, defaulting to "5": with 7 gifts the entry
                // goes to index 4, while with only 3 gifts it is appended at the end.
                val index =
                    SPStaticUtils.getString(
                        "room_gift_red_packets_index",
                        "5"
                    ).toInt()
                if (giftList.size >= index) {
                    giftList.add(index - 1, redPacketBean)
                } else {
                    giftList.add(redPacketBean)
                }
            }

            // A free gift is placed ahead of all other gifts, so it always takes index 0 of the
            // submitted list.
            val freeGift =
                arguments?.getSerializable(FREE_GIFT_KEY) as? FreeGiftBean
            freeGift?.let {
                val freeGiftBean = SectionGoodBean.GoodsBean()
                freeGiftBean.code = freeGift.id.toString()
                freeGiftBean.title = freeGift.title
                freeGiftBean.image = freeGift.image
                freeGiftBean.status = freeGift.status
                // A cached remaining time is preferred; otherwise the interval multiplied by 1000
                // is used.
                freeGiftBean.freeGiftRemainTime =
                    (CacheMemoryStaticUtils.get("free_gift_remain_time", freeGift.freeGiftInterval * 1000) as Number).toLong()
                freeGiftBean.giftType = 2
                freeGiftBean.type = freeGift.type
                freeGiftBean.faceValue = freeGift.faceValue

                val external = SectionGoodBean.ExternalBean()
                external.charms = freeGift.charms
                external.guards = freeGift.guards
                freeGiftBean.external = external

                realGiftList.add(0, freeGiftBean)
                // Stores the default selection for the first assembly: 0 for a free gift of type
                // 1, otherwise 1.
                CacheMemoryStaticUtils.put(
                    "last_position",
                    if (freeGiftBean.type == 1) 0 else 1
                )
            }
            realGiftList.addAll(giftList)
        }

        // Runs even when bagGoods is null, which clears the list.
        submitGoods(realGiftList)

        goodsAdapter?.let {
            // Only when nothing is selected does it apply the cached position, defaulting to 0,
            // then redraw and tell the popup the selected gift changed.
            if (it.lastPosition == -1) {
                (CacheMemoryStaticUtils.get("last_position", 0) as Number).toInt().let { position ->
                    it.lastPosition = position
                    it.notifyDataSetChanged()
                    giftPopup?.mOnSwitchSelectedGiftListener?.onSwitchGift()
                }
            }
        }
    }

    /**
     * Copies each returned good with giftType 5; a null response submits an empty list.
     */
    fun onGoodsLoadedAsType5(item: ResponseItem<SectionGoodBean>?) {
        val realGiftList = arrayListOf<SectionGoodBean.GoodsBean>()
        item?.data?.goods?.forEach {
            val goodsBean = copyGoods(it, 5)
            realGiftList.add(goodsBean)
        }
        submitGoods(realGiftList)
    }

    /**
     * Same as onGoodsLoadedAsType5, but tags each copy with giftType 6.
     */
    fun onGoodsLoadedAsType6(item: ResponseItem<SectionGoodBean>?) {
        val realGiftList = arrayListOf<SectionGoodBean.GoodsBean>()
        item?.data?.goods?.forEach {
            val goodsBean = copyGoods(it, 6)
            realGiftList.add(goodsBean)
        }
        submitGoods(realGiftList)
    }

    /**
     * Turns owned cards into goods with giftType 3, sorted by remaining give times from high to
     * low and skipping goods_type 30.
     */
    fun onMyCardsLoaded(item: ResponseItem<MyCardListBean>?) {
        val goodsList = arrayListOf<SectionGoodBean.GoodsBean>()
        item?.data?.data?.let {
            if (it.size > 1) {
                // Sorts the response list in place, so the caller's data is reordered too.
                Collections.sort(it, RemainTimesComparator())
            }
            it.forEach { bean ->
                if (bean.goods_type != 30) {
                    val goods = SectionGoodBean.GoodsBean()
                    goods.code = bean.id.toString()
                    goods.title = bean.goods_title
                    // The type field carries the remaining give count here, not a price type.
                    goods.type = bean.remain_give_times
                    goods.expiresAt = bean.expires_at
                    goods.image = bean.goods_image
                    goods.giftType = 3

                    goodsList.add(goods)
                }
            }
        }
        submitGoods(goodsList)
    }

    fun requestRoomGoods() {
        // All four group requests ask for up to 50 goods; they differ in the group code and, for
        // fan-group and dress-up, an extra argument of 1.
        HttpUtil.requestGiftGoods(this, "room_gift_goods_v2", pageSize = 50)
    }

    fun requestFriendshipGoods() {
        HttpUtil.requestGiftGoods(this, "friendship_gift_goods_v2", pageSize = 50)
    }

    fun requestFanGroupGoods() {
        val roomSerial = arguments?.getString(ROOM_SERIAL_KEY)
        // A missing room serial is passed on as null.
        HttpUtil.requestGiftGoods(this, "fan_group_gift_goods_v2", 1, pageSize = 50, roomSerial = roomSerial)
    }

    fun requestDressUpGoods() {
        HttpUtil.requestGiftGoods(this, "dress_up_gift_goods_v2", 1, pageSize = 50)
    }

    /**
     * Looks up per-code card totals; a type of 1 selects the branch in onCardGoodsLoaded that
     * assembles the bag list.
     */
    fun requestGoods(code: String, type: Int = 0) {
        HttpUtil.getCardGoodsTotal(this, code, type)
    }

    /**
     * Example: codes A, B and C give "A,B,C"; an empty list gives an empty string.
     */
    fun joinGoodsCodes(list: List<SectionGoodBean.GoodsBean>): String {
        val builder = StringBuilder()
        list.forEachIndexed { index, goods ->
            if (index == 0) {
                builder.append(goods.code)
            } else {
                builder.append("," + goods.code)
            }
        }
        return builder.toString()
    }

    /**
     * Keeps the goods for later and asks for their totals with type 0; a null response does
     * nothing.
     */
    fun onRoomGoodsLoaded(data: ResponseItem<SectionGoodBean>?) {
        data?.data?.goods?.let {
            sectionGoods = it
            requestGoods(joinGoodsCodes(it))
        }
    }

    /**
     * Keeps the goods as bagGoods and asks for totals with type 1, which routes the reply to
     * assembleGiftList.
     */
    fun onFreeGoodsLoaded(data: ResponseItem<SectionGoodBean>?) {
        data?.data?.goods?.let {
            bagGoods = it
            requestGoods(joinGoodsCodes(it), 1)
        }
    }

    /**
     * Any type other than 1 marks every stored room good with its matching remain and remainId and
     * submits copies with giftType 4.
     */
    fun onCardGoodsLoaded(item: ResponseItem<List<CardGoodTotalBean>>?, type: Int) {
        if (type == 1) {
            assembleGiftList(item)
        } else {
            val goodsAsCardList = ArrayList<SectionGoodBean.GoodsBean>()

            sectionGoods?.forEach { goods ->
                item?.data?.forEach {
                    if (TextUtils.equals(goods.code, it.goodsCode)) {
                        goods.remain = it.remain
                        goods.remainId = it.remainId
                    }
                }
                val goodsBean = copyGoods(goods, 4)
                goodsAsCardList.add(goodsBean)
            }
            submitGoods(goodsAsCardList)
        }
    }

    /**
     * Removals are applied straight to the adapter's data, while any other kind of update only
     * raises pendingFullUpdate, so submitGoods swaps in the whole list afterwards.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // A change marks the list for a full replacement once all updates are dispatched.
            LogUtils.d("sly-RoomGiftFragment", "onChanged: position=${position}, count=$count")
            pendingFullUpdate = true
        }

        override fun onInserted(position: Int, count: Int) {
            LogUtils.d("sly-RoomGiftFragment", "onInserted: position=${position}, count=$count")
            pendingFullUpdate = true
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            LogUtils.d(
                "sly-RoomGiftFragment",
                "onMoved: fromPosition=${fromPosition}, toPosition=$toPosition"
            )
            pendingFullUpdate = true
        }

        override fun onRemoved(position: Int, count: Int) {
            LogUtils.d("sly-RoomGiftFragment", "onRemoved: position=${position}, count=$count")
            // Each pass removes the item now sitting at position, since later items shift down;
            // for position 2 and count 3 it removes the items at 2, 3 and 4 of the old list.
            for (i in position until position + count) {
                goodsAdapter?.data?.remove(goodsAdapter?.data?.get(position))
            }
            goodsAdapter?.notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * The first call builds the adapter around the given list and sets up the RecyclerView; later
     * calls update the existing adapter from a diff instead.
     */
    fun submitGoods(realGiftList: ArrayList<SectionGoodBean.GoodsBean>) {
        // Portrait is the default when the flag or the whole bundle is missing.
        val isPortrait = arguments?.getBoolean(IS_PORTRAIT_KEY, true) ?: true
        if (goodsAdapter == null) {
            goodsAdapter = GiftGoodsAdapter(
                if (isPortrait) R.layout.gift_goods_item_view else R.layout.gift_goods_item_h,
                realGiftList,
                R.color.white,
                giftPopup,
                arguments?.getBoolean(IS_FAN_KEY) ?: false
            ).also {
                it.setHasStableIds(true)

                // Clicking the already selected item does nothing; a new position redraws every
                // row so the highlight moves, then notifies the popup.
                it.setOnItemClickListener { adapter, view, position ->
                    if (goodsAdapter?.lastPosition != position) {
                        goodsAdapter?.lastPosition = position
                        goodsAdapter?.notifyDataSetChanged()
                        giftPopup?.mOnSwitchSelectedGiftListener?.onSwitchGift()
                    }
                }
                // The empty-state text depends on the tab; an unknown tab shows the generic
                // message.
                val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_text_view, null)
                val emptyMsg = emptyView.findViewById<TextView>(R.id.empty_msg)
                if (emptyMsg != null) {
                    emptyMsg.text = when (arguments?.getString(TAB_KEY)) {
                        TAB_VALUE_TWO -> "背包中暂无内容"
                        TAB_VALUE_FOUR -> "装扮中暂无内容"
                        TAB_VALUE_FIVE -> "粉丝团中暂无内容"
                        TAB_VALUE_THREE -> "密友中暂无内容"
                        TAB_VALUE_ONE -> "礼物中暂无内容"
                        else -> "暂无内容"
                    }
                }
                it.setEmptyView(emptyView)
            }
            binding?.giftRecyclerView?.let {
                // The view cache is sized to the first list only and is not resized on later
                // submits.
                it.setItemViewCacheSize(realGiftList.size)
                it.setHasFixedSize(true)
                it.itemAnimator = null
                // Portrait shows the shade, a four-column grid and a footer; landscape hides the
                // shade and uses a single horizontal row.
                if (arguments?.getBoolean(IS_PORTRAIT_KEY, true) == true) {
                    binding?.giftShade?.visibility = View.VISIBLE
                    it.layoutManager = GridLayoutManager(it.context, 4)
                    val footerLayout =
                        LayoutInflater.from(it.context).inflate(R.layout.footer_view, it, false)
                    goodsAdapter?.addFooterView(footerLayout)
                } else {
                    binding?.giftShade?.visibility = View.GONE
                    it.layoutManager =
                        LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                }
                it.adapter = goodsAdapter
            }
        } else {
            // This must be set before dispatchUpdatesTo; after it, the adapter's whole list is
            // replaced with it when items were inserted, moved or changed.
            latestGoods = realGiftList
            // Cleared before dispatching so that only updates from this diff can trigger the full
            // replacement.
            pendingFullUpdate = false
            // Relies on the adapter existing, which this branch guarantees; the old list is the
            // adapter's live data.
            DiffUtil.calculateDiff(GiftGoodsDiffUtilCallback(goodsAdapter?.data!!, realGiftList))
                .dispatchUpdatesTo(listUpdateCallback)
            // When only removals occurred, the in-place removals above have already brought the
            // adapter in line with the new list.
            if (pendingFullUpdate) {
                goodsAdapter?.setList(latestGoods)
            }
        }
    }

    /**
     * Rereads the arguments each time and starts the request that matches the tab; any other tab
     * loads nothing.
     */
    override fun initView() {
        arguments = getArguments()
        when (arguments?.getString(TAB_KEY)) {
            TAB_VALUE_FOUR -> requestDressUpGoods()
            TAB_VALUE_FIVE -> requestFanGroupGoods()
            TAB_VALUE_THREE -> requestFriendshipGoods()
            TAB_VALUE_ONE -> requestRoomGoods()
            TAB_VALUE_TWO -> loadBagGoods()
        }
    }

    /**
     * The bag tab reloads on every resume, subject to the requesting guard; the other listed tabs
     * act only on the first resume, and only the first matching branch runs.
     */
    override fun onResume() {
        super.onResume()
        when {
            arguments?.getString(TAB_KEY) == TAB_VALUE_TWO -> {
                loadBagGoods()
            }
            arguments?.getString(TAB_KEY) == TAB_VALUE_THREE && firstResume -> {
                // For the friendship tab, selects the first item if nothing is selected yet, then
                // notifies the popup.
                if (goodsAdapter?.lastPosition == -1) {
                    goodsAdapter?.lastPosition = 0
                    goodsAdapter?.notifyDataSetChanged()
                    giftPopup?.mOnSwitchSelectedGiftListener?.onSwitchGift()
                }
                firstResume = false
            }
            arguments?.getString(TAB_KEY) == TAB_VALUE_FOUR && firstResume -> {
                goodsAdapter?.notifyDataSetChanged()
                firstResume = false
            }
            arguments?.getString(TAB_KEY) == TAB_VALUE_FIVE && firstResume -> {
                goodsAdapter?.notifyDataSetChanged()
                firstResume = false
            }
        }
    }

    /**
     * Starts the tab's load again through initView, which also rereads the arguments.
     */
    fun reloadData() {
        initView()
    }

    /**
     * Only the bag request id toggles the flag; other request ids leave it unchanged.
     */
    override fun start(requestId: Int) {
        super.start(requestId)
        if (requestId == REQUEST_GIFT_GOODS) {
            requesting = true
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        if (requestId == REQUEST_GIFT_GOODS) {
            requesting = false
        }
    }

    /**
     * Orders cards by remain_give_times in descending order; for example, a card with 3 remaining
     * sorts before one with 1.
     */
    class RemainTimesComparator : Comparator<MyCardListBean.CardList> {
        override fun compare(o1: MyCardListBean.CardList, o2: MyCardListBean.CardList): Int {
            return compareValues(o2.remain_give_times, o1.remain_give_times)
        }
    }
}
