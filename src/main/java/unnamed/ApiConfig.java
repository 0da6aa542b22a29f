package unnamed;

/**
 * The internetbar SDK backend: its base URLs per environment and the paths of its calls. The base
 * URLs are placeholders; the system property BACKEND_PROPERTY points them all at another host.
 */
public final class ApiConfig {
    public static final String BACKEND_PROPERTY = "internetbar.backend";

    public static final Endpoints endpoints = new Endpoints();

    public static final class Endpoints {
        public String envKey() {
            return "sdk_env";
        }

        public String prodBaseUrl() {
            return System.getProperty(BACKEND_PROPERTY, "https://api.internetbar.example");
        }

        public String preBaseUrl() {
            return System.getProperty(BACKEND_PROPERTY, "https://pre-api.internetbar.example");
        }

        public String qaBaseUrl() {
            return System.getProperty(BACKEND_PROPERTY, "https://qa-api.internetbar.example");
        }

        public String connectPath() {
            return "/sdk/connect";
        }

        public String currentPcPath() {
            return "/sdk/connect/current";
        }

        public String gameAreasPath() {
            return "/sdk/game/areas";
        }

        public String heartBeatPath() {
            return "/sdk/connect/heartbeat";
        }

        public String cancelQueuePath() {
            return "/sdk/connect/queue/cancel";
        }

        public String connectCutPath() {
            return "/sdk/connect/cut";
        }

        public String virtualKeyPath() {
            return "/sdk/vks/list";
        }

        public String addVksPath() {
            return "/sdk/vks/add";
        }

        public String updateVksPath() {
            return "/sdk/vks/update";
        }

        public String deleteVksPath() {
            return "/sdk/vks/delete";
        }

        public String rechargePath() {
            return "/sdk/recharge";
        }

        public String rechargeQueryPath() {
            return "/sdk/recharge/query";
        }
    }
}
