package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The day format of the server (yyyy-MM-dd). */
public final class DateFormats {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateFormats() {
    }
}
