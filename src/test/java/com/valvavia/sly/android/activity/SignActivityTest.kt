package com.valvavia.sly.android.activity

import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Job 63: the daily sign-in is kept by the backend and the card counts the day from then on. */
@RunWith(RobolectricTestRunner::class)
class SignActivityTest : JobTest() {
    @Test
    fun signingInCountsTodayOnTheCard() {
        val me = signIn("13800000021")
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignActivity::class.java)
            .putExtra("isAutoSign", false)
        val screen = Robolectric.buildActivity(SignActivity::class.java, intent).setup().get()
        val count = screen.findViewById<TextView>(R.id.sign_day_count)
        await("sign card") { count.text.toString() == "0" }

        screen.findViewById<android.view.View>(R.id.sign_btn).performClick()
        await("sign-in kept") { synchronized(backend) { me.signs["daily"]?.contains(LocalDate.now().toString()) == true } }
        await("success popup") { screen.window.decorView.findViewById<android.view.View>(R.id.sign_item_ok) != null }
        val again = Robolectric.buildActivity(SignActivity::class.java, intent).setup().get()
        await("card of the day") { again.findViewById<TextView>(R.id.sign_day_count).text.toString() == "1" }
        synchronized(backend) { assertEquals(1, me.signs["daily"]!!.size) }
    }

    /** A day signed already (on another device): the card says so and a tap sends no second sign-in. */
    @Test
    fun aDaySignedAlreadyTakesNoSecondSignIn() {
        val me = signIn("13800000022")
        synchronized(backend) { me.signs["daily"] = mutableListOf(LocalDate.now().toString()) }
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignActivity::class.java)
            .putExtra("isAutoSign", false)
        val screen = Robolectric.buildActivity(SignActivity::class.java, intent).setup().get()
        val message = screen.findViewById<TextView>(R.id.sign_message)
        await("sign card", screen.window.decorView) { message.text.startsWith("明日签到") }
        assertEquals("1", screen.findViewById<TextView>(R.id.sign_day_count).text.toString())

        screen.findViewById<android.view.View>(R.id.sign_btn).performClick()
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/user/sign/in" })
    }

    /** The card shows the minutes each day's sign-in gives, as the operators set them: the first day's, more each day after, up to the limit. */
    @Test
    fun theCardShowsEachDaysRewardMinutes() {
        signIn("13800000023")
        synchronized(backend) {
            backend.signConfig.addProperty("reward_first_play_time", 10)
            backend.signConfig.addProperty("reward_additional_play_time", 5)
            backend.signConfig.addProperty("reward_play_time_limit", 30)
        }
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignActivity::class.java)
            .putExtra("isAutoSign", false)
        val screen = Robolectric.buildActivity(SignActivity::class.java, intent).setup().get()
        val message = screen.findViewById<TextView>(R.id.sign_message)
        await("sign card", screen.window.decorView) { message.text.toString() == "今日签到可获赠时长 10分钟" }
        assertEquals(listOf("+10分钟", "+15分钟", "+30分钟"), listOf(R.id.d1_des, R.id.d2_des, R.id.d7_des).map { screen.findViewById<TextView>(it).text.toString() })
    }
}
