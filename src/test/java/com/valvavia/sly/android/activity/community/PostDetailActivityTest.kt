package com.valvavia.sly.android.activity.community

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.valvavia.sly.android.view.PhotoAddView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentInputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 47/49: a post opens with its title; a comment written on it is kept by the backend and listed under it. */
@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest : JobTest() {
    @Test
    fun aCommentOnAPostIsKeptAndListed() {
        val me = signIn("13800000071")
        backend.signIn("13800000072")
        val post = Backend.Post(5001, backend.accounts["13800000072"]!!.uid, "Patch day", "New maps are out")
        backend.posts[post.id] = post

        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra(PostDetailActivity.EXTRA_POST_ID, post.id)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("post title", root) { root.text("Patch day") != null }

        detail.findViewById<android.view.View>(R.id.tv_say_something).performClick()
        val ask = shadowOf(detail).nextStartedActivityForResult
        val input = Robolectric.buildActivity(CommentInputActivity::class.java, ask.intent).setup().get()
        input.findViewById<EditText>(R.id.input_message_et).setText("See you there")
        input.findViewById<android.view.View>(R.id.btn_send).performClick()
        shadowOf(detail).receiveResult(ask.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)

        await("comment listed", root) { root.text("See you there") != null }
        synchronized(backend) { assertEquals(listOf(me.uid), post.replies.map { it.get("uid").asLong }) }
    }

    /** Job 49: the comment input's @ button lists the user's friends and follows (five on one screen); a follow picked there by finger is mentioned in the comment kept. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aUserPickedWithTheAtButtonIsMentionedInTheComment() {
        val me = signIn("13800000083")
        val (friend, followed) = listOf("13800000084", "13800000085").map { backend.signIn(it); backend.accounts[it]!! }
        val others = (1..3).map { i -> backend.signIn("1380005912$i"); backend.accounts["1380005912$i"]!!.apply { nickname = "Pal $i" } }
        synchronized(backend) { me.follows.addAll(listOf(friend.uid) + others.map { it.uid } + followed.uid); friend.follows.add(me.uid) }
        val post = Backend.Post(5007, me.uid, "Patch day", "New maps").apply { backend.posts[id] = this }
        val detail = open(post.id)
        detail.findViewById<android.view.View>(R.id.tv_say_something).performClick()
        val ask = shadowOf(detail).nextStartedActivityForResult
        val input = Robolectric.buildActivity(CommentInputActivity::class.java, ask.intent).setup().get()
        val root = input.window.decorView
        input.findViewById<android.view.View>(R.id.iv_input_ait).performClick()
        await("friends", root) { root.text(friend.nickname) != null }
        root.text(input.getString(R.string.title_follows))!!.tap()
        val follows = listOf(friend, followed) + others
        // (the friends tab beside it, out of sight, holds the friend too)
        fun View.seen(text: String): Boolean = this is TextView && isShown && this.text.toString() == text && onScreen()?.let { it.bottom <= 1280 } == true ||
            this is ViewGroup && children.any { it.seen(text) }
        await("the five follows on screen", root) { follows.all { root.seen(it.nickname) } }
        root.text(followed.nickname)!!.touch()
        await("mentioned", root) { input.findViewById<EditText>(R.id.input_message_et).text.toString() == "@${followed.nickname} " }
        input.findViewById<android.view.View>(R.id.btn_send).performClick()
        shadowOf(detail).receiveResult(ask.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        await("comment kept") { synchronized(backend) { post.replies.isNotEmpty() } }
        assertEquals("<a data-uid=\"${followed.uid}\">@${followed.nickname}</a>", synchronized(backend) { post.replies.single().get("content").asString })
    }

    /** Job 49: a post is liked and collected from its page, and of two replies sent both show. */
    @Test
    fun aPostIsLikedCollectedAndBothRepliesShow() {
        val me = signIn("13800000075")
        backend.signIn("13800000076")
        val post = Backend.Post(5003, backend.accounts["13800000076"]!!.uid, "Patch day", "New maps")
        backend.posts[post.id] = post
        val detail = open(post.id)
        val root = detail.window.decorView

        detail.findViewById<android.view.View>(R.id.vg_star).performClick()
        detail.findViewById<android.view.View>(R.id.tv_collect_num).performClick()
        await("liked and collected", root) {
            detail.findViewById<TextView>(R.id.tv_star_num).text.toString() == "1" && detail.findViewById<TextView>(R.id.tv_collect_num).text.toString() == "1"
        }
        reply(detail, "First!")
        await("first reply", root) { root.text("First!") != null }
        Thread.sleep(1_000) // past the button's one-tap-a-second guard
        reply(detail, "Second!")
        await("both replies", root) { root.text("Second!") != null && root.text("First!") != null }
        settle() // the page then scrolls to the replies (its reply count tapped)
        assertFalse(detail.isFinishing)
        synchronized(backend) {
            assertEquals(setOf(me.uid), post.stars.toSet())
            assertEquals(setOf(me.uid), post.collectors.toSet())
            assertEquals(listOf("First!", "Second!"), post.replies.map { it.get("content").asString })
        }
    }

    /** Job 49: the society's owner opens its post from the society's page: the post's menu offers a pin, kept by the backend, then its undoing. */
    @Test
    fun theSocietysOwnerPinsItsPostFromTheMenu() {
        val post = societyPost("13800000077", "Patch day")
        val detail = openFromSociety("Patch day")
        val root = detail.window.decorView
        detail.findViewById<android.view.View>(R.id.iv_more_oper).performClick()
        await("pin item", root) { root.text("置顶") != null }
        root.text("置顶")!!.tap()
        await("pinned") { synchronized(backend) { post.top } }
        settle()
        Thread.sleep(1_000) // past the button's one-tap-a-second guard
        detail.findViewById<android.view.View>(R.id.iv_more_oper).performClick()
        await("unpin item", root) { root.text("取消置顶") != null }
    }

    /** A post without a title is not pinned: the page says so and asks nothing. */
    @Test
    fun aPostWithoutATitleIsNotPinned() {
        val post = societyPost("13800000078", "")
        val detail = openFromSociety("user${post.uid}") // the author's name: the row has no title
        detail.findViewById<android.view.View>(R.id.iv_more_oper).performClick()
        await("pin item", detail.window.decorView) { detail.window.decorView.text("置顶") != null }
        detail.window.decorView.text("置顶")!!.tap()
        assertEquals("标题为空无法置顶", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString())
        settle()
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/japi/cmnt/post/top" })
    }

    /** Job 18: a key layout another user shared in a post is saved, under its name, to the version of the game picked in the save popup. */
    @Test
    fun aSharedLayoutIsSavedToTheVersionPicked() {
        val me = signIn("13800000079")
        backend.signIn("13800000080")
        val sharer = backend.accounts["13800000080"]!!
        sharer.keyLayouts.add(JsonParser.parseString("""{"configId": 501, "gameId": 42, "name": "Pro pad", "mode": 2, "share": 1, "shareId": 77}""").asJsonObject)
        backend.gameVersions[42L] = mutableListOf(JsonParser.parseString("""{"id": 42, "name": "Star Raid", "attr": 1}""").asJsonObject,
            JsonParser.parseString("""{"id": 43, "name": "Star Raid HD", "attr": 1}""").asJsonObject)
        val post = Backend.Post(5005, sharer.uid, "Patch day", "My pad layout").apply { groupId = 42; backend.posts[id] = this }
        val detail = open(post.id)
        val root = detail.window.decorView

        // The layout's card in the post's page is tapped: the page calls the app's JS object.
        (shadowOf(detail.findViewById<WebView>(R.id.rich_Editor)).getJavascriptInterface("android") as PostDetailActivity.PostDetailJsBridge)
            .getVirtualKey("""{"shareId": "77", "name": "Pro pad", "userId": "${sharer.uid}"}""")
        await("versions", root) { root.text("Star Raid HD") != null }
        root.text("Star Raid HD")!!.tap()
        root.findViewById<android.view.View>(R.id.btn_ok).performClick()
        await("saved") { synchronized(backend) { me.keyLayouts.any { it.get("gameId").asLong == 43L && it.get("name").asString == "Pro pad" } } }
        synchronized(backend) { assertEquals(1, sharer.keyLayouts.single().get("getCount").asInt) }
    }

    /** Job 18: a layout shared in a post, used from its card, is kept among the user's keys (once), and the page says so. */
    @Test
    fun aSharedLayoutUsedIsKeptAmongTheUsersKeys() {
        val me = signIn("13800000082")
        backend.signIn("13800000083")
        val sharer = backend.accounts["13800000083"]!!
        sharer.keyLayouts.add(JsonParser.parseString("""{"configId": 502, "gameId": 42, "name": "Pro pad", "mode": 2, "share": 1, "shareId": 78}""").asJsonObject)
        val post = Backend.Post(5007, sharer.uid, "Patch day", "My pad layout").apply { groupId = 42; backend.posts[id] = this }
        val detail = open(post.id)
        val root = detail.window.decorView
        val page = shadowOf(detail.findViewById<WebView>(R.id.rich_Editor)).getJavascriptInterface("android") as PostDetailActivity.PostDetailJsBridge
        repeat(2) {
            page.useVirtualKey("""{"shareId": "78"}""")
            await("kept", root) { root.text("按键已保存") != null }
            root.text("好的")!!.touch()
            await("closed", root) { root.text("按键已保存") == null }
        }
        synchronized(backend) { assertEquals(listOf("Pro pad"), me.keyLayouts.map { it.get("name").asString }) }
    }

    /** Job 49: a reply liked by finger from the post's page shows its like at once, with no toast, and is kept by the backend: the page opened again shows it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aLikedReplyShowsItsLike() {
        val me = signIn("13800000081")
        val post = Backend.Post(5006, me.uid, "Patch day", "New maps").apply { backend.posts[id] = this }
        val detail = open(post.id)
        reply(detail, "Nice")
        await("reply", detail.window.decorView) { detail.window.decorView.text("Nice") != null }
        fun row(page: PostDetailActivity) = generateSequence(page.window.decorView.text("Nice") as android.view.View?) { it.parent as? android.view.View }
            .first { it.findViewById<android.view.View>(R.id.vg_star) != null }
        val toasts = ShadowToast.shownToastCount()
        // the reply's row ends below the list (it scrolls no further): the finger takes the part of its like that shows
        row(detail).findViewById<android.view.View>(R.id.vg_star).let { it.touch(fromY = it.onScreen()!!.height() / 2f) }
        await("like kept") { synchronized(backend) { post.replyStars.values.singleOrNull() == setOf(me.uid) } }
        await("like shown at once", detail.window.decorView) { row(detail).findViewById<TextView>(R.id.tv_star_num).text.toString() == "1" }
        settle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        val again = open(post.id)
        await("like shown", again.window.decorView) { again.window.decorView.text("Nice")?.let { row(again).findViewById<TextView>(R.id.tv_star_num).text.toString() } == "1" }
    }

    /** Job 49: a post's share opens the share board, for the user's own post and for another's; another's post is
     *  shared to the user's society (its team gets the card) and its link copied. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPostIsSharedToTheSocietyAndItsLinkCopied() {
        societyPost("13800004921", "Patch day")
        val other = backend.run { signIn("13800004922"); accounts["13800004922"]!! }
        Backend.Post(5006, other.uid, "Patch day", "Old maps").also { backend.posts[it.id] = it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { LocalIm.status == StatusCode.LOGINED }
        fun board(page: PostDetailActivity): View {
            val before = ShadowAlertDialog.getLatestAlertDialog()
            page.findViewById<View>(R.id.tv_share_num).touch()
            await("share board") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before && it.isShowing } }
            return ShadowAlertDialog.getLatestAlertDialog().window!!.decorView
        }
        board(open(5004))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        val page = open(5006)
        board(page).text("社团")!!.touch()
        val root = page.window.decorView
        await("share to the society", root) { root.text("立即分享")?.onScreen() != null }
        root.text("立即分享")!!.touch()
        await("the card in the society's team") { LocalIm.messages.any { it.sessionId == "4901" && it.sessionType == SessionTypeEnum.Team } }
        Thread.sleep(1000) // the share takes one tap a second
        board(page).text("复制链接")!!.touch()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        await("the link copied") { clipboard.hasPrimaryClip() }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("action=post&postid=5006"))
    }

    /** A post of the signed-in user's society (4901, owned by the user). */
    private fun societyPost(phone: String, title: String): Backend.Post {
        val me = signIn(phone)
        SharedPreferenceUtil.saveUserInfo(JsonObject().apply { addProperty("uid", me.uid) }.toString()) // as the login leaves it
        backend.societies["4901"] = Backend.Society("4901", "Club", "", me.uid, "1").apply { members.add(me.uid) }
        return Backend.Post(5004, me.uid, title, "New maps").apply { groupId = 4901; backend.posts[id] = this }
    }

    /** The society's page, and its post tapped there by a text of its row. */
    private fun openFromSociety(shown: String): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, "4901")
        val society = Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().get()
        val root = society.window.decorView
        await("post and managers", root) { root.text(shown) != null && society.checkSocietyManager() }
        root.text(shown)!!.tap()
        return Robolectric.buildActivity(PostDetailActivity::class.java, started(PostDetailActivity::class.java)).setup().get().also { detail ->
            await("post", detail.window.decorView) { detail.window.decorView.text("user${backend.posts[5004]!!.uid}") != null }
            settle()
        }
    }

    private fun open(postId: Long): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra(PostDetailActivity.EXTRA_POST_ID, postId)
        return Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get().also { detail ->
            await("post title", detail.window.decorView) { detail.window.decorView.text("Patch day") != null }
        }
    }

    /** Writes a reply in the comment input the page opens, as the user does. */
    private fun reply(detail: PostDetailActivity, text: String) {
        detail.findViewById<android.view.View>(R.id.tv_say_something).performClick()
        val ask = shadowOf(detail).nextStartedActivityForResult
        val input = Robolectric.buildActivity(CommentInputActivity::class.java, ask.intent).setup().get()
        input.findViewById<EditText>(R.id.input_message_et).setText(text)
        input.findViewById<android.view.View>(R.id.btn_send).performClick()
        shadowOf(detail).receiveResult(ask.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
    }

    /** Job 49: a post reported by finger from its menu (a voice fault, with its times), the captcha passed, is kept by the backend; the popup's close then closes it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aReportOfAPostIsKept() {
        val me = signIn("13800000079")
        backend.signIn("13800000080")
        backend.posts[5005] = Backend.Post(5005, backend.accounts["13800000080"]!!.uid, "Patch day", "New maps")
        val detail = open(5005)
        val root = detail.window.decorView
        detail.findViewById<android.view.View>(R.id.iv_more_oper).touch()
        await("report item", root) { root.text("举报") != null }
        root.text("举报")!!.touch()
        await("reasons", root) { root.text("语音违规") != null }
        root.text("语音违规")!!.touch()
        root.findViewById<EditText>(R.id.report_et).setText("x".repeat(20))
        listOf(R.id.start_time_ll, R.id.end_time_ll).forEach { row ->
            root.findViewById<android.view.View>(row).touch()
            await("time picker", root) { root.text(detail.getString(android.R.string.ok)) != null }
            root.text(detail.getString(android.R.string.ok))!!.touch()
        }
        root.findViewById<android.view.View>(R.id.report_btn).touch()
        await("report kept") { synchronized(backend) { backend.reports.size == 1 } }
        val report = synchronized(backend) { backend.reports.single() }
        assertEquals(listOf(me.uid.toString(), "4", "5005", "7"), listOf("uid", "type", "targetId", "reportType").map { report.get(it).asString })
        root.findViewById<android.view.View>(R.id.report_close).touch()
        await("popup closed", root) { root.findViewById<android.view.View>(R.id.report_btn) == null }
    }

    /** Job 49: for a reason that needs a picture, the picture picked from the report popup's add tile is added, and the report is kept with it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aReportWithAPickedPictureIsKept() {
        signIn("13800000081")
        backend.signIn("13800000082")
        backend.posts[5006] = Backend.Post(5006, backend.accounts["13800000082"]!!.uid, "Patch day", "New maps")
        val detail = open(5006)
        val root = detail.window.decorView
        detail.findViewById<android.view.View>(R.id.iv_more_oper).touch()
        await("report item", root) { root.text("举报") != null }
        root.text("举报")!!.touch()
        await("reasons", root) { root.text("广告") != null }
        root.text("广告")!!.touch()
        root.findViewById<EditText>(R.id.report_et).setText("x".repeat(20))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photos = root.findViewById<PhotoAddView>(R.id.view_photo_add)
        fun View.tappable(): View? = if (hasOnClickListeners()) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.tappable() }
        var addTile: View? = null
        await("add tile", root) { addTile = photos.tappable(); addTile != null }
        addTile!!.touch()
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val picture = File(detail.cacheDir, "proof.png").apply { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        await("picture added", root) { photos.getUploadImages() == listOf(picture.path) }

        root.findViewById<android.view.View>(R.id.report_btn).touch()
        await("report kept") { synchronized(backend) { backend.reports.size == 1 } }
        assertEquals(listOf("0", picture.path), synchronized(backend) { backend.reports.single().let { listOf(it.get("reportType").asString, it.get("images").asString) } })
    }

    /** A report of the post needs a reason, at least 20 characters and a picture, or, for a voice fault, its times. */
    @Test
    fun aReportNeedsAReasonTwentyCharactersAndAPictureOrTimes() {
        signIn("13800000073")
        backend.signIn("13800000074")
        val post = Backend.Post(5002, backend.accounts["13800000074"]!!.uid, "Patch day", "New maps")
        backend.posts[post.id] = post
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra(PostDetailActivity.EXTRA_POST_ID, post.id)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        await("post title", detail.window.decorView) { detail.window.decorView.text("Patch day") != null }

        detail.showReportPopup(4, post.id.toString()) // as the page's 举报 menu does
        val popup = detail.window.decorView
        await("report popup", popup) { popup.findViewById<android.view.View>(R.id.report_btn) != null }
        fun submit(): String? {
            popup.findViewById<android.view.View>(R.id.report_btn).performClick()
            return ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.toString()
        }
        assertEquals("请选择举报分类哦～", submit())
        await("reasons", popup) { popup.text("广告") != null }
        popup.text("广告")!!.tap()
        popup.findViewById<EditText>(R.id.report_et).setText("x".repeat(19))
        assertEquals("举报内容不少于20字哦～", submit())
        popup.findViewById<EditText>(R.id.report_et).setText("x".repeat(20))
        assertEquals("请上传举报图片哦～", submit())
        popup.text("语音违规")!!.tap()
        assertEquals("请填写语音违规时间哦～", submit())
    }
}
