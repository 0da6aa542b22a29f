package com.valvavia.sly.android.activity

import android.Manifest
import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.LoadStatusButtonBig
import com.valvavia.sly.android.enum_.LoadStatusType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Job 14: the download button of a mobile game fetches its package from the CDN and the install list holds it, ready to install. */
@RunWith(RobolectricTestRunner::class)
class MobileGameDetailActivityTest : JobTest() {
    @Test
    fun aDownloadedGameWaitsInTheInstallList() {
        signIn("13800000204")
        val apk = ByteArray(2048) { it.toByte() }
        val cdn = MockWebServer().apply { enqueue(MockResponse().setBody(Buffer().write(apk))) }
        backend.pkgGames.add(JsonObject().apply {
            addProperty("id", 401); addProperty("name", "Pocket Kart"); addProperty("associated_type", 2)
            add("packageGame", JsonObject().apply {
                addProperty("pkg_name", "com.example.kart"); addProperty("version", "1.0.2"); addProperty("developer", "Kart Co")
                addProperty("release_at", "2026-11-30"); addProperty("down_url", cdn.url("/kart.apk").toString()); addProperty("down_size", "2KB")
            })
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val intent = Intent(RuntimeEnvironment.getApplication(), MobileGameDetailActivity::class.java).putExtra(MobileGameDetailActivity.EXTRA_GAME_ID, 401L)
        val detail = Robolectric.buildActivity(MobileGameDetailActivity::class.java, intent).setup().get()
        await("game", detail.window.decorView) { detail.window.decorView.text("Pocket Kart") != null }
        val button = detail.findViewById<LoadStatusButtonBig>(R.id.load_status_btn)
        button.performClick()
        await("download complete") { button.currentLoadStatus == LoadStatusType.DOWNLOAD_COMPLETE }
        cdn.shutdown()

        detail.findViewById<android.view.View>(R.id.ll_my_download).touch() // the page's downloads entry
        val list = Robolectric.buildActivity(MineGameInstallActivity::class.java, started(MineGameInstallActivity::class.java)!!).setup().get()
        val root = list.window.decorView
        await("install list", root) { root.text("Pocket Kart") != null }
        assertEquals(apk.toList(), File(com.valvavia.sly.android.util.AppStorage.getDownloadDir() + "com.example.kart.apk").readBytes().toList())
    }

    @Test
    fun aPackageTheCdnLacksEndsInAFailedDownload() {
        signIn("13800000215")
        val cdn = MockWebServer().apply { dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404) } }
        backend.pkgGames.add(JsonObject().apply {
            addProperty("id", 402); addProperty("name", "Lost Kart")
            add("packageGame", JsonObject().apply {
                addProperty("pkg_name", "com.example.lost"); addProperty("version", "1.0"); addProperty("developer", "Kart Co")
                addProperty("release_at", "2026-11-30"); addProperty("down_url", cdn.url("/lost.apk").toString()); addProperty("down_size", "2KB")
            })
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileGameDetailActivity::class.java).putExtra(MobileGameDetailActivity.EXTRA_GAME_ID, 402L)
        val detail = Robolectric.buildActivity(MobileGameDetailActivity::class.java, intent).setup().get()
        await("game", detail.window.decorView) { detail.window.decorView.text("Lost Kart") != null }
        val button = detail.findViewById<LoadStatusButtonBig>(R.id.load_status_btn)
        button.performClick()
        await("download failed") { button.currentLoadStatus == LoadStatusType.DOWNLOAD_FAIL }
        cdn.shutdown()
    }

    /** A downloaded package already installed shows "update" only while the offered version is strictly higher than the installed one. */
    @Test
    fun anInstalledGameOffersAnUpdateOnlyForAHigherVersion() {
        signIn("13800000222")
        val cdn = MockWebServer().apply { enqueue(MockResponse().setBody(Buffer().write(ByteArray(1024)))) }
        backend.pkgGames.add(JsonObject().apply {
            addProperty("id", 403); addProperty("name", "Drift Kart")
            add("packageGame", JsonObject().apply {
                addProperty("pkg_name", "com.example.drift"); addProperty("version", "1.0.2"); addProperty("developer", "Kart Co")
                addProperty("release_at", "2026-11-30"); addProperty("down_url", cdn.url("/drift.apk").toString()); addProperty("down_size", "1KB")
            })
        })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, MobileGameDetailActivity::class.java).putExtra(MobileGameDetailActivity.EXTRA_GAME_ID, 403L)
        fun status(): LoadStatusType? {
            val detail = Robolectric.buildActivity(MobileGameDetailActivity::class.java, intent).setup().get()
            await("game", detail.window.decorView) { detail.window.decorView.text("Drift Kart") != null }
            return detail.findViewById<LoadStatusButtonBig>(R.id.load_status_btn).also { if (it.currentLoadStatus == LoadStatusType.INIT) it.performClick() }
                .also { b -> await("download complete") { b.currentLoadStatus != LoadStatusType.INIT && b.currentLoadStatus != LoadStatusType.DOWNLOADING } }
                .currentLoadStatus
        }
        assertEquals(LoadStatusType.DOWNLOAD_COMPLETE, status())
        cdn.shutdown()

        val pm = shadowOf(app.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.drift"; name = "Main" } })
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.drift"; versionName = "1.0.1" })
        assertEquals(LoadStatusType.UPDATE, status())
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.drift"; versionName = "1.0.2" })
        assertEquals(LoadStatusType.INSTALLED, status())
    }

    /** Jobs 14, 59: a mobile game's three tags sit side by side, and a tag opens its search by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theTagsSitSideBySide() {
        signIn("13800059102")
        backend.pkgGames.add(JsonObject().apply {
            addProperty("id", 404); addProperty("name", "Reef Kart"); addProperty("tags", "Racing,Kids,Offline")
            add("packageGame", JsonObject().apply { addProperty("pkg_name", "com.example.reef"); addProperty("version", "1.0") })
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileGameDetailActivity::class.java).putExtra(MobileGameDetailActivity.EXTRA_GAME_ID, 404L)
        val detail = Robolectric.buildActivity(MobileGameDetailActivity::class.java, intent).setup().get()
        val tags = detail.findViewById<android.view.View>(R.id.recycler_view_tag)
        await("the tags", detail.window.decorView) { listOf("Racing", "Kids", "Offline").all { tags.text(it)?.onScreen() != null } }
        val at = listOf("Racing", "Kids", "Offline").map { tags.text(it)!!.onScreen()!! }
        assertEquals(listOf(at[0].top, at[0].top), listOf(at[1].top, at[2].top))
        assertTrue(at[0].right <= at[1].left && at[1].right <= at[2].left)
        tags.text("Offline")!!.touch()
        assertEquals("Offline", started(IndexOperationSearchActivityV2::class.java)?.getStringExtra(IndexOperationSearchActivityV2.EXTRA_TAG))
    }
}
