package com.valvavia.sly.android.activity

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.DocumentsContract
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 9: the login code of another device, scanned and confirmed, lets that device in as this user. */
@RunWith(RobolectricTestRunner::class)
class IndexScanningActivityTest : JobTest() {
    @Test
    fun aScannedLoginCodeConfirmedLetsTheOtherDeviceIn() {
        val (code, confirm) = scanned("13800000151", "T-77")
        confirm.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        await("confirmed") { synchronized(backend) { code.confirmed == true } }
        settle()
        assertEquals(MainActivity::class.java.name, started(MainActivity::class.java)?.component?.className)
    }

    /** A code of another host, or a login code with no ticket, leads to the error page unsent; another action of ours opens as a web page. */
    @Test
    fun aForeignOrTicketlessCodeShowsTheErrorPageAndAnotherActionTheWeb() {
        signIn("13800000152")
        val scanner = Robolectric.buildActivity(IndexScanningActivity::class.java).setup().get()
        scanner.handleScanResult("https://elsewhere.example/qrcode?action=login&ticket=T-78")
        assertEquals(IndexScanningErrorActivity::class.java.name, started(IndexScanningErrorActivity::class.java)?.component?.className)
        scanner.handleScanResult("https://gamehub.example/qrcode?action=login")
        assertEquals(IndexScanningErrorActivity::class.java.name, started(IndexScanningErrorActivity::class.java)?.component?.className)
        assertEquals(false, backend.requests.any { it.path!!.startsWith("/api/user/v1/qrcode") })

        val page = "https://m.gamehub.example/qrcode?action=event"
        scanner.handleScanResult(page)
        assertEquals(page, started(WebViewActivity::class.java)?.getStringExtra("url"))
    }

    /** Cancelling on the confirmation page refuses the other device: the backend keeps it out and the page goes back. */
    @Test
    fun aCancelledConfirmationKeepsTheOtherDeviceOut() {
        val (code, confirm) = scanned("13800000153", "T-79")
        confirm.findViewById<android.view.View>(R.id.btn_cancel).performClick()
        await("refused") { synchronized(backend) { code.confirmed == false } }
        await("page left") { confirm.isFinishing }
        assertEquals(null, started(MainActivity::class.java))
    }

    /** Job 19: the older pad's code (a screen's pad number), scanned, connects to the screen's game: the game screen opens on it. */
    @Test
    fun aScannedPadCodeOpensTheScreensGame() {
        val me = signIn("13800000154")
        backend.qrTickets["T-80"] = Backend.QrTicket()
        me.padScreens.add(com.google.gson.JsonParser.parseString("""{"clientName": "Den PC", "clientType": "pc", "acid": 9003, "serial": "S-3", "token": "tk-3"}""").asJsonObject)
        backend.gamepads["78"] = com.google.gson.JsonParser.parseString("""{"uid": ${me.uid}, "clientType": "pc", "over": false}""").asJsonObject
        val scanner = Robolectric.buildActivity(IndexScanningActivity::class.java).setup().get()
        scanner.handleScanResult("https://gamehub.example/qrcode?action=virtualGamepad&ticket=T-80&virtualShankNo=78")
        var pad: android.content.Intent? = null
        await("pad page") { pad = pad ?: started(ConnectVkPadOldActivity::class.java); pad != null }
        Robolectric.buildActivity(ConnectVkPadOldActivity::class.java, pad).setup()
        var play: android.content.Intent? = null
        await("game screen") { play = play ?: started(PlayGameActivity::class.java); play != null }
        assertEquals(9003L, (play!!.getSerializableExtra(PlayGameActivity.EXTRA_CONNECT_DETAIL) as com.valvavia.sly.android.bean.ConnectDetail).connectInfo!!.acid)
    }

    /** The newer pad's code, scanned, opens the pad page with the code's own ticket beside its pad number. */
    @Test
    fun aScannedNewPadCodeOpensThePadWithItsTicket() {
        signIn("13800000155")
        backend.qrTickets["T-81"] = Backend.QrTicket()
        val scanner = Robolectric.buildActivity(IndexScanningActivity::class.java).setup().get()
        scanner.handleScanResult("https://gamehub.example/qrcode?action=virtualGamepadV2&ticket=T-81&gamepadNo=79")
        var pad: Intent? = null
        await("pad page") { pad = pad ?: started(ConnectVkPadActivity::class.java); pad != null }
        assertEquals("79" to "T-81", pad!!.getStringExtra(ConnectVkPadActivity.GAMEPAD_NO_EXTRA) to pad!!.getStringExtra(ConnectVkPadActivity.TICKET_EXTRA))
    }

    /** An album image picked through the media documents provider is read from its own row of the media store. */
    @Test
    fun anImagePickedFromTheMediaDocumentsIsReadFromItsRow() {
        val app = RuntimeEnvironment.getApplication()
        val docs = ComponentName(app.packageName, "MediaDocumentsProvider")
        shadowOf(app.packageManager).run {
            addOrUpdateProvider(ProviderInfo().apply { authority = "com.android.providers.media.documents"; packageName = docs.packageName; name = docs.className })
            addIntentFilterForProvider(docs, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        }
        Robolectric.setupContentProvider(Images::class.java, "media")
        val scanner = Robolectric.buildActivity(IndexScanningActivity::class.java).setup().get()
        val picked = Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:2"))
        assertEquals("/sdcard/DCIM/second.png", scanner.getImagePath(scanner, picked))
    }

    /** The media store's images: a query reads its uri's id and its selection as the store's SQL does. */
    class Images : ContentProvider() {
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("create table images (_id integer primary key, _data text)")
                execSQL("insert into images values (1, '/sdcard/DCIM/first.png'), (2, '/sdcard/DCIM/second.png')")
            }
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            db.query("images", projection, listOfNotNull(uri.lastPathSegment?.toLongOrNull()?.let { "_id = $it" }, selection).joinToString(" and ") { "($it)" }.ifEmpty { null }, args, null, null, sortOrder)
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Signs [phone] in, scans the login code of [ticket] and opens the confirmation page the scan leads to. */
    private fun scanned(phone: String, ticket: String): Pair<Backend.QrTicket, IndexScanningSuccessActivity> {
        val me = signIn(phone)
        val code = Backend.QrTicket().also { backend.qrTickets[ticket] = it }
        val scanner = Robolectric.buildActivity(IndexScanningActivity::class.java).setup().get()
        scanner.handleScanResult("https://gamehub.example/qrcode?action=login&ticket=$ticket")
        await("scan") { synchronized(backend) { code.scannedBy == me.uid } }
        settle()
        return code to Robolectric.buildActivity(IndexScanningSuccessActivity::class.java, started(IndexScanningSuccessActivity::class.java)!!).setup().get()
    }
}
