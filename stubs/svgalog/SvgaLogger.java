// Stand-in for the SVGA player log switch.
package svgalog;

public class SvgaLogger {
    private static boolean enabled;

    public static void setLogEnabled(boolean enabled) {
        SvgaLogger.enabled = enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }
}
