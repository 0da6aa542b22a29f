package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 37: the main screen of a signed-in user logs in to IM with the account and password the backend issues. */
@RunWith(RobolectricTestRunner::class)
class MainActivityImLoginTest : JobTest() {
    @Test
    fun theMainScreenLogsInToImWithTheIssuedAccount() {
        val me = signIn("13800000121")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        fun info() = CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")
        await("IM login") { info()?.token == me.imPassword && NIMClient.getStatus() == StatusCode.LOGINED }
        assertEquals("sly_${me.uid}", info()!!.account)
    }
}
