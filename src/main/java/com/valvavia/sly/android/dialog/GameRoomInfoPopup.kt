/*
 * A side drawer popup for a game room that shows the room name or a running live-time counter, six
 * mic seats with avatar, frame, name and flags, a collapsible list of control requests, and
 * microphone, audio and dm toggles. Seat, text-button and toggle events are only forwarded to the
 * listeners given through the two setters, so the host must set those for events to reach it. The
 * host pushes data in through updateMikeList, updateControlRequestList and
 * parseAudioVolumeAnimation. updateMikeList stores the seat list that parseAudioVolumeAnimation
 * later searches, so volume animations do nothing until it has run with non-null data. The Timer
 * started in onCreate for unnamed rooms is cancelled in dismiss.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.DrawerPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.room.ControlRequestListAdapter
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.view.widget.Avatar

import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener2
import app.listener.ItemClickListener as OnAssignControlListener
import com.valvavia.sly.android.util.CommonUtil2 as TimeUtil
import com.valvavia.sly.android.util.AppUtil as UserManager

import io.agora.rtc.IRtcEngineEventHandler

import java.util.Timer
import java.util.TimerTask

/**
 * people is passed to the request adapter and decides whether an occupied seat shows a "NP" role
 * label (more than one) or a control icon (one).
 */
class GameRoomInfoPopup(
    context: Context,
    private val roomName: String?,
    private var openTime: String?,
    private val mHandler: Handler,
    private val islock: Boolean,
    val people: Int = 1,
) : DrawerPopupView(context), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until setOnMyClickListener is called; until then onClick drops every click.
     */
    private var onClickListener: ActionClickListener2? = null
    private var onCheckedChangedListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Created only for rooms without a name, and reset to null in dismiss so a later onCreate can
     * start a fresh one.
     */
    private var timer: Timer? = null
    /**
     * Timer period in milliseconds, so the live-time text updates once per second.
     */
    private val refreshInterval: Long = 1000
    /**
     * Last non-null seat list from updateMikeList; parseAudioVolumeAnimation returns early while
     * it is null.
     */
    private var mikeListBean: MikeListBean? = null

    /**
     * Built on the first non-empty request list and reused afterwards, so only the listener passed
     * on that first call is attached.
     */
    private var controlRequestAdapter: ControlRequestListAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_room_info
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.onClickListener = onClickListener
    }

    fun setOnMyCheckedChangedListener(onCheckedChangedListener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckedChangedListener = onCheckedChangedListener
    }

    /**
     * Wires click and toggle listeners, sets up the title area, the expand and collapse arrows and
     * the request list layout manager; the adapter itself is attached later by
     * updateControlRequestList.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.hl_ci_head_p0).setOnClickListener(this)
        findViewById<View>(R.id.hl_ci_head_p1).setOnClickListener(this)
        findViewById<View>(R.id.hl_ci_head_p2).setOnClickListener(this)
        findViewById<View>(R.id.hl_ci_head_p3).setOnClickListener(this)
        findViewById<View>(R.id.hl_ci_head_p4).setOnClickListener(this)
        findViewById<View>(R.id.hl_ci_head_p5).setOnClickListener(this)

        findViewById<View>(R.id.tv_user_list).setOnClickListener(this)
        findViewById<View>(R.id.hl_tv_recycle_control).setOnClickListener(this)
        findViewById<View>(R.id.hl_tv_share).setOnClickListener(this)

        findViewById<ToggleButton>(R.id.hl_toggle_button_room_microphone)
            .setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.hl_toggle_button_room_audio).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.hl_toggle_button_room_dm).setOnCheckedChangeListener(this)

        // A null or empty roomName is treated as a room with no name: the lock icon is hidden and
        // the title shows elapsed time instead.
        val isTempRoom = TextUtils.isEmpty(roomName)
        if (isTempRoom) {
            findViewById<ImageView>(R.id.iv_room_lock).visibility = View.GONE
            // The null check keeps a second Timer from being scheduled if onCreate runs again
            // before dismiss.
            if (timer == null) {
                timer = Timer()
                // Without a room name, show the elapsed live time, refreshed on the main thread
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // With no openTime, the first tick sets it to now, so the counter starts
                        // at zero and later ticks count from that same moment. Example: openTime
                        // parsing to 10:00:00 and a tick at 10:01:05 pass 65000 ms to
                        // formatDuration.
                        if (TextUtils.isEmpty(openTime)) {
                            openTime = TimeUtil.formatTimestamp(System.currentTimeMillis())
                        }
                        val startTimeStamp = TimeUtil.parseDateTime(openTime ?: "")
                        // The TimerTask runs on the Timer's own thread, so the TextView update is
                        // posted to mHandler rather than done here.
                        mHandler.post {
                            findViewById<TextView>(R.id.room_iv_time).text =
                                "直播时间：" + TimeUtil.formatDuration(System.currentTimeMillis() - startTimeStamp)
                        }
                    }
                }, 0, refreshInterval)
            }
        } else {
            // A named room reuses the time TextView for its name, and the lock icon follows
            // islock.
            findViewById<TextView>(R.id.room_iv_time).text = roomName
            findViewById<ImageView>(R.id.iv_room_lock).visibility = if (islock) View.VISIBLE else View.GONE
        }

        // Expanding swaps the arrows and stretches the request list to fl_main's height minus
        // 28dp; at density 3, a 1000px fl_main gives 1000 - 84 = 916px.
        findViewById<ImageView>(R.id.hl_iv_room_request_pull_down).setOnClickListener {
            findViewById<ImageView>(R.id.hl_iv_room_request_pull_down).visibility = View.GONE
            findViewById<ImageView>(R.id.hl_iv_room_request_pull_up).visibility = View.VISIBLE
            val layoutParams = findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams
            LogUtils.d("GameRoomInfoPopup -> ${findViewById<FrameLayout>(R.id.fl_main).height} - ${DensityUtil.dp2px(28f)}")
            layoutParams.height = findViewById<FrameLayout>(R.id.fl_main).height - DensityUtil.dp2px(28f)
            LogUtils.d("GameRoomInfoPopup -> layout.height:${layoutParams.height}")
            findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams = layoutParams
        }
        // Collapsing restores 35dp, the same height updateControlRequestList uses by default.
        findViewById<ImageView>(R.id.hl_iv_room_request_pull_up).setOnClickListener {
            findViewById<ImageView>(R.id.hl_iv_room_request_pull_down).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.hl_iv_room_request_pull_up).visibility = View.GONE
            val layoutParams = findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams
            layoutParams.height = DensityUtil.dp2px(35f)
            findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams = layoutParams
        }
        findViewById<RecyclerView>(R.id.recycler_request_list).layoutManager = LinearLayoutManager(context)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateControlRequestList(
        response: ResponseItemV2<List<ControlApplyListBean>>?,
        gameRoomBean: GameRoomBean?,
        onAssignControlListener: OnAssignControlListener<Pair<ControlApplyListBean, Int>>?
    ) {
        // A null response or null or empty data hides the whole request section and leaves the
        // adapter holding its previous items.
        if(response == null || response.data.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.ll_request_list).visibility = View.GONE
            return
        }

        findViewById<LinearLayout>(R.id.ll_request_list).visibility = View.VISIBLE
        val layoutParams = findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams
        // Heights of zero or below, which include MATCH_PARENT (-1) and WRAP_CONTENT (-2), become
        // the collapsed 35dp; a height already set by the expand arrow is kept.
        if(layoutParams.height <=0){
            layoutParams.height = DensityUtil.dp2px(35f)
        }
        findViewById<RecyclerView>(R.id.recycler_request_list).layoutParams = layoutParams

        if (controlRequestAdapter == null) {
            controlRequestAdapter = ControlRequestListAdapter(
                R.layout.relay_room_control_list_item,
                response.data,
                people
            )
            controlRequestAdapter?.setOnOperateListener(onAssignControlListener)
        } else {
            // The cast needs the response list to be a MutableList at runtime, otherwise it throws
            // ClassCastException.
            controlRequestAdapter?.data = response.data!! as MutableList<ControlApplyListBean>
            controlRequestAdapter?.notifyDataSetChanged()
            // After a refresh the list jumps back to the first request.
            findViewById<RecyclerView>(R.id.recycler_request_list).scrollToPosition(0)
        }
        // Both branches end by attaching the adapter, so the first call is what makes the list
        // show anything.
        findViewById<RecyclerView>(R.id.recycler_request_list).adapter =
            controlRequestAdapter
    }

    /**
     * Refills all seat views from the seat list; each item's position is used directly as an index
     * into the six-view lists, so it must be 0 to 5. gameRoomBean only gates the call through the
     * null check.
     */
    fun updateMikeList(
        mikeListBean: MikeListBean?,
        gameRoomBean: GameRoomBean?,
        textString: String,
    ) {
        // An early return here leaves the previously stored mikeListBean and all seat views
        // unchanged.
        if (mikeListBean == null || gameRoomBean == null) {
            return
        }

        this.mikeListBean = mikeListBean
        LogUtils.d("GameRoomInfoPopup -> updateMike, enter")
        // The recycle-control text is shown with textString on each call that gets past the null
        // checks.
        findViewById<TextView>(R.id.hl_tv_recycle_control).apply {
            visibility = View.VISIBLE
            text = textString
        }
        val headList = mutableListOf<Avatar>().apply {
            add(findViewById(R.id.hl_ci_head_p0))
            add(findViewById(R.id.hl_ci_head_p1))
            add(findViewById(R.id.hl_ci_head_p2))
            add(findViewById(R.id.hl_ci_head_p3))
            add(findViewById(R.id.hl_ci_head_p4))
            add(findViewById(R.id.hl_ci_head_p5))
        }
        val roleTvList = mutableListOf<TextView>().apply {
            add(findViewById(R.id.hl_tv_role_p0))
            add(findViewById(R.id.hl_tv_role_p1))
            add(findViewById(R.id.hl_tv_role_p2))
            add(findViewById(R.id.hl_tv_role_p3))
            add(findViewById(R.id.hl_tv_role_p4))
            add(findViewById(R.id.hl_tv_role_p5))
        }
        val controlIvList = mutableListOf<ImageView>().apply {
            add(findViewById(R.id.hl_iv_control_p0))
            add(findViewById(R.id.hl_iv_control_p1))
            add(findViewById(R.id.hl_iv_control_p2))
            add(findViewById(R.id.hl_iv_control_p3))
            add(findViewById(R.id.hl_iv_control_p4))
            add(findViewById(R.id.hl_iv_control_p5))
        }
        val nameTvList = mutableListOf<TextView>().apply {
            add(findViewById(R.id.hl_tv_name_p0))
            add(findViewById(R.id.hl_tv_name_p1))
            add(findViewById(R.id.hl_tv_name_p2))
            add(findViewById(R.id.hl_tv_name_p3))
            add(findViewById(R.id.hl_tv_name_p4))
            add(findViewById(R.id.hl_tv_name_p5))
        }
        // Seat 0 has no want-play or mic-disabled indicator, so these lists start at seat 1
        val wantIvList = mutableListOf<ImageView>().apply {
            add(findViewById(R.id.hl_iv_want_play_p1))
            add(findViewById(R.id.hl_iv_want_play_p2))
            add(findViewById(R.id.hl_iv_want_play_p3))
            add(findViewById(R.id.hl_iv_want_play_p4))
            add(findViewById(R.id.hl_iv_want_play_p5))
        }
        val disableIvList = mutableListOf<ImageView>().apply {
            add(findViewById(R.id.hl_iv_microphone_disable_p1))
            add(findViewById(R.id.hl_iv_microphone_disable_p2))
            add(findViewById(R.id.hl_iv_microphone_disable_p3))
            add(findViewById(R.id.hl_iv_microphone_disable_p4))
            add(findViewById(R.id.hl_iv_microphone_disable_p5))
        }


        // A null or empty seat list returns after the bean is stored and the text is updated, so
        // the seat views keep whatever they showed before.
        mikeListBean.mikeList?.apply {
            if (size <= 0) {
                return
            }
        } ?: return

        // Each listed seat is first reset to its empty or locked look, because the same views are
        // reused across calls and would otherwise keep the last occupant's avatar, frame and
        // flags.
        mikeListBean.mikeList?.forEach { item ->
            headList[item.position].setBorder(null, DensityUtil.dp2px(0f))
            nameTvList[item.position].text = "${item.position}号位"
            (headList[item.position].getImageView(1) as ImageView?)?.setImageResource(if (item.status == 1) R.mipmap.hl_room_position_lock else R.mipmap.hl_room_position_empty)
            (headList[item.position].getImageView(2) as ImageView?)?.visibility = View.INVISIBLE
            roleTvList[item.position].visibility = View.GONE
            controlIvList[item.position].visibility = View.GONE
            // Want-play and mic-disabled lists start at seat 1, so seat 3 maps to index 2, and
            // seat 0 is skipped.
            if (item.position > 0) {
                wantIvList[item.position - 1].visibility = View.GONE
                disableIvList[item.position - 1].visibility = View.GONE
            }

            // A seat with no userId keeps the reset look: empty or lock image and its "N号位" label.
            if (item.userId == null) {
                return@forEach
            }

            // The avatar goes into the Avatar's image view 1, replacing the empty or lock image
            // set during the reset.
            ImageLoader.getInstance().load(
                context,
                item.avatar,
                headList[item.position].getImageView(1) as ImageView?
            )

            // A null profile or null avatarFrame leaves the frame hidden from the reset; an empty
            // frame URL also hides it, otherwise the frame is shown and loaded.
            item.userProfile?.let {
                it.avatarFrame?.let { framUrl ->
                    val frameIv =
                        headList[item.position].getImageView(2) as ImageView? ?: return@let
                    if (TextUtils.isEmpty(framUrl)) {
                        frameIv.visibility = View.INVISIBLE
                    } else {
                        frameIv.visibility = View.VISIBLE
                        ImageLoader.getInstance().load(
                            frameIv.context,
                            framUrl,
                            frameIv
                        )
                    }
                }
            }
            item.isOpenVoice
            headList[item.position].setBorder(
                null,
                DensityUtil.dp2px(0f)
            )

            // A non-null nickname replaces the seat label; the colour lookup gets the profile's
            // member value and 4 when the profile status is 1, otherwise 1.
            item.nickname?.let {
                val isSleep =
                    if (null != item.userProfile?.status && item.userProfile?.status == 1) {
                        1
                    } else 0
                SpanUtils.with(nameTvList[item.position])
                    .append(it)
                    .setForegroundColor(
                        UserManager.getNicknameColor(
                            context,
                            item.userProfile?.member,
                            if (0 != isSleep) 4 else 1,
                            R.color.white_80
                        )
                    )
                    .create()
            }

            // A type starting with "0" shows the want-play icon (never on seat 0); any other type
            // shows "<type>P", such as "2P" for "2", when people is above 1, or the control icon
            // for a single-player room.
            item.type?.let {
                if (it.startsWith("0")) {
                    if (item.position > 0) wantIvList[item.position - 1].visibility = View.VISIBLE
                } else {
                    if (people > 1) {
                        roleTvList[item.position].visibility = View.VISIBLE
                        roleTvList[item.position].text = "${it}P"
                    } else {
                        controlIvList[item.position].visibility = View.VISIBLE
                    }
                }
            }

            // For a voice-banned seat the disabled icon is shown, and if the current user is
            // banned the mic toggle is unchecked. This needs the context to be a
            // BaseStartGameActivity and a current user with a non-null uid.
            if (item.isBanVoice == 1) {
                if (item.position > 0) disableIvList[item.position - 1].visibility = View.VISIBLE
                if ((context as BaseStartGameActivity).isMikeUserBanned(UserManager.getCurrentUser()?.uid!!)) {
                    findViewById<ToggleButton>(R.id.hl_toggle_button_room_microphone).isChecked =
                        false
                }

            }

        }

    }

    /**
     * Plays the volume animation for each seat whose userId equals agoraUid; the seat list comes
     * from the last updateMikeList call.
     */
    fun parseAudioVolumeAnimation(
        audioVolumeInfo: IRtcEngineEventHandler.AudioVolumeInfo,
        agoraUid: Long
    ) {
        LogUtils.d("GameRoomInfoPopup -> parseAudioVolumeAnimationRoom enter")
        if (mikeListBean == null) {
            LogUtils.d("GameRoomInfoPopup -> parseAudioVolumeAnimationRoom audioVolumeInfo null or mMikeListBean null,return")
            return
        }

        // Non-positive uids are ignored before any view lookup.
        if (agoraUid <= 0) {
            return
        }

        // Indexed by seat position like the seat lists in updateMikeList.
        val volumeAnimationList = mutableListOf<LottieAnimationView>().apply {
            add(findViewById(R.id.hl_lottie_volume_animation_view0))
            add(findViewById(R.id.hl_lottie_volume_animation_view1))
            add(findViewById(R.id.hl_lottie_volume_animation_view2))
            add(findViewById(R.id.hl_lottie_volume_animation_view3))
            add(findViewById(R.id.hl_lottie_volume_animation_view4))
            add(findViewById(R.id.hl_lottie_volume_animation_view5))
        }

        mikeListBean?.mikeList?.apply {
            if (size <= 0) {
                return
            }
        } ?: return

        // Every seat holding a matching userId is animated.
        mikeListBean?.mikeList?.forEach { item ->
            if (item.userId == agoraUid) {
                UserManager.playVolumeAnimation(volumeAnimationList[item.position])
            }
        }

    }

    /**
     * Setting isChecked fires this popup's onCheckedChanged when the state actually changes, which
     * forwards it to the host listener.
     */
    fun setMicrophoneStatus(microphone: Boolean) {
        findViewById<ToggleButton>(R.id.hl_toggle_button_room_microphone).isChecked =
            microphone
    }

    fun setAudioStatus(audio: Boolean) {
        findViewById<ToggleButton>(R.id.hl_toggle_button_room_audio).isChecked = audio
    }

    /**
     * Applies the three toggle states in order: microphone, audio, dm.
     */
    fun setAllStatus(microphone: Boolean, audio: Boolean, dm: Boolean) {
        setMicrophoneStatus(microphone)
        setAudioStatus(audio)
        setDMStatus(dm)
    }

    private fun setDMStatus(dm: Boolean) {
        findViewById<ToggleButton>(R.id.hl_toggle_button_room_dm).isChecked = dm
    }

    /**
     * Pure pass-through; with no listener set, toggle changes are dropped.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onCheckedChangedListener?.onCheckedChanged(buttonView, isChecked)
    }

    /**
     * The timer is cancelled after the popup is dismissed and cleared so the next onCreate can
     * start a new one.
     */
    override fun dismiss() {
        super.dismiss()
        timer?.cancel()
        timer = null
    }

    /**
     * Forwards clicks from all six seat avatars and the user-list, recycle-control and share
     * views; the listener tells them apart by the view.
     */
    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
    }

}
