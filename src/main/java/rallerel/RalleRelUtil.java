/*
 * Static entry point to the current RalleRel provider that keeps every error away from callers.
 */
package rallerel;

import java.util.logging.Level;

import provider.AppLogger;

public class RalleRelUtil {

    public static RalleRelService getRalleRelService() {
        // Any Throwable raised while getting the holder, the provider or the service is logged as
        // a warning and turned into null, the same answer the no-op provider gives. Callers must
        // therefore handle a null service.
        try {
            return RalleRelProviderHolder.getInstance().getProvider().getRalleRelService();
        } catch (Throwable t) {
            AppLogger.logger.log(Level.WARNING, "RalleRelUtil-[getRalleRelService] error: "
                                                    + t.toString());
            return null;
        }
    }

    public static boolean useRalleRel(Object url) {
        // Errors map to false, so a failure reads the same as a provider that declines the URL.
        try {
            return RalleRelProviderHolder.getInstance().getProvider().useRalleRel(url);
        } catch (Throwable t) {
            AppLogger.logger.log(Level.WARNING,
                "RalleRelUtil-[useRalleRel] error: " + t.toString());
            return false;
        }
    }

}
