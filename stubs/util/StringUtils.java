// Stands in for the mPaaS storage SDK's util.StringUtils.
package util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
