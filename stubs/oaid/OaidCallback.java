// Stand-in for the device vendors' OAID service callback (not available off-device).
package oaid;

public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
