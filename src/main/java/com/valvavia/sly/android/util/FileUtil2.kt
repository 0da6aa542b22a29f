/*
 * Copies bundled asset files or raw resources into a target directory, and computes lowercase hex
 * MD5 digests of files. Each async entry point starts a plain thread that runs the matching copy
 * loop. The loop streams every missing target through copyThroughTmp, which writes a .tmp sibling
 * and then renames it into place. The callback runs only if the whole loop finishes without an
 * exception. getFileMd5 hashes the file in chunks and formats the digest through toHex and
 * HEX_DIGITS.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

/**
 * 文件工具类，用于拷贝asset文件
 */
object FileUtil2 {


    /**
     * 拷贝assets资源文件
     */
    fun copyAssetsAsync(
        context: Context,
        dir: String,
        files: Array<String>,
        loadSuccess: () -> Unit
    ) {
        // The callback runs on this new thread, not on the caller's thread, so any UI work inside
        // it needs its own thread switch.
        Thread(Runnable {
            copyAssetFiles(
                files,
                loadSuccess,
                dir,
                context
            )
        }).start()
    }

    /**
     * 拷贝asset文件
     */
    fun copyAssetFiles(
        files: Array<String>,
        loadSuccess: () -> Unit,
        dir: String,
        context: Context
    ) {
        val buffer = ByteArray(4096)
        // 将assets中的文件逐个拷贝到目标目录
        for (filename in files) {
            try {

                val realFilePath = "$dir/$filename"
                val file = File(realFilePath)
                // Files already at the target are skipped, so repeated calls copy only what is
                // missing. A copy that died part way left only the .tmp file, so that file is
                // copied again here.
                if (!file.exists()) {
                    val realDir = File("$dir/")
                    if (!realDir.exists()) {
                        realDir.mkdirs()
                    }
                    // The asset is opened by its bare file name, while the target path is
                    // dir/filename.
                    copyThroughTmp(context.assets.open(filename), file, buffer)

                }
            } catch (e: Exception) {
                Log.i("FileUtil", "copyAssetsToStorage", e)
                // The first failure ends the whole batch. Later files are not attempted, and
                // loadSuccess is not called, so the caller gets no signal beyond the log.
                return
            }

        }
        loadSuccess()

    }

    /**
     * Copies the stream into "<file>.tmp" and then renames it to the file, so a copy that fails
     * part way leaves no partial file at the target path.
     */
    private fun copyThroughTmp(io: InputStream, file: File, buffer: ByteArray) {
        val tmpFile = File("${file.path}.tmp")
        // use closes both streams even if a read or a write throws. A .tmp file left from an
        // earlier run is truncated by FileOutputStream.
        io.use {
            FileOutputStream(tmpFile).use { fos ->
                var len = io.read(buffer)
                while (len > 0) {
                    fos.write(buffer, 0, len)
                    len = io.read(buffer)
                }
            }
        }
        // This IOException reaches the copy loop, which logs it and abandons the batch.
        if (!tmpFile.renameTo(file)) {
            throw IOException("rename failed: ${file.path}")
        }
    }

    /**
     * 拷贝raw资源文件
     */
    fun copyRawAsync(
        context: Context,
        targetDir: String,
        rawIds: IntArray,
        loadSuccess: () -> Unit
    ) {
        Thread(Runnable {
            copyRawResources(
                rawIds,
                loadSuccess,
                context,
                targetDir
            )
        }).start()
    }

    /**
     * 拷贝RAW文件
     */
    fun copyRawResources(
        rawIds: IntArray,
        loadSuccess: () -> Unit,
        context: Context,
        targetDir: String
    ) {
        val buffer = ByteArray(4096)
        // 将raw资源逐个拷贝到目标目录
        for (rawId in rawIds) {
            try {
                // The target is named after the resource entry name, which carries no extension;
                // for example, res/raw/model.bin is copied to targetDir/model.
                val resourceEntryName = context.resources.getResourceEntryName(rawId)
                val realFilePath = "$targetDir/$resourceEntryName"
                val file = File(realFilePath)
                if (!file.exists()) {
                    val realDir = File("$targetDir/")
                    if (!realDir.exists()) {
                        realDir.mkdirs()
                    }
                    Log.i("FileUtil", "copyRawToStorage $realFilePath")
                    copyThroughTmp(context.resources.openRawResource(rawId), file, buffer)

                }
            } catch (e: Exception) {
                Log.i("FileUtil", "copyRawToStorage", e)
                return
            }

        }
        loadSuccess()

    }

    /**
     * 获取文件MD5
     * @param file 文件
     * @return 文件MD5值
     */
    fun getFileMd5(file: File): String? {
        // Null is returned for a missing path, a directory, an empty file, or any error while
        // hashing, so callers cannot tell these cases apart.
        if (!file.exists() || !file.isFile) {
            return null
        }

        if (file.length() <= 0) {
            return null
        }

        var inputStream: FileInputStream? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            inputStream = FileInputStream(file)
            val buffer = ByteArray(1024 * 4)
            var len = inputStream.read(buffer)
            while (len != -1) {
                messageDigest.update(buffer, 0, len)
                len = inputStream.read(buffer)
            }
            inputStream.close()
            return toHex(messageDigest.digest())
        } catch (t: Throwable) {
            t.printStackTrace()
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
            } catch (t1: Throwable) {
                t1.printStackTrace()
            }

        }

        return null
    }


    @JvmField
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    )

    fun appendHexByte(b: Byte, buffer: StringBuffer) {
        buffer.apply {
            // and and ushr have equal precedence and apply left to right, so the mask comes first.
            // For example, byte 0xA7 sign-extends to -89, masks to 0xA0 and shifts to 10, giving
            // 'a'; the low nibble 7 gives '7'.
            val high: Char = HEX_DIGITS[b.toInt() and 0xF0 ushr 4]
            val low: Char = HEX_DIGITS[b.toInt() and 0x0F]
            buffer.append(high)
            buffer.append(low)
        }

    }

    fun toHexString(b: ByteArray, offset: Int, len: Int): String {
        // Each byte gives two characters, so a 16-byte MD5 digest becomes 32 characters. offset +
        // len must stay within b.
        val buffer = StringBuffer(len * 2)
        for (i in offset until offset + len) {
            appendHexByte(b[i], buffer)
        }
        return buffer.toString()
    }

    fun toHex(b: ByteArray): String {
        return toHexString(b, 0, b.size)
    }
}
