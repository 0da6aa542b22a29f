package com.valvavia.sly.android.fragment.community

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.activity.community.CommunityGroupTopActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.community.TopicFollowListActivity
import com.valvavia.sly.android.view.widget.Avatar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 47: the COMMUNITY tab's recommended feed shows the posts, its header the circles. */
@RunWith(RobolectricTestRunner::class)
class CommunityFragmentTest : JobTest() {
    private fun communityTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(3).itemId).tap()
        return main.window.decorView
    }

    private fun circles(root: View) = root.findViewById<RecyclerView>(R.id.group_container)

    @Test
    fun theFeedShowsThePostsAndTheHeaderTheCircles() {
        signIn("13800000471")
        backend.signIn("13800000472")
        val author = backend.accounts["13800000472"]!!
        backend.groups[7] = JsonObject().apply { addProperty("id", 7); addProperty("name", "Racers") }
        listOf("First lap", "Second lap").forEachIndexed { i, title ->
            backend.posts[4701L + i] = Backend.Post(4701L + i, author.uid, title, "about $title").apply { groupId = 7 }
        }
        val root = communityTab()
        await("posts and circles", root) { root.text("Second lap") != null && circles(root)?.text("Racers") != null }

        root.text("First lap")!!.tap()
        assertEquals(4701L, started(PostDetailActivity::class.java)!!.getLongExtra(PostDetailActivity.EXTRA_POST_ID, 0))
    }

    /** Job 47: scrolled to its end, the feed loads the posts past its first twenty, down to a last one left alone. */
    @Test
    fun theFeedLoadsThePostsPastTheFirstTwenty() {
        signIn("13800000477")
        val author = backend.run { signIn("13800000478"); accounts["13800000478"]!! }
        (1..21L).forEach { i -> backend.posts[4770L + i] = Backend.Post(4770L + i, author.uid, "Lap $i", "about lap $i") }
        val root = communityTab()
        await("first twenty", root) { root.text("Lap 21") != null }
        val feed = generateSequence(root.text("Lap 21") as View) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        await("the first post, past the twenty", root) { feed.scrollToPosition(feed.adapter!!.itemCount - 1); root.text("Lap 1") != null }
    }

    /** Jobs 47, 49, 60: a post's author shows with their picture and the frame they wear, on the feed's row and on the post. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPostsAuthorShowsTheirPictureAndFrameOnTheFeedAndThePost() {
        signIn("13800009104")
        val author = backend.run { signIn("13800009105"); accounts["13800009105"]!! }
        val (face, ring) = 0x22AA44 to 0xDD8800
        synchronized(backend) {
            author.avatar = served("author", face)
            author.ownsFrame(512, served("ring", ring, ring = true))
            author.worn[0] = 512
            backend.groups[7] = JsonObject().apply { addProperty("id", 7); addProperty("name", "Racers") }
            listOf("Pit stop", "Pit lane").forEachIndexed { i, title -> backend.posts[9104L + i] = Backend.Post(9104L + i, author.uid, title, "about $title").apply { groupId = 7 } }
        }
        val root = communityTab()
        fun row() = root.text("Pit stop")?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }
        await("the post's row with its author", root) { row()?.findViewById<Avatar>(R.id.avatar)?.shows(face, ring) == true }
        root.text("Pit stop")!!.touch()
        val post = Robolectric.buildActivity(PostDetailActivity::class.java, awaitStarted(PostDetailActivity::class.java)).setup().visible().get()
        await("the post's author", post.window.decorView) { post.findViewById<Avatar>(R.id.avatar).shows(face, ring) }
    }

    /** The header holds at most ten circles; more show a link to the list of all of them. */
    @Test
    fun theHeaderHoldsTenCirclesAndLinksToTheRest() {
        signIn("13800000473")
        (1..12L).forEach { id -> backend.groups[id] = JsonObject().apply { addProperty("id", id); addProperty("name", "circle $id") } }
        val root = communityTab()
        await("circles", root) { circles(root)?.text("circle 10") != null }
        val header = circles(root)!!
        assertEquals(null, header.text("circle 11"))
        ((header.getChildAt(header.childCount - 1) as ViewGroup).getChildAt(0)).performClick() // the footer after the ten
        assertEquals("CommunityRecommendGroup", started(CommonActivity::class.java)!!.getStringExtra(CommonActivity.EXTRA_PROPERTY))
    }

    /** Job 47: the follows tab shows the user's followed topics under their more, which opens the list of all of them. */
    @Test
    fun theFollowedTopicsMoreOpensTheirList() {
        val me = signIn("13800000474")
        backend.topics.add(JsonObject().apply { addProperty("id", 71); addProperty("name", "Speedruns") })
        synchronized(backend) { me.topicFollows.add(71) }
        val root = communityTab()
        val follows = root.context.getString(R.string.title_follows)
        await("tabs", root) { root.text(follows) != null }
        root.text(follows)!!.touch()
        await("followed topic", root) { root.text("#Speedruns") != null }
        val list = generateSequence(root.text("#Speedruns") as View) { it.parent as? View }.first { it.id == R.id.ll_topic_follow_list }
        list.findViewById<View>(R.id.iv_topic_follow_more).touch()
        awaitStarted(TopicFollowListActivity::class.java)
    }

    /** The follows tab's strip holds four followed circles; more show a word after them that opens the list of the followed ones. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFollowedCirclesFooterOpensTheirList() {
        val me = signIn("13800000475")
        (1..5L).forEach { id -> backend.groups[id] = JsonObject().apply { addProperty("id", id); addProperty("name", "circle $id") } }
        synchronized(backend) { me.groupFollows.addAll(1..5L) }
        val root = communityTab()
        val follows = root.context.getString(R.string.title_follows)
        await("tabs", root) { root.text(follows) != null }
        root.text(follows)!!.touch()
        val all = root.context.getString(R.string.community_group_footer_all)
        await("followed circles and their footer", root) { root.text(all) != null }
        val strip = generateSequence(root.text(all) as View) { it.parent as? View }.first { it.id == R.id.group_container }
        assertEquals(null, strip.text("circle 5"))
        strip.text(all)!!.touch()
        awaitStarted(CommunityGroupListActivity::class.java)
    }

    /** A circle's pinned posts show under a heading that opens the list of all of them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aCirclesTopHeadingOpensItsTopPosts() {
        signIn("13800000476")
        backend.groups[7] = JsonObject().apply { addProperty("id", 7); addProperty("name", "Racers") }
        backend.groupTops[7] = listOf("Rules", "Season dates").mapIndexed { i, title ->
            JsonObject().apply { addProperty("post_id", 4760 + i); addProperty("title", title); addProperty("top_type", 2) }
        }.toMutableList()
        val root = communityTab()
        await("circles", root) { circles(root)?.text("Racers") != null }
        circles(root)!!.text("Racers")!!.touch()
        val circle = Robolectric.buildActivity(CommunityGroupActivity::class.java, awaitStarted(CommunityGroupActivity::class.java)).setup().visible().get()
        val heading = circle.getString(R.string.community_group_top_title)
        await("top posts", circle.window.decorView) { circle.window.decorView.text("Season dates") != null && circle.window.decorView.text(heading) != null }
        circle.window.decorView.text(heading)!!.touch()
        assertEquals(7L, awaitStarted(CommunityGroupTopActivity::class.java).getLongExtra(CommunityGroupTopActivity.TARGET_ID_KEY, 0))
    }
}
