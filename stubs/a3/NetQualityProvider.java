// Stands in for the mPaaS transport's vendor link-acceleration interface: QoS level, whether the vendor
// capability is on and registered, and the state queries; results are NetQualityState values.
package a3;

public interface NetQualityProvider {
    int getNetQosLevel();

    boolean isNetCapabilityEnabled();

    int getStateForUid(int uid);

    int getStateForSwitch(boolean lowDataMode);

    int getStateForScene(String scene, int netType, int qosLevel);

    int getStateForRequest(String url, int netType, int qosLevel);

    int getFallbackState();

    int getDefaultState();

    boolean isRegistered();
}
