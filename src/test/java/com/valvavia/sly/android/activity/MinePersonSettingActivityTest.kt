package com.valvavia.sly.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.SlySdk
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Job 53: a new nickname set in the profile settings is kept by the backend and shown. */
@RunWith(RobolectricTestRunner::class)
class MinePersonSettingActivityTest : JobTest() {
    /** The nickname popup reads title, rule, field, buttons; sent by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aNewNicknameIsKeptAndShown() {
        val me = signIn("13800000171")
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.person_nickname).touch()
        val root = settings.window.decorView
        await("nickname popup", root) { root.findViewById<EditText>(R.id.message_text)?.onScreen() != null }
        root.assertReadsDown(R.id.title_tv, R.id.tv_change_name_hint, R.id.message_text, R.id.btn_ok)
        root.findViewById<EditText>(R.id.message_text).setText("Kestrel_7")
        root.findViewById<android.view.View>(R.id.btn_ok).touch()

        await("nickname shown", root) { settings.findViewById<TextView>(R.id.person_nickname_sub).text.toString() == "Kestrel_7" }
        synchronized(backend) { assertEquals("Kestrel_7", me.nickname) }
    }

    /** A nickname of 4-14 characters (a Chinese one counts two), of letters, digits, underscores or Chinese, not led by a digit: others are refused unsent and the popup stays. */
    @Test
    fun aNicknameOutsideTheRulesIsRefusedUnsent() {
        val me = signIn("13800000172")
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.person_nickname).performClick()
        val root = settings.window.decorView
        await("nickname popup", root) { root.findViewById<EditText>(R.id.message_text) != null }
        for (refused in listOf("7kestrel", "Kit", "Kestrel_Kestrel", "Kes trel", "鹰")) {
            ShadowToast.reset()
            root.findViewById<EditText>(R.id.message_text).setText(refused)
            root.findViewById<android.view.View>(R.id.btn_ok).performClick()
            assertEquals(refused, "昵称由4-14个字符组成，支持汉字、字母、数字、下划线，不能用数字开头", toast())
        }
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/user/v1/update" })

        root.findViewById<EditText>(R.id.message_text).setText("雀鹰")
        root.findViewById<android.view.View>(R.id.btn_ok).performClick()
        await("nickname shown", root) { settings.findViewById<TextView>(R.id.person_nickname_sub).text.toString() == "雀鹰" }
        synchronized(backend) { assertEquals("雀鹰", me.nickname) }
    }

    /** The gender popup's 女 row sets the gender the page shows; the avatar popup's album row opens the image picker. */
    @Test
    fun theGenderAndAvatarPopupsRowsAct() {
        signIn("13800000173")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        val root = settings.window.decorView
        settings.findViewById<android.view.View>(R.id.person_sex).performClick()
        await("gender popup", root) { root.text("女") != null }
        root.text("女")!!.performClick()
        val girl = settings.getString(R.string.setting_person_sex_girl)
        await("gender shown", root) { settings.findViewById<TextView>(R.id.person_sex_sub).text.toString() == girl }

        settings.findViewById<android.view.View>(R.id.person_avatar).performClick()
        await("avatar popup", root) { root.text("从相册选择") != null }
        root.text("从相册选择")!!.performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(settings).nextStartedActivity?.action)
    }

    /** Jobs 53, 55: 个性标签 opens the picker, which lists the labels; two picked and saved show on the user's own page. */
    @Test
    fun twoLabelsPickedShowOnTheUsersPage() {
        val me = signIn("13800000174")
        backend.labelGroups.add(JsonObject().apply {
            addProperty("id", 1); addProperty("name", "Style")
            add("tags", JsonArray().apply {
                listOf(1 to "Night owl", 2 to "Speedrunner", 3 to "Collector").forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("name", name) }) }
            })
        })
        Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get().findViewById<View>(R.id.personality_label).tap()
        val picker = Robolectric.buildActivity(CommonActivity2::class.java, started(CommonActivity2::class.java)).setup().visible().get()
        val root = picker.window.decorView
        await("the labels", root) { listOf("Night owl", "Speedrunner", "Collector").all { root.text(it)?.onScreen() != null } }
        root.text("Night owl")!!.touch()
        root.text("Collector")!!.touch()
        picker.findViewById<View>(R.id.personality_label_save).touch()
        await("saved") { synchronized(backend) { me.labels == listOf(1, 3) } }

        val page = Robolectric.buildActivity(PersonalPageActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java)
            .putExtra(PersonalPageActivity.TARGET_USER_ID_KEY, me.uid.toString())).setup().get().window.decorView
        await("both on the page", page) { page.text("Night owl") != null && page.text("Collector") != null }
        assertNull(page.text("Speedrunner"))
    }

    /** Job 53: the avatar popup shows the recommended avatars; a picture picked, cropped and confirmed is kept and shows when the page opens again. */
    @Test
    fun aNewAvatarIsKeptAndTheRecommendedOnesShow() {
        val me = signIn("13800000175")
        val host = System.getProperty(SlySdk.BACKEND_PROPERTY)
        synchronized(backend) { backend.recommendAvatars.addAll(listOf("$host/emoji/fox.png", "$host/emoji/owl.png")) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().visible().get()
        val root = settings.window.decorView
        settings.findViewById<View>(R.id.person_avatar).tap()
        await("the recommended avatars", root) {
            root.findViewById<RecyclerView>(R.id.avatar_recycler)?.let { list -> list.childCount == 2 && (0..1).all { list.getChildAt(it).findViewById<ImageView>(R.id.item_recommend_avatar).drawable is BitmapDrawable } } == true
        }
        root.text("从相册选择")!!.touch()
        val pick = shadowOf(settings).nextStartedActivityForResult
        val picture = File(settings.cacheDir, "me.png").apply { ImageIO.write(BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 200) for (y in 0 until 200) setRGB(x, y, 0xCC2222) }, "png", this) }
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(settings).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(settings).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        await("the confirm popup", root) { root.findViewById<View>(R.id.btn_ok)?.onScreen() != null }
        root.findViewById<View>(R.id.btn_ok).touch()
        await("kept") { synchronized(backend) { me.avatar.isNotEmpty() } }

        val again = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().visible().get()
        await("shown again") {
            (again.findViewById<ImageView>(R.id.person_avatar_preview).drawable as? BitmapDrawable)?.bitmap?.let { Color.red(it.getPixel(it.width / 2, it.height / 2)) > 150 } == true
        }
    }

    /** Job 53: a gender and an intro set on the edit page still show once the app has asked the user's info again (at the main screen's start). */
    @Test
    fun theGenderAndIntroSetStayWhenTheInfoIsAskedAgain() {
        signIn("13800000176")
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().visible().get()
        val root = settings.window.decorView
        settings.findViewById<View>(R.id.person_sex).tap()
        await("gender popup", root) { root.text("女")?.onScreen() != null }
        root.text("女")!!.touch()
        settings.findViewById<View>(R.id.person_message).tap()
        await("intro popup", root) { root.findViewById<View>(R.id.btn_ok)?.onScreen() != null }
        root.findViewById<EditText>(R.id.message_text).setText("Speedruns at night")
        root.findViewById<View>(R.id.btn_ok).touch()
        await("both kept") { synchronized(backend) { backend.accounts["13800000176"]!!.let { it.gender == 2 && it.intro == "Speedruns at night" } } }

        val asked = backend.requests.count { it.requestUrl?.encodedPath == "/api/user/v1/info" }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("the info asked again") { backend.requests.count { it.requestUrl?.encodedPath == "/api/user/v1/info" } > asked }
        settle()
        val again = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().get()
        assertEquals(again.getString(R.string.setting_person_sex_girl), again.findViewById<TextView>(R.id.person_sex_sub).text.toString())
        assertEquals("Speedruns at night", again.findViewById<TextView>(R.id.person_message_sub).text.toString())
    }

    /** Jobs 53, 59: each of three recommended avatars, side by side in the popup, is taken by a finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun eachOfThreeRecommendedAvatarsIsTakenByFinger() {
        val me = signIn("13800059105")
        val host = System.getProperty(SlySdk.BACKEND_PROPERTY)
        val avatars = listOf("fox", "owl", "elk").map { "$host/emoji/$it.png" }
        synchronized(backend) { backend.recommendAvatars.addAll(avatars) }
        val settings = Robolectric.buildActivity(MinePersonSettingActivity::class.java).setup().visible().get()
        val root = settings.window.decorView
        avatars.forEachIndexed { i, avatar ->
            settings.findViewById<View>(R.id.person_avatar).tap()
            await("the recommended avatars", root) { root.findViewById<RecyclerView>(R.id.avatar_recycler)?.takeIf { it.isShown }?.childCount == 3 }
            root.findViewById<RecyclerView>(R.id.avatar_recycler).getChildAt(i).findViewById<View>(R.id.item_recommend_avatar).touch()
            await("avatar ${i + 1} kept") { synchronized(backend) { me.avatar == avatar } }
            await("the popup gone") { root.findViewById<View>(R.id.avatar_recycler)?.isShown != true }
        }
    }
}
