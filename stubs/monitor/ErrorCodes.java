// Stands in for the mPaaS monitor's error code parts: category and reason, joined with "_".
package monitor;

public class ErrorCodes {
    public static class Category {
        public static final String RPC = "RPC";
    }

    public static class Reason {
        public static final String DEFAULT = "DEFAULT";
        public static final String REQUEST_FLAGGED = "CANCELED";
        public static final String LOGIN_REFRESH_FAILED = "LOGIN_REFRESH";
    }
}
