package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Set;

/**
 * The options of an image pick; forResult opens the system picker for the chosen MIME types (more
 * than one image when maxSelectable allows) and the answer comes to the fragment's onActivityResult.
 */
public class PickerOptions {

    private final Fragment fragment;
    private Set<String> mimeTypes;
    public int maxSelectable = 1;
    public int themeId;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridSize;
    public int orientation;
    public float thumbnailScale;
    public boolean originalEnable;
    public int maxOriginalSize;
    public ImageEngine imageEngine;

    PickerOptions(Fragment fragment, Set<String> mimeTypes) {
        this.fragment = fragment;
        this.mimeTypes = mimeTypes;
    }

    public PickerOptions mimeTypes(Set<String> types) { mimeTypes = types; return this; }
    public PickerOptions themeId(int id) { themeId = id; return this; }
    public PickerOptions theme(int id) { themeId = id; return this; }
    public PickerOptions countable(boolean value) { countable = value; return this; }
    public PickerOptions captureStrategy(CaptureStrategy value) { captureStrategy = value; return this; }
    public PickerOptions captureConfig(CaptureStrategy value) { captureStrategy = value; return this; }
    public PickerOptions singleSelection(boolean value) { if (value) maxSelectable = 1; return this; }
    public PickerOptions maxSelectable(int value) { maxSelectable = value; return this; }
    public PickerOptions maxCount(int value) { maxOriginalSize = value; return this; }
    public PickerOptions gridSize(int value) { gridSize = value; return this; }
    public PickerOptions gridExpectedSize(int value) { gridSize = value; return this; }
    public PickerOptions orientation(int value) { orientation = value; return this; }
    public PickerOptions restrictOrientation(int value) { orientation = value; return this; }
    public PickerOptions thumbnailScale(float value) { thumbnailScale = value; return this; }
    public PickerOptions showCapture(boolean value) { capture = value; return this; }
    public PickerOptions capture(boolean value) { capture = value; return this; }
    public PickerOptions originalEnable(boolean value) { originalEnable = value; return this; }
    public PickerOptions maxOriginalSize(int value) { maxOriginalSize = value; return this; }
    public PickerOptions imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
