package com.valvavia.iyoucloud.fragment

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.fragment.integral.MySignFragment
import com.valvavia.iyoucloud.util.UserManager
import com.valvavia.iyoucloud.widget.DestroyPhoneCodePopup
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.annotation.Config

/** Jobs 72-74: the personal tab's card centre, help centre, about us, spending records and sign page are left by their back and by the back key; job 71: the account is deleted with its code. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PersonalFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedIn() = CloudTestHost.signIn(backend, "13500135000")

    @After
    fun stop() = backend.stop()

    private lateinit var main: MainActivity
    private lateinit var personal: PersonalFragment

    /** The shown fragment of the type anywhere under the fragment manager. */
    private fun <T : Fragment> shown(fm: FragmentManager, type: Class<T>): T? = fm.fragments.firstNotNullOfOrNull { f ->
        if (type.isInstance(f) && f.view?.isShown == true) type.cast(f) else shown(f.childFragmentManager, type)
    }

    /** The main screen, its sign prompt closed, at the personal tab touched in the bottom bar. */
    private fun personalTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CloudTestHost.await("the sign prompt") { main.window.decorView.findViewById<View>(R.id.lg_close) != null }
        CloudTestHost.touch(main.window.decorView.findViewById(R.id.lg_close))
        CloudTestHost.await("the user") { UserManager.getInstance(main).user != null }
        CloudTestHost.touch(main.findViewById(R.id.personal_tv))
        CloudTestHost.await("the personal tab") { shown(main.supportFragmentManager, PersonalFragment::class.java)?.also { personal = it } != null }
    }

    /** A page of the personal tab opened by touching its row. */
    private fun <T : Fragment> open(row: Int, page: Class<T>): T {
        CloudTestHost.touch(personal.requireView().findViewById(row))
        lateinit var opened: T
        CloudTestHost.await(page.simpleName) { shown(main.supportFragmentManager, page)?.also { opened = it } != null }
        return opened
    }

    /** The sign page, opened by signing with the top bar's button and touching the result's 查看. */
    private fun signPage(): MySignFragment {
        CloudTestHost.touch(main.findViewById(R.id.sign_tv))
        CloudTestHost.await("the sign result") { CloudTestHost.shown(main.window.decorView, "查看") != null }
        CloudTestHost.touch(CloudTestHost.shown(main.window.decorView, "查看")!!)
        lateinit var page: MySignFragment
        CloudTestHost.await("the sign page") { shown(main.supportFragmentManager, MySignFragment::class.java)?.also { page = it } != null }
        return page
    }

    /** Leaves the page as [how] does, back at the personal tab. */
    private fun leave(page: Fragment, how: (Fragment) -> Unit) {
        how(page)
        CloudTestHost.await("the personal tab again after ${page.javaClass.simpleName}") { page.view?.isShown != true && personal.requireView().isShown }
    }

    private val byItsBack: (Fragment) -> Unit = { CloudTestHost.touch(it.requireView().findViewById(R.id.back_tv)) }

    private val byTheBackKey: (Fragment) -> Unit = {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) main.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun eachPageIsLeftByItsBack() {
        personalTab()
        leave(open(R.id.card_center, CardCenterFragment::class.java), byItsBack)
        leave(open(R.id.help_center, HelpCenterFragment::class.java), byItsBack)
        leave(open(R.id.about_us, AboutUsFragment::class.java), byItsBack)
        leave(open(R.id.consum_records, ViewPagerFragment::class.java), byItsBack)
        leave(signPage(), byItsBack)
    }

    @Test
    fun theBackKeyLeavesThePagesForThePersonalTab() {
        personalTab()
        leave(open(R.id.card_center, CardCenterFragment::class.java), byTheBackKey)
        leave(open(R.id.help_center, HelpCenterFragment::class.java), byTheBackKey)
        leave(signPage(), byTheBackKey)
    }

    /** Job 71 by finger: the account row's Delete account, agreed; the code popup reads its phone, the code with Get code, then Confirm; an empty code is refused, the sent one deletes the account. */
    @Test
    fun theAccountIsDeletedWithTheCodeTypedInItsPopup() {
        personalTab()
        val account = open(R.id.ll_personal, AccountSettingFragment::class.java)
        CloudTestHost.touch(account.requireView().findViewById(R.id.linear_layout_07))
        val decor = main.window.decorView as ViewGroup
        CloudTestHost.touch(decor.findViewById(R.id.ck_destroy_agree))
        CloudTestHost.touch(decor.findViewById(R.id.sure))
        lateinit var popup: DestroyPhoneCodePopup
        CloudTestHost.await("the code popup") { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<DestroyPhoneCodePopup>().firstOrNull()?.also { popup = it } != null }
        val y = { id: Int -> IntArray(2).also { popup.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(y(R.id.send_phone) < y(R.id.input_code) && y(R.id.input_code) < y(R.id.sure))
        assertTrue(y(R.id.get_code_tv) in y(R.id.send_phone) + 1 until y(R.id.sure))
        CloudTestHost.touch(popup.findViewById(R.id.sure))
        assertTrue(popup.isShown)
        assertTrue(synchronized(backend) { backend.cloud.accounts.containsKey("13500135000") })

        popup.codeInput.setText(synchronized(backend) { backend.cloud.smsCodes["13500135000"] })
        CloudTestHost.touch(popup.findViewById(R.id.sure))
        CloudTestHost.await("the deletion") { UserManager.getInstance(main).token == null }
        assertFalse(synchronized(backend) { backend.cloud.accounts.containsKey("13500135000") })
    }
}
