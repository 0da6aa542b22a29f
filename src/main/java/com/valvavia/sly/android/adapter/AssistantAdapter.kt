/*
 * Binds account records in one of two modes chosen at construction. A positive view type shows
 * only the account name. Otherwise the icon is loaded into an image view and loaded again as a
 * bitmap into BackgroundTarget. That target crops a horizontal strip from the icon, rounds it and
 * puts it under the row's background shape. Each row keeps its current target in a view tag, so
 * rebinding cancels the earlier load before a new one starts, and an old icon cannot land on a
 * recycled row.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.LinearLayout
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.MyAccountDBInfo

class AssistantAdapter : BaseQuickAdapter<MyAccountDBInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; 0, the default, selects the full card with icon
     * background.
     */
    val viewType: Int

    constructor(layoutResId: Int, data: MutableList<MyAccountDBInfo>, type: Int = 0) : super(layoutResId, data) {
        this.viewType = type
    }

    override fun convert(holder: BaseViewHolder, item: MyAccountDBInfo) {
        if (viewType > 0) {
            holder.setText(R.id.item_tv, item.accountName)
        } else {

            GlideImageLoader.getInstance().loadImage(context, item.iconUrl, holder.getView(R.id.item_img))

            (holder.itemView.getTag(R.id.item_ll) as? BackgroundTarget)?.let { Glide.with(context).clear(it) }
            // The target holds this holder, so it always paints whichever row the holder is bound
            // to when the bitmap arrives.
            val bgTarget = BackgroundTarget(holder, this@AssistantAdapter)
            holder.itemView.setTag(R.id.item_ll, bgTarget)
            // Disk caching is off for this bitmap request, so each bind fetches the bitmap again
            // rather than reading a disk copy.
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(item.iconUrl)
                    .into(bgTarget)


            holder.setText(R.id.item_account, item.accountName)
            holder.setText(R.id.item_remark, item.accountRemark)
            holder.setText(R.id.item_name, item.gameName)
        }
    }

    // 截取图标中间一段并做圆角，叠在条目背景之下
    class BackgroundTarget(val holder: BaseViewHolder, val adapter: AssistantAdapter) : CustomTarget<Bitmap>() {
        /**
         * Runs on success only; on failure the row keeps whatever background it already had.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            val bgLL = holder.getView<LinearLayout>(R.id.item_ll)

            val bgDrawable = adapter.context.resources.getDrawable(R.drawable.shape_assistant_item_bg)

            // Keeps the middle quarter of the height at full width. For a 400 px tall icon the
            // strip starts at y=150 and is 100 px tall; integer division rounds both values down.
            val cropBitmap = ImageUtils.clip(resource, 0, resource.height * 3 / 8, resource.width, resource.height / 4)
            val bitmap = ImageUtils.toRoundCorner(cropBitmap,adapter.context.resources.getDimension(R.dimen.st_dp_8))
            val bgBitmapDrawable = BitmapDrawable(adapter.context.resources, bitmap)
            // Layers are drawn in array order, so the cropped strip sits below the shape drawable.
            val layerDrawable = LayerDrawable(arrayOf(bgBitmapDrawable, bgDrawable))
            bgLL.background = layerDrawable
        }

        /**
         * Nothing is reset when the load is cleared, so a cancelled row keeps its previous
         * background until the next result arrives.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
