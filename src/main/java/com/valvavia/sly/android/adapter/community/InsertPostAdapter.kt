/*
 * Binds rows of a load-more list of selectable posts, showing each post's image, a title line and
 * a summary line.
 */
package com.valvavia.sly.android.adapter.community

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.h5.PostSelectBean
import com.valvavia.sly.android.common.GlideImageLoader

//选择帖子列表
class InsertPostAdapter(@LayoutRes  layout: Int, data: MutableList<PostSelectBean.DataBean>?,val  actionVis: Boolean = true): BaseQuickAdapter<PostSelectBean.DataBean, BaseViewHolder>(layout, data), LoadMoreModule
{


    // Every field is set on each bind, so a reused row never keeps the previous post's text.
    override fun convert(holder: BaseViewHolder, item: PostSelectBean.DataBean) {
        holder.run {
            GlideImageLoader.getInstance()
                .load(context,item.image, getViewOrNull<ImageView>(R.id.riv_post))

            // TextUtils.isEmpty treats null and an empty string alike. A post without a title
            // therefore shows its summary in both the title line and the content line.
            if ( TextUtils.isEmpty(item.title)){

                getViewOrNull<TextView>(R.id.tv_post_title)?.setText(item.summary)

            }else{
                getViewOrNull<TextView>(R.id.tv_post_title)?.setText(item.title)
            }
            getViewOrNull<TextView>(R.id.tv_post_content)?.setText(item.summary)
        }
    }
}
