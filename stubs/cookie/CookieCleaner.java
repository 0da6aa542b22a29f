// Stands in for the mPaaS transport switches its RPC worker and URL helpers read: no spdy link on this
// machine; the rpc-attr header, the vendor network-quality helper, the .cn domain swap and the https
// upgrade are on when their switches are set (plainest form: stored flags).
package cookie;

public class CookieCleaner {
    public static volatile boolean rpcAttrEnabled;
    public static volatile boolean netQualityEnabled;
    public static volatile boolean cnDomainReplaceEnabled;
    public static volatile boolean forceHttpsEnabled;

    public static boolean isSpdyAvailable() {
        return false;
    }

    public static boolean isRpcAttrEnabled() {
        return rpcAttrEnabled;
    }

    public static boolean isEnabled() {
        return netQualityEnabled;
    }

    public static boolean isCnDomainReplaceEnabled() {
        return cnDomainReplaceEnabled;
    }

    public static boolean isForceHttpsEnabled() {
        return forceHttpsEnabled;
    }
}
