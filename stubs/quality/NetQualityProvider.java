// Stands in for the mPaaS transport's vendor network-quality interface (score, quality level, socket
// priority, AP state, deny flag, real-time events); results are QualityCode values or scores.
package quality;

public interface NetQualityProvider {
    boolean isSupported();

    boolean isAuthorized();

    int getQualityLevel();

    int getNetworkScore();

    int setSocketPriority(String host, int port, int protocol);

    int clearSocketPriority(String host, int port, int protocol);

    int setApState(boolean enable);

    int getAppDenyFlag();

    int setRealTimeEvent(int event);
}
