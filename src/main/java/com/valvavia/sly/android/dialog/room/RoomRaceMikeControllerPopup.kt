/*
 * Shows a center popup of four seat avatars, taken from entries 2 to 5 of mMikeList, where seated
 * users can be picked for control, up to mMaxSize. onCreate binds each avatar once. It loads the
 * avatar image and sets the role label. For seats holding a user id, it adds a click listener that
 * toggles the avatar's selected state and mirrors it in mSelectedUserIds. The confirm button runs
 * three checks in order before passing the click to this popup's own onClick, which the cancel
 * button also uses. mMikeList and mMaxSize are read only while onCreate binds the views, so later
 * changes do not redraw the seats.
 */
package com.valvavia.sly.android.dialog.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import app.listener.ViewClickListener
import com.lxj.xpopup.XPopup

@Suppress("unused")
class RoomRaceMikeControllerPopup(
    val hostActivity: SlyActivity,
    val dark: Boolean = true
) : BaseCenterPopupView(hostActivity, true), LoadingRequestListener {

    companion object {
        /**
         * Flips the avatar's selected state and keeps mSelectedUserIds in step: selecting adds the
         * seat's user id and deselecting removes it. Because a set is used, two seats with the
         * same id share one entry.
         */
        private fun toggleSeatSelection(view: ImageView?, popup: RoomRaceMikeControllerPopup, bean: MikeListBean.MikeBean, v: View) {
            val nextState = !(view?.isSelected ?: false)
            view?.isSelected = nextState
            if (nextState) {
                popup.mSelectedUserIds.add(bean.userId)
            } else {
                popup.mSelectedUserIds.remove(bean.userId)
            }
        }

        private fun validateSeats(popup: RoomRaceMikeControllerPopup): Boolean {
            return popup.isSeatSelectionValid()
        }
    }


    /**
     * Ids of the users picked for control; its size is compared against mMaxSize on confirm.
     */
    val mSelectedUserIds: MutableSet<Long?> by lazy { mutableSetOf() }
    var mMikeList: List<MikeListBean.MikeBean>? = null
    /**
     * Upper bound on selections; it also picks the role label style, where 1 or less shows the
     * controller icon with no text.
     */
    var mMaxSize: Int = 1

    /**
     * Returns false as soon as a seat after the first two is taken by a user.
     */
    fun isSeatSelectionValid(): Boolean {
        // Only entries from index 2 count, matching the four avatars, and a null userId is read as
        // 0, so it counts as empty. Example: a user at index 3 returns false; users only at
        // indexes 0 and 1 return true.
        mMikeList?.forEachIndexed { i, it ->
            val userId = it.userId ?: 0L

            if (userId > 0 && i > 1) {
                return false
            }
        }
        return true
    }

    fun showPopup(callback: SimpleCallback? = null): RoomRaceMikeControllerPopup {
        val builder = XPopup.PopupBuilder(hostActivity)
        // Back press and outside touches cannot close the popup, so it ends only through the two
        // buttons.
        builder.dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(callback)
            .autoFocusEditText(false)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .enableDrag(false)
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.room_race_controller_des)?.text = ("当前游戏最多可分配控制权：" + mMaxSize + "个")

        val avatars = arrayListOf(
            findViewById<ImageView>(R.id.room_race_mike_0_avatar),
            findViewById<ImageView>(R.id.room_race_mike_1_avatar),
            findViewById<ImageView>(R.id.room_race_mike_2_avatar),
            findViewById<ImageView>(R.id.room_race_mike_3_avatar)
        )
        val roles = arrayListOf(
            findViewById<TextView>(R.id.room_race_mike_0_role),
            findViewById<TextView>(R.id.room_race_mike_1_role),
            findViewById<TextView>(R.id.room_race_mike_2_role),
            findViewById<TextView>(R.id.room_race_mike_3_role)
        )

        // Avatar index i shows list entry i + 2, so avatar 1 shows mMikeList[3]. getOrNull leaves
        // missing entries as null, and those load the placeholder image.
        avatars.forEachIndexed { index, view ->
            val bean = mMikeList?.getOrNull(index + 2)
            GlideImageLoader.getInstance().loadImage(
                hostActivity, bean?.avatar,
                view, R.drawable.ic_room_race_avatar
            )

            roles.getOrNull(index)?.run {
                // The label shows only when type parses to a positive integer. Example: type "2"
                // shows "2P" when mMaxSize is above 1, while a missing or non-numeric type hides
                // it.
                visibility = if ((bean?.type?.toIntOrNull() ?: -1) > 0)
                    View.VISIBLE
                else
                    View.GONE
                if (mMaxSize <= 1) {
                    setBackgroundResource(R.drawable.st_ic_game_controller)
                    text = ""
                } else {
                    setBackgroundResource(R.drawable.shape_room_game_role)
                    text = "${bean?.type}P"
                }
            }

            // Empty seats get no click listener, so only seated users can enter mSelectedUserIds.
            if (bean?.userId == null) {
                return@forEachIndexed
            }
            view.setOnClickListener {
                toggleSeatSelection(view, this, bean, it)
            }
        }

        findViewById<View>(R.id.room_race_no)?.setOnClickListener(this)
        findViewById<View>(R.id.room_race_yes)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // True means no seat from index 2 on holds a user, so there is nobody to give
                // control to and confirm stops here.
                if (validateSeats(this@RoomRaceMikeControllerPopup)) {
                    ToastUtil.showUnusualTip("无参赛人员")
                    return
                }
                // If no selection, show tip and block confirm
                if (mSelectedUserIds.isEmpty()) {
                    ToastUtil.showUnusualTip("请选择麦位")
                    return
                }
                // Example: with mMaxSize 2 and three avatars selected, confirm stays blocked until
                // one is deselected.
                if (mSelectedUserIds.size > mMaxSize) {
                    ToastUtil.showUnusualTip("当前游戏最多可分配控制权" + mMaxSize + "个")
                    return
                }
                onClick(v)
            }
        })
    }

    override fun getImplLayoutId(): Int {
        // The dark flag only picks the layout; onCreate looks up the same view ids in either one.
        return if (dark) R.layout.popup_room_race_mike_controller_dark else R.layout.popup_room_race_mike_controller
    }

    /**
     * Fixed size in dp, converted to pixels for the current screen density.
     */
    override fun getPopupHeight(): Int {
        return SizeUtils.dp2px(303f)
    }

    override fun getPopupWidth(): Int {
        return SizeUtils.dp2px(320f)
    }
}
