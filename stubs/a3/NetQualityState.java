// Stands in for the mPaaS transport's link-acceleration states: QoS levels 0 and up, failures negative.
package a3;

public final class NetQualityState {
    public static final int UNKNOWN = 0;
    public static final int QOS_DEFAULT = 1;
    public static final int QOS_HIGH = 2;
    public static final int QOS_ULTRA = 3;
    public static final int UNSUPPORTED = -1;
    public static final int NOT_REGISTERED = -2;

    private NetQualityState() {
    }
}
