/*
 * Wraps every response that passes through the OkHttp chain in a ProgressResponseBody tied to the
 * request URL. It also keeps a process-wide map of progress listeners keyed by URL. Callers
 * register a listener with addListener, and the wrapped body looks it up while it is being read.
 * removeListener drops that entry.
 */
package com.valvavia.sly.android.http

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ProgressInterceptor : Interceptor {

    companion object {
        /**
         * Listeners are keyed by the full request URL string and shared process-wide in a
         * ConcurrentHashMap.
         */
        private val listeners: MutableMap<String, ProgressListener> = ConcurrentHashMap()

        fun addListener(url: String, listener: ProgressListener) {
            listeners[url] = listener
        }

        fun removeListener(url: String) {
            listeners.remove(url)
        }

        /**
         * Returns the live map itself rather than a copy, so callers can change it.
         */
        fun getListeners(): MutableMap<String, ProgressListener> {
            return listeners
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // The request proceeds first, and only the body is replaced afterwards, so the response
        // keeps its status and headers.
        val response: Response = chain.proceed(request)
        // The listener lookup uses this string, so the key passed to addListener must match it
        // exactly, query included.
        val url: String = request.url.toString()
        val body: ResponseBody? = response.body

        return response.newBuilder()
            .body(ProgressResponseBody(url, body))
            .build()
    }

    interface ProgressListener {
        fun onProgress(progress: Float, current: Long, total: Long)
    }
}
