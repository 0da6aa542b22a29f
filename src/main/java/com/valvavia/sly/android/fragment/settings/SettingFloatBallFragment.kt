/*
 * Settings screen for the overlay-permission row and the message floating-window switch.
 * initListener registers the activity-result launcher, which jumpOverlayPermission uses to open
 * the system overlay-permission screen. When the user comes back, onPermissionResult re-reads the
 * permission through refreshStatusView and forces a request on GameFloatBallManager. The switch's
 * state is kept in the disk cache under KEY_FLOAT_CHAT by the companion functions, which other
 * code can call without an instance.
 */
package com.valvavia.sly.android.fragment.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.FragmentSettingFloatBallBinding
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.IMFloatController
import com.valvavia.sly.android.util.JsonTextUtils
import org.greenrobot.eventbus.EventBus

/**
 * 悬浮球设置页：悬浮窗权限入口与消息悬浮窗开关。
 */
class SettingFloatBallFragment : SettingBaseFragment<FragmentSettingFloatBallBinding>() {

    companion object {
        /**
         * The value is stored as the string "true" or "false", not as a boolean.
         */
        const val KEY_FLOAT_CHAT = "setting_key_float_chat"
        fun newInstance(args: Bundle? = null) = SettingFloatBallFragment().apply {
            args?.let { arguments = it }
        }

        /**
         * 是否开启消息悬浮窗：未保存过时默认开启，否则以保存的 "true" 为准。
         */
        fun isFloatChatEnabled(): Boolean {
            val v = CacheDiskUtils.getInstance().getString(KEY_FLOAT_CHAT)
            // A missing or blank value counts as enabled. For example, nothing stored gives true,
            // "false" gives false, and any other non-blank string also gives false.
            return JsonTextUtils.isBlankOrNull(v) || v == "true"
        }

        /**
         * 保存消息悬浮窗开关；开启时发送 MessageNewReadEvent，关闭时释放 IM 悬浮窗。
         */
        fun setFloatChatEnabled(enabled: Boolean) {
            // Writes the same string form that isFloatChatEnabled compares with "true".
            CacheDiskUtils.getInstance().put(KEY_FLOAT_CHAT, enabled.toString())
            if (enabled) {
                EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
            } else {
                IMFloatController.getInstance().release()
            }
        }
    }

    private var overlayLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 悬浮窗权限状态：1 已授权，0 未授权，2 系统低于 M 或未附加到 Activity。
     */
    fun getOverlayPermissionState(): Int {
        // The activity null check guards requireActivity on the next line, which throws when the
        // fragment is detached. Below API M the overlay permission is not checked at all.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
            val activity = requireActivity()
            val granted = AppUtil.hasOverlayPermission(activity)
            if (granted) 1 else 0
        } else {
            2
        }
    }

    /**
     * 跳转系统悬浮窗权限设置页。
     */
    fun jumpOverlayPermission() {
        try {
            // The launcher stays null until initListener has run, and in that case the call does
            // nothing.
            overlayLauncher?.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity?.packageName}"),
                ),
            )
        } catch (e: Exception) {
            // A failure to start the settings screen, such as no activity handling the intent, is
            // logged and does not crash.
            Log.e(logTag, "jumpOverlayPermission", e)
        }
    }

    private fun onFloatClick(view: View) {
        jumpOverlayPermission()
    }

    private fun onSwitchChanged(buttonView: View, isChecked: Boolean) {
        setFloatChatEnabled(isChecked)
    }

    /**
     * 从权限设置页返回后刷新状态并通知悬浮球管理器。
     */
    private fun onPermissionResult(result: ActivityResult) {
        // The result code is not used; the permission is read again directly.
        refreshStatusView()
        // force = true makes the manager act on the new permission state right away.
        GameFloatBallManager.getInstance().requestThrottled(force = true)
    }

    override fun initData() {
        binding?.sortBallLayout?.setOnClickListener(View.OnClickListener { onFloatClick(it) })
        binding?.ballChatSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    override fun initListener() {
        super.initListener()
        setTag("SettingFloatBall")
        // registerForActivityResult must be called before the fragment is started, so it cannot be
        // deferred to the click handler.
        overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(result)
        }
    }

    override fun initView() {
        refreshStatusView()

        // The switch shows the stored value and is on by default.
        binding?.ballChatSwitch?.isChecked = isFloatChatEnabled()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentSettingFloatBallBinding =
        FragmentSettingFloatBallBinding.inflate(inflater, container, attachToParent)

    /**
     * 根据悬浮窗权限状态显示或隐藏权限行，并更新其说明文字。
     */
    fun refreshStatusView() {
        val state = getOverlayPermissionState()
        // State 2 (below API M or detached) hides the row, because there is no permission to
        // manage.
        if (state == 2) {
            binding?.sortBallLayout?.visibility = View.GONE
        } else {
            binding?.sortBallLayout?.visibility = View.VISIBLE
            if (state == 1) {
                binding?.sortBallSubtext?.text = resources.getString(R.string.mine_setting_sort_ball_open)
            } else {
                binding?.sortBallSubtext?.text = resources.getString(R.string.mine_setting_sort_ball_close)
            }
        }
    }

}
