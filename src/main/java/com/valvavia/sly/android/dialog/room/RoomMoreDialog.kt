/*
 * Shows a top-anchored, undimmed room "more" panel that displays the room name and ID and offers
 * copy, report, share, mute and exit actions. It also has two switches: one for the chat banner
 * and one for game sound. Room data arrives as fragment arguments built by newInstance and is read
 * lazily. The action buttons dismiss the panel and then notify the RoomMoreListener. The banner
 * switch sends an update through HttpUtil. updateLocalSwitch can rewrite the locally stored
 * notification JSON so getBlockBanner reads the new value on the next open.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.DialogRoomMoreBinding
import com.valvavia.sly.android.dialog.base.BaseDialogFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper

class RoomMoreDialog : BaseDialogFragment<DialogRoomMoreBinding>(), LoadingRequestListener {

    /**
     * Nullable on purpose: when unset, action clicks still dismiss the panel but nothing else
     * happens.
     */
    var listener: RoomMoreListener? = null

    /**
     * 房间id
     */
    private val mRoomId: String by lazy {
        arguments?.getString(ROOM_ID_KEY).orEmpty()
    }

    /**
     * 房间名
     */
    private val mRoomName: String by lazy {
        arguments?.getString(ROOM_NAME_KEY).orEmpty()
    }

    /**
     * 房间类型
     */
    private val mRoomType: Int by lazy {
        // Defaults to 0 when arguments are missing, and 0 hides the room action row in
        // onViewCreated.
        arguments?.getInt(ROOM_TYPE_KEY, 0) ?: 0
    }

    override fun getGravity(): Int = Gravity.TOP

    override fun onConfigureWindow(window: Window) {
        super.onConfigureWindow(window)
        // A dim amount of 0 leaves the room behind fully visible while the panel slides down from
        // the top.
        window.setDimAmount(0f)
        window.setWindowAnimations(R.style.TopToBottomAnim)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .init()
    }

    override fun onInitViews() {
        super.onInitViews()
        // The status bar is made transparent in onConfigureWindow, so the back icon is pushed down
        // by the bar height to stay clear of it.
        viewBinding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = ImmersionBar.getStatusBarHeight(this@RoomMoreDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val blockBanner = getBlockBanner()
        // A stored value of 0 means the banner is not blocked, so the switch shows checked; a
        // stored 1 shows it unchecked.
        viewBinding.switchBanner.isChecked = blockBanner == 0
        viewBinding.switchGameSound.isChecked = SharedPreferenceUtil.isGameSoundOpen()
        viewBinding.tvRoomName.text = mRoomName
        viewBinding.tvRoomId.text = java.lang.String.format("房间ID：%s", mRoomId)
        if (mRoomType == 0) {
            viewBinding.llRoomActions.visibility = View.GONE
        }
    }

    override fun onInitData() {
        super.onInitData()
        viewBinding.ivBack.setOnClickListener(this::onBackClick)
        viewBinding.vDismiss.setOnClickListener(this::onDismissClick)
        viewBinding.tvCopyId.setOnClickListener(this::onCopyIdClick)
        viewBinding.tvReport.setOnClickListener(this::onReportClick)
        viewBinding.tvShare.setOnClickListener(this::onShareClick)
        viewBinding.tvMute.setOnClickListener(this::onMuteClick)
        viewBinding.tvExit.setOnClickListener(this::onExitClick)
        viewBinding.switchBanner.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                onBlockBannerChecked(buttonView, isChecked)
            }
        })
        viewBinding.switchGameSound.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                onSwitchChecked(buttonView, isChecked)
            }
        })
    }

    /**
     * 点击返回
     */
    private fun onBackClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 点击关闭
     */
    private fun onDismissClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 点击复制id
     */
    private fun onCopyIdClick(view: View) {
        // An empty ID, for example from a null roomId in newInstance, copies nothing and shows no
        // toast.
        if (mRoomId.isNotEmpty()) {
            AppUtil.copyToClipboard(requireContext(), mRoomId)
            ToastHelper.showSuccessTip("ID复制成功")
        }
    }

    /**
     * 点击举报
     */
    private fun onReportClick(view: View) {
        // The panel is dismissed before the listener runs, so the listener acts with this panel
        // already closing.
        dismissAllowingStateLoss()
        listener?.onReport()
    }

    /**
     * 点击分享
     */
    private fun onShareClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onShare()
    }

    /**
     * 点击闭麦
     */
    private fun onMuteClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onMute()
    }

    /**
     * 点击退出房间
     */
    private fun onExitClick(view: View) {
        dismissAllowingStateLoss()
        listener?.exit()
    }

    /**
     * 聊天横幅
     */
    private fun onBlockBannerChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        // This inverts the switch into the stored flag: checked (banner shown) sends 0, unchecked
        // sends 1, matching the reading in onViewCreated.
        if (isChecked) {
            requestBlockBanner(0)
        } else {
            requestBlockBanner(1)
        }
    }

    /**
     * 游戏操作声音
     */
    private fun onSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        // The listener is told first, then the choice is saved, so onViewCreated restores it the
        // next time the panel opens.
        listener?.onSwitchChanged(isChecked)
        SharedPreferenceUtil.setGameSoundOpen(isChecked)
    }

    /**
     * Returns 0, meaning "show the banner", when no user is signed in or no notification JSON is
     * stored; otherwise it returns the blockBanner field parsed from that JSON.
     */
    private fun getBlockBanner(): Int {
        var blockBanner = 0
        val notifyJSON: String = SharedPreferenceUtil.getNewMessageNotify()
        if (AppUtil.getCurrentUser() != null && !TextUtils.isEmpty(notifyJSON)) {
            val notification: NewMessageNotifyBean = GsonUtils.fromJson(notifyJSON, NewMessageNotifyBean::class.java)
            return notification.blockBanner
        }
        return blockBanner
    }

    private fun requestBlockBanner(value: Int) {
        // This dialog is passed as the LoadingRequestListener for the request, with
        // BLOCK_BANNER_KEY naming the setting and value holding the new flag.
        HttpUtil.updatePushConfig(this@RoomMoreDialog, 0, BLOCK_BANNER_KEY, value)
    }

    /**
     * 更新本地保存的消息通知开关
     */
    fun updateLocalSwitch(switchKey: String, value: Int) {
        if (switchKey == BLOCK_BANNER_KEY) {
            val notifyJSON: String = SharedPreferenceUtil.getNewMessageNotify()
            if (AppUtil.getCurrentUser() != null && !TextUtils.isEmpty(notifyJSON)) {
                val notification: NewMessageNotifyBean = GsonUtils.fromJson(notifyJSON, NewMessageNotifyBean::class.java)
                notification.blockBanner = value
                val json: String = GsonUtils.toJson(notification)
                SharedPreferenceUtil.setNewMessageNotify(json)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogRoomMoreBinding {
        return DialogRoomMoreBinding.inflate(inflater, container, attachToRoot)
    }

    companion object {
        const val ROOM_ID_KEY = "roomId"
        const val ROOM_NAME_KEY = "roomName"
        const val ROOM_TYPE_KEY = "roomType"
        const val BLOCK_BANNER_KEY = "blockBanner"

        /**
         * Null strings are accepted here; the lazy properties turn them into empty strings through
         * orEmpty.
         */
        fun newInstance(roomId: String?, roomName: String?, roomType: Int): RoomMoreDialog {
            val dialog = RoomMoreDialog()
            val bundle = Bundle()
            bundle.putString(ROOM_ID_KEY, roomId)
            bundle.putString(ROOM_NAME_KEY, roomName)
            bundle.putInt(ROOM_TYPE_KEY, roomType)
            dialog.arguments = bundle
            return dialog
        }
    }
}
