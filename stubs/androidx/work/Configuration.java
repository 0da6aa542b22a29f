// Stand-in for androidx.work.Configuration: WorkManager settings; an Application that is a Configuration.Provider
// gives them.
package androidx.work;

import android.util.Log;

public final class Configuration {
    private final int minimumLoggingLevel;

    private Configuration(Builder b) {
        minimumLoggingLevel = b.minimumLoggingLevel;
    }

    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    public interface Provider {
        Configuration getWorkManagerConfiguration();
    }

    public static final class Builder {
        private int minimumLoggingLevel = Log.INFO;

        public Builder setMinimumLoggingLevel(int loggingLevel) {
            minimumLoggingLevel = loggingLevel;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
