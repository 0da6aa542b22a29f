/*
 * Wraps a response body so that reading it reports download progress to the listener registered
 * for its URL in ProgressInterceptor. The first call to source builds a buffered ProgressSource
 * around the wrapped body's source and caches it. Every read through that source updates a running
 * byte count and notifies the listener when the rounded percentage changes.
 */
package com.valvavia.sly.android.http

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(val url: String, private val responseBody: ResponseBody?) : ResponseBody() {

    companion object {
        const val TAG = "ProgressResponseBody"
    }

    private var bufferedSource: BufferedSource? = null
    private var listener: ProgressInterceptor.ProgressListener? = null

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            // The source is cached so that repeated calls share one source and one running count;
            // a new ProgressSource would restart totalRead at zero.
            bufferedSource = responseBody!!.source().let { ProgressSource(it).buffer() }
        }
        return bufferedSource!!
    }

    override fun contentLength(): Long {
        return responseBody!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody!!.contentType()
    }

    inner class ProgressSource(source: Source?) : ForwardingSource(source!!) {

        var totalRead: Long = 0L
        var lastPercent: Float = 0F

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = super.read(sink, byteCount)
            val contentLength: Long = responseBody!!.contentLength()
            if (read == -1L) {
                // At end of stream the count snaps to the full length, so the final report shows
                // 100.
                totalRead = contentLength
            } else {
                totalRead += read
            }
            // Percentage rounded down to one decimal place
            val percent: Float = ((totalRead * 100F / contentLength * 10).toInt() / 10F)
            // The listener is looked up lazily on each read until one is found, so a listener
            // added after this body was created is still picked up.
            if (listener == null && totalRead <= contentLength && lastPercent < 100F) {
                listener = ProgressInterceptor.getListeners().get(url)
            }
            // Reads that stay within the same tenth of a percent produce no callback.
            if (percent != lastPercent) {
                listener?.onProgress(percent, totalRead, contentLength)
            }
            // Once every byte has been read, the reference is cleared, so later reads report
            // nothing further.
            if (totalRead >= contentLength) {
                listener = null
            }
            lastPercent = percent
            return read
        }
    }
}
