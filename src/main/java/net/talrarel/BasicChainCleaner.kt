package net.talrarel

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Orders the peer's chain from the leaf to a trusted root found by [issuerFinder], dropping the
 * certificates that are not part of it; an untrusted chain is refused.
 */
internal class BasicChainCleaner(private val issuerFinder: IssuerFinder) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val queue = ArrayDeque(chain)
        val result = mutableListOf<Certificate>(queue.removeFirst())
        var foundTrustedCertificate = false
        followIssuerChain@ for (c in 0 until MAX_SIGNERS) {
            val toVerify = result[result.size - 1] as X509Certificate
            // A trusted issuer ends the chain, unless the last one is itself the self-signed root.
            val trustedCert = issuerFinder.findIssuer(toVerify)
            if (trustedCert != null) {
                if (result.size > 1 || toVerify != trustedCert) result.add(trustedCert)
                if (verifySignature(trustedCert, trustedCert)) return result
                foundTrustedCertificate = true
                continue
            }
            // Else the next link is the peer's certificate that signed this one.
            val i = queue.iterator()
            while (i.hasNext()) {
                val signingCert = i.next() as X509Certificate
                if (verifySignature(toVerify, signingCert)) {
                    i.remove()
                    result.add(signingCert)
                    continue@followIssuerChain
                }
            }
            if (foundTrustedCertificate) return result
            throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
        }
        throw SSLPeerUnverifiedException("Certificate chain too long: $result")
    }

    private fun verifySignature(toVerify: X509Certificate, signingCert: X509Certificate): Boolean {
        if (toVerify.issuerX500Principal != signingCert.subjectX500Principal) return false
        return try {
            toVerify.verify(signingCert.publicKey)
            true
        } catch (_: GeneralSecurityException) {
            false
        }
    }

    companion object {
        private const val MAX_SIGNERS = 9
    }
}
