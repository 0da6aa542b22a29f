package com.valvavia.sly.android.activity.h5

import android.app.Activity
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.event.MainActDialogEvent
import org.greenrobot.eventbus.EventBus

/**
 * A web page shown over the current screen: no title bar and transparent bars, so the page itself
 * draws its popup; [open]'s fullScreen also lets it reach under the status bar.
 */
class TransparentWebViewActivity : WebViewActivity() {

    companion object {
        fun open(activity: Activity, url: String?, fullScreen: Boolean) {
            activity.startActivity(
                buildIntent(activity, TransparentWebViewActivity::class.java, url, fitsSystemWindows = if (fullScreen) 0 else 1)
            )
        }
    }

    override fun setupViews() {
        initStatusBar(R.color.transparent, fits = intent.getIntExtra(FITS_SYSTEM_WINDOWS, 0) == 1)
    }

    /** The page closed (its one opener is ReturnGiftBagHelp's page-type offer): the main screen's start queue goes on, as after the offer's dialog. */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) EventBus.getDefault().post(MainActDialogEvent(MainActivity.DIALOG_PRIORITY_MEMBER_EXPIRE))
    }
}
