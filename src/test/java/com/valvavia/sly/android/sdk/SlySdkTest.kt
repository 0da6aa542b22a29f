package com.valvavia.sly.android.sdk

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SlySdkTest {
    @After
    fun tearDown() {
        System.clearProperty(SlySdk.BACKEND_PROPERTY)
    }

    @Test
    fun backendSettingStandsForEveryHost() {
        SlySdk.initialize(RuntimeEnvironment.getApplication(), env = "pro")
        assertEquals("https://japi.sly.example", SlySdk.apiHost())
        System.setProperty(SlySdk.BACKEND_PROPERTY, "http://127.0.0.1:1234/")
        assertEquals("http://127.0.0.1:1234", SlySdk.mainHost())
        assertEquals("http://127.0.0.1:1234", SlySdk.apiHost())
        assertEquals("http://127.0.0.1:1234", SlySdk.h5Host())
    }
}
