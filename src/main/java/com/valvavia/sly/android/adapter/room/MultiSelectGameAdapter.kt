/*
 * Shows a selectable list of game-library entries, each with a logo, a name and a checkbox icon
 * taken from the bean's check and showCover flags. Selection state lives on the beans themselves.
 * getCheckedCount, getCheckedItems and clearChecks read or reset it straight from the adapter
 * data, and clearChecks rebinds the rows afterwards.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * @description 游戏库多项选择列表
 */
class MultiSelectGameAdapter(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?) :
    BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: GameLibraryBean.DataBean) {
        // An empty logo and a logo not starting with "http" both get the placeholder. Only
        // http-prefixed values are loaded through Glide.
        if (item.logo.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.riv_logo).setImageDrawable(context.getDrawable(R.mipmap.place_holder))
        } else {
            if (item.logo?.startsWith("http") == true) {
                GlideImageLoader.getInstance().loadImage(
                    context,
                    item.logo,
                    helper.getView<ImageView>(R.id.riv_logo)
                )
            } else {
                helper.getView<ImageView>(R.id.riv_logo).setImageDrawable(context.getDrawable(R.mipmap.place_holder))
            }
        }

        helper.setText(R.id.item_name, item.name)

        // A checked bean gets the selected icon, and any other bean gets the unselected one.
        if (item.check) {
            helper.getView<ImageView>(R.id.iv_check_box)
                .setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_s))
        } else {
            helper.getView<ImageView>(R.id.iv_check_box)
                .setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_n))
        }

        if (item.showCover) {
            // showCover dims the whole row content to half opacity, and 1.0 restores it on
            // recycled rows.
            helper.getView<View>(R.id.content_ll).alpha = 0.5f
        } else {
            helper.getView<View>(R.id.content_ll).alpha = 1.0f
        }
        // This runs after the check branch, so a covered item shows the third icon whatever its
        // check value.
        if (item.showCover) {
            helper.getView<ImageView>(R.id.iv_check_box)
                .setImageDrawable(context.getDrawable(R.drawable.icon_checkbox_g))
        }
    }

    fun getCheckedCount(): Int {
        // Counts beans with check set, and null or empty data gives 0.
        var count = 0
        data?.let { list ->
            if (list.size > 0) {
                list.forEach {
                    if (it.check) {
                        count++
                    }
                }
            }
        }
        return count
    }

    fun getCheckedItems(): MutableList<GameLibraryBean.DataBean> {
        // Builds a new list holding the same bean objects, so changing them changes the adapter's
        // data too.
        val list = mutableListOf<GameLibraryBean.DataBean>()
        data?.let {
            if (it.size > 0) {
                it.forEach { data ->
                    if (data.check) {
                        list.add(data)
                    }
                }
            }
        }
        return list
    }

    fun clearChecks() {
        data?.let {
            if (it.size > 0) {
                it.forEach { data ->
                    if (data.check) {
                        data.check = false
                    }
                }
                // Runs only when the list is non-empty. It rebinds all rows so their checkbox
                // icons match the cleared flags.
                notifyDataSetChanged()
            }
        }
    }

}
