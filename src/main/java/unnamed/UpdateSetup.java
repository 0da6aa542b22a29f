package unnamed;

import android.content.Context;

/** Makes sure the update manager is set up before a check. */
public final class UpdateSetup {

    private UpdateSetup() {
    }

    public static void prepare(Context context) {
        if (UpdateManager.getInstance().config == null) {
            UpdateManager.builder().build();
        }
    }
}
