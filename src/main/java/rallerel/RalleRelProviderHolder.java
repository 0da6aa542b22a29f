/*
 * Process-wide holder that yields the RalleRelProvider. It can build the provider reflectively
 * from a configured class name, or fall back to NoOpRalleRelProvider, which answers null and
 * false.
 */
package rallerel;

import provider.AbstractProvider;
import provider.AppLogger;
import provider.LibraryConfig;

public class RalleRelProviderHolder extends AbstractProvider<RalleRelProvider> {

    public static volatile RalleRelProviderHolder instance;

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * check inside the lock stops two racing threads from each creating a holder.
     */
    public static final RalleRelProviderHolder getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (RalleRelProviderHolder.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new RalleRelProviderHolder();
                    return instance;
                }
            }
        }
    }

    @Override
    public RalleRelProvider createDefault() {
        return new NoOpRalleRelProvider();
    }

    @Override
    public RalleRelProvider createFromConfig()
        throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        // Builds the provider from the class named in LibraryConfig.NW_CACHE_PROVIDER_CLASS, typed
        // as RalleRelProvider.
        return AppLogger.createInstance(LibraryConfig.NW_CACHE_PROVIDER_CLASS,
                RalleRelProvider.class);
    }
}
