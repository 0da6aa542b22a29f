/*
 * Keeps the latest bandwidth figures for the process in a lazily created singleton. update turns a
 * transfer's size and duration into a raw throughput and, through the shared BandwidthEstimator, a
 * smoothed estimate; both stay readable and overridable through the accessors until the next
 * update.
 */
package bandwidth;

import com.alipay.mobile.framework.MpaasClassInfo;

import traffic.BandwidthRecord;

/**
 * 带宽监测器
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class BandwidthMonitor {

    public static volatile BandwidthMonitor instance;

    public double throughput = 0.0;
    public double estimate = 0.0;

    public static BandwidthMonitor getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized (BandwidthMonitor.class) {
            if (null == instance) {
                instance = new BandwidthMonitor();
            }
        }

        return instance;
    }

    /**
     * 更新数据
     */
    public void update(long sizeInByte, double durationInSec) {
        // A zero duration leaves both stored values as they were; a tiny non-zero duration still
        // reaches the estimator, which then yields -100.0.
        if (durationInSec != 0.0) {
            // Megabits per second in the model's 8/1024/1024 units: 1,048,576 bytes over 2.0 s
            // gives 8388608 / 2097152 = 4.0.
            this.throughput = 8L * sizeInByte / (durationInSec * 1024.0 * 1024.0);
            this.estimate = BandwidthEstimator.getInstance().estimate(sizeInByte, durationInSec);
        }
    }

    public double getEstimate() {
        return estimate;
    }

    public double getThroughput() {
        return throughput;
    }

    public void setEstimate(double estimate) {
        this.estimate = estimate;
    }

    public void setThroughput(double throughput) {
        this.throughput = throughput;
    }

    /**
     * 创建BandwidthRecord对象
     */
    public BandwidthRecord createRecord() {
        BandwidthRecord record = new BandwidthRecord();


        return record;
    }

    /**
     * 对BandwidthRecord对象进行取值
     */
    public BandwidthRecord.BandwidthRecordResult applyRecord(BandwidthRecord request) {
        if (null == request) {
            return null;
        }
        // A null request gives null; otherwise the request computes its result against a freshly
        // built BandwidthRecord.
        return request.computeResult(new BandwidthRecord());
    }
}
