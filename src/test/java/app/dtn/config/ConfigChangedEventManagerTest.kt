package app.dtn.config

import android.app.Application
import android.os.Build
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.ReflectionHelpers

/** A process other than the main one hears the main process's config changes. */
@RunWith(RobolectricTestRunner::class)
class ConfigChangedEventManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val processName = Application.getProcessName()
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun restore() {
        ShadowApplication.setProcessName(processName)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }

    @Test
    fun belowApi33ThePushProcessHearsOnlyItsOwnAppsBroadcast() {
        ShadowApplication.setProcessName(context.packageName + ":push")
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        ConfigChangedEventManager().init(context)
        val receiver = shadowOf(context).registeredReceivers
            .single { it.intentFilter.hasAction("com.alipay.mobile.common.transport.CONFIG_CHANGE") }
        assertEquals(context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", receiver.broadcastPermission)
    }
}
