// Stands in for the mPaaS net SDK's logger and reflective factory (java.util.logging underneath).
package provider;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class AppLogger {
    public static final Logger logger = Logger.getLogger("netsdkextdepend");

    private AppLogger() {
    }

    /** Null when no class is named; otherwise an instance of the named class. */
    public static <T> T createInstance(String className, Class<T> type)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (className == null || className.isEmpty()) {
            return null;
        }
        return type.cast(Class.forName(className).newInstance());
    }

    public static <T> T newInstance(String className, Class<T> type)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return createInstance(className, type);
    }

    public static boolean isLoggable(Level level) {
        return logger.isLoggable(level);
    }

    public static void log(Level level, String msg) {
        logger.log(level, msg);
    }

    public static void log(Level level, String msg, Throwable t) {
        logger.log(level, msg, t);
    }

    public static void logThrowable(Level level, String msg, Throwable t) {
        logger.log(level, msg, t);
    }
}
