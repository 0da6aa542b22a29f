/*
 * Draws a six-seat microphone panel from a MikeListBean and passes seat taps and voice highlights
 * to the hosting BaseRoomActivity. initView collects the seat layouts role_0 to role_5 and their
 * wave views, then draws whatever mikeListBean already holds. initData wires avatar clicks to seat
 * indices, but only if seatLayouts is already set. updateMikeList looks up each seat's child views
 * again on every call, resets each entry's badges, and then draws either an occupied or an empty
 * seat. mikeListBean and mikeCount can be set before the view exists, because initView replays the
 * stored bean.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRelayMikeBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar

class RelayMikeFragment : VbBaseFragment<FragmentRelayMikeBinding>(), View.OnClickListener {

    companion object {
        /**
         * Exposes factory to Java callers as a static field instead of going through Companion.
         */
        @JvmField
        val factory = Factory()
    }

    class Factory {
        fun create(): RelayMikeFragment {
            return RelayMikeFragment()
        }
    }


    var mOnClickListener: ClickListener? = null
    /**
     * A seat's index in this list is its seat position. The list stays null until initView runs,
     * and an entry is null when its layout id is not found.
     */
    private var seatLayouts: List<ConstraintLayout?>? = null
    private var micWaveViews: List<View?>? = null
    var mikeListBean: MikeListBean? = null
    /**
     * When this is above 1, a seat with a non-"0" type shows an "nP" label; otherwise it shows the
     * role_control icon.
     */
    var mikeCount = 0

    /**
     * position is the index captured in initData. Nothing happens if the host activity is not a
     * BaseRoomActivity.
     */
    private fun onMikeClick(position: Int, view: View) {
        val activity = activity
        if (activity is BaseRoomActivity) {
            activity.onMikeSeatClick(view, position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentRelayMikeBinding {
        return FragmentRelayMikeBinding.inflate(inflater, container, attachToRoot);
    }


    /**
     * Passes the wave view of each seat held by uid to messageHistory, with uid stored under
     * "agoraUid". This does nothing before initView, because micWaveViews is still null. The loop
     * does not stop at the first match, so duplicate entries each trigger a call.
     */
    fun highlightUserVoice(uid: Long) {
        val mikeListBean_ = mikeListBean ?: return
        val mikeList = mikeListBean_.mikeList ?: return
        for (it in mikeList) {
            if (it.userId == null) continue
            if (it.userId == uid) {
                val mikeBorderView = micWaveViews?.getOrNull(it.position)
                if (mikeBorderView is AnimViewWrapper) {
                    val activity = activity
                    if (activity is BaseRoomActivity) {
                        activity.messageHistory(
                            mikeBorderView, it.userProfile, Bundle().apply {
                                this.putLong("agoraUid", uid)
                            }
                        )
                    }
                }
            }
        }
    }

    fun updateMikeList(mikeListBean: MikeListBean?) {
        LogUtils.d("$this -> updateMikeList ${mikeListBean?.mikeList?.size}")
        // A null argument keeps the previous bean, so updateMikeList(null) just redraws the stored
        // list.
        if (mikeListBean != null) {
            this.mikeListBean = mikeListBean
        }
        val roleAvatars: List<Avatar?>? = seatLayouts?.map { it?.findViewById<Avatar>(R.id.role_avatar) }
        val roleP: List<TextView?>? = seatLayouts?.map { it?.findViewById<TextView>(R.id.role_p) }
        val roleControl: List<ImageView?>? = seatLayouts?.map { it?.findViewById<ImageView>(R.id.role_control) }
        // These two lists skip seat 0 and drop missing views, so index p-1 maps to seat p only
        // when every later seat has that view.
        val wantPlays: List<ImageView?>? = seatLayouts?.filterIndexed { index, viewGroup -> index > 0 }?.mapNotNull { it?.findViewById<ImageView>(R.id.want_play) }?.toList()
        val roleNames: List<TextView?>? = seatLayouts?.map { it?.findViewById<TextView>(R.id.role_name) }
        val microphoneDisable: List<ImageView?>? = seatLayouts?.filterIndexed { index, viewGroup -> index > 0 }?.mapNotNull { it?.findViewById<ImageView>(R.id.microphone_disable) }?.toList()
        val roleHosts: List<ImageView?>? = seatLayouts?.map { it?.findViewById<ImageView>(R.id.role_host) }
        this.mikeListBean?.mikeList?.forEach { mikeBean ->
            // 先隐藏所有
            roleP?.getOrNull(mikeBean.position)?.visibleOrGone(false)
            roleControl?.getOrNull(mikeBean.position)?.visibleOrGone(false)
            // Seat 0 has no want-play or mic-disabled badge, so these badges are only reset for
            // later seats.
            if (mikeBean.position > 0) {
                wantPlays?.getOrNull(mikeBean.position - 1)?.visibleOrGone(false)
                microphoneDisable?.getOrNull(mikeBean.position - 1)?.visibleOrGone(false)
            }
            if (mikeBean.userId != null) { // 有人
                // status 1 selects color type 0b100 for the nickname; any other status selects
                // 0b1.
                val member = mikeBean.userProfile?.status == 1
                roleAvatars?.getOrNull(mikeBean.position)?.let { roleAvatar ->
                    GlideImageLoader.getInstance().loadImage(requireContext(), mikeBean.avatar, roleAvatar.getView<View>(256) as ImageView?)
                    // The frame is reloaded only when the frame view's tag differs from
                    // avatarFrame. The empty-seat branch clears the tag, so the next occupant
                    // always triggers a reload.
                    if (roleAvatar.getView<View>(512)?.tag != mikeBean.userProfile?.avatarFrame) {
                        roleAvatar.loadFrame(mikeBean.userProfile?.avatarFrame, mikeBean.userProfile?.status, 0)
                    }
                    // The border width is 0 while the voice is open and 1dp otherwise, so the
                    // border marks a closed voice.
                    roleAvatar.setBorder(roleAvatar.resources.getColor(R.color.room_mike_head_bord_color), SizeUtils.dp2px(if ((mikeBean.isOpenVoice == 1)) 0f else 1f))
                }

                // 设置昵称
                val mikeNickname = mikeBean.nickname
                if (mikeNickname != null) {
                    var nickname: String = mikeNickname
                    // A non-empty local remark for this user replaces the server nickname.
                    val remarkInfo = RemarkDBManager.getInstance()?.findByUserId(mikeBean.userId ?: 0L)
                    if (!remarkInfo?.remark.isNullOrEmpty()) {
                        nickname = remarkInfo?.remark!!
                    }
                    roleNames?.getOrNull(mikeBean.position)?.let { roleName ->
                        SpanUtils.with(roleName).append(nickname).setForegroundColor(AppUtil.getMemberColorForType(roleName.context.applicationContext, mikeBean.userProfile?.member, if (member) 0b100 else 0b1,  R.color.room_mike_name)).create()
                    }
                }
                if (mikeBean.type != null) {
                    // A type starting with "0" shows the want-play badge. For example, type "2"
                    // with mikeCount 3 shows "2P". On seat 0, getOrNull(-1) returns null, so no
                    // badge appears there.
                    if (mikeBean.type!!.startsWith("0")) {
                        wantPlays?.getOrNull(mikeBean.position - 1)?.visibleOrGone(true)
                    } else {
                        if (mikeCount > 1) { // 显示P数
                            roleP?.getOrNull(mikeBean.position)?.visibleOrGone(true)
                            roleP?.getOrNull(mikeBean.position)?.text = mikeBean.type + "P"
                        } else {
                            roleControl?.getOrNull(mikeBean.position)?.visibleOrGone(true)
                        }
                    }
                }
                // 是否禁麦
                if (mikeBean.isBanVoice == 1) {
                    microphoneDisable?.getOrNull(mikeBean.position - 1)?.visibleOrGone(true)
                    // When any seat is voice-banned, the activity is asked whether the current
                    // user is banned, and if so the microphone toggle is switched off.
                    val mikeIsBan = (activity as? BaseRoomActivity)?.isMikeBanned(AppUtil.currentUser?.uid!!) ?: false
                    if (mikeIsBan) {
                        (activity as? BaseRoomActivity)?.updateMicrophoneToggle(false)
                    }
                }
                // The host badge is shown only when the activity reports this user as host; it is
                // hidden when there is no BaseRoomActivity.
                roleHosts?.getOrNull(mikeBean.position)?.visibleOrGone((activity as? BaseRoomActivity)?.isHost(mikeBean.userId) ?: false)

            } else { // 没人
                roleAvatars?.getOrNull(mikeBean.position)?.let { roleAvatar ->
                    roleAvatar.setBorder(null, SizeUtils.dp2px(0f))
                    (roleAvatar.getView<View>(256) as ImageView?)?.setImageResource(if (mikeBean.status == 1) R.mipmap.room_position_lock else R.mipmap.room_position_empty)
                    roleAvatar.getView<View>(512)?.let { frameimg ->
                        frameimg.setTag(null)
                        // The tag is cleared along with hiding the frame, so the tag comparison
                        // above reloads the frame for the next occupant.
                        frameimg.invisible()
                    }
                }
                // The placeholder label uses the seat number; position 3 gives "3号位".
                roleNames?.getOrNull(mikeBean.position)?.text = "${mikeBean.position}号位"
                roleHosts?.getOrNull(mikeBean.position)?.visibleOrGone(false)
            }
        }
    }

    override fun initData() {
        super.initData()
        seatLayouts?.let { layouts ->
            layouts.map { it?.findViewById<Avatar>(R.id.role_avatar) }.forEachIndexed { index, view ->
                view?.setOnClickListener { onMikeClick(index, it) }
            }
        }
    }

    override fun initView() {
        // The order of this list sets each seat's position index, from role_0 at index 0 to role_5
        // at index 5.
        seatLayouts = listOf(binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_0), binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_1), binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_2), binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_3), binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_4), binding?.mikeLayout?.findViewById<ConstraintLayout>(R.id.role_5))
        micWaveViews = seatLayouts?.map { it?.findViewById<View>(R.id.mike_wave) }
        // This redraws any bean that was stored before the views existed.
        updateMikeList(mikeListBean)
    }

    override fun onClick(view: View?) {
        // The click is forwarded to mOnClickListener; nothing happens if it is unset.
        this.mOnClickListener?.onClick(view)
    }

}
