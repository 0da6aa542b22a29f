/*
 * Binds one ranked hot-topic row per data item: a rank number and badge, avatar, "#"-prefixed
 * name, optional description, abbreviated discussion and participant counts, and up to three flag
 * icons. The displayed rank is the holder's position offset by page, so several adapters can each
 * show a slice of one ranking. Only the first three overall ranks get their own badge backgrounds.
 * Because rows are recycled, convert hides every tag slot before it applies the current item's
 * flags.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils

/**
 * page is the zero-based index of the slice this adapter shows; the default of 0 makes ranks start
 * at 1.
 */
class HotTopicRecommendSubAdapter(layoutResId: Int, data: MutableList<TopicHotListBean.DataBean>?,val page:Int=0) : BaseQuickAdapter<TopicHotListBean.DataBean,BaseViewHolder>(layoutResId,data){
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: TopicHotListBean.DataBean) {
        baseViewHolder.getViewOrNull<TextView>(R.id.item_num)?.visibility=View.VISIBLE
        // each page shows 5 entries, so the rank continues across pages
        baseViewHolder.setText(R.id.item_num,(baseViewHolder.layoutPosition + 1+page*5).toString())
        // The badge uses the same overall index as the number. For example, page 0 at position 2
        // gives index 2, the third badge and the text "3". Page 1 at position 0 gives index 5 and
        // the "other" badge.
        when(baseViewHolder.layoutPosition+page*5){
            0-> baseViewHolder.setBackgroundResource(R.id.item_num,R.drawable.rank_number_one)
            1-> baseViewHolder.setBackgroundResource(R.id.item_num,R.drawable.rank_number_two)
            2-> baseViewHolder.setBackgroundResource(R.id.item_num,R.drawable.rank_number_three)
            else->{
                baseViewHolder.setBackgroundResource(R.id.item_num,R.drawable.rank_number_other)
            }
        }
        GlideImageLoader.getInstance().loadAvatar(context,dataBean.avatar,baseViewHolder.getView(R.id.topic_avatar))
        baseViewHolder.setText(R.id.topic_name,"#"+dataBean.name)
        // The description view is hidden when the text is blank or null, but the text is still
        // assigned, so a recycled view never keeps an earlier item's description.
        baseViewHolder.getViewOrNull<TextView>(R.id.topic_des)?.apply {
            visibility=if(!JsonTextUtils.isBlankOrNull(dataBean.description)){View.VISIBLE}else{View.GONE}
            text= dataBean.description
        }
        // Both counts pass through formatCountAbbrev before the Chinese suffix is appended.
        baseViewHolder.setText(R.id.tv_discuss_num,AppUtil.instance.formatCountAbbrev(dataBean.discuss_num)+" 条讨论")
        baseViewHolder.setText(R.id.tv_user_num,AppUtil.instance.formatCountAbbrev(dataBean.user_num)+" 人参与")

        // Recycled holders keep the tags of an earlier item, so iv_tag, iv_tag2, iv_tag3 and the
        // divider are hidden before this item's flags are applied.
        baseViewHolder.setGone(R.id.iv_tag,true)
        baseViewHolder.setGone(R.id.iv_tag2,true)
        baseViewHolder.setGone(R.id.iv_tag3,true)
        baseViewHolder.setGone(R.id.v_divider,true)
        // TextUtils.isEmpty treats null and "" alike, so the split runs only when flag has some
        // text.
        if(!TextUtils.isEmpty(dataBean.flag)){
            // flag is a comma-separated list of tag types: 1 = new, 2 = hot, 3 = activity
            dataBean!!.flag!!.split(",").apply {
                // The position in the list picks the slot and the value picks the icon. Entries
                // after the third are ignored. For example, "2,3" sets iv_tag to hot and iv_tag2
                // to activity, and iv_tag3 stays gone.
                forEachIndexed { index, s ->
                    when(index){
                        0-> {
                            when(s){
                                "1"->baseViewHolder.setImageResource(R.id.iv_tag,R.mipmap.icon_topic_tag_new)
                                "2"->baseViewHolder.setImageResource(R.id.iv_tag,R.mipmap.icon_topic_tag_hot)
                                "3"->baseViewHolder.setImageResource(R.id.iv_tag,R.mipmap.icon_topic_tag_activity)
                            }
                            // The slot is made visible for any entry at this index, after its
                            // image has been chosen.
                            baseViewHolder.setGone(R.id.iv_tag,false)
                        }
                        1-> {
                            when(s){
                                "1"->baseViewHolder.setImageResource(R.id.iv_tag2,R.mipmap.icon_topic_tag_new)
                                "2"->baseViewHolder.setImageResource(R.id.iv_tag2,R.mipmap.icon_topic_tag_hot)
                                "3"->baseViewHolder.setImageResource(R.id.iv_tag2,R.mipmap.icon_topic_tag_activity)
                            }
                            baseViewHolder.setGone(R.id.iv_tag2,false)
                        }

                        2-> {
                            when(s){
                                "1"->baseViewHolder.setImageResource(R.id.iv_tag3,R.mipmap.icon_topic_tag_new)
                                "2"->baseViewHolder.setImageResource(R.id.iv_tag3,R.mipmap.icon_topic_tag_hot)
                                "3"->baseViewHolder.setImageResource(R.id.iv_tag3,R.mipmap.icon_topic_tag_activity)
                            }
                            baseViewHolder.setGone(R.id.iv_tag3,false)
                        }
                    }
                }
            }
        }
    }


}
