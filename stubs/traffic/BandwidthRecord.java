// Stands in for the transport SDK's traffic.BandwidthRecord: a point in time; two of them give the span between.
package traffic;

public class BandwidthRecord {
    public final long timeMillis = System.currentTimeMillis();

    public BandwidthRecordResult computeResult(BandwidthRecord end) {
        return new BandwidthRecordResult(end.timeMillis - timeMillis);
    }

    public static class BandwidthRecordResult {
        public final long durationMillis;

        public BandwidthRecordResult(long durationMillis) {
            this.durationMillis = durationMillis;
        }
    }
}
