/*
 * Shows a drawer popup with two tabs: a mic queue ranking and the room's online user list.
 * onCreate wires the clicks, saves the request button's default text and colours, then calls
 * bindAdapters, which fills both lists, caps the counts at "99+" and builds either host controls
 * or guest controls (the guest's own queue row or a request button). Tapping a tab header switches
 * which list and bottom area are visible. Every click goes to the click listener first, and any
 * other registered view then dismisses the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.DrawerPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.MikeQueueAdapter
import com.valvavia.sly.android.adapter.room.UserListAdapter
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import app.listener.OnMikeItemClickListener
import app.listener.ClickListener as OnPopupClickListener
import com.valvavia.sly.android.util.AppUtil as MemberColorHelper
import kotlinx.android.synthetic.main.popup_room_user_list_horizontal.view.*

/**
 * 直播间用户列表排麦排行榜
 */

class RoomUserListHorizontalPopup(
    context: Context,
    private var mikeQueueAdapter: MikeQueueAdapter?,
    private val userListAdapter: UserListAdapter?,
    private val userCount: Int,
    private val isHost: Boolean,
    private val isOpenMike: Int,
    private val isGuestOnMike: Boolean,
    private val isMikeEmpty: Boolean
) :
    DrawerPopupView(context), View.OnClickListener {

    // Told about every click in onClick, before the tab switch or the dismiss.
    private var clickListener: OnPopupClickListener? = null
    // Gets the guest's own queue entry when that row is tapped, at most once per second.
    private var bottomClickListener: OnMikeItemClickListener? = null


    // Time of the last tap on the guest's own queue row that was accepted; rejected taps leave it
    // unchanged.
    private var lastClickTime: Long = 0L
    // Default text and colours of the request button, read from the layout in onCreate so each
    // guest rebind can put the button back before it changes it.
    private var requestMikeText: CharSequence? = null
    private var requestMikeTextColors: ColorStateList? = null
    fun setOnBottomClickListener(onBottomListener: OnMikeItemClickListener) {
        bottomClickListener = onBottomListener
    }

    fun setOnMyClickListener(onClickListener: OnPopupClickListener) {
        clickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_user_list_horizontal
    }

    override fun onCreate() {
        super.onCreate()

        // One span, so each list shows a single column.
        recycler_mike_queue.layoutManager = GridLayoutManager(context, 1)
        recycler_user_list.layoutManager = GridLayoutManager(context, 1)


        fl_mike_queue.setOnClickListener(this)
        fl_online.setOnClickListener(this)
        tv_clear_queue.setOnClickListener(this)
        tv_close_queue.setOnClickListener(this)
        tv_guest_cancel_mike_queue.setOnClickListener(this)
        btn_request_mike_queue.setOnClickListener(this)
        // Read before bindAdapters runs, because a rebind may already change this button's text
        // and colour.
        requestMikeText = btn_request_mike_queue.text
        requestMikeTextColors = btn_request_mike_queue.textColors
        //初始化
        bindAdapters(
            mikeQueueAdapter,
            userListAdapter,
            userCount,
            isHost,
            isOpenMike,
            isGuestOnMike,
            isMikeEmpty,
            true
        )
    }

    /**
     * 刷新适配器
     */
    fun bindAdapters(
        mikeQueueAdapter: MikeQueueAdapter?,
        userListAdapter: UserListAdapter?,
        userCount: Int,
        isHost: Boolean,
        isOpenMike: Int,
        isGuestOnMike: Boolean,
        isMikeEmpty: Boolean,
        isfirst: Boolean = false
    ) {
        // The views are looked up on the inflated content, so a call made before the layout can be
        // found does nothing.
        if (recycler_user_list == null) return
        if (recycler_mike_queue == null) return
        userListAdapter?.apply {
            recycler_user_list.adapter = this
            fl_online.visibility = View.VISIBLE
            // On the first bind the online tab is clicked first and the queue tab second, so the
            // queue tab ends up selected when both adapters exist. Each simulated click also goes
            // through onClick to the click listener.
            if (isfirst) {
                fl_online.callOnClick()
            }
            // For example, 150 users show "99+" and 99 users show "99".
            tv_user_count.text = if (userCount > 99) "99+" else userCount.toString()
        }
        mikeQueueAdapter?.apply {
            recycler_mike_queue.adapter = this
            fl_mike_queue.visibility = View.VISIBLE

            if (isfirst) {
                fl_mike_queue.callOnClick()
            }
            // Same cap as the user count, taken from the queue adapter's data size.
            tv_mike_queue_count.text = if (data.size > 99) "99+" else data.size.toString()
            // INVISIBLE keeps the clear button's space in the header. A non-empty queue shows it
            // again.
            if (data.size == 0) {
                tv_clear_queue.visibility = View.INVISIBLE

            } else {
                tv_clear_queue.visibility = View.VISIBLE
            }
            // 主播显示的内容
            if (isHost) {
                ll_guest_part.visibility = View.GONE
                ll_top_right_host_oper.visibility = View.VISIBLE
                tv_guest_cancel_mike_queue.visibility = View.GONE
                // Any value other than 1 hides the queue and the host operations and shows the
                // open-queue button instead. That button's click falls to the else branch of
                // onClick, which tells the listener and then dismisses.
                if (isOpenMike == 1) //开麦
                {
                    ll_mike_queue.visibility = View.VISIBLE
                    ll_host_open_mike_queue.visibility = View.GONE
                } else {
                    ll_mike_queue.visibility = View.GONE
                    ll_top_right_host_oper.visibility = View.GONE
                    ll_host_open_mike_queue.visibility = View.VISIBLE
                    btn_open_mike_queue.setOnClickListener(this@RoomUserListHorizontalPopup)
                }
            } else {
                ll_top_right_host_oper.visibility = View.GONE
                ll_guest_part.visibility = View.VISIBLE
                //观众
                if (findSelfPosition() >= 0) { // 在排麦排行榜中
                    tv_guest_cancel_mike_queue.visibility = View.VISIBLE
                    btn_request_mike_queue.visibility = View.GONE
                    ll_item_view_mike_queue.visibility = View.VISIBLE
                    val mikeQueueItem = data[findSelfPosition()]
                    tv_index.text = (findSelfPosition() + 1).toString()
                    ImageLoader.instance()
                        .display(context, mikeQueueItem.avatar, avatar.getImageView(1))

                    // Runs only when the profile and its frame URL are non-null. An empty URL
                    // hides the frame, and a null frame view is skipped.
                    mikeQueueItem.userProfile?.avatarFrame?.let {
                        val avatarFrame = avatar.getImageView(2)
                        if (avatarFrame != null) {
                            if (TextUtils.isEmpty(it)) {
                                avatarFrame.visibility = View.INVISIBLE
                            } else {
                                avatarFrame.visibility = View.VISIBLE
                                ImageLoader.instance()
                                    .display(avatarFrame.context, it, avatarFrame)
                            }
                        }
                    }


                    // True only when the profile status is exactly 1. A missing profile or status
                    // counts as not cancelled. The flag shows the status badge, picks name colour
                    // level 4 instead of 1, and hides the society nameplate.
                    val isCanceled =
                        mikeQueueItem.userProfile?.status?.let { it == 1 }
                            ?: false
                    user_status?.visibility = if (isCanceled) View.VISIBLE else View.GONE
                    mikeQueueItem.nickname?.apply {
                        SpanUtils.with(tv_user_name).append(this)
                            .setForegroundColor(
                                MemberColorHelper.getMemberColor(
                                    context,
                                    mikeQueueItem.userProfile?.member,
                                    if (isCanceled) 4 else 1,
                                    R.color.color_333333
                                )
                            ).create()
                    }

                    if (!TextUtils.isEmpty(mikeQueueItem.userProfile?.nameplate)) {
                        name_plate.visibility = View.VISIBLE
                        ImageLoader.instance()
                            .display(
                                context,
                                mikeQueueItem.userProfile?.nameplate,
                                name_plate
                            )
                    } else {
                        name_plate.visibility = View.GONE
                    }

                    // 设置公会徽章
                    val societyNameplateContainer: FrameLayout? = society_nameplate_container
                    // The society badge is drawn only when the container exists, the nameplate
                    // text is non-empty and the entry is not cancelled.
                    if (societyNameplateContainer != null) {
                        if (!TextUtils.isEmpty(mikeQueueItem.userProfile?.societyNameplate) && !isCanceled) {
                            val societyNamePlate =
                                societyNameplateContainer.findViewById<TextView>(com.valvavia.iyoucloud.R.id.society_nameplate);
                            if (societyNamePlate != null) {
                                societyNamePlate.text = mikeQueueItem.userProfile?.societyNameplate
                            }

                            societyNameplateContainer.visibility = View.VISIBLE;
                        } else {
                            societyNameplateContainer.visibility = View.GONE;
                        }

                    }

                    ll_item_view_mike_queue.setOnClickListener {
                        val curTime = System.currentTimeMillis()
                        // For example, a second tap 600 ms after an accepted one is ignored, and a
                        // tap 1000 ms or more later goes through.
                        if (curTime - lastClickTime >= 1000) { //防连点1次/
                            lastClickTime = curTime
                            bottomClickListener?.onMikeItemClick(mikeQueueItem)
                        }
                    }

                    // A missing gender counts as 0. Gender 1 shows the boy icon, 2 shows the girl
                    // icon, and any other value hides the icon.
                    val sex = mikeQueueItem.userProfile?.gender ?: 0
                    val sexImage = avatar.getImageView(32)
                    if (sex == 1) {
                        sexImage?.let {
                            sexImage.visibility = View.VISIBLE
                        }
                        sexImage?.setImageResource(R.mipmap.icon_boy)
                    } else if (sex == 2) {
                        sexImage?.let {
                            sexImage.visibility = View.VISIBLE
                        }
                        sexImage?.setImageResource(R.mipmap.icon_girl)
                    } else {
                        sexImage?.visibility = View.GONE
                    }
                    // Matched ignoring case: "vip" and "tyschvip" get level 1, "hvip", "vvip" and
                    // "tyvip" get level 2. Anything else, including an empty or missing member,
                    // gets level 0 and the badge is hidden.
                    val member = mikeQueueItem.userProfile?.member ?: ""
                    civ_mike_member.visibility = View.VISIBLE
                    if (member.equals("vip", ignoreCase = true)) {
                        civ_mike_member.setImageLevel(1)
                    } else if (member.equals("hvip", ignoreCase = true) || member.equals(
                            "vvip",
                            ignoreCase = true
                        )
                    ) {
                        civ_mike_member.setImageLevel(2)
                    } else if (member.equals("tyvip", ignoreCase = true)) {
                        civ_mike_member.setImageLevel(2)
                    } else if (member.equals("tyschvip", ignoreCase = true)) {
                        civ_mike_member.setImageLevel(1)
                    } else {
                        civ_mike_member.setImageLevel(0)
                        civ_mike_member.visibility = View.GONE
                    }


                } else { //不在排麦排行榜中
                    // The let returns INVISIBLE, so the cancel button is hidden but keeps its
                    // space.
                    tv_guest_cancel_mike_queue.visibility = View.VISIBLE.let { View.INVISIBLE }
                    btn_request_mike_queue.visibility = View.VISIBLE
                    ll_item_view_mike_queue.visibility = View.GONE
                    // Puts the button back to its saved default state first, because a rebind may
                    // follow one that disabled it.
                    btn_request_mike_queue.text = requestMikeText
                    btn_request_mike_queue.isEnabled = true
                    requestMikeTextColors?.let { btn_request_mike_queue.setTextColor(it) }
                    // Disables requests when the guest is not on the mic, the queue is not empty
                    // and isOpenMike is 0.
                    if (!isGuestOnMike && !isMikeEmpty && isOpenMike == 0) { //嘉宾已经下麦；排麦队列不为空；当前不开麦
                        btn_request_mike_queue.text =
                            resources.getString(R.string.relay_room_guest_close_mike_queue)
                        btn_request_mike_queue.isEnabled = false
                        btn_request_mike_queue.setTextColor(resources.getColor(R.color.white_40))
                    }

                    // Checked last, so this text and disabled state are what show whenever the
                    // guest is already on the mic.
                    if (isGuestOnMike) {
                        btn_request_mike_queue.text = "您已上麦"
                        btn_request_mike_queue.isEnabled = false
                        btn_request_mike_queue.setTextColor(resources.getColor(R.color.white_40))
                    }

                }
            }
        } ?: run {
            // Reached only when no queue adapter is passed, because apply otherwise returns the
            // adapter itself. The queue tab is then hidden.
            fl_mike_queue.visibility = View.GONE
        }
    }

    /**
     * 刷新排麦排行榜个数
     */
    fun refreshMikeQueueCount() {
        // Reads the adapter given to the constructor. bindAdapters does not change this field,
        // because its parameter of the same name shadows it.
        mikeQueueAdapter?.apply {
            tv_mike_queue_count.text = if (data.size > 99) "99+" else data.size.toString()
        }
    }

    override fun onClick(v: View?) {
        // The listener hears about every click, tab headers included, before the popup reacts.
        clickListener?.onClick(v)
        when (v?.id) {
            com.valvavia.iyoucloud.R.id.fl_mike_queue -> {
                fl_mike_queue_bottom.visibility = View.VISIBLE
                recycler_user_list.visibility = View.GONE
                view_mike_indicator.visibility = View.VISIBLE
                view_online_indicator.visibility = View.GONE
                fl_top_right_host_oper.visibility = View.VISIBLE
                tv_title_mike_queue.setTextColor(resources.getColor(R.color.color_333333))
                tv_title_mike_queue.setTextSize(18F)
                tv_mike_queue_count.setTextColor(resources.getColor(R.color.color_333333))
                tv_title_user.setTextColor(resources.getColor(R.color.color_666666))
                tv_title_user.setTextSize(16F)
                tv_user_count.setTextColor(resources.getColor(R.color.color_666666))
            }
            com.valvavia.iyoucloud.R.id.fl_online -> {
                recycler_user_list.visibility = View.VISIBLE
                fl_mike_queue_bottom.visibility = View.GONE
                view_mike_indicator.visibility = View.GONE
                view_online_indicator.visibility = View.VISIBLE
                fl_top_right_host_oper.visibility = View.GONE
                tv_title_user.setTextColor(resources.getColor(R.color.color_333333))
                tv_title_user.setTextSize(18F)
                tv_user_count.setTextColor(resources.getColor(R.color.color_333333))
                tv_title_mike_queue.setTextColor(resources.getColor(R.color.color_666666))
                tv_title_mike_queue.setTextSize(16F)
                tv_mike_queue_count.setTextColor(resources.getColor(R.color.color_666666))
            }
            else -> {
                // Clear, close, guest cancel, request, open-queue and any other registered view
                // land here and close the popup.
                dismiss()
            }
        }
    }
}
