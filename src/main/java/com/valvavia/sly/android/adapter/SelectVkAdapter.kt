/*
 * Binds VbBean items into a grid of preview tiles. Each tile is sized from the screen width,
 * dimmed when share is not 1, and marked as chosen when its position equals lastPosition. An item
 * with a snapshot URL has that image loaded directly. Otherwise its config string is fetched by
 * configId, drawn into a ShowVirtualKeyView, and captured into snapshotImg by a
 * SnapshotLayoutListener after layout. configCache is shared by all rows, so a configId is
 * requested again only after a failed request.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.sdk.bean.VbConfig
import com.valvavia.sly.android.sdk.http.MySimpleGsonCallback
import com.valvavia.sly.android.sdk.view.ShowVirtualKeyView

class SelectVkAdapter(
        layoutResId: Int,
        data: MutableList<VbBean>?)
    : BaseQuickAdapter<VbBean, BaseViewHolder>(layoutResId, data) {
    var selectedView: View? = null
    /**
     * The layout position drawn as selected, with -1 meaning none; after changing it, both the old
     * and the new positions must be rebound to update.
     */
    var lastPosition = -1
    /**
     * Absent key means not requested, an empty string means pending or no config returned, and any
     * other value is the config to draw.
     */
    var configCache = HashMap<Long, String>()
    override fun convert(holder: BaseViewHolder, item: VbBean) {
        val itemView = holder.getView<FrameLayout>(R.id.item_fl)
        // Half the screen width minus st_dp_36, with height at a 162:92 ratio; e.g. 1080 px minus
        // 108 px gives 486 wide, and 486*92/162 = 276 high.
        val width = (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.st_dp_36)) / 2
        var layoutParams = itemView.layoutParams
        layoutParams.height = width * 92 / 162
        itemView.layoutParams = layoutParams
        // Any share value other than 1 shows not_share_tv and draws the tile at 30% opacity.
        if (item.share == 1) {
            itemView.alpha = 1f
            holder.setGone(R.id.not_share_tv, true)
        } else {
            holder.setGone(R.id.not_share_tv, false)
            itemView.alpha = 0.3f
        }
        if (holder.layoutPosition == lastPosition) {
            itemView.isActivated = true
            holder.setGone(R.id.select_img, false)
        } else {
            itemView.isActivated = false
            holder.setGone(R.id.select_img, true)
        }
        val showView = holder.getView<ShowVirtualKeyView>(R.id.show_vk_view)
        val snapshotImg = holder.getView<RoundedImageView>(R.id.snapshot_img)
        if (TextUtils.isEmpty(item.snapshot)) {
            // INVISIBLE rather than GONE keeps the view measured and laid out, which the later
            // capture of its drawing relies on.
            showView.visibility = View.INVISIBLE
            loadSnapshot(showView, snapshotImg, item.configId)
        } else {
            showView.visibility = View.GONE
            GlideImageLoader.getInstance().loadImage(context, item.snapshot, snapshotImg, R.drawable.default_preview)
        }
        holder.setText(R.id.name_tv, item.name)
    }

    private fun loadSnapshot(showView: ShowVirtualKeyView, snapshotImg: ImageView, vbId: Long) {
        val config = configCache[vbId]
        if (config == null) {
            // Setting the empty marker before the request stops rebinding rows from starting a
            // second request for the same id.
            configCache[vbId] = ""
            HttpUtil.getVbConfig(vbId, object : MySimpleGsonCallback<ResponseItem<VbConfig>?>() {
                override fun onSuccess(item: ResponseItem<VbConfig>?) {
                    val config = item?.data?.config
                    // A null config leaves the empty marker in place, so that id is neither drawn
                    // nor requested again.
                    if (config != null) {
                        showConfig(showView, snapshotImg, config)
                        configCache[vbId] = config
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // Removing the entry lets the next bind of this id retry the request.
                    configCache.remove(vbId)
                }
            })
        } else {
            // An empty cached value means pending or no config, so nothing is drawn on this bind.
            if (!TextUtils.isEmpty(config)) {
                showConfig(showView, snapshotImg, config)
            }
        }
    }

    private fun showConfig(showView: ShowVirtualKeyView, snapshotImg: ImageView, config: String) {
        showView.showVirtualKey(config)
        val observer = showView.viewTreeObserver
        // The listener waits for the layout pass after showVirtualKey, so the capture sees the
        // drawn config.
        observer.addOnGlobalLayoutListener(SnapshotLayoutListener(config, observer, snapshotImg, showView))
    }

}
