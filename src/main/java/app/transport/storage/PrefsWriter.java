/*
 * Encrypts one value with StorageCipher and stores it under a key in a named shared preferences
 * file, committing at once.
 */
package app.transport.storage;

import android.content.Context;

import crypto.StorageCipher;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Save data with encryption.
 * 
 */
public final class PrefsWriter {
	
	/**
	 * Locks on PrefsWriter.class, which is a different lock from the one EncryptedPrefs uses;
	 * exceptions are dropped silently.
	 */
	public static synchronized void put(Context context, String spName, String key, String value){
		if (StringUtils.isEmpty(spName) || StringUtils.isEmpty(key) || context == null) {
			return;
		}
		
		try {
			final String base64Value = StorageCipher.encrypt(StorageCipher.getKey(), value);
			Map<String, String> kvMap = new HashMap<String, String>();
			kvMap.put(key, base64Value);
			
			SharedPrefsHelper.putStrings(context, spName, kvMap);
		} catch (Throwable e) {
		}
	}

}
