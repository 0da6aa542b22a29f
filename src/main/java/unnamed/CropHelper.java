package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Crops an image with the system crop activity into the output file; the answer comes back with
 * request code 69, its output read by getOutput and an error by getError.
 */
public final class CropHelper {

    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT = "crop_output";
    public static final String EXTRA_ERROR = "crop_error";

    private final Uri source;
    private final Uri output;
    private float aspectX, aspectY;
    private Options options = new Options();

    private CropHelper(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static CropHelper of(Uri source, Uri output) {
        return new CropHelper(source, output);
    }

    public CropHelper withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public CropHelper withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", (int) aspectX);
        intent.putExtra("aspectY", (int) aspectY);
        intent.putExtra("scale", options.freeStyle);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra(EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent data) {
        Uri uri = data.getParcelableExtra(EXTRA_OUTPUT);
        return uri != null ? uri : data.getData();
    }

    public static Throwable getError(Intent data) {
        Throwable error = (Throwable) data.getSerializableExtra(EXTRA_ERROR);
        return error != null ? error : new IllegalStateException("crop failed");
    }

    public static class Options {
        boolean hideBottomControls;
        boolean freeStyle;
        boolean showCropGrid;

        public void setHideBottomControls(boolean hide) { hideBottomControls = hide; }
        public void setFreeStyle(boolean free) { freeStyle = free; }
        public void setShowCropGrid(boolean show) { showCropGrid = show; }
    }
}
