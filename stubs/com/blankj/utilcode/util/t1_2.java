// Stand-in for utilcode's VibrateUtils under its shortened name t1_2: d() vibrates with a pattern.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class t1_2 {
    public static void d(long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
    }
}
