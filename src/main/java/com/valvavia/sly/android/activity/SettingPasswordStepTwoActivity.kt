/*
 * Collects and submits the new password in the second step, using the ticket that step one passed
 * as an extra. Two text watchers keep the submit button enabled only while both fields are
 * non-empty. A click then checks each field with AppUtil.isStrongPassword and their equality
 * before sending the password and ticket through HttpUtil.setPassword. onSetPasswordSuccess posts
 * a user-info refresh event for MainActivity. Like the back handler, it consumes the
 * CATCH_IS_OPEN_MAIN flag shared with step one.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivitySettingPasswordStepTwoBinding
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus

class SettingPasswordStepTwoActivity : VbBaseActivity<ActivitySettingPasswordStepTwoBinding>() {

    companion object {

        /**
         * Title and ticket default to empty strings. submitPassword requires the ticket extra to
         * be present.
         */
        fun launch(activity: Activity, title: String? = "", ticket: String? = "") {
            with(Intent(activity, SettingPasswordStepTwoActivity::class.java)) {
                putExtra("title", title)
                putExtra("ticket", ticket)
                activity.startActivity(this)
            }
        }
    }

    override fun onDataPrepared() {
        initTitleBar(intent.getStringExtra("title"), showBack = true, showTitleBar = true)
    }

    override fun onStatusReset() {
        binding?.passwordEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Emptying either field disables submit, but it is enabled only once both hold
                // text. For example, password "a" with an empty confirmation stays disabled until
                // the confirmation gets a character.
                if (TextUtils.isEmpty(binding?.passwordEt?.text)) {
                    binding?.submitBtn?.isEnabled = false
                } else {
                    if (!TextUtils.isEmpty(binding?.confirmPasswordEt?.text)) {
                        binding?.submitBtn?.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding?.confirmPasswordEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirror of the password watcher, so the order in which the two fields are filled
                // does not matter.
                if (TextUtils.isEmpty(binding?.confirmPasswordEt?.text)) {
                    binding?.submitBtn?.isEnabled = false
                } else {
                    if (!TextUtils.isEmpty(binding?.passwordEt?.text)) {
                        binding?.submitBtn?.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding?.submitBtn?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Checks run in order: the password's strength, then the confirmation's, then
                // equality. Both strength failures show the same rule toast, and only a strong
                // matching pair reaches submitPassword.
                if (AppUtil.isStrongPassword(binding?.passwordEt?.text.toString())) {
                    if (AppUtil.isStrongPassword(binding?.confirmPasswordEt?.text.toString())) {
                        if (TextUtils.equals(
                                binding?.passwordEt?.text.toString(),
                                binding?.confirmPasswordEt?.text.toString()
                            )
                        ) {
                            submitPassword()
                        } else {
                            showToast(resources.getString(R.string.input_password_disaccord))
                        }
                    } else {
                        showToast(resources.getString(R.string.password_rule))
                    }
                } else {
                    showToast(resources.getString(R.string.password_rule))
                }
            }
        })
    }

    /**
     * Besides the toast and the refresh event, it opens MainActivity if step one's flag is still
     * set. It then clears the flag so later back handling does not open MainActivity a second
     * time.
     */
    fun onSetPasswordSuccess(response: ResponseItem<JsonObject?>?) {
        showToast(resources.getString(R.string.set_password_success), R.mipmap.icon_tips_success)

        EventBus.getDefault().post(
            UserInfoRequestEvent(
                MainActivity::class.java
            )
        )
        val catchIsOpenMain =
            CacheMemoryStaticUtils.get("CATCH_IS_OPEN_MAIN", false) as Boolean
        if (catchIsOpenMain) {
            MainActivity.start(this)
            CacheMemoryStaticUtils.remove("CATCH_IS_OPEN_MAIN")
        }
        finish()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Every request on this screen shows the base loading indicator.
        return true
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySettingPasswordStepTwoBinding {
        return ActivitySettingPasswordStepTwoBinding.inflate(inflater, container, true)
    }

    override fun onBackPressed() {
        val catchIsOpenMain =
            CacheMemoryStaticUtils.get("CATCH_IS_OPEN_MAIN", false) as Boolean
        // Same one-time flag check as step one's back handler. Removing the key makes a later read
        // fall back to false.
        if (catchIsOpenMain) {
            MainActivity.start(this)
            CacheMemoryStaticUtils.remove("CATCH_IS_OPEN_MAIN")
        }
        super.onBackPressed()
    }

    override fun onActionBarBackClick() {
        onBackPressed()
    }

    private fun submitPassword() {
        // Sends the typed password with the ticket from step one. No request id is passed here,
        // unlike the calls in step one.
        HttpUtil.setPassword(
            this,
            binding?.passwordEt?.text.toString(),
            intent.getStringExtra("ticket")!!
        )
    }
}
