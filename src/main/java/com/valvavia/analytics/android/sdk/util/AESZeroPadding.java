package com.valvavia.analytics.android.sdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB with the plain text padded with zero bytes to the block size; the cipher text travels
 * as Base64. The key is the UTF-8 bytes of the given string (16, 24 or 32 of them).
 */
public enum AESZeroPadding {
    ENCRYPT, DECRYPT;

    public String doFinal(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(this == ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (this == ENCRYPT) {
                byte[] plain = data.getBytes(StandardCharsets.UTF_8);
                int size = (plain.length + 15) / 16 * 16;
                return Base64Coder.encodeBytes(cipher.doFinal(Arrays.copyOf(plain, size)));
            }
            byte[] plain = cipher.doFinal(Base64Coder.decodeBytes(data));
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
