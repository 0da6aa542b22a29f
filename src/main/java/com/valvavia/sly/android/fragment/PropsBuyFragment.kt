/*
 * Shows game props in a four-column grid, either as goods to buy or as props the user already
 * owns, depending on the type argument. initView sends one request per type, and the handle
 * methods take the matching responses. In buy mode, the section response stores the goods and, if
 * there are any, requests totals by their joined codes. That totals response then fills in
 * remaining counts and gift types and shows the goods. Taps record the selected position in the
 * active adapter, and getSelectedItem reads it back.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.PropsBuyAdapter
import com.valvavia.sly.android.adapter.PropsSelfAdapter
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.databinding.FragmentPropsBuyBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.CustomEmptyView
import com.valvavia.sly.android.view.SpacingDecoration
import java.math.BigDecimal

class PropsBuyFragment :
    ViewBindingBaseFragment<FragmentPropsBuyBinding>() {

    /**
     * Falls back to TYPE_BUY when no arguments are set. A Bundle without the key also gives 0,
     * which is TYPE_BUY.
     */
    private val type by lazy {
        arguments?.getInt(TYPE_KEY) ?: TYPE_BUY
    }

    private val gameId by lazy {
        arguments?.getLong(GAME_ID_KEY) ?: 0L
    }

    private val buyAdapter by lazy {
        PropsBuyAdapter()
    }
    private val selfAdapter by lazy {
        PropsSelfAdapter()
    }

    /**
     * Holds the goods from the last section response; handleGoodsResponse updates these same
     * objects in place.
     */
    private var goods: List<SectionGoodBean.GoodsBean>? = null

    private var enableListener: OnEnableChangeListener? = null
    fun getEnableListener(): OnEnableChangeListener? = enableListener
    fun setEnableListener(listener: OnEnableChangeListener?) {
        enableListener = listener
    }

    companion object {
        const val TYPE_KEY = "TYPE"
        const val GAME_ID_KEY = "GAME_ID"

        const val TYPE_BUY = 0
        const val TYPE_SELF = 1

        fun newInstance(type: Int, gameId: Long): PropsBuyFragment {
            return PropsBuyFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_KEY, type)
                    putLong(GAME_ID_KEY, gameId)
                }
            }
        }
    }

    /**
     * Returns null when the active list is empty; otherwise returns whatever sits at the adapter's
     * stored selectedPosition.
     */
    fun getSelectedItem():Any? {
        if (type == TYPE_BUY) {
            if (buyAdapter.data.isEmpty()) return null
            return buyAdapter.getItem(buyAdapter.selectedPosition)
        } else {
            if (selfAdapter.data.isEmpty()) return null
            return selfAdapter.getItem(selfAdapter.selectedPosition)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentPropsBuyBinding {
        return FragmentPropsBuyBinding.inflate(inflater, container, attachToRoot)
    }


    /**
     * For every stored good, each response bean with an equal code copies its remain and remainId
     * over. If codes repeat, the last match wins, and goods with no match keep their old values.
     */
    fun handleGoodsResponse(item: ResponseItem<List<CardGoodTotalBean>>?) {
        goods?.forEach { goods ->
            item?.data?.forEach { bean ->
                if (TextUtils.equals(goods.code, bean.goodsCode)) {
                    goods.remain = bean.remain
                    goods.remainId = bean.remainId
                }
            }
        }
        // Without a section response there is nothing to show, so the grid is left untouched.
        val goodsList = goods ?: return
        // Gift type follows the first non-zero price; otherwise it is left unchanged
        goodsList.forEach { g ->
            when {
                // Example: retailPrice "0", point_d10_price "5" gives giftType 8. A price string
                // that is not numeric makes BigDecimal throw NumberFormatException.
                !TextUtils.isEmpty(g.retailPrice) && BigDecimal(g.retailPrice).compareTo(
                    BigDecimal.ZERO
                ) != 0 -> g.giftType = 0
                !TextUtils.isEmpty(g.point_d10_price) && BigDecimal(g.point_d10_price).compareTo(
                    BigDecimal.ZERO
                ) != 0 -> g.giftType = 8
                !TextUtils.isEmpty(g.point_price) && BigDecimal(g.point_price).compareTo(
                    BigDecimal.ZERO
                ) != 0 -> g.giftType = 7
            }
        }
        // Only switched on while still false, because RecyclerView.Adapter refuses to change
        // stable ids once observers are registered.
        if (!buyAdapter.hasStableIds()) {
            buyAdapter.setHasStableIds(true)
        }
        buyAdapter.setList(goodsList)
        buyAdapter.setOnItemClickListener { _, _, position ->
            buyAdapter.selectedPosition = position
        }
        binding.recyclerView.adapter = buyAdapter
    }

    /**
     * The empty view is built only on the first call and then reused.
     */
    fun handleSelfPropsResponse(item: ResponseItem<List<OutfitBean>>?) {
        if (!selfAdapter.hasEmptyView()) {
            val emptyView = CustomEmptyView(requireContext()).apply {
                setEmptyImage(R.drawable.ic_empty_list_transparent, 164, 108)
                setEmptyText("暂无可用道具～")
            }
            selfAdapter.setEmptyView(emptyView)
        }
        // Keeps only outfits with status 1 or 2, so every other status is hidden. The result is
        // null only when the response or its data is null.
        val data: ArrayList<OutfitBean>? = run {
            val list = item?.data
            if (null != list) {
                val data = ArrayList<OutfitBean>()
                list.forEach { bean ->
                    if (bean.status == 1 || bean.status == 2) {
                        data.add(bean)
                    }
                }
                data
            } else {
                null
            }
        }

        if (!selfAdapter.hasStableIds()) {
            selfAdapter.setHasStableIds(true)
        }
        selfAdapter.setList(data)
        selfAdapter.setOnItemClickListener { _, _, position ->
            selfAdapter.selectedPosition = position
        }

        // The listener is told true only if at least one outfit passed the filter.
        enableListener?.enable(null != data && data.isNotEmpty())

        binding.recyclerView.adapter = selfAdapter
    }

    /**
     * Replaces goods even with null. A null or empty list sends no totals request, so the buy grid
     * stays as it was.
     */
    fun handleSectionResponse(item: ResponseItem<SectionGoodBean>?) {
        goods = item?.data?.goods
        goods?.let { g ->
            if (g.isNotEmpty()) {
                requestGoodsByCodes(joinGoodsCodes(g))
            }
        }
    }

    override fun initView() {
        if (type == TYPE_BUY) {
            // Asks for at most 50 goods from the given section.
            HttpUtil.requestSectionGoods(this, "cocos_game_props", limit = 50)
        } else {
            // Filters the outfit list by gameId as targetId.
            HttpUtil.requestOutfitList(this,
                needGoodsInfo = true,
                targetType = 2,
                targetId = gameId,
                bizCode = 2)
        }
    }

    override fun initListener() {
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this.context, 4)
            // Both spacings are converted from dp to pixels for the decoration.
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(10f), SizeUtils.dp2px(8f)))
        }
    }

    /**
     * Example: codes "a", "b", "c" become "a,b,c". Only a non-empty list reaches this method.
     */
    private fun joinGoodsCodes(list: List<SectionGoodBean.GoodsBean>): String {
        val sBuilder = StringBuilder()
        list.forEachIndexed { index, option ->
            if (index == 0) {
                sBuilder.append(option.code)
            } else {
                sBuilder.append(",${option.code}")
            }
        }
        return sBuilder.toString()
    }

    private fun requestGoodsByCodes(codes: String) {
        HttpUtil.requestCardGoodsTotal(this, codes)
    }

    /**
     * Receives whether the owned-props list has anything that can be picked.
     */
    interface OnEnableChangeListener {
        fun enable(enable: Boolean)
    }

}
