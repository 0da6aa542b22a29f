package validation;

import android.text.TextUtils;

/**
 * Tells a usable device id from an empty or zeroed one.
 */
public class IdValidator {
    /**
     * An OAID is usable when it holds something besides zeros and dashes.
     */
    public static boolean isValidOaid(String oaid) {
        return !TextUtils.isEmpty(oaid) && !oaid.replace("0", "").replace("-", "").isEmpty();
    }

    public static boolean isValidAndroidId(String androidId) {
        return isValidOaid(androidId);
    }

    private IdValidator() {
    }
}
