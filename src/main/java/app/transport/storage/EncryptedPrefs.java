/*
 * Reads and writes single string values in a named shared preferences file, encrypting with
 * StorageCipher before storing and decrypting after reading. Both methods lock on the class object
 * and swallow any failure, so bad input or a cipher error yields null on read and no write.
 */
package app.transport.storage;

import android.content.Context;

import crypto.StorageCipher;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加密保存的信息
 * 
 */

public class EncryptedPrefs {

	/**
	 * 解密获取
	 */
	public static String getEncryptedValue(Context context, String spName, String key) {
		synchronized (EncryptedPrefs.class) {
			if (context == null || StringUtils.isEmpty(spName) || StringUtils.isEmpty(key)) {
				return null;
			}
			try {
				String base64value = SharedPrefsHelper.getString3(context, spName, key, "");
				// A missing key comes back as the default "", so absent and empty stored values
				// both return null.
				if (StringUtils.isEmpty(base64value)) {
					return null;
				}
				return StorageCipher.decrypt(StorageCipher.getKey(), base64value);
			} catch (Throwable e) {
			}
			return null;
		}
	}

	/**
	 * 加密保存
	 */
	public static void putEncryptedValue(Context context, String spName, String key, String value) {
		synchronized (EncryptedPrefs.class) {
			if (StringUtils.isEmpty(spName) || StringUtils.isEmpty(key) || context == null) {
				return;
			}

			try {
				String base64Value = StorageCipher.encrypt(StorageCipher.getKey(), value);
				Map<String, String> kvMap = new HashMap<String, String>();
				kvMap.put(key, base64Value);

				SharedPrefsHelper.putStrings(context, spName, kvMap);
			} catch (Throwable e) {
			}
			return;
		}
	}
}
