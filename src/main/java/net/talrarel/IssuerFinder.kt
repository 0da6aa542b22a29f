/*
 * Defines one lookup that returns a certificate's issuer, or null when none is found.
 */
package net.talrarel

import java.security.cert.X509Certificate

internal interface IssuerFinder {

    fun findIssuer(cert: X509Certificate): X509Certificate?
}
