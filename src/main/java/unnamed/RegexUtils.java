package unnamed;

import java.util.regex.Pattern;

/** Whether the whole input matches the pattern; null input never matches. */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
