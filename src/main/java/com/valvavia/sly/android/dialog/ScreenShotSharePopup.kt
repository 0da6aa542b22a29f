/*
 * Previews a screenshot file in a full-screen popup and offers four share targets plus a feedback
 * entry; the popup closes itself after five seconds unless the countdown is cancelled. beforeShow
 * decodes the file into previewBitmap. onCreate starts the countdown and wires the close, preview,
 * share grid and feedback views. A share tap hands the bitmap and type to mOnShareListener, which
 * maps the type to a Umeng SHARE_MEDIA channel through ShareUtil. A feedback tap either sends the
 * user to log in and stops the countdown, or opens the feedback page with the screenshot path.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.ShareTypeAdapter
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.ShareCallback
import com.valvavia.sly.android.util.ShareType
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.concurrent.TimeUnit
import com.lxj.xpopup.XPopup

class ScreenShotSharePopup(val hostActivity: Activity, val imageUrl: String) :
    BaseFullScreenPopupView(hostActivity) {

    private var previewBitmap: Bitmap? = null

    override fun beforeShow() {
        super.beforeShow()
        // decodeFile returns null when the file cannot be read or decoded. In that case the
        // preview stays blank and share taps are ignored.
        previewBitmap = BitmapFactory.decodeFile(imageUrl)
        if(previewBitmap == null){
            Log.i("ScreenShotSharePopup","bitmap null")
            return
        }
        findViewById<ImageView>(R.id.preview)?.setImageBitmap(previewBitmap)

    }

    /**
     * The handler is bound to the main looper, so dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeping one runnable instance lets removeCallbacks match and cancel exactly this pending
     * dismissal.
     */
    private var dismissRunnable = Runnable { dismiss() }

    fun scheduleAutoDismiss() {
        // Removing first makes a repeated call restart the five-second countdown instead of
        // queueing several dismissals.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    override fun onCreate() {
        super.onCreate()

        scheduleAutoDismiss()

        //关闭
        findViewById<View>(R.id.ic_close)?.setOnClickListener(this)

        //预览
        findViewById<ImageView>(R.id.preview)?.setOnClickListener(this)

        //分享
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Four columns fit the four share types in a single row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.setHasFixedSize(true)
        val adapter = ShareTypeAdapter(R.layout.share_type_item_view, shareTypes)
        adapter.setOnItemClickListener { adapter, view, position ->
            val bitmap = previewBitmap ?: return@setOnItemClickListener
            val shareType = (adapter as ShareTypeAdapter).data[position]
            // The call goes through the mutable mOnShareListener property, so a replacement
            // callback set by a caller is used instead of the default.
            mOnShareListener.onShareImage(shareType, bitmap)
            dismiss()
        }
        recyclerView.adapter = adapter

        //反馈
        findViewById<LinearLayout>(R.id.feedback_view).setOnClickListener(object : ViewClickListener(){
            override fun onViewClick(v: View?) {
                // An empty stored token is treated as logged out.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    if (hostActivity is BaseActivity)
                        hostActivity.toLogin()
                    else if (hostActivity is BaseStartGameActivity)
                        hostActivity.toLogin()
                    // The popup stays open behind the login step, so only the countdown is
                    // stopped. A host that is neither activity type gets no login screen, but its
                    // countdown still stops.
                    cancelAutoDismiss()
                }else{
                    // Passes imageUrl as the screenshot path to the feedback page, opened with the
                    // image=true query.
                    WebViewActivity.startWebView(hostActivity, HttpUtil.toCommonH5Url("/contact/feedback?image=true"),screenImagePath = imageUrl)
                    dismiss()
                }
            }

        })
    }

    //分享
    var mOnShareListener: ShareCallback = object : ShareCallback {
        override fun onShareImage(shareType: ShareType, bitmap: Bitmap) {
            // The else branch ignores any share type without a mapped channel.
            when (shareType) {
                ShareType.QQ -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QQ)

                ShareType.QQ_ZONE -> ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.QZONE)

                ShareType.WECHAT ->
                    ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN)

                ShareType.WECHAT_CIRCLE ->
                    ShareUtil.shareBitmap(hostActivity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)

                else -> {}
            }
        }
    }

    /**
     * This initializer runs during construction, before onCreate reads the list, so placing it
     * below onCreate is harmless.
     */
    private val shareTypes = mutableListOf(
        ShareType.QQ, ShareType.QQ_ZONE, ShareType.WECHAT, ShareType.WECHAT_CIRCLE
    )

    fun showPopup() {
        // The builder passes isRequestFocus(false) and keeps the default back and outside-tap
        // dismissal.
        XPopup.PopupBuilder(hostActivity)
            .isRequestFocus(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_screen_shot_share
    }

    /**
     * This only stops the countdown; the popup stays shown.
     */
    fun cancelAutoDismiss() {
        handler.removeCallbacks(dismissRunnable)
    }
}
