package app.base.util.helper;

import unnamed.MmkvHelper;

/**
 * The SDK's settings as the popups write them; the same store the game screen reads.
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        MmkvHelper.getInstance().encodeBool(key, value);
    }
}
