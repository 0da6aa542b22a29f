// Stand-in for ZXingLite's DefaultCameraScan under its shortened name b_2. The stand-in has no camera:
// f() opens none and no frame is analysed, so the scan callback is never called from here.
package com.king.zxing;

import android.app.Activity;
import android.view.View;

public class b_2 extends a_2 {
    public b_2(Activity activity, View previewView) {
    }

    @Override public a_2 t(a_3 callback) { return this; }
    @Override public a_2 v(boolean vibrate) { return this; }
    @Override public a_2 r(boolean playBeep) { return this; }
    @Override public a_2 m(boolean analyze) { return this; }

    @Override
    public void f() {
    }
}
