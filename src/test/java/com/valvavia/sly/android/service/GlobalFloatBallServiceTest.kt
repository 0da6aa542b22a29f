package com.valvavia.sly.android.service

import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameFloatBallManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The float ball's service: its ticks show the queued game on a page's in-app ball or, with the overlay permission, on the overlay ball. */
@RunWith(RobolectricTestRunner::class)
class GlobalFloatBallServiceTest : JobTest() {
    /** A page closes while the ticks' in-app ball refresh is on its way (which hands the game's logo to the overlay, not yet made),
     *  then the overlay permission is given: the overlay ball shows the logo. */
    @Test
    fun theOverlayBallShowsTheGameLogoHandedOnBeforeItWasMade() {
        val me = signIn("13800008701")
        val logo = served("logo", 0x3366CC)
        val balls = GameFloatBallManager.getInstance()
        synchronized(backend) { backend.floatBalls[me.uid] = JsonParser.parseString("""{"ballStatus":1,"onlineGame":{"hasGameOnline":true,"status":1,"sort":3,"gameLogo":"$logo"}}""").asJsonObject }
        balls.requestThrottled(force = true)
        await("the queued game") { balls.getGameFloatBean()?.onlineGame?.gameLogo == logo }
        val page = Robolectric.buildActivity(Host::class.java).setup()
        val service = Robolectric.buildService(GlobalFloatBallService::class.java).create()
        Thread.sleep(700) // the ticks (each 500 ms, on the timer's thread) post the page's in-app ball refresh...
        page.pause().stop().destroy() // ...which runs after the page has closed
        ShadowSettings.setCanDrawOverlays(true)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
        fun overlay() = windows.views.firstOrNull { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        await("the overlay ball") { overlay() != null }
        await("the game's logo on the overlay ball", overlay()) { overlay()!!.findViewById<ImageView>(R.id.civ_game).drawable != null }
        service.destroy()
        balls.reset()
    }
}
