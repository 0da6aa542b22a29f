package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valvavia.sly.android.JobTest
import backend.Backend
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 51: a society made on the form is held by the backend, with its founder as member, and its number handed back. */
@RunWith(RobolectricTestRunner::class)
class SocietyCreationActivityTest : JobTest() {
    /** The form reads logo, name, intro, join condition, join mode, then create; by finger an empty name is refused, then the society is made. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aNewSocietyNeedsApprovalWhenChosen() {
        val me = signIn("13800000041")
        val form = Robolectric.buildActivity(SocietyCreationActivity::class.java).setup().get()
        form.window.decorView.assertReadsDown(R.id.society_logo, R.id.society_name, R.id.society_intro, R.id.society_create_all_person, R.id.all_people_auto, R.id.society_create)
        form.findViewById<View>(R.id.society_create).touch()
        assertEquals("请输入社团名称", toastText())
        Thread.sleep(1_000) // past the button's one-tap-a-second guard
        form.findViewById<EditText>(R.id.society_name).setText("NightOwls")
        form.findViewById<EditText>(R.id.society_intro).setText("late games")
        form.findViewById<View>(R.id.per_people_apply).touch()
        form.findViewById<View>(R.id.society_create).touch()

        await("society made") { form.isFinishing }
        val society = synchronized(backend) { backend.societies.values.single() }
        assertEquals(listOf("NightOwls", "late games", "0"), listOf(society.name, society.introduction, society.joinMode))
        synchronized(backend) { assertEquals(setOf(me.uid), society.members) }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(society.societyNo, shadowOf(form).resultIntent.getStringExtra("societyNo"))
    }

    /** The join condition chosen on the form is the society's: its settings and the condition page show it. */
    @Test
    fun theJoinConditionChosenShowsInTheSettings() {
        signIn("13800000044")
        val form = Robolectric.buildActivity(SocietyCreationActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.society_name).setText("Climbers")
        form.findViewById<View>(R.id.society_create_part_person).performClick()
        form.findViewById<View>(R.id.society_create).performClick()
        await("society made") { form.isFinishing }
        val no = synchronized(backend) { backend.societies.values.single().societyNo }

        val settings = Robolectric.buildActivity(ClubSettingActivity::class.java, Intent().putExtra("society_no", no)).setup().get()
        await("settings", settings.window.decorView) { settings.findViewById<TextView>(R.id.name_tv).text.toString() == "Climbers" }
        settings.findViewById<View>(R.id.condition_ll).performClick()
        val condition = Robolectric.buildActivity(ClubConditionActivity::class.java, started(ClubConditionActivity::class.java)).setup().get()
        assertEquals(listOf(true, true, "5"), listOf(condition.findViewById<View>(R.id.condition_check).isShown,
            condition.findViewById<View>(R.id.member_limit_check).isSelected, condition.findViewById<TextView>(R.id.growth_level_text).text.toString()))
    }

    /** The form refuses a blank name, a name over 10 characters and an intro over 30 (counted trimmed); 10 and 30 pass. */
    @Test
    fun theFormRefusesABlankOrTooLongNameOrIntro() {
        signIn("13800000042")
        listOf(
            Triple("  ", "", "请输入社团名称"),
            Triple("NightOwls11", "", "社团名称过长，最多10个字符"),
            Triple("NightOwls", "i".repeat(31), "社团介绍过长，最多30个字符"),
            Triple("NightOwls1", "i".repeat(30) + " ", null)
        ).forEach { (name, intro, refusal) ->
            val form = Robolectric.buildActivity(SocietyCreationActivity::class.java).setup().get()
            form.findViewById<EditText>(R.id.society_name).setText(name)
            form.findViewById<EditText>(R.id.society_intro).setText(intro)
            form.findViewById<android.view.View>(R.id.society_create).performClick()
            if (refusal == null) await("society made") { form.isFinishing }
            else assertEquals(refusal, ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString())
        }
        synchronized(backend) { assertEquals(listOf("NightOwls1"), backend.societies.values.map { it.name }) }
    }

    /** The owner removes a member from the member list: the backend drops them and the list reloads without them. */
    @Test
    fun theOwnerRemovesAMemberFromTheList() {
        val me = signIn("13800000043")
        backend.signIn("13800000044")
        val kite = backend.accounts["13800000044"]!!.apply { nickname = "Kite" }
        backend.societies["5103"] = Backend.Society("5103", "Owls", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubMemberActivity::class.java)
            .putExtra(ClubMemberActivity.EXTRA_SOCIETY_INFO, SocietyInfoBean(society = Society(societyNo = "5103"), memberType = 0))
        val root = Robolectric.buildActivity(ClubMemberActivity::class.java, intent).setup().get().window.decorView
        await("members", root) { root.text("Kite") != null }
        generateSequence(root.text("Kite") as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.more_img) }.performClick()
        settle()
        root.text("踢出")!!.tap()
        settle()
        root.text("立即踢出")!!.tap()
        await("member removed", root) { synchronized(backend) { kite.uid !in backend.societies["5103"]!!.members } && root.text("Kite") == null }
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.toast_text)?.text == "已禁言" })
    }

    /** The owner hands the society on from the member page: the code page reads phone, code, Done; Done takes no empty code; the code sent (by finger) hands it on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theOwnerHandsTheSocietyOnWithTheCodeSent() {
        val me = signIn("13800000049")
        val kite = backend.run { signIn("13800000050"); accounts["13800000050"]!!.apply { nickname = "Kite"; growthLevel = 3 } }
        val society = Backend.Society("5105", "Owls", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid); backend.societies[societyNo] = this }
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubMemberActivity::class.java).putExtra(ClubMemberActivity.EXTRA_IS_MAKE_OVER_CLUB, true)
            .putExtra(ClubMemberActivity.EXTRA_SOCIETY_INFO, SocietyInfoBean(society = Society(societyNo = "5105"), memberType = 0))
        val root = Robolectric.buildActivity(ClubMemberActivity::class.java, intent).setup().get().window.decorView
        await("members", root) { root.text("Kite")?.onScreen() != null }
        root.text("Kite")!!.touch()
        await("the transfer's confirm", root) { root.text("立即转让")?.onScreen() != null }
        root.text("立即转让")!!.touch()
        val check = Robolectric.buildActivity(SocietyCheckPhoneCodeActivity::class.java, awaitStarted(SocietyCheckPhoneCodeActivity::class.java)).setup().get()
        check.window.decorView.assertReadsDown(R.id.current_phone_tv, R.id.vcode_et, R.id.complete_tv)
        check.findViewById<View>(R.id.complete_tv).touch()
        check.findViewById<View>(R.id.get_vcode_tv).touch()
        await("code sent") { synchronized(backend) { backend.smsCodes[me.phone] != null } }
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/transfer" })
        check.findViewById<EditText>(R.id.vcode_et).setText(synchronized(backend) { backend.smsCodes[me.phone] })
        check.findViewById<View>(R.id.complete_tv).touch()
        await("handed on") { synchronized(backend) { society.ownerUid == kite.uid } }
        await("code page closed") { check.isFinishing }
    }

    /** The owner runs the society from its page: the announcement opens its notices, the settings rename it. */
    @Test
    fun theOwnerRenamesTheSocietyFromItsPage() {
        val society = ownedSociety("13800000044")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, societyIntent(SocietyMainActivity::class.java)).setup().get()
        page.findViewById<View>(R.id.society_announcement).performClick()
        assertEquals("5104", started(SocietyNoticeListActivity::class.java)!!.getStringExtra(SocietyNoticeListActivity.EXTRA_SOCIETY_NO))

        page.findViewById<View>(R.id.society_setting).performClick()
        val edit = renameFromSettings(started(ClubSettingActivity::class.java)!!, "Owls")
        edit.window.decorView.findViewById<View>(R.id.item_tv).performClick()
        await("renamed") { synchronized(backend) { society.name == "Owls" } }
        await("edit page closed") { edit.isFinishing }
    }

    /** From the society page's 公告 the owner adds two notices with the list's create (an empty one refused): both show as rows, and a row's detail edits its notice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theOwnerAddsNoticesAndEditsOneFromItsDetail() {
        ownedSociety("13800000054")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, societyIntent(SocietyMainActivity::class.java)).setup().get()
        page.findViewById<View>(R.id.society_announcement).touch()
        val notices = Robolectric.buildActivity(SocietyNoticeListActivity::class.java, awaitStarted(SocietyNoticeListActivity::class.java)).setup().get()
        val root = notices.window.decorView
        await("create", root) { notices.findViewById<View>(R.id.btn_create).isShown }
        listOf("", "Raid at nine", "Bring potions").forEach { text ->
            notices.findViewById<View>(R.id.btn_create).touch()
            val ask = awaitStarted(ClubNewEditActivity::class.java)
            val editor = Robolectric.buildActivity(ClubNewEditActivity::class.java, ask).setup().get()
            editor.findViewById<EditText>(R.id.editor).setText(text)
            editor.window.decorView.findViewById<View>(R.id.item_tv).touch()
            if (text.isEmpty()) assertEquals(listOf(editor.getString(R.string.str_input_notice_hit), false), listOf(toastText(), editor.isFinishing))
            else await("saved") { editor.isFinishing }
            shadowOf(notices).receiveResult(ask, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
            // as a user sees the list reload before adding the next: a reload asked while one runs is refused
            if (text.isNotEmpty()) await("row $text", root) { root.text(text)?.onScreen() != null && notices.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.None }
        }
        await("both rows", root) { root.text("Bring potions")?.onScreen() != null && root.text("Raid at nine")?.onScreen() != null }

        root.text("Raid at nine")!!.touch()
        val detail = Robolectric.buildActivity(SocietyNoticeDetailActivity::class.java, awaitStarted(SocietyNoticeDetailActivity::class.java)).setup().get()
        await("detail", detail.window.decorView) { detail.findViewById<TextView>(R.id.tv_content).text.toString() == "Raid at nine" && detail.findViewById<View>(R.id.iv_edit).isShown }
        detail.window.decorView.assertReadsDown(R.id.iv_back, R.id.tv_name, R.id.tv_content)
        assertEquals(false, detail.findViewById<View>(R.id.tv_confirm).isShown) // a notice that asks no confirmation
        detail.findViewById<View>(R.id.iv_edit).touch()
        val edit = Robolectric.buildActivity(ClubNewEditActivity::class.java, awaitStarted(ClubNewEditActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.editor).setText("Raid at ten")
        edit.window.decorView.findViewById<View>(R.id.item_tv).touch()
        await("edited", detail.window.decorView) { detail.findViewById<TextView>(R.id.tv_content).text.toString() == "Raid at ten" }
        await("row edited", root) { root.text("Raid at ten") != null && root.text("Bring potions") != null }
        synchronized(backend) { assertEquals(listOf("Bring potions", "Raid at ten"), backend.societyNotices["5104"]!!.map { it.get("content").asString }) }
    }

    /** On the club's settings "+" (touched) raises the growth level to 6 and ticks its row; a second "+" sends 7. */
    @Test
    fun plusOnTheSettingsShowsTheNewGrowthLevel() {
        val society = ownedSociety("13800000048")
        val settings = Robolectric.buildActivity(ClubSettingActivity::class.java, societyIntent(ClubSettingActivity::class.java).putExtra("society_no", "5104")).setup().visible().get()
        await("settings", settings.window.decorView) { settings.window.decorView.text("Club") != null }
        val plus = settings.findViewById<View>(R.id.part_grow_up_plus)
        plus.touch()
        await("level 6", settings.window.decorView) { settings.findViewById<TextView>(R.id.part_grow_up_value).text.toString() == "6" }
        assertEquals(true, settings.findViewById<View>(R.id.part_grow_up_img).isSelected)
        Thread.sleep(1_000) // past the button's one-tap-a-second guard
        plus.touch()
        await("level 7 sent") { synchronized(backend) { society.applyCondition.contains("\"growthLevel\":7") } }
    }

    /** A name that is blank or holds characters a name can't hold is not sent: the edit page says so. */
    @Test
    fun aBlankOrInvalidNameIsNotSent() {
        ownedSociety("13800000045")
        val edit = renameFromSettings(societyIntent(ClubSettingActivity::class.java).putExtra("society_no", "5104"), " ")
        edit.window.decorView.findViewById<View>(R.id.item_tv).performClick()
        assertEquals("给社团起一个响亮的名字~", ShadowToast.getTextOfLatestToast() ?: toastText())
        Thread.sleep(1_000) // past the button's one-tap-a-second guard
        edit.findViewById<EditText>(R.id.edit_content).setText("Owls\uD83E\uDD89")
        edit.window.decorView.findViewById<View>(R.id.item_tv).performClick()
        assertEquals("社团名称包含无效字符", toastText())
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/edit" })
    }

    /** The owner takes an applicant in: the members' page of the settings lists the applications in its menu. */
    @Test
    fun theOwnerTakesAnApplicantIn() {
        val society = ownedSociety("13800000046")
        backend.signIn("13800000047")
        val fan = backend.accounts["13800000047"]!!
        society.applications[fan.uid] = "let me in"
        val settings = Robolectric.buildActivity(ClubSettingActivity::class.java, societyIntent(ClubSettingActivity::class.java).putExtra("society_no", "5104")).setup().get()
        await("settings", settings.window.decorView) { settings.window.decorView.text("Club") != null }
        settings.findViewById<View>(R.id.look_all_people).performClick()
        val members = Robolectric.buildActivity(ClubMemberActivity::class.java, started(ClubMemberActivity::class.java)!!).setup().get()
        val root = members.window.decorView
        await("members", root) { root.text("user${society.ownerUid}") != null }
        root.findViewById<View>(R.id.toolbar_action_container).findViewById<View>(R.id.item_img_02).performClick()
        await("menu", root) { root.text("用户申请") != null }
        root.text("用户申请")!!.tap()
        val applications = Robolectric.buildActivity(ApplyClubActivity::class.java, started(ApplyClubActivity::class.java)!!).setup().get()
        await("application", applications.window.decorView) { applications.window.decorView.text("let me in") != null }
        applications.findViewById<View>(R.id.agree_tv).performClick()
        await("member") { synchronized(backend) { fan.uid in society.members && society.applications.isEmpty() } }
    }

    /** Right after a society is made (as the square the MY tab opened leads to the form), the MY tab's society item leads to it. */
    @Test
    fun theMyTabLeadsToTheSocietyJustMade() {
        signIn("13800000049")
        val main = Robolectric.buildActivity(com.valvavia.sly.android.activity.MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(4).itemId).tap()
        val item = main.getString(R.string.mine_function_society)
        fun asked() = backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/mySociety" }
        await("own society asked", main.window.decorView) { main.window.decorView.text(item) != null && asked() > 0 }
        settle()
        main.window.decorView.text(item)!!.tap()
        assertNotNull(started(SocietySquareActivity::class.java))

        val form = Robolectric.buildActivity(SocietyCreationActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.society_name).setText("Owls")
        val before = asked()
        form.findViewById<View>(R.id.society_create).performClick()
        await("own society asked again") { form.isFinishing && asked() > before }
        settle()
        main.window.decorView.text(item)!!.tap()
        val opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last() // the latest screen started
        assertEquals(synchronized(backend) { backend.societies.values.single().societyNo }, opened.getStringExtra("societyNo"))
    }

    /** The club's pages hold the title bar: each shows its title and a back that (touched) leaves it; the settings' more icon (touched) opens its menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theClubPagesShowTheirTitleAndABackThatLeaves() {
        ownedSociety("13800000051")
        fun <A : Activity> open(from: Activity, id: Int, screen: Class<A>) = from.findViewById<View>(id).apply {
            requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }.touch().let { Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get() }
        val main = Robolectric.buildActivity(SocietyMainActivity::class.java, societyIntent(SocietyMainActivity::class.java)).setup().get()
        val settings = open(main, R.id.society_setting, ClubSettingActivity::class.java)
        val root = settings.window.decorView
        await("settings", root) { root.text("Club") != null }
        open(settings, R.id.name_ll, ClubEditActivity::class.java).assertTitleBarLeaves("")
        open(settings, R.id.condition_ll, ClubConditionActivity::class.java).assertTitleBarLeaves(settings.getString(R.string.lable_club_condition))
        open(settings, R.id.look_all_people, ClubMemberActivity::class.java).assertTitleBarLeaves(settings.getString(R.string.club_member))
        settings.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.item_img_02).touch()
        await("more menu", root) { (root as android.view.ViewGroup).getChildAt(root.childCount - 1) is com.lxj.xpopup.impl.AttachListPopupView }
        settings.findViewById<View>(R.id.back_img).touch() // outside the menu: it closes
        settings.assertTitleBarLeaves(settings.getString(R.string.club_setting))
        // (the join mode's page has no opener)
        val notices = open(main, R.id.society_announcement, SocietyNoticeListActivity::class.java)
        await("create", notices.window.decorView) { notices.findViewById<View>(R.id.btn_create).isShown }
        open(notices, R.id.btn_create, ClubNewEditActivity::class.java).assertTitleBarLeaves("社团公告")
        Robolectric.buildActivity(ClubJoinModeActivity::class.java, ClubJoinModeActivity.createIntent(main, null)).setup().get().assertTitleBarLeaves(main.getString(R.string.lable_club_join_mode))
        val honor = Robolectric.buildActivity(SocietyHonorActivity::class.java, societyIntent(SocietyHonorActivity::class.java)).setup().get()
        open(honor, R.id.member_ranking_button, SocietyMemberRankingActivity::class.java).assertTitleBarLeaves(settings.getString(R.string.society_member_ranking))
    }

    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Society 5104 ("Club"), owned by the signed-in user of [phone]. */
    private fun ownedSociety(phone: String): Backend.Society {
        val me = signIn(phone)
        return Backend.Society("5104", "Club", "", me.uid, "1").apply { members.add(me.uid); backend.societies[societyNo] = this }
    }

    private fun societyIntent(screen: Class<*>) = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("societyNo", "5104")

    /** The settings page of [intent], its name row tapped: the edit page it opens, with [name] written. */
    private fun renameFromSettings(intent: Intent, name: String): ClubEditActivity {
        val settings = Robolectric.buildActivity(ClubSettingActivity::class.java, intent).setup().get()
        await("settings", settings.window.decorView) { settings.window.decorView.text("Club") != null }
        settings.findViewById<View>(R.id.name_ll).performClick()
        return Robolectric.buildActivity(ClubEditActivity::class.java, started(ClubEditActivity::class.java)!!).setup().get().also {
            it.findViewById<EditText>(R.id.edit_content).setText(name)
        }
    }

    /** On the settings' join rows, "+" sends growth level 6 (one above the default 5) and "No join condition" sends type 0. */
    @Test
    fun theJoinRowsSendTheirConditions() {
        val society = ownedSociety("13800000048").apply { applyCondition = """{"type":1,"memberLimit":1,"growthLevel":5}""" }
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, societyIntent(SocietyMainActivity::class.java)).setup().visible().get()
        page.findViewById<View>(R.id.society_setting).touch()
        val settings = Robolectric.buildActivity(ClubSettingActivity::class.java, started(ClubSettingActivity::class.java)!!).setup().visible().get()
        val root = settings.window.decorView
        await("settings", root) { root.text("Club") != null }
        fun condition() = synchronized(backend) { society.applyCondition }
        fun touch(id: Int) = settings.findViewById<View>(id).apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }.touch()
        touch(R.id.part_grow_up_plus)
        await("growth level 6 sent") { condition() == """{"type":1,"growthLevel":6}""" }
        touch(R.id.all_people_ll)
        await("no condition sent") { condition() == """{"type":0}""" }
    }
}
