// Stands in for the mPaaS storage SDK's value cipher: AES-CBC with a random IV ahead of the ciphertext,
// Base64; the key is made once per install and kept in the app's private preferences.
package crypto;

import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StorageCipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private StorageCipher() {
    }

    public static synchronized byte[] getKey() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("storage_cipher", 0);
        String stored = prefs.getString("key", null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        prefs.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    public static String encrypt(byte[] key, String value) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(byte[] key, String base64) throws GeneralSecurityException {
        byte[] in = Base64.decode(base64, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
