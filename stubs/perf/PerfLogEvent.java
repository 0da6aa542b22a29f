// Stands in for the mPaaS monitor's performance event: named fields plus parameter maps, printed by toString.
package perf;

import java.util.LinkedHashMap;
import java.util.Map;

public class PerfLogEvent {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> extParams = new LinkedHashMap<>();

    public void setBizType(String v) { fields.put("bizType", v); }
    public void setCategory(String v) { fields.put("category", v); }
    public void setSubType(String v) { fields.put("subType", v); }
    public void setModule(String v) { fields.put("module", v); }
    public void setEvent(String v) { fields.put("event", v); }
    public void setOperation(String v) { fields.put("operation", v); }
    public void setLevel(String v) { fields.put("level", v); }
    public void setSource(String v) { fields.put("source", v); }
    public void setCount(int v) { fields.put("count", String.valueOf(v)); }

    public Map<String, String> getParams() { return params; }
    public Map<String, String> getExtParams() { return extParams; }

    @Override
    public String toString() {
        return "PerfLogEvent" + fields + params + extParams;
    }
}
