// Stand-in for utilcode's EncryptUtils: RSA encryption with an X.509 public key, the result in Base64.
package com.blankj.utilcode.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;

public class EncryptUtils {
    public static byte[] encryptRSA2Base64(byte[] data, byte[] publicKey, int keySize, String transformation) {
        if (data == null || publicKey == null || publicKey.length == 0) return null;
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return android.util.Base64.encode(cipher.doFinal(data), android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("EncryptUtils", e);
            return null;
        }
    }
}
