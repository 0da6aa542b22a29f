package com.valvavia.sly.android.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppUtilStartRulesTest {

    @Test
    fun homeDialogShowsTheFirstImageInItsWindowUntilTodaysShowsAreUsed() {
        SharedPreferenceUtil.setAppHomeDialog(
            """{"images":[{"id":1,"end_at":"2000-01-01 00:00:00"},{"id":2,"payload":{"show_times":1}},{"id":3}]}"""
        )
        assertEquals(2L, AppUtil.getAvailableFloatAd()?.id)
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        SharedPreferenceUtil.setShowSectionTimes("app_home_dialog_${today}_2", 1)
        assertEquals(3L, AppUtil.getAvailableFloatAd()?.id)
        SharedPreferenceUtil.setAppHomeDialog("")
        assertNull(AppUtil.getAvailableFloatAd())
    }

    @Test
    fun pushPositionsAreReadFromTheExtensionWhateverTheirForm() {
        val bean = AppUtil.buildPushDataBean(mapOf("pushPosition" to 100.0, "subPushPosition" to "3"))
        assertEquals(100, bean.pushPosition)
        assertEquals(3, bean.subPushPosition)
        assertEquals(0, AppUtil.buildPushDataBean(mapOf("pushPosition" to "x")).pushPosition)
    }
}
