/*
 * Receives response body bytes as slices of a buffer, then a final call that says whether the
 * transfer was aborted.
 */
package rallerel;

public interface ResponseSink {
    void write(byte[] buffer, int off, int len);
    void onFinished(boolean aborted);
}
