package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the internetbar SDK (stream quality, whether the key course was seen),
 * kept in the app's preferences once the SDK is initialised.
 */
public final class MmkvHelper {
    private static final MmkvHelper INSTANCE = new MmkvHelper();
    public SharedPreferences preferences;

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("internetbar_kv", Context.MODE_PRIVATE);
    }

    public String decodeString(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

    public boolean decodeBool(String key) {
        return preferences != null && preferences.getBoolean(key, false);
    }

    public void encodeString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void encodeBool(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
