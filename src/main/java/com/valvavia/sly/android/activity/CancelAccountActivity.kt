/*
 * Shows the account cancellation screen and drives the cancel flow. onDataPrepared reads the
 * can_cancel_account extra to enable or disable b and to show or hide e, then fills texts from a
 * stored preference string. The click listener set in onStatusReset handles users with a bound
 * phone by sending them to MineAccountLoguotActivity and closing this screen. For other users it
 * shows a confirm popup whose ok_tv button calls HttpUtil.requestDeleteAccountByCode.
 * onLogoutSuccess shows a toast and starts MainActivity.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listener.ClickListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityCancelAccountBinding
import com.valvavia.sly.android.dialog.CommonPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

import com.lxj.xpopup.XPopup

class CancelAccountActivity : VbBaseActivity<ActivityCancelAccountBinding>() {

  companion object {
    /**
     * A missing extra counts as true, both in start's default and when read in onDataPrepared.
     */
    const val EXTRA_CAN_CANCEL_ACCOUNT = "can_cancel_account"

    fun start(activity: Activity, canCancelAccount: Boolean = true) {
      val intent = Intent(activity, CancelAccountActivity::class.java)
      intent.putExtra(EXTRA_CAN_CANCEL_ACCOUNT, canCancelAccount)
      activity.startActivity(intent)
    }
  }

  override fun onStatusReset() {
    super.onStatusReset()

    binding?.b?.setOnClickListener(object : ViewClickListener() {
      override fun onViewClick(view: View?) {


        // With a bound phone the confirm popup is never built; the user's cellphone goes to
        // MineAccountLoguotActivity and this screen finishes.
        if (AppUtil.hasBoundPhone()) {
          val user = AppUtil.currentUser
          MineAccountLoguotActivity.launch(
            this@CancelAccountActivity,
            user?.cellphone
          )
          finish()
          return
        } else {
          // commonPopup2 is reassigned on every click, so each click builds a fresh popup with a
          // fresh listener.
          commonPopup2 = CommonPopup(
            this@CancelAccountActivity,
            "温馨提示",
            "账号注销后无法找回，确定要注销当前账号吗？",
            "取消",
            "注销"
          )
        }

        commonPopup2?.setOnMyClickListener(object : ClickListener {
          override fun onClick(v: View?) {
            if (v?.id == R.id.ok_tv) {
              HttpUtil.requestDeleteAccountByCode(
                this@CancelAccountActivity,
                "",
                1
              )
            }
          }

        })
        // Neither the back key nor a touch outside dismisses this popup.
        XPopup.Builder(this@CancelAccountActivity)
          .dismissOnBackPressed(false)
          .dismissOnTouchOutside(false)
          .asCustom(commonPopup2)
          .show()
      }

    })

  }

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCancelAccountBinding {
    return ActivityCancelAccountBinding.inflate(inflater, container, true)
  }

  override fun onDataPrepared() {

    initTitleBar("注销账号", true, showLine = false)

    // Defaults to true, matching start's default, so a launch without the extra leaves b enabled
    // and e hidden.
    val canCancelAccount = intent.getBooleanExtra(EXTRA_CAN_CANCEL_ACCOUNT, true)
    if (canCancelAccount) {
      binding?.b?.isEnabled = true
      binding?.e?.visibility = View.GONE
    } else {
      binding?.b?.isEnabled = false
      binding?.e?.visibility = View.VISIBLE
    }

    loadCancelTexts()
  }

  private fun loadCancelTexts() {
    try {
      val cancelAccountText = SPStaticUtils.getString("cancel_account_text")
      // The stored string holds three parts joined by '+', and parts 0, 1 and 2 fill c, d and e in
      // that order. With fewer parts the indexing throws, the empty catch swallows it, and texts
      // assigned before the failing index stay set.
      val infoText = cancelAccountText.split("+")
      binding?.c?.text = infoText[0]
      binding?.d?.text = infoText[1]
      binding?.e?.text = infoText[2]
    } catch (e: Exception) {
    }
  }

  /**
   * 注销账号 logout
   */
  fun onLogoutSuccess(item: ResponseItem<JsonObject>?) {
    //注销成功
    showToast(resources.getString(R.string.setting_account_logout_success), R.mipmap.icon_tips_success);
    // This activity is not finished here; only MainActivity is started after the toast.
    MainActivity.start(this, true)
  }

}
