package net.talrarel

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import platform.PlatformTrust

/**
 * Cleans a peer's certificate chain, using either the platform's trusted roots or a fixed set
 * of trusted CA certificates.
 */
abstract class CertificateChainCleaner {

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object Factory{
        fun fromTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
            // Uses the current platform's own chain cleaner, built around the given trust manager.
            return PlatformTrust.get().buildCertificateChainCleaner(trustManager)
        }

        fun fromCertificates(vararg caCerts: X509Certificate):CertificateChainCleaner {
            // Fixed CA set: the certificates are indexed by subject so issuers can be found and
            // verified.
            return BasicChainCleaner(TrustRootIndex(*caCerts))
        }

    }


}
