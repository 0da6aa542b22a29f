package unnamed;

/**
 * The app's update manager, set up once by the Application (mode, debug, error listener); a check
 * made through it has no version URL of its own, so it ends in onUpdateError.
 */
public final class UpdateManager {

    private static UpdateManager instance = new UpdateManager(new UpdateManagerBuilder());
    final UpdateManagerBuilder config;

    private UpdateManager(UpdateManagerBuilder config) {
        this.config = config;
    }

    public static UpdateManagerBuilder builder() {
        return new UpdateManagerBuilder();
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public UpdateTask checkUpdate(UpdateType type) {
        return HttpClientManager.getInstance().newRequest().setUrl(null).request(new UpdateCallback() {
        });
    }

    public static class UpdateManagerBuilder {
        int mode;
        boolean debug;
        UpdateErrorListener errorListener;

        public UpdateManagerBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public UpdateManagerBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public UpdateManagerBuilder setErrorListener(UpdateErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public UpdateManager build() {
            instance = new UpdateManager(this);
            return instance;
        }
    }
}
