package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** An image file as base64 text, for upload in a form field; null when it can't be read. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static String encodeImage(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
