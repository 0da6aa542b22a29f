package com.valvavia.internetbar.sdk.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.vks.list.adapter.VksAdapter
import com.google.gson.Gson
import com.valvavia.internetbar.sdk.R
import com.valvavia.internetbar.sdk.bean.VksList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VirtualKeySchemePopupTest {
    @Test
    fun listsSchemesAndHandsTheChosenOneOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = Gson().fromJson(
            """{"total":2,"list":[{"id":1,"name":"WASD","data":[{"type":1,"code":26}]},
               {"id":2,"name":"FPS","data":[{"type":2,"code":1},{"type":3,"code":0}]}]}""", VksList::class.java)
        val popup = VirtualKeySchemePopup(activity, list)
        val chosen = ArrayList<Triple<Int, VksAdapter?, Int>>()
        popup.setOnClickListener(VirtualKeySchemePopup.OnSchemeItemListener { view, adapter, position ->
            chosen.add(Triple(view.id, adapter, position))
        })
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = popup.findViewById<RecyclerView>(R.id.rv_vks)
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 800, rows.measuredHeight)
        assertEquals(2, rows.childCount)
        assertEquals("FPS", rows.getChildAt(1).findViewById<TextView>(R.id.vks_name).text.toString())

        // Deleting keeps the list open; using a scheme hands it on and closes the list.
        rows.getChildAt(0).findViewById<View>(R.id.item_icon).performClick()
        assertTrue(popup.isShow)
        rows.getChildAt(1).findViewById<View>(R.id.item_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isShow)
        val (id, adapter, position) = chosen.last()
        assertEquals(R.id.item_use, id)
        assertEquals("FPS", adapter!!.data[position].name)
        assertEquals(listOf(2, 3), adapter.data[position].data.map { it.type })
    }
}
