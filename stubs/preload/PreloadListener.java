// Stands in for the mPaaS transport's listener of the system's preload window (before entering / exiting).
package preload;

public interface PreloadListener {
    void onPreloadChange(int beforeEnter, int beforeExit);
}
