package app.listener

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class ViewClickListenerTest {
    @Test
    fun passesTheFirstClickAndDropsRepeatsWithinTheInterval() {
        var clicks = 0
        val listener = object : ViewClickListener(60_000L) {
            override fun onViewClick(v: View?) {
                clicks++
            }
        }
        listener.onClick(null)
        listener.onClick(null)
        assertEquals(1, clicks)

        var zeroIntervalClicks = 0
        val noDelay = object : ViewClickListener(0L) {
            override fun onViewClick(v: View?) {
                zeroIntervalClicks++
            }
        }
        noDelay.onClick(null)
        noDelay.onClick(null)
        assertEquals(2, zeroIntervalClicks)
    }
}
