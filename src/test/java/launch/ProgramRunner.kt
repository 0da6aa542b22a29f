package launch

import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.MultipleFailureException
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.DefaultManifestFactory
import org.robolectric.internal.ManifestFactory
import java.lang.reflect.InvocationTargetException
import java.util.Properties

/**
 * Runs each test on the package of the program it runs: the main program's (target/resources.ap_),
 * or, under the second program's Application, the second program's: the same resources with its
 * own assets (src/iyoucloud/assets, built into target/resources-iyoucloud.ap_).
 * Each test ends with its requests answered: after its body (passed or failed), before its @After
 * stops the backend stand-in, CloudTestHost.settle runs (in the test's sandbox, its classes loaded there).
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

    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>): HelperTestRunner = object : HelperTestRunner(bootstrappedTestClass) {
        override fun methodInvoker(method: FrameworkMethod, test: Any): Statement {
            val body = super.methodInvoker(method, test)
            val settle = Class.forName("com.valvavia.iyoucloud.CloudTestHost", true, test.javaClass.classLoader).getMethod("settle")
            return object : Statement() {
                override fun evaluate() = MultipleFailureException.assertEmpty(listOfNotNull(
                    runCatching { body.evaluate() }.exceptionOrNull(),
                    runCatching { settle.invoke(null) }.exceptionOrNull()?.let { (it as? InvocationTargetException)?.targetException ?: it }))
            }
        }
    }
}
