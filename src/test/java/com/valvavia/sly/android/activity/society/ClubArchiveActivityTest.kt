package com.valvavia.sly.android.activity.society

import android.content.Intent
import android.view.View
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.ChooseArchiveActivity
import com.valvavia.sly.android.activity.ChooseGameActivity
import com.valvavia.sly.android.bean.society.ArchiveBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 20 from the society's archives: "let's play" picks a game and offers its saves to give to the society;
 * a save a member gave is taken, then used: the game starts with the share number taken.
 */
@RunWith(RobolectricTestRunner::class)
class ClubArchiveActivityTest : JobTest() {
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun letsPlayOffersTheGamesSaves() {
        val me = signIn("13800000461")
        backend.games.add(json("""{"id": 88, "name": "Star Farm"}"""))
        me.archives.add(json("""{"id": 81, "gameId": 88, "type": 1, "fileName": "Autumn", "gameName": "Star Farm", "updateTime": "1765000000000"}"""))
        val club = Robolectric.buildActivity(ClubArchiveActivity::class.java).setup().get()
        await("the tabs", club.window.decorView) { club.window.decorView.text("我的存档") != null }
        club.window.decorView.text("我的存档")!!.tap()
        settle()
        club.findViewById<View>(R.id.v_lets_play).performClick()

        val chooser = Robolectric.buildActivity(ChooseGameActivity::class.java, started(ChooseGameActivity::class.java)).setup().get()
        val decor = chooser.window.decorView
        await("the games", decor) { decor.text("Star Farm") != null }
        decor.text("Star Farm")!!.tap()
        var saves: Intent? = null
        await("the save chooser", decor) { saves = saves ?: started(ChooseArchiveActivity::class.java); saves != null }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(81), (saves!!.getSerializableExtra(ChooseArchiveActivity.EXTRA_ARCHIVE_LIST) as List<ArchiveBean>).map { it.id })
    }

    @Test
    fun aSocietySaveTakenStartsTheGameWithIt() {
        val me = signIn("13800000462")
        backend.signIn("13800000463")
        val giver = backend.accounts["13800000463"]!!
        backend.games.add(json("""{"id": 89, "name": "Star Farm", "start_status": 1}"""))
        backend.societies["7001"] = Backend.Society("7001", "Farmers", "", giver.uid, "0").apply { members.add(giver.uid); members.add(me.uid) }
        giver.archives.add(json("""{"id": 91, "gameId": 89, "type": 1, "share": 1, "shareRemark": "Boss rush"}"""))
        val club = Robolectric.buildActivity(ClubArchiveActivity::class.java).setup().get()
        val decor = club.window.decorView

        await("the society's save", decor) { decor.text("Boss rush") != null && decor.text("获取") != null }
        decor.text("获取")!!.performClick()
        await("the save taken", decor) { decor.text("使用") != null }
        decor.text("使用")!!.performClick()
        var session: JsonObject? = null
        await("the game started", decor) { session = synchronized(backend) { backend.sessions.values.firstOrNull { it.get("uid").asLong == me.uid } }; session != null }
        synchronized(backend) {
            assertEquals(giver.archives.single().getAsJsonObject("shareNos").get(me.uid.toString()).asString, session!!.get("archiveShareNo").asString)
        }
    }

    /** Opened on my archive (index 1, as the save chooser opens it), the page shows that tab. */
    @Test
    fun openedOnMyArchiveShowsThatTab() {
        signIn("13800004600")
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubArchiveActivity::class.java).putExtra(ClubArchiveActivity.EXTRA_INDEX, 1)
        val club = Robolectric.buildActivity(ClubArchiveActivity::class.java, intent).setup().get()
        settle()
        assertEquals(1, club.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp).currentItem)
    }
}
