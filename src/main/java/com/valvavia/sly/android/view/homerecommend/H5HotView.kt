/*
 * Shows a horizontal list of games that open directly, plus an entry view that opens a web page.
 * initData hides the content behind a placeholder and requests the "home_tab_h5" image section
 * with request id 1. Each click on the entry view repeats that request with id 2. updateData
 * builds a fresh adapter from each games response and then reveals the content. showImageSection
 * opens a page only for request id 2. error handles only id 1, by making the entry view
 * unclickable. showImageSection makes it clickable again.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.H5HotViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.VbFrameLayout

class H5HotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<H5HotViewBinding>(context, attrs) {

    /**
     * This holds the label used in the click-tracking name. It is set by setTitle.
     */
    private var title: String? = ""
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ) = H5HotViewBinding.inflate(inflater, container, attachToRoot)

    fun updateData(obj: ResponseItem<SectionGameBean>?) {
        obj?.data?.games?.let { data ->
           viewBinding?.recyclerView?.apply {
               layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
               setHasFixedSize(true)
               isNestedScrollingEnabled = false
               // A new adapter is built on every updateData call over a mutable copy of the games
               // list. The new adapter replaces the previous one, along with its click listener.
               val base = object : StBaseAdapter<SectionGameBean.Game, BaseViewHolder>(R.layout.h5_hot_item_view,data.toMutableList()) {
                   override fun convert(holder: BaseViewHolder, item: SectionGameBean.Game) {
                       GlideImageLoader.getInstance().loadImage(context,item.logo,holder.getViewOrNull<ImageView>(R.id.itemImg))
                       holder.getViewOrNull<TextView>(R.id.itemName)?.text = item.name
                       val companyIconImage = holder.getViewOrNull<ImageView>(R.id.member_type_icon)
                       // "vip" shows its own badge, while "vvip" and "hvip" both show the vvip
                       // badge. Any other value, or an empty or null memberType, hides the icon.
                       // The icon is hidden explicitly because recycled holders may still show a
                       // badge from an earlier item.
                       if (!TextUtils.isEmpty(item.memberType)) {
                           when (item.memberType) {
                               "vip" -> {
                                   companyIconImage?.visibility = VISIBLE
                                   companyIconImage?.setImageResource(R.drawable.icon_vip_42)
                               }

                               "vvip" -> {
                                   companyIconImage?.visibility = VISIBLE
                                   companyIconImage?.setImageResource(R.drawable.icon_vvip_42)
                               }

                               "hvip" -> {
                                   companyIconImage?.visibility = VISIBLE
                                   companyIconImage?.setImageResource(R.drawable.icon_vvip_42)
                               }
                               else -> {
                                   companyIconImage?.visibility = GONE
                               }
                           }
                       } else {
                           companyIconImage?.visibility = GONE
                       }
                       // Spacing rule: only the first item gets a 12dp start margin, and every
                       // item gets a 12dp end margin. With three items the row reads 12dp, item,
                       // 12dp, item, 12dp, item, 12dp. Both branches set the start margin because
                       // holders are reused across positions.
                       val ll = holder.getViewOrNull<View>(R.id.itemLl)?.layoutParams as? RecyclerView.LayoutParams
                       if (holder.bindingAdapterPosition == 0){
                           ll?.marginStart =SizeUtils.dp2px(12f)
                       }else{
                           ll?.marginStart =0
                       }
                       ll?.marginEnd =SizeUtils.dp2px(12f)
                       holder.getViewOrNull<View>(R.id.itemLl)?.layoutParams = ll

                   }

               }
               base.setOnItemClickListener { _, _, position ->
                   GameManager.getInstance().requestStartGame(base.data[position].id, 2)
                  // The tracking name is built by string interpolation. A null title therefore
                  // gives "免排专区_null".
                  MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, statisticsCategory, "免排专区_$title", base.data[position].id.toString())
               }
               adapter = base

           }
            viewBinding?.root?.visibility = VISIBLE
            removePlaceHolder()
        }
        // A null response, null data or an empty games list sets the whole view to GONE. Any game
        // makes it VISIBLE.
        visibility = if ((obj?.data?.games?.size ?: 0) > 0) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun showImageSection(
        obj: ResponseItem<SectionImageBean>?,
        sectionKey: String,
        requestId: Int
    ) {
        // Any image-section result makes the entry clickable again, which undoes the lock that
        // error sets for request id 1.
        viewBinding?.entryView?.isClickable = true
        // Only request id 2, the one started by an entry click, opens a page. The result of the
        // initial id-1 request only re-enables the click.
        when (requestId) {
            2 ->{
                // Only the first image is used. A null or empty images list does nothing.
                obj?.data?.images?.firstOrNull ()?.let {
                    // This return leaves showImageSection entirely when there is no top activity.
                    val activity =ActivityUtils.getTopActivity()?: return
                    val bundle = Bundle().apply {
                        putString("url", it.target_value)
                        putString("title", it.title)
                    }

                    CommonActivity2.launch(activity, "H5Game", bundle)
                }
            }
        }
    }

    override fun initData() {
        // INVISIBLE keeps the root's layout space while the placeholder is shown, until updateData
        // reveals the content.
        viewBinding?.root?.visibility =INVISIBLE
        showPlaceHolder()
        loadHomeTab(1)
        viewBinding?.entryView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                loadHomeTab(2)
            }
        })
    }

    /**
     * This passes this view to HttpUtil along with the section key.
     */
    fun requestData(sectionKey: String) {
        HttpUtil.requestSectionGames(this, sectionKey)
    }

    private fun loadHomeTab(requestId: Int) {
        HttpUtil.getSectionImage(this, "home_tab_h5",requestId)
    }

    override fun error(
        obj: Throwable?,
        requestId: Int
    ) {
        // Failures with any other request id, including id 2 from an entry click, are ignored and
        // leave the entry clickable.
        when (requestId) {
            1 -> {
                viewBinding?.entryView?.let {
                    it.isClickable = false
                }

            }

        }
    }

    fun setTitle(string: String?) {
    this.title =string
    }
}
