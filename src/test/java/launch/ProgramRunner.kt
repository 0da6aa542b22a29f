package launch

import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.DefaultManifestFactory
import org.robolectric.internal.ManifestFactory
import java.util.Properties

/**
 * Runs each test on the package of the program it runs: the main program's (target/resources.ap_),
 * or, under the second program's Application, the second program's: the same resources with its
 * own assets (src/iyoucloud/assets, built into target/resources-iyoucloud.ap_).
 */
class ProgramRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getManifestFactory(config: Config): ManifestFactory {
        if (!config.application.java.name.startsWith("com.valvavia.iyoucloud.")) return super.getManifestFactory(config)
        val build = buildSystemApiProperties
        return DefaultManifestFactory(Properties().apply {
            putAll(build)
            setProperty("android_resource_apk", build.getProperty("iyoucloud_resource_apk"))
        })
    }
}
