/*
 * Runs the four-digit teen-mode password screen as a chain of steps, each a new instance of this
 * activity that carries the step and the earlier password in its extras. Step 0 takes the first
 * entry and opens the confirm step, confirm compares and sets the password, verify and change
 * check the entry, and set sends the old and new passwords. Success ends such as
 * onTeenModeEnabled, onPasswordChangeSuccess and navigateNextStep finish this instance, going to
 * MainActivity or, when started for result, setting needFinish.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import listener.OnInputListener
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.databinding.ActivityYmSettingPasswordBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper

class YmSettingPasswordActivity : VbBaseActivity<ActivityYmSettingPasswordBinding>() {

    companion object {
        const val STEP_KEY = "step"
        const val PASSWORD_KEY = "password"
        const val JUMP_TO_MAIN_KEY = "jump_to_main"

        /**
         * Values 1 to 4; 0, the default, is the first entry of a new password.
         */
        const val STEP_CONFIRM = 0x0001
        const val STEP_SET = 0x0002
        const val STEP_VERIFY = 0x0003
        const val STEP_CHANGE = 0x0004

        /**
         * 启动密码设置页面
         */
        fun start(mActivity: Activity, step: Int = 0, password: String? = "", needJumpToMain: Boolean = true){
            val mIntent = Intent(mActivity, YmSettingPasswordActivity::class.java)
            val mBundle = Bundle()
            mBundle.putInt(STEP_KEY, step)
            mBundle.putString(PASSWORD_KEY, password)
            mBundle.putBoolean(JUMP_TO_MAIN_KEY, needJumpToMain)
            mIntent.putExtras(mBundle)
            // Without the main jump the step is started for result with request 0, and each
            // finishing step sets needFinish in its result.
            if (needJumpToMain) {
                mActivity.startActivity(mIntent)
            } else {
                mActivity.startActivityForResult(mIntent, 0)
            }
        }
    }

    override fun dataBinding(mInflater: LayoutInflater, mContainer: ViewGroup): ActivityYmSettingPasswordBinding {
        return ActivityYmSettingPasswordBinding.inflate(mInflater, mContainer, true)
    }

    override fun initStatus() {
        super.initStatus()
        binding?.etPassword?.setOnInputListener(object : OnInputListener {
            override fun onInputComplete(s: String?) {
                // The step is read on each completed entry; a missing extra counts as 0.
                when (intent.extras?.getInt(STEP_KEY, 0)) {
                    STEP_SET -> {
                        // STEP_SET sends the earlier password from the extras together with this
                        // entry.
                        HttpUtil.modifyTeenModePassword(this@YmSettingPasswordActivity, intent.extras?.getString(PASSWORD_KEY), s, 4)
                    }
                    STEP_CONFIRM -> {
                        // 确认密码
                        if (TextUtils.equals(intent.extras?.getString(PASSWORD_KEY), s)) {
                            HttpUtil.setTeenModePassword(this@YmSettingPasswordActivity, s, 1)
                        } else {
                            showToast("两次密码输入不一致，请重新输入")
                            binding?.etPassword?.setText("")
                            binding?.etPassword?.requestFocus()
                        }
                    }
                    STEP_VERIFY -> {
                        HttpUtil.verifyTeenModePassword(this@YmSettingPasswordActivity, s, 2)
                    }
                    STEP_CHANGE -> {
                        HttpUtil.checkTeenModePassword(this@YmSettingPasswordActivity, s, 3)
                    }
                    // The first entry is handed to a new confirm instance as its password extra;
                    // this instance then finishes, after setting needFinish when started for
                    // result.
                    0 -> {
                        start(
                            this@YmSettingPasswordActivity,
                            STEP_CONFIRM,
                            s,
                            shouldJumpToMain()
                        )
                        if (!shouldJumpToMain()) {
                            setResult(Activity.RESULT_OK, intent.putExtra("needFinish", true))
                        }
                        finish()
                    }
                }
            }
        })
    }


    override fun isLoadingEnable(iType: Int) = true

    override fun error(mThe: Throwable?, iType: Int) {
        super.error(mThe, iType)
        // Request codes 1 to 4 are the four password calls above; after a failed one the field is
        // cleared for a new entry.
        if (iType == 1 || iType == 2 || iType == 3 || iType == 4) {
            binding?.etPassword?.setText("")
            binding?.etPassword?.requestFocus()
        }
    }

    /**
     * 开启青少年模式
     */
    fun onTeenModeEnabled() {
        ToastHelper.showSuccessTip("已开启青少年模式")
        SharedPreferenceUtil.setYouthModeStatus(1)
        if (shouldJumpToMain()) {
            MainActivity.start(this)
        } else {
            setResult(Activity.RESULT_OK, intent.putExtra("needFinish", true))
        }
        finish()
    }

    /**
     * 成功关闭青少年模式
     */
    fun onTeenModeDisabled() {
        ToastHelper.showSuccessTip("已关闭青少年模式")
        SharedPreferenceUtil.setYouthModeStatus(0)
        if (shouldJumpToMain()) {
            MainActivity.start(this)
        } else {
            setResult(Activity.RESULT_OK, intent.putExtra("needFinish", true))
        }
        finish()
    }

    /**
     * 是否需要跳转到主页
     */
    fun shouldJumpToMain() = intent.extras?.getBoolean(JUMP_TO_MAIN_KEY, true) ?: true

    override fun onDataPrepared() {
        initTitleBar(showBack = true, showRight = false)
        val step = intent.extras?.getInt(STEP_KEY, 0)
        when (step) {
            0 -> {
                binding?.tvTitle?.text = "设置密码"
                binding?.tvHint?.text = "请输入四位数密码"
            }
            // 确认密码
            STEP_CONFIRM -> {
                binding?.tvTitle?.text = "确认密码"
                binding?.tvHint?.text = "再次输入四位数密码"
            }
            // 设置密码
            STEP_SET -> {
                binding?.tvTitle?.text = "设置密码"
                binding?.tvHint?.text = "请输入四位数密码"
            }
            // 校验密码
            STEP_VERIFY -> {
                binding?.tvTitle?.text = "验证密码"
                binding?.tvHint?.text = "请输入四位数密码"
            }
            // 修改密码
            STEP_CHANGE -> {
                binding?.tvTitle?.text = "修改密码"
                binding?.tvHint?.text = "请输入当前密码"
            }
        }

        // The keyboard opens 300 ms later, once the screen is shown.
        Handler().postDelayed({
            binding?.let {
                it.etPassword.let { input ->
                    KeyboardUtils.showSoftInput(input)
                }
            }
        }, 300)
    }

    /**
     * 提交新密码成功
     */
    fun onPasswordChangeSuccess() {
        ToastHelper.showSuccessTip("密码修改成功")
        if (shouldJumpToMain()) {
            MainActivity.start(this)
        } else {
            setResult(Activity.RESULT_OK, intent.putExtra("needFinish", true))
        }
        finish()
    }

    /**
     * 跳转至其他页面
     * @param password 输入的密码
     */
    fun navigateNextStep(password: String?) {
        // The checked password goes on as the old one for the set step, which sends both.
        start(
            this,
            STEP_SET,
            password,
            shouldJumpToMain()
        )
        if (!shouldJumpToMain()) {
            setResult(Activity.RESULT_OK, intent.putExtra("needFinish", true))
        }
        finish()
    }
}
