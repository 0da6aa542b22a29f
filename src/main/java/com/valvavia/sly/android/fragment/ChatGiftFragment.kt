/*
 * Shows one tab of a gift picker as a four-column grid and loads its items page by page. initView
 * reads TAB_KEY from the arguments and sends the request for that tab. The public on-loaded
 * methods take each response, turn it into SectionGoodBean.GoodsBean rows with a giftType, and
 * pass the rows to setupAdapter. The page field is shared state: at page 1 setupAdapter builds a
 * new adapter, and later pages are appended to it. For goods that need card counts, onGoodsLoaded
 * must run before applyCardRemainCounts, because it stores the list that the second step fills in.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.adapter.GiftGoodsAdapter
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.databinding.FragmentChatGiftBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import java.math.BigDecimal

class ChatGiftFragment : VbBaseFragment<FragmentChatGiftBinding>() {
    companion object {
        /**
         * The value under this key must be one of the four TAB_ constants below; any other value,
         * or no arguments at all, makes initView send no request.
         */
        const val TAB_KEY = "tab_key"
        const val TAB_CHAT_GIFT = "礼物"
        const val TAB_BACKPACK = "背包"
        const val TAB_FRIENDSHIP = "密友"
        const val TAB_DRESS_UP = "装扮"
        /**
         * Items requested per page; a response shorter than this counts as the last page.
         */
        const val PAGE_SIZE = 40
        fun newInstance(bundle: Bundle? = null) = ChatGiftFragment().apply {
            arguments = bundle
        }
    }

    var adapter: GiftGoodsAdapter? = null

    fun getGoodsAdapter() = adapter
    private var tabArgs: Bundle? = null
    var goodsDetailMap: ArrayMap<String, GoodsDetailBean>? = null
    /**
     * Item count from the last goods response, which applyCardRemainCounts passes on as the page
     * total.
     */
    private var goodsCount = 0
    private var goodsList: List<SectionGoodBean.GoodsBean>? = null
    /**
     * 1-based page number; refresh resets it, and the load-more listener increments it before each
     * further request.
     */
    private var page = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentChatGiftBinding.inflate(inflater, container, attachToParent)

    /**
     * Joins the codes with commas and no spaces, so codes "a" and "b" give "a,b".
     */
    private fun joinGoodsCodes(goodsBeans: List<SectionGoodBean.GoodsBean>): String {
        val sb = StringBuilder()
        goodsBeans.forEachIndexed { index, goodsBean ->
            if (index == 0) {
                sb.append(goodsBean.code)
            } else {
                sb.append(",${goodsBean.code}")
            }
        }
        return sb.toString()
    }

    /**
     * Returns new beans that carry the listed fields of each input; a null list gives an empty
     * result.
     */
    private fun copyGoods(goodsBean: List<SectionGoodBean.GoodsBean>?, giftType: Int = -1): ArrayList<SectionGoodBean.GoodsBean> {
        val goodsBeanList = arrayListOf<SectionGoodBean.GoodsBean>()
        goodsBean?.forEach {
            val newBean = SectionGoodBean.GoodsBean().apply {
                yoodoPrice = it.yoodoPrice
                retailPrice = it.retailPrice
                title = it.title
                image = it.image
                buyTimes = it.buyTimes
                code = it.code
                crossedPrice = it.crossedPrice
                description = it.description
                faceValue = it.faceValue
                giveGoodsName = it.giveGoodsName
                introduction = it.introduction
                label = it.label
                memberPrice = it.memberPrice
                monthPrice = it.monthPrice
                validPeriod = it.validPeriod
                type = it.type
                remainBuyTimes = it.remainBuyTimes
                maxBuyNum = it.maxBuyNum
                point = it.point
                able = it.able
                remain = it.remain
                friendships = it.friendships
                point_price = it.point_price
                pointValue = it.pointValue
                pointD10 = it.pointD10
                point_d10_price = it.point_d10_price
                external = it.external
                // Checks the retail, yoodo, point_d10 and point prices in that order and takes the
                // first non-empty one that is not zero by compareTo, so "0.00" also counts as
                // zero. For example, retailPrice "0" with yoodoPrice "12" gives 1. If no price
                // qualifies, giftType keeps the bean's default, and a non-numeric price makes
                // BigDecimal throw NumberFormatException.
                if (giftType == -1) {
                    when {
                        !TextUtils.isEmpty(it.retailPrice) && BigDecimal(it.retailPrice).compareTo(BigDecimal.ZERO) != 0 -> this.giftType = 0
                        !TextUtils.isEmpty(it.yoodoPrice) && BigDecimal(it.yoodoPrice).compareTo(BigDecimal.ZERO) != 0 -> this.giftType = 1
                        !TextUtils.isEmpty(it.point_d10_price) && BigDecimal(it.point_d10_price).compareTo(BigDecimal.ZERO) != 0 -> this.giftType = 8
                        !TextUtils.isEmpty(it.point_price) && BigDecimal(it.point_price).compareTo(BigDecimal.ZERO) != 0 -> this.giftType = 7
                    }
                } else {
                    this.giftType = giftType
                }

            }
            goodsBeanList.add(newBean)
        }
        return goodsBeanList
    }

    /**
     * Going back to page 1 makes setupAdapter build a new adapter instead of appending.
     */
    fun refresh() {
        page = 1
        initView()
    }

    override fun initView() {
        tabArgs = arguments
        when (tabArgs?.getString(TAB_KEY)) {
            TAB_CHAT_GIFT -> {
                requestChatGoods()
            }
            TAB_BACKPACK -> {
                requestBackpackGoods()
            }
            TAB_FRIENDSHIP -> {
                requestFriendshipGoods()
            }
            TAB_DRESS_UP -> {
                requestDressUpGoods()
            }
            else -> {
            }
        }
    }

    private fun requestChatGoods() {
        HttpUtil.getSectionGoods(
            this,
            "chat_gift_goods",page = page,pageSize = PAGE_SIZE
        )
    }

    private fun requestBackpackGoods() {
        HttpUtil.getMyCardList(this,1,page,PAGE_SIZE)
    }

    /**
     * Every item gets giftType 5, whatever its prices are.
     */
    fun onSectionGoodsLoadedType5(item: ResponseItem<SectionGoodBean>?) {
        val list = copyGoods(item?.data?.goods, 5)
        val goodTotal = item?.data?.goods?.size ?: 0
        setupAdapter(list, goodTotal)
    }

    fun onSectionGoodsLoadedType0(item: ResponseItem<SectionGoodBean>?) {
        val list = copyGoods(item?.data?.goods)
        val goodTotal = item?.data?.goods?.size ?: 0
        setupAdapter(list, goodTotal)
    }

    private fun requestFriendshipGoods() {
        HttpUtil.getSectionGoods(this,  "friendship_gift_goods_v2", page = page,pageSize = PAGE_SIZE)
    }

    private fun requestDressUpGoods() {
        HttpUtil.getSectionGoods(this,  "dress_up_gift_goods_v2", goodsType = 1, page = page,pageSize = PAGE_SIZE)
    }

    fun onCardListLoaded(item: ResponseItem<MyCardListBean>?) {
        item?.data?.data?.let {
            it.forEach { cardList ->
                if (cardList.goods_type == 19) {
                    cardList.remain_give_times = 0
                }
            }
            val cardBeans = convertCardList(it.toMutableList())
            // The total passed is the raw entry count, taken before type-30 cards are dropped, so
            // the paging check sees a full page as full.
            setupAdapter(cardBeans, it.size)
        }
    }

    private fun convertCardList(it: MutableList<MyCardListBean.CardList>?): ArrayList<SectionGoodBean.GoodsBean> {
        val cardBeans = arrayListOf<SectionGoodBean.GoodsBean>()
        it?.let {
            // Sorts in place, highest remaining gives first; a list of 0 or 1 entries is left as
            // it is.
            if (it.isNotEmpty() && it.size > 1) {
                it.sortWith(CardRemainComparator())
            }
            it.forEach { cardList ->
                val cardBean = SectionGoodBean.GoodsBean().apply {
                    // Cards of goods_type 30 are built but never added, so they do not appear in
                    // the list.
                    if (cardList.goods_type != 30) {
                        code = cardList.id.toString()
                        title = cardList.goods_title
                        // The type field carries the remaining gives, code holds the card id, and
                        // giftType 3 marks the row as a card.
                        type = cardList.remain_give_times
                        expiresAt = cardList.expires_at
                        image = cardList.goods_image
                        giftType = 3
                        cardBeans.add(this)
                    }
                }
            }
        }
        return cardBeans
    }

    private fun setupAdapter(cardBeans: ArrayList<SectionGoodBean.GoodsBean>, goodTotal: Int) {
        // Page 1 sets up a new adapter with its listeners; any other page only appends to the
        // existing adapter.
        if (page == 1) {
            adapter = GiftGoodsAdapter(
                R.layout.gift_goods_item_view,
                cardBeans,
                R.color.color_666666,
                null
            ).apply {
                setHasStableIds(true)
            }
            // The listener keeps goodTotal from page 1, so if the first page was short, loading
            // ends at once without a request. Later pages are checked in the append branch.
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                if (goodTotal < PAGE_SIZE) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                    return@setOnLoadMoreListener
                }
                // The page is incremented before the request, so the reply arrives with page > 1
                // and is appended.
                page++
                when (tabArgs?.getString(TAB_KEY)) {
                    TAB_CHAT_GIFT -> {
                        requestChatGoods()
                    }
                    TAB_BACKPACK -> {
                        requestBackpackGoods()
                    }
                    TAB_FRIENDSHIP -> {
                        requestFriendshipGoods()
                    }
                    TAB_DRESS_UP -> {
                        requestDressUpGoods()
                    }
                    else -> {
                    }
                }
            }
            adapter?.setOnItemClickListener { _, _, position ->
                if (adapter?.lastPosition == position)
                    return@setOnItemClickListener
                adapter?.lastPosition = position
                adapter?.notifyDataSetChanged()
                (activity as TeamChatSendGiftActivity).refreshGiftState()
            }
            // The empty-view message depends on the tab, with a general message for unknown
            // values.
            val text = when (tabArgs?.getString(TAB_KEY)) {
                TAB_CHAT_GIFT -> {
                    "礼物中暂无内容"
                }
                TAB_BACKPACK -> {
                    "背包中暂无内容"
                }
                TAB_FRIENDSHIP -> {
                    "密友中暂无内容"
                }
                TAB_DRESS_UP -> {
                    "装扮中暂无内容"
                }
                else -> {
                    "暂无内容"
                }
            }
            adapter?.apply {
                setEmptyView(
                    (activity as BaseActivity).createEmptyView(
                        R.mipmap.gd_discuss_empty,
                        message = text
                    )
                )
            }
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
            binding?.recyclerView?.adapter = adapter
            // The grid is rebound and made visible only one second later; if the binding is gone
            // by then, the null-safe calls do nothing.
            binding?.recyclerView?.postDelayed({
                adapter?.notifyDataSetChanged()
                binding?.recyclerView?.visibility = View.VISIBLE
            }, 1000)
        } else {
            adapter?.addData(cardBeans)
            // a short page is the last one
            if (goodTotal < PAGE_SIZE) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                // loadMoreComplete leaves loading open for the next page.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun requestGoods(codeEnc: String) {
        HttpUtil.getCardGoodsTotal(this, codeEnc)
    }

    /**
     * A null goods list leaves the stored state unchanged and sends no request.
     */
    fun onGoodsLoaded(item: ResponseItem<SectionGoodBean>?) {
        val goodsBeans = item?.data?.goods
        if (goodsBeans != null) {
            goodsCount = goodsBeans.size
            goodsList = goodsBeans

            val codeEnc = joinGoodsCodes(goodsBeans)
            //拼接商品code以,隔开,获取对应的卡券信息
            requestGoods(codeEnc)
        }
    }

    /**
     * Matches each stored item against every total by code and copies its remain value. With no
     * match the old remain stays, and with several matches the last one wins. Without an earlier
     * onGoodsLoaded the list is empty.
     */
    fun applyCardRemainCounts(item: ResponseItem<List<CardGoodTotalBean>>?) {
        val goodsBeanList = arrayListOf<SectionGoodBean.GoodsBean>()
        goodsList?.forEach {
            //填充置商品的卡券剩余次数
            item?.data?.forEach { t ->
                if (TextUtils.equals(it.code, t.goodsCode)) {
                    it.remain = t.remain
                }
            }
            goodsBeanList.add(it)
        }
        // The merged items are copied with giftType 4, and the total is the count stored by
        // onGoodsLoaded.
        setupAdapter(copyGoods(goodsBeanList, 4), goodsCount)
    }
}
