/*
 * Full-screen form for editing a room's name, notice, password and public flag, prefilled from the
 * constructor values. onCreate attaches text watchers and click handlers, then fills the fields,
 * and callers read the edited values back through the getters. The save button reaches the
 * listener only after the password passes validation. Outside the form the password is kept
 * Base64-encoded: populateViews decodes it for display and getRoomPassword encodes the typed text.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.ToastUtil
import com.lxj.xpopup.XPopup

/**
 * 直播间编辑弹框
 */
class RoomEditPopup(
    context: Context, private val roomName: String = "", private val roomNotice: String = "",
    private val roomPassword: String = "",
    private val roomPublic: Boolean = true
) : FullScreenPopupView(context),
    View.OnClickListener {


    private var clickListener: ActionClickListener2? = null

    override fun onCreate() {
        super.onCreate()
        val etName = findViewById<EditText>(R.id.et_room_name)
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Shows the clear icon only while the name field has text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(etName.text.toString())) {
                    findViewById<ImageView>(R.id.iv_clean).visibility = View.GONE
                } else if (!TextUtils.isEmpty(etName.text.toString())) {
                    findViewById<ImageView>(R.id.iv_clean).visibility = View.VISIBLE
                }
            }
        })

        val etNotice = findViewById<EditText>(R.id.et_room_notice)
        etNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current notice length against 200, for example "37/200".
                findViewById<TextView>(R.id.notice_length_tv).text =
                    "${etNotice.length()}/200"
            }
        })

        // 清除按钮
        findViewById<ImageView>(R.id.iv_clean).setOnClickListener {
            etName.setText("")
        }


        //返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { dismiss() }

        //保存按钮
        findViewById<Button>(R.id.save_btn).setOnClickListener(this)

        //房间状态
        findViewById<LinearLayout>(R.id.room_public).setOnClickListener(ToggleSelectListener)

        //填充内容
        populateViews()
    }

    /**
     * Runs after the watchers are attached, so setting the prefilled text also updates the clear
     * icon and the notice counter.
     */
    private fun populateViews() {
        findViewById<EditText>(R.id.et_room_name)?.apply {
            this.setText(roomName)
        }
        findViewById<EditText>(R.id.et_room_notice)?.apply {
            this.setText(roomNotice)
        }
        findViewById<EditText>(R.id.et_room_pw)?.apply {
            // roomPassword arrives Base64-encoded, and the field shows the decoded text.
            this.setText(Base64Coder.decodeString(roomPassword))
        }
        // The selected state stands for public; ToggleSelectListener flips it on each tap and
        // isRoomPublic reads it back.
        findViewById<LinearLayout>(R.id.room_public).isSelected = roomPublic
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_edit
    }

    /**
     * Shows this popup without animation, keeps the status bar and lets it appear while the app is
     * in the background.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasStatusBarShadow(false)
            .hasStatusBar(true)
            .enableShowWhenAppBackground(true)
            .asCustom(this).show()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the soft keyboard on every dismissal, including the one from the back button.
        KeyboardUtils.hideSoftInput(this)
    }

    fun isRoomPublic() = findViewById<LinearLayout>(R.id.room_public).isSelected

    fun getRoomName() = findViewById<EditText>(R.id.et_room_name)?.text.toString()

    fun getRoomNotice() = findViewById<EditText>(R.id.et_room_notice)?.text.toString()

    /**
     * Returns the typed password Base64-encoded, in the same form the constructor takes for
     * roomPassword.
     */
    fun getRoomPassword() =
        Base64Coder.encodeString(findViewById<EditText>(R.id.et_room_pw)?.text?.toString() ?: "")

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    /**
     * Saving does not dismiss the popup, so the listener decides when to close it.
     */
    override fun onClick(v: View?) {
        if (v?.id == com.valvavia.iyoucloud.R.id.save_btn) {
            val pw = findViewById<EditText>(R.id.et_room_pw)?.text ?: ""
            // An empty password is allowed, but a non-empty one must be exactly four digits:
            // "1234" passes, while "123" or "12a4" shows a toast and returns before the listener
            // is called.
            if (!TextUtils.isEmpty(pw)) {
                if (!TextUtils.isDigitsOnly(pw) || pw.length != 4) {
                    ToastUtil.showToast(resources.getString(R.string.room_pw_hint))
                    return
                }
            }
        }

        clickListener?.onClick(v)
    }


}
