/*
 * Wires up each photo page of the image viewer. A tap closes the viewer through the shared action
 * view model. A long press opens a two-item menu whose save entry checks storage permissions,
 * shows an explanatory float window while the request is pending, and then either saves the image
 * or shows a tip.
 */
package com.valvavia.sly.android.util

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerAdapterListener
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.viewholders.PhotoViewHolder
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import viewer.ImageViewerItem

class ImageViewerActionListener(
    private val model: ImageViewerActionViewModel,
    private val activity: FragmentActivity
) : ImageViewerAdapterListener {
    override fun onBindViewHolder(
        position: Int,
        data: Photo,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // Precondition: every Photo given to this adapter must be an ImageViewerItem, otherwise
        // this cast throws.
        val myData = data as ImageViewerItem
        // Only photo view holders get the handlers; any other holder type is left as bound.
        if (viewHolder is PhotoViewHolder) {
            val photoView = viewHolder.binding.photoView
            photoView.setOnClickListener(PhotoClickListener(model))
            photoView.setOnLongClickListener {
                showImageMenu(activity, myData, it)
            }
        }
    }

    companion object {
        private fun showImageMenu(
            activity: FragmentActivity,
            myData: ImageViewerItem,
            it: View?
        ): Boolean {
            // Only the save entry acts; picking the cancel entry matches no branch, so the list
            // simply closes.
            XPopup.Builder(activity)
                .isLightStatusBar(true)
                .asCenterList(null, arrayOf("保存图片", "取消"), null, -1, { position, text ->
                    when (text) {
                        "保存图片" -> {
                            // The float window explaining storage use appears only when at least
                            // one of the two permissions is missing. It is hidden in the request
                            // callback whatever the outcome.
                            if (!PermissionX.isGranted(
                                    activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) ||
                                !PermissionX.isGranted(
                                    activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                AppUtil.showMsgFloatWindow(
                                    activity.getString(R.string.permission_storage_float_title),
                                    activity.getString(R.string.permission_storage_float_desc)
                                )
                            }
                            // The request is issued even when both permissions are already
                            // granted, so saving always goes through the callback below.
                            PermissionX.init(activity)
                                .permissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request { allGranted, _, _ ->
                                    AppUtil.hideMsgFloatWindow()
                                    if (allGranted) {
                                        // Loads the bitmap for the item's URL with a Glide-based
                                        // loader and saves it to the album.
                                        XPopupUtils.saveBmpToAlbum(
                                            activity,
                                            SmartGlideImageLoader(),
                                            myData.getImageUrl()
                                        )
                                    } else {
                                        ToastHelper.showUnusualTip(
                                            activity.getResources().getString(R.string.permission_storage)
                                        )
                                    }
                                }
                        }
                    }
                }, R.layout.bottom_list_view, R.layout.bottom_list_item_view)
                .show()
            // Returning true consumes the long press, so the tap listener set above does not also
            // fire and close the viewer.
            return true
        }
    }
}
