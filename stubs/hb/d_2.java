// Stand-in for the Kuaishou Turbo attribution SDK's init config (shortened name d_2) and its builder
// a_2: holds the context, app id, app name and debug flag the app passes in.
package hb;

import android.content.Context;

public class d_2 {
    public final Context context;
    public final String appId;
    public final String appName;
    public final boolean debug;

    d_2(a_2 builder) {
        context = builder.context;
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
    }

    public static class a_2 {
        private final Context context;
        private String appId;
        private String appName;
        private boolean debug;

        private a_2(Context context) {
            this.context = context;
        }

        public static a_2 b(Context context) { return new a_2(context); }

        public a_2 d(String appId) { this.appId = appId; return this; }

        public a_2 e(String appName) { this.appName = appName; return this; }

        public a_2 f(boolean debug) { this.debug = debug; return this; }

        public d_2 a() { return new d_2(this); }
    }
}
