// Stand-in for ZXingLite's resource class; no id of it is used.
package com.king.zxing;

public final class R {
    public static final class id {
    }
}
