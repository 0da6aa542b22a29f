// Stand-in for the Kuaishou Turbo ad-monitor SDK: nothing is reported; the app-activation and next-day-stay
// reports are counted here and sent nowhere.
package turbo;

public class TurboSdk {
    private static TurboConfig config;
    private static int activeReports;
    private static int stayReports;

    public static void init(TurboConfig config) {
        TurboSdk.config = config;
    }

    public static void onAppActive() { if (config != null) activeReports++; }

    public static void onNextDayStay() { if (config != null) stayReports++; }
}
