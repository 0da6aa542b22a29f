// Stands in for the mPaaS transport switches its RPC worker reads: no spdy link on this machine; the
// rpc-attr header is sent, and the vendor network-quality helper runs, when their switches are set
// (plainest form: stored flags).
package cookie;

public class CookieCleaner {
    public static volatile boolean rpcAttrEnabled;
    public static volatile boolean netQualityEnabled;

    public static boolean isSpdyAvailable() {
        return false;
    }

    public static boolean isRpcAttrEnabled() {
        return rpcAttrEnabled;
    }

    public static boolean isEnabled() {
        return netQualityEnabled;
    }
}
