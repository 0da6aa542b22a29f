// Stands in for OkHttp's Platform (its trust part): the chain cleaner built on the trust manager's accepted issuers.
package platform

import net.talrarel.BasicChainCleaner
import net.talrarel.CertificateChainCleaner
import net.talrarel.TrustRootIndex
import javax.net.ssl.X509TrustManager

class PlatformTrust {
    fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
        BasicChainCleaner(TrustRootIndex(*trustManager.acceptedIssuers))

    companion object {
        private val platform = PlatformTrust()

        @JvmStatic
        fun get(): PlatformTrust = platform
    }
}
