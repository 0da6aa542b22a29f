// Stands in for the mPaaS transport's listener of link-acceleration events: the event type and its duration.
package z2;

public interface PreloadListener {
    void onEvent(int type, int duration);
}
