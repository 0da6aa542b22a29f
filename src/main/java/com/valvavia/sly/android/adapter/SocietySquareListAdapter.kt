/*
 * Binds a square feed that mixes two row kinds chosen by dataBean.type. Type 0 is a recruit card
 * showing society avatars, name, level and nameplate badge, content and time. Type 1 is a
 * horizontal strip of hot societies backed by a nested SocietySquareHotAdapter. Any other type
 * hides both views. Each click is forwarded to the RecruitActionListener set through
 * setOnMyClickListener; until one is set, clicks are ignored.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.RecruitActionListener
import com.valvavia.sly.android.util.AppUtil as UserManager
/**
 * 招募广场列表，包括 招募列表 ，和  热门社团列表
 */
class SocietySquareListAdapter(layoutResId: Int, data: MutableList<SocietyRecruitsListBean.RecruitsRows>?): BaseQuickAdapter<SocietyRecruitsListBean.RecruitsRows, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Stays null until setOnMyClickListener is called, so every forwarding call uses the safe
     * call.
     */
    private var clickListener:RecruitActionListener?= null

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: SocietyRecruitsListBean.RecruitsRows) {
        // Fetched with getViewOrNull so a layout without one of the two containers binds without
        // throwing.
        var contentView = baseViewHolder.getViewOrNull<LinearLayout>(R.id.item_recruits_view)
        var hotSocietyView = baseViewHolder.getViewOrNull<LinearLayout>(R.id.item_hot_society_view)

        // The card click is attached on every bind, even for type 1 rows where the card is hidden,
        // and it forwards the recruit's society, which may be null.
        contentView?.let {
            it.setOnClickListener(object: ActionClickListener(){
                override fun onActionClick(v: View?) {
                    clickListener?.onSocietyClick(dataBean.societyRecruit?.society)
                }
            })
        }


        when(dataBean.type){
            0 -> {
                contentView?.let {  it.visibility = View.VISIBLE }
                hotSocietyView?.let {  it.visibility = View.GONE }

                ImageLoader.getInstance().loadImage(
                    context,
                    dataBean.societyRecruit?.society?.showAvatar, baseViewHolder.getView(R.id.item_avatar))

                ImageLoader.getInstance().loadImage(
                    context,
                    dataBean.societyRecruit?.society?.createUserAvatar, baseViewHolder.getView(R.id.item_create_avatar))

                baseViewHolder.setText(R.id.item_name, dataBean.societyRecruit?.society?.name)


               val userSocietyView = baseViewHolder.getViewOrNull<View>(com.valvavia.iyoucloud.R.id.user_society)
               userSocietyView?.let {
                   // A missing society level becomes -1, which later hides the level icon. A
                   // missing nameplate becomes an empty string, which hides the label.
                   val level = dataBean.societyRecruit?.society?.level ?: -1
                   val nameplate = dataBean.societyRecruit?.society?.nameplate ?: ""

                   it.visibility = View.VISIBLE
                   val userSocietyLabel = it.findViewById<TextView>(com.valvavia.iyoucloud.R.id.user_society_nameplate)
                   userSocietyLabel?.let {
                       it.visibility = if (TextUtils.isEmpty(nameplate)) View.GONE else View.VISIBLE
                       // The shadow color is picked from a string-array resource by level. An
                       // out-of-range index, such as -1, gives null from getOrNull; that null and
                       // any unparsable entry end in the catch, so no shadow is applied.
                       val color = it.resources.getStringArray(R.array.ic_society_level_shadow_color)
                       val shadowColor = try {
                           Color.parseColor(color.getOrNull(level))
                       } catch (e: Exception) {
                           null
                       }
                       shadowColor?.let { color ->
                           it.setShadowLayer(1f, 0f, 0.5f, color)
                       }
                       it.text = nameplate
                       // The label background's drawable level follows the society level, if the
                       // view has a background.
                       it.background?.level = level
                   }
                   val userSocietyImage =  it.findViewById<ImageView>(com.valvavia.iyoucloud.R.id.user_society_level)
                   userSocietyImage?.let { image ->
                       image.setImageLevel(level)
                       // The level icon picks its image by level and is shown only for levels of 0
                       // or more.
                       image.visibility = if (level >= 0 ) View.VISIBLE else View.GONE
                   }
               }

                baseViewHolder.setText(R.id.item_create_name, "团长："+dataBean.societyRecruit?.society?.createUserName)

                baseViewHolder.setText(R.id.item_recruits_content, dataBean.societyRecruit?.content)

                // updateTime may be null and is passed straight to UserManager.formatTime.
                baseViewHolder.setText(R.id.item_recruits_time, UserManager.formatTime( dataBean.societyRecruit?.updateTime))

                // The more button forwards both the row data and the clicked view.
                baseViewHolder.getViewOrNull<ImageView>(R.id.item_recruits_more)?.setOnClickListener(object : ActionClickListener(){
                    override fun onActionClick(v: View?) {
                        clickListener?.onMoreClick(dataBean, v)
                    }
                })
            }
            1 -> {
                hotSocietyView?.let {  it.visibility = View.VISIBLE }
                contentView?.let {  it.visibility = View.GONE }

                // Fetched with getView rather than getViewOrNull, so type 1 rows need
                // recycler_view in the layout.
                val mRecyclerView = baseViewHolder.getView<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
                mRecyclerView.setHasFixedSize(true)
                mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                // A new nested adapter is built on every bind from a copy of societyList. A null
                // list gives the adapter null data.
                val mAdapter = SocietySquareHotAdapter(R.layout.item_society_square_hot_list, dataBean.societyList?.toMutableList())
                // The tapped position is looked up in the nested adapter's own data, so the
                // society passed on matches what is shown.
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    clickListener?.onSocietyClick((adapter as SocietySquareHotAdapter).data[position])
                }
                mRecyclerView.adapter = mAdapter

            }
            else -> {
                // Unknown row types hide both containers and leave an empty row.
                hotSocietyView?.let {  it.visibility = View.GONE }
                contentView?.let {  it.visibility = View.GONE }
            }
        }

    }


    /**
     * Replaces any earlier listener. Rows already bound use the new one because they read the
     * field when clicked.
     */
    fun setOnMyClickListener(onClickListener: RecruitActionListener){
        clickListener = onClickListener
    }

}
