package com.valvavia.sly.android.fragment.search

import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67: searching users by a part of a name lists those whose name holds it, with their ID. */
@RunWith(RobolectricTestRunner::class)
class SearchUserResultFragmentTest : JobTest() {
    @Test
    fun aNamePartFindsTheUsersWhoseNameHoldsIt() {
        signIn("13800000131")
        listOf("13800000132" to "Kestrel", "13800000133" to "Kite", "13800000134" to "Owl").forEach { (phone, name) ->
            backend.signIn(phone)
            backend.accounts[phone]!!.nickname = name
        }
        val results = host(SearchUserResultFragment.newInstance())
        results.onKeywordChanged("K")

        val kestrel = backend.accounts["13800000132"]!!
        await("results") { results.requireView().text("Kestrel") != null && results.requireView().text("Kite") != null }
        assertNull(results.requireView().text("Owl"))
        await("the ID") { results.requireView().text("ID：${kestrel.uid}") != null }
    }

    /** A new keyword starts again from page one: a search with no match replaces the list by the empty note. */
    @Test
    fun aSearchWithNoMatchEmptiesTheListAndSaysSo() {
        signIn("13800000135")
        backend.signIn("13800000136")
        backend.accounts["13800000136"]!!.nickname = "Kite"
        val results = host(SearchUserResultFragment.newInstance())
        results.onKeywordChanged("Kit")
        await("results") { results.requireView().text("Kite") != null }

        results.onKeywordChanged("Zebra")
        await("empty note", results.requireView()) { results.requireView().text("暂无数据~") != null }
        assertNull(results.requireView().text("Kite"))
    }
}
