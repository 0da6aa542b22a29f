/*
 * Shows community groups as rows with an avatar, a name, abbreviated post and follower counts and
 * a follow label, and in editing mode swaps that label for an edit view. Rows can also be
 * reordered by long-press drag through the ItemTouchHelper callback. When a drag starts, the
 * callback records the dragged row's position and id. onMove only moves the views and remembers
 * the latest target. On release the data list is reordered once, and orderChangeListener receives
 * the dragged group's id and the id of the group it was dropped onto. touchHelper acts only after
 * it is attached to a RecyclerView.
 */
package com.valvavia.sly.android.adapter.community

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.util.Consumer
import androidx.core.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class CommunityGroupSortAdapter(
        @LayoutRes layout: Int,
        data: MutableList<CommunityGroup>?,
        editing: Boolean = false
) : StBaseAdapter<CommunityGroup, CommunityGroupSortAdapter.VH>(layout, data) {

    /**
     * Read by convert on each bind, so a change shows only on rows bound afterwards.
     */
    var editing: Boolean = false

    /**
     * The row currently shown lifted, kept so the next selection change can drop it before lifting
     * another.
     */
    private var selectedHolder: VH? = null
    /**
     * Called after a completed drag with (id of the dragged group, id of the group that held the
     * drop position before the drag).
     */
    var orderChangeListener: Consumer<Pair<Long, Long>>? = null
    /**
     * Pairs of (adapter position, group id); -1 in either part means nothing has been recorded
     * yet.
     */
    private var dragFrom = Pair(-1, -1L)
    private var dragTo = Pair(-1, -1L)

    /**
     * Lazy so the helper is built on first access, after the touchCallback property declared
     * further down has been initialized.
     */
    val touchHelper by lazy {
        androidx.recyclerview.widget.ItemTouchHelper(touchCallback)
    }

    init {
        this.editing = editing
    }

    override fun convert(holder: VH, item: CommunityGroup) {
        holder.getViewOrNull<ImageView>(R.id.group_avatar)?.apply {
            // Clearing first keeps a recycled row from showing the previous group's avatar while
            // the new one loads.
            setImageDrawable(null)
            GlideImageLoader.getInstance().loadImage(this@CommunityGroupSortAdapter.context, item.avatar, this, R.drawable.ic_community_group_default)
        }
        holder.getViewOrNull<TextView>(R.id.group_name)?.apply {
            text = item.name
        }
        holder.getViewOrNull<TextView>(R.id.group_post)?.apply {
            text =
                    this@CommunityGroupSortAdapter.context.getString(R.string.community_group_post).format(AppUtil.formatCountAbbrev(item.post_num))
        }
        holder.getViewOrNull<TextView>(R.id.group_follows)?.apply {
            text =
                    this@CommunityGroupSortAdapter.context.getString(R.string.community_group_follows).format(AppUtil.formatCountAbbrev(item.follow_num))
        }
        holder.getViewOrNull<TextView>(R.id.group_action)?.apply {
            // A null followed counts as not followed; isSelected mirrors the state for
            // state-dependent styling.
            val followed = item.followed == true
            text = if (followed) "已关注" else "关注"
            isSelected = followed
        }

        // Both branches set both views, since a recycled row may arrive in either state.
        if (editing) {
            holder.getViewOrNull<View>(R.id.group_action)?.visibility = View.GONE
            holder.getViewOrNull<View>(R.id.group_editing)?.visibility = View.VISIBLE
        } else {
            holder.getViewOrNull<View>(R.id.group_action)?.visibility = View.VISIBLE
            holder.getViewOrNull<View>(R.id.group_editing)?.visibility = View.GONE
        }
    }

    private fun <T> moveDataItem(
        from: Int,
        to: Int,
        list: MutableList<T>,
        notify: Boolean
    ) {
        // Only records where the drag points now and does not reorder data, so data[to] is still
        // the group that sat at position to when the drag began; notifyItemMoved then moves only
        // the views.
        dragTo = Pair(to, data[to].id)
        Log.i(
            logTag,
            "TO $to----${data.getOrNull(to - 1)?.name},  ${data[to].name}, ${data.getOrNull(to + 1)?.name}"
        )

        if (notify) {
            notifyItemMoved(from, to)
        }
    }

    private fun moveItem(from: Int, to: Int) = moveItemAndNotify(from, to, true)

    fun moveItemAndNotify(from: Int, to: Int, notify: Boolean): Boolean {
        // Returning true tells ItemTouchHelper the move was accepted, even when nothing changed.
        if (to == from) {
            return true
        }

        moveDataItem(from, to, data, notify)
        return true
    }

    /**
     * animateLift scales the row up to dragScale and then raises its elevation to 4, animateDrop
     * scales it back to 1 and lowers elevation to 1, and resetStyle does the same instantly.
     */
    inner class VH(view: View) : BaseViewHolder(view) {
        fun resetStyle() {
            itemView.elevation = 1f
            itemView.clearAnimation()
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }

        fun animateLift() {
            itemView.animate()
                .setDuration(animDuration)
                .scaleX(dragScale)
                .scaleY(dragScale)
                .withEndAction { itemView.elevation = 4f }
        }

        fun animateDrop() {
            itemView.animate()
                .setDuration(animDuration)
                .scaleX(1f)
                .scaleY(1f)
                .withEndAction { itemView.elevation = 1f }
        }
    }

    private val touchCallback = object : ItemTouchHelper.Callback() {
        // Position the drag started from, or -1 when no drag is active; used on release as the
        // index to remove.
        private var dragPosition = -1

        // Vertical dragging only, with no swipe directions.
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onSelectedChanged(vh: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(vh, actionState)

            val holder = when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    // dragTo is cleared so a drag released without any move reports nothing.
                    dragPosition = vh?.adapterPosition ?: -1
                    dragTo = Pair(-1, -1L)
                    if (dragPosition != -1) {
                        dragFrom = Pair(dragPosition, this@CommunityGroupSortAdapter.data[dragPosition].id)
                        Log.i(logTag, "FROM ---- ${this@CommunityGroupSortAdapter.data[dragPosition].name}")
                    }
                    vh
                }
                else -> {
                    if (vh == null) {
                        // The drag only moves views; the data list is reordered once the item is released
                        if (dragPosition != -1 && dragTo.first != -1) {
                            // Example: with [A,B,C,D] and A dragged down two rows, onMove runs 0→1
                            // and then 1→2, because the held row's adapter position follows
                            // notifyItemMoved. That leaves dragTo at (2, C's id). removeAt(0)
                            // gives [B,C,D], and add(2, A) gives [B,C,A,D], which matches the
                            // views. The listener later receives (A's id, C's id).
                            this@CommunityGroupSortAdapter.data.add(dragTo.first, this@CommunityGroupSortAdapter.data.removeAt(dragPosition))
                        }
                        dragPosition = -1
                    }
                    null
                }
            }

            // An unchanged selection, including idle callbacks with nothing lifted, returns here
            // before the listener notification below.
            if (holder === selectedHolder) {
                return
            }

            selectedHolder?.run {
                // A lifted holder that has lost its adapter position ends the method here, without
                // being dropped and without notifying.
                if (adapterPosition == -1) return
                animateDrop()
                selectedHolder = null
            }

            holder?.run {
                // A holder of another type yields null and is not animated.
                selectedHolder = holder as? VH
                selectedHolder?.animateLift()
            }

            Log.i(
                logTag,
                "onSelectedChanged = $vh, $actionState.\n $dragFrom--->$dragTo"
            )
            // Fires only after a release and only when both ids were recorded during the drag.
            if (vh == null && dragTo.second != -1L && dragFrom.second != -1L) {
                orderChangeListener?.accept(Pair(dragFrom.second, dragTo.second))
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = moveItem(viewHolder.adapterPosition, target.adapterPosition)

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isLongPressDragEnabled() = true

        override fun isItemViewSwipeEnabled() = false

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Skips targets without an adapter position, such as rows being removed or not yet
            // laid out.
            return target.adapterPosition != RecyclerView.NO_POSITION
        }

        // Drops the row again when the helper finishes with its view, which also covers the paths
        // where onSelectedChanged returned early.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            (viewHolder as? VH)?.animateDrop()
            super.clearView(recyclerView, viewHolder)
        }
    }

    companion object {
        /**
         * Lift and drop animation length in milliseconds; dragScale enlarges the held row by 5%.
         */
        val animDuration = 100L
        val dragScale = 1.05F
    }
}
