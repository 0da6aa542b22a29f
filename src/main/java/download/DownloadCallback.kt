/*
 * Streams a successful OkHttp response body into a file under fileDir and reports progress,
 * success or failure to an optional DownloadListener. onFailure and onResponse run on OkHttp's
 * thread. Every result is packed into a Message and sent to handler, which is bound to the main
 * Looper, so the listener is only called on the main thread. Messages are told apart by the MSG_
 * codes in what; progress numbers travel in the Bundle under the KEY_ names, and the finished File
 * travels in obj.
 */
package download

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.FileUtils
import com.valvavia.sly.android.util.download.DownloadListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadCallback(private val fileDir:String, private val fileName:String, private val listener: DownloadListener? = null) :
    Callback {
    /**
     * Unpacks each message on the main thread and routes it to the matching listener method; when
     * listener is null, the messages are consumed without effect.
     */
    private val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_PROGRESS -> {
                        val data = msg.data
                        listener?.onProgress(
                            data.getFloat(KEY_PROGRESS),
                            data.getLong(KEY_READ_BYTE),
                            data.getLong(KEY_TOTAL_BYTE)
                        )
                    }
                    MSG_COMPLETE -> {
                        // MSG_COMPLETE is only sent from this class with the written File as obj,
                        // so the cast holds for those messages.
                        val file = msg.obj as File
                        listener?.onSuccess(file)
                    }
                    MSG_FAILURE -> {
                        listener?.onFailure()
                    }
                }
            }
        }

    /**
     * Runs on OkHttp's thread. The failure is posted through handler.
     */
    override fun onFailure(call: Call, e: IOException) {
        handler.obtainMessage(MSG_FAILURE).sendToTarget()
    }

    /**
     * Checks the status, prepares the directory, then copies the body in 2048-byte chunks, sending
     * one progress message per chunk and a completion message after the flush.
     */
    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status closes the response without reading the body and reports failure.
        if (!response.isSuccessful){
            response.close()
            handler.obtainMessage(MSG_FAILURE).sendToTarget()
            return
        }
        val bytes = ByteArray(2048)
        val dir = File(fileDir)
        // An existing directory is emptied before writing, so every earlier file in fileDir is
        // removed, not only one named fileName.
        if(!dir.exists()) dir.mkdirs() else FileUtils.deleteAllInDir(dir)
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            // 响应体为空时直接结束，不通知监听器
            val body = response.body ?: return
            inputStream = body.byteStream()
            val file = File(fileDir,fileName);
            if (file.exists()) file.delete()
            fos =  FileOutputStream(file)
            val totalBytes = body.contentLength()
            var currentBytes:Long = 0L;
            var len = 0
            // read returns -1 at the end of the stream; len holds each read's count, which can be
            // below 2048, so only that many bytes are written and counted.
            while (inputStream!!.read(bytes).also { len = it } != -1) {
                fos.write(bytes,0,len)
                currentBytes += len;

                // Message.obtain takes a message from the shared pool, and msg.data creates its
                // Bundle on first access.
                val msg = Message.obtain()
                msg.what = MSG_PROGRESS
                val data = msg.data
                // 百分比，保留一位小数
                data.putFloat(KEY_PROGRESS, (currentBytes * 100.0f / totalBytes * 10).toInt() / 10.0f)
                data.putLong(KEY_READ_BYTE, currentBytes)
                data.putLong(KEY_TOTAL_BYTE, totalBytes)
                handler.sendMessage(msg)
            }
            fos.flush()
            handler.obtainMessage(MSG_COMPLETE, file).sendToTarget()

        } catch (e: Exception) {
            e.printStackTrace()
            handler.obtainMessage(MSG_FAILURE).sendToTarget()
        } finally {
            // The streams are closed whether or not the copy finished, and an error while closing
            // sends another failure message.
            try {
                inputStream?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                handler.obtainMessage(MSG_FAILURE).sendToTarget()
            }
        }
    }

    /**
     * The what codes and Bundle keys shared by onResponse and handler.
     */
    companion object{
        const val MSG_PROGRESS = 0
        const val MSG_COMPLETE = 1
        const val MSG_FAILURE = 2
        const val KEY_PROGRESS: String = "progress"
        const val KEY_READ_BYTE: String = "readByte"
        const val KEY_TOTAL_BYTE: String = "totalByte"
    }
}
