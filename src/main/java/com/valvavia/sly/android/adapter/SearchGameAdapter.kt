/*
 * Binds game library search results: logo, a name with an own-account icon when attr has flag 1,
 * an optional play button and a membership badge. Tapping play hides the keyboard and requests
 * game details through HttpUtil, passing this adapter as the BaseView callback with request code
 * 110. openGameDetail and openPartyGame take a response item and either route a game by
 * associated_type or open the party game page. The BaseView callbacks are empty, and
 * isLoadingEnable returns false.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ToastHelper
import org.json.JSONObject

class SearchGameAdapter: BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>, LoadMoreModule,
    BaseView {

    /**
     * showPlay is fixed at construction and decides for every row whether the play button is
     * shown.
     */
    constructor(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?, showPlay: Boolean):super(layoutResId, data){
        this.showPlay = showPlay
    }

    private val showPlay: Boolean

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameLibraryBean.DataBean) {
        GlideImageLoader.getInstance().loadImage(
            context, dataBean.logo, baseViewHolder.getView(R.id.item_img)
        )
        val itemName = baseViewHolder.getViewOrNull<TextView>(R.id.item_name)
        itemName?.also {
            // Flag 1 of attr adds the own-account image before the name. The span path turns a
            // null name into an empty string.
            val hasOwn = AppUtil.hasFlag(dataBean.attr, 1)
            if (hasOwn){
                SpanUtils.with(it).appendImage(R.mipmap.icon_account_own, 2)
                    .append(" ")
                    .append(dataBean.name ?: "")
                    .create()
            } else {
                itemName.text = dataBean.name
            }
        }
        val btnView = baseViewHolder.getView<TextView>(R.id.btn_play)
        if (showPlay) {
            btnView.visibility = View.VISIBLE
            // Status 0 shows the check label disabled, and no click listener is set for it.
            if(dataBean.status == 0){//待检查
                btnView.text = context.resources.getString(R.string.search_check)
                btnView.isEnabled = false
            } else {
                btnView.text = context.resources.getString(R.string.search_play)
                btnView.isEnabled = true
                btnView.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        // The cast throws if the adapter's context is not an Activity.
                        KeyboardUtils.hideSoftInput(context as Activity)
                        HttpUtil.requestGameDetail(dataBean.id, this@SearchGameAdapter, 110)
                        //上报
                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "搜索","游戏点击",dataBean.id.toString())
                    }
                })
            }
        } else {
            // INVISIBLE hides the button but keeps its layout space, so names stay aligned.
            btnView.visibility = View.INVISIBLE
        }
        val memberImg = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // vvip and hvip share one icon; any other value, null included, hides the badge.
        when(dataBean.member_type){
            "vip" -> {
                memberImg.visibility = View.VISIBLE
                memberImg.setImageResource(R.drawable.icon_vip_42)
            }
            "vvip", "hvip"-> {
                memberImg.visibility = View.VISIBLE
                memberImg.setImageResource(R.drawable.icon_vvip_42)

            }
            else -> {
                memberImg.visibility = View.GONE
            }
        }

    }

    /**
     * Does nothing for a null item or data. Type 2 only sends a tracking event, type 3 opens the
     * mobile game page, type 4 requests the associated game with code 110, and other types start
     * the game through GameManager.
     */
    fun openGameDetail(item: ResponseItem<GameDetailBean>?){
        item?.data?.apply {
            if(associated_type == 2){//小游戏
                val extraJson = JSONObject()
                extraJson.put("category", "小游戏")
                extraJson.put("action", "click")
                extraJson.put("label", "小游戏搜索启动")
                val valueJson = JSONObject()
                // game_code holds the id as a Long, and turnover holds the label MiniGameTracker
                // returns for that id.
                valueJson.put("game_code", id.toLong())
                val labelStr = MiniGameTracker.getOrCreateLabel(id)
                valueJson.put("turnover", labelStr)
                extraJson.put("value", valueJson)
                MiniGameTracker.sendEvent(properties = extraJson)
            } else if(associated_type == 3){//移动游戏
                MobileGameDetailActivity.start(ActivityUtils.getTopActivity(), id)
            } else if(associated_type == 4){
                HttpUtil.requestAssociatedGame(this@SearchGameAdapter, id.toString(), 1, 110)
            } else {
                GameManager.getInstance().startGame(id, associated_type, source = "搜索游戏-秒玩")
            }
        }
    }

    fun openPartyGame(item: ResponseItem<PartyGameDetailBean>?, gameId: String){
        // Both backgrounds are preloaded into the disk cache before the checks below, so they
        // start loading even when the page is not opened.
        Glide.with(context).load(item?.data?.verticalBgMaterial).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
        Glide.with(context).load(item?.data?.acrossBgMaterial).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.DATA).preload()


        // True only for a non-null, non-empty gameCode, which shows the not-supported toast
        // instead. A null item still opens the page with null detail data.
        if(item?.data?.gameCode?.isNullOrEmpty() == false){
            ToastHelper.showUnusualTip(context.getString(R.string.str_not_support))
            return
        }
        CommonActivity.LAUNCHER.start(context, "RoomPartyGameDetail", Bundle().apply {
            putSerializable("partyGameDetail", item?.data)
            putString("gameId", gameId)
        })

    }

    override fun start(i: Int) {

    }

    /**
     * Returns false for every request code.
     */
    override fun isLoadingEnable(i: Int): Boolean {
        return false
    }

    override fun error(throwable: Throwable?, i: Int) {

    }

    override fun end(i: Int) {

    }
}
