/*
 * Shows a fixed 320×303dp centred dialog that announces a race result and collects a written
 * review. args supplies the result code under "status" and picks the dark layout with "dark".
 * onCreate fills in the winner text, keeps the input field and wires both buttons. The review text
 * is read on demand through des, and the confirm button will not go on while it is empty. The
 * request callbacks defer to LoadingRequestListener.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 点评内容等信息
 */
class RoomRaceDesPopup(val hostActivity: SlyActivity, val args: Bundle? = null) : BaseCenterPopupView(hostActivity, true), LoadingRequestListener {

    /**
     * Set in onCreate; des reads through it, so des is null before then.
     */
    private var descriptionInput: EditText? = null

    override fun beforeDismiss() {
        super.beforeDismiss()
        KeyboardUtils.hideSoftInput(hostWindow)
    }

    override fun end(i: Int) = super<LoadingRequestListener>.end(i)

    /**
     * Outside touches and the back key do not close it, so it stays open until it is dismissed
     * from code.
     */
    fun showDialog(onShow: XPopupCallback? = null): RoomRaceDesPopup = apply {
        XPopup.Builder(hostActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(onShow)
            .hasBlurBg(false)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this)
            .show()
    }

    override fun error(e: Throwable?, i: Int) = super<LoadingRequestListener>.error(e, i)

    override fun getImplLayoutId(): Int = if (args?.getBoolean("dark") == true) R.layout.popup_room_race_des_dark else R.layout.popup_room_race_des

    override fun getPopupHeight(): Int = SizeUtils.dp2px(303F)

    override fun getPopupWidth(): Int = SizeUtils.dp2px(320F)

    override fun isLoadingEnable(i: Int): Boolean = super<LoadingRequestListener>.isLoadingEnable(i)

    override fun requestData(i: Int) = super<LoadingRequestListener>.requestData(i)

    override fun <T> updateData(item: ResponseItem<T>?, i: Int) = super<LoadingRequestListener>.updateData(item, i)

    override fun start(i: Int) = super<LoadingRequestListener>.start(i)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.room_race_winner)?.run {
            // 0 shows a red win and 1 a blue win; any other value, including the -1 used when
            // status is absent, shows a draw.
            text = when (args?.getInt("status", -1)) {
                0 -> "红方胜"
                1 -> "蓝方胜"
                else -> "平局"
            }
        }
        descriptionInput = findViewById(R.id.room_race_des_container)
        // The no button goes straight to the popup's own click handling.
        findViewById<View>(R.id.room_race_no)?.run { setOnClickListener(this@RoomRaceDesPopup) }
        findViewById<View>(R.id.room_race_yes)?.run {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a review made only of
                    // spaces still passes.
                    if (TextUtils.isEmpty(des)) {
                        ToastUtil.showUnusualTip("点评不能为空")
                        return
                    }
                    onClick(v)
                }
            })
        }
    }

    /**
     * Read fresh on each access, so it reflects whatever is typed at that moment.
     */
    val des: String?
        get() = descriptionInput?.text?.toString()

}
