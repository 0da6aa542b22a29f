package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks images with the system picker: from(fragment) sets the options; obtainResult/obtainPaths
 * read the picked images from the answer.
 */
public final class ImagePicker {

    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The number of the pick for a screen's onActivityResult, and the extra the picked paths come in. */
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private int maxCount = 1;
    private boolean showCamera;
    private boolean showGif;
    private ArrayList<String> selected = new ArrayList<>();

    /** A pick for an activity: start opens the system picker. */
    public static ImagePicker getInstance() {
        return new ImagePicker(null);
    }

    public ImagePicker setMaxCount(int count) { maxCount = count; return this; }
    public ImagePicker setShowCamera(boolean show) { showCamera = show; return this; }
    public ImagePicker setShowGif(boolean show) { showGif = show; return this; }
    public ImagePicker setSelected(ArrayList<String> paths) { selected = paths; return this; }

    public void start(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (!showGif) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static ImagePicker from(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public PickerOptions mimeTypes(Set<String> types) {
        return new PickerOptions(fragment, types);
    }

    public PickerOptions choose(Set<String> types) {
        return new PickerOptions(fragment, types);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked images as paths (file URIs) or, for content URIs, as the URI text. */
    public static List<String> obtainPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
