/*
 * Shows a bottom sheet for joining a fan team. When the popup is created, it fills in the owner's
 * avatar, the team description and the member count, then sends a join request for the room
 * serial. Gift details arrive later through showGiftInfo, which keeps the first goods item.
 * Tapping the gift view passes that item to the callback set with setOnMyClickListener. showPopup
 * displays this view through XPopup, with the view destroyed on dismiss.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listener.ItemClickCallback
import app.listener.ViewClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.FanTeamInfoBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

class FanTeamAddPopup(
        private val hostActivity: Activity,
        private val fanTeamInfo: FanTeamInfoBean,
        private val ownerAvatar: String? = null,
        private var roomSerial: String? = null) : BottomPopupView(hostActivity), View.OnClickListener, LoadingRequestListener {

    override fun getImplLayoutId(): Int = R.layout.popup_fan_team_add

    /**
     * No request is sent when roomSerial is null, and the popup itself is passed as the request's
     * LoadingRequestListener.
     */
    fun joinFansGroup() {
        roomSerial?.let {
            HttpUtil.requestRoomAction(this, "room_join_fans_group", it)
        }
    }

    fun bindViews() {
        val iconIv = findViewById<ImageView>(R.id.fan_avatar)
        GlideImageLoader.instance.loadImage(hostActivity, ownerAvatar, iconIv)

        findViewById<TextView>(R.id.fan_nick_name).text = fanTeamInfo.desc
        findViewById<TextView>(R.id.fan_count).text = "团成员：${AppUtil.formatWanCount(fanTeamInfo.fansCnt)} 人"

        // A tap does nothing until showGiftInfo has stored a gift item and a callback has been
        // registered.
        findViewById<RelativeLayout>(R.id.iv_gift_view).setOnClickListener(object :
            ViewClickListener() {
            override fun onViewClick(v: View?) {
                mGiftGoods?.let {
                    onMyClickListener?.let { w -> w.onItemClick(v, it) }
                }
            }
        })

        findViewById<ImageView>(R.id.iv_fan_team_help).setOnClickListener(object :
            ViewClickListener() {
            override fun onViewClick(v: View?) {
                val url = HttpUtil.toCommonH5Url("/rules?key=rules_fans")
                WebViewActivity.launch(hostActivity, url, resources.getString(R.string.fan_team_rule))
            }
        })
    }


    fun showPopup() {
        XPopup.Builder(hostActivity).isLightStatusBar(false).hasBlurBg(false).isDestroyOnDismiss(true).asCustom(this).show()
    }

    override fun onClick(v: View?) {
    }

    /**
     * Views are bound before the join request is sent, so the request runs only once the layout is
     * filled.
     */
    override fun onCreate() {
        super.onCreate()
        bindViews()
        joinFansGroup()
    }

    var mGiftGoods: SectionGoodBean.GoodsBean? = null
    fun showGiftInfo(item: ResponseItem<SectionGoodBean>?) {
        // A null item, null data or an empty goods list leaves mGiftGoods null.
        mGiftGoods = item?.data?.goods?.firstOrNull()
        // A retailPrice of 10 gives "x1（10爱游币）", and a missing price clears the label.
        findViewById<TextView>(R.id.iv_gift_count).text = mGiftGoods?.retailPrice?.let { "x1（${it}爱游币）" } ?: ""

        GlideImageLoader.instance.loadImage(hostActivity, mGiftGoods?.image, findViewById(R.id.iv_gift_image))
    }

    /**
     * This stays null until setOnMyClickListener is called.
     */
    private var onMyClickListener: ItemClickCallback<SectionGoodBean.GoodsBean>? = null
    fun setOnMyClickListener(onClickListener: ItemClickCallback<SectionGoodBean.GoodsBean>) {
        onMyClickListener = onClickListener
    }
}
