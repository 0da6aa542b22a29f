/*
 * Binds outfit items into grid cells: it sets an in-use marker, the background and the selection
 * state, then shows either expiry and count (numberMode) or prices and a source label. Selection
 * is held in selectedItem, keyed by item id. Each cell's item_bg view carries that id in its tag,
 * so updateSelection and onViewAttachedToWindow can match live views without rebinding.
 * updateSelection does nothing unless the adapter is attached to a RecyclerView, which the
 * attached flag tracks. spanSizeLookup makes title rows fill a whole row of getSpanCount columns.
 */
package com.valvavia.sly.android.adapter.outfit

import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils.setMargins
import com.valvavia.sly.android.view.widget.DrawableText
import java.util.Locale

open class BaseOutfitAdapter : StBaseAdapter<OutfitBean, BaseViewHolder> {
    /**
     * When true, convert shows expiry and count instead of prices and the source label.
     */
    var numberMode = false
    /**
     * Only first (the item id) is compared here; updateSelection always stores null in second.
     */
    var selectedItem:Pair<Int?, Int?>? = null//first: itemId
    /**
     * Keyed by the item's showValue and used by both price views.
     */
    var goodsDetails: Map<String?, GoodsDetailBean?>? = null
    constructor(layouts: SparseIntArray, data: MutableList<OutfitBean>?):super(layouts,data){

    }

    /**
     * Each view is fetched with getViewOrNull, so a layout lacking a view simply skips that part.
     */
    override fun convert(holder: BaseViewHolder, item: OutfitBean) {
        //使用中
        holder.getViewOrNull<View>(R.id.item_using)?.let {
            // Status 2 marks the item as in use.
            it.isVisible = item.status == 2
        }
        //背景及选中
        holder.getViewOrNull<ViewGroup>(R.id.item_bg)?.let {
            item.localAttr?.itemBgBackground?.also { bg ->
                it.setBackgroundResource(bg.toInt())
            }
            // The tag lets selection code match this view to selectedItem.first by item id rather
            // than by adapter position.
            it.tag = item.id
            val isSelected = selectedItem?.first == item.id
            it.isSelected = isSelected
        }
        //过期或数量(道具卡)
        if (numberMode) {
            //过期（道具卡）
            holder.getViewOrNull<TextView>(R.id.outfit_action)?.let {
                // Visible when an expiry is set or the type is an outfit type; outfit types get a
                // fixed prop-card label, and other types get the expiry with an expiry suffix.
                it.isVisible = !JsonTextUtils.isBlankOrNull(item.expiresAt)|| BaseOutfitFragment.isOutfitType(item.type)
                it.textSize = 12f
                it.setTextColor(it.resources.getColor(R.color.color_999999))
                it.text = if (!BaseOutfitFragment.isOutfitType(item.type)) "${item.expiresAt}到期" else "道具卡劵"
                it.setMargins(leftMargin = 0)
            }
            //数量
            holder.getViewOrNull<TextView>(R.id.num)?.let {
                // The count badge appears only for 2 or more; a null number counts as 0.
                it.isVisible = (item.number?:0) > 1
                it.text = "x${item.number}"
            }
        } else {
            //价格
            var isPriceShow = false
            holder.getViewOrNull<DrawableText>(R.id.outfit_price)?.let {
                val price = BaseOutfitFragment.getPrice(item.showValue,goodsDetails)
                // A price is shown only when it is positive and showType is 3. isPriceShow stays
                // true even if desEnable hides the view, which still suppresses the activity label
                // below.
                isPriceShow = price > 0 && item.showType == 3
                it.isVisible = isPriceShow && item.localAttr?.desEnable == true
                // Whole prices drop the decimal: 5.0 shows "5", 5.5 shows "5.5".
                it.text = (if(price.toInt().toFloat() == price) price.toInt() else price).toString()
            }
            //云贝价格
            var isPriceYunBeiShow = false
            holder.getViewOrNull<DrawableText>(R.id.outfit_price_yunbei)?.let {
                // The pair's first value picks the icon style and its second is the price text;
                // missing or unparsable text becomes 0.
                val pointPrice = goodsDetails?.get(item.showValue)?.getPointPrice()
                val priceLogo = pointPrice?.first
                val price = pointPrice?.second?.toFloatOrNull()?:0f
                // Requires a positive price and showType 3 with a logo flag of 0 or 1; any other
                // flag hides the view.
                isPriceYunBeiShow = (priceLogo == 0 && price > 0 && item.showType == 3) || (priceLogo == 1 && price > 0 && item.showType == 3)
                it.isVisible = isPriceYunBeiShow && item.localAttr?.desEnable == true
                val ds = DrawableText.DrawableState(Gravity.CENTER_VERTICAL)
                ds.isVisible = true
                ds.drawable = ResourcesCompat.getDrawable(it.resources,
                    if(priceLogo == 0) R.drawable.ic_asset_xyg_old else R.drawable.ic_asset_xyg,null)
                SizeUtils.dp2px(12f).also { i-> ds.setSize(i,i) }
                it.setLeftState(ds)
                it.text = (if(price.toInt().toFloat() == price) price.toInt() else price).toString()
                // A 6dp gap is added only when the plain price sits to the left.
                it.setMargins(leftMargin = if(holder.getViewOrNull<View>(R.id.outfit_price)?.isVisible == true) SizeUtils.dp2px(6f) else 0)
            }
            //活动
            holder.getViewOrNull<TextView>(R.id.outfit_action)?.let {
                it.textSize = 10f
                it.setTextColor(it.resources.getColor(R.color.color_666666))
                // The label comes from showType, e.g. type 1 with value 100 gets the legend label,
                // while type 1 with value 7 gives "个人V7".
                it.text = when(item.showType){
                    1->(if(item.showValue?.toIntOrNull() == 100) "传说" else "个人V${item.showValue}")
                    2->item.showValue?.uppercase(Locale.getDefault())
                    5->"社团V${item.showValue}"
                    8->"社团商城兑换"
                    7->"亲密关系"
                    4,6->"活动"
                    else->""
                }
                // The label is hidden whenever either price qualified, even when desEnable hid
                // both price views.
                it.isVisible = !(isPriceShow || isPriceYunBeiShow) && it.text.isNotEmpty() && item.localAttr?.desEnable == true
                it.setMargins(leftMargin = if(holder.getViewOrNull<View>(R.id.outfit_price)?.isVisible==true || holder.getViewOrNull<View>(R.id.outfit_price_yunbei)?.isVisible==true) SizeUtils.dp2px(6f) else 0)
            }
            //数量
            holder.getViewOrNull<TextView>(R.id.num)?.isVisible = false
        }
    }

    /**
     * The type argument is ignored; the grid is 3 columns.
     */
    fun getSpanCount(type: com.valvavia.sly.android.fragment.outfit.Type? = null):Int = 3

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
        // With 3 columns, a title row takes 3 spans and every other row takes 1.
        override fun getSpanSize(position: Int): Int = if(getItemViewType(position) == StBaseAdapter.Type.TITLE.ordinal) getSpanCount() else 1
    }

    //未关联RecyclerView时不访问recyclerView
    @Volatile
    private var attached = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attached = true
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attached = false
    }

    /**
     * Selecting stores data's id, and deselecting clears selectedItem only if it held that id.
     * Only the children currently laid out are updated; cells that come on screen later pick up
     * the state in onViewAttachedToWindow.
     */
    fun updateSelection(isSelected:Boolean, data: OutfitBean?){
        if(!attached) return
        if(isSelected) selectedItem = Pair(data?.id,null)
        else if(selectedItem?.first == data?.id) selectedItem = null
        recyclerView.children.forEach {
            it.findViewById<View?>(R.id.item_bg)?.also { itemView->
                itemView.isSelected = isSelected && data?.id == itemView.tag
                if(itemView.isSelected){
                    selectedItem = Pair(data?.id,null)
                }
                if(!isSelected && selectedItem?.first == data?.id) selectedItem = null
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //沾染select
        holder.itemView.findViewById<View?>(R.id.item_bg)?.also {
            // Re-applies selection to views that were off screen when updateSelection ran.
            it.isSelected = selectedItem?.first == it.tag
        }
    }

}
