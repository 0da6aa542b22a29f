// Stands in for the mPaaS transport's cookie reset: clearAll removes every cookie of the app's store.
package app.cookie;

import cookie.CookieFacade;

public class CookieCleaner {
    public static void clearAll() {
        CookieFacade.getInstance().removeAllCookie();
    }
}
