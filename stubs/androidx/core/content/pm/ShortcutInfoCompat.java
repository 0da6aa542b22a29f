// Stand-in for androidx.core.content.pm.ShortcutInfoCompat: builds a platform ShortcutInfo.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompat {
    Context context;
    String id;
    CharSequence shortLabel;
    IconCompat icon;
    Intent[] intents;
    boolean alwaysBadged;
    boolean pinned;

    ShortcutInfoCompat() {
    }

    public String getId() {
        return id;
    }

    public CharSequence getShortLabel() {
        return shortLabel;
    }

    public boolean isPinned() {
        return pinned;
    }

    public ShortcutInfo toShortcutInfo() {
        ShortcutInfo.Builder b = new ShortcutInfo.Builder(context, id).setShortLabel(shortLabel);
        if (icon != null) b.setIcon(icon.toIcon(context));
        if (intents != null) b.setIntents(intents);
        return b.build();
    }

    static ShortcutInfoCompat from(Context context, ShortcutInfo info) {
        ShortcutInfoCompat s = new ShortcutInfoCompat();
        s.context = context;
        s.id = info.getId();
        s.shortLabel = info.getShortLabel();
        s.intents = info.getIntents();
        s.pinned = info.isPinned();
        return s;
    }

    public static class Builder {
        private final ShortcutInfoCompat info = new ShortcutInfoCompat();

        public Builder(Context context, String id) {
            info.context = context;
            info.id = id;
        }

        public Builder setShortLabel(CharSequence label) {
            info.shortLabel = label;
            return this;
        }

        public Builder setIcon(IconCompat icon) {
            info.icon = icon;
            return this;
        }

        public Builder setIntent(Intent intent) {
            info.intents = new Intent[]{intent};
            return this;
        }

        public Builder setAlwaysBadged() {
            info.alwaysBadged = true;
            return this;
        }

        public ShortcutInfoCompat build() {
            if (info.shortLabel == null || info.shortLabel.length() == 0) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (info.intents == null || info.intents.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            return info;
        }
    }
}
