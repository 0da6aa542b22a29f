/*
 * Shows four race-room seats for mike positions 2 to 5 and keeps the latest mike list, role count
 * and score so they can be applied once the views exist. initView collects each seat's layout and
 * wave view, then replays the stored list and score. updateMikeList fills each seat's avatar, role
 * label, name and mute icon by offsetting into the list. initData sends avatar taps to the room
 * activity with that same offset. onRaceDetailLoaded hands a user's wave view to the activity, and
 * taps on viewAction go to the listener set through setMOnClickListener.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRaceMikeBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import app.listener.ClickListener

/**
 * 竞速房麦位界面
 */
class RaceMikeFragment : VbBaseFragment<FragmentRaceMikeBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(): RaceMikeFragment {
            return RaceMikeFragment()
        }
    }

    /**
     * Last non-null list received; a list set before initView is kept here and drawn when initView
     * replays it.
     */
    private var mMikeList: MikeListBean? = null
    /**
     * A count of 0 or 1 gives the controller icon with no text; above 1 gives a "<type>P" label.
     */
    private var mRoleCount: Int = 0
    /**
     * Read only by initView; updateScore shows a score without storing it here.
     */
    private var mScore: Pair<Int, Int>? = null
    private var mClickListener: ClickListener? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?,attachToRoot: Boolean ): FragmentRaceMikeBinding {
        return FragmentRaceMikeBinding.inflate(inflater,container,attachToRoot)
    }
    /**
     * 找到该用户所在麦位，把对应的声波控件交给房间页处理
     */
    fun onRaceDetailLoaded(agoraUid: Long) {
        // Every entry whose userId equals agoraUid is handled, not only the first.
        mMikeList?.mikeList?.forEach { bean ->
            if (bean.userId != null && bean.userId == agoraUid) {
                // The first two mike positions have no seat view, so waveViews index is
                // bean.position - 2. An index outside 0..3 gives null, and nothing is handed over.
                val wavedView = waveViews?.getOrNull(bean.position - 2)
                // A null slot or a view of another type is skipped.
                if (wavedView is AnimViewWrapper) {
                    (activity as? BaseRoomActivity)?.let {
                        it.messageHistory(
                            wavedView,
                            bean.userProfile,
                            Bundle().apply {

                                putLong("agoraUid", agoraUid)
                            })
                    }
                }
            }
        }
    }
    /**
     * 房间麦序更新
     */
    fun updateMikeList(mikeList: MikeListBean?) {
        LogUtils.d("${this} -> updateMikeList ${mikeList?.mikeList?.size}")
        // A null argument keeps the stored list, so updateMikeList(null) redraws it, as initView
        // does.
        if (mikeList != null) {
            mMikeList = mikeList
        }
        // These lists line up with seatLayouts by index and are null before initView, so no seat
        // is touched then.
        val avatarItems = seatLayouts?.map {
            it?.findViewById<Avatar>(R.id.role_avatar)
        }
        val namePItems = seatLayouts?.map {
            it?.findViewById<TextView>(R.id.role_p)
        }
        val nameItems = seatLayouts?.map {
            it?.findViewById<TextView>(R.id.role_name)
        }
        // Entry i here is the icon of seatLayouts[i].
        val microphone_disable_list = seatLayouts
            ?.map {
                it?.findViewById<ImageView>(R.id.microphone_disable)
            }
            ?.toList()
        // An empty or missing list leaves every seat as it was.
        mMikeList?.mikeList?.takeIf {
            it.isNotEmpty()
        }?.let { dataList ->
            avatarItems?.forEachIndexed { index, avatar ->
                // 跳过列表前两个麦位
                val dataItem = dataList.getOrNull(index + 2)
                // dataItem is null past the list end: with 4 entries, seats 0 and 1 show entries 2
                // and 3, while seats 2 and 3 get the default avatar and names "3号位" and "4号位".
                if (avatar != null) {
                    // An empty URL shows the default drawable and leaves the frame and border as
                    // they were.
                    if (TextUtils.isEmpty(dataItem?.avatar)) {
                        (avatar.getView<View>(256) as ImageView?)?.let {
                            it.setImageResource(R.drawable.ic_room_race_avatar)
                        }
                    } else {
                        GlideImageLoader.getInstance().loadImage(requireContext(), dataItem?.avatar, avatar.getView<View>(256) as ImageView?)
                        // The frame is reloaded only when the frame view's tag differs from the
                        // requested frame.
                        if (avatar.getView<View>(512)?.tag != dataItem?.userProfile?.avatarFrame) {
                            avatar.loadFrame(
                                dataItem?.userProfile?.avatarFrame,
                                dataItem?.userProfile?.status,
                                0
                            )
                        }
                        // The border is 0dp when isOpenVoice is 1 and 1dp otherwise.
                        avatar.setBorder(
                            avatar.resources.getColor(R.color.room_mike_head_bord_color),
                            SizeUtils.dp2px(if (dataItem?.isOpenVoice == 1) 0f else 1f)
                        )
                    }
                }
                namePItems?.getOrNull(index)?.let {
                    // A missing or non-numeric type becomes -1 and hides the label; "2" with a
                    // role count of 3 shows "2P".
                    val type = dataItem?.type?.toIntOrNull() ?: -1
                    it.isVisible = type > 0
                    if (mRoleCount <= 1) {
                        it.setBackgroundResource(R.drawable.st_ic_game_controller)
                        it.text = ""
                    } else {
                        it.setBackgroundResource(R.drawable.shape_room_game_role)
                        it.text = "${dataItem?.type}P"
                    }
                }
                // The remark, or else the nickname, is used; a null result falls back to the seat
                // number, such as "1号位" for index 0.
                val name = RemarkDBManager.getInstance()
                    ?.getRemarkOrDefault(dataItem?.userId, dataItem?.nickname)
                nameItems?.getOrNull(index)?.let {
                    it.text = name ?: "${index + 1}号位"
                }

                // For a banned seat the mute icon is shown, and if isOnMike holds for the current
                // uid, the activity's microphone toggle is turned off.
                if (dataItem?.isBanVoice == 1) {
                    microphone_disable_list?.getOrNull(index)?.let {
                        it.visibility = View.VISIBLE
                    }
                    val isMe = (activity as? BaseRoomActivity)?.let {
                        AppUtil.getCurrentUser()?.uid!!.let { uid -> it.isOnMike(uid) }
                    } ?: false
                    if (isMe) {
                        (activity as? BaseRoomActivity)?.updateMicrophoneToggle(false)
                    }
                }
            }
        }
    }


    private var seatLayouts: List<ConstraintLayout?>? = null
    private var waveViews: List<View?>? = null

    override fun initView() {
        // The lists must be built before the replay below, since updateMikeList reads them.
        seatLayouts =
            listOf(
                binding?.layoutRoles?.findViewById<ConstraintLayout>(R.id.role_0),
                binding?.layoutRoles?.findViewById<ConstraintLayout>(R.id.role_1),
                binding?.layoutRoles?.findViewById<ConstraintLayout>(R.id.role_2),
                binding?.layoutRoles?.findViewById<ConstraintLayout>(R.id.role_3),
            )
        waveViews = seatLayouts?.map {
            it?.findViewById<View>(R.id.mike_wave)
        }

        updateMikeList(mMikeList)
        updateScore(mScore)
    }

    /**
     * Runs after initView has filled seatLayouts; tapped seat index i is reported as mike position
     * i + 2.
     */
    override fun initData() {
        super.initData()
        seatLayouts?.map {
            it?.findViewById<Avatar>(R.id.role_avatar)
        }?.forEachIndexed { index, view ->
            view?.setOnClickListener {
                (activity as? RaceRoomActivity)?.onMikeSeatClick(index + 2)
            }
        }
        // The click reaches onClick, which passes it to mClickListener if one is set.
        binding?.viewAction?.setOnClickListener(this)
    }

    /**
     * A null score or part shows 0, so null gives "0:0" and Pair(3, 1) gives "3:1"; the value is
     * not stored.
     */
    fun updateScore(score: Pair<Int, Int>?) {
        binding?.tvScore?.let { it.text = "${score?.first ?: 0}:${score?.second ?: 0}" }
    }

    override fun onClick(v: View?) {
        mClickListener?.onClick(v)
    }

    fun getMOnClickListener(): ClickListener? {
        return mClickListener
    }

    fun setMOnClickListener(_mClickListener: ClickListener?) {
        this.mClickListener = _mClickListener
    }

    fun getRoleCount(): Int = mRoleCount

    /**
     * Only stored; the labels change on the next updateMikeList.
     */
    fun setRoleCount(roleCount: Int) {
        mRoleCount = roleCount
    }

    fun getScore(): Pair<Int, Int>? {
        return mScore
    }

    /**
     * Only stored for initView to show; the text does not change here.
     */
    fun setScore(score: Pair<Int, Int>?) {
        mScore = score
    }
}
