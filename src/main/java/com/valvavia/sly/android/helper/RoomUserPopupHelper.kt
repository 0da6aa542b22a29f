/*
 * Keeps one RoomListPopup built lazily from mikeUserInfo, applies the room host and type settings
 * to it, and routes its buttons to block, report or kick-out actions. The instance registers on
 * the event bus when created and refreshes the popup on RefreshRoomListPopupEvent; release must be
 * called to unregister.
 */
package com.valvavia.sly.android.helper

import android.content.Context
import android.view.View

import eventbus.EventBusHub
import app.listener.ViewClickListener

import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.dialog.room.RoomListPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registration happens in init, so every instance stays subscribed until release.
 */
class RoomUserPopupHelper(var context: Context) : LoadingRequestListener {
    var mikeUserInfo: MikeUserInfo? = null
    private var roomListPopup: RoomListPopup? = null

    init {
        EventBusHub.register(this)
    }

    /**
     * Each button reads the target user from the view tag at key Integer.MAX_VALUE and stops when
     * JsonTextUtils.isEmpty reports it empty. Block and report go to the top BaseActivity;
     * kick-out goes through HttpUtil with this helper as the listener.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            val userInfo = mikeUserInfo
            val roomId = userInfo?.roomId()
            when (view?.id) {
                R.id.room_user_black -> {
                    val tag = view!!.getTag(Integer.MAX_VALUE)
                    val mike = tag?.toString()
                    if (JsonTextUtils.isEmpty(mike)) return
                    ActivityUtils.getTopActivity()?.let {
                        (it as? BaseActivity)?.blackUser(tag!!.toString())
                    }
                }

                R.id.room_user_report -> {
                    val tag = view!!.getTag(Integer.MAX_VALUE)
                    val mike = tag?.toString()
                    if (JsonTextUtils.isEmpty(mike)) return
                    ActivityUtils.getTopActivity()?.let {
                        (it as? BaseActivity)?.reportUser(tag!!.toString())
                    }
                }

                R.id.room_user_kickout -> {
                    val tag = view!!.getTag(Integer.MAX_VALUE)
                    val mike = tag?.toString()
                    if (JsonTextUtils.isEmpty(mike)) return
                    HttpUtil.requestKickOutRoomUser(this@RoomUserPopupHelper, roomId, tag.toString(), 1)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Mike queue and manager flags are always turned off here; host id and room type fall back to
     * 0.
     */
    fun updatePopupConfig() {
        roomListPopup?.apply {
            mRoomHostId = mikeUserInfo?.roomHostId() ?: 0L
            isMikeQueueEnable = false
            isRoomManager = false
            mRoomType = mikeUserInfo?.roomType() ?: 0
        }
    }

    /**
     * Reuses the popup unless none exists or its list type differs from lastIndex. Example: with a
     * type-1 popup, showRoomListPopup(2) reuses it on tab 2, while showRoomListPopup(0, 3)
     * rebuilds it. A rebuild returns without showing anything if there is no room id or no
     * BaseActivity.
     */
    fun showRoomListPopup(index: Int, lastIndex: Int = 1) {
        if (roomListPopup == null || lastIndex != roomListPopup?.mListType) {
            val roomId = mikeUserInfo?.roomId() ?: return
            val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
            roomListPopup = RoomListPopup(
                activity,
                lastIndex,
                roomId
            ).apply {
                mClickFastListener = clickListener
                // Reads mikeUserInfo at click time, so a later reassignment still takes effect.
                mAvatarClickListener = {
                    val userInfo = this@RoomUserPopupHelper.mikeUserInfo
                    userInfo?.onAvatarClick(it)
                }
            }
        }
        roomListPopup?.mShowTab = index

        updatePopupConfig()

        roomListPopup?.refresh(true)
        roomListPopup?.showPopup()
    }

    /**
     * Dropping the instance forces a rebuild with tab 0 and list type 1.
     */
    fun recreateRoomListPopup() {
        roomListPopup?.dismiss()
        roomListPopup = null
        showRoomListPopup(0)
    }

    fun onKickOutSuccess() {
        roomListPopup?.refresh(true)
        ToastUtil.show("踢出成功")
    }

    /**
     * Runs on the main thread; a null tabIndex refreshes the whole popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is RefreshRoomListPopupEvent) {
            updatePopupConfig()
            messageEvent.tabIndex?.let { tabIndex ->
                roomListPopup?.refreshTab(tabIndex)
            } ?: kotlin.run {
                roomListPopup?.refresh(true)
            }
        }
    }

    /**
     * Only unregisters; the popup stays open until dismissPopup is called.
     */
    fun release() {
        EventBusHub.unregister(this)
    }

    fun dismissPopup() {
        roomListPopup?.dismiss()
    }

}
