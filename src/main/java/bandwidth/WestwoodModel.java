/*
 * Turns (bytes, seconds) samples into megabits per second through two exponential filters in
 * series: each sample's rate is blended into filteredBandwidth, which is then blended into
 * smoothedBandwidth. All state is static, so every instance and caller feeds the same running
 * averages, and sampleCount decides whether a sample seeds them or is blended in.
 */
package bandwidth;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * westwood+算法
 * 结果单位：mbps（字节 * 8 / 1024 / 1024）
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class WestwoodModel {

    /**
     * 计算滤波带宽
     */
    public static double computeFiltered(double sizeInByte, double delta) {
        if (sampleCount == 0) {
            // The first sample seeds the filter with its own rate; 7.62939453125e-06 is 8 / 1024 /
            // 1024, turning bytes per second into megabits per second.
            filteredBandwidth = sizeInByte / delta * 7.62939453125e-06;
            return filteredBandwidth;
        }

        // Keeps three quarters of the old value: from 4.0 and 131072 bytes in 1 s (a rate of 1.0),
        // the result is 3.0 + 0.25 = 3.25.
        filteredBandwidth = filteredBandwidth * 0.75 + sizeInByte * 0.25 / delta * 7.62939453125e-06;

        return filteredBandwidth;
    }

    /**
     * 滤波带宽(filtered)
     */
    public static double filteredBandwidth;

    /**
     * 平滑带宽(smoothed)
     */
    public static double smoothedBandwidth;

    /**
     * 采样计数
     */
    public static int sampleCount;

    public static Double invalidValue = -100.0;


    public synchronized double estimate(double sizeInByte, double delta) {
        try {
            // Durations whose magnitude is under 5e-05 s return invalidValue and change no state.
            if (Math.abs(delta) < 5e-05) {
                LogCatUtil.debug("WestWoodModel", "calBw error,ts can't small than 0.5ms");
                return invalidValue;
            }

            // Runs before sampleCount is incremented, so the first sample seeds both filters with
            // the same raw rate.
            filteredBandwidth = computeFiltered(sizeInByte, delta);

            if (sampleCount == 0) {
                sampleCount++;
                smoothedBandwidth = sizeInByte / delta * 7.62939453125e-06;
                return smoothedBandwidth;
            } else {
                sampleCount++;
                smoothedBandwidth = smoothedBandwidth * 0.75 + filteredBandwidth * 0.25;
                return smoothedBandwidth;
            }
        } catch (Throwable e) {
            LogCatUtil.error("WestWoodModel", e);
        }

        return invalidValue;
    }
}
