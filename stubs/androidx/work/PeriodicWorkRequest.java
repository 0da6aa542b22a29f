// Stand-in for androidx.work.PeriodicWorkRequest: run again every interval (at least 15 minutes, as in WorkManager).
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;
    private final long interval;

    PeriodicWorkRequest(Builder b) {
        super(b);
        interval = Math.max(b.interval, MIN_PERIODIC_INTERVAL_MILLIS);
    }

    @Override
    long intervalMillis() {
        return interval;
    }

    public static final class Builder extends WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        final long interval;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            interval = repeatIntervalTimeUnit.toMillis(repeatInterval);
        }

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit,
                       long flexInterval, TimeUnit flexIntervalTimeUnit) {
            this(workerClass, repeatInterval, repeatIntervalTimeUnit);
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
