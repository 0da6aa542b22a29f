package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 51: a society made on the form is held by the backend, with its founder as member, and its number handed back. */
@RunWith(RobolectricTestRunner::class)
class SocietyCreationActivityTest : JobTest() {
    @Test
    fun aNewSocietyNeedsApprovalWhenChosen() {
        val me = signIn("13800000041")
        val form = Robolectric.buildActivity(SocietyCreationActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.society_name).setText("NightOwls")
        form.findViewById<EditText>(R.id.society_intro).setText("late games")
        form.findViewById<android.view.View>(R.id.per_people_apply).performClick()
        form.findViewById<android.view.View>(R.id.society_create).performClick()

        await("society made") { form.isFinishing }
        val society = backend.societies.values.single()
        assertEquals(listOf("NightOwls", "late games", "0"), listOf(society.name, society.introduction, society.joinMode))
        assertEquals(setOf(me.uid), society.members)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(society.societyNo, shadowOf(form).resultIntent.getStringExtra("societyNo"))
    }
}
