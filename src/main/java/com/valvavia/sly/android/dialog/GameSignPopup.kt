/*
 * Shows a centered sign-in popup for one game, built from the GamePopupListBean given at
 * construction. onCreate fills the title, tip and a horizontal list from that bean. Tapping an
 * item with status 1 sends a sign request through HttpUtilV2, with this popup as the listener.
 * onSignSuccess marks the matching item as status 2, updates the tip, and clears the stored
 * availability flag once every item is done.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameSignAdapter
import com.valvavia.sly.android.bean.GamePopupListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.SpacingDecoration
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class GameSignPopup(context: Context, var gameId:Long, var gamePopupList: GamePopupListBean) : CenterPopupView(context),LoadingRequestListener {

    /**
     * Created lazily on first use in onCreate. The click handler reads the adapter's own data, so
     * position indexes the same list that onSignSuccess later edits. Only the tv_sign_status view
     * of a status 1 item sends a request.
     */
    private val mGameSignAdapter by lazy {
        GameSignAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                if(view.id == R.id.tv_sign_status){
                    val item = data[position]
                    if(item.status == 1){
                        requestSign(gamePopupList.id,item.id)
                    }
                }
            }
        }
    }

    /**
     * Only ApiException messages are shown; any other throwable, or null, is dropped silently.
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        if(throwable is ApiException){
            ToastHelper.showUnusualTip(throwable.message)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_sign
    }

    override fun onCreate() {
        super.onCreate()
        //关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.ll_my_reward)?.setOnClickListener {
            showRewardPopup()
        }
        findViewById<View>(R.id.tv_award_rule)?.setOnClickListener {
            showExplainPopup()
        }
        GlideImageLoader.getInstance().load(context, gamePopupList.background,findViewById(R.id.main_popup_bg))
        findViewById<TextView>(R.id.popup_title)?.text = gamePopupList.title
        findViewById<TextView>(R.id.tv_sign_day)?.text = "累计活跃签到：%s 天".format(gamePopupList.sign_total)

        // A null signs list gives an empty list, so the scroll below is skipped.
        val completedList = gamePopupList.signs?.filter {
            it.status == 2
        }?:emptyList()

        if(gamePopupList.sign_total == 0){
            //无签到
            findViewById<View>(R.id.ll_my_reward)?.visibility = View.GONE

            findViewById<TextView>(R.id.tv_reward_tip)?.text = "今日奖励还需游戏：%s 分钟".format(gamePopupList.sign_need_playtime)
        }else{
            findViewById<View>(R.id.ll_my_reward)?.visibility = View.VISIBLE

            // This is true only when no play time is left and the item at sign_total - 1 has
            // status 2. For example, sign_total 3, sign_need_playtime 0 and signs[2].status 2 show
            // the come-back-tomorrow text.
            val isGainAll = gamePopupList.sign_need_playtime == 0 && (gamePopupList.signs?.get(gamePopupList.sign_total-1)?.status == 2)

            if(isGainAll) {
                //签到全部领取
                findViewById<TextView>(R.id.tv_reward_tip)?.text = "明日再来可领取新的奖励~"
            }else{
                findViewById<TextView>(R.id.tv_reward_tip)?.text = "今日奖励还需游戏：%s 分钟".format(gamePopupList.sign_need_playtime)
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL,false)
            recyclerView.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(8f), 0, false))
            // With no animator, the notifyItemChanged call in onSignSuccess redraws the row
            // without a change animation.
            recyclerView.itemAnimator = null
            recyclerView.adapter = mGameSignAdapter
            mGameSignAdapter.setList(gamePopupList.signs)
            // From four completed items on, the list scrolls to its last item, posted 100 ms
            // later. With 6 items and 4 done, it scrolls to position 5.
            if(completedList.size >= 4) {
                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(mGameSignAdapter.data.size - 1) }, 100)
            }
        }
    }

    private fun requestSign(popupId:Long,signId:Long){
        HttpUtilV2.sign(this, popupId = popupId, signId = signId)
    }

    private fun showExplainPopup(){
        val explainPopup = GameSignExplainPopup(context,gamePopupList.instruction)
        XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(explainPopup)
            .show()
    }

    fun showRewardPopup(){
        val rewardPopup = GameSignRewardPopup(context,gameId,gamePopupList.id)
        XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(rewardPopup)
            .show()
    }

    /**
     * Only the first item whose id matches is changed. An unknown id leaves the list as it is, but
     * the rest of the method still runs.
     */
    fun onSignSuccess(signId: Long) {
        for ((index, gameSignBean) in mGameSignAdapter.data.withIndex()) {
            if(gameSignBean.id == signId){
                gameSignBean.status = 2
                mGameSignAdapter.notifyItemChanged(index)
                break
            }
        }

        findViewById<View>(R.id.ll_my_reward)?.visibility = View.VISIBLE

        val completedList = mGameSignAdapter.data.filter {
            it.status == 2
        }
        // Compares the done count with the size of the bean's signs list. At 7 of 7, the tip is
        // hidden and false is stored for this gameId. At 5 of 7, the come-back-tomorrow text is
        // shown.
        if(completedList.size == (gamePopupList.signs?.size ?: 0)){
            //全部领取
            findViewById<TextView>(R.id.tv_reward_tip)?.visibility = View.GONE
            SharedPreferenceUtil.setGamePopupSignAvailable(gameId,false)
        }else{
            findViewById<TextView>(R.id.tv_reward_tip)?.text = "明日再来可领取新的奖励~"
        }
        // The last value is the completed count, for example "5" after the fifth sign.
        MiniGameTracker.trackClick(
            null,
            null,
            "游戏内-签到",
            "签到",
            completedList.size.toString()
        )
    }
}
