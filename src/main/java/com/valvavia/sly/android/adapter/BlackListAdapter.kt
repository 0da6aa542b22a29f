/*
 * Binds blacklisted users to rows with load-more paging. Each row shows the avatar and frame, a
 * name replaced by a local remark when one exists, an optional user id, growth-level and member
 * badges, and a remove button. The status field drives several of these: status 1 changes the name
 * colour and hides both badges. Remove taps go to the registered OnMyClickListener2 after a
 * one-second debounce that the whole adapter shares, and the caller can then drop the row through
 * removeItem.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.BlackListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class BlackListAdapter : BaseQuickAdapter<BlackListBean.Rows, BaseViewHolder>, LoadMoreModule {

    /**
     * Null until setOnMyClickListener is called; taps before that do nothing.
     */
    private var clickListener: OnMyClickListener2? = null
    /**
     * One timestamp for all rows, so a tap on any row blocks taps on every other row for a second.
     */
    private var lastClickTime: Long = 0

    constructor(layoutResId: Int, data: MutableList<BlackListBean.Rows>?) : super(layoutResId, data)

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: BlackListBean.Rows) {
        // Only status 1 counts; a null profile or status gives 0.
        val userStatus = if (dataBean?.userProfile?.status == 1) 1 else 0
        baseViewHolder.getViewOrNull<View>(R.id.user_status)?.visibility = if (userStatus != 0) View.VISIBLE else View.GONE

        val civHead = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.getInstance().loadImage(context, dataBean.userProfile?.avatar, civHead?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
        civHead?.loadFrame(dataBean?.userProfile?.avatarFrame,dataBean?.userProfile?.status)

        //昵称，有备注时显示备注
        dataBean?.userProfile?.let {

            // With no display name the whole name block is skipped, so a reused row keeps its old
            // name text.
            var nickName = it.displayName ?: return@let

            // A missing profile id is looked up as 0.
            val findByUserId = RemarkDBManager.getInstance()?.findByUserId(dataBean?.userProfile?.id?:0)
            // A non-empty stored remark replaces the display name.
            if(findByUserId?.remark.isNullOrEmpty().not())nickName = findByUserId?.remark!!

            // Member colour type 4 is used for status 1 users, otherwise type 1, with color_333333
            // as the fallback resource.
            SpanUtils.with(baseViewHolder.getView(R.id.tv_user_name))
                .append(nickName)
                .setForegroundColor(AppUtil.getMemberColorForType(this@BlackListAdapter.context, dataBean?.userProfile?.member, if (userStatus != 0) 4 else 1, R.color.color_333333))
                .create()

        }

        //用户ID
        val gchHerderIdTv = baseViewHolder.getView<TextView>(R.id.tv_user_id)

        // The id shows only when valid is exactly true; null or false hides it.
        if (dataBean?.userProfile?.valid == true) {
            gchHerderIdTv.visibility = View.VISIBLE
            gchHerderIdTv.text = dataBean.userProfile?.id?.toString()
        }else {
            gchHerderIdTv.visibility = View.GONE

        }
        baseViewHolder.getView<Button>(R.id.btn_remove).visibility = View.VISIBLE

        val adapter = this
        // Example: taps at 0 ms and 600 ms, and the second is dropped; a tap at 1000 ms passes,
        // since the gap must be under 1000 to be ignored.
        baseViewHolder.getView<Button>(R.id.btn_remove).setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - adapter.lastClickTime < 1000) {
                return@setOnClickListener
            }

            adapter.lastClickTime = currentTimeMillis

            clickListener?.onClick(dataBean)
        }

        baseViewHolder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.run {
            //成长等级
            val growthLevel = dataBean?.userProfile?.growthLevel ?: -1
            // Hidden for a negative or missing level, status 1 users, or profiles not marked
            // valid.
            if (growthLevel < 0 || userStatus != 0 || dataBean?.userProfile?.valid != true) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageLevel(growthLevel)
            }
        }

        //mike会员
        val vipLevel = AppUtil.getVipLevel(dataBean?.userProfile?.member, dataBean?.userProfile?.memberFlag ?: 0)
        baseViewHolder.getView<ImageView>(R.id.civ_mike_member)?.apply {
            visibility = if (userStatus != 0 || vipLevel <= 0) View.GONE else View.VISIBLE
        }
        baseViewHolder.getView<ImageView>(R.id.civ_mike_member)?.setImageLevel(vipLevel)
    }

    /**
     * Removes the item from the adapter list and relies on BaseQuickAdapter for the removal
     * refresh.
     */
    fun removeItem(dataBean: BlackListBean.Rows) {
        remove(dataBean)
    }

    fun setOnMyClickListener(onClickListener: OnMyClickListener2) {
        this.clickListener = onClickListener
    }

    interface OnMyClickListener2 {
        fun onClick(groupDetailBean: BlackListBean.Rows)
    }
}
