/*
 * Shows a center popup of four seat avatars, from entries 2 to 5 of mMikeList, where one empty
 * seat is picked for targetUserId. onCreate binds each avatar once. Only seats without a user id
 * get a click listener, which makes that avatar the single selected one and stores the target id
 * and list index in pos. The confirm button checks that pos is set and that the chosen seat is
 * still empty, then passes the click to this popup's own onClick. updateData reports the outcome
 * of request code 1 as a toast.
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
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import app.listener.ViewClickListener
import com.lxj.xpopup.XPopup

/**
 * 游戏房麦位弹窗
 */
@Suppress("unused")
class RoomRaceMikePopup(
    val hostActivity: SlyActivity,
    val targetUserId: Long?,
    val dark: Boolean = true
) : BaseCenterPopupView(hostActivity, true), LoadingRequestListener {

    companion object {
        /**
         * These companion helpers read and write pos; because they sit inside the class, they may
         * use its private setter.
         */
        private fun getSelectedPos(popup: RoomRaceMikePopup): Pair<Long, Int>? {
            return popup.pos
        }

        private fun setSelectedPos(popup: RoomRaceMikePopup, pair: Pair<Long, Int>?) {
            popup.pos = pair
        }
    }


    /**
     * First is targetUserId, or 0 when that is null; second is the index into mMikeList, so 2 to
     * 5. It stays null until a seat is tapped.
     */
    var pos: Pair<Long, Int>? = null
        private set
    var mMikeList: List<MikeListBean.MikeBean>? = null
    /**
     * Number of players; null is treated as 1, which shows the controller icon instead of an "nP"
     * label.
     */
    var mGamePeople: Int? = null

    fun showPopup(callback: SimpleCallback? = null): RoomRaceMikePopup {
        val builder = XPopup.PopupBuilder(hostActivity)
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

        val avatars = arrayListOf<ImageView>(
            findViewById(R.id.room_race_mike_0_avatar),
            findViewById(R.id.room_race_mike_1_avatar),
            findViewById(R.id.room_race_mike_2_avatar),
            findViewById(R.id.room_race_mike_3_avatar)
        )
        val roles = arrayListOf(
            findViewById<TextView>(R.id.room_race_mike_0_role),
            findViewById<TextView>(R.id.room_race_mike_1_role),
            findViewById<TextView>(R.id.room_race_mike_2_role),
            findViewById<TextView>(R.id.room_race_mike_3_role)
        )

        // Avatar index i shows list entry i + 2; for example, tapping avatar 0 stores index 2 in
        // pos.
        avatars.forEachIndexed { index, view ->
            val bean = mMikeList?.getOrNull(index + 2)
            GlideImageLoader.getInstance().loadImage(hostActivity, bean?.avatar, view, R.drawable.ic_room_race_avatar)

            roles.getOrNull(index)?.run {
                // The label is shown only for a type that parses to a positive integer.
                visibility = if ((bean?.type?.toIntOrNull() ?: -1) > 0)
                    View.VISIBLE
                else
                    View.GONE
                if ((mGamePeople ?: 1) <= 1) {
                    setBackgroundResource(R.drawable.st_ic_game_controller)
                    text = ""
                } else {
                    setBackgroundResource(R.drawable.shape_room_game_role)
                    text = "${bean?.type}P"
                }
            }

            // Seats with a user get no listener, so an occupied seat cannot be chosen by tapping.
            if (bean?.userId == null) {
                view.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // Clearing every avatar first keeps at most one selected at a time.
                        avatars.forEach { it.isSelected = false }
                        view?.isSelected = true
                        setSelectedPos(this@RoomRaceMikePopup, Pair(targetUserId ?: 0L, index + 2))
                    }
                })
            }
        }

        findViewById<View>(R.id.room_race_no)?.setOnClickListener(this)
        findViewById<View>(R.id.room_race_yes)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (getSelectedPos(this@RoomRaceMikePopup) == null) {
                    ToastUtil.showUnusualTip("请选择麦位")
                    return
                }
                // mMikeList is read again at confirm. If the list was replaced after binding and
                // the chosen seat now holds a user, the confirm is blocked.
                mMikeList?.getOrNull(getSelectedPos(this@RoomRaceMikePopup)!!.second)?.userId?.let {
                    ToastUtil.showUnusualTip("当前麦位已满，看看其他麦位吧~")
                    return
                }
                onClick(v)
            }
        })
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        // The qualified super call runs the LoadingRequestListener default before the result
        // toast.
        super<LoadingRequestListener>.updateData(response, requestCode)
        if (requestCode == 1) {
            if (response != null && response.isSuccess) {
                ToastUtil.showSuccessTip("已发送邀请")
            } else {
                // A failure or a null response lands here, and the toast gets response?.message.
                ToastUtil.showUnusualTip(response?.message)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return if (dark) R.layout.popup_room_race_mike_dark else R.layout.popup_room_race_mike
    }

    /**
     * This popup is shorter than the controller popup's 303 dp; both are 320 dp wide.
     */
    override fun getPopupHeight(): Int {
        return SizeUtils.dp2px(264f)
    }

    override fun getPopupWidth(): Int {
        return SizeUtils.dp2px(320f)
    }
}
