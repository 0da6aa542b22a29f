package unnamed;

import android.app.Dialog;
import android.content.Context;

/** Makes the dialog that offers an update. */
public interface UpdateDialogCallback {
    Dialog createDialog(Context context, UpdateInfo updateInfo);
}
