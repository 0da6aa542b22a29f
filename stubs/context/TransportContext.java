// Stands in for the mPaaS transport's per-request context. Long names are the worker's, short ones
// (HttpWorker's callers): e = trace id, g = RPC extra fields,
// o = link type (1 http, 2 spdy fallback, 4 spdy), p = 1 for RPC, M/N = spdy chosen on IPC errors.
package context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TransportContext {
    public final DataContainer monitorData = new DataContainer();
    public Map<String, String> g = new HashMap<>();
    public String e = UUID.randomUUID().toString();
    public int o = 1;
    public int p;
    public boolean M;
    public boolean N;

    public DataContainer getMonitorContext() {
        return monitorData;
    }

    public DataContainer getDataContainer() {
        return monitorData;
    }
}
