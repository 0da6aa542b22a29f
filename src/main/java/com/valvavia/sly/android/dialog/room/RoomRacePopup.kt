/*
 * A centered confirmation popup for a race match: its title, body text and two button labels come
 * from the optional args Bundle. When a key is missing or empty, the layout's own text stays. The
 * "dark" flag picks one of two layouts, and the size is fixed at 320 by 200 dp. showWithCallback
 * builds and shows the popup through XPopup, where outside taps and Back cannot close it, so the
 * buttons are the way out.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 竞赛对战
 */
class RoomRacePopup(val hostActivity: SlyActivity, val args: Bundle? = null) :
    BaseCenterPopupView(hostActivity, true), LoadingRequestListener {

    /**
     * 显示dialog时带回调
     */
    fun showWithCallback(callback: XPopupCallback? = null): RoomRacePopup {
        // Turning off dismissOnTouchOutside and dismissOnBackPressed leaves only the buttons to
        // end the dialog. The callback is passed through as given and may be null.
        XPopup.Builder(hostActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).setPopupCallback(callback).hasBlurBg(false)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this).show()
        // Returns the same instance so the caller can keep a reference to the shown popup.
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Each view is looked up by id and null-checked, so a layout variant without that id is
        // skipped instead of crashing.
        val title = findViewById<TextView>(android.R.id.title)
        if (title != null) {
            // With args null the result is null, and with the key missing it is "".
            // TextUtils.isEmpty treats both alike, so the layout's default title is kept.
            val tmpTitle = args?.getString("title", "")
            if (!TextUtils.isEmpty(tmpTitle)) {
                title.text = tmpTitle
            }
        }
        val text1 = findViewById<TextView>(android.R.id.text1)
        if (text1 != null) {
            val tmpText1 = args?.getString("content", "")
            if (!TextUtils.isEmpty(tmpText1)) {
                text1.text = tmpText1
            }
        }
        val noBtn = findViewById<Button>(R.id.room_race_no)
        if (noBtn != null) {
            // Both buttons use this popup as their click listener, so the shared handler must tell
            // them apart by view id.
            noBtn.setOnClickListener(this)
            val tmpNo = args?.getString("btnNo", "")
            if (!TextUtils.isEmpty(tmpNo)) {
                noBtn.text = tmpNo
            }
        }
        val yesBtn = findViewById<Button>(R.id.room_race_yes)
        if (yesBtn != null) {
            yesBtn.setOnClickListener(this)
            val tmpYes = args?.getString("btnYes", "")
            if (!TextUtils.isEmpty(tmpYes)) {
                yesBtn.text = tmpYes
            }
        }
    }

    override fun getImplLayoutId(): Int {
        // Comparing to true covers a null Bundle, and getBoolean gives false for a missing key, so
        // the light layout is the default.
        return if (args?.getBoolean("dark") == true) R.layout.popup_room_race_dark else R.layout.popup_room_race
    }

    override fun getPopupHeight(): Int {
        // dp2px scales by screen density, so the popup keeps the same physical size across
        // devices.
        return SizeUtils.dp2px(200f)
    }

    override fun getPopupWidth(): Int {
        return SizeUtils.dp2px(320f)
    }

}
