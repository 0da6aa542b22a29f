// Stand-in for androidx.core.content.pm.ShortcutManagerCompat: the platform ShortcutManager.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

public class ShortcutManagerCompat {
    public static final int FLAG_MATCH_PINNED = ShortcutManager.FLAG_MATCH_PINNED;

    private ShortcutManagerCompat() {
    }

    private static ShortcutManager manager(Context context) {
        return context.getSystemService(ShortcutManager.class);
    }

    public static boolean isRequestPinShortcutSupported(Context context) {
        return manager(context).isRequestPinShortcutSupported();
    }

    public static List<ShortcutInfoCompat> getShortcuts(Context context, int matchFlags) {
        List<ShortcutInfoCompat> out = new ArrayList<>();
        for (ShortcutInfo info : manager(context).getShortcuts(matchFlags)) out.add(ShortcutInfoCompat.from(context, info));
        return out;
    }

    public static boolean updateShortcuts(Context context, List<ShortcutInfoCompat> shortcuts) {
        List<ShortcutInfo> infos = new ArrayList<>();
        for (ShortcutInfoCompat s : shortcuts) infos.add(s.toShortcutInfo());
        return manager(context).updateShortcuts(infos);
    }

    public static Intent createShortcutResultIntent(Context context, ShortcutInfoCompat shortcut) {
        Intent result = manager(context).createShortcutResultIntent(shortcut.toShortcutInfo());
        return result != null ? result : new Intent();
    }

    public static boolean requestPinShortcut(Context context, ShortcutInfoCompat shortcut, IntentSender callback) {
        return manager(context).requestPinShortcut(shortcut.toShortcutInfo(), callback);
    }
}
