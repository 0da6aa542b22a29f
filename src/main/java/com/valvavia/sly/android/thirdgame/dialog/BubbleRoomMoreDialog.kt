/*
 * Shows a top-anchored "more" panel for a game room. It displays the room name and a copyable room
 * ID, four action buttons whose clicks are passed to an ActionDialogListener, and two toggle
 * switches. Every image comes from cached files looked up by the game id. newInstance puts the
 * room id, name and game id into the arguments bundle, and the fields read them lazily from there.
 * The banner toggle starts from stored notification JSON and sends each change to the server,
 * while the sound toggle is stored locally and reported to the listener. refreshIcons must run
 * after either flag changes so the switch images match the state.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.databinding.DialogBubbleRoomMoreBinding
import com.valvavia.sly.android.dialog.base.BaseDialogFragment
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import app.resource.ResourceCache

class BubbleRoomMoreDialog : BaseDialogFragment<DialogBubbleRoomMoreBinding>(), LoadingRequestListener {

    /**
     * Ten dp converted to pixels. It is added on all four sides of the back and close buttons to
     * enlarge their touch areas.
     */
    private val mExSize by lazy { SizeUtils.dp2px(10f) }

    /**
     * Missing arguments, or a null passed to newInstance, become an empty string. onCopyIdClick
     * relies on this to skip copying.
     */
    private val mRoomId by lazy { arguments?.getString(roomIdKey) ?: "" }
    private val mRoomName by lazy { arguments?.getString(roomNameKey) ?: "" }
    private val mGameId by lazy { arguments?.getString(gameIdKey) ?: "" }

    /**
     * True when the stored blockBanner value is 0. It selects the "kai" image for switchGlobalAnim
     * and decides which value onBlockBannerClick sends.
     */
    private var blockBanner = false
    /**
     * Mirrors the stored game-sound flag and is kept in sync with SharedPreferenceUtil on every
     * toggle.
     */
    private var messageSwitch = false

    /**
     * Optional callback. Each action button dismisses the dialog first and then calls the listener
     * only if one is set.
     */
    var listener: ActionDialogListener? = null

    /**
     * 从SharePreference读取新消息通知配置
     */
    private fun readBlockBannerSetting(): Int {
        // Returns 0 when no user is signed in or no JSON is stored. onViewCreated therefore starts
        // blockBanner as true in both cases.
        return if (AppUtil.getCurrentUser() == null) {
            0
        } else {
            val jsonStr = SharedPreferenceUtil.getNewMessageNotify()
            if (TextUtils.isEmpty(jsonStr)) {
                0
            } else {
                val config = GsonUtils.fromJson(jsonStr, NewMessageNotifyBean::class.java)
                config.blockBanner
            }
        }
    }

    /**
     * 保存新消息通知设置到SharePreference
     */
    private fun saveBlockBanner(switchKey: String, value: Int) {
        if (switchKey == "blockBanner") {
            val jsonStr = SharedPreferenceUtil.getNewMessageNotify()
            if (AppUtil.getCurrentUser() != null) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    val config = GsonUtils.fromJson(jsonStr, NewMessageNotifyBean::class.java)
                    config.blockBanner = value
                    val newJsonStr = GsonUtils.toJson(config)
                    SharedPreferenceUtil.setNewMessageNotify(newJsonStr)
                }
            }
        }
    }

    /**
     * Both switches share the same two images, "kai" when their flag is true and "guan" when it is
     * false. If no cached file exists, the Uri is null instead of a file Uri.
     */
    private fun refreshIcons() {
        if (blockBanner) {
            viewBinding.switchGlobalAnim.setViewSize(73, 26)
            viewBinding.switchGlobalAnim.setImageURI(
                ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_kai")?.let { Uri.fromFile(it) }
            )
        } else {
            viewBinding.switchGlobalAnim.setViewSize(73, 26)
            viewBinding.switchGlobalAnim.setImageURI(
                ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_guan")?.let { Uri.fromFile(it) }
            )
        }

        if (messageSwitch) {
            viewBinding.switchGameVoice.setViewSize(73, 26)
            viewBinding.switchGameVoice.setImageURI(
                ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_kai")?.let { Uri.fromFile(it) }
            )
        } else {
            viewBinding.switchGameVoice.setViewSize(73, 26)
            viewBinding.switchGameVoice.setImageURI(
                ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_guan")?.let { Uri.fromFile(it) }
            )
        }
    }

    /**
     * Anchors the window to the top of the screen, which fits the top-to-bottom enter animation
     * set in onConfigureWindow.
     */
    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun onInitViews() {
        super.onInitViews()

        ClickUtils.expandClickArea(viewBinding.ivBack, mExSize, mExSize, mExSize, mExSize)
        ClickUtils.expandClickArea(viewBinding.ivClose, mExSize, mExSize, mExSize, mExSize)


        // === 背景 ===
        viewBinding.root.setViewSize(360, 222)
        viewBinding.root.background = Drawable.createFromPath(ResourceCache.getCachedFile(mGameId, "bg_tankuang_gengduo")?.absolutePath)

        // === 回退按钮 ===
        viewBinding.ivBack.setViewSize(26, 23)
        viewBinding.ivBack.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_fanhui")?.let { Uri.fromFile(it) }
        )

        // === 关闭按钮 ===
        viewBinding.ivClose.setViewSize(18, 19)
        viewBinding.ivClose.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_guanbi")?.let { Uri.fromFile(it) }
        )


        // === 教程按钮 ===
        viewBinding.layoutRule.setViewSize(48, 63)
        viewBinding.layoutRule.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_jiaocheng")?.let { Uri.fromFile(it) }
        )

        // === 分享按钮 ===
        viewBinding.layoutShare.setViewSize(48, 63)
        viewBinding.layoutShare.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_fenxiang")?.let { Uri.fromFile(it) }
        )

        // === 举报按钮 ===
        viewBinding.layoutReport.setViewSize(48, 63)
        viewBinding.layoutReport.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_jubao")?.let { Uri.fromFile(it) }
        )

        // === 离开房间按钮 ===
        viewBinding.layoutExit.setViewSize(48, 63)
        viewBinding.layoutExit.setImageURI(
            ResourceCache.getCachedFile(mGameId, "btn_tankuang_gengduo_tuichu")?.let { Uri.fromFile(it) }
        )
    }

    override fun onConfigureWindow(window: Window) {
        super.onConfigureWindow(window)
        // A dim amount of 0 leaves the content behind the panel undimmed.
        window.setDimAmount(0f)
        window.setWindowAnimations(R.style.TopToBottomAnim)
        ImmersionBar.with(this)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inverts the stored value. A stored 0 (allow prompts, per updateBlockBannerConfig) gives
        // true, and a stored 1 gives false.
        blockBanner = readBlockBannerSetting() == 0
        messageSwitch = SharedPreferenceUtil.isGameSoundOpen()
        viewBinding.tvTitle.text = mRoomName
        viewBinding.tvRoomId.text = String.format("房间ID：%s", mRoomId)


        // Pushes the back button below the status bar. For example, a 72 px status bar on a
        // 3x-density screen gives 72 + 30 = 102 px of top margin.
        viewBinding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = ImmersionBar.getStatusBarHeight(this@BubbleRoomMoreDialog) + SizeUtils.dp2px(10f)
        }

        // Runs only after both flags are loaded from storage, so the first drawn switch images
        // reflect the saved state.
        refreshIcons()
    }

    override fun onInitData() {
        super.onInitData()

        viewBinding.ivBack.setOnClickListener { onBackClick(it) }
        viewBinding.ivClose.setOnClickListener { onCloseClick(it) }
        viewBinding.ivRoomIdCopy.setOnClickListener { onCopyIdClick(it) }
        viewBinding.layoutRule.setOnClickListener { onTutorialClick(it) }
        viewBinding.layoutShare.setOnClickListener { onShareClick(it) }
        viewBinding.layoutReport.setOnClickListener { onReportClick(it) }
        viewBinding.layoutExit.setOnClickListener { onExitClick(it) }
        viewBinding.switchGlobalAnim.setOnClickListener { onBlockBannerClick(it) }
        viewBinding.switchGameVoice.setOnClickListener { onMessageSwitchClick(it) }
    }

    private fun onBackClick(view: View) {
        // 回退按钮只关闭当前 Dialog，不触发任何回调
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCopyIdClick(view: View) {
        // An empty ID is neither copied nor confirmed with a toast.
        if (mRoomId.isNotEmpty()) {
            AppUtil.copyToClipboard(requireContext(), mRoomId)
            ToastHelper.showSuccessTip("ID复制成功")
        }
    }

    /**
     * The tutorial button maps to onConfirm. As with the share, report and exit buttons, dismiss
     * runs before the callback.
     */
    private fun onTutorialClick(view: View) {
        dismiss()
        listener?.onConfirm()
    }

    /**
     * The share button maps to the listener's onDismiss, not to a dismissal of its own.
     */
    private fun onShareClick(view: View) {
        dismiss()
        listener?.onDismiss()
    }

    /**
     * The report button maps to the listener's onCancel.
     */
    private fun onReportClick(view: View) {
        dismiss()
        listener?.onCancel()
    }

    private fun onExitClick(view: View) {
        dismiss()
        listener?.exit()
    }

    private fun onBlockBannerClick(view: View) {
        // The flag flips before the request is sent. Turning it on sends 0, for example false →
        // true sends 0 and true → false sends 1. The icons update at once, without waiting for the
        // server reply.
        blockBanner = !blockBanner

        if ((blockBanner)) {
            updateBlockBannerConfig(0)
        } else {
            updateBlockBannerConfig(1)
        }
        refreshIcons()
    }

    private fun onMessageSwitchClick(view: View) {
        messageSwitch = !messageSwitch

        // The listener learns the new sound state before it is persisted and before the icons are
        // redrawn.
        listener?.onStateChanged(messageSwitch)

        SharedPreferenceUtil.setGameSoundOpen(messageSwitch)

        refreshIcons()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogBubbleRoomMoreBinding {
        return DialogBubbleRoomMoreBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * 更新新消息通知配置到后台
     * @param value：0：允许接收信息提示，1：禁止接收信息提示
     */
    private fun updateBlockBannerConfig(value: Int) {
        // The dialog passes itself as the LoadingRequestListener. The fixed 0 and the
        // "blockBanner" key identify which push setting is updated.
        HttpUtil.updatePushConfig(this, 0, "blockBanner", value)
    }

    companion object {
        private const val roomIdKey = "roomId"
        private const val roomNameKey = "roomName"
        private const val gameIdKey = "gameId"
        private const val blockBannerKey = "blockBanner"

        /**
         * All three values may be null. The lazy fields turn a null into an empty string when they
         * first read it.
         */
        fun newInstance(roomId: String?,
                        roomName: String?,
                        gameId: String?): BubbleRoomMoreDialog =
            BubbleRoomMoreDialog().apply {
                arguments = Bundle().apply {
                    putString(roomIdKey, roomId)
                    putString(roomNameKey, roomName)
                    putString(gameIdKey, gameId)
                }
            }
    }
}
