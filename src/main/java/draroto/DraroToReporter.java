package draroto;

import perf.PerfLogEvent;
import perf.PerfLogger;

/**
 * Reports the link-acceleration kit's register results and lag-fence events as performance logs.
 */
public class DraroToReporter {
    public static void reportRegisterResult(int result, boolean registered, String version) {
        PerfLogEvent event = newEvent("LINKTURBO_REGISTER");
        event.getParams().put("result", String.valueOf(result));
        event.getParams().put("registered", registered ? "T" : "F");
        event.getParams().put("version", version);
        PerfLogger.log(event);
    }

    public static void reportFenceEvent(int eventId, int eventExtra, String version, int interval, int duration) {
        PerfLogEvent event = newEvent("LINKTURBO_FENCE");
        event.getParams().put("eventId", String.valueOf(eventId));
        event.getParams().put("eventExtra", String.valueOf(eventExtra));
        event.getParams().put("version", version);
        event.getParams().put("interval", String.valueOf(interval));
        event.getParams().put("duration", String.valueOf(duration));
        PerfLogger.log(event);
    }

    private static PerfLogEvent newEvent(String subType) {
        PerfLogEvent event = new PerfLogEvent();
        event.setBizType("MISC");
        event.setSubType(subType);
        event.setModule("MISC");
        event.setLevel("FATAL");
        event.setSource("http");
        return event;
    }
}
