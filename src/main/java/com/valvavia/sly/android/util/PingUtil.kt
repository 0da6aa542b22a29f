package com.valvavia.sly.android.util

/**
 * Pings a host [count] times (an echo request, as InetAddress.isReachable sends it) and tells
 * [listener] the average round trip in ms; 0.0 when the host does not answer or can't be resolved.
 * The caller's thread waits for the answers, so callers run it off the main thread.
 */
class PingUtil(private val listener: OnPingListener, private val count: Int = 1) {

    fun interface OnPingListener {
        fun onPingResult(avgRtt: Double)
    }

    /** Pings [host]; [ipv6] asks for its IPv6 address (the plainest reading of the callers' flag). */
    fun ping(host: String, ipv6: Boolean) {
        listener.onPingResult(averageRtt(host, ipv6))
    }

    private fun averageRtt(host: String, ipv6: Boolean): Double = try {
        val address = java.net.InetAddress.getAllByName(host).firstOrNull { (it is java.net.Inet6Address) == ipv6 }
        var total = 0.0
        for (i in 0 until count) {
            val start = System.nanoTime()
            if (address == null || !address.isReachable(2000)) throw java.io.IOException("no answer")
            total += (System.nanoTime() - start) / 1_000_000.0
        }
        total / count
    } catch (e: Exception) {
        0.0
    }
}
