package com.valvavia.sly.android.activity

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen: each item of the bottom bar shows its tab's page in the window, with room, above the bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTabsTest : JobTest() {
    @Test
    fun eachTabShowsItsPageOnScreen() {
        signIn("13800000171")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        listOf("home", "room", "message", "community", "my").forEachIndexed { index, tag ->
            bar.findViewById<View>(bar.menu.getItem(index).itemId).tap()
            settle()
            val page = main.supportFragmentManager.findFragmentByTag(tag)?.view
            assertTrue("$tag page in the window", page != null && page.isAttachedToWindow && page.isShown)
            val at = IntArray(2).also { page!!.getLocationInWindow(it) }
            val barAt = IntArray(2).also { bar.getLocationInWindow(it) }
            assertTrue("$tag page has room: ${page!!.width}x${page.height}", page.width > 0 && page.height > 0)
            assertTrue("$tag page above the bar", at[1] + page.height <= barAt[1] && bar.isShown)
        }
    }
}
