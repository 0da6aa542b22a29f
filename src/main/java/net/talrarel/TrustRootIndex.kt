package net.talrarel

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * Indexes trusted CA certificates by their subject name and finds the one that signed a given
 * certificate.
 */
internal class TrustRootIndex(vararg caCerts: X509Certificate) : IssuerFinder {
    /**
     * Certificates indexed by their subject name. Multiple certs may have the same subject name; the
     * collection of certificates with a single subject identifies a single trust root.
     */
    private val certsByIssuer: MutableMap<X500Principal, MutableSet<X509Certificate>>

    init {
        this.certsByIssuer = LinkedHashMap()

        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            // Certificates with the same subject share one set; both the map and the set keep
            // insertion order.
            var certs: MutableSet<X509Certificate>? = certsByIssuer[subject]
            if (certs == null) {
                certs = LinkedHashSet()
                certsByIssuer[subject] = certs
            }
            certs.add(caCert)
        }
    }

    /**
     * Returns the trusted CA cert that signed `cert`, or null if it is untrusted.
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        // With no trusted subject equal to the issuer name, nothing gets verified.
        val possibleIssuers = certsByIssuer[issuer] ?: return null

        // A name match is not enough; the first candidate whose public key verifies the signature
        // wins.
        for (trustedCert in possibleIssuers) {
            val publicKey = trustedCert.publicKey
            // Any verification failure just moves on to the next candidate with that subject.
            try {
                cert.verify(publicKey)
                return trustedCert
            } catch (ignored: Exception) {
            }

        }
        return null
    }

    /**
     * Two indexes are equal when they hold the same certificates grouped by subject, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
                || other is TrustRootIndex && other.certsByIssuer == this.certsByIssuer
    }

    override fun hashCode(): Int = certsByIssuer.hashCode()

}
