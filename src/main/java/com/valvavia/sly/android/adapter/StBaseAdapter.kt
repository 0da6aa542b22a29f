/*
 * Gives the list adapters a shared base over BaseQuickAdapter with load-more support. Each row's
 * view type is read from the item's own type number, and that number picks a layout id from the
 * layouts map when a holder is built. Items must extend AdapterItem, whose type defaults to
 * Type.DEFAULT. The nested listeners pass clicks to subclass hooks, and one of them drops repeat
 * clicks inside a one-second window.
 */
package com.valvavia.sly.android.adapter

import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class StBaseAdapter<T : StBaseAdapter.AdapterItem, VH : BaseViewHolder> : BaseQuickAdapter<T, VH>,
    LoadMoreModule {

    /**
     * @param layouts ViewType 与布局 id 的对应关系
     */
    constructor(layouts: SparseIntArray = SparseIntArray(), data: List<T>?) : super(
        layouts[Type.DEFAULT.ordinal], data
    ) {
        // The DEFAULT entry has already gone to the superclass as its single layout; the full map
        // kept here serves every view type in onCreateDefViewHolder.
        this.layouts = layouts
    }

    /**
     * 单个布局场景
     */
    constructor(
        layoutResId: Int,
        data: List<T>? = null
    ) : this(
        SparseIntArray().apply {
            put(Type.DEFAULT.ordinal, layoutResId)
        },
        data
    )

    /**
     * Read from the runtime class, so a subclass such as AvatarBorderAdapter logs under its own
     * name.
     */
    val simpleName = this::class.java.simpleName

    val logTag: String get() = simpleName

    val layouts: SparseIntArray

    /**
     * ViewType
     */
    enum class Type {
        DEFAULT,
        TITLE,
        REMOTE_ICON
    }

    /**
     * Returns the item's t through getItemType, so an item built with Type.TITLE.ordinal (1) is
     * inflated from layouts[1].
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun convert(holder: VH, item: T) {

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layouts[viewType]
        // SparseIntArray gives 0 for an unmapped type, so a type with no layout is logged here and
        // the 0 is still passed on.
        if (layoutResId == 0) {
            Log.e(simpleName, "ViewType: $viewType found layoutResId null, please set correct type")
        }
        return createBaseViewHolder(parent, layoutResId)
    }

    /**
     * 用作多类型 Adapter 的 itemViewType
     */
    abstract class AdapterItem(var t: Int = Type.DEFAULT.ordinal) : MultiItemEntity {

        /**
         * Free text per item; the outfit adapters show it as a title row's text.
         */
        var itemDes = ""

        override fun getItemType(): Int = t

    }

    /**
     * An item click listener whose subclasses answer in onItemClicked, or take onItemClick whole.
     */
    open class ItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            onItemClicked(adapter, view, position)
        }

        open fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    }

    /** The child-view click counterpart of [ItemClickListener]: subclasses answer in onItemChildClicked. */
    open class ChildClickListener : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            onItemChildClicked(adapter, view, position)
        }

        open fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
    }

    /**
     * 防抖动 Item 点击监听器
     */
    abstract class DebouncedItemClickListener : OnItemClickListener {

        /**
         * Starts at 0, so the first click always passes; the time belongs to the listener
         * instance, so one instance shared by several lists debounces them together.
         */
        private var lastClickTime: Long = 0

        val debounceInterval = 1000

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val now = System.currentTimeMillis()
            // In milliseconds: after a pass at 5000, a click at 5600 is dropped and does not move
            // the window, and a click at 6000 passes.
            if (now - lastClickTime >= debounceInterval) {
                lastClickTime = now
                onDebouncedClick(adapter, view, position)
            }
        }

        abstract fun onDebouncedClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    }

}
