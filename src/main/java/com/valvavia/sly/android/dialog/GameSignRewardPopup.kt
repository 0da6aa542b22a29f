/*
 * Shows a centered list of rewards already received for one game and popup id. onCreate wires the
 * close view and requests the list through HttpUtilV2, with this popup as the listener.
 * onRewardsLoaded then either fills the lazily built adapter or shows the empty view. Errors of
 * type ApiException are shown as a toast.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameSignRewardBean
import com.valvavia.sly.android.bean.GameSignRewardListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper

@SuppressLint("ViewConstructor")
class GameSignRewardPopup(context: Context,var gameId:Long,var popupId:Long) : CenterPopupView(context) ,LoadingRequestListener{

    /**
     * Built by initAdapter on first access, which happens only when a non-empty list arrives.
     */
    private val mAdapter by lazy {
        initAdapter()
    }
    override fun error(throwable: Throwable?, requestCode: Int) {
        if(throwable is ApiException){
            ToastHelper.showUnusualTip(throwable.message)
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_sign_reward
    }
    override fun onCreate() {
        super.onCreate()
        //关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        requestRewards()
    }
    fun onRewardsLoaded(responseItem: ResponseItem<GameSignRewardListBean>?) {
        // The list sits two data levels deep. A null response, null data or an empty list all lead
        // to the else branch, which shows the empty view and hides the list.
        val rewardList = responseItem?.data?.data
        if(!rewardList.isNullOrEmpty()){
            findViewById<View>(R.id.tv_desc)?.visibility = View.VISIBLE

            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                recyclerView.adapter = mAdapter
                mAdapter.setList(rewardList)
            }
        }else{
            findViewById<View>(R.id.empty_view)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
        }
    }

    /**
     * Each row loads the item image, sets the title, and shows trade_at followed by a fixed
     * suffix.
     */
    private fun initAdapter(): BaseQuickAdapter<GameSignRewardBean, BaseViewHolder> = object : BaseQuickAdapter<GameSignRewardBean, BaseViewHolder>(R.layout.item_game_sign_reward){
        override fun convert(holder: BaseViewHolder, item: GameSignRewardBean) {
            GlideImageLoader.getInstance().load(context, item.image, holder.getView(R.id.iv_image))
            holder.setText(R.id.tv_title,item.title)
            holder.setText(R.id.tv_time,"${item.trade_at} 领取")
        }
    }

    private fun requestRewards(){
        // This is the class's only request, made once from onCreate with the fixed values 1 and
        // 50.
        HttpUtilV2.loadRewardList(this,gameId,popupId,1,50)
    }
}
