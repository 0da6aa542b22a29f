// Stands in for the mPaaS transport's per-request statistics record; the files built so far only create it.
package app.transport.stats;

public class RequestStats {
}
