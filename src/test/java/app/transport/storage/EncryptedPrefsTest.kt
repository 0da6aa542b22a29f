package app.transport.storage

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptedPrefsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valueIsStoredEncryptedAndReadBackPlain() {
        EncryptedPrefs.putEncryptedValue(context, "secure", "token", "abc123")
        val stored = context.getSharedPreferences("secure", Context.MODE_PRIVATE).getString("token", null)
        assertNotEquals("abc123", stored)
        assertEquals("abc123", EncryptedPrefs.getEncryptedValue(context, "secure", "token"))
        PrefsWriter.put(context, "secure", "token", "def")
        assertEquals("def", EncryptedPrefs.getEncryptedValue(context, "secure", "token"))
    }

    @Test
    fun missingBlankOrUnreadableValuesGiveNull() {
        assertNull(EncryptedPrefs.getEncryptedValue(context, "secure", "absent"))
        assertNull(EncryptedPrefs.getEncryptedValue(context, "", "token"))
        context.getSharedPreferences("secure", Context.MODE_PRIVATE).edit().putString("bad", "plain").commit()
        assertNull(EncryptedPrefs.getEncryptedValue(context, "secure", "bad"))
    }
}
