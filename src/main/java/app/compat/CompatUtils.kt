/*
 * Declares an empty top-level function that callers can use only when targeting Kotlin API version
 * 1.6 or later.
 */
package app.compat

@SinceKotlin("1.6")
fun versionMarker() {

}
