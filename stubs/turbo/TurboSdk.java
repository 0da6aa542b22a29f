// Stand-in for the Kuaishou Turbo ad-monitor SDK: nothing is reported.
package turbo;

public class TurboSdk {
    private static TurboConfig config;

    public static void init(TurboConfig config) {
        TurboSdk.config = config;
    }
}
