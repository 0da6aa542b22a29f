/*
 * Centered popup for entering a name, prefilled with the name given to the constructor. The cancel
 * and ok buttons both pass the clicked view to one OnMyClickListener, which can read the entered
 * text through getVbName. Back press and outside touch do not dismiss it, and it moves up above
 * the keyboard.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener

class SetVbNamePopup(context: Context, private val name: String? = null): CenterPopupView(context),
    View.OnClickListener {

    /**
     * Stays null until onCreate runs, so getVbName returns null before the popup is built.
     */
    private var mNameEt: EditText? = null

    // 监听回调
    private var mOnClickListener: OnMyClickListener? = null

    /**
     * Both buttons route here; with no listener set, clicks do nothing and the popup stays open.
     */
    override fun onClick(v: View?) {
        mOnClickListener?.onClick(v)
    }

    override fun onCreate() {
        super.onCreate()

        mNameEt = findViewById<EditText>(R.id.name_et)
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val okTv = findViewById<TextView>(R.id.ok_tv)

        mNameEt?.setText(name)

        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
    }

    fun setOnMyClickListener(listener: OnMyClickListener) {
        this.mOnClickListener = listener
    }

    /**
     * 显示弹窗
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .moveUpToKeyboard(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_set_vb_name
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.set_vb_name_width)
    }

    /**
     * 获取数据
     */
    fun getVbName(): String? {
        // Returns the text trimmed, so "  abc " gives "abc"; an empty field gives an empty string,
        // not null.
        return mNameEt?.text?.toString()?.trim()
    }
}
