/*
 * Shows chat face icons in an AdapterView-style list, one row per ChatFaceBean, and loads each
 * icon's static image through GlideImageLoader. Rows are recycled with a ViewHolder that is stored
 * in the view tag. One adapter-wide showName flag controls every row: it hides or shows the name,
 * and hiding it also resizes the icon.
 */
package com.valvavia.sly.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ChatFaceBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.ViewUtils

class ChatFaceAdapter(val context: Context, val chatFaceBeans: List<ChatFaceBean>) : BaseAdapter() {

    // 是否显示名称
    var showName = true

    override fun getCount(): Int = chatFaceBeans.size

    override fun getItem(position: Int): Any = chatFaceBeans[position]

    override fun getItemId(position: Int): Long = 0

    /**
     * A new row is inflated only when no recycled view is offered. Either way the holder comes
     * from the view tag, so the findViewById lookups run once per inflated view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
        val view: View
        val viewHolder: ViewHolder
        if (convertView==null){
            view = View.inflate(context, R.layout.item_chat_face, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        }else{
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        // This reads the bean through getItem, which is the same list index, so position must be
        // below chatFaceBeans.size.
        val bean = getItem(position) as ChatFaceBean
        viewHolder.nameView.apply {
            // GONE removes the name from layout entirely, so the icon can take its space.
            visibility = if (showName) View.VISIBLE else View.GONE
            text = bean.name
        }
        viewHolder.imageView.apply {
            // Size and padding are set only while names are hidden. The icon becomes 48 square
            // with 12 padding, both converted through SizeUtils.dp2px.
            if (!showName) {
                SizeUtils.dp2px(48f).let {
                    ViewUtils.setSize(this, it, it)
                }
                SizeUtils.dp2px(12f).let {
                    setPadding(it, it, it, it)
                }
            }
            // The image load runs on every bind, so a recycled row is re-pointed at the current
            // bean's staticImg.
            GlideImageLoader.getInstance().loadImage(context, bean.staticImg, this)
        }
        return view
    }

    /**
     * The holder is created once per inflated item_chat_face view and caches its two children.
     */
    class ViewHolder(convertView: View) {
        var imageView: ImageView = convertView.findViewById(R.id.iv_chat_face)
        var nameView: TextView = convertView.findViewById(R.id.tv_face_name)
    }
}
