package unnamed;

import android.app.Dialog;
import android.content.Context;

/** Makes the dialog that shows the download, and updates its progress (0-100). */
public interface DownloadProgressCallback {
    Dialog createDialog(Context context, int progress, UpdateInfo updateInfo);

    void updateProgress(Dialog dialog, int progress, UpdateInfo updateInfo);
}
