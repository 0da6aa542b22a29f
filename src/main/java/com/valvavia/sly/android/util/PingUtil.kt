package com.valvavia.sly.android.util

/**
 * Pings a host [count] times with the system's ping tool and tells [listener] the average round
 * trip in ms; 0.0 when the host does not answer, the tool fails or its output has no average.
 * The caller's thread waits for the tool, so callers run it off the main thread.
 */
class PingUtil(private val listener: OnPingListener, private val count: Int = 1) {

    fun interface OnPingListener {
        fun onPingResult(avgRtt: Double)
    }

    /** Pings [host]; [ipv6] picks ping6 (the plainest reading of the callers' flag). */
    fun ping(host: String, ipv6: Boolean) {
        listener.onPingResult(averageRtt(host, ipv6))
    }

    private fun averageRtt(host: String, ipv6: Boolean): Double = try {
        val process = ProcessBuilder(if (ipv6) "ping6" else "ping", "-c", count.toString(), "-W", "2", host)
            .redirectErrorStream(true)
            .start()
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        // "rtt min/avg/max/mdev = 10.1/12.3/14.5/1.2 ms" (or "round-trip ..."): the second figure
        Regex("""=\s*[\d.]+/([\d.]+)/""").find(output)?.groupValues?.get(1)?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }
}
