package com.valvavia.sly.android.fragment.society

import android.content.Intent
import android.os.Bundle
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.CommonActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Job 52: a member signs in to the society from its task list; the backend keeps the day and the task
 * then shows signed and takes no more taps. */
@RunWith(RobolectricTestRunner::class)
class SocietyTaskFragmentTest : JobTest() {
    @Test
    fun signingInFromTheTaskListIsKeptAndShown() {
        val me = signIn("13800000521")
        val society = Backend.Society("5201", "Club", "", me.uid, "1").apply { members.add(me.uid) }
        backend.societies[society.societyNo] = society
        backend.societyTasks.add(JsonObject().apply {
            addProperty("taskType", "societySign"); addProperty("taskClass", "societyTask"); addProperty("name", "Sign in")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity::class.java)
            .putExtra(CommonActivity.EXTRA_PROPERTY, CommonActivity.SOCIETY_TASK_PAGE)
            .putExtra(CommonActivity.EXTRA_ARGS, Bundle().apply { putString("societyNo", society.societyNo) })
        val root = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get().window.decorView

        await("task", root) { root.text("签到") != null }
        root.text("签到")!!.performClick()
        await("signed", root) { root.text("已签到") != null }
        Thread.sleep(1_000) // past the list's one-tap-a-second guard
        root.text("已签到")!!.performClick()
        settle()
        synchronized(backend) {
            assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/task/sign" })
            assertEquals(setOf("${me.uid}@${LocalDate.now()}"), backend.societySigns[society.societyNo])
        }
    }
}
