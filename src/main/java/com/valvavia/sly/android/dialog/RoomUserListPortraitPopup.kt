/*
 * Shows a bottom popup with two tabs, the mic queue and the online user list, each backed by an
 * adapter passed in from outside. onCreate sets layout managers, registers this popup as click
 * handler and calls bindQueueAndUserList with its first-call flag, which fires simulated tab
 * clicks so onClick picks the visible page. bindQueueAndUserList can be called again later to
 * refresh counts and the host or guest controls without changing the selected tab. Every click
 * that reaches onClick is first passed to the listener from setOnMyClickListener, while clicks on
 * the guest's own queue row go, throttled, to the listener from setOnBottomClickListener.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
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

class RoomUserListPortraitPopup(
    context: Context,
    private var mikeQueueAdapter: MikeQueueAdapter?,
    private val userListAdapter: UserListAdapter?,
    private val userCount: Int,
    private val isHost: Boolean,
    private val isOpenMike: Int,
    private val isGuestOnMike: Boolean, //是否已上麦
    private val isMikeEmpty: Boolean//麦序是否为空
) : BottomPopupView(context), View.OnClickListener {
    /**
     * Gets each click handled by onClick before the popup reacts, including the simulated tab
     * clicks from the first bind if it is set before onCreate runs.
     */
    private var clickListener: OnPopupClickListener? = null
    /**
     * Default label of the request button, captured in onCreate so a later bind can restore it
     * after the guest branch has replaced it with a disabled message.
     */
    private var requestMikeText: CharSequence? = null
    /**
     * Default text colors of the request button, restored together with requestMikeText.
     */
    private var requestMikeColors: ColorStateList? = null
    /**
     * Receives the RoomMikeQueueBean of the guest's own queue row when that row is tapped, at most
     * once per 1000 ms.
     */
    private var bottomClickListener: OnMikeItemClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_user_list_portrait
    }

    /**
     * Switches between the two tabs by toggling the list, indicator and host-operation views and
     * swapping the title styles (active: color_333333 at 18sp, inactive: color_666666 at 16sp).
     * Any other id, such as clear, close, cancel, request or open queue, dismisses the popup after
     * clickListener has seen the click.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        when (v?.id) {
            //麦序
            com.valvavia.iyoucloud.R.id.fl_mike_queue -> {
                findViewById<FrameLayout>(R.id.fl_mike_queue_bottom).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_user_list).visibility = View.GONE
                findViewById<View>(R.id.view_mike_indicator).visibility = View.VISIBLE
                findViewById<View>(R.id.view_online_indicator).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_top_right_host_oper).visibility = View.VISIBLE
                // 设置其他属性
                findViewById<TextView>(R.id.tv_title_mike_queue).setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tv_title_mike_queue).setTextSize(18f)
                findViewById<TextView>(R.id.tv_mike_queue_count).setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tv_title_user).setTextColor(context.resources.getColor(R.color.color_666666))
                findViewById<TextView>(R.id.tv_title_user).setTextSize(16f)
                findViewById<TextView>(R.id.tv_user_count).setTextColor(context.resources.getColor(R.color.color_666666))
            }
            //在线人员
            com.valvavia.iyoucloud.R.id.fl_online -> {
                findViewById<RecyclerView>(R.id.recycler_user_list).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_mike_queue_bottom).visibility = View.GONE
                findViewById<View>(R.id.view_mike_indicator).visibility = View.GONE
                findViewById<View>(R.id.view_online_indicator).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_top_right_host_oper).visibility = View.GONE
                // 设置其他属性
                findViewById<TextView>(R.id.tv_title_user).setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tv_title_user).setTextSize(18f)
                findViewById<TextView>(R.id.tv_user_count).setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tv_title_mike_queue).setTextColor(context.resources.getColor(R.color.color_666666))
                findViewById<TextView>(R.id.tv_title_mike_queue).setTextSize(16f)
                findViewById<TextView>(R.id.tv_mike_queue_count).setTextColor(context.resources.getColor(R.color.color_666666))
            }
            else -> dismiss()
        }

    }

    /**
     * The click listeners must be registered before bindQueueAndUserList runs, because its
     * first-call path uses callOnClick, which only reaches onClick through these listeners.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_mike_queue).layoutManager =
            GridLayoutManager(context, 1)
        findViewById<RecyclerView>(R.id.recycler_user_list).layoutManager =
            GridLayoutManager(context, 1)
        findViewById<FrameLayout>(R.id.fl_mike_queue).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_online).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_queue).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_close_queue).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_guest_cancel_mike_queue).setOnClickListener(this)
        findViewById<Button>(R.id.btn_request_mike_queue).setOnClickListener(this)
        // Read here, before any bind, so the values are the layout defaults rather than a disabled
        // state written by a previous bind.
        requestMikeText = findViewById<Button>(R.id.btn_request_mike_queue).text
        requestMikeColors = findViewById<Button>(R.id.btn_request_mike_queue).textColors
        bindQueueAndUserList(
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
     * Applies adapters and state to the views. With isfirst true and both adapters present, the
     * online tab is clicked first and the mic queue tab second, so the mic queue tab ends up
     * selected. Refresh calls leave isfirst false and keep the current tab. Values passed here are
     * used only for this call; refreshMikeQueueCount keeps reading the adapter given to the
     * constructor.
     */
    fun bindQueueAndUserList(
        mikeQueueAdapter: MikeQueueAdapter?,
        userListAdapter: UserListAdapter?,
        userCount: Int,
        isHost: Boolean,
        isOpenMike: Int,
        isGuestOnMike: Boolean,
        isMikeEmpty: Boolean,
        isfirst: Boolean = false
    ) {
        // Nothing is bound unless both RecyclerViews are found in the popup's views.
        if (findViewById<RecyclerView>(R.id.recycler_user_list) != null
            && findViewById<RecyclerView>(R.id.recycler_mike_queue) != null
        ) {
            if (userListAdapter != null) {
                findViewById<RecyclerView>(R.id.recycler_user_list).adapter = userListAdapter
                findViewById<FrameLayout>(R.id.fl_online).visibility = View.VISIBLE
                if (isfirst) {
                    findViewById<FrameLayout>(R.id.fl_online).callOnClick()
                }
                //这里显示的是userCount，其他的操作还是根据userListAdapter
                findViewById<TextView>(R.id.tv_user_count)
                    .setText(if (userCount > 99) "99+" else userCount.toString())
            }
            if (mikeQueueAdapter != null) {
                findViewById<RecyclerView>(R.id.recycler_mike_queue).adapter = mikeQueueAdapter
                findViewById<FrameLayout>(R.id.fl_mike_queue).visibility = View.VISIBLE
                if (isfirst) {
                    findViewById<FrameLayout>(R.id.fl_mike_queue).callOnClick()
                }
                // Counts are capped the same way as the user count: a queue of 99 shows "99", 100
                // shows "99+".
                findViewById<TextView>(R.id.tv_mike_queue_count).setText(
                    if (mikeQueueAdapter.data.size <= 99) mikeQueueAdapter.data.size.toString()
                    else "99+"
                )

                // INVISIBLE rather than GONE keeps the clear button's space in the header when the
                // queue is empty.
                if (mikeQueueAdapter.data.size == 0) {
                    findViewById<TextView>(R.id.tv_clear_queue).visibility = View.INVISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_clear_queue).visibility = View.VISIBLE
                }
                // The host branch hides all guest controls; the guest branch below depends on
                // whether the guest has a queue entry.
                if (isHost) {
                    findViewById<LinearLayout>(R.id.ll_guest_part).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_top_right_host_oper).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_guest_cancel_mike_queue).visibility = View.GONE
                    // Only the value 1 counts as an open queue; any other value shows the
                    // open-queue panel and hides the queue list and the host's top-right
                    // operations.
                    if (isOpenMike == 1) {
                        findViewById<LinearLayout>(R.id.ll_mike_queue).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_host_open_mike_queue).visibility =
                            View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_mike_queue).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_top_right_host_oper).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.ll_host_open_mike_queue).visibility =
                            View.VISIBLE
                        // This button's click reaches onClick, which forwards it to clickListener
                        // and then dismisses the popup.
                        findViewById<Button>(R.id.btn_open_mike_queue).setOnClickListener(this)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_top_right_host_oper).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_guest_part).visibility = View.VISIBLE
                    // findSelfPosition() is used as an index into data, so a non-negative value must
                    // be below data.size. A negative value means this guest has no queue entry.
                    if (mikeQueueAdapter.findSelfPosition() >= 0) {
                        findViewById<TextView>(R.id.tv_guest_cancel_mike_queue).visibility =
                            View.VISIBLE
                        findViewById<Button>(R.id.btn_request_mike_queue).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_item_view_mike_queue).visibility =
                            View.VISIBLE
                        // The same findSelfPosition() value is also used for the displayed index,
                        // which is one-based: position 0 shows "1".
                        val item =
                            mikeQueueAdapter.data[mikeQueueAdapter.findSelfPosition()] as RoomMikeQueueBean
                        findViewById<TextView>(R.id.tv_index).text =
                            (mikeQueueAdapter.findSelfPosition() + 1).toString()
                        ImageLoader.getInstance().load(
                            context,
                            item.avatar,
                            findViewById<Avatar>(R.id.avatar).getImageView(1)
                        )
                        // The frame image is only touched when avatarFrame is non-null; an empty
                        // string hides it but keeps its space.
                        item?.userProfile?.avatarFrame?.let {
                            val frameImageView =
                                findViewById<Avatar>(R.id.avatar).getImageView(2)
                            frameImageView?.apply {
                                if (TextUtils.isEmpty(it)) {
                                    visibility = View.INVISIBLE
                                } else {
                                    visibility = View.VISIBLE
                                    ImageLoader.getInstance().load(context, it, this)
                                }
                            }
                        }
                        // A status of 1 marks the user as invisible: it shows the user_status
                        // badge, switches the name color mode from 1 to 4 and hides the society
                        // nameplate below.
                        val isInvisibleUser =
                            item?.userProfile?.status != null && item?.userProfile?.status == 1
                        findViewById<TextView>(R.id.user_status)?.visibility =
                            if (isInvisibleUser) View.VISIBLE else View.GONE

                        val userProfile = item?.userProfile
                        // When nickname is null, the name view keeps whatever text it had before.
                        item.nickname?.let {
                            SpanUtils.with(findViewById(R.id.tv_user_name))
                                .append(it)
                                .setForegroundColor(
                                    MemberColorHelper.getMemberColor(
                                        context,
                                        userProfile?.member,
                                        if (isInvisibleUser) 4 else 1,
                                        R.color.color_333333
                                    )
                                )
                                .create()
                        }
                        // The nameplate image is shown and loaded only for a non-empty nameplate,
                        // otherwise removed from the layout.
                        if (!TextUtils.isEmpty(userProfile?.nameplate)) {
                            findViewById<ImageView>(R.id.name_plate).visibility = View.VISIBLE
                            ImageLoader.getInstance().load(
                                context, userProfile?.nameplate, findViewById<ImageView>(
                                    R.id.name_plate
                                )
                            )
                        } else {
                            findViewById<ImageView>(R.id.name_plate).visibility = View.GONE
                        }

                        // The society nameplate needs both a non-empty value and a user who is not
                        // invisible; the text is set only on the visible path.
                        findViewById<FrameLayout>(R.id.society_nameplate_container)?.apply {
                            visibility = if (!TextUtils.isEmpty(userProfile?.societyNameplate) && !isInvisibleUser) {
                                findViewById<TextView>(com.valvavia.iyoucloud.R.id.society_nameplate)?.text = userProfile?.societyNameplate
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }

                        // A new listener replaces the old one on each bind, capturing the current
                        // item. The 1000 ms throttle uses the shared lastClickTime field, so
                        // clicks at 5000 ms and 5600 ms deliver only the first, while a click at
                        // 6000 ms is delivered again.
                        findViewById<LinearLayout>(R.id.ll_item_view_mike_queue).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View) {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - lastClickTime >= 1000) { // 1000ms为点击间隔时间
                                    lastClickTime = currentTime
                                    // 处理点击事件
                                    bottomClickListener?.onMikeItemClick(item)
                                }
                            }
                        })

                        // 获取性别
                        val sexCode = userProfile?.gender ?: 0
                        // 获取性别图标
                        val sexIv = findViewById<Avatar>(R.id.avatar).getImageView(32)
                        // Only gender codes 1 and 2 show an icon; a missing gender falls back to 0
                        // and hides the icon.
                        if (sexCode == 1) {
                            sexIv?.visibility = View.VISIBLE
                            sexIv?.setImageResource(R.mipmap.icon_boy)
                        } else if (sexCode == 2) {
                            sexIv?.visibility = View.VISIBLE
                            sexIv?.setImageResource(R.mipmap.icon_girl)
                        } else {
                            sexIv?.visibility = View.GONE
                        }

                        // A null member becomes an empty string, which matches no group and so
                        // hides the member icon.
                        val vipGroup = userProfile?.member ?: ""
                        val civMember = findViewById<ImageView>(R.id.civ_mike_member)
                        // vip会员
                        civMember.visibility = View.VISIBLE
                        // Groups are compared ignoring case; vip and tyschvip pass level 1 to the
                        // icon's drawable, hvip, vvip and tyvip pass level 2, and anything else
                        // passes level 0 and hides the icon.
                        if (vipGroup.equals("vip", true)) {
                            civMember.setImageLevel(1)
                        } else if (vipGroup.equals("hvip", true)
                            || vipGroup.equals("vvip", true)
                        ) {
                            // 高级会员、铂金会员
                            civMember.setImageLevel(2)
                        } else if (vipGroup.equals("tyvip", true)) {
                            //星会员
                            civMember.setImageLevel(2)
                        }else if (vipGroup.equals("tyschvip", true)) {
                            // 校园vip会员
                            civMember.setImageLevel(1)
                        } else {
                            //非会员
                            civMember.setImageLevel(0)
                            civMember.visibility = View.GONE
                        }
                    } else {
                        // No queue entry for this guest: the request button is first reset to its
                        // captured defaults so a disabled state from an earlier bind does not
                        // remain, then the two checks below may disable it again.
                        findViewById<TextView>(R.id.tv_guest_cancel_mike_queue).visibility =
                            View.INVISIBLE
                        findViewById<Button>(R.id.btn_request_mike_queue).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_item_view_mike_queue).visibility =
                            View.GONE
                        findViewById<Button>(R.id.btn_request_mike_queue).apply {
                            text = requestMikeText
                            isEnabled = true
                            requestMikeColors?.let { setTextColor(it) }
                        }
                        // 没有上麦、麦序不为空且未开启麦序
                        if (!isGuestOnMike && !isMikeEmpty && isOpenMike == 0) {
                            findViewById<Button>(R.id.btn_request_mike_queue).apply {
                                text = resources.getString(R.string.relay_room_guest_close_mike_queue)
                                isEnabled = false
                                setTextColor(resources.getColor(R.color.color_999999))
                            }
                        }
                        // This check cannot overlap the one above, since that one requires
                        // isGuestOnMike to be false.
                        if (isGuestOnMike){
                            findViewById<Button>(R.id.btn_request_mike_queue).apply {
                                text = "您已上麦"
                                isEnabled = false
                                setTextColor(resources.getColor(R.color.color_999999))
                            }
                        }
                    }
                }
            } else {
                // Without a mic queue adapter the queue tab is removed, leaving only the online
                // tab if its adapter was given.
                findViewById<FrameLayout>(R.id.fl_mike_queue).visibility = View.GONE
            }
        }
    }

    /**
     * Updates only the count label, using the capped format from bindQueueAndUserList, and does
     * nothing when the constructor received no queue adapter.
     */
    fun refreshMikeQueueCount() {
        if (mikeQueueAdapter != null) {
            findViewById<TextView>(R.id.tv_mike_queue_count).setText(
                if (mikeQueueAdapter!!.data.size <= 99) mikeQueueAdapter!!.data.size.toString()
                else "99+"
            )
        }
    }

    /**
     * Replaces any earlier listener; it is called for every click onClick handles, before the tab
     * switch or dismiss.
     */
    fun setOnMyClickListener(onClickListener: OnPopupClickListener) {
        clickListener = onClickListener
    }
    /**
     * Replaces any earlier listener; it is read at click time, so setting it after a bind still
     * takes effect.
     */
    fun setOnBottomClickListener(onBottomListener: OnMikeItemClickListener) {
        bottomClickListener = onBottomListener
    }


    /**
     * Starts at 0, so the first tap on the queue row always passes the 1000 ms check.
     */
    private var lastClickTime: Long = 0
}
