package app.transport.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Read and write of shared preferences.
 * 
 */
public final class SharedPrefsHelper {

	/**
	 * Read one key-value from shared preferences.
	 * 
	 * @param context context
	 * @param spName shared preferences name
	 * @param prefKey key
	 * @param def default value
	 * @return value or default value
	 */
	public static String getString3(Context context, String spName, String prefKey, String def) {
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		return sp.getString(prefKey, def);
	}

	/**
	 * Write key-value pairs into shared preferences and commit immediately.
	 * 
	 * @param context context
	 * @param spName shared preferences name
	 * @param prefKvs kv pairs to write
	 */
	public static void putStrings(Context context, String spName, Map<String, String> prefKvs) {
		SharedPreferences.Editor edit = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
		// A null editor skips the write without error.
		if (edit != null) {
			Set<String> keys = prefKvs.keySet();
			for (String key : keys) {
				// All pairs go into one editor, so a single commit stores them together.
				edit.putString(key, prefKvs.get(key));
			}
			// commit writes synchronously and blocks the calling thread until the data is stored,
			// unlike apply.
			edit.commit();
		}
	}

}
