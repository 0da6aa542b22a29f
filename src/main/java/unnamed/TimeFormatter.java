package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Online time as HH:mm:ss, dates as yyyy-MM-dd, and server times (yyyy-MM-dd HH:mm:ss) to millis.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String format(Date date) {
        return DateFormats.DATE_FORMAT.format(date);
    }

    /** 0 when the text is no server time. */
    public static long parseToMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
