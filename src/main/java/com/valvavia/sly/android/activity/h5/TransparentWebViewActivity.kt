package com.valvavia.sly.android.activity.h5

import android.app.Activity
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity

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
}
