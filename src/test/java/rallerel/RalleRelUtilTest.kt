package rallerel

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import provider.LibraryConfig

class RalleRelUtilTest {
    class CachingProvider : RalleRelProvider {
        override fun getRalleRelService(): RalleRelService? = null
        override fun useRalleRel(urlObserved: Any?) = urlObserved.toString().startsWith("https://cdn.")
    }

    @After
    fun reset() {
        LibraryConfig.NW_CACHE_PROVIDER_CLASS = null
        RalleRelProviderHolder.instance = null
    }

    @Test
    fun withoutAConfiguredProviderCachingIsOff() {
        RalleRelProviderHolder.instance = null
        assertFalse(RalleRelUtil.useRalleRel("https://cdn.test/a.png"))
        assertNull(RalleRelUtil.getRalleRelService())
    }

    @Test
    fun configuredProviderClassDecidesPerUrl() {
        RalleRelProviderHolder.instance = null
        LibraryConfig.NW_CACHE_PROVIDER_CLASS = CachingProvider::class.java.name
        assertTrue(RalleRelUtil.useRalleRel("https://cdn.test/a.png"))
        assertFalse(RalleRelUtil.useRalleRel("https://api.test/x"))
    }
}
