/*
 * Shows each game entry's logo: URLs starting with "http" load through GlideImageLoader, and
 * anything else shows the place_holder mipmap.
 */
package com.valvavia.sly.android.adapter.room

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

class GBCfgChooseAdapter(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?)
    : BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameLibraryBean.DataBean) {
        // A null, empty or non-http logo skips loading, so "https" URLs pass but relative paths
        // fall back to the placeholder.
        if (!TextUtils.isEmpty(dataBean.logo) && dataBean.logo?.startsWith("http") == true) {
            GlideImageLoader.getInstance().loadImage(context, dataBean.logo, baseViewHolder.getView<ImageView>(R.id.iv_game), 0)
        }else {
            baseViewHolder.getView<ImageView>(R.id.iv_game).setImageDrawable(context.getDrawable(R.mipmap.place_holder))
        }
    }
}
