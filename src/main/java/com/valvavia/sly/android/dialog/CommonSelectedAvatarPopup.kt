/*
 * Presents a bottom sheet for picking a new avatar: it requests recommended avatar URLs, shows
 * them one page of pageSize at a time in a horizontal list, and lets the user cycle pages with the
 * change view. Tapping an avatar sends an update request with that URL, and handleUpdateResult
 * broadcasts a refresh event and closes the sheet on success. The popup passes itself to HttpUtil
 * as the request listener, and updateRecommendAvatars and handleUpdateResult take the responses.
 * The camera, album and cancel views share the popup's own click handling, and photoLayout is
 * hidden when isPhoto is false.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.DialogCommonSelecteAvatarBinding
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import kotlin.math.ceil
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

class CommonSelectedAvatarPopup(
    context: Context,
    val isPhoto: Boolean = true,
) : BaseBottomPopupView(context), LoadingRequestListener {

    /**
     * One-based page number; page n covers avatars from index (n-1)*pageSize up to n*pageSize,
     * exclusive.
     */
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * Replaced whole by each response carrying data; every page shown is a subList view over it.
     */
    private var avatars = mutableListOf<String>()

    private var binding: DialogCommonSelecteAvatarBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_common_selecte_avatar

    override fun onCreate() {
        super.onCreate()
        binding = DialogCommonSelecteAvatarBinding.bind(popupImplView)
        loadRecommendAvatars()
        binding?.changeView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {

                // move to the next page of avatars, wrapping back to the first one
                val pageCount = ceil(avatars.size * 1.0 / pageSize).toInt()
                pageIndex++
                if (pageCount < pageIndex) pageIndex = 1

                binding?.avatarRecycler?.run {
                    (adapter as? BaseQuickAdapter<String, *>)?.run {
                        // For page 3 of 23 this is indices 20 until 23, so the last page may hold
                        // fewer than pageSize items.
                        val subList = avatars.subList(
                            (pageIndex - 1) * pageSize,
                            min(pageIndex * pageSize, avatars.size)
                        )

                        setNewInstance(subList)

                        // Resolves to the RecyclerView, bringing the new page back to its first
                        // avatar.
                        smoothScrollToPosition(0)
                    }
                }
            }
        })
        binding?.avatarRecycler?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding?.cameraView?.setOnClickListener(this)
        binding?.cancelView?.setOnClickListener(this)
        binding?.albumView?.setOnClickListener(this)
        // These ids are assigned after the listeners are attached, so clicks from these views
        // carry photo_selected and camera_selected instead of their layout ids.
        binding?.albumView?.id = R.id.photo_selected
        binding?.cameraView?.id = R.id.camera_selected

        if (!isPhoto) {

            binding?.photoLayout?.visibility = View.GONE

        }
    }

    fun loadRecommendAvatars() {
        HttpUtil.requestRecommendAvatars(this)
    }

    /**
     * A null item or null data keeps the current list; the recycler is then given a new adapter
     * showing the first page of at most pageSize avatars.
     */
    fun updateRecommendAvatars(item: ResponseItem<MutableList<String>?>?) {

        item?.data?.let {
            avatars = it
        }

        binding?.avatarRecycler?.run {

            val list = avatars.subList(0, min(pageSize, avatars.size))

            object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_view_avatar, list) {

                override fun convert(holder: BaseViewHolder, item: String) {

                    (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                        // Margins are set on every bind because recycled item views keep the
                        // previous position's values: the first item gets 19dp at the start, the
                        // last 19dp at the end, the others 12dp at the end, and a lone item gets
                        // 19dp on both sides.
                        if (holder.adapterPosition == 0) {
                            marginStart = SizeUtils.dp2px(19F)
                        } else {
                            marginStart = 0
                        }

                        if (holder.adapterPosition == itemCount - 1) {
                            marginEnd = SizeUtils.dp2px(19F)
                        } else {
                            marginEnd = SizeUtils.dp2px(12F)
                        }
                        holder.itemView.layoutParams = this
                    }

                    GlideImageLoader.getInstance().loadImage(
                        context,
                        item,
                        holder.getViewOrNull(R.id.item_recommend_avatar)
                    )
                }
            }.run {
                setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                    override fun onItemClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, v: View, i: Int) {
                        // data is the adapter's current page, so i indexes the avatars now on
                        // screen, not the full list.
                        HttpUtil.updateAvatar(this@CommonSelectedAvatarPopup, data[i])
                    }
                })

                adapter = this
            }
        }
    }

    fun handleUpdateResult(item: ResponseItem<JsonObject>?) {

        // Only a successful result acts; on failure or a null item the sheet stays open and shows
        // nothing.
        if (item?.isSuccess() == true) {
            // The event carries type AVATAR_FRAME and a bundle with refreshAvatar set to true.
            EventBus.getDefault().post(
                OutfitUpdateEvent(
                    type = Type.AVATAR_FRAME,
                    bundle = Bundle().apply {
                        putBoolean("refreshAvatar", true)
                    },
                )
            )
            // Shows an "avatar updated" success tip, then closes the sheet.
            ToastHelper.showSuccessTip("已更新头像")

            dismiss()
        }
    }
}
