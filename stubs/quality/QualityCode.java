// Stands in for the mPaaS transport's network-quality codes: levels are 0 and up, failures negative;
// UNKNOWN_VERSION is the version text when none can be read.
package quality;

public final class QualityCode {
    public static final int QUALITY_UNKNOWN = 0;
    public static final int QUALITY_POOR = 1;
    public static final int QUALITY_GOOD = 2;
    public static final int QUALITY_OUT_OF_RANGE = 3;
    public static final int NOT_SUPPORTED = -1;
    public static final int NOT_AUTHORIZED = -2;
    public static final int NULL_RESULT = -3;
    public static final int EXCEPTION = -4;
    public static final String UNKNOWN_VERSION = "unknown";

    private QualityCode() {
    }
}
