// Stands in for the mPaaS transport's monitor data container: the fields recorded about one request
// (null keys or values are not kept).
package context;

import java.util.LinkedHashMap;

public class DataContainer extends LinkedHashMap<String, String> {
    public synchronized void putDataItem(String key, String value) {
        if (key != null && value != null) {
            put(key, value);
        }
    }

    public synchronized String getDataItem(String key) {
        return get(key);
    }
}
