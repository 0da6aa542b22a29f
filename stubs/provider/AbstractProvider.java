// Stands in for the mPaaS net SDK's pluggable-implementation provider: the class named in LibraryConfig
// when one is set and loads, else the built-in default.
package provider;

public abstract class AbstractProvider<T> {
    private volatile T provider;

    public abstract T createDefault();

    public abstract T createFromConfig() throws ClassNotFoundException, IllegalAccessException, InstantiationException;

    public T getProvider() {
        if (provider != null) {
            return provider;
        }
        synchronized (this) {
            if (provider == null) {
                T impl = null;
                try {
                    impl = createFromConfig();
                } catch (Throwable e) {
                    AppLogger.logger.warning("createFromConfig failed: " + e);
                }
                provider = impl != null ? impl : createDefault();
            }
            return provider;
        }
    }
}
