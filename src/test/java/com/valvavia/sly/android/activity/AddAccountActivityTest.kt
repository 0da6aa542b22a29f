package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.valvavia.sly.android.util.AppUtil
import javax.crypto.Cipher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Job 21's saved-game-accounts rules: an account needs its game; an account name is kept once per game (the same
 * name on another game goes on, to the password's encryption, whose key is asked for first; saved again, the
 * account is kept with its password sealed by that key).
 */
@RunWith(RobolectricTestRunner::class)
class AddAccountActivityTest : JobTest() {
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** The add page as the assistant opens it for a pending account of [gameId]; a save typed with [password]. */
    private fun save(gameId: Long?, account: String, password: String) {
        val info = gameId?.let { MyAccountDBInfo().apply { this.gameId = it; gameName = "Star Farm"; accountName = account; fromType = 1 } }
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java)
        if (info != null) intent.putExtra(AddAccountActivity.EXTRA_ACCOUNT_INFO, info)
        val screen = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_account).setText(account)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<View>(R.id.btn_save).performClick()
    }

    @Test
    fun anAccountNeedsItsGameAndIsKeptOncePerGame() {
        signIn("13800000431")
        SharedPreferenceUtil.setFirstAddNumberAssistant(false)
        MyAccountDBManager.fetchInstance()?.close()
        MyAccountDBManager.fetchInstance()!!.save(MyAccountDBInfo().apply { gameId = 88; accountName = "player1"; accountPassword = "sealed" })

        save(null, "player1", "pw")
        assertEquals("请选择游戏/游戏平台", toast())
        save(88, "player1", "pw")
        assertEquals("该账号已添加，无需重复添加", toast())

        save(89, "player1", "pw")
        await("the key asked for") { backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/account/publicKey" } }
        assertEquals(1, MyAccountDBManager.fetchInstance()!!.queryAll()!!.size)

        await("the key kept") { AppUtil.getAccountPublic() != null }
        save(89, "player1", "pw")
        val sealed = MyAccountDBManager.fetchInstance()!!.queryAll()!!.single { it.gameId == 89L }.accountPassword
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, backend.accountKeys.private) }
        assertEquals("pw", String(cipher.doFinal(java.util.Base64.getDecoder().decode(sealed))))
    }

    /** A saved account opened for editing is saved again under its own game and name. */
    @Test
    fun anEditedAccountIsSaved() {
        signIn("13800000433")
        SharedPreferenceUtil.setFirstAddNumberAssistant(false)
        MyAccountDBManager.fetchInstance()?.close()
        val kept = MyAccountDBInfo().apply { gameId = 88; gameName = "Star Farm"; accountName = "player1"; accountPassword = "sealed" }
        MyAccountDBManager.fetchInstance()!!.save(kept)

        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java).putExtra(AddAccountActivity.EXTRA_ACCOUNT_INFO, kept)
        val screen = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_remark).setText("main")
        screen.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("main", MyAccountDBManager.fetchInstance()!!.queryAll()!!.single().accountRemark)
    }
}
