// Stand-in for ZXingLite's CameraScan under its shortened name a_2 (a_3 = OnScanResultCallback, whose e()
// gets each decoded result).
package com.king.zxing;

import com.google.zxing.Result;

public abstract class a_2 {
    public interface a_3 {
        boolean e(Result result);
    }

    /** Sets the callback for decoded results. */
    public abstract a_2 t(a_3 callback);

    /** Vibrate on a result. */
    public abstract a_2 v(boolean vibrate);

    /** Beep on a result. */
    public abstract a_2 r(boolean playBeep);

    /** Whether frames are analysed. */
    public abstract a_2 m(boolean analyze);

    /** Starts the camera. */
    public abstract void f();
}
