// Stand-in for androidx.core.graphics.drawable.IconCompat: a bitmap or resource icon that goes to and from a
// Bundle and becomes a platform Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;

public class IconCompat {
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_BITMAP = 1;
    public static final int TYPE_RESOURCE = 2;

    private final int type;
    private final Bitmap bitmap;
    private final String resPackage;
    private final int resId;

    private IconCompat(int type, Bitmap bitmap, String resPackage, int resId) {
        this.type = type;
        this.bitmap = bitmap;
        this.resPackage = resPackage;
        this.resId = resId;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(TYPE_RESOURCE, null, context.getPackageName(), resId);
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        return new IconCompat(TYPE_BITMAP, bitmap, null, 0);
    }

    public static IconCompat createFromBundle(Bundle bundle) {
        int type = bundle.getInt("type");
        switch (type) {
            case TYPE_BITMAP:
                return new IconCompat(TYPE_BITMAP, bundle.getParcelable("obj"), null, 0);
            case TYPE_RESOURCE:
                return new IconCompat(TYPE_RESOURCE, null, bundle.getString("obj"), bundle.getInt("int1"));
            default:
                return null;
        }
    }

    public int getType() {
        return type;
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt("type", type);
        if (type == TYPE_BITMAP) {
            b.putParcelable("obj", bitmap);
        } else {
            b.putString("obj", resPackage);
            b.putInt("int1", resId);
        }
        return b;
    }

    public Icon toIcon(Context context) {
        return type == TYPE_BITMAP ? Icon.createWithBitmap(bitmap) : Icon.createWithResource(resPackage, resId);
    }
}
