// Stand-in for utilcode's VibrateUtils: vibrate() vibrates with a pattern.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrateUtils {
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
    }
}
