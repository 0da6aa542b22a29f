/*
 * Shows the chat settings for one other user, whose id comes in as an intent extra: avatar,
 * nickname, remark, follow state, message shielding and blacklist switches, and clearing chat
 * history. User actions start HttpUtil requests that take this activity as their first argument.
 * The public on… methods apply outcomes: they update the cached roomAvatarInfo, the views and the
 * tips. Room info is requested again on every onResume and after each follow result. Two flags
 * silence the switch listeners while code sets the switches, so only user toggles send requests.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.auth.LoginInfo
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityChatSettingBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.dialog.FollowRemarkPopup
import com.valvavia.sly.android.event.ClearHistoryEvent
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class ChatSettingActivity : ViewBindingBaseActivity<ActivityChatSettingBinding>() {

    /**
     * Read once on first use; a missing extra becomes an empty string, which showRemarkPopup
     * checks before converting the id to a number.
     */
    private val userIdLazy by lazy {
        intent.getStringExtra(Companion.TARGET_USER_ID_EXTRA) ?: ""
    }

    /**
     * Last room info loaded for this user, or null before the first load; isFollowed and the
     * shield and blacklist relations read it.
     */
    var roomAvatarInfo: RoomAvatarInfoBean? = null

    /**
     * Kept false only while code sets switchShield, so the listener does not send a shield request
     * for that change.
     */
    var shieldListenerEnabled = true

    /**
     * Same as shieldListenerEnabled, for switchBlacklist.
     */
    var blackListenerEnabled = true

    override fun onStatusReset() {
        binding.headerBarView.setOnBackClickListener {
            onBackPressed()
        }
        binding.userInfoLayout.setOnClickListener {
            PersonalPageActivity.start(this, chatUserId())
        }
        binding.remarkLayout.setOnClickListener {
            showRemarkPopup()
        }
        binding.switchShield.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!shieldListenerEnabled) {
                return@setOnCheckedChangeListener
            }

            updateShield(isChecked)
        }
        binding.switchBlacklist.setOnCheckedChangeListener { _, isChecked ->
            if (!blackListenerEnabled) {
                return@setOnCheckedChangeListener
            }

            // The switch is put back at once and only really flips in onBlacklistAdded or
            // onBlacklistRemoved. CompoundButton does not call the listener again for a change
            // made during its own callback, so the reset does not loop.
            if (isChecked) {
                binding.switchBlacklist.isChecked = false
                addUserToBlacklist(chatUserId())
            } else {
                binding.switchBlacklist.isChecked = true
                showRemoveBlacklistPopup(chatUserId())
            }
        }
        binding.clearHistoryLayout.setOnClickListener {
            clearChatHistory()
        }

        binding.userProfileEntry.setOnClickListener {
            openUserProfile(chatUserId())
        }

        // The same code goes in the first and last argument: 2 when already followed, else 1.
        // onFollowResult shows 1 as followed and 2 as unfollowed.
        binding.followLayout.setOnClickListener {
            if (isFollowed()) {
                HttpUtil.saveRoomFollow(this, 2, chatUserId(), 2)
            } else {
                HttpUtil.saveRoomFollow(this, 1, chatUserId(), 1)
            }
        }
    }

    /**
     * 清空聊天记录
     */
    fun clearChatHistory() {
        // Nothing is cleared until the user confirms. The target id is built from the chat user id
        // and the cached login account, or an empty account if no LoginInfo is cached. The event
        // is tagged with P2PChatFragment so that screen can react to the cleared history.
        showConfirmDialog(
            "清空聊天记录",
            "聊天记录清空后将不可恢复，确定要清空全部记录吗？",
            onClickOk = {
                val targetId = AppUtil.replaceLastUnderscoreSegment(
                    chatUserId(),
                    (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account ?: ""
                )
                NimMsgUtils.clearChatHistory(targetId)
                EventBus.getDefault().post(ClearHistoryEvent(P2PChatFragment::class.java));
            })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        ActivityChatSettingBinding.inflate(inflater, container, true)

    /**
     * 修改消息屏蔽状态
     */
    fun updateShield(isChecked: Boolean) {
        // The switch keeps the state the user gave it; onShieldEnabled and onShieldDisabled only
        // update the cached relation.
        if (isChecked) {
            HttpUtil.addShield(this, 0, chatUserId())
        } else {
            HttpUtil.deleteShield(this, 0, chatUserId())
        }
    }

    /**
     * 显示备注弹框
     */
    fun showRemarkPopup() {
        // Guards the toLong calls below against a missing user id.
        if (chatUserId().isEmpty()) {
            return
        }
        val popup = FollowRemarkPopup(this, chatUserId().toLong())
        // Sends the new remark to the server; the label changes only when setRemarkText is called.
        popup.onSureClickListener = {
            HttpUtil.updateRemark(this@ChatSettingActivity, chatUserId().toLong(), it)
        }
        // The popup is destroyed on dismiss, so each call builds a new one.
        val builder = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
        val popupView = builder.asCustom(popup)
        popupView.show()
    }

    /**
     * 拉黑成功
     */
    fun onBlacklistAdded() {
        ToastUtil.showSuccessTip("拉黑成功")
        roomAvatarInfo?.blackRelation = 1
        // Listener is muted around the programmatic change so no second blacklist request is sent.
        blackListenerEnabled = false
        binding.switchBlacklist.isChecked = true
        blackListenerEnabled = true
    }

    fun onBlacklistRemoved() {
        ToastUtil.showSuccessTip("已移出黑名单")
        roomAvatarInfo?.blackRelation = 0
        blackListenerEnabled = false
        binding.switchBlacklist.isChecked = false
        blackListenerEnabled = true
    }

    /**
     * Codes other than 1 and 2 show no tip, but the info is still reloaded so the follow button
     * and remark row refresh.
     */
    fun onFollowResult(relation: Int) {
        when (relation) {
            1 -> ToastUtil.showSuccessTip("关注成功")
            2 -> ToastUtil.showSuccessTip("已取消关注")
        }
        requestUserInfo()
    }

    /**
     * A null result or null data clears roomAvatarInfo but leaves the views as they were.
     */
    fun onRoomInfoLoaded(result: ResponseItem<RoomAvatarInfoBean>?) {
        roomAvatarInfo = result?.data
        result?.data?.apply {
            binding.followLayout.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(
                this@ChatSettingActivity, userProfile?.avatar,
                binding.ivAvatar
            )
            // The remark comes from the local database; if no row exists, the label keeps its
            // previous text.
            RemarkDBManager.getInstance()?.findByUserId(chatUserId().toLong())
                ?.apply {
                    binding.tvRemark.text = remark
                }

            binding.tvNickname.text = userProfile?.displayName
            // Both listeners are muted while the switches are set from server state, then turned
            // back on.
            shieldListenerEnabled = false
            blackListenerEnabled = false
            binding.switchShield.isChecked = roomAvatarInfo?.shieldRelation == 1
            binding.switchBlacklist.isChecked = roomAvatarInfo?.blackRelation == 1
            shieldListenerEnabled = true
            blackListenerEnabled = true
            // The remark row and its divider show only for a followed user.
            if (isFollowed()) {
                binding.tvFollow.text = "取消关注"
                binding.tvFollow.setTextColor(ContextCompat.getColor(this@ChatSettingActivity, R.color.color_FE3F00))
                binding.remarkLayout.visibility = View.VISIBLE
                binding.remarkLine.visibility = View.VISIBLE
            } else {
                binding.tvFollow.text = "添加关注"
                binding.tvFollow.setTextColor(ContextCompat.getColor(this@ChatSettingActivity, R.color.color_333333))
                binding.remarkLayout.visibility = View.GONE
                binding.remarkLine.visibility = View.GONE
            }
        }
    }

    fun setRemarkText(text: String) {
        binding.tvRemark.text = text
    }

    fun onShieldEnabled() {
        ToastUtil.showSuccessTip("消息屏蔽成功")
        roomAvatarInfo?.shieldRelation = 1
    }

    fun onShieldDisabled() {
        ToastUtil.showSuccessTip("取消屏蔽成功")
        roomAvatarInfo?.shieldRelation = 0
    }

    override fun onResume() {
        super.onResume()
        requestUserInfo()
    }

    private fun chatUserId(): String = userIdLazy

    /**
     * Relation 2 or 3 counts as followed; with no info loaded this is false.
     */
    fun isFollowed() = roomAvatarInfo?.relation == 2 || roomAvatarInfo?.relation == 3

    companion object {

        const val TARGET_USER_ID_EXTRA = "TARGET_USER_ID"

        fun start(context: Context, userId: String? = null) {
            val intent = Intent(context, ChatSettingActivity::class.java)
            // A null userId is stored as a null extra, which userIdLazy reads as an empty string.
            intent.putExtra(TARGET_USER_ID_EXTRA, userId)
            context.startActivity(intent)
        }
    }

    override fun onDataCleared() {
        binding.headerBarView.setTexts("聊天设置").hideExtraView()
    }

    fun requestUserInfo() {
        HttpUtil.requestRoomInfo(this, 0, chatUserId())
    }
}
