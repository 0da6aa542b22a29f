package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** An image file as base64 text, for upload in a form field. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static String encodeImage(String path) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }
}
