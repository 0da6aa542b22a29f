// Stand-in for the MobTech tools (image view, bitmap cache, resource lookup) on android.* classes.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getBitmapRes(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
