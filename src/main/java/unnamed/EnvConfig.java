package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings of the internetbar SDK (such as which backend environment to use), kept in
 * the app's preferences once the SDK is initialised.
 */
public final class EnvConfig {
    public static final Store store = new Store();

    public static final class Store {
        public SharedPreferences preferences;

        public void init(Context context) {
            preferences = context.getSharedPreferences("internetbar_sdk", Context.MODE_PRIVATE);
        }

        public Store current() {
            return this;
        }

        public String read(String key) {
            return preferences == null ? null : preferences.getString(key, null);
        }

        public void write(String key, String value) {
            if (preferences != null) {
                preferences.edit().putString(key, value).apply();
            }
        }
    }
}
