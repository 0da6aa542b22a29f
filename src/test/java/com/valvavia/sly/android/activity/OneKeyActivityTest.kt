package com.valvavia.sly.android.activity

import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2: where the carrier gives no number (the one-tap SDK's pre-fetch fails), the one-tap page gives way to the app's own login. */
@RunWith(RobolectricTestRunner::class)
class OneKeyActivityTest : JobTest() {
    @Test
    fun aFailedPreFetchFallsBackToTheLoginPage() {
        val screen = Robolectric.buildActivity(OneKeyActivity::class.java).setup().get()
        await("fallback") { screen.isFinishing }
        assertNotNull(started(LoginActivity::class.java))
    }
}
