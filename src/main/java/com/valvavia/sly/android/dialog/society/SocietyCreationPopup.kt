/*
 * Shows a centred popup whose scrollable text comes from the disk cache when the popup is created.
 * showCreationDialog displays it with an optional callback and returns the same instance for
 * chaining. isShow combines the base class's state with a local flag that beforeDismiss clears.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.widget.TextView

import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.BaseCenterPopupView

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.XPopupCallback

class SocietyCreationPopup constructor(
    val hostActivity: Activity
) : BaseCenterPopupView(hostActivity) {

    val TAG = "SocietyCreationPopup"

    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_creation
    }

    override fun onCreate() {
        super.onCreate()
        // Falls back to "" when the cache has no entry for this key, so the text view is simply
        // left blank.
        val content = CacheDiskUtils.getInstance().getString("society_creation_explain", "")
        Log.i(TAG, "society_creation_explain= $content")
        val explainTxt = findViewById<TextView>(R.id.content)
        if (null != explainTxt) {
            // Lets long cached text scroll inside the text view.
            explainTxt.movementMethod = ScrollingMovementMethod()
            explainTxt.text = content
        }
    }

    fun showCreationDialog(listener: XPopupCallback? = null): SocietyCreationPopup {
        XPopup.Builder(hostActivity).setPopupCallback(listener).asCustom(this).show()
        return this
    }

    var showing = false

    /**
     * Reports showing when either the base class or the local flag says so.
     */
    override fun isShow(): Boolean {
        return super.isShow() || showing
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        showing = false
    }

    override fun d() {}

}
