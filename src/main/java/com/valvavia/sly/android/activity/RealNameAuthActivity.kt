/*
 * Collects a real name and an ID card number, enables the submit button only when both fields hold
 * non-blank text, and sends the trimmed values through HttpUtil, imported here as ApiUrls, via
 * applyRealNameAuth. Each field's TextWatcher re-reads both EditTexts by id instead of using the
 * Editable it receives, so the two watchers enforce the same rule from either side. onAuthSuccess
 * records the result in SharedPreferenceUtil, posts a refresh event aimed at
 * MineSettingListActivity and closes the page.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * 实名认证页面
 *
 */
class RealNameAuthActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_real_name_auth

    override fun initViews() {
        setupStatusBar(R.color.transparent, fitsSystemWindows = false)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.close_img).setOnClickListener {
            finish()
        }
        findViewById<EditText>(R.id.real_name_et).addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Blank means empty after trim(), so a field of only spaces counts as empty. Clearing
            // either field disables the button and filling the second field enables it; while the
            // other field is still blank the method returns and leaves the button as it was.
            override fun afterTextChanged(s: Editable?) {
                val realName = findViewById<EditText>(R.id.real_name_et).text
                if (TextUtils.isEmpty(realName.trim())) {
                    findViewById<TextView>(R.id.submit_auth_tv).isEnabled = false
                } else {
                    val cardId = findViewById<EditText>(R.id.card_id_et).text
                    if (TextUtils.isEmpty(cardId.trim())) {
                        return
                    }
                    findViewById<TextView>(R.id.submit_auth_tv).isEnabled = true
                }
            }
        })
        findViewById<EditText>(R.id.card_id_et).addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Mirror of the name watcher with the fields swapped; for example, name "A" with card
            // "  " leaves the button unchanged, and changing the card to "1" enables it.
            override fun afterTextChanged(s: Editable?) {
                val cardId = findViewById<EditText>(R.id.card_id_et).text
                if (TextUtils.isEmpty(cardId.trim())) {
                    findViewById<TextView>(R.id.submit_auth_tv).isEnabled = false
                } else {
                    val realName = findViewById<EditText>(R.id.real_name_et).text
                    if (TextUtils.isEmpty(realName.trim())) {
                        return
                    }
                    findViewById<TextView>(R.id.submit_auth_tv).isEnabled = true
                }
            }
        })
        findViewById<TextView>(R.id.submit_auth_tv).setOnClickListener(object: ActionClickListener() {
            override fun onActionClick(v: View?) {
                // The soft keyboard is hidden before the request is sent.
                KeyboardUtils.hideSoftInput(findViewById<TextView>(R.id.submit_auth_tv))
                submitAuth()
            }
        })
    }

    /**
     * The local real-name flag is set before the event is posted, and the event names
     * MineSettingListActivity as its target class.
     */
    fun onAuthSuccess(response: ResponseItem<JsonObject>?) {
        SharedPreferenceUtil.setRealNameAuth(true)
        showTipsToast("认证成功", R.mipmap.icon_tips_success)
        EventBus.getDefault().post(
            RefreshRealNameAuthEvent(
                MineSettingListActivity::class.java
            )
        )
        finish()
    }

    /**
     * Returns true for every request id, so the base class is told loading is enabled for the auth
     * request and any other.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return true
    }

    /**
     * Values are trimmed exactly as the watchers trimmed them, so leading or trailing spaces are
     * not sent with the request.
     */
    private fun submitAuth() {
        val realName = findViewById<EditText>(R.id.real_name_et).text.toString().trim()
        val cardId = findViewById<EditText>(R.id.card_id_et).text.toString().trim()
        ApiUrls.applyRealNameAuth(this, realName, cardId)
    }

    /**
     * The companion has a name, so callers may write either RealNameAuthActivity.start(activity)
     * or RealNameAuthActivity.LAUNCHER.start(activity).
     */
    companion object LAUNCHER {

        fun start(activity: Activity) {
            val targetIntent = Intent(activity, RealNameAuthActivity::class.java)
            activity.startActivity(targetIntent)
        }
    }
}
