package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's small key-value settings (game_id of the last cloud game, the register flag), in one
 * SharedPreferences file. Needs Utils.init(application).
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("iyoucloud_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int get(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** The stored value, or null when the key is not set. */
    public static Object get(String key) {
        return prefs().getAll().get(key);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
