/*
 * Gives callers one shared bandwidth estimator: getInstance lazily creates a single
 * BandwidthEstimator, and estimate hands each sample's byte count and duration to its
 * WestwoodModel and returns that model's result unchanged.
 */
package bandwidth;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 带宽估计器
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class BandwidthEstimator {

    public static volatile BandwidthEstimator instance;

    /**
     * 估计器模型
     */
    public WestwoodModel model;

    public BandwidthEstimator() {
        model = new WestwoodModel();
    }

    public static BandwidthEstimator getInstance() {
        if (null != instance) {
            return instance;
        }

        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        synchronized (BandwidthEstimator.class) {
            if (null == instance) {
                instance = new BandwidthEstimator();
            }
        }

        return instance;
    }

    /**
     * @param sizeInByte 字节
     * @param delta      时长
     */
    public double estimate(double sizeInByte, double delta) {

        double bw = model.estimate(sizeInByte, delta);

        return bw;
    }

}
