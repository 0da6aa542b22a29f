/*
 * Lets the signed-in user confirm or cancel a QR code login identified by a ticket passed in the
 * intent. Confirm and cancel both go through submitScanResult, which stores the chosen mode and
 * sends it with the ticket. handleScanResult, which nothing in this class calls, then reads that
 * stored mode to choose between opening MainActivity and going back. The current user's display
 * name is shown so the user can check who is logging in.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityIndexScanningSuccessBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

class IndexScanningSuccessActivity : VbBaseActivity<ActivityIndexScanningSuccessBinding>() {

    var ticket = ""

    /**
     * 1 for confirm, 0 for cancel; set just before each request, so handleScanResult reflects the
     * last submitted choice.
     */
    var resultMode = 1

    private fun onConfirmClick(view: View) {
        submitScanResult()
    }

    private fun onCancelClick(view: View) {
        submitScanResult(0)
    }

    override fun onStatusReset() {
        super.onStatusReset()

        // 确认
        binding?.btnConfirm?.setOnClickListener { onConfirmClick(it) }
        // 取消
        binding?.btnCancel?.setOnClickListener { onCancelClick(it) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ActivityIndexScanningSuccessBinding {
        return ActivityIndexScanningSuccessBinding.inflate(
            inflater,
            viewGroup,
            true
        )
    }

    fun submitScanResult(mode: Int = 1) {
        resultMode = mode
        HttpUtil.confirmQrcodeLogin(this, -3, ticket, mode)
    }

    /**
     * The response body is not inspected; only resultMode picks the toast and the navigation.
     */
    fun handleScanResult(item: ResponseItem<JsonObject>?) {
        if (resultMode == 1) {
            // 确认登录
            showToast("登录成功", R.mipmap.icon_tips_success)

            MainActivity.start(this, needLoginCheck = true)
        } else {
            // 取消登录
            showToast("取消成功", R.mipmap.icon_tips_success)
            onBackPressed()
        }
    }

    override fun onDataPrepared() {
        // A missing extra becomes an empty string, which is then sent as the ticket.
        ticket = intent.getStringExtra(EXTRA_TICKET) ?: ""

        val user = AppUtil.getCurrentUser()
        binding?.tvUserName?.text = user?.display_name
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar(resources.getString(R.string.index_scanning_success_title), true)
    }

    companion object {
        val launcher get() = this

        const val EXTRA_TICKET = "scan_ticket"

        fun start(activity: Activity, ticket: String) {
            val intent = Intent(activity, IndexScanningSuccessActivity::class.java)
            intent.putExtra(EXTRA_TICKET, ticket)
            activity.startActivity(intent)
        }
    }
}
