package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of the chosen images full size, with the system's viewer.
 */
public final class ImagePreview {

    private List<String> images = new ArrayList<>();
    private int position;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setImages(List<String> paths) {
        images = paths;
        return this;
    }

    public ImagePreview setPosition(int index) {
        position = index;
        return this;
    }

    public void start(Activity activity) {
        String path = images.get(position);
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }
}
