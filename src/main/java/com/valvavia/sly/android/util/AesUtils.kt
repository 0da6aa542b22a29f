/*
 * Encrypts and decrypts strings with AES in ECB mode through the "BC" provider. The key is the
 * password's UTF-8 bytes used directly, so the password must encode to 16, 24 or 32 bytes. encrypt
 * goes from UTF-8 bytes through the cipher to Base64, and decrypt reverses those steps. Any
 * exception prints a stack trace and returns null.
 */
package com.valvavia.sly.android.util

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesUtils {
    fun decrypt(encryptContent: String, password: String): String? {
        try {
            val skeySpec = SecretKeySpec(password.toByteArray(), "AES")
            val cipher =
                Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec)
            return String(cipher.doFinal(Base64.decode(encryptContent.toByteArray(), Base64.DEFAULT)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun encrypt(content: String, password: String): String? {
        try {
            val skeySpec = SecretKeySpec(password.toByteArray(), "AES")
            val cipher =
                Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                skeySpec
            )
            val byteContent = content.toByteArray(Charset.forName("utf-8"))
            val result = cipher.doFinal(byteContent)
            // Base64.DEFAULT breaks long output into lines and adds a trailing newline;
            // Base64.decode in decrypt accepts that form.
            return Base64.encodeToString(result, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
