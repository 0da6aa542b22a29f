package com.valvavia.sly.android.util

import org.junit.Assert.assertEquals
import org.junit.Test

class Md5UtilsTest {
    @Test
    fun digestsUtf8TextAsLowerHexAndNullAsEmpty() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.digestString("abc"))
        assertEquals("", Md5Utils.digestString(null))
    }
}
