package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's confirm dialog: title, message, a negative and a positive button (the positive one
 * optionally on its own background), built on AlertDialog.
 */
public class CommonDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean hideTitle;
    private boolean messageCenter;
    private boolean doubleButton = true;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence positiveText;
    private int positiveBackground;
    private DialogInterface.OnClickListener positiveListener;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public CommonDialogBuilder setHideTitle(boolean hide) {
        this.hideTitle = hide;
        return this;
    }

    public CommonDialogBuilder setMessageCenter(boolean center) {
        this.messageCenter = center;
        return this;
    }

    /** false shows the positive button alone. */
    public CommonDialogBuilder setDoubleButton(boolean doubleButton) {
        this.doubleButton = doubleButton;
        return this;
    }

    public CommonDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public CommonDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, 0, listener);
    }

    public CommonDialogBuilder setPositiveButton(CharSequence text, int backgroundRes, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveBackground = backgroundRes;
        positiveListener = listener;
        return this;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!hideTitle && !TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        if (negativeText != null && doubleButton) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null && positiveBackground != 0) {
                    positive.setBackgroundResource(positiveBackground);
                }
                TextView messageView = dialog.findViewById(android.R.id.message);
                if (messageView != null && messageCenter) {
                    messageView.setGravity(Gravity.CENTER);
                }
            }
        });
        return dialog;
    }

    public AlertDialog create() {
        return build();
    }
}
