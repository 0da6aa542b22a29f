package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog in the given style whose content is the given layout. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
