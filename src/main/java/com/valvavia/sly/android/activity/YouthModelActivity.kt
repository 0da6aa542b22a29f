/*
 * The youth-mode screen. It fills its labels from the stored mode status and from strings cached
 * in AppUtil, and sends button taps either to login or to the password-setting screen. The
 * launcher picks startActivity or startActivityForResult depending on whether needJumpToMain was
 * supplied. On the result path, onActivityResult closes this screen when the returned intent
 * carries needFinish=true. refreshModeViews runs once from onDataPrepared, and again whenever a
 * RefreshUIEvent names this class, so a status change made elsewhere redraws the labels without
 * relaunching.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityYouthModelBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class YouthModelActivity : VbBaseActivity<ActivityYouthModelBinding>() {

    companion object {
        /**
         * A null argument starts the activity plainly and writes no extra. Any non-null value,
         * true or false, is stored and the activity is started for result with request code 0. The
         * let block returns Unit, which is non-null, so the elvis fallback is not reached in that
         * case.
         */
        fun start(activity: Activity, needJumpToMain: Boolean? = null) {
            val intent = Intent(activity, YouthModelActivity::class.java)
            needJumpToMain?.let {
                intent.putExtra("needJumpToMain", it)
                activity.startActivityForResult(intent, 0)
            } ?: activity.startActivity(intent)
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()

        // Button e needs a token, and with none the user goes to login. Otherwise, status 0 opens
        // the password screen in its default mode and any other status passes mode 3.
        // needJumpToMain falls back to true when the launcher gave none.
        binding?.e?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                    goToLogin()
                } else {
                    if (SharedPreferenceUtil.youthModeStatus == 0) {
                        //  0=未开启青少年模式；1、2=模式已开启
                        YmSettingPasswordActivity.start(
                            this@YouthModelActivity,
                            needJumpToMain = this@YouthModelActivity.intent.getBooleanExtra("needJumpToMain", true)
                        )
                    } else {
                        // 模式已开启
                        YmSettingPasswordActivity.start(
                            this@YouthModelActivity, 3,
                            needJumpToMain = this@YouthModelActivity.intent.getBooleanExtra("needJumpToMain", true)
                        )
                    }
                }
            }
        })

        // Button d also needs a token, but it always passes mode 4 whatever the current status.
        binding?.d?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                    goToLogin()
                } else {
                    YmSettingPasswordActivity.start(
                        this@YouthModelActivity, 4,
                        needJumpToMain = this@YouthModelActivity.intent.getBooleanExtra("needJumpToMain", true)
                    )
                }
            }
        })

        // The forgot-password link opens without any login check.
        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                YmForgetPasswordActivity.start(this@YouthModelActivity)
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) = ActivityYouthModelBinding.inflate(inflater, container, true)

    /**
     * 刷新青少年模式相关UI
     */
    fun refreshModeViews() {
        // A status other than 0, 1 or 2 matches no branch and leaves these views as they were.
        // Only c and h below are still updated.
        when (SharedPreferenceUtil.youthModeStatus) {
            0 -> {
                binding?.k?.text = "青少年模式未开启"
                // If either the cached map or its "des" entry is missing, the text becomes null.
                // Otherwise it is passed through adaptAppName.
                binding?.j?.text = AppUtil.cachedStringMap?.let { it ->
                    it["des"]?.let {
                        AppUtil.adaptAppName(it)
                    }
                }
                binding?.g?.text = AppUtil.cachedStringMap?.get("pay_limit")
                binding?.e?.text = "开启青少年模式"
                binding?.i?.visibility = View.VISIBLE
                binding?.e?.visibility = View.VISIBLE
                binding?.f?.visibility = View.INVISIBLE
            }
            // Status 2 hides i but leaves the text and visibility of e and f as set by the layout
            // or by an earlier refresh.
            2 -> {
                binding?.k?.text = "青少年模式已开启"
                binding?.j?.text = AppUtil.cachedStringMap?.get("minor_des")
                binding?.g?.text = AppUtil.cachedStringMap?.get("minor_pay_limit")
                binding?.i?.visibility = View.GONE
            }
            // Status 1 shows the same cached texts as status 0, but relabels e to switch the mode
            // off and makes f visible instead of invisible.
            1 -> {
                binding?.k?.text = "青少年模式已开启"
                binding?.j?.text = AppUtil.cachedStringMap?.let { it ->
                    it["des"]?.let {
                        AppUtil.adaptAppName(it)
                    }
                }
                binding?.g?.text = AppUtil.cachedStringMap?.get("pay_limit")
                binding?.e?.text = "关闭青少年模式"
                binding?.i?.visibility = View.VISIBLE
                binding?.e?.visibility = View.VISIBLE
                binding?.f?.visibility = View.VISIBLE
            }
        }

        // These two labels are set for every status, including ones that match no branch above.
        binding?.c?.text = AppUtil.cachedStringMap?.get("game_time")
        binding?.h?.text = AppUtil.cachedStringMap?.get("video_time")
    }

    override fun onDataPrepared() {
        setupTitleBar(resources.getString(R.string.ym_title), isShowBackBtn = true, isShowRightBtn = false)

        refreshModeViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen finishes only on RESULT_OK with needFinish=true. A cancelled result, null
        // data or a missing extra keeps it open.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                "needFinish",
                false
            )
        ) {
            finish()
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event is RefreshUIEvent) {
            // Events aimed at other activity classes are ignored, so only refreshes meant for this
            // screen redraw it.
            if (YouthModelActivity::class.java == event.activityClass) {
                refreshModeViews()
            }
        }
    }
}
