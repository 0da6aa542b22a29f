package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** File names made from a time stamp (yyyyMMdd_HHmmss). */
public final class FileNames {

    private FileNames() {
    }

    public static String timestamp(Date date) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
    }
}
