package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** The MIME types a picker offers. */
public final class MimeTypeSet {

    private MimeTypeSet() {
    }

    public static Set<String> ofImage() {
        return new LinkedHashSet<>(Arrays.asList("image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp"));
    }
}
