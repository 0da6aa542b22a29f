// Stand-in for the Kuaishou Turbo attribution SDK's entry (shortened name c_2): init keeps the config;
// the app-activation (l) and next-day-stay (t) reports are counted here and sent nowhere.
package hb;

public class c_2 {
    private static d_2 config;
    private static int activeReports;
    private static int stayReports;

    public static void a(d_2 initConfig) { config = initConfig; }

    public static void l() { if (config != null) activeReports++; }

    public static void t() { if (config != null) stayReports++; }
}
