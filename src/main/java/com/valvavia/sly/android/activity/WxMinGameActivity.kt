/*
 * Hosts a web page inside binding view c, which is prepared by YYBMinSDK. The launcher passes the
 * URL as an extra. When data is ready, onDataPrepared initialises the SDK, hands view c to it,
 * sets its background colour and loads the URL. Calls go to the same SDK instance, with init
 * coming before setupWebView. onStatusReset makes view b close the screen.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityWxMinGameBinding
import com.valvavia.yybminsdk.YYBMinSDK

class WxMinGameActivity : VbBaseActivity<ActivityWxMinGameBinding>() {
    companion object {
        const val EXTRA_URL = "url"

        fun start(activity: Activity, url: String?) {
            val intent = Intent(activity, WxMinGameActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
            activity.startActivity(intent)
        }
    }

    override fun onStatusReset() {
        // Whatever view b is, tapping it simply finishes this activity and returns to the caller.
        getBinding()?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Passing true attaches the inflated layout straight into container, so the caller does not
     * add it again.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityWxMinGameBinding = ActivityWxMinGameBinding.inflate(inflater, container, true)

    override fun onDataPrepared() {
        super.onDataPrepared()
        YYBMinSDK.getInstance().init(this, "SLY", "YOUR_WX_APP_ID")
        YYBMinSDK.getInstance().setupWebView(getBinding()?.c)

        getBinding()?.c?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        val urlStr = intent.getStringExtra(EXTRA_URL)
        // If the extra is missing, loading is skipped and view c stays empty, showing only its
        // background colour.
        urlStr?.let {
            getBinding()?.c?.loadUrl(urlStr)
        }
    }
}
