/*
 * Draws a party room's microphone seats: four seat layouts inside the role container, each with an
 * avatar, frame, name, mute icon, host badge and ready-status label. initView gathers the seat
 * views, hides seats beyond the activity's mike count and redraws the last cached MikeListBean.
 * initData sends avatar clicks to the activity with the seat index. updateMikeList caches each new
 * list and redraws every entry at its position. If it runs before initView, it only stores the
 * bean, which initView then applies. showSpeakingUser reads the cached list to find a user's wave
 * view and hands it to the activity.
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
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentPartMikeBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 麦位
 */
class PartMikeFragment: VbBaseFragment<FragmentPartMikeBinding>(),View.OnClickListener {
    /**
     * Invoked by onClick; while null, clicks routed here are ignored.
     */
    var mOnClickListener:ClickListener?=null
    /**
     * Null until initView runs; index i holds seat position i, and an entry is null when its
     * layout id is not found.
     */
    var seatLayouts: List<ConstraintLayout?>? = null
    /**
     * Holds one wave view per seat, in the same order as seatLayouts, so a position indexes both
     * lists.
     */
    private var waveViews: List<View?>? = null
    /**
     * Holds the last list given to updateMikeList, so initView can redraw it and showSpeakingUser
     * can search it.
     */
    private var mikeListBean: MikeListBean? = null
    var index = 0
    companion object{
        fun newInstance():PartMikeFragment{
            val fragment = PartMikeFragment()
            return fragment
        }
    }

    override fun onClick(v: View?) {
        mOnClickListener?.onClick(v)
    }

    /**
     * Only acts when the host activity is a PartyRoomActivity; elsewhere a seat click does
     * nothing.
     */
    private fun onSeatClick(index: Int, view: View) {
        (activity as? PartyRoomActivity)?.onMikeAvatarClick(view, index)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentPartMikeBinding {
        return FragmentPartMikeBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        seatLayouts = listOf<ConstraintLayout?>(
            binding?.roleContainer?.findViewById<ConstraintLayout>(R.id.role_0),
            binding?.roleContainer?.findViewById<ConstraintLayout>(R.id.role_1),
            binding?.roleContainer?.findViewById<ConstraintLayout>(R.id.role_2),
            binding?.roleContainer?.findViewById<ConstraintLayout>(R.id.role_3)
        )
        waveViews = seatLayouts?.map { it?.findViewById<View>(R.id.mike_wave) }
        // With a mike count of 2, role_0 and role_1 stay visible and role_2 and role_3 are gone;
        // outside a PartyRoomActivity the count is 0 and every seat is hidden.
        seatLayouts?.forEachIndexed { index, v ->
            v?.visibility = if (index < ((activity as? PartyRoomActivity)?.getMikeCount() ?: 0)) View.VISIBLE else View.GONE
        }
        updateMikeList(mikeListBean)
    }

    override fun initData() {
        super.initData()
        // The click index equals the seat position because this list keeps seatLayouts order.
        seatLayouts?.map { it?.findViewById<Avatar>(R.id.role_avatar) }?.forEachIndexed { index, view ->
            view?.setOnClickListener {
                onSeatClick(index, it)
            }
        }
    }

    fun updateMikeList(l: MikeListBean?) {
        LogUtils.d("$this -> updateMikeList ${l?.mikeList?.size}")
        mikeListBean = l
        val avatarViews = seatLayouts?.map { it?.findViewById<Avatar>(R.id.role_avatar) }
        val pViews = seatLayouts?.map { it?.findViewById<TextView>(R.id.role_p) }
        val nameViews = seatLayouts?.map { it?.findViewById<TextView>(R.id.role_name) }
        // Seat 0 is skipped, so a seat's mute icon sits at position - 1 (position 3 uses index 2);
        // mapNotNull drops missing icons, which shifts later indices.
        val microphone_disable_list = seatLayouts?.asSequence()?.filterIndexed { index, _ -> index > 0 }
                ?.mapNotNull { it?.findViewById<ImageView>(R.id.microphone_disable) }?.toList()
        val statusViews = seatLayouts?.map { it?.findViewById<TextView>(R.id.role_status) }
        val hostViews = seatLayouts?.map { it?.findViewById<ImageView>(R.id.role_host) }

        // A null or empty list changes no views, and seats missing from the list keep their old
        // state; out-of-range positions are skipped by getOrNull.
        l?.mikeList?.takeIf { it.size > 0 }?.forEach { myBean ->
            pViews?.getOrNull(myBean.position)?.visibility = View.GONE
            if (myBean.position > 0) {
                microphone_disable_list?.getOrNull(myBean.position - 1)?.visibility=View.GONE
            }
            // A non-null userId marks an occupied seat; otherwise the seat is drawn as empty or
            // locked.
            if (myBean.userId != null) {
                val vip = myBean.userProfile?.status == 1
                avatarViews?.getOrNull(myBean.position)?.let {
                    // 256: head image view, 512: avatar frame view
                    GlideImageLoader.getInstance().loadImage(requireContext(), myBean.avatar, it.getView<View>(256) as ImageView?)
                    // The frame reloads only when the tag differs from the new frame; the
                    // empty-seat branch clears the tag so the next occupant reloads it.
                    if (it.getView<View>(512)?.tag != myBean.userProfile?.avatarFrame) {
                        it.loadFrame(myBean.userProfile?.avatarFrame, myBean.userProfile?.status, 0)
                    }
                    // The border is 0 dp while isOpenVoice is 1 and 1 dp otherwise.
                    it.setBorder(
                        it.resources.getColor(R.color.room_mike_head_bord_color),
                        SizeUtils.dp2px(if (myBean.isOpenVoice==1) 0F else 1F)
                    )
                }
                myBean.nickname?.let { nick ->
                    var nickName = nick
                    // A non-empty stored remark for this user replaces the nickname.
                    val s = RemarkDBManager.getInstance()?.findByUserId(myBean.userId ?: 0L)
                    if (!s?.remark.isNullOrEmpty()) {
                        nickName = s?.remark!!
                    }
                    nameViews?.getOrNull(myBean.position)?.let {
                        SpanUtils.with(it)
                                .append(nickName)
                                .setForegroundColor(
                                        AppUtil.getMemberColorForType(
                                                it.context.applicationContext,
                                                myBean.userProfile?.member,
                                                if (vip) 4 else 1,
                                                R.color.room_mike_name
                                        )
                                ).create()
                    }
                }
                if (myBean.isBanVoice == 1) {
                    // For seat 0, getOrNull(-1) returns null, so no icon is shown.
                    microphone_disable_list?.getOrNull(myBean.position - 1)?.visibility = View.VISIBLE
                    (activity as? BaseRoomActivity)?.let {
                        // When the current user is on the mike, the microphone toggle is switched
                        // off.
                        if (it.isOnMike(AppUtil.getUser()?.uid!!)) {
                            it.updateMicrophoneToggle(false)
                        }
                    }
                }
                // The host badge shows only when a PartyRoomActivity reports this user as host.
                hostViews?.getOrNull(myBean.position)?.visibility = if ((activity as? PartyRoomActivity)?.isHost(myBean.userId) ?: false) View.VISIBLE else View.GONE
                statusViews?.getOrNull(myBean.position)?.let {
                    // Ready status 1 shows "已准备" except for the host. Status 2 shows "游戏中" for
                    // anyone. The selected and activated flags pick the label's look.
                    if (myBean.readyStatus == 1 && ((activity as? PartyRoomActivity)?.isHost(myBean.userId)?.not() ?: true)) {
                        it.visibility = View.VISIBLE
                        it.isSelected = true
                        it.isActivated = false
                        it.text = "已准备"
                    } else if (myBean.readyStatus == 2) {
                        it.visibility = View.VISIBLE
                        it.isSelected = false
                        it.isActivated = true
                        it.text = "游戏中"
                    } else {
                        it.visibility = View.GONE
                        it.isSelected = false
                        it.isActivated = false
                    }
                }
            } else {
                // An empty seat loses its border and shows the lock image when status is 1, else
                // the empty image; the frame is hidden and untagged.
                avatarViews?.getOrNull(myBean.position)?.let {
                    it.setBorder(null, SizeUtils.dp2px(0f))
                    (it.getView<View>(256) as ImageView?)?.setImageResource(
                        if (myBean.status==1) R.mipmap.room_position_lock else R.mipmap.room_position_empty
                    )
                    it.getView<View>(512)?.let { fan ->
                        fan.tag = null
                        fan.visibility = View.INVISIBLE
                    }
                }
                // The label is 1-based, so position 0 reads "1号位".
                nameViews?.getOrNull(myBean.position)?.text = "${myBean.position + 1}号位"
                hostViews?.getOrNull(myBean.position)?.visibility = View.GONE
                statusViews?.getOrNull(myBean.position)?.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing until a list is cached. Only wave views that are AnimViewWrapper are passed on,
     * with the userId stored under "agoraUid".
     */
    fun showSpeakingUser(userId: Long) {
        val mikeList = mikeListBean?.mikeList ?: return
        for (it in mikeList) {
            if (it.userId == userId) {
                (waveViews?.getOrNull(it.position) as? AnimViewWrapper)?.let { view ->
                    (activity as? BaseRoomActivity)?.messageHistory(
                        view,
                        it.userProfile,
                        Bundle().apply { putLong("agoraUid", userId) }
                    )
                }
            }
        }
    }
}
