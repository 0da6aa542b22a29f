/*
 * Handles taps on an ad popup. A tap on item_img opens the target described by the ScenePushBean
 * and then records the click with MiniGameTracker. The open call is given a Bundle built from the
 * popup's society data. Taps on any other view do nothing.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.dialog.AdImagePopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker

class AdClickListener(private val activity: Activity, private val scenePush: ScenePushBean,
                      private val popup: AdImagePopup) :ViewClickListener(){
    override fun onButtonClick(view: View?) {
        if(view?.id == R.id.item_img){
            val targetType = scenePush.targetType
            val title = scenePush.title
            val targetValue = scenePush.targetValue
            val bundle = Bundle().apply {
                // Both extras fall back when popup.mMySocietyBean or any link in the society chain
                // is null: existSociety becomes false and societyNo becomes an empty string.
                putBoolean("existSociety", popup.mMySocietyBean?.existSociety ?: false)
                putString("societyNo", popup.mMySocietyBean?.societyInfoResult?.society?.societyNo ?: "")
            }
            AppUtil.openTarget(activity, targetType, title, targetValue, bundle = bundle)
            // The tracked value is the same targetValue that was just passed to openTarget.
            MiniGameTracker.trackClick(activity,view,"游戏退出推荐","banner资源点击", scenePush.targetValue)
        }
    }
}
