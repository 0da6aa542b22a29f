package com.valvavia.sly.android.dialog.shop

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.outfit.OutfitBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 60: "wear now" on the popup after an outfit is got puts it on; the backend keeps it worn, and only what is in the bag. */
@RunWith(RobolectricTestRunner::class)
class ShopExchangePopupTest : JobTest() {
    private val outfit = OutfitBean().apply { id = 501; type = 0; name = "Spring frame" }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    private fun wear(): ShopExchangePopup {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val popup = ShopExchangePopup(screen, Pair(outfit, null)).showWithListener()
        settle()
        popup.findViewById<TextView>(R.id.shop_exchange_action).also { assertEquals("立即穿戴", it.text.toString()) }.performClick()
        return popup
    }

    @Test
    fun wearingAnOutfitOfTheBagKeepsItWorn() {
        val me = signIn("13800000311")
        me.bag.add(JsonObject().apply { addProperty("id", 501); addProperty("type", 0); addProperty("name", "Spring frame") })
        wear()
        await("the outfit worn") { synchronized(backend) { me.worn[0] == 501 } }
        await("the success tip") { toast() == "使用成功" }
    }

    @Test
    fun anOutfitNotInTheBagIsRefused() {
        val me = signIn("13800000312")
        wear()
        await("the refusal") { toast() == "not in your bag" }
        synchronized(backend) { assertTrue(me.worn.isEmpty()) }
    }
}
