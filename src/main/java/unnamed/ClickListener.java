package unnamed;

import android.view.View;

/**
 * The click listener generated bindings attach: among clicks posted in the same frame only the
 * first reaches {@link #doClick}, so one tap cannot run two bound methods.
 */
public abstract class ClickListener implements View.OnClickListener {

    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
