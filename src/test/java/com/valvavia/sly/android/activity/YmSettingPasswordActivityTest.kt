package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8: youth mode is turned on with a password typed twice, and off with it. */
@RunWith(RobolectricTestRunner::class)
class YmSettingPasswordActivityTest : JobTest() {
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun type(intent: Intent, password: String): Activity =
        Robolectric.buildActivity(YmSettingPasswordActivity::class.java, intent).setup().get().also {
            it.findViewById<EditText>(R.id.et_password).setText(password)
        }

    @Test
    fun aPasswordTypedTwiceTurnsYouthModeOnAndTheSamePasswordTurnsItOff() {
        val me = signIn("13800000031")
        SharedPreferenceUtil.setYouthModeStatus(0)
        val youth = Robolectric.buildActivity(YouthModelActivity::class.java).setup().get()
        youth.findViewById<android.view.View>(R.id.e).performClick()
        type(next(), "2580")
        val confirm = type(next(), "2580")
        await("youth mode on") { me.youthMode == 1 && confirm.isFinishing }
        assertEquals(MainActivity::class.java.name, next().component?.className)

        Robolectric.buildActivity(YouthModelActivity::class.java).setup().get().findViewById<android.view.View>(R.id.e).performClick()
        val off = type(next(), "2580")
        await("youth mode off") { me.youthMode == 0 && off.isFinishing }
    }
}
