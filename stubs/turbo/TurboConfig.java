// Stand-in for the Kuaishou Turbo ad-monitor SDK config.
package turbo;

import android.content.Context;

public class TurboConfig {
    final Context context;
    final String appId;
    final String appName;
    final boolean debug;

    private TurboConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
    }

    public static class Builder {
        private final Context context;
        private String appId;
        private String appName;
        private boolean debug;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
