package com.valvavia.sly.android.common.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 22: when the server says the play time is used up, the game screen's helper shows the time-up popup, counts
 * down and leaves the game at zero; time bought meanwhile (the popup closed by its charge button) keeps the game on.
 * With time short, the time-short popup's charge button, touched, closes it and asks for the pay goods.
 */
@RunWith(RobolectricTestRunner::class)
class GameHelpPlayTimeTest : JobTest() {
    private fun timeUp(): Pair<Host, View> {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        GameHelp(screen).showPlayTimeIsUpPopup(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return screen to screen.window.decorView
    }

    @Test
    fun theGameIsLeftWhenTheCountdownEnds() {
        val (screen, decor) = timeUp()
        val content = decor.findViewById<TextView>(R.id.content_tv)
        assertTrue(content.text.toString(), content.text.startsWith("游戏将于 4秒") || content.text.startsWith("游戏将于 3秒"))
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun closingThePopupToChargeKeepsTheGameOnAndCancelLeavesAtOnce() {
        val (screen, decor) = timeUp()
        decor.findViewById<View>(R.id.confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(screen.isFinishing)

        val (other, otherDecor) = timeUp()
        otherDecor.findViewById<View>(R.id.cancel_btn).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun theTimeShortPopupClosesByItsChargeButton() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        GameHelp(screen).updateGameTimer(60, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val decor = screen.window.decorView
        decor.findViewById<View>(R.id.tv_charge).touch()
        await("the pay goods asked", decor) { decor.findViewById<View>(R.id.tv_charge) == null &&
            synchronized(backend) { backend.requests.any { it.requestUrl?.queryParameter("section_key") == "game_consume" } } }
        assertFalse(screen.isFinishing)
    }
}
